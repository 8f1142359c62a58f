/*
 * Requests the signed-in user's ticket list filtered by a status value and turns the reply into
 * RequestItem objects. GetRequestByCivilIdForTawasul sends the status with the private-token
 * header. The response reaches the constructor's listener, which hands it to parseAllRequests.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.model.RequestItem;

public class MyRequestServiceManager extends ServiceManager {

    public MyRequestServiceManager(OnRequestFinishedListener requestFinishedListener) {
        super(requestFinishedListener);
    }

    public void GetRequestByCivilIdForTawasul(String ticketRespondStatus) {
        RequestObject requestObject = createRequestObject("GetTicketListFulterByCategory");
        HashMap<String, Object> params = new HashMap<>();
        params.put("statusId", ticketRespondStatus);
        requestObject.setData(getParameterRequest(params).toString());
        requestObject.setHeaderParameter(getHeaderParametersAfter());
        handleRequest(requestObject, getRequestFinishedListener());

    }

    /**
     * Never returns null: an empty body, a non-success Code, a null Result or a JSON error all
     * give an empty list. A JSONException partway through keeps the items already added; for
     * example, if element 3 is not an object, elements 0 to 2 are returned.
     */
    public static ArrayList<RequestItem> parseAllRequests(ResponseObject response) {
        ArrayList<RequestItem> requestList = new ArrayList<>();
        if (!TextUtils.isEmpty(response.getResult())) {
            try {
                JSONObject respJsonObj = new JSONObject(response.getResult());
                // getString throws when Code is missing. That lands in the catch and returns the
                // empty list.
                String returnCode = respJsonObj.getString(TAG_CODE);
                if (returnCode != null && !returnCode.isEmpty() && returnCode.equals(RETURN_CODE_SUCCESS)) {
                    if (!respJsonObj.isNull(TAG_RESULT)) {
                        JSONArray jsonArr = respJsonObj.getJSONArray(TAG_RESULT);
                        for (int i = 0; i < jsonArr.length(); i++) {
                            RequestItem singleRequest = new RequestItem();
                            singleRequest.fromJSON(jsonArr.getJSONObject(i));
                            requestList.add(singleRequest);
                        }
                    }
                }
            } catch (JSONException e) {

            }
        }
        return requestList;
    }

}
