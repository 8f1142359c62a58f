/*
 * Holds one request record that is filled from a JSON object and passed between Android components
 * as a Parcel. fromJSON copies raw values from the JSON keys into fields. It also derives the enum
 * fields (request status, sector type and the general- or higher-education main type) from their
 * integer ids. The Parcel constructor rebuilds those same derived fields from the parceled ids,
 * because writeToParcel never writes the enums. writeToParcel and the Parcel constructor must move
 * the raw fields in the same order. Most other members are plain getters and setters over these
 * fields.
 */
package sa.gov.dalvorix.tawasul.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonParser;
import sa.gov.dalvorix.libs.json.JsonUtils;

public class RequestItem implements JsonParser, Parcelable {

    public static final String EXTRA_REQUEST_ITEM = "RequestItem_parcel";
    /**
     * Derived from statusID by fromJSON and by the Parcel constructor; it is never written to the
     * Parcel itself.
     */
    private TawasulRequestStatus myRequestStatus;
    /**
     * Read from the keys "VisitDetailsTicketSerial" and "VisitTicketId", which have no TAG
     * constants of their own.
     */
    private String VisitDetailsTicketSerial;
    private String VisitTicketId;
    /**
     * Derived from sectorTypeId through CommunicationSectorType.fromInteger, and it decides which
     * of the two main-type fields below gets filled.
     */
    private CommunicationSectorType sectorType;
    /**
     * fromJSON and the Parcel constructor fill at most one of these two, chosen by sectorType, and
     * neither when requestMainType is 0 or less; on a fresh object the one not filled stays null.
     */
    private CommunicationType.CommunicationTypeGeEducation geRequestMainType;
    private CommunicationType.CommunicationTypeHiEducation heRequestMainType;
    // ========================================================================
    // JSON TAGS
    // ========================================================================
    protected static final String TAG_MOHE_WAREDID = "TicketId";
    protected static final String TAG_MOHE_DATE = "CrDate";
    protected static final String TAG_MOHE_GROUP_NAME = "CurrentDeptNameArabic";
    protected static final String TAG_MOHE_STATUS = "TicketStatusNameArabic";
    protected static final String TAG_MOHE_STATUS_ID = "TicketStatus";
    protected static final String TAG_MOHE_SUBJECT = "TicketTitel";
    protected static final String TAG_MOHE_TAWASOULID = "TicketId";
    protected static final String TAG_DEPARTMENT = "Department";
    protected static final String TAG_REQUEST_STATUS_DESC = "RequestTypeParentDescArabic";
    protected static final String TAG_TWASUL_SAVE_TYPE = "TwasulSaveType";
    protected static final String TAG_TWASUL_REJECT_RESONS = "TwasulRejectResons";
    protected static final String TAG_HIJRI_CREATED_DATE = "HijriCreatedDate";
    protected static final String TAG_REJECTION_RESONS = "RejectionResons";
    protected static final String TAG_REQUEST_MAIN_TYPE = "ServiceId";
    protected static final String TAG_SERVICE_NAME_ARABIC = "ServiceNameArabic";
    protected static final String TAG_SECTOR_TYPE = "Sector";
    protected static final String TAG_LAST_ACTION_DATE = "DateRequestTransactionComment";
    protected static final String TAG_LAST_ACTION_COMMENT = "RequestTransactionComment";
    protected static final String TAG_LAST_ACTION_DEPT_NAME =
            "LastActionDepartmentName";
    protected static final String TAG_LAST_ACTION_FILE_NAME = "LastActionFileName";
    protected static final String TAG_USER_EVALUATION = "IsEvaluated";
    protected static final String TAG_REQUEST_TRANSACTION_SHOW_ATTACHMENT =
            "RequestTransactionShowAttachment";
    protected static final String TAG_REQUEST_IS_TICKET_DATE_EXPIRED =
            "IsTicketDateExpired";
    // ========================================================================
    // MEMBERS
    // ========================================================================

    private String waredId;
    private String sender;
    private String date;
    private String status;
    /**
     * Raw integer from "TicketStatus"; optInt makes it 0 when the key is missing or not numeric.
     */
    private int statusID;
    private String subject;
    private String TawasulId;
    private String department;
    private String requestStatusDesc;
    private String twasulSaveType;
    private String twasulRejectResons;
    private String hijriCreatedDate;
    private String rejectionResons;
    /**
     * Raw integer from "ServiceId", 0 when absent; only values above 0 are mapped to a main-type
     * enum.
     */
    private int requestMainType;
    private String serviceNameArabic;
    /**
     * Raw integer from "Sector"; it has no accessor and is kept so the Parcel can carry the sector
     * and rebuild sectorType from it.
     */
    private int sectorTypeId;
    private String lastActionDate;
    private String lastActionDeptName;
    private String lastActionComment;
    private String lastActionFileName;
    private boolean userEvaluation;
    private String rejectedSol;
    private String rejectedSolTime;
    /**
     * 0 when the JSON has no "RequestTransactionShowAttachment" key.
     */
    private int requestTransactionShowAttachment;
    /**
     * Kept as the raw string; null when the key is absent or holds null.
     */
    private String isTicketDateExpired;

