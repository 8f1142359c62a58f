/*
 * Holds the details of one request taken from a JSON service response, and fills itself from that
 * JSON. The string entry point parses the text and hands the result to the JSONObject entry point.
 * That method reads an error code and message from the top level, then steps into the nested
 * result object and copies each present key into a field through its setter. Keys that are absent
 * leave their fields at their defaults, mostly -1 for numbers and null for text, so a caller can
 * tell a missing value from a received one. Parsing stops at the first JSONException, which is
 * logged as a warning, and every field read before that point stays set.
 */
package sa.gov.dalvorix.tawasul.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonParser;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * fromJSON changes this instance in place and never clears a field first. If one instance is
 * reused for a second response, the two merge: any key missing from the second response keeps the
 * value from the first.
 */
public class RequestDetailsResponseObject implements JsonParser
{
    /**
     * Key names looked up in the response. Only CODE, MESSAGE and RESULT are read from the
     * top-level object; the later keys are read from the object nested under RESULT. Changing a
     * string here changes which server key feeds the matching field.
     */
    public static class TAG
    {
        public static final String ROOT = "GetRequestDetailsByRequestID_V3Result";
        public static final String RESULT = "Result";
        public static final String CODE = "Code";
        public static final String MESSAGE = "Message";
        public static final String REQUEST_MESSAGE = "TicketBody";
        public static final String REQUEST_SUBJECT = "TicketTitel";
        public static final String REQUEST_TYPE_DESC = "RequestTypeDescArabic";
        public static final String REQUEST_TYPE_PARENT_DESC = "RequestTypeParentDescArabic";
        public static final String REQUEST_TYPE_ID = "RequestTypeId";
        public static final String REQUEST_ID = "TicketId";
        public static final String RAISE_FLAG = "ComplintRaisedTo";
        public static final String CENTER_CODE = "CenterSupervisionId";
        public static final String CENTER_NAME = "CenterSupervisionNameArabic";
        public static final String REGION_CODE = "region_code";
        public static final String REGION_NAME = "CurrentDeptNameArabic";
        public static final String DEPT_CODE = "dept_code";
        public static final String DEPT_NAME = "CurrentDeptNameArabic";
        public static final String SECTOR_TYPE = "Sector";
        public static final String REQUEST_DEFAULT_PLACE = "DefaultPlace";
        public static final String REQUEST_MAIN_TYPE = "ServiceId";
        public static final String COMMENT = "LastActionComment";
        public static final String ATTACHMENT_FILE_NAME = "attachment_file_name";
        public static final String GPS_LATITUDE = "Latitude";
        public static final String GPS_LONGITUDE = "Longtitude";
        public static final String REQUESTER_TITLE_CODE = "ApplicantTypeId";
        public static final String REQUESTER_TITLE_NAME = "ApplicantTypeNameArabic";
        public static final String REQUESTER_RESIDENCE_ID = "ResidenceId";
        public static final String REQUEST_TYPE_PARENT_ID = "RequestTypeParentId";
        public static final String STATUS_NAME = "TicketStatusNameArabic";
        public static final String USER_OBJECTION_COMMENT = "UserObjectionComment";
        public static final String USER_OBJECTION_COMMENT_DATE = "UserObjectionCommentDate";
        public static final String REQUEST_MEETING_SITE = "MeetingSite";
        public static final String ATTACHMENT_DETAILS = "AttachmentDetails";
        public static final String VISIT_TICKET_ID = "VisitTicketId";
        public static final String VISIT_DETAILS_TICKET_SERIAL = "VisitDetailsTicketSerial";
    }

