/*
 * Books a personal visit and checks beforehand whether a date is open for one. IsSubmitAllowed and
 * addPersonalVisit both send through the shared ServiceManager path with the private-token header,
 * and their responses come back to the constructor's listener. parseIsVisitAllowed and
 * parseAddPersonalVisitResult turn those responses into small string arrays whose first entry
 * signals the outcome. Attachments become a JSON array through getAttachmentsArray, which reads
 * each file's bytes from its path while the request is being built.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.model.DocumentFile;
import sa.gov.dalvorix.tawasul.model.PersonalVisitEntity;

public class PersonalVisitServiceManager extends ServiceManager {

    /**
     * Keys written into the request body of addPersonalVisit. TAG_HAS_ERROR is instead read from
     * its reply. All spellings are used exactly as written.
     */
    protected static final String TAG_VISIT_DATE = "visitDate";
    protected static final String TAG_VISIT_TIME = "visitTime";
    protected static final String TAG_DEPARTMENT_CODE = "departmentCode";
    protected static final String TAG_SUB_DEPARTMENT_CODE = "subDepartmentCode";
    protected static final String TAG_PERSON_TO_VISIT = "personToVisit";
    protected static final String TAG_PERSON_TO_VISIT_MOBILE = "personToVisitMobile";
    protected static final String TAG_REASON_FOR_VISITING = "reasonForVisitting";
    protected static final String TAG_TAG_ATTACHMENTS = "Attachments";
    protected static final String TAG_HAS_ERROR = "HasError";

    public PersonalVisitServiceManager(OnRequestFinishedListener requestFinishedListener) {
        super(requestFinishedListener);
    }

    /**
     * The visit time is always sent as "0". The mobile number gets a fixed prefix added to
     * whatever the entity holds, so a number that already carries that prefix is sent with it
     * twice.
     */
    public void addPersonalVisit(PersonalVisitEntity visitEntity) {
        RequestObject requestObject = createRequestObject("InsertPersonalVisit");
        HashMap<String, Object> params = new HashMap<>();
        params.put(TAG_VISIT_DATE, visitEntity.getVisitDate());
        params.put(TAG_VISIT_TIME, "0");
        params.put(TAG_DEPARTMENT_CODE, visitEntity.getDepartmentCode());
        params.put(TAG_SUB_DEPARTMENT_CODE, visitEntity.getSubDepartmentCode());
        params.put(TAG_PERSON_TO_VISIT, visitEntity.getPersonToVisit());
        params.put(TAG_PERSON_TO_VISIT_MOBILE, "00966" + visitEntity.getPersonToVisitMobile());
        params.put(TAG_REASON_FOR_VISITING, visitEntity.getReasonForVisiting());
        // With no attachments the Attachments key is still put, but it maps to null instead of an
        // empty array.
        JSONArray jsonArr = null;
        if (visitEntity.getAttachments() != null && visitEntity.getAttachments().size() != 0)
            jsonArr = getAttachmentsArray(visitEntity.getAttachments());

        params.put(TAG_TAG_ATTACHMENTS, jsonArr);

        requestObject.setData(getParameterRequest(params).toString());
        requestObject.setHeaderParameter(getHeaderParametersAfter());
        handleRequest(requestObject, getRequestFinishedListener());
    }

    /**
     * On success, returns three entries read from the object under Result: the HasError text, the
     * inner Result text and the TicketId. On a non-success Code, returns {"true", message}, the
     * same error shape parseObjectionRequest uses. An empty body or any missing key returns null,
     * and the error is only logged.
     */
    public static String[] parseAddPersonalVisitResult(ResponseObject response) {
        String[] toReturn = null;
        if (!TextUtils.isEmpty(response.getResult())) {
            try {
                JSONObject respJsonObj = new JSONObject(response.getResult());
                String message = respJsonObj.getString(TAG_MESSAGE);
                String returnCode = respJsonObj.getString(TAG_CODE);
                if (returnCode != null && !returnCode.isEmpty() && returnCode.equals(RETURN_CODE_SUCCESS)) {
                    // getJSONObject throws if Result is not an object. The catch then logs the
                    // error and null is returned.
                    JSONObject object = respJsonObj.getJSONObject(TAG_RESULT);
                    toReturn = new String[3];
                    toReturn[0] = object.getString(TAG_HAS_ERROR);
                    toReturn[1] = object.getString(TAG_RESULT);
                    toReturn[2] = object.getString("TicketId");
                } else {
                    toReturn = new String[2];
                    toReturn[0] = "true";
                    toReturn[1] = message;
                }
            } catch (JSONException e) {
                Log.e("TRSMgr", e.getMessage());
            }

        }
        return toReturn;
    }

    public void IsSubmitAllowed(String visitDate) {
        RequestObject requestObject = createRequestObject("IsSubmitAllowed");
        HashMap<String, Object> params = new HashMap<>();
        params.put("visiteDate", visitDate);
        requestObject.setData(getParameterRequest(params).toString());
        requestObject.setHeaderParameter(getHeaderParametersAfter());
        handleRequest(requestObject, getRequestFinishedListener());
    }

    /**
     * On success, returns the inner Result text and the inner Message. On any other Code, returns
     * {"false", outer Message}. Returns null when the body is empty, the JSON fails, or the inner
     * Result is an empty string. For example, an inner Result of "true" with Message "ok" gives
     * {"true", "ok"}.
     */
    public static String[] parseIsVisitAllowed(ResponseObject response) {
        String[] toReturn = null;
        if (!TextUtils.isEmpty(response.getResult())) {
            try {
                JSONObject respJsonObj = new JSONObject(response.getResult());
                String message = respJsonObj.getString(TAG_MESSAGE);
                String returnCode = respJsonObj.getString(TAG_CODE);
                if (returnCode != null && !returnCode.isEmpty() && returnCode.equals(RETURN_CODE_SUCCESS)) {
                    JSONObject object = respJsonObj.getJSONObject(TAG_RESULT);
                    String message1 = object.getString(TAG_MESSAGE);
                    String status = object.getString(TAG_RESULT);
                    if (!TextUtils.isEmpty(status)) {
                        toReturn = new String[2];
                        // Reads the same key already held in status, so the stored value equals
                        // status.
                        toReturn[0] = object.getString(TAG_RESULT);
                        toReturn[1] = message1;
                    }
                } else {
                    toReturn = new String[2];
                    toReturn[0] = "false";
                    toReturn[1] = message;
                }
            } catch (JSONException e) {
                Log.e("TRSssMgr", e.getMessage());

            }

        }
        return toReturn;
    }

    /**
     * Builds one JSON object per file with its name, its format and the ordinal of its attachment
     * type. Bytes are added only when a path is set. A file whose fields fail to be written is
     * logged and skipped, so the array can be shorter than the input.
     */
    private JSONArray getAttachmentsArray(ArrayList<DocumentFile> attachments) {

        JSONArray attachmentsArray = new JSONArray();

        if (attachments == null || attachments.size() == 0) {
            return attachmentsArray;
        }

        for (DocumentFile documentFile : attachments) {
            try {
                JSONObject jsonDocumentFile = new JSONObject();
                jsonDocumentFile.put("attachmentName", documentFile.getFileName());
                jsonDocumentFile.put("documentType", documentFile.getFileFormat());
                // The ordinal ties the sent value to the declaration order of the attachment type
                // enum, so reordering that enum changes what the server receives.
                jsonDocumentFile.put("AttachmentType", documentFile.getAttachmentType().ordinal());

                if (!TextUtils.isEmpty(documentFile.getFilePath())) {
                    jsonDocumentFile.put("attachmentByte", documentFile.getBytes(documentFile.getFilePath()));
                }
                attachmentsArray.put(jsonDocumentFile);
            } catch (JSONException e) {
                Log.e("PVService", e.getMessage());

            }
        }

        return attachmentsArray;
    }


}
