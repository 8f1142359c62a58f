/*
 * Holds one shared set of observable result holders for lookup, notification and visit data, and
 * fills them from asynchronous Retrofit calls made through a RequestService. Each result type has
 * a field, a no-argument getter that creates the holder on first use, and a fetch method that
 * takes a RequestBuilder, enqueues the call and posts the response body into that holder when it
 * arrives. A holder's getter must run before its fetch method, because the callbacks post to the
 * field directly and never create it; only mFailure exists from construction. Failed calls post
 * null to the specific holder and "error" to the shared mFailure.
 */
package sa.gov.dalvorix.tawasul.domain;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sa.gov.dalvorix.tawasul.SingleLiveEvent;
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
import sa.gov.dalvorix.tawasul.network.retrofit.InjectorUtils;
import sa.gov.dalvorix.tawasul.network.retrofit.RequestService;

public class LookUpsRepository {

    /**
     * Instance handed out by getInstance. It is created on the first call and reused afterwards,
     * so every caller of getInstance observes the same holders declared below.
     */
    private static LookUpsRepository mReferConvertRepository;
    /**
     * Web service behind every fetch method. It is set once in the constructor and never replaced,
     * so all calls from one instance go through the same RequestService.
     */
    private final RequestService mApi;
    /**
     * Shared by every fetch method: any onFailure posts the same "error" text here, so an observer
     * of mFailure learns that some call failed but not which one. Watching for the null posted to
     * a specific holder at the same time tells them apart. It is the only holder created in the
     * constructor, so it can be observed before any getter runs.
     */
    public SingleLiveEvent<String> mFailure;
    public SingleLiveEvent<NotifiactionsResult> mNotificationList;
    public SingleLiveEvent<UpdateNotificationReadAllResponse> mUpdateNotificationsReadAll;
    public SingleLiveEvent<AttachmentResponse> mAttachmentResponse;
    public SingleLiveEvent<NotificationEntity> mNotificationEntity;
    public SingleLiveEvent<TypeClassificationResponse> mTypeClassificationResponse;
    public SingleLiveEvent<TypeForBeneficiaryResponse> mTypeForBeneficiaryResponse;
    public SingleLiveEvent<TicketWorkflowResult> mTicketWorkflowResult;
    public SingleLiveEvent<RequestTypeParentResponse> mRequestTypeParentResponse;
    public SingleLiveEvent<RequestTypeChildResponse> mRequestTypeChildResponse;
    public SingleLiveEvent<TawasulDepartmentsResponse> mTawasulDepartmentsResponse;
    public SingleLiveEvent<GetCategoriesResult> mCategories;
    /**
     * mSectors, mDepartmentsList and mOfficeList are all filled from the same getDepartmentsList
     * endpoint and differ only in which fetch method posts to them; mDepartmentMeetingList comes
     * from the meeting department endpoint. Because they are separate holders, a sectors request
     * and an offices request in flight together post to different objects instead of overwriting
     * each other.
     */
    public SingleLiveEvent<GetDepartmentsListResult> mSectors, mDepartmentsList, mDepartmentMeetingList, mOfficeList;
    /**
     * mServiceTypeList is filled by getServiceTypeList and mMeetingServiceTypeList by
     * getMeetingRequestTypeParent; both carry the same result type but come from different
     * endpoints.
     */
    public SingleLiveEvent<GetDepartmentsTypesListResult> mServiceTypeList, mMeetingServiceTypeList;
    public SingleLiveEvent<GetApplicantListResult> mApplicantList;
    /**
     * mServiceTypeDetailList is filled by getServiceTypeDetailList and mMeetingSubServiceTypeList
     * by getMeetingRequestTypeChild.
     */
    public SingleLiveEvent<GetServiceTypeDetailListResult> mServiceTypeDetailList, mMeetingSubServiceTypeList;
    /**
     * Same result type as the service type holders, but it is fed only by getDepartmentsType.
     */
    public SingleLiveEvent<GetDepartmentsTypesListResult> mDepartmentsTypes;
    public SingleLiveEvent<GetCenterOfSupervisionListResult> mCenterOfSupervisionList;
    public SingleLiveEvent<GetVisitDurationForDebtMasterDetailsResult> mVisitDurationForDebtMasterDetailsRes;
    public SingleLiveEvent<GetVisitCardsResult> mGetVisitCardsRes;

    /**
     * Holders for the personal visit requests. Like every holder except mFailure, each stays null
     * until its no-argument getter runs.
     */
    public SingleLiveEvent<PersonalVisitDepartment> mPersonalVisitDepartment;
    public SingleLiveEvent<PersonalVisitSubDepartment> mPersonalVisitSubDepartment;
    public SingleLiveEvent<PersonalVisitList> mPersonalVisitList;
    /**
     * Shares the PersonalVisitList type and the endpoint with mPersonalVisitList, but as a
     * separate object it keeps results requested through getPersonalVisitItem away from observers
     * of mPersonalVisitList, and the reverse.
     */
    public SingleLiveEvent<PersonalVisitList> mPersonalVisitItem;
    public SingleLiveEvent<PersonalVisitDocumentResponse> mPersonalVisitDocumentResponse;
    public SingleLiveEvent<BeneficiaryTitleResponse> mBeneficiaryTitleResponse;

