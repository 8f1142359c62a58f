/*
 * Exposes lookup data to screens as SingleLiveEvent objects and starts the requests behind them,
 * passing everything through a LookUpsRepository obtained once in the constructor. The methods
 * fall into two kinds. Event getters such as departmentsList() or getCategoriesList() fetch the
 * repository's current event for one lookup. Request methods build a RequestBuilder from their
 * arguments and pass it to the matching repository call. Request methods return nothing, so their
 * results can only reach callers through events the repository holds. A single failure event,
 * copied from the repository's mFailure, is exposed through getFailure().
 */
package sa.gov.dalvorix.tawasul.domain;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import sa.gov.dalvorix.tawasul.SingleLiveEvent;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.model.applicantlist.GetApplicantListResult;
import sa.gov.dalvorix.tawasul.model.appointment.GetVisitDurationForDebtMasterDetailsResult;
import sa.gov.dalvorix.tawasul.model.attachment.AttachmentResponse;
import sa.gov.dalvorix.tawasul.model.getcenterofsupervisionlist.GetCenterOfSupervisionListResult;
import sa.gov.dalvorix.tawasul.model.lookmodels.RequestBuilder;
import sa.gov.dalvorix.tawasul.model.lookmodels.beneficiaryTitle.BeneficiaryTitleResponse;
import sa.gov.dalvorix.tawasul.model.lookmodels.categories.GetCategoriesResult;
import sa.gov.dalvorix.tawasul.model.lookmodels.departmentlist.GetDepartmentsListResult;
import sa.gov.dalvorix.tawasul.model.lookmodels.departmentstypes.GetDepartmentsTypesListResult;
import sa.gov.dalvorix.tawasul.model.lookmodels.notifications.NotificationEntity;
import sa.gov.dalvorix.tawasul.model.lookmodels.requesttype.RequestTypeChildResponse;
import sa.gov.dalvorix.tawasul.model.lookmodels.requesttype.RequestTypeParentResponse;
import sa.gov.dalvorix.tawasul.model.lookmodels.tawasuldepartment.TawasulDepartmentsResponse;
import sa.gov.dalvorix.tawasul.model.lookmodels.ticketworkflow.TicketWorkflowResult;
import sa.gov.dalvorix.tawasul.model.lookmodels.typeclassification.TypeClassificationResponse;
import sa.gov.dalvorix.tawasul.model.lookmodels.typeforbeneficiary.TypeForBeneficiaryResponse;
import sa.gov.dalvorix.tawasul.model.notifications.NotifiactionsResult;
import sa.gov.dalvorix.tawasul.model.notifications.UpdateNotificationReadAllResponse;
import sa.gov.dalvorix.tawasul.model.personalvisitattachments.PersonalVisitDocumentResponse;
import sa.gov.dalvorix.tawasul.model.personalvisitdepartment.PersonalVisitDepartment;
import sa.gov.dalvorix.tawasul.model.personalvisitlist.PersonalVisitList;
import sa.gov.dalvorix.tawasul.model.personalvisitsubdepartment.PersonalVisitSubDepartment;
import sa.gov.dalvorix.tawasul.model.subservices.GetServiceTypeDetailListResult;
import sa.gov.dalvorix.tawasul.model.visitcard.GetVisitCardsResult;

public class LookUpsViewModel extends AndroidViewModel {

