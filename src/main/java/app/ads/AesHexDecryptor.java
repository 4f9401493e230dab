/*
 * Turns a hex string into bytes and decrypts them with AES under a fixed key. The static key and
 * keyBytes fields are set again on each call and shared by all callers.
 */
package app.ads;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHexDecryptor {

    public static byte[] keyBytes;
    public static String key = "";

    public static String decryptHex(String hexString) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        key = "YOUR_16_BYTE_KEY";
        // getBytes uses the platform default charset. AES accepts only 16, 24 or 32 byte keys, and
        // any other length throws InvalidKeyException at init.
        keyBytes = key.getBytes();
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        // Decode each pair of hex digits into one byte
        for (int i = 0; i + 1 < len; i += 2) {
            // Each pair of digits becomes one byte: "0aff" gives 0x0a, then 255, which byteValue
            // turns into -1. For odd-length input the last digit is dropped, and a non-hex pair
            // throws NumberFormatException.
            bytes[i / 2] = Integer.valueOf(hexString.substring(i, i + 2), 16).byteValue();
        }
        SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        // Mode 2 is Cipher.DECRYPT_MODE. doFinal throws BadPaddingException or
        // IllegalBlockSizeException when the bytes do not decrypt under this key.
        cipher.init(2, spec);
        return new String(cipher.doFinal(bytes));
    }
}