    /**
     * Only mApi and mFailure are set here; every other holder stays null until its getter is
     * called. The constructor is public, so an instance made directly has its own holders,
     * separate from the one getInstance returns.
     */
    public LookUpsRepository() {
        mApi = InjectorUtils.provideWebService();
        mFailure = new SingleLiveEvent<>();
    }

    /**
     * Lazy getter: the first call creates the holder and later calls return that same object, so
     * observers attached earlier keep receiving posts. It must run before getDepartmentsType,
     * whose callbacks post to mDepartmentsTypes without creating it. Every other no-argument
     * getter below follows this pattern for its own field.
     */
    public SingleLiveEvent<GetDepartmentsTypesListResult> getDepartmentsTypes() {
        if (mDepartmentsTypes == null) {
            mDepartmentsTypes = new SingleLiveEvent<>();
        }
        return mDepartmentsTypes;
    }

    /**
     * Must run before getTicketWorkflow so that its callbacks find a holder to post to.
     */
    public SingleLiveEvent<TicketWorkflowResult> getTicketWorkflowResult() {
        if (mTicketWorkflowResult == null) {
            mTicketWorkflowResult = new SingleLiveEvent<>();
        }
        return mTicketWorkflowResult;
    }

    /**
     * Holder for GetNotificationBadgeCount results; it has to exist before that call is made.
     */
    public SingleLiveEvent<NotificationEntity> getNotificationEntity() {
        if (mNotificationEntity == null) {
            mNotificationEntity = new SingleLiveEvent<>();
        }
        return mNotificationEntity;
    }

    /**
     * Returns the holder that getNotifications posts into. Unlike most holders, it also receives
     * null when a response arrives without a body.
     */
    public SingleLiveEvent<NotifiactionsResult> getNotificationList() {
        if (mNotificationList == null) {
            mNotificationList = new SingleLiveEvent<>();
        }
        return mNotificationList;
    }

    /**
     * Holder for UpdateNotificationsReadAll, which, like getNotifications, posts null both on
     * failure and on a response with no body.
     */
    public SingleLiveEvent<UpdateNotificationReadAllResponse> getUpdateNotificationsReadAll() {
        if (mUpdateNotificationsReadAll == null) {
            mUpdateNotificationsReadAll = new SingleLiveEvent<>();
        }
        return mUpdateNotificationsReadAll;
    }

    /**
     * Created here for GetAttachmentByName, which returns this same object once its call is
     * enqueued.
     */
    public SingleLiveEvent<AttachmentResponse> getAttachmentResponse() {
        if (mAttachmentResponse == null) {
            mAttachmentResponse = new SingleLiveEvent<>();
        }
        return mAttachmentResponse;
    }

    /**
     * This overload only creates or returns the holder; the overload that takes a RequestBuilder
     * starts the request.
     */
    public SingleLiveEvent<BeneficiaryTitleResponse> getBeneficiaryTitle() {
        if (mBeneficiaryTitleResponse == null) {
            mBeneficiaryTitleResponse = new SingleLiveEvent<>();
        }
        return mBeneficiaryTitleResponse;
    }

    /**
     * Holder for getRequestTypeClassification, which also returns it after enqueueing.
     */
    public SingleLiveEvent<TypeClassificationResponse> getTypeClassificationResponse() {
        if (mTypeClassificationResponse == null) {
            mTypeClassificationResponse = new SingleLiveEvent<>();
        }
        return mTypeClassificationResponse;
    }

    /**
     * Holder filled by getEduTypeForBeneficiary. The fetch method's name differs from the field's,
     * so trace writers by the field when following this data.
     */
    public SingleLiveEvent<TypeForBeneficiaryResponse> getTypeForBeneficiaryResponse() {
        if (mTypeForBeneficiaryResponse == null) {
            mTypeForBeneficiaryResponse = new SingleLiveEvent<>();
        }
        return mTypeForBeneficiaryResponse;
    }

    /**
     * Holder for getTawasulDepartments, which returns nothing, so observers reach this holder only
     * through this getter.
     */
    public SingleLiveEvent<TawasulDepartmentsResponse> getTawasulDepartmentsResponse() {
        if (mTawasulDepartmentsResponse == null)
            mTawasulDepartmentsResponse = new SingleLiveEvent<>();
        return mTawasulDepartmentsResponse;
    }