    /**
     * Set once in the constructor and used by every getter and request method. It is
     * package-private, so classes in this package can reach it directly.
     */
    LookUpsRepository mRepository;
    /**
     * Like the other event fields, this only remembers the object its getter last fetched. The
     * getter overwrites it on each call instead of returning a stored copy.
     */
    private SingleLiveEvent<GetCenterOfSupervisionListResult> mCenterOfSupervisionList;
    private SingleLiveEvent<GetDepartmentsListResult> mDepartmentsList, mDepartmentMeetingList;
    private SingleLiveEvent<GetApplicantListResult> mApplicantList;
    private SingleLiveEvent<GetDepartmentsTypesListResult> mServiceTypeList, mMeetingServiceTypeList, mDepartmentsType;
    private SingleLiveEvent<GetServiceTypeDetailListResult> mServiceTypeDetailList, mMeetingServiceTypeDetailList;
    /**
     * These fields share names with methods of this class. Java keeps fields and methods in
     * separate namespaces, so sectors() and offices() assign these fields, while
     * getOfficeList(RequestBuilder) is an unrelated method.
     */
    private SingleLiveEvent<GetDepartmentsListResult> getSectorTypeList, getOfficeList;
    /**
     * Holds the repository's failure event as it was when the constructor ran. If the repository
     * later replaces its mFailure, this field still refers to the earlier object.
     */
    private SingleLiveEvent<String> mFailure;
    private SingleLiveEvent<GetVisitDurationForDebtMasterDetailsResult> mAppointmentList;
    private SingleLiveEvent<GetVisitCardsResult> mGetVisitCardsRes;
    private SingleLiveEvent<NotificationEntity> mNotificationList;

    public SingleLiveEvent<GetVisitCardsResult> getGetVisitCardsRes() {
        // Reads the event from the repository again on every call, so the caller gets whatever
        // object the repository holds at that moment, not one kept here.
        mGetVisitCardsRes = mRepository.getGetVisitCardsRes();
        return mGetVisitCardsRes;
    }

    public SingleLiveEvent<NotificationEntity> getNotificationList() {
        // Returns the repository's NotificationEntity event. getNotificationItemsList below
        // returns the NotifiactionsResult event; the two come from different repository members.
        mNotificationList = mRepository.getNotificationEntity();
        return mNotificationList;
    }

    public SingleLiveEvent<NotifiactionsResult> getNotificationItemsList() {
        // Assigns a field declared further down the class, which Java allows from method bodies.
        mNotificationItemsList = mRepository.getNotificationList();
        return mNotificationItemsList;
    }

    /**
     * Only returns the event. The read-all request itself is sent by
     * getUpdateNotificationsReadAll(), whose name lacks the Response suffix.
     */
    public SingleLiveEvent<UpdateNotificationReadAllResponse> getUpdateNotificationsReadAllResponse() {
        mUpdateNotificationsReadAll = mRepository.getUpdateNotificationsReadAll();
        return mUpdateNotificationsReadAll;
    }

    public void setGetVisitCardsRes(SingleLiveEvent<GetVisitCardsResult> mGetVisitCardsRes) {
        // Replaces only this class's reference. The next getGetVisitCardsRes() call overwrites it
        // with the repository's event, so that getter never returns the value set here.
        this.mGetVisitCardsRes = mGetVisitCardsRes;
    }

    public SingleLiveEvent<GetVisitDurationForDebtMasterDetailsResult> appointmentList() {
        mAppointmentList = mRepository.getVisitDurationForDebtMasterDetailsRes();
        return mAppointmentList;
    }

    public SingleLiveEvent<GetDepartmentsTypesListResult> meetingServiceTypeList() {
        mMeetingServiceTypeList = mRepository.getMeetingServiceTypeList();
        return mMeetingServiceTypeList;
    }

    public SingleLiveEvent<GetServiceTypeDetailListResult> meetingServiceTypeDetailList() {
        mMeetingServiceTypeDetailList = mRepository.getMeetingSubServiceTypeList();
        return mMeetingServiceTypeDetailList;
    }

    public SingleLiveEvent<GetDepartmentsTypesListResult> departmentsType() {
        mDepartmentsType = mRepository.getDepartmentsTypes();
        return mDepartmentsType;
    }

    public SingleLiveEvent<GetDepartmentsListResult> sectors() {
        // sectors(), offices() and departmentsList() all return GetDepartmentsListResult events,
        // but each reads a separate repository member.
        getSectorTypeList = mRepository.getSectorsList();
        return getSectorTypeList;
    }

