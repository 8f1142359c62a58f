/*
 * Holds a user's Arabic and English names, email, national ID and mobile number, plus a private
 * token and an access token. fromJSON fills the five profile fields from a JSON object. The tokens
 * are never read from JSON and change only through their setters.
 */
package sa.gov.dalvorix.tawasul.model;

import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonParser;

public class User implements JsonParser{
    /**
     * The JSON keys fromJSON looks up, one per profile field.
     */
    private static final String TAG_NAME_AR = "FullNameAr";
    private static final String TAG_NAME_EN = "FullNameEn";
    private static final String TAG_EMAIL = "EmailAddress";
    private static final String TAG_NATIONAL_ID = "NationalID";
    private static final String TAG_MOBILE_NO = "MobileNumber";

    private String mNameAr;
    private String mNameEn;
    private String mEmail;
    private String mNationalId;
    private String mMobileNumber;
    /**
     * Neither token is touched by fromJSON, so parsing a profile keeps any tokens already set.
     */
    private String mPrivateToken;
    private String mAccessToken;

    public String getNameAr() {
        return mNameAr;
    }

    public void setNameAr(String mNameAr) {
        this.mNameAr = mNameAr;
    }

    public String getNameEn() {
        return mNameEn;
    }

    public void setNameEn(String mNameEn) {
        this.mNameEn = mNameEn;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getNationalId() {
        return mNationalId;
    }

    public void setNationalId(String mNationalId) {
        this.mNationalId = mNationalId;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public void setMobileNumber(String mMobileNumber) {
        this.mMobileNumber = mMobileNumber;
    }

    public String getPrivateToken() {
        return mPrivateToken;
    }

    public void setPrivateToken(String mPrivateToken) {
        this.mPrivateToken = mPrivateToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public void fromJSON(JSONObject json) {
        // JSONObject.isNull is true when a key is missing or maps to JSON null, so such keys leave
        // the existing field value unchanged. Keys are read in order: Arabic name, English name,
        // email, mobile, national ID. If a getString call throws JSONException, the empty catch
        // ends parsing at that key. For example, a failure on EmailAddress leaves the mobile
        // number and national ID as they were.
        try {
            if (!json.isNull(TAG_NAME_AR)) {
                mNameAr = json.getString(TAG_NAME_AR);
            }

            if (!json.isNull(TAG_NAME_EN)) {
                mNameEn = json.getString(TAG_NAME_EN);
            }

            if (!json.isNull(TAG_EMAIL)) {
                mEmail = json.getString(TAG_EMAIL);
            }

            if (!json.isNull(TAG_MOBILE_NO)) {
                mMobileNumber = json.getString(TAG_MOBILE_NO);
            }

            if (!json.isNull(TAG_NATIONAL_ID)) {
                mNationalId = json.getString(TAG_NATIONAL_ID);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void fromJSON(String json) {
    }
}