    /**
     * Holder for getParentRequestType, which returns void.
     */
    public SingleLiveEvent<RequestTypeParentResponse> getRequestTypeParentResponse() {
        if (mRequestTypeParentResponse == null) mRequestTypeParentResponse = new SingleLiveEvent<>();
        return mRequestTypeParentResponse;
    }

    /**
     * Holder for getRequestTypesChildList, which returns void.
     */
    public SingleLiveEvent<RequestTypeChildResponse> getRequestTypeChildResponse() {
        if (mRequestTypeChildResponse == null) mRequestTypeChildResponse = new SingleLiveEvent<>();
        return mRequestTypeChildResponse;
    }

    /**
     * Holder for getSectors. The getter is named getSectorsList while the fetch method is named
     * getSectors.
     */
    public SingleLiveEvent<GetDepartmentsListResult> getSectorsList() {
        if (mSectors == null) {
            mSectors = new SingleLiveEvent<>();
        }
        return mSectors;
    }

    /**
     * The no-argument overload creates the holder; getDepartmentsList(RequestBuilder) fills it and
     * returns it.
     */
    public SingleLiveEvent<GetDepartmentsListResult> getDepartmentsList() {
        if (mDepartmentsList == null) {
            mDepartmentsList = new SingleLiveEvent<>();
        }
        return mDepartmentsList;
    }

    /**
     * Holder for getMeetingDepartments, kept apart from mDepartmentsList although both carry the
     * same result type.
     */
    public SingleLiveEvent<GetDepartmentsListResult> getDepartmentMeetingList() {
        if (mDepartmentMeetingList == null) {
            mDepartmentMeetingList = new SingleLiveEvent<>();
        }
        return mDepartmentMeetingList;
    }

    /**
     * The no-argument overload creates the holder; getOfficeList(RequestBuilder) fills it.
     */
    public SingleLiveEvent<GetDepartmentsListResult> getOfficeList() {
        if (mOfficeList == null) {
            mOfficeList = new SingleLiveEvent<>();
        }
        return mOfficeList;
    }

    /**
     * The no-argument overload creates the holder; getApplicantList(RequestBuilder) fills it.
     */
    public SingleLiveEvent<GetApplicantListResult> getApplicantList() {
        if (mApplicantList == null) {
            mApplicantList = new SingleLiveEvent<>();
        }
        return mApplicantList;
    }

    /**
     * The no-argument overload creates the holder; getServiceTypeList(RequestBuilder) fills it.
     */
    public SingleLiveEvent<GetDepartmentsTypesListResult> getServiceTypeList() {
        if (mServiceTypeList == null) {
            mServiceTypeList = new SingleLiveEvent<>();
        }
        return mServiceTypeList;
    }

    /**
     * Holder for getMeetingRequestTypeParent; no method named after this field posts to it.
     */
    public SingleLiveEvent<GetDepartmentsTypesListResult> getMeetingServiceTypeList() {
        if (mMeetingServiceTypeList == null) {
            mMeetingServiceTypeList = new SingleLiveEvent<>();
        }
        return mMeetingServiceTypeList;
    }

    /**
     * Holder for getMeetingRequestTypeChild; no method named after this field posts to it.
     */
    public SingleLiveEvent<GetServiceTypeDetailListResult> getMeetingSubServiceTypeList() {
        if (mMeetingSubServiceTypeList == null) {
            mMeetingSubServiceTypeList = new SingleLiveEvent<>();
        }
        return mMeetingSubServiceTypeList;
    }

    /**
     * The no-argument overload creates the holder; getServiceTypeDetailList(RequestBuilder) fills
     * it.
     */
    public SingleLiveEvent<GetServiceTypeDetailListResult> getServiceTypeDetailList() {
        if (mServiceTypeDetailList == null) {
            mServiceTypeDetailList = new SingleLiveEvent<>();
        }
        return mServiceTypeDetailList;
    }

    /**
     * The overload taking a RequestBuilder returns void, so this overload is the only way to get
     * the holder that call fills.
     */
    public SingleLiveEvent<GetCenterOfSupervisionListResult> getCenterOfSupervisionList() {
        if (mCenterOfSupervisionList == null) {
            mCenterOfSupervisionList = new SingleLiveEvent<>();
        }
        return mCenterOfSupervisionList;
    }

    /**
     * Holder for GetVisitDurationForDebtMasterDetails, which returns void.
     */
    public SingleLiveEvent<GetVisitDurationForDebtMasterDetailsResult> getVisitDurationForDebtMasterDetailsRes() {
        if (mVisitDurationForDebtMasterDetailsRes == null) {
            mVisitDurationForDebtMasterDetailsRes = new SingleLiveEvent<>();
        }
        return mVisitDurationForDebtMasterDetailsRes;
    }

    /**
     * The overload taking a RequestBuilder returns void and posts here, so observe this holder
     * before starting that call.
     */
    public SingleLiveEvent<PersonalVisitDepartment> getPersonalVisitDepartment() {
        if (mPersonalVisitDepartment == null) {
            mPersonalVisitDepartment = new SingleLiveEvent<>();
        }
        return mPersonalVisitDepartment;
    }