    /**
     * The -1 defaults mark a value that was never received. fromJSON overwrites one of these only
     * when its key is present, not JSON null, and not an empty string.
     */
    private int centerCode = -1 ;
    private String centerName ;
    private String mDefaultPlace ;
    private int regionCode = -1 ;
    private String regionName ;
    private int deptCode = -1 ;
    private String deptName ;
    private int requestID = -1;
    private int requestMainTypeID = -1;
    private String requestMessage ;
    private String requestSubject ;
    private String requestType;
    private int requestTypeID = -1;
    private String requestSubType  ;
    private int sectorType = -1 ;
    private  int statusID = -1 ;
    private  String attachmentFileName ;
    private String mEscalated ;
    /**
     * Coordinates also start at -1. A received latitude or longitude of exactly -1 therefore looks
     * the same as a missing one.
     */
    private  double gpsLatitude =-1;
    private  double gpsLongitude =-1;


    private String returnReason;
    private String ResidencePlace;
    private String ResidencePlaceName;

    /**
     * Filled from the top-level CODE and MESSAGE keys. They are set even when the response has no
     * RESULT object.
     */
    private String _responseErrorCode ;
    private String _responseErrorMessage ;
    /**
     * Unlike the other ids this starts at 0, not -1, and is set whenever the key is non-null and
     * non-empty.
     */
    private long requestTypeParentId;
    private String ticketStatusNameArabic;
    private String userObjectionComment;
    private String userObjectionCommentDate;
    private String meetingPlace;
    private String visitTicketId;
    private String visitDetailsTicketSerial;

    public String getMeetingPlace() {
        return meetingPlace;
    }

    public void setMeetingPlace(String meetingPlace) {
        this.meetingPlace = meetingPlace;
    }

    public String getVisitTicketId() {
        return visitTicketId;
    }

    public void setVisitTicketId(String visitTicketId) {
        this.visitTicketId = visitTicketId;
    }

    public String getVisitDetailsTicketSerial() {
        return visitDetailsTicketSerial;
    }

    public void setVisitDetailsTicketSerial(String visitDetailsTicketSerial) {
        this.visitDetailsTicketSerial = visitDetailsTicketSerial;
    }

    public String getDefaultPlace() {
        return mDefaultPlace;
    }

    public void setDefaultPlace(String pDefaultPlace) {
        this.mDefaultPlace = pDefaultPlace;
    }

    public String getRegionName() {
        return regionName;
    }
    public void setRegionName(String pRegionName) {
        this.regionName = pRegionName;
    }


    public int getRegionCode(){
        return regionCode;
    }

    public void setRegionCode(int pRegionCode){
        this.regionCode = pRegionCode;
    }