    public SingleLiveEvent<GetDepartmentsListResult> offices() {
        // The no-argument repository getOfficeList() returns the event. Its one-argument overload,
        // called from getOfficeList(RequestBuilder) further down, issues the request.
        getOfficeList = mRepository.getOfficeList();
        return getOfficeList;
    }

    public SingleLiveEvent<GetDepartmentsListResult> departmentsList() {
        mDepartmentsList = mRepository.getDepartmentsList();
        return mDepartmentsList;
    }

    public SingleLiveEvent<GetDepartmentsListResult> departmentMeetingList() {
        // Same result type as departmentsList(), but read from the repository's meeting-department
        // member.
        mDepartmentMeetingList = mRepository.getDepartmentMeetingList();
        return mDepartmentMeetingList;
    }

    public SingleLiveEvent<GetApplicantListResult> applicantList() {
        mApplicantList = mRepository.getApplicantList();
        return mApplicantList;
    }

    public SingleLiveEvent<GetDepartmentsTypesListResult> serviceTypeList() {
        mServiceTypeList = mRepository.getServiceTypeList();
        return mServiceTypeList;
    }

    public SingleLiveEvent<GetServiceTypeDetailListResult> serviceTypeDetailList() {
        mServiceTypeDetailList = mRepository.getServiceTypeDetailList();
        return mServiceTypeDetailList;
    }

    public SingleLiveEvent<GetCenterOfSupervisionListResult> centerOfSupervisionList() {
        mCenterOfSupervisionList = mRepository.getCenterOfSupervisionList();
        return mCenterOfSupervisionList;
    }

    public LookUpsViewModel(@NonNull Application application) {
        super(application);
        // getInstance() must return non-null, since the next line reads a field from the result.
        mRepository = LookUpsRepository.getInstance();
        mFailure = mRepository.mFailure;
    }

    public SingleLiveEvent<String> getFailure() {
        return mFailure;
    }
    public SingleLiveEvent<PersonalVisitDepartment> getPersonalVisitDepartment() {
        // Only returns the event; getWSPersonalVisitDepartment() sends the matching repository
        // request.
        mPersonalVisitDepartment=mRepository.getPersonalVisitDepartment();
        return mPersonalVisitDepartment;
    }
    public SingleLiveEvent<PersonalVisitSubDepartment> getPersonalVisitSubDepartment() {
        // A one-argument getPersonalVisitSubDepartment(String) exists further down. Without
        // arguments the method returns the event; with a department code it sends the request.
        mPersonalVisitSubDepartment=mRepository.getPersonalVisitSubDepartment();
        return mPersonalVisitSubDepartment;
    }

    public SingleLiveEvent<PersonalVisitList> getPersonalVisitList() {
        mPersonalVisitList=mRepository.getPersonalVisitList();
        return mPersonalVisitList;
    }


    /**
     * Shares the PersonalVisitList type with getPersonalVisitList() but reads a different
     * repository member.
     */
    public SingleLiveEvent<PersonalVisitList> getPersonalVisitItem() {
        mPersonalVisitItem=mRepository.getPersonalVisitItem();
        return mPersonalVisitItem;
    }

    public SingleLiveEvent<PersonalVisitDocumentResponse> getPersonalVisitDocument() {
        mPersonalVisitDocumentResponse=mRepository.getPersonalVisitDocumentResponse();
        return mPersonalVisitDocumentResponse;
    }
    public SingleLiveEvent<GetCategoriesResult> getCategoriesList() {
        mCategories=mRepository.getCategoriesList();
        return mCategories;
    }

    public SingleLiveEvent<TicketWorkflowResult> getWorkflowTicketList() {
        // The request carrying a request id is sent by getTicketWorkflow(String); this method only
        // reads the repository's getTicketWorkflowResult().
        mWorkflowTicketList=mRepository.getTicketWorkflowResult();
        return mWorkflowTicketList;
    }

