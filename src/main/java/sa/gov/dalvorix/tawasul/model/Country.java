/*
 * Represents a country read from a JSON object with Code, Id and Name fields. It overrides
 * KeyValueObject's id and name accessors so that they use this class's own fields.
 */
package sa.gov.dalvorix.tawasul.model;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonUtils;

public class Country extends KeyValueObject {

    protected static final String TAG_COUNTRY_CODE = "Code";
    public static final String TAG_ID = "Id";
    public static final String TAG_NAME = "Name";

    private String mCountryCode;
    /**
     * getId returns -1 until fromJSON or setId assigns a real id.
     */
    private long id = -1;
    private String name;

    public Country() {
        super();
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    @Override
    public void fromJSON(String jsonString) {
        // no op
    }

    /**
     * Reads the three tags through JsonUtils. The id comes back as an int and is widened to long
     * when passed to setId.
     */
    @Override
    public void fromJSON(JSONObject json) {
        setCountryCode(JsonUtils.getString(TAG_COUNTRY_CODE, json));
        setId(JsonUtils.getInt(TAG_ID, json));
        setName(JsonUtils.getString(TAG_NAME, json));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns only the name, so converting a Country to a string gives its Name value, or null
     * before a name is set.
     */
    @NonNull
    @Override
    public String toString() {
        return name;
    }

}
