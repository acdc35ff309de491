package pl.rennovel.msc.lib.util.aes;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers for AES in CBC mode. Each call builds its own Cipher and the class keeps no
 * mutable state, so calls do not share cipher state.
 */
public class AesCbcMode {

    private static final String AES = "AES";
    /**
     * PKCS5 padding always adds 1 to 16 bytes: 20 bytes of plaintext encrypt to 32, and exactly 16
     * bytes also become 32.
     */
    private static final String AES_CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";

    /**
     * Encrypts the given plain text.
     *
     * @param iVec      Initialization vector for the operation.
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
    public static byte[] encrypt(byte[] iVec, byte[] sKeySpec, byte[] plaintext) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        // The key must be 16, 24 or 32 bytes and the IV 16 bytes. Otherwise init throws
        // InvalidKeyException or InvalidAlgorithmParameterException.
        IvParameterSpec ivSpec = new IvParameterSpec(iVec);
        SecretKeySpec skeySpec = new SecretKeySpec(sKeySpec, AES);

        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

        return cipher.doFinal(plaintext);
    }

    /**
     * Decrypts the given cipher text.
     *
     * @param iVector   Initialization vector for the operation.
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
    public static byte[] decrypt(byte[] iVector, byte[] sKeySpec, byte[] cipherText) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        // Decryption needs the same key and IV used to encrypt. Ciphertext whose length is not a
        // multiple of 16 throws IllegalBlockSizeException, and a wrong key or IV usually surfaces
        // as BadPaddingException.
        IvParameterSpec ivSpec = new IvParameterSpec(iVector);
        SecretKeySpec skeySpec = new SecretKeySpec(sKeySpec, AES);

        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

        return cipher.doFinal(cipherText);
    }

}
