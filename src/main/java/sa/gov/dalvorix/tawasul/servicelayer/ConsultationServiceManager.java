/*
 * Sends the consultation inquiry list request for a single request ID, using the after-login
 * header set.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import java.util.HashMap;

import org.json.JSONStringer;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;

public class ConsultationServiceManager extends ServiceManager {

	protected static final String TAG_REQUEST_ID = "RequestID";

	public ConsultationServiceManager(OnRequestFinishedListener requestFinishedListener) {
		super(requestFinishedListener);
	}

	/**
	 * The ID is sent unchanged under the RequestID key. The reply is delivered to the listener
	 * passed to the constructor, and nothing here parses it.
	 */
	public void GetRequestByCivilIdForTawasul(String RequestID) {
		RequestObject requestObject = createRequestObject("GetConsultationInquiryList");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(TAG_REQUEST_ID, RequestID);
		JSONStringer jsonObject = getParameterRequest(parameters);
		requestObject.setData(jsonObject.toString());
		requestObject.setHeaderParameter(getHeaderParametersAfter());
		handleRequest(requestObject, getRequestFinishedListener());
	}
}
