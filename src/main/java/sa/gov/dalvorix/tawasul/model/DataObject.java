/*
 * Collects the parts of a request being composed: sector, communication type, request type and
 * subtype, institution, office and department choices, title, body, attachments, location and
 * visit details. It is a mutable holder with no logic beyond getters and setters, apart from the
 * int-to-string conversion in setRequestID. Each field starts null, false or its declared default
 * until a setter runs. Nothing here checks that the fields agree with each other, for example that
 * the sector matches the chosen institution.
 */
package sa.gov.dalvorix.tawasul.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.model.lookmodels.requesttype.ParentRequestTypeEntity;
import sa.gov.dalvorix.tawasul.model.lookmodels.tawasuldepartment.TawasulDeptEntity;

public class DataObject {

    /**
     * A public constant; this class never assigns it to mRequesterType, which stays null until
     * setRequesterType is called.
     */
    public static final String REQUESTER_TYPE = "6";
    /**
     * Kept as text. setRequestID takes an int and converts it with String.valueOf, so 42 becomes
     * "42". The field is null until it is set.
     */
    private String requestID;
    private RequestType mReportType;
    /**
     * setAttachments stores the list by reference and getAttachments returns that same list, so a
     * change made through either is seen by every holder of it.
     */
    private ArrayList<DocumentFile> mAttachments;
    private CommunicationType mCommunicationType;
    private TawasulDepartment mEducationalInstitution;
    private TawasulDepartment mHigherEducationInstitution;
    private RequestType mRequestType;
    private RequestType mRequestSubType;
    /**
     * Read and written through getRequestSection and setRequestSection, not accessors named after
     * the field.
     */
    private CommunicationSectorType mRequestSectorType;
    private KeyValueObject mSelectedBeneficiary;
    private boolean isPersonal;
    /**
     * Starts as SwitchType.NONE rather than null, so getSwitchType returns NONE until
     * setSwitchType is called.
     */
    private SwitchType mSwitchType = SwitchType.NONE;
    public static final String HIJRI_CREATED_DATE = "00000000";
    /**
     * Stays null until setVisitDetailsSerialId is called. meetingSite below also starts null.
     */
    private String visitDetailsSerialId = null;
    private SupervisionOffice mSupervisionOffice;
    private EducationDepartment mEducationDepartment;
    private String ResidencePlace;

    private String mRequesterType;
    private String mRequestTitle;
    private String mRequestBody;

    private String mTokenValue;

    private String mDefaultPlace;

    private String mEscalated;

    /**
     * The department is held two ways, as a KeyValueObject here and as a TawasulDeptEntity below.
     * Each has its own setter, and setting one leaves the other unchanged.
     */
    private KeyValueObject mTawasulDepartment;
    private TawasulDeptEntity mTawasulDeptEntity;
    private ParentRequestTypeEntity mParentRequestTypeEntity;



    public static final String CURRENT_HIJRI_YEAR = "0000";
    /**
     * The visit flag is a string that defaults to "0", not a boolean. setIsVisitTicket accepts any
     * string without checking it.
     */
    private String isVisitTicket = "0";
    /**
     * Starts false, and setAttachments never changes it, so whoever alters the attachment list
     * must set this flag separately.
     */
    private boolean mFlagAttachedFilesModified;
    private String meetingSite = null;
    /**
     * The map point and mAddressLine are set independently; changing one does not update the
     * other.
     */
    private LatLng mLocationPoint;
    private String mAddressLine;

    /**
     * Read and written through getGESector and setGESector, while the field below is reached
     * through getConsultationType and setConsultationType.
     */
    private KeyValueObject selectedSector;
    private KeyValueObject selectedConsultationType;
    private String ticketLevelId;

    private String mIncompleteReply;


    public TawasulDeptEntity getTawasulDeptEntity() {
        return mTawasulDeptEntity;
    }

    public void setTawasulDeptEntity(TawasulDeptEntity tawasulDeptEntity) {
        this.mTawasulDeptEntity = tawasulDeptEntity;
    }

    public ParentRequestTypeEntity getParentRequestTypeEntity() {
        return mParentRequestTypeEntity;
    }

    public void setParentRequestTypeEntity(ParentRequestTypeEntity parentRequestTypeEntity) {
        this.mParentRequestTypeEntity = parentRequestTypeEntity;
    }

    public String getDefaultPlace() {
        return mDefaultPlace;
    }

    public void setDefaultPlace(String defaultPlace) {
        this.mDefaultPlace = defaultPlace;
    }

    public String getResidencePlace() {
        return ResidencePlace;
    }

    public void setResidencePlace(String residencePlace) {
        ResidencePlace = residencePlace;
    }

    /**
     * Declared after the methods but used like the other fields, through getRequesterTitle and
     * setRequesterTitle. The free-text value beside it is stored separately, and nothing links the
     * two.
     */
    private KeyValueObject mSelectedRequesterTitle;
    private String mOtherRequesterTitleValue;


    public KeyValueObject getSelectedBeneficiary() {
        return mSelectedBeneficiary;
    }

    public void setSelectedBeneficiary(KeyValueObject selectedBeneficiary) {
        this.mSelectedBeneficiary = selectedBeneficiary;
    }

    public CommunicationSectorType getRequestSection() {
        return mRequestSectorType;
    }

    public void setRequestSection(CommunicationSectorType requestSection) {
        this.mRequestSectorType = requestSection;
    }

    public CommunicationType getCommunicationType() {
        return mCommunicationType;
    }

    public void setCommunicationType(CommunicationType communicationType) {
        this.mCommunicationType = communicationType;
    }

    public EducationDepartment getEducationDepartment() {
        return mEducationDepartment;
    }

