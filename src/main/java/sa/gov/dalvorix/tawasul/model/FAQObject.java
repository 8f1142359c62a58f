/*
 * Fills title and content from the Title and Content keys of a JSON object or string, and leaves a
 * field as it was when its key is missing or null. Parse errors are logged as warnings rather than
 * thrown, and toJSON gives null.
 */
package sa.gov.dalvorix.tawasul.model;

import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonParser;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * One question of the FAQ list. The content is HTML.
 */
public class FAQObject implements JsonParser {

    public static final String TAG_TITLE = "Title";
    public static final String TAG_CONTENT = "Content";

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void fromJSON(JSONObject json) {
        try {
            // isNull also holds for a missing key, so absent keys are skipped rather than making
            // getString throw.
            if (!json.isNull(TAG_TITLE))
                title = json.getString(TAG_TITLE);
            if (!json.isNull(TAG_CONTENT))
                content = json.getString(TAG_CONTENT);
        } catch (JSONException e) {
            Utils.LogW("FAQObject", e.getMessage());
        }
    }

    @Override
    public void fromJSON(String json) {
        try {
            fromJSON(new JSONObject(json));
        } catch (JSONException e) {
            Utils.LogW("FAQObject", e.getMessage());
        }
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }
}
