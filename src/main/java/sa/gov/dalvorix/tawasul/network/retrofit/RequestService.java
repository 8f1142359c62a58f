/*
 * Declares the app's backend calls as a Retrofit interface: each method POSTs a RequestBuilder
 * body as JSON to a relative path and names the type the response body is converted into. Retrofit
 * builds the implementation at runtime, as InjectorUtils.provideWebService does through create. A
 * returned Call sends nothing until execute or enqueue runs, and each Call instance runs only
 * once, so a retry needs clone. Several endpoints share result types, so the type alone does not
 * tell which request produced a response.
 */
package sa.gov.dalvorix.tawasul.network.retrofit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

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

/**
 * Silences IDE inspections for the whole interface, including the mixed method capitalisation
 * below.
 */
@SuppressWarnings("ALL")
public interface RequestService {

    /**
     * Each method repeats this header; it is set per method, not on the client here.
     */
    @Headers("Content-Type: application/json")
    @POST("GetVisitCards")
    Call<GetVisitCardsResult> GetVisitCard(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetPersonalVisitSubDepartment")
    Call<PersonalVisitSubDepartment> getPersonalVisitSubDepartment(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetPersonalVisitList")
    Call<PersonalVisitList> getPersonalVisitList(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetPersonalAttach")
    Call<PersonalVisitDocumentResponse> getPersonalAttach(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetPersonalVisitDepartment")
    Call<PersonalVisitDepartment> getPersonalVisitDepartment(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetVisitDurationForDebtMasterDetails")
    Call<GetVisitDurationForDebtMasterDetailsResult> GetVisitDurationForDebtMasterDetails(@Body RequestBuilder requestBuilder);

    /**
     * The path spells GetAttachementByName differently from the method name; only the path string
     * reaches the server, and it is case sensitive.
     */
    @Headers("Content-Type: application/json")
    @POST("GetAttachementByName")
    Call<AttachmentResponse> GetAttachmentByName(@Body RequestBuilder requestBuilder);

    /**
     * Shares GetServiceTypeDetailListResult with getServiceTypeDetailList, and
     * GetMeetingDepartments below shares GetDepartmentsListResult with getDepartmentsList.
     */
    @Headers("Content-Type: application/json")
    @POST("GetMeetingRequestTypeChild")
    Call<GetServiceTypeDetailListResult> GetMeetingRequestTypeChild(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetMeetingDepartments")
    Call<GetDepartmentsListResult> GetMeetingDepartmentList(@Body RequestBuilder requestBuilder);

    /**
     * GetMeetingRequestTypeParent, getDepartmentsTypesList and getServiceTypeList all decode into
     * GetDepartmentsTypesListResult.
     */
    @Headers("Content-Type: application/json")
    @POST("GetMeetingRequestTypeParent")
    Call<GetDepartmentsTypesListResult> GetMeetingRequestTypeParent(@Body RequestBuilder requestBuilder);

    /**
     * From here the paths switch to a lower-camel style, yet each string must still match the
     * server's endpoint name character for character.
     */
    @Headers("Content-Type: application/json")
    @POST("tawasulDepartments")
    Call<TawasulDepartmentsResponse> getTawasulDepartments(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetAllActionForTicket")
    Call<TicketWorkflowResult> getTicketWorkflow(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("eduTypeForBeneficiary")
    Call<TypeForBeneficiaryResponse> getEduTypeForBeneficiary(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("beneficiaryTitle")
    Call<BeneficiaryTitleResponse> getBeneficiaryTitle(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("requestTypeClassification")
    Call<TypeClassificationResponse> getRequestTypeClassification(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("requestTypeParentList")
    Call<RequestTypeParentResponse> getParentRequestType(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("requestTypesChildList")
    Call<RequestTypeChildResponse> getRequestTypesChildList(@Body RequestBuilder requestBuilder);

    /**
     * The response body is converted directly into GetDepartmentsListResult by whatever converter
     * the client registers.
     */
    @Headers("Content-Type: application/json")
    @POST("GetDepartmentsList")
    Call<GetDepartmentsListResult> getDepartmentsList(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetDepartmentsTypesList")
    Call<GetDepartmentsTypesListResult> getDepartmentsTypesList(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetServiceTypeDetailList")
    Call<GetServiceTypeDetailListResult> getServiceTypeDetailList(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetServiceTypeList")
    Call<GetDepartmentsTypesListResult> getServiceTypeList(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetCenterOfSupervisionList")
    Call<GetCenterOfSupervisionListResult> getCenterOfSupervisionList(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetTicketStatusCategory")
    Call<GetCategoriesResult> getCategories(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetApplicantList")
    Call<GetApplicantListResult> getApplicantList(@Body RequestBuilder requestBuilder);

    /**
     * GetUnViwedNotification is the exact server path; the method name GetNotificationBadgeCount
     * does not affect the request.
     */
    @Headers("Content-Type: application/json")
    @POST("GetUnViwedNotification")
    Call<NotificationEntity> GetNotificationBadgeCount(@Body RequestBuilder requestBuilder);

    @Headers("Content-Type: application/json")
    @POST("GetNotification")
    Call<NotifiactionsResult> getNotifications(@Body RequestBuilder requestBuilder);

    /**
     * Like every method here this returns an unexecuted Call, so marking notifications read only
     * happens once the caller executes or enqueues it.
     */
    @Headers("Content-Type: application/json")
    @POST("UpdateReadAllNotification")
    Call<UpdateNotificationReadAllResponse> UpdateNotificationsReadAll(@Body RequestBuilder requestBuilder);
}
