/*
 * Parses a server reply with Code, Message, Status and Result keys. When Result is an object, it
 * is parsed again into the nested ResponseMessageResult, which holds a type, a HasError flag and
 * its own Result text. JSON errors are logged through Utils.LogW rather than thrown, and toJSON
 * writes back only code, message and status.
 */
package sa.gov.dalvorix.tawasul.model;

import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonParser;
import sa.gov.dalvorix.tawasul.util.Utils;

public class ResponseMessage implements JsonParser {
	public static class ResponseMessageResult implements JsonParser {
		public static final String TAG_HAS_ERROR = "HasError";
		public static final String TAG_RESULT = "Result";
		public static final String TAG_TYPE = "__type";

		private String type;
		private boolean hasError;

		private String result;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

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

		@Override
		public void fromJSON(JSONObject json) {
			try {
				// isNull is true for a missing key or a JSON null, so either case leaves the field
				// at its previous value.
				if (!json.isNull(TAG_TYPE) ) {
					type = json.getString(TAG_TYPE);
				}
				// An empty string is skipped. Any other value that getBoolean cannot read as a
				// boolean throws, and the catch then also skips the Result read below.
				if (!json.isNull(TAG_HAS_ERROR) && !json.get(TAG_HAS_ERROR).equals("")) {
					hasError = json.getBoolean(TAG_HAS_ERROR);
				}
				if (!json.isNull(TAG_RESULT)) {
					result = json.getString(TAG_RESULT);
				}
			} catch (JSONException e) {
				Utils.LogW("ResponseMessage", e.getMessage());
			}
		}

		@Override
		public void fromJSON(String json) {
			try {
				fromJSON(new JSONObject(json));
			} catch (JSONException e) {
				Utils.LogW("ResponseMessage", e.getMessage());
			}
		}

		@Override
		public JSONObject toJSON() {
			return null;
		}
	}

	public static final String JSON_TAG_CODE    = "Code";
	public static final String JSON_TAG_MESSAGE = "Message";
	public static final String JSON_TAG_STATUS  = "Status";
	public static final String JSON_TAG_RESULT  = "Result";
	
	private String code;
	private String message;
	private boolean status;
	/**
	 * Holds Result as whatever JSON type it arrived as, for example a JSONObject, array, string or
	 * number.
	 */
	private Object result;

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	private ResponseMessageResult resultObject;

	@Override
	public void fromJSON(JSONObject json) {
		try {
			if (!json.isNull(JSON_TAG_CODE)) {
				code = json.getString(JSON_TAG_CODE);
			}
			if (!json.isNull(JSON_TAG_MESSAGE)) {
				message = json.getString(JSON_TAG_MESSAGE);
			}
			if (!json.isNull(JSON_TAG_STATUS)) {
				status = json.getBoolean(JSON_TAG_STATUS);
			}
			if (!json.isNull(JSON_TAG_RESULT)) {
				// result is assigned and resultObject is created before getJSONObject runs. A
				// Result that is a string or an array therefore leaves result set and resultObject
				// empty with default values, and the error is logged.
				result = json.get(JSON_TAG_RESULT);
				resultObject = new ResponseMessageResult();
				resultObject.fromJSON(json.getJSONObject(JSON_TAG_RESULT));
			}
		} catch (JSONException e) {
			Utils.LogW("ResponseMessage", e.getMessage());
		}
	}

	@Override
	public void fromJSON(String json) {
		try {
			fromJSON(new JSONObject(json));
		} catch (JSONException e) {
			Utils.LogW("ResponseMessage", e.getMessage());
		}

	}

	/**
	 * result and resultObject are not written; org.json drops a key whose put value is null, so a
	 * null code or message is left out.
	 */
	@Override
	public JSONObject toJSON() {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject();
			jsonObj.put(JSON_TAG_CODE, code);
			jsonObj.put(JSON_TAG_MESSAGE, message);
			jsonObj.put(JSON_TAG_STATUS, status);
		} catch (JSONException e) {
			Utils.LogW("ResponseMessage", e.getMessage());
		}
		return jsonObj;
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

	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public ResponseMessageResult getResultObject() {
		return resultObject;
	}

	public void setResultObject(ResponseMessageResult result) {
		this.resultObject = result;
	}
}
