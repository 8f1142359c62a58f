package sa.gov.dalvorix.libs.json;

import org.json.JSONObject;

/**
 * Getters that tolerate a missing key or a JSON null: they give null, 0 or false instead of
 * throwing.
 */
public class JsonUtils {

    public static String getString(String key, JSONObject json) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public static int getInt(String key, JSONObject json) {
        return json.optInt(key);
    }

    public static boolean getBoolean(String key, JSONObject json) {
        return json.optBoolean(key);
    }
}
