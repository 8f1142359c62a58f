package sa.gov.dalvorix.libs.json;

import org.json.JSONObject;

/**
 * A model that reads itself from, and writes itself to, org.json objects.
 */
public interface JsonParser {

    void fromJSON(JSONObject json);

    void fromJSON(String json);

    JSONObject toJSON();
}
