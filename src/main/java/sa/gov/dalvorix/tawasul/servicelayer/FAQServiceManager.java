/*
 * Sends the pre-login FAQ request and turns FAQ replies into lists of FAQObject. parseAllRequests
 * reads a reply whose Code and Result sit at the top level. parseVSchoolFAQRequests expects the
 * same fields nested one level down under the GetFAQRemoteLearningItemsResult key.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.model.FAQObject;

public class FAQServiceManager extends ServiceManager {

	protected static final String TAG_GET_V_SCHOOL_FAQ_RESULT = "GetFAQRemoteLearningItemsResult";

	public FAQServiceManager(OnRequestFinishedListener requestFinishedListener) {
		super(requestFinishedListener);
	}

	/**
	 * Sends an empty parameter map with the before-login headers; the reply goes to the listener
	 * passed to the constructor.
	 */
	public void GetFAQ() {
		RequestObject requestObject = createRequestObject("GetFAQ");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		JSONStringer jsonObject2 = getParameterRequest(parameters);
		requestObject.setData(jsonObject2.toString());
		requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	public void GetVSchoolFAQ(int languageID) {
		// Not used: sends no request
	}

	/**
	 * Gives an empty list for an empty body, for a Code other than S2000, or for a null Result. A
	 * JSON error is logged, and the FAQs read before it stay in the list.
	 */
	public static ArrayList<FAQObject> parseAllRequests(ResponseObject serviceResult) {
		ArrayList<FAQObject> result = new ArrayList<FAQObject>();

		if (!TextUtils.isEmpty(serviceResult.getResult())) {
			try {
				JSONObject jsonObject = new JSONObject(serviceResult.getResult());
				if (jsonObject.getString("Code").equals("S2000")) {
					if (!jsonObject.isNull("Result")) {
						JSONArray array = jsonObject.getJSONArray("Result");
						for (int i = 0; i < array.length(); i++) {
							FAQObject faq = new FAQObject();
							faq.fromJSON(array.getJSONObject(i));
							result.add(faq);
						}
					}
				}
			} catch (JSONException e) {
				Log.e("FAQ", e.getMessage());
			}
		}
		return result;
	}

	public static ArrayList<FAQObject> parseVSchoolFAQRequests(ResponseObject serviceResult) {
		ArrayList<FAQObject> result = new ArrayList<FAQObject>();

		if (!TextUtils.isEmpty(serviceResult.getResult())) {
			try {
				JSONObject jsonObject = new JSONObject(serviceResult.getResult());
				// A reply without this wrapper key throws here and returns an empty list, even if
				// Code and Result are present at the top level.
				jsonObject = jsonObject.getJSONObject(TAG_GET_V_SCHOOL_FAQ_RESULT);
				if (jsonObject.getString("Code").equals("S2000")) {
					if (!jsonObject.isNull("Result")) {
						JSONArray array = jsonObject.getJSONArray("Result");
						for (int i = 0; i < array.length(); i++) {
							FAQObject faq = new FAQObject();
							faq.fromJSON(array.getJSONObject(i));
							result.add(faq);
						}
					}
				}
			} catch (JSONException e) {
				Log.e("FAQ", e.getMessage());
			}
		}
		return result;
	}
}
