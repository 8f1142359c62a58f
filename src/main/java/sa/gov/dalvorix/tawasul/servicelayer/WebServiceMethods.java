/*
 * Holds the server operation names that request builders pass to createRequestObject, as
 * SurveyServiceManager does with ADD_SURVEY_QUESTIONS and GET_ATTACHMENT_BY_REQUEST_ID. The class
 * is final and has only static string constants, so it needs no instance. The string value, not
 * the constant name, is what reaches the server. A value must therefore match the remote operation
 * name exactly in spelling and letter case, while a constant can be renamed in code without
 * changing any request. Several constant names describe something other than their value, so match
 * against the value when tracing a call.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

public final class WebServiceMethods {

    public static final String DELETE_THE_TOKEN_KEY = "DeleteTheTokenKey";
    public static final String GET_REFRESH_TOKEN = "GetRefreshToken";


    public static final String GET_USER_LOGIN = "UserLogin";
    /**
     * service to create new request
     */
    public static final String INITIATE_TAWASUL_REQUEST = "InitiateTawasulRequest";
    /**
     * Carries the same value as INITIATE_TAWASUL_REQUEST, so requests built from either constant
     * call the same server operation.
     */
    public static final String initiateInvestorTicket = "InitiateTawasulRequest";
    public static final String INVESTOR_LOGIN = "InvestorLogin";
    public static final String VERIFICATION_INVESTOR_LOGIN = "VerificationInvestorLogin";
    public static final String GetExternalDetailsForInvestor = "GetExternalDetailsForInvestor";
    public static final String GET_DEPARTMENTS_LIST = "GetDepartmentsList";
    public static final String GET_COUNTRIES_LIST = "GetCountriesList";
    /**
     * service to get attachment by name
     */
    public static final String GET_ATTACHMENT_BY_NAME = "GetAttachementByName";
    public static final String GET_CONSULTATION_INQUIRY_LIST = "GetConsultationInquiryList";
    /**
     * The value shares no words with the constant name. Match the value, not the name, against the
     * server operation.
     */
    public static final String GET_IS_CREDENTIALS_ALLOWED = "userauthentication";

    public static final String GET_USER_PROFILE = "GetUserProfile";
    /**
     * service to get attachment included in the request details
     */
    public static final String GET_ATTACHMENT_BY_ATTACHMENT_ID = "GetAttachmentByAttachmentID";

    public static final String RESEND_CODE = "ResendCode";
    public static final String GET_FAQ = "GetFAQ";
    public static final String GET_APPLICANT_LIST = "GetApplicantList";
    public static final String GET_RESIDENCES = "GetResidences";
    public static final String GET_REQUEST_TYPE_DESCRIPTION = "GetRequestTypeDescription";
    /**
     * The value's spelling differs from the constant name and has to stay exactly as the server
     * defines it.
     */
    public static final String CAN_SUBMIT_NEW_TAWASUL_REQUEST = "CanSubmitNewTawasoulRequest";
    /**
     * service to get body details of a request
     */
    public static final String GET_REQUEST_DETAILS_BY_ID = "GetRequestDetailsByRequestID";
    /**
     * service to get attachment included in the request details
     */
    public static final String GET_ATTACHMENT_BY_REQUEST_ID = "GetLastAttachemtByRequestID";
    /**
     * service to get all action for ticket
     */
    public static final String GET_ALL_ACTION_FOR_TICKET = "GetAllActionForTicket";
    /**
     * service to get ticket list filteredby category
     */
    public static final String GET_TICKET_LIST_FILTERED_BY_CATEGORY = "GetTicketListFulterByCategory";
    /**
     * service to get All Ticke Status Category
     */
    public static final String GET_TICKET_STATUS_CATEGORY = "GetTicketStatusCategory";
    /**
     * service to submit objection
     */
    public static final String SUBMIT_OBJECTION = "SubmitQuestionnaire";
    /**
     * service to submit reopen ticket
     */
    public static final String RE_SUBMIT_TAWASUL_REQUEST = "ResubmitTawasulRequest_V2";
    public static final String GET_DEPARTMENTS_TYPES_LIST = "GetDepartmentsTypesList";
    public static final String GET_CENTER_OF_SUPERVISION_LIST = "GetCenterOfSupervisionList";
    public static final String GET_MEETING_DEPARTMENTS = "GetMeetingDepartments";
    public static final String GET_MEETING_REQUEST_TYPE_PARENT = "GetMeetingRequestTypeParent";
    public static final String GET_MEETING_REQUEST_TYPE_CHILD = "GetMeetingRequestTypeChild";
    /**
     * service to get visit card personal
     */
    public static final String GET_PERSONAL_VISIT_LIST = "GetPersonalVisitList";
    public static final String GET_PERSONAL_VISIT_DEPARTMENT = "GetPersonalVisitDepartment";
    /**
     * service to submit personal visit card
     */
    public static final String INSERT_PERSONAL_VISIT = "InsertPersonalVisit";
    /**
     * service to get subDepartment of personal
     */
    public static final String GET_PERSONAL_VISIT_SUB_DEPARTMENT = "GetPersonalVisitSubDepartment";
    /**
     * service to get visit card information
     */
    public static final String GET_VISIT_CARD = "GetVisitCards";
    public static final String CHECK_ALLOW_TO_HAVE_VISIT = "CheckAllowToHaveVisite";
    public static final String CHECK_VISIT_DURATION_EXISTED = "CheckVisitDurationExisted";
    public static final String GET_VISIT_DURATION_FOR_DEPT_MASTER_DETAILS = "GetVisitDurationForDebtMasterDetails";

    /* Get current version of app */
    public static final String GET_CURRENT_VERSION_BY_OS_TYPE_ID = "GetCurrentVersionByOStypeID";

    public static final String IS_SUBMIT_ALLOWED = "IsSubmitAllowed";

    /**
     * GET_NOTIFICATIONS and GET_NOTIFICATION further down differ by one letter but send different
     * operation names, so choose by value.
     */
    public static final String GET_NOTIFICATIONS = "GetUnViwedNotification";

    public static final String UPDATE_NOTIFICATION_READ = "UpdateReadAllNotification";

    public static final String GET_VALIDATE_IAM_TOKEN = "ValidateIAMToken";
    /**
     * The constant name and the value ContactUs differ, so search by the value when matching
     * server calls.
     */
    public static final String INSERT_COMPLAIN_TO_FOOTPRINT = "ContactUs";
    public static final String GET_PERSONAL_ATTACH = "GetPersonalAttach";
    public static final String GET_VERIFY_SMS = "VerifySMS";
    public static final String GET_APPLICATION_LOGIN = "ApplicationLogin";
    public static final String GET_SERVICE_TYPE_LIST = "GetServiceTypeList";
    public static final String GET_SERVICE_TYPE_DETAIL_LIST = "GetServiceTypeDetailList";
    /**
     * From here to REQUEST_TYPE_CLASSIFICATION the values start with a lower-case letter, unlike
     * most others, and that case is sent as written.
     */
    public static final String TAWASUL_DEPARTMENTS = "tawasulDepartments";
    public static final String GET_TAWASUL_MAIN_SERVICES = "GetTawasulMainServices";
    public static final String BENEFICIARY_TITLE = "beneficiaryTitle";
    public static final String EDU_TYPE_FOR_BENEFICIARY = "eduTypeForBeneficiary";
    public static final String REQUEST_TYPES_CHILD_LIST = "requestTypesChildList";
    /**
     * service to get parent request types list
     */
    public static final String REQUEST_TYPE_PARENT_LIST = "requestTypeParentList";
    public static final String REQUEST_TYPE_CLASSIFICATION = "requestTypeClassification";
    public static final String GET_NOTIFICATION = "GetNotification";
    /**
     * Used by SurveyServiceManager.sendSurvey, so changing this value changes the operation that
     * every survey submission calls.
     */
    public static final String ADD_SURVEY_QUESTIONS = "AddSurveyQuestions";


}
