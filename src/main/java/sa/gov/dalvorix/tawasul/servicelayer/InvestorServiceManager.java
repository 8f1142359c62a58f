/*
 * Builds and sends the investor-facing requests (login code by email, code verification, ticket
 * submission, ticket lookup) and parses the replies. Each sender follows the same order:
 * createRequestObject names the web method, a HashMap of fields is serialized through
 * getParameterRequest2, an Authorization header is attached, and handleRequest hands the request
 * off with the listener given to the constructor. Results arrive only through that listener. The
 * static parse methods then turn a ResponseObject into a ResponseMessage, so callers must match
 * each response to the right parser.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.model.InvestorTicket;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.model.UserSettings;

public class InvestorServiceManager extends ServiceManager {

    /**
     * The listener is stored by ServiceManager and reused by every request this instance sends, so
     * one listener receives the responses of all of them.
     */
    public InvestorServiceManager(OnRequestFinishedListener requestFinishedListener) {
        super(requestFinishedListener);
    }

    /**
     * Sends only the email. The header uses the private token when UserSettings reports a login,
     * and the public token otherwise.
     */
    public void SendInvestorLoginOTP(String email) {
        RequestObject requestObject = createRequestObject("InvestorLogin");
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        requestObject.setData(getParameterRequest2(params).toString());
        requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());
        handleRequest(requestObject, getRequestFinishedListener());
    }

    /**
     * Returns null when the body is not valid JSON, because the exception is caught while
     * responseMessage is still unset. Fields missing from the JSON become empty strings or false
     * through optString and optBoolean instead of failing.
     */
    public static ResponseMessage parseSendInvestorLoginOTP(ResponseObject response) {
        ResponseMessage responseMessage = null;
        try {
            JSONObject respJsonObj = new JSONObject(response.getResult());
            responseMessage = new ResponseMessage();
            responseMessage.setCode(respJsonObj.optString(TAG_CODE));
            responseMessage.setMessage(respJsonObj.optString(TAG_MESSAGE));
            responseMessage.setResult(respJsonObj.optBoolean(TAG_RESULT));
        } catch (JSONException e) {
        }
        return responseMessage;
    }

    /**
     * Pairs the code the user received with the same email address. Both go to
     * VerificationInvestorLogin with the same header choice as SendInvestorLoginOTP.
     */
    public void verifyInvestorUser(String otp, String email) {
        RequestObject requestObject = createRequestObject("VerificationInvestorLogin");
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("otp", otp);
        requestObject.setData(getParameterRequest2(params).toString());
        requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());
        handleRequest(requestObject, getRequestFinishedListener());
    }

    /**
     * Like parseSendInvestorLoginOTP, this yields null on unparseable JSON. Otherwise Result is an
     * InvestorTicket, and it stays a blank one unless Code equals RETURN_CODE_SUCCESS and Result
     * is not JSON null.
     */
    public static ResponseMessage parseInvestorInquiry(ResponseObject response) {
        ResponseMessage responseMessage = null;
        try {
            JSONObject respJsonObj = new JSONObject(response.getResult());
            responseMessage = new ResponseMessage();
            responseMessage.setCode(respJsonObj.optString(TAG_CODE));
            responseMessage.setMessage(respJsonObj.optString(TAG_MESSAGE));
            InvestorTicket tickets = new InvestorTicket();
            if (responseMessage.getCode() != null && !responseMessage.getCode().isEmpty() && responseMessage.getCode().equals(RETURN_CODE_SUCCESS) && !respJsonObj.isNull(TAG_RESULT)) {
                // If Result is present but not an array, getJSONArray throws. The catch then
                // returns a message that has its code and text set but no result.
                JSONArray jsonArr = respJsonObj.getJSONArray(TAG_RESULT);
                for (int i = 0; i < jsonArr.length(); i++) {
                    tickets = new InvestorTicket();
                    // Each getString here throws when its key is absent, which abandons the parse
                    // at that point with no result set. Only STATUS_DESC is checked with has
                    // first, so a ticket without it simply has no status.
                    tickets.setCreateDate(jsonArr.getJSONObject(i).getString("CR_DATE_PORTAL"));
                    tickets.setEmail(jsonArr.getJSONObject(i).getString("EMAIL"));
                    tickets.setName(jsonArr.getJSONObject(i).getString("INVESTOR_NAME"));
                    tickets.setMobileNo(jsonArr.getJSONObject(i).getString("MOBILE"));
                    // getString turns a JSON null into the text "null". That text is compared here
                    // so an empty reply is stored instead.
                    if (jsonArr.getJSONObject(i).getString("REQ_TRANS_COMMENT").equals("null"))
                        tickets.setMoeReply("");
                    else
                        tickets.setMoeReply(jsonArr.getJSONObject(i).getString("REQ_TRANS_COMMENT"));

                    tickets.setBody(jsonArr.getJSONObject(i).getString("TICKET_BODY"));
                    tickets.setTicketId(jsonArr.getJSONObject(i).getString("TICKET_ID"));
                    tickets.setSubject(jsonArr.getJSONObject(i).getString("TICKET_TITLE"));
                    if (jsonArr.getJSONObject(i).has("STATUS_DESC")) {
                        tickets.setTicketStatus(jsonArr.getJSONObject(i).getString("STATUS_DESC"));
                    }
                }
            }
            responseMessage.setResult(tickets);
        } catch (JSONException e) {

        }
        return responseMessage;
    }

    /**
     * Submits a new ticket with the public token whatever the login state. Only name, mobile,
     * email, subject and body come from the ticket; every other field is a fixed value.
     */
    public void InitiateTawasulRequest(InvestorTicket tickets) {
        RequestObject requestObject = createRequestObject("InitiateTawasulRequest");

        // The name goes into a nested object under requesterName, using the key fristName, with
        // the other name parts empty. A JSONException here is rethrown unchecked and stops the
        // send.
        JSONObject arranJsonObj = new JSONObject();
        try {
            arranJsonObj.put("fristName", tickets.getName());
            arranJsonObj.put("fatherName", "");
            arranJsonObj.put("grandFatherName", "");
            arranJsonObj.put("familyName", "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("requesterName", arranJsonObj);
        params.put("mobileNumber", tickets.getMobileNo());
        params.put("email", tickets.getEmail());
        params.put("subject", tickets.getSubject());
        params.put("message", tickets.getBody());
        params.put("requestMainType", "3");
        params.put("sectorType", "1");
        params.put("applicantTypeId", "0");
        params.put("applicantTypeNameArabic", "");
        params.put("requesterTitleCode", 4);
        params.put("requesterTitleName", "");
        params.put("requesterResidenceId", "0");
        params.put("requesterId", "0000000000");
        params.put("complainRaisFlag", "0");
        params.put("regionCode", "0");
        params.put("departmentCode", "0");
        params.put("supervisorCenterId", "0");
        params.put("schoolId", "0");
        params.put("requestTypeParentId", "0");
        params.put("requestTypeId", "0");
        params.put("gpslongitude", "");
        params.put("gpslatitude", "");
        // Some fixed values are Integers and others are numeric strings. The stringer writes them
        // as JSON numbers and JSON strings respectively, so the types are sent exactly as written.
        params.put("requestApplicationSource", 2);
        params.put("requestFromAbsher", 0);
        params.put("ticketRegionLevel", 0);
        params.put("statusId", "1");
        params.put("clientIPAddress", "");
        params.put("attachments", new JSONArray());
        params.put("defaultPlace", "0");
        params.put("isVisitTicket", "0");
        params.put("visitDetailsSerialId", "0");
        params.put("meetingSite", "0");
        // Read from a static field on UserSettings at call time, not through the singleton
        // instance used for tokens.
        params.put("userType", UserSettings.userType);
        requestObject.setData(getParameterRequest2(params).toString());
        requestObject.setHeaderParameter(getHeaderParametersBeforeLogin2());
        handleRequest(requestObject, getRequestFinishedListener());
    }

    /**
     * Looks up one ticket by email and ticket id; the id is sent under the key requestId. The
     * header is chosen by login state, as in SendInvestorLoginOTP.
     */
    public void getInvestorTicketByEmailAndTicketId(String email, String ticketId) {
        RequestObject requestObject = createRequestObject("GetExternalDetailsForInvestor");
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("requestId", ticketId);
        requestObject.setData(getParameterRequest2(params).toString());
        requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());
        handleRequest(requestObject, getRequestFinishedListener());

    }
}
