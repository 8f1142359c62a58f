/*
 * Encrypts and decrypts bytes with AES in CBC mode with PKCS5 padding, taking the key as Base64
 * text and returning ciphertext as Base64. The public methods wrap private encrypt and decrypt,
 * which decode the key, build the cipher and use the static rawKey array as the IV. Because both
 * directions use that array, decryptFromBase64 reverses encryptAsBase64 only when it is given the
 * same key64. Cipher failures are logged, not thrown.
 */
package sa.gov.dalvorix.tawasul.security;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    /**
     * The 16 bytes match the AES block size that the CBC mode needs for its IV.
     */
    private static byte[] rawKey = new byte[] {
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00
    };// global iv

    /**
     * Returns an empty string when encryption fails, for example when key64 does not decode to 16,
     * 24 or 32 bytes.
     */
    public static String encryptAsBase64(byte[] clear, String key64) {

        String result = "";
        byte[] encrypted = null;
        try {
            encrypted = Crypto.encrypt(clear, key64);
        } catch (Exception exc) {
            Log.e("Crypto", exc.getMessage());
        }
        if (encrypted != null) {
            result = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        }

        return result;
    }

    private static byte[] encrypt(byte[] clear, String key64) throws Exception {

        byte[] key = Base64.decode(key64, Base64.NO_WRAP);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

        IvParameterSpec ivSpec = new IvParameterSpec(rawKey);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

        byte[] encrypted = cipher.doFinal(clear);

        return encrypted;

    }

    /**
     * Returns null when the cipher fails, such as on a wrong key or bad padding. Invalid Base64
     * input is decoded before the try block, so its exception is not caught here. The clear bytes
     * are turned into text with the platform default charset.
     */
    public static String decryptFromBase64(String encrypted, String key64) {

        String clear = "";
        byte[] encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP);

        byte[] clearBytes = null;
        try {
            clearBytes = Crypto.decrypt(encryptedBytes, key64);
        } catch (Exception exc) {
            Log.e("Crypto", exc.getMessage());
            return null;
        }

        if (clearBytes != null) {
            clear = new String(clearBytes);
        }

        return clear;
    }

    private static byte[] decrypt(byte[] encrypted, String key64) throws Exception {

        byte[] key = Base64.decode(key64, Base64.NO_WRAP);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

        IvParameterSpec ivSpec = new IvParameterSpec(rawKey);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

        byte[] decryptedBytes = cipher.doFinal(encrypted);

        return decryptedBytes;

    }


}