    public SingleLiveEvent<AttachmentResponse> getAttachmentResponse(){
        mAttachmentResponse=mRepository.getAttachmentResponse();
        return mAttachmentResponse;
    }
    /**
     * Calls the no-argument repository getBeneficiaryTitle(). getBeneficiaryTitleService() calls
     * its one-argument overload with a request.
     */
    public SingleLiveEvent<BeneficiaryTitleResponse> getBeneficiaryTitle(){
        mBeneficiaryTitleResponse=mRepository.getBeneficiaryTitle();
        return mBeneficiaryTitleResponse;
    }

    public SingleLiveEvent<TypeClassificationResponse> getTypeClassificationResponse(){
        mTypeClassificationResponse=mRepository.getTypeClassificationResponse();
        return mTypeClassificationResponse;
    }
    public SingleLiveEvent<TypeForBeneficiaryResponse> getTypeForBeneficiaryResponse(){
        mTypeForBeneficiaryResponse=mRepository.getTypeForBeneficiaryResponse();
        return mTypeForBeneficiaryResponse;
    }
    public SingleLiveEvent<TawasulDepartmentsResponse> getTawasulDepartmentsResponse(){
        mTawasulDepartmentsResponse=mRepository.getTawasulDepartmentsResponse();
        return mTawasulDepartmentsResponse;
    }
    public SingleLiveEvent<RequestTypeParentResponse> getRequestTypeParentResponse(){
        mRequestTypeParentResponse=mRepository.getRequestTypeParentResponse();
        return mRequestTypeParentResponse;
    }

    public SingleLiveEvent<RequestTypeChildResponse> getRequestTypeChildResponse(){
        mRequestTypeChildResponse=mRepository.getRequestTypeChildResponse();
        return mRequestTypeChildResponse;
    }
    /**
     * Unlike the fields at the top, these are public, so callers can read or replace them
     * directly. Any replacement lasts only until the matching getter runs and reassigns the field.
     */
    public SingleLiveEvent<PersonalVisitDepartment> mPersonalVisitDepartment;
    public SingleLiveEvent<PersonalVisitSubDepartment> mPersonalVisitSubDepartment;
    public SingleLiveEvent<PersonalVisitList> mPersonalVisitList;
    public SingleLiveEvent<PersonalVisitList>mPersonalVisitItem;
    public SingleLiveEvent<PersonalVisitDocumentResponse> mPersonalVisitDocumentResponse;
    public SingleLiveEvent<GetCategoriesResult> mCategories;
    public SingleLiveEvent<TicketWorkflowResult> mWorkflowTicketList;
    public SingleLiveEvent<TypeClassificationResponse> mTypeClassificationResponse;
    public SingleLiveEvent<TypeForBeneficiaryResponse> mTypeForBeneficiaryResponse;
    public SingleLiveEvent<TawasulDepartmentsResponse> mTawasulDepartmentsResponse;
    public SingleLiveEvent<RequestTypeParentResponse> mRequestTypeParentResponse;
    public SingleLiveEvent<RequestTypeChildResponse> mRequestTypeChildResponse;
    public SingleLiveEvent<AttachmentResponse> mAttachmentResponse;
    public SingleLiveEvent<BeneficiaryTitleResponse> mBeneficiaryTitleResponse;
    public SingleLiveEvent<NotifiactionsResult> mNotificationItemsList;
    public SingleLiveEvent<UpdateNotificationReadAllResponse> mUpdateNotificationsReadAll;