    /**
     * The overload taking a RequestBuilder returns void and posts here.
     */
    public SingleLiveEvent<PersonalVisitSubDepartment> getPersonalVisitSubDepartment() {
        if (mPersonalVisitSubDepartment == null) {
            mPersonalVisitSubDepartment = new SingleLiveEvent<>();
        }
        return mPersonalVisitSubDepartment;
    }

    /**
     * The overload taking a RequestBuilder returns void and posts here.
     */
    public SingleLiveEvent<PersonalVisitList> getPersonalVisitList() {
        if (mPersonalVisitList == null) {
            mPersonalVisitList = new SingleLiveEvent<>();
        }
        return mPersonalVisitList;
    }

    /**
     * Holder for getPersonalVisitItem.
     */
    public SingleLiveEvent<PersonalVisitList> getPersonalVisitItem() {
        if (mPersonalVisitItem == null) {
            mPersonalVisitItem = new SingleLiveEvent<>();
        }
        return mPersonalVisitItem;
    }

    /**
     * Filled by getPersonalAttach, not by a method named after the field.
     */
    public SingleLiveEvent<PersonalVisitDocumentResponse> getPersonalVisitDocumentResponse() {
        if (mPersonalVisitDocumentResponse == null) {
            mPersonalVisitDocumentResponse = new SingleLiveEvent<>();
        }
        return mPersonalVisitDocumentResponse;
    }

    /**
     * The getter is named getCategoriesList; the fetch method is named getCategories.
     */
    public SingleLiveEvent<GetCategoriesResult> getCategoriesList() {
        if (mCategories == null) {
            mCategories = new SingleLiveEvent<>();
        }
        return mCategories;
    }


    /**
     * Holder for GetVisitCard, which returns void.
     */
    public SingleLiveEvent<GetVisitCardsResult> getGetVisitCardsRes() {
        if (mGetVisitCardsRes == null) {
            mGetVisitCardsRes = new SingleLiveEvent<>();
        }
        return mGetVisitCardsRes;
    }

    /**
     * Returns the one stored instance, creating it on the first call; every later call returns
     * that same object and therefore the same holders.
     */
    public static LookUpsRepository getInstance() {
        if (mReferConvertRepository == null) {
            mReferConvertRepository = new LookUpsRepository();
        }
        return mReferConvertRepository;
    }

