package sa.gov.dalvorix.tawasul.security;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SecurityUtils {

    public final static String SOON_LAST_UPDATED = "0013295826958205958182958183958001118822688228688238882130882005697533897532275397753147753";
    public final static String instractions_variables = "0013295826958609582958959580011188224588278823238823018820056975313075397753221753370753394753";
    public final static String Educational_enhancments = "0013295826958205958182958183958001118822688228688238882130882005697533897532275397753147753001329582195837795823958368958";
    public final static String personal_handler = "0013295822895860958225958550011188221288248882323882195882005697533557533753307532017530013295810958297958629589695800569753331753";

    /**
     * This method generates secret key based on given password and salt.
     *
     * @param password provided password
     * @param salt     provided salt
     * @return returns SecretKey
     */
    public static SecretKey generateKey(char[] password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeySpec keySpec = new PBEKeySpec(password, salt, 1000, 128);
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        SecretKey key = secretKeyFactory.generateSecret(keySpec);
        return key;
    }

    /**
     * This method return the generated key based on given password and salt using PBKDF2 algorithm.
     *
     * @param password provided password
     * @param salt     provided salt
     * @return return generated Base64 encoded key
     */
    public static String generateKey(String password, String salt) {
        String result = "";
        SecretKey key = null;
        try {
            key = generateKey(password.toCharArray(), salt.getBytes());
        } catch (NoSuchAlgorithmException exc) {
            Log.e("SecurityUtl", exc.getMessage());
        } catch (InvalidKeySpecException exc) {
            Log.e("SecurityUtl", exc.getMessage());
        }

        if (key != null) {
            result = Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
        }

        return result;
    }

    /**
     * This method generates randomly the key and return it
     *
     * @return returns the generated base64 encoded key
     */
    public static String generateRandomKey() {
        String result = "";
        SecretKey key = null;
        try {
            key = generateKey();
        } catch (NoSuchAlgorithmException exc) {
            Log.e("SecurityUtl", exc.getMessage());
        }

        if (key != null) {
            result = Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
        }

        return result;
    }

    /**
     * Generate random key.
     *
     * @return returns generated key.
     */
    public static SecretKey generateKey() throws NoSuchAlgorithmException {
        SecureRandom random = new SecureRandom();
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128, random);
        return keyGenerator.generateKey();
    }

    public static String generateSalt(Context context) {
        return getMinstryVision(Educational_enhancments, context);
    }

    /**
     * Builds a string from an encoded id:
     * the id is split on "00"; in each part the first 3 digits name a string resource,
     * the next 3 digits are the separator of the remaining digits,
     * and each separated number is the index of a character in that resource string.
     **/
    public static String getMinstryVision(String id, Context context) {
        StringBuilder theString = new StringBuilder();
        String[] keys = id.split("00");
        for (String key : keys) {
            if (key != null && !key.isEmpty()) {
                String resourceKey = key.substring(0, 3);
                String theTrigramValue = getStringByKey(resourceKey, context);
                String newKey = key.substring(3);
                String[] keys_adapter = newKey.split(newKey.substring(0, 3));
                for (String key_key : keys_adapter) {
                    if (key_key != null && !key_key.isEmpty()) {
                        int thisindexInt = Integer.parseInt(key_key);
                        theString.append(theTrigramValue.charAt(thisindexInt));
                    }
                }

            }


        }
        return theString.toString();
    }

    /**
     * getting the  string value from the resources based on the given key
     */

    private static String getStringByKey(String key, Context context) {

        if (key.startsWith("132") || key.startsWith("111") || key.startsWith("569"))
            key = "vision" + key;
        String packageName = context.getPackageName();

        int resId = context.getResources().getIdentifier(key, "string", packageName);
        if (resId == 0) {
            return key;
        } else {
            return context.getString(resId);
        }
    }

}