    /**
     * Builds a request holding the ticket type and the new sector type and sends it through
     * getDepartmentsType(RequestBuilder). setAppointments builds the identical request.
     */
    public void setDepartmentsTypesParams(String TicketType, String newSectorType) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setTicketType(TicketType)
                .setNewSectorType(newSectorType)
                .create();
        getDepartmentsType(lookupModel);
    }

    public void setServiceTypeDetailListParams(String sectorId, String serviceTypeId, String ticketLevelId) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setServiceTypeId(serviceTypeId)
                .setSectorId(sectorId)
                .setTicketLevelId(ticketLevelId)
                .create();
        getServiceTypeDetailList(lookupModel);
    }

    /**
     * sectorId goes in as the department id, organizationId as the school ticket type id, and the
     * long serviceTypeId as the request main type. setOfficeListParams and setSectorsTypesParams
     * fill the builder the same way and differ only in which repository call receives it.
     */
    public void setDepartmentsListParams(String sectorId, String organizationId, long serviceTypeId) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setDepartmentId(sectorId)
                .setSchoolTicketTypeId(organizationId)
                .setRequestMainType(serviceTypeId)
                .create();
        getDepartmentsList(lookupModel);
    }

    public void setOfficeListParams(String sectorId, String organizationId, long serviceTypeId) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setDepartmentId(sectorId)
                .setSchoolTicketTypeId(organizationId)
                .setRequestMainType(serviceTypeId)
                .create();
        getOfficeList(lookupModel);
    }

    /**
     * Sends the same three-field request as setDepartmentsListParams, but to the repository's
     * sectors call.
     */
    public void setSectorsTypesParams(String sectorId, String organizationId, long serviceTypeId) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setDepartmentId(sectorId)
                .setSchoolTicketTypeId(organizationId)
                .setRequestMainType(serviceTypeId)
                .create();
        getSectors(lookupModel);
    }

    /**
     * sectorTypeId is stored as the main sector id, the only field this request sets.
     */
    public void setApplicantListParams(String sectorTypeId) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setMainSectorId(sectorTypeId)
                .create();
        getApplicantList(lookupModel);
    }

    /**
     * Five string fields are set. No argument is checked here, so a null goes to its builder
     * setter unchanged.
     */
    public void setServiceTypeListParams(String sectorId, String serviceId, String ticketLevelId, String organizationId, String deptCode) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setServiceId(serviceId)
                .setSectorId(sectorId)
                .setOrganizationId(organizationId)
                .setTicketLevelId(ticketLevelId)
                .setDeptCode(deptCode)
                .create();
        getServiceTypeList(lookupModel);
    }

    public void setCenterOfSupervisionListParams(String organizationId) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setOrganizationId(organizationId)
                .create();
        getCenterOfSupervisionList(lookupModel);
    }

    /**
     * The methods taking a RequestBuilder from here on only forward to the repository. Because
     * they are public, a caller can build its own RequestBuilder and skip the set...Params
     * helpers.
     */
    public void getDepartmentsType(RequestBuilder model) {
        mRepository.getDepartmentsType(model);
    }

    public void getSectors(RequestBuilder model) {
        mRepository.getSectors(model);
    }

    public void getDepartmentsList(RequestBuilder model) {
        mRepository.getDepartmentsList(model);
    }

    public void getOfficeList(RequestBuilder model) {
        mRepository.getOfficeList(model);
    }

    public void getApplicantList(RequestBuilder model) {
        mRepository.getApplicantList(model);
    }

    public void getServiceTypeList(RequestBuilder model) {
        mRepository.getServiceTypeList(model);
    }

    public void getServiceTypeDetailList(RequestBuilder model) {
        mRepository.getServiceTypeDetailList(model);
    }

    public void getCenterOfSupervisionList(RequestBuilder model) {
        mRepository.getCenterOfSupervisionList(model);
    }


    public void setMeetingDepartmentListParams(String sectorTypeId, String organizationId) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setSectorTypeId(sectorTypeId)
                .create();
        getMeetingDepartmentList(lookupModel);
    }

    public void getMeetingDepartmentList(RequestBuilder model) {
        mRepository.getMeetingDepartments(model);
    }

    public void setMeetingRequestTypeParentListParams(String deptCode) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setDeptCode(deptCode)
                .create();
        getMeetingRequestTypeParentList(lookupModel);
    }

    public void getMeetingRequestTypeParentList(RequestBuilder model) {
        mRepository.getMeetingRequestTypeParent(model);
    }

    public void setMeetingRequestTypeChildListParams(String parentRequestTypeId) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setParentRequestTypeId(parentRequestTypeId)
                .create();
        getMeetingRequestTypeChildList(lookupModel);
    }

    public void getMeetingRequestTypeChildList(RequestBuilder model) {
        mRepository.getMeetingRequestTypeChild(model);
    }

    /**
     * Builds exactly the request that setDepartmentsTypesParams builds and sends it through
     * getDepartmentsType, so it issues a departments-type request. The visit-duration request is
     * the one setVisitDurationForDebtMasterDetails sends.
     */
    public void setAppointments(String TicketType, String newSectorType) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setTicketType(TicketType)
                .setNewSectorType(newSectorType)
                .create();
        getDepartmentsType(lookupModel);
    }


    public void getVisitDurationForDebtMasterDetails(RequestBuilder model) {
        mRepository.GetVisitDurationForDebtMasterDetails(model);
    }

    public void getVisitCard(RequestBuilder model) {
        mRepository.GetVisitCard(model);
    }


    /**
     * Department code and stage code are the only fields set before the request goes to the
     * repository.
     */
    public void setVisitDurationForDebtMasterDetails(String departmentCode, String stageCode) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setDepartmentCode(departmentCode)
                .setStageCode(stageCode)
                .create();
        getVisitDurationForDebtMasterDetails(lookupModel);
    }

    public void setVisitCard(String ticketID) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setTicketId(ticketID)
                .create();
        getVisitCard(lookupModel);
    }
    /**
     * Sends a request with no fields set. A plain getPersonalVisitDepartment() with no parameters
     * would clash with the event getter of that name.
     */
    public void getWSPersonalVisitDepartment() {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .create();

        mRepository.getPersonalVisitDepartment(lookupModel);
    }
    public void getPersonalVisitSubDepartment(String deptCode) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setDepartmentCode(deptCode)
                .create();

        mRepository.getPersonalVisitSubDepartment(lookupModel);
    }

    /**
     * Both ints become decimal strings through string concatenation. For example, ticketIds 42 and
     * searchType 1 are sent as "42" and "1".
     */
    public void getPersonalVisitList(int ticketIds,int searchType) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setTicketIds(ticketIds+"")
                .setSearchType(searchType+"")
                .create();

        mRepository.getPersonalVisitList(lookupModel);
    }
    /**
     * Builds the same two-field request as getPersonalVisitList(int, int) but sends it to the
     * repository's single-item call.
     */
    public void getPersonalVisitItem(int ticketIds,int searchType) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setTicketIds(ticketIds+"")
                .setSearchType(searchType+"")
                .create();

        mRepository.getPersonalVisitItem(lookupModel);
    }
    public void getPersonalAttach(String ticketId) {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .setTicketId(ticketId)
                .create();

        mRepository.getPersonalAttach(lookupModel);
    }
    /**
     * The request has no fields set, so only the repository method chosen decides what is fetched.
     */
    public void getCategories() {
        RequestBuilder lookupModel = new RequestBuilder.Builder()
                .create();

        mRepository.getCategories(lookupModel);
    }

    public void getTicketWorkflow(String requestId) {
        RequestBuilder model = new RequestBuilder.Builder()
                .setRequestId(requestId)
                .create();
        mRepository.getTicketWorkflow(model);
    }

    public void GetNotificationBadgeCount() {
        RequestBuilder model = new RequestBuilder.Builder()
                .create();
        mRepository.GetNotificationBadgeCount(model);
    }

    /**
     * The two Integer arguments go to setRowCount and setStartBand unchanged. Whether null is
     * accepted depends on those setters.
     */
    public void getNotifications(Integer noOfNotifications, Integer startBand) {
        RequestBuilder model = new RequestBuilder.Builder()
                .setRowCount(noOfNotifications)
                .setStartBand(startBand)
                .create();
        mRepository.getNotifications(model);
    }

    /**
     * Sends the read-all request and, despite the get prefix, returns nothing.
     * getUpdateNotificationsReadAllResponse() returns the event.
     */
    public void getUpdateNotificationsReadAll() {
        RequestBuilder model = new RequestBuilder.Builder()
                .create();
        mRepository.UpdateNotificationsReadAll(model);
    }

    public void GetAttachmentByName(String attachmentName) {
        RequestBuilder model = new RequestBuilder.Builder()
                .setAttachmentName(attachmentName)
                .create();
        mRepository.GetAttachmentByName(model);
    }

    /**
     * Fields can also be set on the built RequestBuilder after create(). Here the user type is
     * read from the static UserSettings.userType at call time, so the request carries whatever
     * value that holds at that moment.
     */
    public void getBeneficiaryTitleService() {
        RequestBuilder model = new RequestBuilder.Builder()
                .create();
        model.setUserType(String.valueOf(UserSettings.userType));
        mRepository.getBeneficiaryTitle(model);
    }
    public void getRequestTypeClassification() {
        RequestBuilder model = new RequestBuilder.Builder()
                .create();
        mRepository.getRequestTypeClassification(model);
    }
    /**
     * The title code is set on the built model instead of through the Builder. This method sets no
     * other field before the repository call.
     */
    public void getEduTypeForBeneficiary(String requesterTitleCode) {
        RequestBuilder model = new RequestBuilder.Builder()
                .create();
        model.setRequestTitleCode(requesterTitleCode);
        mRepository.getEduTypeForBeneficiary(model);
    }
    public void getTawasulDepartments(int EDU_TYPE,int REQUESTER_TITLE_CODE,int REQUEST_MAIN_TYPE,int REQUEST_TYPE_CLASSIFICATION_ID) {
        RequestBuilder model = new RequestBuilder.Builder()
                .create();

        model.setEDU_TYPE(EDU_TYPE);
        model.setREQUESTER_TITLE_CODE(REQUESTER_TITLE_CODE);
        model.setREQUEST_MAIN_TYPE(REQUEST_MAIN_TYPE);
        model.setREQUEST_TYPE_CLASSIFICATION_ID(REQUEST_TYPE_CLASSIFICATION_ID);

        mRepository.getTawasulDepartments(model);
    }
    /**
     * Takes the same four values as getTawasulDepartments, plus DEPT_CODE and the string
     * REGION_CODE. All six are set on the built model in the same way before the parent
     * request-type call.
     */
    public void getParentRequestType(int DEPT_CODE,int EDU_TYPE, String REGION_CODE,int REQUESTER_TITLE_CODE,int REQUEST_MAIN_TYPE,int REQUEST_TYPE_CLASSIFICATION_ID) {
        RequestBuilder model = new RequestBuilder.Builder()
                .create();

        model.setDEPT_CODE(DEPT_CODE);
        model.setEDU_TYPE(EDU_TYPE);
        model.setREGION_CODE(REGION_CODE);
        model.setREQUESTER_TITLE_CODE(REQUESTER_TITLE_CODE);
        model.setREQUEST_MAIN_TYPE(REQUEST_MAIN_TYPE);
        model.setREQUEST_TYPE_CLASSIFICATION_ID(REQUEST_TYPE_CLASSIFICATION_ID);

        mRepository.getParentRequestType(model);
    }
    /**
     * requestTypeParentId is stored as REQUEST_TYPE_PARENT_ID. This path is separate from
     * setMeetingRequestTypeChildListParams, which puts a parent id into the builder and calls the
     * repository's meeting child lookup instead.
     */
    public void getRequestTypesChildList(String requestTypeParentId) {
        RequestBuilder model = new RequestBuilder.Builder()
                .create();
        model.setREQUEST_TYPE_PARENT_ID(requestTypeParentId);
        mRepository.getRequestTypesChildList(model);
    }
}
