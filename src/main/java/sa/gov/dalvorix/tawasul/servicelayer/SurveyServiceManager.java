/*
 * Builds and sends the survey and attachment web-service requests, and turns their raw JSON
 * replies into model objects. Each send method fills a parameter map, serialises it through
 * getParameterRequest, adds the post-login headers and hands the request to handleRequest with the
 * listener given at construction. That listener later receives a ResponseObject, which the caller
 * passes to the matching static parse method.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.model.DocumentFile;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.model.SurveyObject;

public class SurveyServiceManager extends ServiceManager {
    public SurveyServiceManager(OnRequestFinishedListener listener) {
        super(listener);
    }

    /**
     * Posts the request id and the two satisfaction values under the keys the server expects. The
     * reply arrives on the constructor's listener and is read with parseSurveyResult.
     */
    public void sendSurvey(SurveyObject survey) {

        RequestObject request = createRequestObject(WebServiceMethods.ADD_SURVEY_QUESTIONS);
        HashMap<String, Object> params = new HashMap<>();
        params.put("RequestId", survey.requestID);
        params.put("ServiceSatisfy", survey.serviceSatisfy);
        params.put("ResolveSatisfy", survey.resolveSatisfy);
        request.setData(ServiceManager.getParameterRequest(params).toString());
        request.setHeaderParameter(getHeaderParametersAfter());
        handleRequest(request, getRequestFinishedListener());

    }

    /**
     * Returns null only when the body is not valid JSON. Missing fields become an empty code or
     * message and a false result, since the org.json opt getters do not throw.
     */
    public static ResponseMessage parseSurveyResult(ResponseObject responseObject) {
        JSONObject jsonObject = null;
        ResponseMessage responseMessage = null;
        try {
            jsonObject = new JSONObject(responseObject.getResult());
            responseMessage = new ResponseMessage();
            responseMessage.setCode(jsonObject.optString("Code"));
            responseMessage.setMessage(jsonObject.optString("Message"));
            responseMessage.setResult(jsonObject.optBoolean("Result"));

        } catch (JSONException e) {
        }
        return responseMessage;
    }

    public void fetchDocumentFileByRequestID(int requestID) {
        RequestObject request = createRequestObject(WebServiceMethods.GET_ATTACHMENT_BY_REQUEST_ID);

        HashMap<String, Object> params = new HashMap<>();
        // This key begins with a lower-case letter, unlike RequestId in sendSurvey, and keys are
        // sent exactly as written.
        params.put("requestID", requestID);

        request.setData(getParameterRequest(params).toString());
        request.setHeaderParameter(getHeaderParametersAfter());

        //Submit the request
        handleRequest(request, getRequestFinishedListener());
    }

    public static DocumentFile parseResponseFetchDocumentFileByDocId(ResponseObject responseObject) {
        try {
            JSONObject jsonObject = new JSONObject(responseObject.getResult());
            // Only the S2000 code yields a file, and any other code returns null. A missing Code
            // field makes getString throw, which is logged and also returns null.
            if (jsonObject.getString("Code").equals("S2000")) {

                JSONObject result = jsonObject.getJSONObject("Result");
                DocumentFile docFile = new DocumentFile();
                docFile.fromJSON(result);
                docFile.setFileFormat(docFile.getFileExt());
                // The name is always return plus the extension, so an extension of pdf gives
                // return.pdf, overwriting any name that fromJSON set.
                docFile.setFileName("return." + docFile.getFileExt());

                return docFile;
            }
        } catch (JSONException e) {
            Log.e("SurveySM", e.getMessage());
        }

        return null;
    }

}