    public CommunicationType.CommunicationTypeHiEducation getHeRequestMainType() {
        return heRequestMainType;
    }

    public void setHeRequestMainType(CommunicationType.CommunicationTypeHiEducation heRequestMainType) {
        this.heRequestMainType = heRequestMainType;
    }

    public String getTawasoulId() {
        return TawasulId;
    }

    public void setTawasoulId(String tawasoulId) {
        TawasulId = tawasoulId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // ========================================================================
    // ACCESSORS
    // ========================================================================

    public String getWaredId() {
        return waredId;
    }

    public String getSender() {
        return sender;
    }

    public String getDate() {
        return date;
    }

    public void setWaredId(String waredId) {
        this.waredId = waredId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLastActionDate() {
        return lastActionDate;
    }

    public void setLastActionDate(String lastActionDate) {
        this.lastActionDate = lastActionDate;
    }

    public String getLastActionDeptName() {
        return lastActionDeptName;
    }

    public void setLastActionDeptName(String lastActionDeptName) {
        this.lastActionDeptName = lastActionDeptName;
    }

    public String getLastActionComment() {
        return lastActionComment;
    }

    public void setLastActionComment(String lastActionComment) {
        this.lastActionComment = lastActionComment;
    }

    public String getLastActionFileName() {
        return lastActionFileName;
    }

    public void setLastActionFileName(String lastActionFileName) {
        this.lastActionFileName = lastActionFileName;
    }

    public boolean isUserEvaluation() {
        return userEvaluation;
    }

    public void setUserEvaluation(boolean userEvaluation) {
        this.userEvaluation = userEvaluation;
    }

    public int getRequestMainType() {
        return requestMainType;
    }

    public void setRequestMainType(int requestMainType) {
        this.requestMainType = requestMainType;
    }

    // ========================================================================
    // PARSER
    // ========================================================================
    @Override
    public void fromJSON(JSONObject json) {
        // Values read with optString become an empty string, and those read with optInt become 0,
        // when their key is missing; the JsonUtils.getString reads follow that helper's own rules.
        setDate(JsonUtils.getString(TAG_MOHE_DATE, json));
        setWaredId(json.optString(TAG_MOHE_WAREDID));
        setSender(JsonUtils.getString(TAG_MOHE_GROUP_NAME, json));
        setStatus(JsonUtils.getString(TAG_MOHE_STATUS, json));

        // statusID must be set before the next line, which reads it back through getStatusID to
        // pick myRequestStatus.
        setStatusID(json.optInt(TAG_MOHE_STATUS_ID));
        setMyRequestStatus(TawasulRequestStatus.fromInteger(getStatusID()));
        setSubject(JsonUtils.getString(TAG_MOHE_SUBJECT, json));
        setTawasoulId(JsonUtils.getString(TAG_MOHE_TAWASOULID, json));
        setDepartment(JsonUtils.getString(TAG_DEPARTMENT, json));
        setRequestStatusDesc(JsonUtils.getString(TAG_REQUEST_STATUS_DESC, json));
        setTwasulSaveType(JsonUtils.getString(TAG_TWASUL_SAVE_TYPE, json));
        setTwasulRejectResons(
                JsonUtils.getString(TAG_TWASUL_REJECT_RESONS, json));
        setHijriCreatedDate(JsonUtils.getString(TAG_HIJRI_CREATED_DATE, json));
        setRejectionResons(JsonUtils.getString(TAG_REJECTION_RESONS, json));
        setVisitDetailsTicketSerial(
                JsonUtils.getString("VisitDetailsTicketSerial", json));
        setVisitTicketId(JsonUtils.getString("VisitTicketId", json));


        // setSectorType has to run before the main-type branch below, which compares getSectorType
        // with HIGHER_EDUCATION.
        sectorTypeId = json.optInt(TAG_SECTOR_TYPE);
        setSectorType(CommunicationSectorType.fromInteger(sectorTypeId));

        requestMainType = json.optInt(TAG_REQUEST_MAIN_TYPE);

        // Only a positive ServiceId is mapped. Example: a Sector that maps to HIGHER_EDUCATION
        // with ServiceId 3 fills heRequestMainType, any other sector with ServiceId 3 fills
        // geRequestMainType, and ServiceId 0 fills neither.
        if (requestMainType>0){
            if (getSectorType()==CommunicationSectorType.HIGHER_EDUCATION) {
                setHeRequestMainType(CommunicationType.CommunicationTypeHiEducation.fromInteger(requestMainType));
            }else {
                setGERequestMainType(CommunicationType.CommunicationTypeGeEducation.fromInteger(requestMainType));
            }
        }
        setServiceNameArabic(json.optString(TAG_SERVICE_NAME_ARABIC));

        setLastActionDate(json.optString(TAG_LAST_ACTION_DATE));
        setLastActionComment(json.optString(TAG_LAST_ACTION_COMMENT));

        setLastActionDeptName(json.optString(TAG_LAST_ACTION_DEPT_NAME));
        setLastActionFileName(json.optString(TAG_LAST_ACTION_FILE_NAME));

        if (json.optString(TAG_USER_EVALUATION).equals("1")) {
            setUserEvaluation(false);
        } else {
            setUserEvaluation(true);
        }
        setRejectedSol(json.optString("UserObjectionComment"));
        setRejectedSolTime(json.optString("UserObjectionCommentDate"));
        // A present key is read with optInt, so a non-numeric value still gives 0, the same as a
        // missing key.
        if (json.has(TAG_REQUEST_TRANSACTION_SHOW_ATTACHMENT)){
            setRequestTransactionShowAttachment(json.optInt(TAG_REQUEST_TRANSACTION_SHOW_ATTACHMENT));
        }
        else {
            setRequestTransactionShowAttachment(0);
        }
        // optString returns a JSON null as the text "null", so a JSON null, the literal string
        // "null" and a missing key all store null here.
        if (json.has(TAG_REQUEST_IS_TICKET_DATE_EXPIRED) && !json.optString(TAG_REQUEST_IS_TICKET_DATE_EXPIRED).equals("null")) {
            setIsTicketDateExpired(json.optString(TAG_REQUEST_IS_TICKET_DATE_EXPIRED));
        } else {
            setIsTicketDateExpired(null);
        }
    }

    /**
     * Parses the text into a JSONObject and hands it to fromJSON(JSONObject).
     */
    @Override
    public void fromJSON(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            fromJSON(jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    public String getDepartment() {
        return department;
    }

    public String getRequestStatusDesc() {
        return requestStatusDesc;
    }

    public String getTwasulRejectResons() {
        return twasulRejectResons;
    }

    public String getHijriCreatedDate() {
        return hijriCreatedDate;
    }

    public String getRejectionResons() {
        return rejectionResons;
    }

    public CommunicationType.CommunicationTypeGeEducation getGERequestMainType() {
        return geRequestMainType;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setRequestStatusDesc(String requestStatusDesc) {
        this.requestStatusDesc = requestStatusDesc;
    }

    public void setTwasulSaveType(String twasulSaveType) {
        this.twasulSaveType = twasulSaveType;
    }

    public void setTwasulRejectResons(String twasulRejectResons) {
        this.twasulRejectResons = twasulRejectResons;
    }

    public void setHijriCreatedDate(String hijriCreatedDate) {
        this.hijriCreatedDate = hijriCreatedDate;
    }

    public void setRejectionResons(String rejectionResons) {
        this.rejectionResons = rejectionResons;
    }

    public void setGERequestMainType(CommunicationType.CommunicationTypeGeEducation geRequestMainType) {
        this.geRequestMainType = geRequestMainType;
    }

    public CommunicationSectorType getSectorType() {
        return sectorType;
    }

    public void setSectorType(CommunicationSectorType sectorType) {
        this.sectorType = sectorType;
    }

    public TawasulRequestStatus getMyRequestStatus() {
        return myRequestStatus;
    }

    public void setMyRequestStatus(TawasulRequestStatus myRequestStatus) {
        this.myRequestStatus = myRequestStatus;
    }

    public int getStatusID() {
        return statusID;
    }

    public void setStatusID(int statusID) {
        this.statusID = statusID;
    }

    /**
     * PARCELING PART
    * */

    public RequestItem() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; adding, removing or moving a
     * field in one method without the other shifts every later read. The enum fields are not
     * parceled and are rebuilt here from statusID, sectorTypeId and requestMainType.
     */
    protected RequestItem(Parcel in) {
        waredId = in.readString();
        sender = in.readString();
        date = in.readString();
        status = in.readString();
        statusID = in.readInt();
        subject = in.readString();
        TawasulId = in.readString();
        department = in.readString();
        requestStatusDesc = in.readString();
        twasulSaveType = in.readString();
        twasulRejectResons = in.readString();
        hijriCreatedDate = in.readString();
        rejectionResons = in.readString();
        requestMainType = in.readInt();
        sectorTypeId = in.readInt();
        lastActionDate = in.readString();
        lastActionDeptName = in.readString();
        lastActionComment = in.readString();
        lastActionFileName = in.readString();
        VisitDetailsTicketSerial = in.readString();
        VisitTicketId = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        userEvaluation = in.readByte() != 0;

        rejectedSol = in.readString();
        rejectedSolTime = in.readString();
        // Must come before the main-type branch below, which depends on getSectorType.
        setSectorType(CommunicationSectorType.fromInteger(sectorTypeId));
        // Read between rejectedSolTime and isTicketDateExpired, the same position writeToParcel
        // gives it.
        setRequestTransactionShowAttachment(in.readInt());
        isTicketDateExpired = in.readString();
        serviceNameArabic = in.readString();
        // As in fromJSON, only HIGHER_EDUCATION fills the higher-education type. Any other sector
        // fills the general-education type, and an id of 0 or less fills neither.
        if (requestMainType>0){
            if (getSectorType()==CommunicationSectorType.HIGHER_EDUCATION) {
                setHeRequestMainType(CommunicationType.CommunicationTypeHiEducation.fromInteger(requestMainType));
            }else {
                setGERequestMainType(CommunicationType.CommunicationTypeGeEducation.fromInteger(requestMainType));
            }
        }
        // Rebuilt from the parceled statusID the same way fromJSON derives it.
        setMyRequestStatus(TawasulRequestStatus.fromInteger(getStatusID()));
    }

    /**
     * 0 means the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only raw strings, ints and one byte, and the flags argument is not used; the derived
     * enum fields are left for the Parcel constructor to rebuild.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(waredId);
        dest.writeString(sender);
        dest.writeString(date);
        dest.writeString(status);
        dest.writeInt(statusID);
        dest.writeString(subject);
        dest.writeString(TawasulId);
        dest.writeString(department);
        dest.writeString(requestStatusDesc);
        dest.writeString(twasulSaveType);
        dest.writeString(twasulRejectResons);
        dest.writeString(hijriCreatedDate);
        dest.writeString(rejectionResons);
        dest.writeInt(requestMainType);
        dest.writeInt(sectorTypeId);
        dest.writeString(lastActionDate);
        dest.writeString(lastActionDeptName);
        dest.writeString(lastActionComment);
        dest.writeString(lastActionFileName);
        dest.writeString(VisitDetailsTicketSerial);
        dest.writeString(VisitTicketId);
        dest.writeByte((byte) (userEvaluation ? 1 : 0));
        dest.writeString(rejectedSol);
        dest.writeString(rejectedSolTime);
        dest.writeInt(requestTransactionShowAttachment);
        dest.writeString(isTicketDateExpired);
        dest.writeString(serviceNameArabic);
    }

    public String getRejectedSol() {
        return rejectedSol;
    }

    public void setRejectedSol(String rejectedSol) {
        this.rejectedSol = rejectedSol;
    }

    public void setRejectedSolTime(String rejectedSolTime) {
        this.rejectedSolTime = rejectedSolTime;
    }

    public String getRejectedSolTime() {
        return rejectedSolTime;
    }

    public String getServiceNameArabic() {
        return serviceNameArabic;
    }

    public void setServiceNameArabic(String serviceNameArabic) {
        this.serviceNameArabic = serviceNameArabic;
    }

    /**
     * Android uses this to rebuild RequestItem instances from a Parcel through the protected
     * constructor and to create arrays of them.
     */
    public static final Creator<RequestItem> CREATOR = new Creator<RequestItem>() {
        @Override
        public RequestItem createFromParcel(Parcel in) {
            return new RequestItem(in);
        }

        @Override
        public RequestItem[] newArray(int size) {
            return new RequestItem[size];
        }
    };


    /**
     * Returns the int flag despite the "is" prefix; it is 0 when the JSON had no such key.
     */
    public int isRequestTransactionShowAttachment() {
        return requestTransactionShowAttachment;
    }

    public void setRequestTransactionShowAttachment(int requestTransactionShowAttachment) {
        this.requestTransactionShowAttachment = requestTransactionShowAttachment;
    }

    public String getVisitDetailsTicketSerial() {
        return VisitDetailsTicketSerial;
    }

    public void setVisitDetailsTicketSerial(String visitDetailsTicketSerial) {
        VisitDetailsTicketSerial = visitDetailsTicketSerial;
    }

    public String getVisitTicketId() {
        return VisitTicketId;
    }

    public void setVisitTicketId(String visitTicketId) {
        VisitTicketId = visitTicketId;
    }

    /**
     * Returns the raw string, or null when the JSON value was missing, a JSON null or the text
     * "null".
     */
    public String IsTicketDateExpired() {
        return isTicketDateExpired;
    }

    public void setIsTicketDateExpired(String isTicketDateExpired) {
        this.isTicketDateExpired = isTicketDateExpired;
    }
}
