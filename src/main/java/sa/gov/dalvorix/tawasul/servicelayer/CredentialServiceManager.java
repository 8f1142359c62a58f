/*
 * Builds the login, token, verification and country-list requests the app sends, and parses their
 * replies into model objects. Every request method fills a parameter map, serializes it through
 * getParameterRequest or getParameterRequest2, and passes it to handleRequest with the listener
 * from the constructor. The methods differ in which header set they attach: none, the before-login
 * set, the after-login set, or the access-token set. The static parse methods take the
 * ResponseObject handed back to that listener and keep no state.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.ApplicationLoginResponseObject;
import sa.gov.dalvorix.tawasul.model.Country;
import sa.gov.dalvorix.tawasul.model.LoginResponse;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;

public class CredentialServiceManager extends ServiceManager {

	private static final String TAG_INSERT_REGISTER_TOKEN_RESULT = "InsertTokenResult";
	private static final String TAG_DELETE_THE_TOKEN_KEY_RESULT = "DeleteTheTokenKeyResult";
	private static final String TAG_REGISTER_RESULT = "RegisterV2Result";
	private static final String TAG_RESEND_CODE_RESULT = "ResendCodeResult";

	public CredentialServiceManager(OnRequestFinishedListener requestFinishedListener) {
		super(requestFinishedListener);
	}

	/**
	 * Application-level login sends the values from getSU and getSP rather than arguments, plus
	 * the device id and the Android OS type "1". No header parameters are attached.
	 */
	public void requestApplicationLogin() {
		RequestObject requestObject = createRequestObject("ApplicationLogin");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("userName", getSU());
		parameters.put("password", getSP());
		parameters.put("deviceId", TawasulApp.getUniqueDeviceId());
		parameters.put("oStype", "1"); // For Android is 1
		requestObject.setData(getParameterRequest2(parameters).toString());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	/**
	 * Sends the same getSU and getSP pair to the userauthentication service, without a device id
	 * and without header parameters.
	 */
	public void IsCredentialsAllowed() {
		RequestObject requestObject = createRequestObject("userauthentication");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("userName", getSU());
		parameters.put("password", getSP());
		requestObject.setData(getParameterRequest2(parameters).toString());
		handleRequest(requestObject, getRequestFinishedListener());

	}

	/**
	 * For end-user login, the caller's user name and password are sent as given, with the
	 * before-login headers.
	 */
	public void UserLogin(String user, String password) {
		RequestObject requestObject = createRequestObject("UserLogin");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("userName", user);
		parameters.put("password", password);
		requestObject.setData(getParameterRequest2(parameters).toString());
		requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	/**
	 * Sends an empty parameter map; only the after-login headers accompany the request.
	 */
	public void getUserProfile() {
		RequestObject requestObject = createRequestObject("GetUserProfile");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		JSONStringer jsonObject2 = getParameterRequest2(parameters);
		requestObject.setData(jsonObject2.toString());
		requestObject.setHeaderParameter(getHeaderParametersAfter());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	public void requestRefreshToken(String refreshToken) {
		RequestObject requestObject = createRequestObject("GetRefreshToken");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("refreshToken", refreshToken);
		requestObject.setData(getParameterRequest2(parameters).toString());
		requestObject.setHeaderParameter(getHeaderParametersAfter());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	/**
	 * Unlike requestRefreshToken, this call attaches the before-login headers.
	 */
	public void requestValidateIAMToken(String iamToken) {
		RequestObject requestObject = createRequestObject("ValidateIAMToken");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("iamToken", iamToken);
		requestObject.setData(getParameterRequest2(parameters).toString());
		requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	/**
	 * Returns null only when the body is null or empty. A body that is not valid JSON still
	 * returns a new ApplicationLoginResponseObject on which fromJSON never ran, so a non-null
	 * result does not mean the body parsed.
	 */
	public static ApplicationLoginResponseObject parseApplicationLogin(ResponseObject serviceResult) {
		ApplicationLoginResponseObject result = null;
		String strResult = serviceResult.getResult();
		if (!TextUtils.isEmpty(strResult)) {
			result = new ApplicationLoginResponseObject();
			try {
				JSONObject jsonObject = new JSONObject(strResult);
				result.fromJSON(jsonObject);
			} catch (JSONException e) {
			}
		}
		return result;
	}

	/**
	 * Looks for InsertTokenResult, then RegisterV2Result, then ResendCodeResult, and unwraps the
	 * first one present. When none is present, the general connection error message is set and
	 * fromJSON still gets the top-level object. Parse errors are dropped silently, leaving the
	 * ResponseMessage as built so far.
	 */
	public static ResponseMessage getMessage(ResponseObject serviceResult) {
		ResponseMessage result = new ResponseMessage();
		if (!TextUtils.isEmpty(serviceResult.getResult())) {
			try {
				JSONObject jsonObject = new JSONObject(serviceResult.getResult());
				if (!jsonObject.isNull(TAG_INSERT_REGISTER_TOKEN_RESULT)) {
					jsonObject = jsonObject.getJSONObject(TAG_INSERT_REGISTER_TOKEN_RESULT);
				} else if (!jsonObject.isNull(TAG_REGISTER_RESULT)) {
					jsonObject = jsonObject.getJSONObject(TAG_REGISTER_RESULT);
				} else if (!jsonObject.isNull(TAG_RESEND_CODE_RESULT)) {
					jsonObject = jsonObject.getJSONObject(TAG_RESEND_CODE_RESULT);
				} else {
					result.setMessage(TawasulApp.getAppContext().getString(R.string.error_connection_general));
				}
				result.fromJSON(jsonObject);
			} catch (JSONException e) {
			}
		}
		return result;
	}

	/**
	 * The raw body string goes straight to LoginResponse.fromJSON, so any JSON handling is left to
	 * that class. An empty body yields a fresh LoginResponse.
	 */
	public static LoginResponse getAccessToken(ResponseObject serviceResult) {
		LoginResponse result = new LoginResponse();
		if (!TextUtils.isEmpty(serviceResult.getResult())) {
			result.fromJSON(serviceResult.getResult());
		}
		return result;
	}

	/**
	 * Verification calls carry the access-token header set rather than the after-login set.
	 */
	public void verifyUser(String code) {
		RequestObject requestObject = createRequestObject("VerifySMS");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("code", code);
		requestObject.setData(getParameterRequest2(parameters).toString());
		requestObject.setHeaderParameter(getHeaderParametersWithAccessToken());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	public void resendVerificationCode() {
		RequestObject requestObject = createRequestObject("ResendCode");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		JSONStringer jsonObject2 = getParameterRequest(parameters);
		requestObject.setData(jsonObject2.toString());
		requestObject.setHeaderParameter(getHeaderParametersWithAccessToken());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	public void getCountries() {
		RequestObject requestObject = createRequestObject("GetCountriesList");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		JSONStringer jsonObject2 = getParameterRequest(parameters);
		requestObject.setData(jsonObject2.toString());
		requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	/**
	 * On an S2000 reply with a non-null Result, a placeholder country is put first, with id -1, an
	 * empty country code and the localized choose-item name. A reply with three countries
	 * therefore gives four entries, and an empty Result array still gives one. Any other reply, or
	 * an empty body, gives an empty list. A failure partway through keeps the placeholder and the
	 * countries read before it.
	 */
	public static ArrayList<Country> parseCountries(ResponseObject serviceResult) {
		ArrayList<Country> result = new ArrayList<Country>();
		if (!TextUtils.isEmpty(serviceResult.getResult())) {
			try {
				JSONObject jsonObject = new JSONObject(serviceResult.getResult());
				if (jsonObject.getString("Code").equals("S2000")) {
					if (!jsonObject.isNull("Result")) {
						JSONArray array = jsonObject.getJSONArray("Result");
						Country countryDummy = new Country();
						countryDummy.setId(-1);
						countryDummy.setName(TawasulApp.getAppContext().getString(R.string.default_spinner_item_choose));
						countryDummy.setCountryCode("");
						result.add(countryDummy);
						for (int i = 0; i < array.length(); i++) {
							Country country = new Country();
							country.fromJSON(array.getJSONObject(i));
							result.add(country);
						}
					}
				}
			} catch (JSONException e) {
			}
		}
		return result;
	}

}