    /**
     * Enqueues the call and returns mDepartmentsTypes at once, before any response exists; the
     * value arrives later through postValue. The holder must already exist through
     * getDepartmentsTypes, because the return and both callbacks use the field as it is.
     */
    public SingleLiveEvent<GetDepartmentsTypesListResult> getDepartmentsType(RequestBuilder activationCode) {
        mApi.getDepartmentsTypesList(activationCode).enqueue(new Callback<GetDepartmentsTypesListResult>() {
            @Override
            public void onResponse(@NonNull Call<GetDepartmentsTypesListResult> call, @NonNull Response<GetDepartmentsTypesListResult> response) {
                // Retrofit leaves the body null for an unsuccessful HTTP status. Example: a 500
                // reply reaches onResponse with a null body, so nothing is posted and mFailure is
                // untouched, and observers see no event at all. Only a call that never completes,
                // such as a lost connection, goes to onFailure.
                if (response.body() != null) {
                    mDepartmentsTypes.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetDepartmentsTypesListResult> call, @NonNull Throwable t) {
                // Observers of this holder receive null on failure, so they must handle a null
                // value. The shared mFailure gets the generic text in the same callback.
                mDepartmentsTypes.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mDepartmentsTypes;
    }

    /**
     * Shares its endpoint with getOfficeList and getSectors. What the server returns depends only
     * on the RequestBuilder passed in, and the result goes to mDepartmentsList.
     */
    public SingleLiveEvent<GetDepartmentsListResult> getDepartmentsList(RequestBuilder activationCode) {
        mApi.getDepartmentsList(activationCode).enqueue(new Callback<GetDepartmentsListResult>() {
            @Override
            public void onResponse(@NonNull Call<GetDepartmentsListResult> call, @NonNull Response<GetDepartmentsListResult> response) {
                if (response.body() != null) {
                    mDepartmentsList.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetDepartmentsListResult> call, @NonNull Throwable t) {
                mDepartmentsList.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mDepartmentsList;
    }

    /**
     * Calls mApi.getDepartmentsList exactly like getDepartmentsList and getSectors but routes the
     * body to mOfficeList. Example: getSectors(a) then getOfficeList(b) before either returns:
     * each body lands in its own holder whatever order the replies come in.
     */
    public SingleLiveEvent<GetDepartmentsListResult> getOfficeList(RequestBuilder activationCode) {
        mApi.getDepartmentsList(activationCode).enqueue(new Callback<GetDepartmentsListResult>() {
            @Override
            public void onResponse(@NonNull Call<GetDepartmentsListResult> call, @NonNull Response<GetDepartmentsListResult> response) {
                if (response.body() != null) {
                    mOfficeList.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetDepartmentsListResult> call, @NonNull Throwable t) {
                mOfficeList.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mOfficeList;
    }

    /**
     * Third caller of the getDepartmentsList endpoint. Results land in mSectors, which
     * getSectorsList must have created.
     */
    public SingleLiveEvent<GetDepartmentsListResult> getSectors(RequestBuilder activationCode) {
        mApi.getDepartmentsList(activationCode).enqueue(new Callback<GetDepartmentsListResult>() {
            @Override
            public void onResponse(@NonNull Call<GetDepartmentsListResult> call, @NonNull Response<GetDepartmentsListResult> response) {
                if (response.body() != null) {
                    mSectors.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetDepartmentsListResult> call, @NonNull Throwable t) {
                mSectors.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mSectors;
    }

    /**
     * Fills mApplicantList; getApplicantList() without arguments must have run first. The holder
     * is also returned right away.
     */
    public SingleLiveEvent<GetApplicantListResult> getApplicantList(RequestBuilder activationCode) {
        mApi.getApplicantList(activationCode).enqueue(new Callback<GetApplicantListResult>() {
            @Override
            public void onResponse(@NonNull Call<GetApplicantListResult> call, @NonNull Response<GetApplicantListResult> response) {
                if (response.body() != null) {
                    mApplicantList.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetApplicantListResult> call, @NonNull Throwable t) {
                mApplicantList.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mApplicantList;
    }

    /**
     * Has the same result type as getDepartmentsType but uses the getServiceTypeList endpoint and
     * posts to mServiceTypeList.
     */
    public SingleLiveEvent<GetDepartmentsTypesListResult> getServiceTypeList(RequestBuilder activationCode) {
        mApi.getServiceTypeList(activationCode).enqueue(new Callback<GetDepartmentsTypesListResult>() {
            @Override
            public void onResponse(@NonNull Call<GetDepartmentsTypesListResult> call, @NonNull Response<GetDepartmentsTypesListResult> response) {
                if (response.body() != null) {
                    mServiceTypeList.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetDepartmentsTypesListResult> call, @NonNull Throwable t) {
                mServiceTypeList.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mServiceTypeList;
    }

    /**
     * Fills mServiceTypeDetailList from the service type detail endpoint and returns that holder
     * at once.
     */
    public SingleLiveEvent<GetServiceTypeDetailListResult> getServiceTypeDetailList(RequestBuilder activationCode) {
        mApi.getServiceTypeDetailList(activationCode).enqueue(new Callback<GetServiceTypeDetailListResult>() {
            @Override
            public void onResponse(@NonNull Call<GetServiceTypeDetailListResult> call, @NonNull Response<GetServiceTypeDetailListResult> response) {
                if (response.body() != null) {
                    mServiceTypeDetailList.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetServiceTypeDetailListResult> call, @NonNull Throwable t) {
                mServiceTypeDetailList.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mServiceTypeDetailList;
    }

    /**
     * Returns void, unlike the similar fetch methods above. Callers observe the holder from
     * getCenterOfSupervisionList() instead, and it must already exist when a reply arrives.
     */
    public void getCenterOfSupervisionList(RequestBuilder activationCode) {
        mApi.getCenterOfSupervisionList(activationCode).enqueue(new Callback<GetCenterOfSupervisionListResult>() {
            @Override
            public void onResponse(@NonNull Call<GetCenterOfSupervisionListResult> call, @NonNull Response<GetCenterOfSupervisionListResult> response) {
                if (response.body() != null) {
                    mCenterOfSupervisionList.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetCenterOfSupervisionListResult> call, @NonNull Throwable t) {
                mCenterOfSupervisionList.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Meeting counterpart of getDepartmentsList: a different endpoint with the same result type
     * and a separate holder, mDepartmentMeetingList.
     */
    public SingleLiveEvent<GetDepartmentsListResult> getMeetingDepartments(RequestBuilder request) {
        mApi.GetMeetingDepartmentList(request).enqueue(new Callback<GetDepartmentsListResult>() {
            @Override
            public void onResponse(@NonNull Call<GetDepartmentsListResult> call, @NonNull Response<GetDepartmentsListResult> response) {
                if (response.body() != null) {
                    mDepartmentMeetingList.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetDepartmentsListResult> call, @NonNull Throwable t) {
                mDepartmentMeetingList.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mDepartmentMeetingList;
    }

    /**
     * Posts to mMeetingServiceTypeList, which pairs with getMeetingRequestTypeChild and its
     * mMeetingSubServiceTypeList for the lower-level list.
     */
    public SingleLiveEvent<GetDepartmentsTypesListResult> getMeetingRequestTypeParent(RequestBuilder request) {
        mApi.GetMeetingRequestTypeParent(request).enqueue(new Callback<GetDepartmentsTypesListResult>() {
            @Override
            public void onResponse(@NonNull Call<GetDepartmentsTypesListResult> call, @NonNull Response<GetDepartmentsTypesListResult> response) {
                if (response.body() != null) {
                    mMeetingServiceTypeList.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetDepartmentsTypesListResult> call, @NonNull Throwable t) {
                mMeetingServiceTypeList.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mMeetingServiceTypeList;
    }

    /**
     * Posts to mMeetingSubServiceTypeList, created by getMeetingSubServiceTypeList, and returns it
     * right away.
     */
    public SingleLiveEvent<GetServiceTypeDetailListResult> getMeetingRequestTypeChild(RequestBuilder activationCode) {
        mApi.GetMeetingRequestTypeChild(activationCode).enqueue(new Callback<GetServiceTypeDetailListResult>() {
            @Override
            public void onResponse(@NonNull Call<GetServiceTypeDetailListResult> call, @NonNull Response<GetServiceTypeDetailListResult> response) {
                if (response.body() != null) {
                    mMeetingSubServiceTypeList.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetServiceTypeDetailListResult> call, @NonNull Throwable t) {
                mMeetingSubServiceTypeList.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mMeetingSubServiceTypeList;
    }

    /**
     * Void fetch into mVisitDurationForDebtMasterDetailsRes. Observe that holder through its
     * getter, which must run before this call.
     */
    public void GetVisitDurationForDebtMasterDetails(RequestBuilder request) {
        mApi.GetVisitDurationForDebtMasterDetails(request).enqueue(new Callback<GetVisitDurationForDebtMasterDetailsResult>() {

            @Override
            public void onResponse(@NonNull Call<GetVisitDurationForDebtMasterDetailsResult> call, @NonNull Response<GetVisitDurationForDebtMasterDetailsResult> response) {
                if (response.body() != null) {
                    mVisitDurationForDebtMasterDetailsRes.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetVisitDurationForDebtMasterDetailsResult> call, @NonNull Throwable t) {
                mVisitDurationForDebtMasterDetailsRes.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Posts into mGetVisitCardsRes, which getGetVisitCardsRes creates. The method returns nothing.
     */
    public void GetVisitCard(RequestBuilder request) {
        mApi.GetVisitCard(request).enqueue(new Callback<GetVisitCardsResult>() {

            @Override
            public void onResponse(@NonNull Call<GetVisitCardsResult> call, @NonNull Response<GetVisitCardsResult> response) {
                if (response.body() != null) {
                    mGetVisitCardsRes.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetVisitCardsResult> call, @NonNull Throwable t) {
                mGetVisitCardsRes.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Shares its name with the no-argument getter; this overload starts the request and posts into
     * mPersonalVisitDepartment.
     */
    public void getPersonalVisitDepartment(RequestBuilder request) {
        mApi.getPersonalVisitDepartment(request).enqueue(new Callback<PersonalVisitDepartment>() {
            @Override
            public void onResponse(@NonNull Call<PersonalVisitDepartment> call, @NonNull Response<PersonalVisitDepartment> response) {
                if (response.body() != null) {
                    mPersonalVisitDepartment.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<PersonalVisitDepartment> call, @NonNull Throwable t) {
                mPersonalVisitDepartment.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Starts the request and posts into mPersonalVisitSubDepartment, created by the matching
     * no-argument getter.
     */
    public void getPersonalVisitSubDepartment(RequestBuilder request) {
        mApi.getPersonalVisitSubDepartment(request).enqueue(new Callback<PersonalVisitSubDepartment>() {
            @Override
            public void onResponse(@NonNull Call<PersonalVisitSubDepartment> call, @NonNull Response<PersonalVisitSubDepartment> response) {
                if (response.body() != null) {
                    mPersonalVisitSubDepartment.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<PersonalVisitSubDepartment> call, @NonNull Throwable t) {
                mPersonalVisitSubDepartment.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Posts into mPersonalVisitList. getPersonalVisitItem calls the same endpoint, so either one
     * can be used with any request the endpoint accepts.
     */
    public void getPersonalVisitList(RequestBuilder request) {
        mApi.getPersonalVisitList(request).enqueue(new Callback<PersonalVisitList>() {

            @Override
            public void onResponse(@NonNull Call<PersonalVisitList> call, @NonNull Response<PersonalVisitList> response) {
                if (response.body() != null) {
                    mPersonalVisitList.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<PersonalVisitList> call, @NonNull Throwable t) {
                mPersonalVisitList.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    // Uses the visit list endpoint but posts to mPersonalVisitItem
    public void getPersonalVisitItem(RequestBuilder request) {
        mApi.getPersonalVisitList(request).enqueue(new Callback<PersonalVisitList>() {

            @Override
            public void onResponse(@NonNull Call<PersonalVisitList> call, @NonNull Response<PersonalVisitList> response) {
                if (response.body() != null) {
                    // Posting here rather than to mPersonalVisitList keeps the two callers'
                    // results apart even when both requests are in flight at once.
                    mPersonalVisitItem.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<PersonalVisitList> call, @NonNull Throwable t) {
                mPersonalVisitItem.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Posts into mPersonalVisitDocumentResponse, whose getter is getPersonalVisitDocumentResponse.
     * The method returns nothing.
     */
    public void getPersonalAttach(RequestBuilder request) {
        mApi.getPersonalAttach(request).enqueue(new Callback<PersonalVisitDocumentResponse>() {

            @Override
            public void onResponse(@NonNull Call<PersonalVisitDocumentResponse> call, @NonNull Response<PersonalVisitDocumentResponse> response) {
                if (response.body() != null) {
                    mPersonalVisitDocumentResponse.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<PersonalVisitDocumentResponse> call, @NonNull Throwable t) {
                mPersonalVisitDocumentResponse.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Fills mCategories, created by getCategoriesList, and returns it before the reply arrives.
     */
    public SingleLiveEvent<GetCategoriesResult> getCategories(RequestBuilder activationCode) {
        mApi.getCategories(activationCode).enqueue(new Callback<GetCategoriesResult>() {
            @Override
            public void onResponse(@NonNull Call<GetCategoriesResult> call, @NonNull Response<GetCategoriesResult> response) {
                if (response.body() != null) {
                    mCategories.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetCategoriesResult> call, @NonNull Throwable t) {
                mCategories.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mCategories;
    }

    /**
     * Fills mTicketWorkflowResult and returns it right away; getTicketWorkflowResult must have run
     * first.
     */
    public SingleLiveEvent<TicketWorkflowResult> getTicketWorkflow(RequestBuilder activationCode) {
        mApi.getTicketWorkflow(activationCode).enqueue(new Callback<TicketWorkflowResult>() {
            @Override
            public void onResponse(@NonNull Call<TicketWorkflowResult> call, @NonNull Response<TicketWorkflowResult> response) {
                if (response.body() != null) {
                    mTicketWorkflowResult.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<TicketWorkflowResult> call, @NonNull Throwable t) {
                mTicketWorkflowResult.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mTicketWorkflowResult;
    }

    /**
     * The result type ties this call to mNotificationEntity, which getNotificationEntity creates.
     * The method returns nothing.
     */
    public void GetNotificationBadgeCount(RequestBuilder request) {
        mApi.GetNotificationBadgeCount(request).enqueue(new Callback<NotificationEntity>() {
            @Override
            public void onResponse(@NonNull Call<NotificationEntity> call, @NonNull Response<NotificationEntity> response) {
                if (response.body() != null) {
                    mNotificationEntity.postValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationEntity> call, @NonNull Throwable t) {
                mNotificationEntity.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Returns mNotificationList right away; its value is set later by one of the branches below.
     */
    public SingleLiveEvent<NotifiactionsResult> getNotifications(RequestBuilder activationCode) {
        mApi.getNotifications(activationCode).enqueue(new Callback<NotifiactionsResult>() {
            @Override
            public void onResponse(@NonNull Call<NotifiactionsResult> call, @NonNull Response<NotifiactionsResult> response) {
                if (response.body() != null) {
                    mNotificationList.postValue(response.body());
                } else {
                    mNotificationList.postValue(null);
                }

            }

            @Override
            public void onFailure(@NonNull Call<NotifiactionsResult> call, @NonNull Throwable t) {
                mNotificationList.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mNotificationList;
    }

    /**
     * Returns void; observe the result through getUpdateNotificationsReadAll, which must run
     * before this call.
     */
    public void UpdateNotificationsReadAll(RequestBuilder activationCode) {
        mApi.UpdateNotificationsReadAll(activationCode).enqueue(new Callback<UpdateNotificationReadAllResponse>() {
            @Override
            public void onResponse(@NonNull Call<UpdateNotificationReadAllResponse> call, @NonNull Response<UpdateNotificationReadAllResponse> response) {
                if (response.body() != null) {
                    mUpdateNotificationsReadAll.postValue(response.body());
                } else {
                    // A null body posts null here too, so a null value alone doesn't show whether
                    // the call failed or returned no body; check mFailure for that.
                    mUpdateNotificationsReadAll.postValue(null);
                }

            }

            @Override
            public void onFailure(@NonNull Call<UpdateNotificationReadAllResponse> call, @NonNull Throwable t) {
                mUpdateNotificationsReadAll.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Returns mAttachmentResponse at once. A completed reply with no body posts nothing, so the
     * holder keeps any value an earlier call posted.
     */
    public SingleLiveEvent<AttachmentResponse> GetAttachmentByName(RequestBuilder request) {
        mApi.GetAttachmentByName(request).enqueue(new Callback<AttachmentResponse>() {
            @Override
            public void onResponse(@NonNull Call<AttachmentResponse> call, @NonNull Response<AttachmentResponse> response) {
                if (response.body() != null) {
                    mAttachmentResponse.postValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AttachmentResponse> call, @NonNull Throwable t) {
                mAttachmentResponse.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mAttachmentResponse;
    }

    /**
     * This overload enqueues the request; the no-argument getBeneficiaryTitle only creates the
     * holder it fills and returns.
     */
    public SingleLiveEvent<BeneficiaryTitleResponse> getBeneficiaryTitle(RequestBuilder request) {
        mApi.getBeneficiaryTitle(request).enqueue(new Callback<BeneficiaryTitleResponse>() {
            @Override
            public void onResponse(@NonNull Call<BeneficiaryTitleResponse> call, @NonNull Response<BeneficiaryTitleResponse> response) {
                if (response.body() != null) {
                    mBeneficiaryTitleResponse.postValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BeneficiaryTitleResponse> call, @NonNull Throwable t) {
                mBeneficiaryTitleResponse.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mBeneficiaryTitleResponse;
    }

    /**
     * Fills mTypeClassificationResponse and returns it before the reply arrives.
     */
    public SingleLiveEvent<TypeClassificationResponse> getRequestTypeClassification(RequestBuilder activationCode) {
        mApi.getRequestTypeClassification(activationCode).enqueue(new Callback<TypeClassificationResponse>() {
            @Override
            public void onResponse(@NonNull Call<TypeClassificationResponse> call, @NonNull Response<TypeClassificationResponse> response) {
                if (response.body() != null) {
                    mTypeClassificationResponse.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<TypeClassificationResponse> call, @NonNull Throwable t) {
                mTypeClassificationResponse.postValue(null);
                mFailure.postValue("error");
            }
        });
        return mTypeClassificationResponse;
    }

    /**
     * Posts into mTypeForBeneficiaryResponse, created by getTypeForBeneficiaryResponse.
     */
    public void getEduTypeForBeneficiary(RequestBuilder activationCode) {
        mApi.getEduTypeForBeneficiary(activationCode).enqueue(new Callback<TypeForBeneficiaryResponse>() {
            @Override
            public void onResponse(@NonNull Call<TypeForBeneficiaryResponse> call, @NonNull Response<TypeForBeneficiaryResponse> response) {
                if (response.body() != null) {
                    mTypeForBeneficiaryResponse.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<TypeForBeneficiaryResponse> call, @NonNull Throwable t) {
                mTypeForBeneficiaryResponse.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Posts into mTawasulDepartmentsResponse; the method returns nothing, so observers use
     * getTawasulDepartmentsResponse.
     */
    public void getTawasulDepartments(RequestBuilder request) {
        mApi.getTawasulDepartments(request).enqueue(new Callback<TawasulDepartmentsResponse>() {
            @Override
            public void onResponse(@NonNull Call<TawasulDepartmentsResponse> call, @NonNull Response<TawasulDepartmentsResponse> response) {
                // The same null-body guard as elsewhere, written on one line: a reply with no body
                // posts nothing.
                if (response.body() != null) mTawasulDepartmentsResponse.postValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<TawasulDepartmentsResponse> call, @NonNull Throwable t) {
                mTawasulDepartmentsResponse.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Posts into mRequestTypeParentResponse, created by getRequestTypeParentResponse.
     */
    public void getParentRequestType(RequestBuilder request) {
        mApi.getParentRequestType(request).enqueue(new Callback<RequestTypeParentResponse>() {
            @Override
            public void onResponse(@NonNull Call<RequestTypeParentResponse> call, @NonNull Response<RequestTypeParentResponse> response) {
                if (response != null && response.body() != null) {
                    mRequestTypeParentResponse.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<RequestTypeParentResponse> call, @NonNull Throwable t) {
                mRequestTypeParentResponse.postValue(null);
                mFailure.postValue("error");
            }
        });
    }

    /**
     * Posts into mRequestTypeChildResponse, created by getRequestTypeChildResponse. A failure
     * posts null there and "error" to mFailure like every other call.
     */
    public void getRequestTypesChildList(RequestBuilder request) {
        mApi.getRequestTypesChildList(request).enqueue(new Callback<RequestTypeChildResponse>() {
            @Override
            public void onResponse(@NonNull Call<RequestTypeChildResponse> call, @NonNull Response<RequestTypeChildResponse> response) {
                if (response.body() != null) {
                    mRequestTypeChildResponse.postValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<RequestTypeChildResponse> call, @NonNull Throwable t) {
                mRequestTypeChildResponse.postValue(null);
                mFailure.postValue("error");
            }
        });
    }
}
