/*
 * Builds the two pre-login requests the app sends for its version check and for its main services
 * list, and turns their JSON replies into an update status or a list of services. Each request
 * method only fills a RequestObject and passes it to handleRequest. The reply goes to the listener
 * given to the constructor, and the parse methods here take that ResponseObject.
 * parseCurrentVersionByOStypeID is the only writer of mMaintenanceMessage, so
 * getMaintenanceMessage returns something useful only after that parse has returned
 * MAINTENANCE_HAPPENING.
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
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.TawasulService;

public class AppVersionServiceManager extends ServiceManager {

	/**
	 * Holds the same key string as TAG_CURRENT_VERSION; this private copy is the one the parser
	 * uses to read the version array.
	 */
	private static final String TAG_GET_CURRENT_VERSION_BY_OS_TYPE_ID_RESULT = "CurrentVersion";
	private static final String TAG_IS_FORCE_UPDATE = "IsForceUpdate";
	private static final String TAG_IS_RECOMMENDED_UPDATE = "IsRecommendedUpdate";

	public static final String TAG_CURRENT_VERSION = "CurrentVersion";

	/**
	 * This is the reply Code that parseCurrentVersionByOStypeID maps to MAINTENANCE_HAPPENING; any
	 * Code other than this or S2000 leaves the status at NO_UPDATE.
	 */
	public static final String RETURN_CODE_MAINTENANCE = "E5003";

	public enum VersionUpdateStatus {
		NO_UPDATE, RECOMMEND_UPDATE, FORCE_UPDATE, MAINTENANCE_HAPPENING
	}

	/**
	 * It is set only when a parse sees the maintenance code. It stays null until then and keeps
	 * its last value through later parses that return another status.
	 */
	private String mMaintenanceMessage;

	public AppVersionServiceManager(OnRequestFinishedListener requestFinishedListener) {
		super(requestFinishedListener);
	}

	public void getCurrentVersionByOStypeID() {
		RequestObject requestObject = createRequestObject("GetCurrentVersionByOStypeID");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("oStype", "1"); // For Android is 1
		// The version code is sent as its decimal string, so code 42 goes out as "42".
		parameters.put("currentVersion", String.valueOf(TawasulApp.getAppVersionCode())); // getting current app version
		JSONStringer jsonObject2 = getParameterRequest(parameters);
		requestObject.setData(jsonObject2.toString());
		requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	public VersionUpdateStatus parseCurrentVersionByOStypeID(ResponseObject serviceResult) {
		VersionUpdateStatus updateStatus = VersionUpdateStatus.NO_UPDATE;
		try {
			// Message is read before Code is checked, so a reply lacking either key throws, is
			// logged, and the method returns NO_UPDATE.
			JSONObject jsonObject = new JSONObject(serviceResult.getResult());
			String message = jsonObject.getString("Message");
			String returnCode = jsonObject.getString("Code");
			if (returnCode.equals("S2000")) {
				JSONObject result = jsonObject.getJSONObject("Result");
				JSONArray jsonArray = result.getJSONArray(TAG_GET_CURRENT_VERSION_BY_OS_TYPE_ID_RESULT);
				// Only the first entry of the array is examined; an empty array keeps NO_UPDATE.
				if (jsonArray.length() > 0) {
					JSONObject versionObject = jsonArray.getJSONObject(0);
					// check is force or recommend
					boolean isForceUpdate = "1".equals(versionObject.getString(TAG_IS_FORCE_UPDATE));
					boolean isRecommendedUpdate = "1".equals(versionObject.getString(TAG_IS_RECOMMENDED_UPDATE));
					// Force wins over recommend: with IsForceUpdate "1" and IsRecommendedUpdate
					// "1" the status is FORCE_UPDATE. Any value other than the exact string "1",
					// such as "true", counts as false.
					if (isForceUpdate) {
						updateStatus = VersionUpdateStatus.FORCE_UPDATE;
					} else if (isRecommendedUpdate) {
						updateStatus = VersionUpdateStatus.RECOMMEND_UPDATE;
					}
				}
			} else if (returnCode.equals(RETURN_CODE_MAINTENANCE)) {
				updateStatus = VersionUpdateStatus.MAINTENANCE_HAPPENING;
				// An empty server message falls back to the app's own maintenance text resource.
				if (message.isEmpty()) {
					mMaintenanceMessage = TawasulApp.getAppContext().getString(R.string.version_maintenance);
				} else {
					mMaintenanceMessage = message;
				}
			}

		} catch (JSONException e) {
			Log.e("AppVersion", e.getMessage());
		}
		return updateStatus;
	}

	public String getMaintenanceMessage() {
		return mMaintenanceMessage;
	}

	public void getMainServices() {
		RequestObject requestObject = createRequestObject("GetTawasulMainServices");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		JSONStringer jsonObject = getParameterRequest(parameters);
		requestObject.setData(jsonObject.toString());
		requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	/**
	 * Returns an empty list for an empty body, for a Code other than S2000, or for a null Result.
	 * If an item fails to parse partway through, the items added before it are kept and returned.
	 */
	public static ArrayList<TawasulService> parseMainServices(ResponseObject serviceResult) {
		ArrayList<TawasulService> result = new ArrayList<TawasulService>();
		if (!TextUtils.isEmpty(serviceResult.getResult())) {
			try {
				JSONObject jsonObject = new JSONObject(serviceResult.getResult());
				if (jsonObject.getString("Code").equals("S2000")) {
					if (!jsonObject.isNull("Result")) {
						JSONArray array = jsonObject.getJSONArray("Result");
						for (int i = 0; i < array.length(); i++) {
							TawasulService faq = new TawasulService();
							faq.fromJSON(array.getJSONObject(i));
							result.add(faq);
						}
					}
				}
			} catch (JSONException e) {
				Log.e("TawasulMainService", e.getMessage());
			}
		}
		return result;
	}

}
