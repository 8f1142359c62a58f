/*
 * Sends a contact-us message to the server and reads back the reply. insertComplainToFootprint
 * maps its arguments onto the ContactUs parameter names, appends device and app details to the
 * body through getFormattedComplainDescription, and sends with the before-login headers.
 * getMessage then unwraps whichever known result key the reply carries into a ResponseMessage.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;

public class ContactUsServiceManager extends ServiceManager {

	protected static final String TAG_INSERT_MAIL_TOKEN_RESULT = "InsertTokenResult";
	protected static final String TAG_CONTACT_US_RESULT = "ContactUs_V2Result";

	protected static final String TAG_TOKEN_KEY = "t";
	protected static final String TAG_TOKEN_DI = "di";

	public ContactUsServiceManager(OnRequestFinishedListener requestFinishedListener) {
		super(requestFinishedListener);
	}

	public void insertComplainToFootprint(String iD, String emailMobile1, boolean emailFlag, String EmailSubject, String EmailContent, String emailMobile, String userName, String userNo) {
		RequestObject requestObject = createRequestObject("ContactUs");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		// The flag is sent as an integer, 1 when true and 0 when false, not as a JSON boolean.
		parameters.put("IsEmail", emailFlag ? 1 : 0);
		parameters.put("mailTo", emailMobile1);
		parameters.put("subject", EmailSubject);
		// Parameter names and argument names differ here: emailMobile is sent as firstName,
		// userName as lastName and iD as socialID. emailMobile1 is used both as mailTo and as the
		// e-mail line in the body.
		parameters.put("firstName", emailMobile);
		parameters.put("lastName", userName);
		parameters.put("socialID", iD);
		parameters.put("primaryID", "");
		parameters.put("body", getFormattedComplainDescription(TawasulApp.getAppContext(), EmailContent, emailMobile1));
		parameters.put("mobileNumber", (userNo == null) ? "" : userNo);
		JSONStringer jsonObject2 = getParameterRequest(parameters);
		requestObject.setData(jsonObject2.toString());
		requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	/**
	 * Appends a dashed separator line, then five localized lines: the given e-mail, the device OS
	 * label, the app version code, the OS version and the device name. With an empty description,
	 * the text starts with the newline before the separator.
	 */
	public static String getFormattedComplainDescription(Context context, String description, String email) {
		String result = description;
		result += "\n" + "--------------------------------------------------";
		result += "\n" + context.getString(R.string.cu_email, email);
		result += "\n" + context.getString(R.string.cu_device_os);
		result += "\n" + context.getString(R.string.cu_app_version, String.valueOf(TawasulApp.getAppVersionCode()));
		result += "\n" + context.getString(R.string.cu_device_os_version, TawasulApp.getOSVersion());
		result += "\n" + context.getString(R.string.cu_device_name, TawasulApp.getDeviceName());
		return result;
	}

	public static ResponseMessage getMessage(ResponseObject serviceResult) {
		ResponseMessage result = new ResponseMessage();
		if (!TextUtils.isEmpty(serviceResult.getResult())) {
			try {
				JSONObject jsonObject = new JSONObject(serviceResult.getResult());
				// InsertTokenResult is checked before ContactUs_V2Result. When neither is present,
				// the general connection error is set and fromJSON still receives the top-level
				// object. A malformed body is logged and the ResponseMessage is returned as
				// constructed.
				if (!jsonObject.isNull(TAG_INSERT_MAIL_TOKEN_RESULT)) {
					jsonObject = jsonObject.getJSONObject(TAG_INSERT_MAIL_TOKEN_RESULT);
				} else if (!jsonObject.isNull(TAG_CONTACT_US_RESULT)) {
					jsonObject = jsonObject.getJSONObject(TAG_CONTACT_US_RESULT);
				} else {
					result.setMessage(TawasulApp.getAppContext().getString(R.string.error_connection_general));
				}
				result.fromJSON(jsonObject);
			} catch (JSONException e) {
				Log.e("ContactUs", e.getMessage());
			}
		}
		return result;
	}
}