    public int getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(int pCenterCode) {
        this.centerCode = pCenterCode;
    }

    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String pCenterName) {
        this.centerName = pCenterName;
    }


    public int getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(int pDeptCode) {
        this.deptCode = pDeptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String pDeptName) {
        this.deptName = pDeptName;
    }

    public int getRequestID() {
        return requestID;
    }
    public void setRequestID(int pRequestID) {
        this.requestID = pRequestID;
    }

    public int getRequestMainTypeID(){
        return requestMainTypeID;
    }

    public void setRequestMainTypeID(int pRequestMainTypeID){
        this.requestMainTypeID = pRequestMainTypeID;
    }

    public String getRequestMessage(){
        return requestMessage;
    }

    public void setRequestMessage(String pRequestMessage){
        this.requestMessage = pRequestMessage;
    }

    public String getRequestSubject(){
        return requestSubject;
    }

    public void setRequestSubject(String pRequestSubject){
        this.requestSubject = pRequestSubject;
    }

    public String getRequestType(){
        return requestType;
    }

    public void setRequestType(String pRequestType){
        this.requestType = pRequestType;
    }

    public int getRequestTypeID(){
        return requestTypeID;
    }

    public void setRequestTypeID(int pRequestTypeID){
        this.requestTypeID = pRequestTypeID;
    }

    /**
     * Returns the parent type description read from REQUEST_TYPE_PARENT_DESC, which is stored in
     * requestSubType.
     */
    public String getRequestParentType() {
        return requestSubType;
    }
    public void setRequestParentType(String pRequestSubType) {
        this.requestSubType = pRequestSubType;
    }

    public int getSectorType() {
        return sectorType;
    }

    public void setSectorType(int pSectorType) {
        this.sectorType = pSectorType;
    }

    public int getStatusID() {
        return statusID;
    }

    public void setStatusID(int pstatusID) {
        this.statusID = pstatusID;
    }

    public String getAttachmentFileName() {
        return attachmentFileName;
    }

    public void setAttachmentFileName(String pAttachmentFileName) {
        this.attachmentFileName = pAttachmentFileName;
    }

    public  double getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(double pGpsLatitude) {
        this.gpsLatitude = pGpsLatitude;
    }

    public  double getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLongitude(double pGpsLongitude) {
        this.gpsLongitude = pGpsLongitude;
    }

    /**
     * Holds the raw RAISE_FLAG text. It stays null when the key is missing, JSON null, or an empty
     * string.
     */
    public  String getEscalated() {
        return mEscalated;
    }

    public void setEscalated(String escalated) {
        this.mEscalated = escalated;
    }


    /**
     * Stays null until a response carries an ATTACHMENT_DETAILS array. The whole list is then
     * replaced, with one DocumentFile per array element in array order. An empty array gives an
     * empty, non-null list.
     */
    private ArrayList<DocumentFile> attachments ;


    public ArrayList<DocumentFile> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<DocumentFile> attachments) {
        this.attachments = attachments;
    }

    public String get_responseErrorCode() {
        return _responseErrorCode;
    }

    public void set_responseErrorCode(String errorCode) {
        this._responseErrorCode = errorCode;
    }

    public String get_responseErrorMessage() {
        return _responseErrorMessage;
    }

    public void set_responseErrorMessage(String errorMessage) {
        this._responseErrorMessage = errorMessage;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    /**
     * Unlike most numeric fields, the title code starts at 0 rather than -1. A response without
     * REQUESTER_TITLE_CODE therefore reads as code 0.
     */
    private int mRequesterTitleCode;
    private String mRequesterTitleName;

    public void setRequesterTitleCode(int titleCode) {
        this.mRequesterTitleCode = titleCode;
    }
    public int getRequesterTitleCode() {
        return this.mRequesterTitleCode;
    }
    public void setRequesterTitleName(String titleName) {
        this.mRequesterTitleName = titleName;
    }
    public String getRequesterTitleName() {
        return this.mRequesterTitleName;
    }

    public RequestDetailsResponseObject() {
    }

    /**
     * Receives the REQUESTER_RESIDENCE_ID value as text, not as a number.
     */
    public String getResidencePlace() {
        return ResidencePlace;
    }

    public void setResidencePlace(String residencePlace) {
        ResidencePlace = residencePlace;
    }

    public String getResidencePlaceName() {
        return ResidencePlaceName;
    }

    public void setResidencePlaceName(String residencePlaceName) {
        ResidencePlaceName = residencePlaceName;
    }

    public long getRequestTypeParentId() {
        return requestTypeParentId;
    }

    public void setRequestTypeParentId(long requestTypeParentId) {
        this.requestTypeParentId = requestTypeParentId;
    }

    public String getTicketStatusNameArabic() {
        return ticketStatusNameArabic;
    }

    public void setTicketStatusNameArabic(String ticketStatusNameArabic) {
        this.ticketStatusNameArabic = ticketStatusNameArabic;
    }

    public String getUserObjectionComment() {
        return userObjectionComment;
    }

    public void setUserObjectionComment(String userObjectionComment) {
        this.userObjectionComment = userObjectionComment;
    }

    public String getUserObjectionCommentDate() {
        return userObjectionCommentDate;
    }

    public void setUserObjectionCommentDate(String userObjectionCommentDate) {
        this.userObjectionCommentDate = userObjectionCommentDate;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) {
        // A null object returns at once and leaves every field unchanged.
        if (jsonObject == null)
            return ;
        try {
            // In org.json, isNull is true both for a missing key and for an explicit JSON null, so
            // this single check covers both cases before getString would otherwise throw.
            if (!jsonObject.isNull(TAG.CODE)) {
                set_responseErrorCode(jsonObject.getString(TAG.CODE));
            }
            if (!jsonObject.isNull(TAG.MESSAGE)) {
                set_responseErrorMessage(jsonObject.getString(TAG.MESSAGE));
            }

            // If RESULT is absent or null, only the code and message are read, and the request
            // fields keep their current values.
            if (!jsonObject.isNull(TAG.RESULT)) {
                // get JSONObject for RESULT tag
                jsonObject = jsonObject.getJSONObject(TAG.RESULT);

                // get REQUESTER_RESIDENCE_ID
                if (!jsonObject.isNull(TAG.REQUESTER_RESIDENCE_ID))
                {
                    setResidencePlace(jsonObject.getString(TAG.REQUESTER_RESIDENCE_ID));
                }

                // get REGION_NAME
                if (!jsonObject.isNull(TAG.REGION_NAME))
                {
                    setRegionName(jsonObject.getString(TAG.REGION_NAME));
                }

                // get COMMENT
                if (!jsonObject.isNull(TAG.COMMENT))
                {
                    setReturnReason(jsonObject.getString(TAG.COMMENT));
                }

                // get REGION_CODE
                if (!jsonObject.isNull(TAG.REGION_CODE))
                {
                    // The empty-string guard matters because getInt on "" throws JSONException,
                    // which would end the whole parse. org.json turns a numeric string such as
                    // "15" into 15 and cuts a number such as 3.7 down to 3. A non-numeric string
                    // such as "x" still throws.
                    if (!jsonObject.get(TAG.REGION_CODE).equals(""))
                    {
                        setRegionCode(jsonObject.getInt(TAG.REGION_CODE));
                    }
                }

                // get ATTACHMENT_FILE_NAME
                if (!jsonObject.isNull(TAG.ATTACHMENT_FILE_NAME))
                {
                    setAttachmentFileName(jsonObject.getString(TAG.ATTACHMENT_FILE_NAME));
                }

                // get CENTER_NAME
                if (!jsonObject.isNull(TAG.CENTER_NAME))
                {
                    setCenterName(jsonObject.getString(TAG.CENTER_NAME));
                }

                // get CENTER_CODE
                if (!jsonObject.isNull(TAG.CENTER_CODE))
                {
                    // Same empty-string guard as for REGION_CODE. A center code of "" keeps the -1
                    // default instead of stopping the parse.
                    if (!jsonObject.get(TAG.CENTER_CODE).equals(""))
                    {
                        setCenterCode(jsonObject.getInt(TAG.CENTER_CODE));
                    }
                }

                // get DEPT_NAME
                if (!jsonObject.isNull(TAG.DEPT_NAME))
                {
                    setDeptName(jsonObject.getString(TAG.DEPT_NAME));
                }

                // get DEPT_CODE
                if (!jsonObject.isNull(TAG.DEPT_CODE))
                {
                    if (!jsonObject.get(TAG.DEPT_CODE).equals(""))
                    {
                        setDeptCode(jsonObject.getInt(TAG.DEPT_CODE));
                    }

                }

                // get REQUEST_ID
                if (!jsonObject.isNull(TAG.REQUEST_ID))
                {
                    // The ticket id is read as an int. A value too large for an int is not guarded
                    // here.
                    if (!jsonObject.get(TAG.REQUEST_ID).equals(""))
                    {
                        setRequestID(jsonObject.getInt(TAG.REQUEST_ID));
                    }
                }

                // get REQUEST_MAIN_TYPE
                if (!jsonObject.isNull(TAG.REQUEST_MAIN_TYPE))
                {
                    // The main type id comes from the ServiceId key and is guarded against "" like
                    // the other integer fields.
                    if (!jsonObject.get(TAG.REQUEST_MAIN_TYPE).equals(""))
                    {
                        setRequestMainTypeID(jsonObject.getInt(TAG.REQUEST_MAIN_TYPE));
                    }
                }

                // get REQUEST_DEFAULT_PLACE
                if (!jsonObject.isNull(TAG.REQUEST_DEFAULT_PLACE))
                {
                    setDefaultPlace(jsonObject.getString(TAG.REQUEST_DEFAULT_PLACE));
                }

                // get REQUEST_SUBJECT
                if (!jsonObject.isNull(TAG.REQUEST_SUBJECT))
                {
                    setRequestSubject(jsonObject.getString(TAG.REQUEST_SUBJECT));
                }

                // get REQUEST_MESSAGE
                if (!jsonObject.isNull(TAG.REQUEST_MESSAGE))
                {
                    setRequestMessage(jsonObject.getString(TAG.REQUEST_MESSAGE));
                }

                // get REQUEST_TYPE_DESC
                if (!jsonObject.isNull(TAG.REQUEST_TYPE_DESC))
                {
                    setRequestType(jsonObject.getString(TAG.REQUEST_TYPE_DESC));
                }

                // get REQUEST_TYPE_ID
                if (!jsonObject.isNull(TAG.REQUEST_TYPE_ID))
                {
                    // Same empty-string guard. A request type id of "" leaves requestTypeID at -1.
                    if (!jsonObject.get(TAG.REQUEST_TYPE_ID).equals(""))
                    {
                        setRequestTypeID(jsonObject.getInt(TAG.REQUEST_TYPE_ID));
                    }
                }

                // get SECTOR_TYPE
                if (!jsonObject.isNull(TAG.SECTOR_TYPE))
                {
                    // A sector value that is present but not numeric, such as "abc", throws here.
                    // Every key after this point is then skipped, including GPS, escalation,
                    // attachments and title.
                    if (!jsonObject.get(TAG.SECTOR_TYPE).equals(""))
                    {
                        setSectorType(jsonObject.getInt(TAG.SECTOR_TYPE));
                    }
                }

                // get GPS_LATITUDE
                if (!jsonObject.isNull(TAG.GPS_LATITUDE))
                {
                    // getDouble accepts a JSON number or a numeric string, so "24.7" is stored as
                    // 24.7. An empty string is skipped and the latitude stays -1.
                    if (!jsonObject.get(TAG.GPS_LATITUDE).equals(""))
                    {
                        setGpsLatitude(jsonObject.getDouble(TAG.GPS_LATITUDE));
                    }
                }

                // get GPS_LONGITUDE
                if (!jsonObject.isNull(TAG.GPS_LONGITUDE))
                {
                    // Same handling as latitude, for the longitude key.
                    if (!jsonObject.get(TAG.GPS_LONGITUDE).equals(""))
                    {
                        setGpsLongitude(jsonObject.getDouble(TAG.GPS_LONGITUDE));
                    }
                }

                // get RaisedTo Flag
                if (!jsonObject.isNull(TAG.RAISE_FLAG))
                {
                    // The escalation flag is read as text, yet an empty string is still skipped,
                    // so "" is never stored and the field stays null.
                    if (!jsonObject.get(TAG.RAISE_FLAG).equals(""))
                    {
                        setEscalated(jsonObject.getString(TAG.RAISE_FLAG));
                    }
                }

                if (!jsonObject.isNull(TAG.REQUEST_TYPE_PARENT_ID)) {
                    // An empty value is skipped, so the current value is kept.
                    if (!jsonObject.get(TAG.REQUEST_TYPE_PARENT_ID).equals("")) {
                        setRequestTypeParentId(jsonObject.getLong(TAG.REQUEST_TYPE_PARENT_ID));
                    }
                }

                // The parent type description fills the field returned by getRequestParentType.
                if (!jsonObject.isNull(TAG.REQUEST_TYPE_PARENT_DESC)) {
                    setRequestParentType(jsonObject.getString(TAG.REQUEST_TYPE_PARENT_DESC));
                }

                if (!jsonObject.isNull(TAG.STATUS_NAME)){
                    //set state name
                    setTicketStatusNameArabic(jsonObject.getString(TAG.STATUS_NAME));
                }

                // get objection comment
                if (!jsonObject.isNull(TAG.USER_OBJECTION_COMMENT))
                {
                    // The objection comment and its date are kept as strings exactly as sent. No
                    // date parsing is done here.
                    setUserObjectionComment(jsonObject.getString(TAG.USER_OBJECTION_COMMENT));
                }
                // get objection comment date
                if (!jsonObject.isNull(TAG.USER_OBJECTION_COMMENT_DATE))
                {
                    setUserObjectionCommentDate(jsonObject.getString(TAG.USER_OBJECTION_COMMENT_DATE));
                }

                if (!jsonObject.isNull(TAG.REQUEST_MEETING_SITE)) {
                    // The meeting site text is stored in meetingPlace.
                    setMeetingPlace(jsonObject.getString(TAG.REQUEST_MEETING_SITE));
                }

                if (!jsonObject.isNull(TAG.ATTACHMENT_DETAILS)) {
                    // If ATTACHMENT_DETAILS holds something other than an array, getJSONArray
                    // throws, and the attachments and all later keys are not read.
                    JSONArray attachmentsJSONArray = jsonObject.getJSONArray(TAG.ATTACHMENT_DETAILS);
                    ArrayList<DocumentFile> attachments = new ArrayList<>();
                    for (int i = 0 ; i < attachmentsJSONArray.length();i++) {
                        // getJSONObject throws if an element is not an object. The loop then ends
                        // without reaching setAttachments.
                        JSONObject attachmentObj = attachmentsJSONArray.getJSONObject(i);
                        DocumentFile documentFile = new DocumentFile();
                        documentFile.fromJSON(attachmentObj);
                        attachments.add(documentFile);
                    }
                    // The list is assigned only after the loop has finished. A failure partway
                    // through keeps the previous attachments instead of a partial list.
                    setAttachments(attachments);
                }
                if (!jsonObject.isNull(TAG.REQUESTER_TITLE_CODE)) {
                    // An empty value is skipped, so the current title code is kept.
                    if (!jsonObject.get(TAG.REQUESTER_TITLE_CODE).equals("")) {
                        setRequesterTitleCode(jsonObject.getInt(TAG.REQUESTER_TITLE_CODE));
                    }
                }
                // The title name is stored independently of the title code. Either one can be
                // present without the other.
                if (!jsonObject.isNull(TAG.REQUESTER_TITLE_NAME)) {
                    setRequesterTitleName(jsonObject.getString(TAG.REQUESTER_TITLE_NAME));
                }
                if (!jsonObject.isNull(TAG.VISIT_TICKET_ID)) {
                    // The visit ticket id and serial are kept as text, with no empty-string check,
                    // so "" is stored as sent.
                    setVisitTicketId(jsonObject.getString(TAG.VISIT_TICKET_ID));
                }
                if (!jsonObject.isNull(TAG.VISIT_DETAILS_TICKET_SERIAL)) {
                    setVisitDetailsTicketSerial(jsonObject.getString(TAG.VISIT_DETAILS_TICKET_SERIAL));
                }
            }
        } catch (JSONException e) {
            // One handler covers every field, so the order of reads decides what survives a
            // failure. For example, a RESULT with region, center and ticket id filled but Sector
            // set to "abc" keeps those three values and skips everything after Sector. The
            // exception is not rethrown, so the caller's only signal is the logged warning and the
            // unchanged defaults.
            Utils.LogW("RequestDetails", e.getMessage());
        }
    }

    @Override
    public void fromJSON(String jsonString) {
        try {
            // Malformed text throws here, the warning is logged, and no field changes.
            JSONObject jsonObject = new JSONObject(jsonString);
            // Delegates all field handling to the JSONObject overload, so its rules on null, empty
            // and failing values apply here as well.
            fromJSON(jsonObject);
        } catch (JSONException e) {
            Utils.LogW("RequestDetails", e.getMessage());
        }
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }
}