    public void setEducationDepartment(EducationDepartment educationDepartment) {
        this.mEducationDepartment = educationDepartment;
    }



    public void setHigherEducationInstitution(TawasulDepartment higherEduInstitution) {
        mEducationalInstitution = higherEduInstitution;
    }

    public SupervisionOffice getSupervisionOffice() {
        return mSupervisionOffice;
    }

    public void setSupervisionOffice(SupervisionOffice supervisionOffice) {
        this.mSupervisionOffice = supervisionOffice;
    }

    public TawasulDepartment getEducationalInstitution() {
        return mEducationalInstitution;
    }

    /**
     * Returns mRequestType. mReportType and mRequestSubType are separate RequestType fields with
     * their own accessors.
     */
    public RequestType getCommunicationRequestType() {
        return mRequestType;
    }

    public void setCommunicationRequestType(RequestType requestType) {
        this.mRequestType = requestType;
    }

    public RequestType getRequestSubType() {
        return mRequestSubType;
    }

    public void setRequestSubType(RequestType mRequestSubType) {
        this.mRequestSubType = mRequestSubType;
    }

    public String getRequestTitle() {
        return mRequestTitle;
    }

    public void setRequestTitle(String mRequestTitle) {
        this.mRequestTitle = mRequestTitle;
    }

    public String getRequestBody() {
        return mRequestBody;
    }

    public void setRequestBody(String mRequestBody) {
        this.mRequestBody = mRequestBody;
    }

    public boolean isPersonal() {
        return isPersonal;
    }

    public void setPersonal(boolean isPersonal) {
        this.isPersonal = isPersonal;
    }

    public String getEscalated() {
        return mEscalated;
    }

    public void setEscalated(String mEscalated) {
        this.mEscalated = mEscalated;
    }

    public String getRequesterType() {
        return mRequesterType;
    }

    public void setRequesterType(String mRequesterType) {
        this.mRequesterType = mRequesterType;
    }

    public String getTokenValue() {
        return mTokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.mTokenValue = tokenValue;
    }

    public ArrayList<DocumentFile> getAttachments() {
        return mAttachments;
    }

    public void setAttachments(ArrayList<DocumentFile> attachments) {
        this.mAttachments = attachments;
    }

    public RequestType getReportType() {
        return mReportType;
    }

    public void setReportType(RequestType reportType) {
        this.mReportType = reportType;
    }

    public LatLng getLocationPoint() {
        return mLocationPoint;
    }

    public void setLocationPoint(LatLng mLocationPoint) {
        this.mLocationPoint = mLocationPoint;
    }

    public String getAddressLine() {
        return mAddressLine;
    }

    public void setAddressLine(String addressLine) {
        this.mAddressLine = addressLine;
    }

    /**
     * Takes an int but stores its decimal string, so getRequestID returns a String.
     */
    public void setRequestID(int requestID) {
        this.requestID = String.valueOf(requestID);
    }

    public String getRequestID() {
        return requestID;
    }

    public KeyValueObject getGESector() {
        return this.selectedSector;
    }

    public void setGESector(KeyValueObject selectedSector) {
        this.selectedSector = selectedSector;
    }

    public KeyValueObject getConsultationType() {
        return this.selectedConsultationType;
    }

    public void setConsultationType(KeyValueObject selectedConsultationType) {
        this.selectedConsultationType = selectedConsultationType;
    }

    public KeyValueObject getRequesterTitle() {
        return mSelectedRequesterTitle;
    }

    public SwitchType getSwitchType() {
        return mSwitchType;
    }

    public void setSwitchType(SwitchType type) {
        this.mSwitchType = type;
    }

    public void setRequesterTitle(KeyValueObject selectedRequesterTitle) {
        mSelectedRequesterTitle = selectedRequesterTitle;
    }

    public String getOtherRequesterTitleValue() {
        return mOtherRequesterTitleValue;
    }

    public void setOtherRequesterTitleValue(String mOtherRequesterTitleValue) {
        this.mOtherRequesterTitleValue = mOtherRequesterTitleValue;
    }

    public String getTicketLevelId() {
        return ticketLevelId;
    }

    public void setTicketLevelId(String ticketLevelId) {
        this.ticketLevelId = ticketLevelId;
    }

    public KeyValueObject getTawasulDepartment() {
        return mTawasulDepartment;
    }

    public void setTawasulDepartment(KeyValueObject mTawasulDept) {
        this.mTawasulDepartment = mTawasulDept;
    }

    public String getIsVisitTicket() {
        return isVisitTicket;
    }

    public void setIsVisitTicket(String isVisitTicket) {
        this.isVisitTicket = isVisitTicket;
    }

    public String getVisitDetailsSerialId() {
        return visitDetailsSerialId;
    }

    public void setVisitDetailsSerialId(String visitDetailsSerialId) {
        this.visitDetailsSerialId = visitDetailsSerialId;
    }

    /**
     * Holds whatever string was last set and is null until then.
     */
    public String getIncompleteReply() {
        return mIncompleteReply;
    }

    public void setIncompleteReply(String incompleteReply) {
        this.mIncompleteReply = incompleteReply;
    }

    /**
     * The caller manages this flag; see the field's default and its relation to setAttachments.
     */
    public boolean isFlagAttachedFilesModified() {
        return mFlagAttachedFilesModified;
    }

    public void setFlagAttachedFilesModified(boolean mFlagAttachedFilesModified) {
        this.mFlagAttachedFilesModified = mFlagAttachedFilesModified;
    }

    public String getMeetingSite() {
        return meetingSite;
    }

    public void setMeetingSite(String meetingSite) {
        this.meetingSite = meetingSite;
    }

}
