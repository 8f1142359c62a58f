/*
 * Holds the parameters of one outgoing request as a Gson-mapped object, whose fields are written
 * under the JSON keys named in their @SerializedName annotations rather than under the Java field
 * names. Instances are built only through the nested Builder. Callers chain its setters, each of
 * which stores one value and returns the same Builder, and then call create(). create() hands the
 * Builder to the private constructor, which copies all 44 values across through the outer setters.
 * The outer setters stay public, so a built object can still be changed afterwards. Unset String
 * and Integer fields stay null, while the int and long fields default to 0.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestBuilder {

    /**
     * Written under key "z" and filled from Builder.setDeviceID; it is independent of ztDeviceId,
     * which goes under "zt".
     */
    @Expose
    @SerializedName("z")
    private String deviceID;

    /**
     * Written under key "o"; the Builder fills it through setToeknKey, whose value travels via the
     * Builder's TokenKey field.
     */
    @Expose
    @SerializedName("o")
    private String tokenKey;
    /**
     * The key "DeptTypeId" does not match the field name, so searching request JSON for
     * "departmentId" finds nothing.
     */
    @Expose
    @SerializedName("DeptTypeId")
    private String departmentId;
    @Expose
    @SerializedName("SectorTypeID")
    private String newSectorType;
    @Expose
    @SerializedName("NewMainType")
    private String newMainType;
    @Expose
    @SerializedName("NewDepartmentId")
    private String newDepartmentId;
    @Expose
    @SerializedName("SupercenterId")
    private String supercenterId;
    @Expose
    @SerializedName("TicketMainTypeId")
    private String ticketMainTypeId;
    /**
     * Gson keys are case-sensitive, so "TicketId" here and "ticketId" on ticketIdS below are two
     * separate entries, and both appear in the JSON when both are set.
     */
    @Expose
    @SerializedName("TicketId")
    private String ticketId;
    /**
     * Filled from Builder.setTicketIds and written under the lower-case key "ticketId".
     */
    @Expose
    @SerializedName("ticketId")
    private String ticketIdS;
    /**
     * Written under key "a"; the next field goes under "ab".
     */
    @Expose
    @SerializedName("a")
    private String aServiceName;
    @Expose
    @SerializedName("ab")
    private String abServicePassWord;
    @Expose
    @SerializedName("TicketLevel")
    private String ticketLevel;
    @Expose
    @SerializedName("searchType")
    private String searchType;
    @Expose
    @SerializedName("TicketTypeId")
    private String ticketType;
    @Expose
    @SerializedName("SectorId")
    private String sectorId;

    @Expose
    @SerializedName("TicketLevelId")
    private String ticketLevelId;

    @Expose
    @SerializedName("MainSectorId")
    private String mainSectorId;

    @Expose
    @SerializedName("OrganizationId")
    private String organizationId;

    /**
     * Three department-code values exist side by side: this String under "DeptCode",
     * DepartmentCode under "DepartmentCode", and the int DEPT_CODE under "p_DEPT_CODE". Each is
     * set and serialized independently.
     */
    @Expose
    @SerializedName("DeptCode")
    private String deptCode;

    @Expose
    @SerializedName("SchoolTicketTypeId")
    private String schoolTicketTypeId;

    @Expose
    @SerializedName("ServiceId")
    private String serviceId;

    @Expose
    @SerializedName("ServiceTypeId")
    private String serviceTypeId;

    /**
     * Written under "sectorType", which is a different key from "SectorTypeID", used by
     * newSectorType above.
     */
    @Expose
    @SerializedName("sectorType")
    private String sectorTypeId;

    @Expose
    @SerializedName("parentRequestTypeId")
    private String parentRequestTypeId;

    @Expose
    @SerializedName("zt")
    private String ztDeviceId;

    @Expose
    @SerializedName("DepartmentCode")
    private String DepartmentCode;

    @Expose
    @SerializedName("StageCode")
    private String StageCode;

    /**
     * The key is lower-case "statusId" although the field starts with a capital letter.
     */
    @Expose
    @SerializedName("statusId")
    private String StatusId;

    @Expose
    @SerializedName("RequestId")
    private String RequestId;

    @Expose
    @SerializedName("nationalId")
    private String nationalId;

    /**
     * Only the annotation decides the key spelling, so editing it changes the JSON, while renaming
     * the field does not.
     */
    @Expose
    @SerializedName("attachemnetName")
    private String attachmentName;

    /**
     * Declared as Integer rather than int, so it can stay null. Under Gson's default settings a
     * null field is left out of the JSON entirely instead of being sent as 0.
     */
    @Expose
    @SerializedName("startBand")
    private Integer startBand;

    @Expose
    @SerializedName("rowCount")
    private Integer rowCount;

    /**
     * A long written under "requestmainType". It is independent of the int REQUEST_MAIN_TYPE,
     * which goes under "p_REQUEST_MAIN_TYPE", and it holds 0 when the Builder never sets it.
     */
    @Expose
    @SerializedName("requestmainType")
    private long requestmainType;

    /**
     * This and the other int fields cannot be null, so each of their "p_" keys is always present
     * in the JSON, carrying 0 when the Builder left it unset.
     */
    @Expose
    @SerializedName("p_EDU_TYPE")
    private int EDU_TYPE;

    @Expose
    @SerializedName("p_REQUESTER_TITLE_CODE")
    private int REQUESTER_TITLE_CODE;

    @Expose
    @SerializedName("p_REQUEST_MAIN_TYPE")
    private int REQUEST_MAIN_TYPE;

    @Expose
    @SerializedName("p_REQUEST_TYPE_CLASSIFICATION_ID")
    private int REQUEST_TYPE_CLASSIFICATION_ID;

    @Expose
    @SerializedName("requestTitleCode")
    private String requestTitleCode;

    @Expose
    @SerializedName("p_DEPT_CODE")
    private int DEPT_CODE;
    /**
     * Unlike DEPT_CODE, this is a String, so it is omitted from default Gson output when unset.
     */
    @Expose
    @SerializedName("p_REGION_CODE")
    private String REGION_CODE;
    @Expose
    @SerializedName("p_REQUEST_TYPE_PARENT_ID")
    private String REQUEST_TYPE_PARENT_ID;

    @Expose
    @SerializedName("userType")
    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Returns 0, not null, when the Builder never set the value.
     */
    public int getEDU_TYPE() {
        return EDU_TYPE;
    }

    public void setEDU_TYPE(int EDU_TYPE) {
        this.EDU_TYPE = EDU_TYPE;
    }

    public int getREQUESTER_TITLE_CODE() {
        return REQUESTER_TITLE_CODE;
    }

    public void setREQUESTER_TITLE_CODE(int REQUESTER_TITLE_CODE) {
        this.REQUESTER_TITLE_CODE = REQUESTER_TITLE_CODE;
    }

    public int getREQUEST_MAIN_TYPE() {
        return REQUEST_MAIN_TYPE;
    }

    public void setREQUEST_MAIN_TYPE(int REQUEST_MAIN_TYPE) {
        this.REQUEST_MAIN_TYPE = REQUEST_MAIN_TYPE;
    }

    public int getREQUEST_TYPE_CLASSIFICATION_ID() {
        return REQUEST_TYPE_CLASSIFICATION_ID;
    }

    public void setREQUEST_TYPE_CLASSIFICATION_ID(int REQUEST_TYPE_CLASSIFICATION_ID) {
        this.REQUEST_TYPE_CLASSIFICATION_ID = REQUEST_TYPE_CLASSIFICATION_ID;
    }

    public String getRequestTitleCode() {
        return requestTitleCode;
    }

    public void setRequestTitleCode(String requestTitleCode) {
        this.requestTitleCode = requestTitleCode;
    }

    public int getDEPT_CODE() {
        return DEPT_CODE;
    }

    public void setDEPT_CODE(int DEPT_CODE) {
        this.DEPT_CODE = DEPT_CODE;
    }

    public String getREGION_CODE() {
        return REGION_CODE;
    }

    public void setREGION_CODE(String REGION_CODE) {
        this.REGION_CODE = REGION_CODE;
    }

    public String getREQUEST_TYPE_PARENT_ID() {
        return REQUEST_TYPE_PARENT_ID;
    }

    public void setREQUEST_TYPE_PARENT_ID(String REQUEST_TYPE_PARENT_ID) {
        this.REQUEST_TYPE_PARENT_ID = REQUEST_TYPE_PARENT_ID;
    }

    public long getRequestmainType() {
        return requestmainType;
    }

    public void setRequestmainType(long requestmainType) {
        this.requestmainType = requestmainType;
    }

    /**
     * May return null. Assigning the result straight to an int unboxes it and throws
     * NullPointerException when the Builder never called setStartBand.
     */
    public Integer getStartBand() {
        return startBand;
    }

    public void setStartBand(Integer startBand) {
        this.startBand = startBand;
    }

    public Integer getRowCount() {
        return rowCount;
    }

    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    /**
     * The field is capitalized while the key is "statusId"; the setter below assigns without
     * "this." because the parameter's case differs from the field's.
     */
    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * This setter and the six below (ticketLevelId, organizationId, deptCode, sectorId, serviceId,
     * schoolTicketTypeId) have no matching getters in this class. Gson still serializes those
     * fields because it reads them reflectively.
     */
    public void setMainSectorId(String mainSectorId) {
        this.mainSectorId = mainSectorId;
    }

    public void setTicketLevelId(String ticketLevelId) {
        this.ticketLevelId = ticketLevelId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setSectorId(String sectorId) {
        this.sectorId = sectorId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSchoolTicketTypeId(String schoolTicketTypeId) {
        this.schoolTicketTypeId = schoolTicketTypeId;
    }

    /**
     * Holds the value given to Builder.setZtDeivce and is written under key "zt".
     */
    public String getZtDeviceId() {
        return ztDeviceId;
    }

    public void setZtDeviceId(String ztDeviceId) {
        this.ztDeviceId = ztDeviceId;
    }

    public String getTicketLevel() {
        return ticketLevel;
    }

    public void setTicketLevel(String ticketLevel) {
        this.ticketLevel = ticketLevel;
    }

    public String getSupercenterId() {
        return supercenterId;
    }

    public void setSupercenterId(String supercenterId) {
        this.supercenterId = supercenterId;
    }

    /**
     * The lower-case "a" after "get" follows the field name aServiceName, and the Builder uses the
     * same spelling in setaServiceName.
     */
    public String getaServiceName() {
        return aServiceName;
    }

    public void setaServiceName(String aServiceName) {
        this.aServiceName = aServiceName;
    }

    public String getAbServicePassWord() {
        return abServicePassWord;
    }

    public void setAbServicePassWord(String abServicePassWord) {
        this.abServicePassWord = abServicePassWord;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getTicketMainTypeId() {
        return ticketMainTypeId;
    }

    public void setTicketMainTypeId(String ticketMainTypeId) {
        this.ticketMainTypeId = ticketMainTypeId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * Returns the value sent under lower-case "ticketId", not the one sent under "TicketId" from
     * getTicketId.
     */
    public String getTicketIdS() {
        return ticketIdS;
    }

    public void setTicketIdS(String ticketIdS) {
        this.ticketIdS = ticketIdS;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getNewSectorType() {
        return newSectorType;
    }

    public void setNewSectorType(String newSectorType) {
        this.newSectorType = newSectorType;
    }

    public String getNewMainType() {
        return newMainType;
    }

    public void setNewMainType(String newMainType) {
        this.newMainType = newMainType;
    }

    public String getNewDepartmentId() {
        return newDepartmentId;
    }

    public void setNewDepartmentId(String newDepartmentId) {
        this.newDepartmentId = newDepartmentId;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getSectorTypeId() {
        return sectorTypeId;
    }

    public void setSectorTypeId(String sectorTypeId) {
        this.sectorTypeId = sectorTypeId;
    }

    public String getParentRequestTypeId() {
        return parentRequestTypeId;
    }

    public void setParentRequestTypeId(String parentRequestTypeId) {
        this.parentRequestTypeId = parentRequestTypeId;
    }

    /**
     * Reads the "DepartmentCode" entry only; the "DeptCode" and "p_DEPT_CODE" values live in other
     * fields.
     */
    public String getDepartmentCode() {
        return DepartmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        DepartmentCode = departmentCode;
    }

    public String getStageCode() {
        return StageCode;
    }

    public void setStageCode(String stageCode) {
        StageCode = stageCode;
    }

    /**
     * Private, so within this file only Builder.create() constructs instances. Each line copies
     * one Builder field through the matching outer setter. The setters do not depend on one
     * another, so the order has no effect. A field added later needs a Builder field, a Builder
     * setter and a line here; otherwise it keeps its null or 0 default in every built object.
     */
    private RequestBuilder(Builder builder) {
        // The Builder field is spelled ztDeivce, and it lands in ztDeviceId.
        setZtDeviceId(builder.ztDeivce);
        setDeviceID(builder.deviceID);
        setaServiceName(builder.aServiceName);
        setAbServicePassWord(builder.abServicePassWord);
        setTicketMainTypeId(builder.ticketMainTypeId);
        setTicketId(builder.ticketId);
        // The Builder's ticketIds feeds ticketIdS, which is serialized as "ticketId".
        setTicketIdS(builder.ticketIds);
        setSearchType(builder.searchType);
        setDepartmentId(builder.departmentId);
        setNewSectorType(builder.newSectorType);
        setNewMainType(builder.newMainType);
        setNewDepartmentId(builder.newDepartmentId);
        setTicketType(builder.ticketType);
        setSupercenterId(builder.supercenterId);
        setTicketLevel(builder.ticketLevel);
        setMainSectorId(builder.mainSectorId);
        setSchoolTicketTypeId(builder.schoolTicketTypeId);
        setSectorId(builder.sectorId);
        setTicketLevelId(builder.ticketLevelId);
        setOrganizationId(builder.organizationId);
        setDeptCode(builder.deptCode);
        setServiceId(builder.serviceId);
        setServiceTypeId(builder.serviceTypeId);
        setSectorTypeId(builder.sectorTypeId);
        setParentRequestTypeId(builder.parentRequestTypeId);
        setStageCode(builder.StageCode);
        setDepartmentCode(builder.DepartmentCode);
        // TokenKey in the Builder becomes tokenKey here, written under key "o".
        setTokenKey(builder.TokenKey);
        setStatusId(builder.statusId);
        setRequestId(builder.requestId);
        setNationalId(builder.nationalId);
        setAttachmentName(builder.attachmentName);
        // Copies the boxed value as is, so a null in the Builder stays null here.
        setStartBand(builder.startBand);
        setRowCount(builder.rowCount);
        // A long, copied from the value given to Builder.setRequestMainType.
        setRequestmainType(builder.requestmainType);
        // Copies the primitive values for the five int "p_" keys starting here; each is 0 if the
        // Builder never set it.
        setEDU_TYPE(builder.EDU_TYPE);
        setREQUESTER_TITLE_CODE(builder.REQUESTER_TITLE_CODE);
        setREQUEST_MAIN_TYPE(builder.REQUEST_MAIN_TYPE);
        setREQUEST_TYPE_CLASSIFICATION_ID(builder.REQUEST_TYPE_CLASSIFICATION_ID);
        setRequestTitleCode(builder.requestTitleCode);
        setDEPT_CODE(builder.DEPT_CODE);
        setREGION_CODE(builder.REGION_CODE);
        setREQUEST_TYPE_PARENT_ID(builder.REQUEST_TYPE_PARENT_ID);
        setUserType(builder.userType);
    }

    /**
     * Collects values in its own fields, which use the outer field names except for ztDeivce,
     * ticketIds and TokenKey. Nothing is validated, so any field may be left null or 0. The
     * Builder stays usable after create() and can produce further objects.
     */
    public static class Builder {
        private String deviceID;
        /**
         * Set by setZtDeivce and copied into the outer ztDeviceId.
         */
        private String ztDeivce;
        private String sectorTypeId;
        private String parentRequestTypeId;
        private String aServiceName;
        private String abServicePassWord;
        private String supercenterId;
        private String ticketLevelId;
        private String mainSectorId;
        private String deptCode;
        private String schoolTicketTypeId;
        private String serviceId;
        private String serviceTypeId;
        private String organizationId;
        private String departmentId;
        private String newSectorType;
        private String newMainType;
        private String newDepartmentId;
        private String ticketType;
        private String ticketMainTypeId;
        private String ticketId;
        private String ticketIds;
        private String searchType;
        private String ticketLevel;
        private String sectorId;
        private String DepartmentCode;
        private String StageCode;
        private String statusId;
        private String requestId;
        private String nationalId;
        /**
         * startBand and rowCount start as null, while requestmainType below starts as 0.
         */
        private Integer startBand;
        private Integer rowCount;
        private long requestmainType;
        private String attachmentName;
        /**
         * The int fields default to 0 here, and that 0 is copied out and serialized unless a
         * setter runs.
         */
        private int EDU_TYPE;
        private int REQUESTER_TITLE_CODE;
        private int REQUEST_MAIN_TYPE;
        private int REQUEST_TYPE_CLASSIFICATION_ID;
        private String requestTitleCode;
        private int DEPT_CODE;
        private String REGION_CODE;
        private String REQUEST_TYPE_PARENT_ID;

        private String userType;

        /**
         * Every Builder setter follows this shape: it stores the argument and returns this so
         * calls can be chained. Calling the same setter twice keeps only the last value.
         */
        public Builder setUserType(String userType) {
            this.userType = userType;
            return this;
        }

        public Builder setEDU_TYPE(int EDU_TYPE) {
            this.EDU_TYPE = EDU_TYPE;
            return this;
        }

        public Builder setREQUESTER_TITLE_CODE(int REQUESTER_TITLE_CODE) {
            this.REQUESTER_TITLE_CODE = REQUESTER_TITLE_CODE;
            return this;
        }

        public Builder setREQUEST_MAIN_TYPE(int REQUEST_MAIN_TYPE) {
            this.REQUEST_MAIN_TYPE = REQUEST_MAIN_TYPE;
            return this;
        }

        public Builder setREQUEST_TYPE_CLASSIFICATION_ID(int REQUEST_TYPE_CLASSIFICATION_ID) {
            this.REQUEST_TYPE_CLASSIFICATION_ID = REQUEST_TYPE_CLASSIFICATION_ID;
            return this;
        }

        /**
         * Lower-case "r" after "set", unlike the outer setRequestTitleCode; it fills the field
         * written under "requestTitleCode".
         */
        public Builder setrequestTitleCode(String requestTitleCode) {
            this.requestTitleCode = requestTitleCode;
            return this;
        }

        public Builder setDEPT_CODE(int DEPT_CODE) {
            this.DEPT_CODE = DEPT_CODE;
            return this;
        }

        public Builder setREGION_CODE(String REGION_CODE) {
            this.REGION_CODE = REGION_CODE;
            return this;
        }

        public Builder setREQUEST_TYPE_PARENT_ID(String REQUEST_TYPE_PARENT_ID) {
            this.REQUEST_TYPE_PARENT_ID = REQUEST_TYPE_PARENT_ID;
            return this;
        }

        public Builder setStartBand(Integer startBand) {
            this.startBand = startBand;
            return this;
        }

        public Builder setRowCount(Integer rowCount) {
            this.rowCount = rowCount;
            return this;
        }

        /**
         * Stores into requestmainType, the long field serialized as "requestmainType".
         * setREQUEST_MAIN_TYPE fills a separate int field.
         */
        public Builder setRequestMainType(long requestMainType) {
            this.requestmainType = requestMainType;
            return this;
        }

        public Builder setAttachmentName(String attachmentName) {
            this.attachmentName = attachmentName;
            return this;
        }

        public Builder setStatusId(String statusId) {
            this.statusId = statusId;
            return this;
        }

        public Builder setNationalId(String nationalId) {
            this.nationalId = nationalId;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * Stores into TokenKey, which is declared just below; Java lets a method use a field
         * declared later in the same class.
         */
        public Builder setToeknKey(String tokenKey) {
            this.TokenKey = tokenKey;
            return this;
        }

        /**
         * The position among the methods has no effect; the field is copied into the outer
         * tokenKey by the constructor.
         */
        private String TokenKey;

        public Builder setDepartmentCode(String departmentCode) {
            this.DepartmentCode = departmentCode;
            return this;
        }

        public Builder setStageCode(String stageCode) {
            this.StageCode = stageCode;
            return this;
        }

        public Builder setSectorTypeId(String sectorTypeId) {
            this.sectorTypeId = sectorTypeId;
            return this;
        }

        public Builder setParentRequestTypeId(String parentRequestTypeId) {
            this.parentRequestTypeId = parentRequestTypeId;
            return this;
        }

        public Builder setSectorId(String sectorId) {
            this.sectorId = sectorId;
            return this;
        }

        public Builder setTicketLevelId(String ticketLevelId) {
            this.ticketLevelId = ticketLevelId;
            return this;
        }

        public Builder setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
            return this;
        }

        public Builder setDeptCode(String deptCode) {
            this.deptCode = deptCode;
            return this;
        }

        public Builder setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public Builder setMainSectorId(String mainSectorId) {
            this.mainSectorId = mainSectorId;
            return this;
        }

        public Builder setSchoolTicketTypeId(String schoolTicketTypeId) {
            this.schoolTicketTypeId = schoolTicketTypeId;
            return this;
        }

        /**
         * The argument ends up in the outer ztDeviceId under key "zt". It is unrelated to
         * setDeviceID, which feeds key "z".
         */
        public Builder setZtDeivce(String deivceID) {
            this.ztDeivce = deivceID;
            return this;
        }

        public Builder setTicketLevel(String ticketLevel) {
            this.ticketLevel = ticketLevel;
            return this;
        }

        public Builder setSupercenterId(String supercenterId) {
            this.supercenterId = supercenterId;
            return this;
        }

        public Builder setaServiceName(String aServiceName) {
            this.aServiceName = aServiceName;
            return this;
        }

        /**
         * Stores the string exactly as given; nothing in this class transforms it before it is
         * serialized under "ab".
         */
        public Builder setAbServicePassWord(String abServicePassWord) {
            this.abServicePassWord = abServicePassWord;
            return this;
        }

        /**
         * Feeds the outer deviceID, serialized under key "z".
         */
        public Builder setDeviceID(String deviceID) {
            this.deviceID = deviceID;
            return this;
        }

        public Builder setTicketMainTypeId(String ticketMainTypeId) {
            this.ticketMainTypeId = ticketMainTypeId;
            return this;
        }

        /**
         * Feeds the upper-case "TicketId" key; setTicketIds below feeds lower-case "ticketId".
         */
        public Builder setTicketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        /**
         * The parameter is named ticketId but is stored in ticketIds, so only the "ticketId" key
         * receives it.
         */
        public Builder setTicketIds(String ticketId) {
            this.ticketIds = ticketId;
            return this;
        }

        public Builder setSearchType(String searchType) {
            this.searchType = searchType;
            return this;
        }

        public Builder setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
            return this;
        }

        public Builder setNewSectorType(String newSectorType) {
            this.newSectorType = newSectorType;
            return this;
        }

        public Builder setNewMainType(String newMainType) {
            this.newMainType = newMainType;
            return this;
        }

        public Builder setNewDepartmentId(String newDepartmentId) {
            this.newDepartmentId = newDepartmentId;
            return this;
        }

        public Builder setTicketType(String ticketType) {
            this.ticketType = ticketType;
            return this;
        }

        public Builder setServiceTypeId(String serviceTypeId) {
            this.serviceTypeId = serviceTypeId;
            return this;
        }

        /**
         * Each call builds a new object from the Builder's current values. For example, new
         * Builder().setDeviceID(d).setRowCount(20).create() serializes under default Gson settings
         * to "z" with d and "rowCount" with 20. It omits "startBand" and every unset String, and
         * it includes "requestmainType" and the five "p_" int keys, each set to 0. Changing the
         * Builder after create() does not alter objects already built, because Strings, Integers
         * and primitives are copied by value or are immutable.
         */
        public RequestBuilder create() {
            return new RequestBuilder(this);
        }
    }
}
