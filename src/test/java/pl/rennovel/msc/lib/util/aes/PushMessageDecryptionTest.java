package pl.rennovel.msc.lib.util.aes;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okio.ByteString;

import org.junit.Test;

/**
 * An encrypted push message, as the server sends it: the first block is the per-message key encrypted with
 * the session token (AES/ECB), the rest is the JSON encrypted with the token under that key (AES/CBC).
 * It is taken apart the way MySolidFirebaseMessagingServiceImpl.decryptMessage does it.
 */
public class PushMessageDecryptionTest {

    @Test
    public void messageEncryptedWithTheTokenComesBackAsThePlainJson() throws Exception {
        // 32 hex characters, so 32 bytes in UTF-8.
        byte[] token = UUID.randomUUID().toString().replaceAll("-", "").getBytes(StandardCharsets.UTF_8);
        // The reading side takes exactly the first 16 bytes as the encrypted key, so first must be
        // that long.
        byte[] messageKey = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        // The non-ASCII letters check that multi-byte characters survive the UTF-8 round trip.
        String json = "{\"type\":\"SessionExpiredNotification\",\"message\":\"Zażółć gęślą jaźń\"}";

        byte[] first = AesEcbMode.encrypt(token, messageKey);
        byte[] rest = AesCbcMode.encrypt(messageKey, token, json.getBytes(StandardCharsets.UTF_8));
        String base64 = ByteString.of(ByteBuffer.allocate(first.length + rest.length).put(first).put(rest).array())
                .base64();

        ByteBuffer buffer = ByteString.decodeBase64(base64).asByteBuffer();
        byte[] iv = new byte[16];
        buffer.get(iv);
        byte[] key = AesEcbMode.decrypt(token, iv);
        // Everything after the first block is the CBC part.
        byte[] remaining = new byte[buffer.remaining()];
        buffer.get(remaining);

        assertEquals(json, new String(AesCbcMode.decrypt(key, token, remaining), StandardCharsets.UTF_8));
    }
}
