/*
 * Submits a satisfaction questionnaire for an existing request and reads the server's verdict.
 * InitiateObjection sends the Objection's fields under the TAG_ keys below plus satisfaction
 * fields, authorized with the private token. parseObjectionRequest is applied to the response that
 * reaches the listener.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.model.Objection;
import sa.gov.dalvorix.tawasul.util.Utils;

public class ObjectionServiceManager extends ServiceManager {

    /**
     * Key names used verbatim in the JSON body built by InitiateObjection.
     */
    protected static final String TAG_RATE = "Rate";
    protected static final String TAG_COMMENTS = "Comments";
    protected static final String TAG_OBJECTION_REQUESTID = "RequestId";

    public ObjectionServiceManager(OnRequestFinishedListener requestFinishedListener) {
        super(requestFinishedListener);
    }

    public void InitiateObjection(Objection objection) {
        RequestObject requestObject = createRequestObject("SubmitQuestionnaire");
        HashMap<String, Object> params = new HashMap<>();
        params.put(TAG_COMMENTS, objection.getComments());
        params.put(TAG_RATE, objection.getRate());
        params.put(TAG_OBJECTION_REQUESTID, objection.getRequestId());
        params.put("ResolveSatisfy", objection.getResolveSatisfy());
        params.put("ServiceSatisfy", objection.getServiceSatisfy());
        params.put("notSatisfactionSolution", objection.getResolveSatisfy());
        requestObject.setData(getParameterRequest(params).toString());
        requestObject.setHeaderParameter(getHeaderParametersAfter());
        handleRequest(requestObject, getRequestFinishedListener());
    }

    /**
     * Returns a two-element array whose first entry is "true" when the server reported an error
     * and "false" on success, with the server message second. For example, Code equal to
     * RETURN_CODE_SUCCESS with Result "true" gives {"false", message}. It returns null for an
     * empty body, for a JSON error, or when Code is success but Result does not parse as true.
     */
    public static String[] parseObjectionRequest(ResponseObject response) {
        String[] toReturn = null;
        if (!TextUtils.isEmpty(response.getResult())) {
            try {
                JSONObject respJsonObj = new JSONObject(response.getResult());
                String messageOfObjectionRequest = respJsonObj.getString(TAG_MESSAGE);
                String returnCode = respJsonObj.getString(TAG_CODE);
                if (!returnCode.equals(RETURN_CODE_SUCCESS)) {
                    toReturn = new String[2];
                    toReturn[0] = "true";
                    toReturn[1] = messageOfObjectionRequest;
                } else {
                    String returnResult = respJsonObj.getString(TAG_RESULT);
                    // Boolean.parseBoolean accepts only "true", ignoring case. Any other text,
                    // including "1", counts as false and leaves toReturn null.
                    boolean parsedResult = Boolean.parseBoolean(returnResult);
                    if (parsedResult) {
                        toReturn = new String[2];
                        toReturn[0] = "false";
                        toReturn[1] = messageOfObjectionRequest;
                    }
                }
            } catch (JSONException e) {
                // A missing Message, Code or Result key ends up here. The warning is logged and
                // null is returned.
                Utils.LogW("ObjectionServiceMgr", e.getMessage());
            }
        }
        return toReturn;
    }


}
