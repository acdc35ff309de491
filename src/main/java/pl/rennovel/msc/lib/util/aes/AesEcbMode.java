package pl.rennovel.msc.lib.util.aes;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers for AES in ECB mode without padding. Each call uses its own Cipher.
 */
public class AesEcbMode {

    private static final String AES = "AES";
    /**
     * With NoPadding the input length must be a multiple of 16 bytes, or doFinal throws
     * IllegalBlockSizeException. Output has the same length as input, for example 48 in and 48
     * out.
     */
    private static final String AES_ECB_NO_PADDING = "AES/ECB/NoPadding";

    private static final int DEFAULT_IV_LENGTH = 16;
    private static final byte[] DEFAULT_IV_BYTES;

    static {
        // IV is initialized with zeros because IV for AES ECB is not used.
        DEFAULT_IV_BYTES = new byte[DEFAULT_IV_LENGTH];
        Arrays.fill(DEFAULT_IV_BYTES, (byte) 0);
    }

    /**
     * Encrypts the given plain text.
     *
     * @param sKeySpec  Key for the encryption.
     * @param plaintext Plain text byte array to encrypt.
     * @return Encrypted byte array.
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    public static byte[] encrypt(byte[] sKeySpec, byte[] plaintext) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        SecretKeySpec skeySpec = new SecretKeySpec(sKeySpec, AES);

        Cipher cipher = Cipher.getInstance(AES_ECB_NO_PADDING);
        // ECB takes no IV, so the cipher is initialised with the key alone.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        return cipher.doFinal(plaintext);
    }

    /**
     * Decrypts the given cipher text.
     *
     * @param sKeySpec  Key for the decryption.
     * @param cipherText Byte array to decrypt.
     * @return Decrypted byte array.
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    public static byte[] decrypt(byte[] sKeySpec, byte[] cipherText) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        // Nothing is stripped after decryption, so any padding the caller added before encrypting
        // comes back as is.
        SecretKeySpec skeySpec = new SecretKeySpec(sKeySpec, AES);

        Cipher cipher = Cipher.getInstance(AES_ECB_NO_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

        return cipher.doFinal(cipherText);
    }

}
