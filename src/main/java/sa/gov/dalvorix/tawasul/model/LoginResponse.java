/*
 * Parses a login reply of the form {Code, Message, Result}. Result holds the access token, its
 * expiry, the token type, the refresh token and a mobile text. Result is kept as received and also
 * reparsed to fill the token fields. toJSON writes back only Code and Message. The nested
 * ResponseMessageResult parses a separate {HasError, Result} reply.
 */
package sa.gov.dalvorix.tawasul.model;

import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonParser;
import sa.gov.dalvorix.tawasul.util.Utils;

public class LoginResponse implements JsonParser {

    public static final String JSON_TAG_CODE = "Code";
    public static final String JSON_TAG_MESSAGE = "Message";
    public static final String JSON_TAG_RESULT = "Result";
    public static final String JSON_TAG_MOBILE_TEXT = "MobileText";

    public static final String JSON_TAG_ACCESS_TOKEN = "AccessToken";
    public static final String JSON_TAG_EXPIRES_IN = "ExpiresIn";
    public static final String JSON_TAG_TOKEN_TYPE = "TokenType";
    public static final String JSON_TAG_REFRESH_TOKEN = "RefreshToken";

    private String code;
    private String message;
    /**
     * The Result value as org.json returns it: a nested JSONObject or a String, depending on the
     * reply.
     */
    private Object result;
    private String accessToken,expiresIn,tokenType,mobileText,refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getMobileText() {
        return mobileText;
    }

    public void setMobileText(String mobileText) {
        this.mobileText = mobileText;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keys that are absent or null leave their fields unchanged. Android's getString turns a
     * numeric ExpiresIn such as 3600 into "3600", so all token fields stay strings.
     */
    @Override
    public void fromJSON(JSONObject json) {
        try{
            if(!json.isNull(JSON_TAG_CODE))
                this.code = json.getString(JSON_TAG_CODE);
            if(!json.isNull(JSON_TAG_MESSAGE))
                this.message = json.getString(JSON_TAG_MESSAGE);

            if(!json.isNull(JSON_TAG_RESULT)) {
                this.result = json.get(JSON_TAG_RESULT);
                // Reparsing the text form accepts Result both as a nested object and as a string
                // containing JSON. If Result is text that is not a JSON object, the JSONException
                // skips every token field, while code, message and result stay set.
                JSONObject resultJSONObject = new JSONObject(this.result.toString());
                if(!resultJSONObject.isNull(JSON_TAG_ACCESS_TOKEN))
                    this.accessToken = resultJSONObject.getString(JSON_TAG_ACCESS_TOKEN);
                if(!resultJSONObject.isNull(JSON_TAG_EXPIRES_IN))
                    this.expiresIn = resultJSONObject.getString(JSON_TAG_EXPIRES_IN);
                if(!resultJSONObject.isNull(JSON_TAG_TOKEN_TYPE))
                    this.tokenType = resultJSONObject.getString(JSON_TAG_TOKEN_TYPE);
                if(!resultJSONObject.isNull(JSON_TAG_MOBILE_TEXT))
                    this.mobileText = resultJSONObject.getString(JSON_TAG_MOBILE_TEXT);
                if(!resultJSONObject.isNull(JSON_TAG_REFRESH_TOKEN))
                    this.refreshToken = resultJSONObject.getString(JSON_TAG_REFRESH_TOKEN);

           }

        }catch(JSONException e){
            Utils.LogW("LoginResponse", e.getMessage());
        }
    }

    /**
     * Malformed text is logged and leaves every field unchanged.
     */
    @Override
    public void fromJSON(String json) {
        try{
            fromJSON(new JSONObject(json));
        }catch(JSONException e){
            Utils.LogW("LoginResponse", e.getMessage());
        }
    }

    /**
     * org.json drops a key whose value is null, so an unset code or message is missing from the
     * output rather than written as null.
     */
    @Override
    public JSONObject toJSON() {
        JSONObject json = null;
        try{
            json = new JSONObject();
            json.put(JSON_TAG_CODE, this.code);
            json.put(JSON_TAG_MESSAGE, this.message);
        }catch (JSONException e){
            Utils.LogW("LoginResponse", e.getMessage());
        }
        return json;
    }


    /**
     * Parses a reply whose HasError flag is a boolean, possibly sent as text, and whose Result is
     * a string.
     */
    public static class ResponseMessageResult implements JsonParser{

        public static final String TAG_HAS_ERROR = "HasError";
        public static final String TAG_RESULT = "Result";

        public ResponseMessageResult(){}

        public boolean isHasError() {
            return hasError;
        }

        public void setHasError(boolean hasError) {
            this.hasError = hasError;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        private boolean hasError;
        private String result;

        @Override
        public void fromJSON(JSONObject json) {
            try{
                // An empty-string HasError is skipped so that getBoolean does not throw, and
                // hasError then stays false. Text such as "true" is accepted by getBoolean.
                if(!json.isNull(TAG_HAS_ERROR)) {
                    if(!json.get(TAG_HAS_ERROR).equals(""))
                         hasError = json.getBoolean(TAG_HAS_ERROR);
                }
                if(!json.isNull(TAG_RESULT))
                    result = json.getString(TAG_RESULT);
            }catch(JSONException e){
                Utils.LogW("LoginResponse", e.getMessage());
            }
        }

        @Override
        public void fromJSON(String json) {
            try{
                fromJSON(new JSONObject(json));
            }catch(JSONException e){
                Utils.LogW("LoginResponse", e.getMessage());
            }
        }

        @Override
        public JSONObject toJSON() {
            return null;
        }
    }
}
