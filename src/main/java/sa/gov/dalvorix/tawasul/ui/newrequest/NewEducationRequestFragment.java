/*
 * Builds and submits a new education-sector request, or shows a returned request and resubmits it,
 * from a fragment that is also its own Validator. onCreate reads the launch arguments:
 * communication type, sector, an optional returned-request id and optional preselection ids.
 * onCreateView wires the views and subscribes to LookUpsViewModel streams, whose observers fill
 * lookup lists that keep a hint row at index 0. Tapping a spinner-like TextView opens
 * SpinnerSearchActivity, and onActivityResult applies the chosen index, which starts the next
 * lookup in the chain. On submit, isValid gates the flow, then fillDataObjectEntity copies the
 * form into mDataObject and a TawasulRequestServiceManager sends it as a new or re-initiated
 * request.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.validation.ValidationType;
import sa.gov.dalvorix.libs.validation.Validator;
import sa.gov.dalvorix.libs.validation.ValidatorFactory;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel;
import sa.gov.dalvorix.tawasul.model.CommunicationSectorType;
import sa.gov.dalvorix.tawasul.model.CommunicationType;
import sa.gov.dalvorix.tawasul.model.DataObject;
import sa.gov.dalvorix.tawasul.model.DocumentFile;
import sa.gov.dalvorix.tawasul.model.EducationDepartment;
import sa.gov.dalvorix.tawasul.model.KeyValueObject;
import sa.gov.dalvorix.tawasul.model.RequestDetailsResponseObject;
import sa.gov.dalvorix.tawasul.model.RequestType;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.model.SupervisionOffice;
import sa.gov.dalvorix.tawasul.model.SwitchType;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.model.lookmodels.departmentlist.DepartmentsResult;
import sa.gov.dalvorix.tawasul.model.lookmodels.departmentstypes.Result;
import sa.gov.dalvorix.tawasul.servicelayer.ContactUsServiceManager;
import sa.gov.dalvorix.tawasul.servicelayer.TawasulRequestServiceManager;
import sa.gov.dalvorix.tawasul.ui.AbstractFragment;
import sa.gov.dalvorix.tawasul.ui.SpinnerSearchActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentsLayout;
import sa.gov.dalvorix.tawasul.util.Utils;

public class NewEducationRequestFragment extends AbstractFragment implements Validator {


    /**
     * Request codes under which onActivityCreated sets up the three minister-case
     * AttachmentsLayout instances. onActivityResult sends results with these codes back to the
     * layout that uses the same code.
     */
    public static final int ATTACHMENT_ID_REQUEST_CODE = 2730;
    public static final int ATTACHMENT_IMAGE_REQUEST_CODE = 3003;
    public static final int ATTACHMENT_OTHER_REQUEST_CODE = 3276;
    /**
     * Request codes passed to SpinnerSearchActivity. onActivityResult switches on them to learn
     * which lookup list the returned index belongs to, so each must differ from the others and
     * from the literal codes 23 and 293 handled in the same switch.
     */
    private static final int TAG_DEPT_SELECTED_ITEM = 1;
    private static final int TAG_ASSOC_SELECTED_ITEM = 2;
    private static final int TAG_SUPERVISION_SELECTED_ITEM = 3;
    private static final int TAG_REQ_TYPE_SELECTED_ITEM = 4;
    private static final int TAG_COMPLAIN_RECIPIENT_SELECTED_ITEM = 5;
    private static final int TAG_SECTOR_SELECTED_ITEM = 6;
    private static final int TAG_REQ_SUB_TYPE_SELECTED_ITEM = 9;

    /**
     * Request code for the requester-title lookup. Its result may reveal the free-text
     * other-requester field when the picked entry has id 0.
     */
    private static final int TAG_REQUESTER_TITLE_SELECTED_ITEM = 22;

    /**
     * Scoped to this fragment in onCreateView. Each set*Params call starts a load whose result
     * comes back to an observer registered in subscribeToUI.
     */
    private LookUpsViewModel mViewModel;
    /**
     * Destinations from the departments-type observer, in the order shown in spinSwitchFrom.
     * Spinner position p maps to entry p - 1 because position 0 is the prompt. The observer
     * appends without clearing.
     */
    private List<Result> destinationList;
    /**
     * Adapter strings for spinSwitchFrom: a fixed prompt at index 0, then one destination name for
     * each entry of destinationList.
     */
    private String[] spinnerValues;
    private CommunicationType.CommunicationTypeGeEducation commGeType;
    private CommunicationType.CommunicationTypeHiEducation commHiType;
    private AttachmentsLayout mAttachmentLayout;
    private AttachmentsLayout mAttachmentIdLayout;
    private AttachmentsLayout mAttachmentImageLayout;
    private AttachmentsLayout mAttachmentOtherLayout;
    /**
     * Read only when a request id is passed. When true, a returned request accepts an
     * incomplete-reply text and new attachments, and the requester title stays editable.
     */
    private boolean isEditAllowed; // flag for edit returned request
    /**
     * Payload handed to the service manager. onCreate sets section and communication type,
     * fillReturnedRequestViews restores stored values, and fillDataObjectEntity overwrites the
     * rest just before sending.
     */
    private DataObject mDataObject = new DataObject();
    /**
     * Scratch list shared by the departmentsList and sectors observers. Each of them clears it and
     * refills it before converting entries into KeyValueObject items.
     */
    private List<DepartmentsResult> departmentList;
    /**
     * Lookup lists for departments, supervision offices, request types and sub-types. Once loaded,
     * each holds a hint row with id -1 at index 0, and a returned index of 0 means nothing was
     * chosen.
     */
    private ArrayList<KeyValueObject> mEducationalDepartmentsList = new ArrayList<>();
    private ArrayList<KeyValueObject> mSupervisionOfficeList = new ArrayList<>();
    private ArrayList<KeyValueObject> mRequestTypeList = new ArrayList<>();
    private ArrayList<KeyValueObject> mRequestSubTypeList = new ArrayList<>();
    private ImageView mCuSpnImg;
    private Button btnSubmit;
    private EditText edtRequestBody;
    private EditText edtRequestSubject;
    /**
     * Id of the destination picked in spinSwitchFrom. Ids 1 and 6 send department ids as the
     * fourth service-type parameter, and other ids send them as the fifth.
     */
    private int desId = 0;
    /**
     * Sector parameter for service-type loads, derived from desId by
     * Utils.getSectorIdParameterBasedOnSelectedDept whenever a destination is picked.
     */
    private String mRequestTypeSectorId = "0";
    /**
     * Id of the picked or returned department, -1 until one is set. It feeds the
     * supervision-office load and the service-type reload after an office is picked.
     */
    private long educationDepartmentId = -1;

    private TextView mTvEducationalDepartments;
    private TextView mLabelResidencePlace;
    private TextView mSectorLabel;
    private TextView mSpinnerResidencePlace;
    /**
     * Sent as the personal flag by fillDataObjectEntity. No code in this class assigns it after
     * this initialiser.
     */
    private boolean mIsPersonal = true;
    /**
     * Escalation value sent with the request. It is restored from a returned request, or computed
     * in fillDataObjectEntity from mSelectedComplainId and the request type stage.
     */
    private String mRaiseFlag;
    private int mSelectedComplainId;
    private ArrayList<String> mComplainRecipientList = new ArrayList<>();
    /**
     * Set in onCreate when a non-empty request id is passed. Many methods return early or take
     * another branch on it: description loads, eligibility checks, validation and the send path.
     */
    private boolean isReturnedRequest = false;
    private String mRequestID;
    /**
     * Cached details of the returned request. Once it is loaded, initReturnedRequestDataService
     * refills views from it without another network call.
     */
    private RequestDetailsResponseObject mReturnedRequestObject = null;
    private CheckBox chkAgreeWithTerms;
    private View mTermsLayout;
    /**
     * Current destination layout. It drives the ticket level in getTicketLevel, the widgets shown
     * and which validation branch isValid takes.
     */
    private SwitchType mSwitchType = SwitchType.NONE;

    private TextView mSectorSpinner;
    private ArrayList<KeyValueObject> mSectorsList = new ArrayList<>();
    private TextView mRequesterTitleSpinner;
    private ArrayList<KeyValueObject> mRequesterTitlesList = new ArrayList<>();
    private KeyValueObject mSelectedRequester;
    /**
     * Sector used by the minister interview case. It comes from an argument, from a returned
     * request, or falls back to BOTH in onActivityCreated.
     */
    private CommunicationSectorType mSector;
    EditText edtIncomplete;
    EditText edtResidency;
    TextView tvIncomplete;
    TextView tvResidency;
    private LinearLayout linMainControls;
    private LinearLayout linSwitchControls;

    /**
     * Meeting place for minister interviews. Its selected position is sent as the meeting site,
     * and a returned site "2" selects position 2, any other value position 1.
     */
    private Spinner mSpinMeetingPlace;

    private TextView spinRequestType;
    private TextView spinEducationalDepartments;
    private TextView spinSupervisionOffice;
    private TextView spinSupervisionOfficeLbl;
    private TextView mTVRequestTypeDescription;
    private TextView mTVRequestTypeDescriptionSub;
    private TextView mSpinRequestSubType;
    private TextView mConsultationSubTypeTitle;
    private TextView mOtherRequesterLabel;
    private EditText mOtherRequesterValue;
    /**
     * Set in onCreate to 1 for COMPLAINT and 0 for every other communication type.
     */
    int MainTypeId = 0;
    private EducationDepartment selectedEducationalDepartments;
    private RequestType selectedRequestType;
    CommunicationType communicationType;
    private RequestType selectedRequestSubType;
    private SupervisionOffice selectedSupervisionOffice;
    private KeyValueObject selectedSector;
    private int sectorId;

    /**
     * Set when the agency-id argument key is present. The sectors and service-type observers then
     * preselect and lock the sector and request type whose ids are given by the two strings below.
     */
    private boolean isFromVSchool = false;
    private String vSchoolRegionId = "";
    private String vSchoolRequestTypeId = "";
    /**
     * Destination spinner. Its selection handler translates positions into destinationList entries
     * and reconfigures the form.
     */
    private Spinner spinSwitchFrom;
    private TextView mSwitchTextView;

    private ArrayList<KeyValueObject> mResidenceList = new ArrayList<>();
    private KeyValueObject mSelectedResidencePlace;

    /**
     * One click handler shared by every spinner-like TextView. It maps the tapped view id to its
     * lookup list, request code and title resource. openLookupScreen returns silently on an empty
     * list, so a tap before that list has loaded does nothing.
     */
    private final View.OnClickListener OnSpinnerTextClickListener = v -> {
        switch (v.getId()) {

            case R.id.spinner_requester: {
                openLookupScreen(mRequesterTitlesList, TAG_REQUESTER_TITLE_SELECTED_ITEM, R.string.select_requester_title);
                break;
            }

            // Uses a plain string list through openLookupScreenSelector rather than KeyValueObject
            // names.
            case R.id.spinner_complain_recipeiant: {
                openLookupScreenSelector(mComplainRecipientList, TAG_COMPLAIN_RECIPIENT_SELECTED_ITEM, R.string.select_complain_recipeiant_label);
                break;
            }

            case R.id.spinner_educational_departments: {
                openLookupScreen(mEducationalDepartmentsList, TAG_DEPT_SELECTED_ITEM, R.string.select_dept_hint);
                break;
            }
            case R.id.spinner_residence_place: {
                // The residence load is asynchronous, so on this tap the list is still empty and
                // openLookupScreen returns at once. A later tap, after the load succeeds, opens
                // the lookup.
                if (mResidenceList == null || mResidenceList.size() == 0) getResidencesList();
                openLookupScreen(mResidenceList, 23, R.string.select_request_residence_place);
                break;
            }
            case R.id.spinner_supervsion_office: {
                openLookupScreen(mSupervisionOfficeList, TAG_SUPERVISION_SELECTED_ITEM, R.string.select_supervison_hint);
                break;
            }

            case R.id.spinner_request_type: {
                openLookupScreen(mRequestTypeList, TAG_REQ_TYPE_SELECTED_ITEM, R.string.select_req_type_hint);
                break;
            }
            case R.id.spinner_request_sub_type: {
                openLookupScreen(mRequestSubTypeList, TAG_REQ_SUB_TYPE_SELECTED_ITEM, R.string.sub_service_type);
                break;
            }
            case R.id.spinner_sector: {
                openLookupScreen(mSectorsList, TAG_SECTOR_SELECTED_ITEM, R.string.nr_select_sector);
                break;
            }

        }
    };
    /**
     * Set in onCreateView and shared by isValid and onActivityResult. The empty-field message it
     * shows is changed before each check.
     */
    private ValidatorFactory mValidator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read here, before any view exists, because onCreateView and
        // onActivityCreated branch on commGeType, isReturnedRequest and isFromVSchool. The
        // sector-type extra must be present whenever arguments are, since getSectorId is called on
        // it directly.
        super.onCreate(savedInstanceState);
        destinationList = new ArrayList<>();
        departmentList = new ArrayList<>();

        if (getArguments() != null) {
            Bundle extras = getArguments();
            CommunicationSectorType sectorType = (CommunicationSectorType) extras.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type");
            sectorId = sectorType.getSectorId();
            mDataObject.setRequestSection(sectorType);
            commGeType = (CommunicationType.CommunicationTypeGeEducation) extras.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type");

            // Minister interviews use a separate sector argument and need the residence list, so
            // the residence fetch starts this early to be ready before the first tap.
            if (commGeType == CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
                mSector = (CommunicationSectorType) getArguments().getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type_minister_case");
                getResidencesList();

            }
            if (commGeType == CommunicationType.CommunicationTypeGeEducation.COMPLAINT)
                MainTypeId = 1;
            else
                MainTypeId = 0;
            // set comm type for DataObject
            communicationType = new CommunicationType();
            communicationType.setCommunicationTypeId(commGeType.getID());
            communicationType.setSelectedCTGeEducation(commGeType);
            mDataObject.setCommunicationType(communicationType);
            mRequestID = extras.getString("sa.gov.dalvorix.tawasul.ui.newrequest_request_id");

            // A non-empty request id switches the fragment into returned-request mode. The edit
            // flag is read only in that case and otherwise keeps its default false.
            if (!TextUtils.isEmpty(mRequestID)) {
                isEditAllowed = extras.getBoolean("sa.gov.dalvorix.tawasul.ui.newrequest_request_edit_allwoed");
                isReturnedRequest = true;
            }
            // The presence of the agency-id key, not its value, sets isFromVSchool. Both ids are
            // parsed with Integer.parseInt later in the observers, so they must be numeric
            // strings.
            if (extras.containsKey("sa.gov.dalvorix.tawasul.ui.newrequest_EXTRA_GE_AGENCY_ID")) {
                isFromVSchool = true;
                vSchoolRegionId = extras.getString("sa.gov.dalvorix.tawasul.ui.newrequest_EXTRA_GE_AGENCY_ID");
                vSchoolRequestTypeId = extras.getString("sa.gov.dalvorix.tawasul.ui.EXTRA_GE_AGENCY_REQUEST_TYPE_ID");
            }
        }

    }


    /**
     * Root of the inflated layout, kept so onActivityCreated and fillReturnedRequestViews can find
     * the attachment containers after onCreateView returns.
     */
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. Views are found before initViews adds listeners to them, and
        // subscribeToUI needs mViewModel, which is created just before it.
        View itemView = inflater.inflate(R.layout.fragment_new_education_request, container, false);
        mValidator = ValidatorFactory.getInstance(requireContext());
        findViews(itemView);
        initViews(itemView);
        initListeners();
        mRootView = itemView;
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        subscribeToUI();

        // Only new requests load the destination list. Setting these params triggers the
        // departmentsType observer that fills spinSwitchFrom, and returned requests keep the
        // switch controls hidden.
        if (!isReturnedRequest) {
            mViewModel.setDepartmentsTypesParams(String.valueOf(commGeType.getID()), String.valueOf(sectorId));
        }

        return itemView;
    }


    /**
     * Asks the server whether this service type detail may be submitted. Only a false answer
     * produces a toast and a true answer is silent. It returns early for returned requests and for
     * users who are not logged in, so they get no check.
     */
    private void CanSubmitNewTawasulRequest(String ServiceTypeDetailID, String NotificationTypeID, String ServiceTypeID) {

        if (isReturnedRequest) return;

        if (!UserSettings.Companion.getInstance().isLoggedIn())
            return;

        showWaitingDialog();
        new TawasulRequestServiceManager(new OnRequestFinishedListener() {

            @Override
            public void onSuccess(ResponseObject responseObject) {
                // Boolean.valueOf ignores case: "TRUE" gives true and no toast, while any other
                // text such as "yes" gives false and shows the cannot-submit message.
                String[] mResultMessage = TawasulRequestServiceManager.parseCanSubmitNewTawasoulRequest(responseObject);
                if (mResultMessage != null) {
                    boolean result = Boolean.valueOf(mResultMessage[0]);
                    if (!result) {
                        Toast.makeText(getActivity(), R.string.nr_can_not_submit_message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null parse means the body was not the expected shape, so the server's own
                    // message is shown instead.
                    ResponseMessage mResponseMessage = ContactUsServiceManager.getMessage(responseObject);
                    Toast.makeText(getActivity(), mResponseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                dismissWaitingDialog();
            }

            @Override
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                dismissWaitingDialog();
            }

            @Override
            public void onFailed(ResponseObject responseObject) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                dismissWaitingDialog();
            }

            @Override
            public void onRequestFinished(String requestTag) {
                dismissWaitingDialog();
            }

            @Override
            public void unAuthorized(RequestObject requestObject) {

            }
        }).CanSubmitNewTawasoulRequest(ServiceTypeDetailID, NotificationTypeID, ServiceTypeID);
    }

    /**
     * Loads the help text for a request type into mTVRequestTypeDescription. The first parsed
     * element serves as both status and text: a value that parses as boolean true clears the view,
     * and anything else is shown as the description. Every failure path clears the text.
     */
    private void GetTawasulRequestTypeDescription(String ServiceTypeID) {

        if (isReturnedRequest) return;
        showWaitingDialog();
        new TawasulRequestServiceManager(new OnRequestFinishedListener() {

            @Override
            public void onSuccess(ResponseObject responseObject) {
                String[] mResultMessage = TawasulRequestServiceManager.parseRequestTypeDescription(responseObject);
                if (mResultMessage != null) {
                    String result = mResultMessage[0];
                    // parseBoolean is true only for "true" in any case, so any other string,
                    // including a real description, goes to the else branch and is displayed.
                    if (Boolean.parseBoolean(result)) {
                        mTVRequestTypeDescription.setText("");
                    } else {
                        mTVRequestTypeDescription.setText(mResultMessage[0]);
                    }
                } else {
                    mTVRequestTypeDescription.setText("");
                }
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
            }

            @Override
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
            }

            @Override
            public void onFailed(ResponseObject responseObject) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
            }

            @Override
            public void onRequestFinished(String requestTag) {
                dismissWaitingDialog();
            }

            @Override
            public void unAuthorized(RequestObject requestObject) {

            }
        }).getRequestTypeDescription(ServiceTypeID, String.valueOf(CommunicationSectorType.EDUCATION.getSectorId()));
    }

    /**
     * Same flow as GetTawasulRequestTypeDescription, but it writes to the sub-type description
     * view. It calls the same endpoint with the sub-type id, again using the education sector id.
     */
    private void GetTawasoulRequestSubTypeDescription(String ServiceTypeID) {
        if (isReturnedRequest) return;
        showWaitingDialog();
        new TawasulRequestServiceManager(new OnRequestFinishedListener() {

            @Override
            public void onSuccess(ResponseObject responseObject) {
                String[] mResultMessage = TawasulRequestServiceManager.parseRequestTypeDescription(responseObject);
                if (mResultMessage != null) {
                    String result = mResultMessage[0];
                    if (Boolean.parseBoolean(result)) {
                        mTVRequestTypeDescriptionSub.setText("");
                    } else {
                        mTVRequestTypeDescriptionSub.setText(mResultMessage[0]);
                    }
                } else {
                    mTVRequestTypeDescriptionSub.setText("");
                }
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescriptionSub.setText("");
            }

            @Override
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescriptionSub.setText("");
            }

            @Override
            public void onFailed(ResponseObject responseObject) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescriptionSub.setText("");
            }

            @Override
            public void onRequestFinished(String requestTag) {
                dismissWaitingDialog();
            }

            @Override
            public void unAuthorized(RequestObject requestObject) {

            }
        }).getRequestTypeDescription(ServiceTypeID, String.valueOf(CommunicationSectorType.EDUCATION.getSectorId()));
    }

    /**
     * Finds the views that initViews and the returned-request code rely on: incomplete-reply and
     * residency fields, switch containers, submit button, terms checkbox and attachment warning.
     */
    private void findViews(View mainView) {

        tvIncomplete = mainView.findViewById(R.id.tv_incomplete_reply);
        edtIncomplete = mainView.findViewById(R.id.edt_incomplete_reply);
        tvResidency = mainView.findViewById(R.id.tv_residency);
        edtResidency = mainView.findViewById(R.id.edt_residency);

        linMainControls = mainView.findViewById(R.id.lyt_main_controls);
        linSwitchControls = mainView.findViewById(R.id.lyt_switch_from);
        mSwitchTextView = mainView.findViewById(R.id.switch_tv_from);

        mTVRequestTypeDescription = mainView.findViewById(R.id.tv_request_type_more_information);
        mTVRequestTypeDescriptionSub = mainView.findViewById(R.id.tv_request_type_more_information_sub);
        btnSubmit = mainView.findViewById(R.id.nr_btn_submit);
        chkAgreeWithTerms = mainView.findViewById(R.id.nr_approve_terms_checkbox);
        mTermsLayout = mainView.findViewById(R.id.terms_lyt);
        mAttachmentWarning = mainView.findViewById(R.id.nr_tv_attachment_warining_message);

        // open the terms screen
        TextView tvTerms = mainView.findViewById(R.id.txtTermsText);
        // The terms text opens TermsActivity. Agreement is still recorded only through
        // chkAgreeWithTerms, which isValid checks.
        tvTerms.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), TermsActivity.class);
            startActivity(i);
        });
    }

    /**
     * Binds the spinner-like TextViews, shows or hides groups according to commGeType and
     * isReturnedRequest, and installs a clear-by-touch handler on each picker. The lint
     * suppression covers the touch listeners that consume ACTION_UP without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View mainView) {

        spinEducationalDepartments = mainView.findViewById(R.id.spinner_educational_departments);
        spinSupervisionOffice = mainView.findViewById(R.id.spinner_supervsion_office);
        spinSupervisionOfficeLbl = mainView.findViewById(R.id.tv_supervsion_office_lbl);
        spinRequestType = mainView.findViewById(R.id.spinner_request_type);
        spinEducationalDepartments.setOnClickListener(OnSpinnerTextClickListener);
        spinSupervisionOffice.setOnClickListener(OnSpinnerTextClickListener);
        spinRequestType.setOnClickListener(OnSpinnerTextClickListener);

        mSpinRequestSubType = mainView.findViewById(R.id.spinner_request_sub_type);
        mConsultationSubTypeTitle = mainView.findViewById(R.id.tv_sub_request_type_lbl);
        mSpinRequestSubType.setOnClickListener(OnSpinnerTextClickListener);

        edtRequestSubject = mainView.findViewById(R.id.edt_request_subject);
        edtRequestBody = mainView.findViewById(R.id.edt_request_body);
        mSectorLabel = mainView.findViewById(R.id.sector_label);
        mSectorSpinner = mainView.findViewById(R.id.spinner_sector);
        mSectorSpinner.setOnClickListener(OnSpinnerTextClickListener);
        mSpinMeetingPlace = mainView.findViewById(R.id.spinMeetingPlace);

        mRequesterTitleSpinner = mainView.findViewById(R.id.spinner_requester);
        mRequesterTitleSpinner.setOnClickListener(OnSpinnerTextClickListener);
        mOtherRequesterLabel = mainView.findViewById(R.id.tv_other_requester_lbl);
        mOtherRequesterValue = mainView.findViewById(R.id.other_requester);
        mOtherRequesterLabel.setVisibility(View.GONE);
        mOtherRequesterValue.setVisibility(View.GONE);
        mOtherRequesterValue.setText("");

        mTvEducationalDepartments = mainView.findViewById(R.id.tv_educational_departments_lbl);
        mLabelResidencePlace = mainView.findViewById(R.id.lable_residence_place);
        mSpinnerResidencePlace = mainView.findViewById(R.id.spinner_residence_place);
        mSpinnerResidencePlace.setOnClickListener(OnSpinnerTextClickListener);

        // Minister interviews hide the department, office and type pickers and show the meeting
        // place. Every other type hides the residence picker, which is used only by the minister
        // case.
        if (commGeType == CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
            spinEducationalDepartments.setVisibility(View.GONE);
            spinSupervisionOffice.setVisibility(View.GONE);
            spinSupervisionOfficeLbl.setVisibility(View.GONE);
            spinRequestType.setVisibility(View.GONE);
            mTVRequestTypeDescription.setVisibility(View.GONE);
            mTVRequestTypeDescriptionSub.setVisibility(View.GONE);
            mainView.findViewById(R.id.lytMeetingPlace).setVisibility(View.VISIBLE);
            mainView.findViewById(R.id.lblMeetingPlace).setVisibility(View.VISIBLE);
            mainView.findViewById(R.id.tv_educational_departments_lbl).setVisibility(View.GONE);
            mainView.findViewById(R.id.tv_request_type_lbl).setVisibility(View.GONE);
        } else {
            mLabelResidencePlace.setVisibility(View.GONE);
            mSpinnerResidencePlace.setVisibility(View.GONE);

        }

        // Decides which container is visible. Minister requests show the main controls with a
        // notice, new requests of other types hide them until a destination is picked in
        // spinSwitchFrom, and returned requests show them directly.
        if (commGeType == CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
            TextView tvWarning = (TextView) mainView.findViewById(R.id.nr_tv_attachment_warining_message);
            tvWarning.setVisibility(View.VISIBLE);
            tvWarning.setText(getString(R.string.note_msg_with_minister));
            linMainControls.setVisibility(View.VISIBLE);
            linSwitchControls.setVisibility(View.GONE);
            mSwitchTextView.setVisibility(View.GONE);
        } else if (!isReturnedRequest) {
            linMainControls.setVisibility(View.GONE);
            linSwitchControls.setVisibility(View.VISIBLE);
            mSwitchTextView.setVisibility(View.VISIBLE);
        } else {
            linMainControls.setVisibility(View.VISIBLE);
            linSwitchControls.setVisibility(View.GONE);
            mSwitchTextView.setVisibility(View.GONE);
        }

        mSwitchTextView = mainView.findViewById(R.id.switch_tv_from);
        spinSwitchFrom = mainView.findViewById(R.id.spinner_switch_type);
        mCuSpnImg = mainView.findViewById(R.id.cu_spn_icon);
        // NOTICE and SUGGESTION force the switch label and spinner visible, even for returned
        // requests. fillReturnedRequestViews hides them again once the stored data has been
        // applied.
        if (commGeType == CommunicationType.CommunicationTypeGeEducation.NOTICE || commGeType == CommunicationType.CommunicationTypeGeEducation.SUGGESTION) {
            mSwitchTextView.setVisibility(View.VISIBLE);
            spinSwitchFrom.setVisibility(View.VISIBLE);
        }

        // Both long text fields get the scroll handling from applyScrollToEditText, so they can
        // scroll inside the outer scrolling layout.
        applyScrollToEditText(edtRequestBody);
        applyScrollToEditText(edtRequestSubject);

        // Position 0 is the prompt, and position p maps to destinationList.get(p - 1). For
        // example, with destination ids [1, 2, 6], picking position 3 sets desId to 6, shows the
        // supervision layout and loads departments with "1", "0". A destination id of 2 loads
        // sectors instead.
        spinSwitchFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    showFieldsBasedOnSwitchIdSelection(position);
                } else {
                    if (destinationList != null && destinationList.size() > 0) {
                        desId = destinationList.get(position - 1).getId();
                        mRequestTypeSectorId = Utils.getSectorIdParameterBasedOnSelectedDept(desId);
                        // The destination id, not the spinner position, is passed to
                        // showFieldsBasedOnSwitchIdSelection, whose switch has cases only for ids
                        // 1, 2 and 6.
                        showFieldsBasedOnSwitchIdSelection(destinationList.get(position - 1).getId());
                        if (destinationList.get(position - 1).getId() == 1 || destinationList.get(position - 1).getId() == 6) {
                            showWaitingDialog();
                            mViewModel.setDepartmentsListParams("1", "0", commGeType.getID());
                        } else if (destinationList.get(position - 1).getId() == 2) {
                            showWaitingDialog();
                            mViewModel.setSectorsTypesParams(String.valueOf(destinationList.get(position - 1).getId()), "0", commGeType.getID());
                        }
                    } else
                        showFieldsBasedOnSwitchIdSelection(position);
                }

                // The reset icon marks a live selection, and tapping it, handled below, returns
                // the spinner to the prompt.
                if (position != 0)
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_btn_reset);
                else
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // setSelection(0) fires onItemSelected with position 0 when the selection changes, which
        // hides the main controls and resets the form through showFieldsBasedOnSwitchIdSelection.
        mCuSpnImg.setOnClickListener(view -> {
            mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
            spinSwitchFrom.setSelection(0);
        });

        // Touch-to-clear: with text present, an ACTION_UP whose raw x is within the left drawable
        // width plus 50 px of the view's left edge clears the choice. For example, with left 100
        // and drawable width 40, a lift at 180 clears (180 <= 190) and one at 200 falls through to
        // the click listener. It relies on the left drawable slot being filled.
        spinEducationalDepartments.setOnTouchListener((view, motionEvent) -> {
            if (TextUtils.isEmpty(spinEducationalDepartments.getText()))
                return false;

            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_UP) { //Check to delete
                float x = motionEvent.getRawX();
                int x1 = spinEducationalDepartments.getLeft() + spinEducationalDepartments.getCompoundDrawables()[0].getBounds().width();
                if (x <= x1 + 50) {
                    resetEducationDepartment();
                    return true;
                }
            }
            return false;
        });

        // Clears only the office text and icon. selectedSupervisionOffice keeps its last value
        // until a new department or an empty pick resets it.
        spinSupervisionOffice.setOnTouchListener((view, motionEvent) -> {
            if (TextUtils.isEmpty(spinSupervisionOffice.getText()))
                return false;

            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_UP) { //Check to delete
                float x = motionEvent.getRawX();
                int x1 = spinSupervisionOffice.getLeft() + spinSupervisionOffice.getCompoundDrawables()[0].getBounds().width();
                if (x <= x1 + 50) {
                    setSpinnerSelectDrawable(spinSupervisionOffice, false);
                    return true;
                }
            }
            return false;
        });
        mSpinnerResidencePlace.setOnTouchListener((view, motionEvent) -> {
            if (TextUtils.isEmpty(mSpinnerResidencePlace.getText()))
                return false;

            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_UP) { //Check to delete
                float x = motionEvent.getRawX();
                int x1 = mSpinnerResidencePlace.getLeft() + mSpinnerResidencePlace.getCompoundDrawables()[0].getBounds().width();
                if (x <= x1 + 50) {
                    setSpinnerSelectDrawable(mSpinnerResidencePlace, false);
                    return true;
                }
            }
            return false;
        });

        // Clearing the request type also clears both descriptions and hides the sub-type picker,
        // because sub-types depend on the type.
        spinRequestType.setOnTouchListener((view, motionEvent) -> {
            if (TextUtils.isEmpty(spinRequestType.getText()))
                return false;

            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_UP) { //Check to delete
                float x = motionEvent.getRawX();
                int x1 = spinRequestType.getLeft() + spinRequestType.getCompoundDrawables()[0].getBounds().width();
                if (x <= x1 + 50) { //drawable left
                    setSpinnerSelectDrawable(spinRequestType, false);
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                    mSpinRequestSubType.setVisibility(View.GONE);
                    mConsultationSubTypeTitle.setVisibility(View.GONE);
                    return true;
                }
            }
            return false;
        });

        mSpinRequestSubType.setOnTouchListener((view, motionEvent) -> {
            if (TextUtils.isEmpty(mSpinRequestSubType.getText()))
                return false;

            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_UP) { //Check to delete
                float x = motionEvent.getRawX();
                int x1 = mSpinRequestSubType.getLeft() + mSpinRequestSubType.getCompoundDrawables()[0].getBounds().width();
                if (x <= x1 + 50) {
                    setSpinnerSelectDrawable(mSpinRequestSubType, false);
                    return true;
                }
            }
            return false;
        });

        // Clearing the sector goes through resetSectors, which also drops the request type and
        // sub-type chain loaded for that sector.
        mSectorSpinner.setOnTouchListener((view, motionEvent) -> {
            if (TextUtils.isEmpty(mSectorSpinner.getText()))
                return false;

            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_UP) { //Check to delete
                float x = motionEvent.getRawX();
                int x1 = mSectorSpinner.getLeft() + mSectorSpinner.getCompoundDrawables()[0].getBounds().width();
                if (x <= x1 + 50) {
                    resetSectors();
                    return true;
                }
            }
            return false;
        });

        // Clearing the requester title also hides and empties the other-requester field, so stale
        // free text is not sent.
        mRequesterTitleSpinner.setOnTouchListener((view, motionEvent) -> {
            if (TextUtils.isEmpty(mRequesterTitleSpinner.getText()))
                return false;

            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_UP) { //Check to delete
                float x = motionEvent.getRawX();
                int x1 = mRequesterTitleSpinner.getLeft() + mRequesterTitleSpinner.getCompoundDrawables()[0].getBounds().width();
                if (x <= x1 + 50) {
                    setSpinnerSelectDrawable(mRequesterTitleSpinner, false);
                    mOtherRequesterValue.setVisibility(View.GONE);
                    mOtherRequesterLabel.setVisibility(View.GONE);
                    mOtherRequesterValue.setText("");
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Takes either position 0 or a destination id of 1, 2 or 6, then sets mSwitchType and the
     * visibility to match. It first resets through switchView using the previous mSwitchType, so
     * earlier department, sector and type choices are cleared before the new layout appears. Any
     * other value only runs this reset.
     */
    private void showFieldsBasedOnSwitchIdSelection(int pos) {
        showSectorWidgets(mSwitchType == SwitchType.GeneralEducationAgency);
        mSectorLabel.setVisibility(View.GONE);
        mSectorSpinner.setVisibility(View.GONE);
        tvResidency.setVisibility(View.GONE);
        edtResidency.setVisibility(View.GONE);
        switchView(mSwitchType);
        switch (pos) {
            case 0:
                linMainControls.setVisibility(View.GONE);
                break;
            // Id 1 selects the department-only layout, and getTicketLevel then sends "1".
            case 1:
                mSwitchType = SwitchType.EducationAdministration;

                spinSupervisionOffice.setVisibility(View.GONE);
                spinSupervisionOfficeLbl.setVisibility(View.GONE);
                linMainControls.setVisibility(View.VISIBLE);
                mSectorLabel.setVisibility(View.GONE);
                mSectorSpinner.setVisibility(View.GONE);

                mTvEducationalDepartments.setVisibility(View.VISIBLE);
                spinEducationalDepartments.setVisibility(View.VISIBLE);
                spinSupervisionOfficeLbl.setVisibility(View.GONE);
                spinSupervisionOffice.setVisibility(View.GONE);
                break;
            // Id 2 shows the sector picker and residency field instead of departments. The ticket
            // level falls to the default "0".
            case 2:
                mSwitchType = SwitchType.GeneralEducationAgency;
                spinSupervisionOffice.setVisibility(View.GONE);
                spinSupervisionOfficeLbl.setVisibility(View.GONE);
                linMainControls.setVisibility(View.VISIBLE);
                mSectorLabel.setVisibility(View.VISIBLE);
                mSectorSpinner.setVisibility(View.VISIBLE);

                // hide departments
                mTvEducationalDepartments.setVisibility(View.GONE);
                spinEducationalDepartments.setVisibility(View.GONE);
                spinSupervisionOfficeLbl.setVisibility(View.GONE);
                spinSupervisionOffice.setVisibility(View.GONE);
                tvResidency.setVisibility(View.VISIBLE);
                edtResidency.setVisibility(View.VISIBLE);
                break;

            // Id 6 shows both the department picker and the office picker, and getTicketLevel
            // sends "2".
            case 6:
                mSwitchType = SwitchType.SupervisionOffices;
                spinSupervisionOffice.setVisibility(View.VISIBLE);
                spinSupervisionOfficeLbl.setVisibility(View.VISIBLE);
                // show departments
                linMainControls.setVisibility(View.VISIBLE);
                mSectorLabel.setVisibility(View.GONE);
                mSectorSpinner.setVisibility(View.GONE);

                mTvEducationalDepartments.setVisibility(View.VISIBLE);
                spinEducationalDepartments.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Locks the form for a returned request. Editable returns keep the fields read-only but
     * pre-tick the terms box and show the incomplete-reply field, which isValid then requires
     * unless a new file is uploaded. Non-editable returns also hide submit, terms and warning, and
     * lock the attachment list.
     */
    private void initReturnedRequestViews() {
        if (isReturnedRequest) {
            if (isEditAllowed) {
                // set all fields read only and request recipient spinner
                setViewsEnabled(false);
                chkAgreeWithTerms.setChecked(true);
                tvIncomplete.setVisibility(View.VISIBLE);
                edtIncomplete.setVisibility(View.VISIBLE);
            } else {
                // set all fields read only, hide "send" button, hide terms checkbox
                setViewsEnabled(false);
                btnSubmit.setVisibility(View.GONE);
                mTermsLayout.setVisibility(View.GONE);
                mAttachmentWarning.setVisibility(View.GONE);
                if (mAttachmentLayout != null) mAttachmentLayout.setEditModeEnabled(false);
            }
        }
    }

    /**
     * Fetches the returned request once and caches it. A later call refills the views from the
     * cache. A null parse closes the host activity through finishFragment, since there is nothing
     * to show.
     */
    private void initReturnedRequestDataService() {
        if (isReturnedRequest) {
            if (mReturnedRequestObject != null) {
                fillReturnedRequestViews();
                return;
            }

            showWaitingDialog();
            new TawasulRequestServiceManager(new OnRequestFinishedListener() {

                @Override
                public void onSuccess(ResponseObject responseObject) {

                    mReturnedRequestObject = TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(responseObject);
                    if (mReturnedRequestObject == null) {
                        finishFragment();
                        return;
                    }
                    fillReturnedRequestViews();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailed(ResponseObject responseObject) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestFinished(String requestTag) {
                    dismissWaitingDialog();
                }

                @Override
                public void unAuthorized(RequestObject requestObject) {

                }
            }).GetRequestDetailsByRequestID(mRequestID);
        }
    }

    /**
     * Copies the cached request into the views and into mDataObject, so that the read-only form
     * and any resubmission carry the same values. Minister requests return early after subject,
     * meeting place, attachments and residence. Other types rebuild department or sector, request
     * type, subject, body, residency and attachments.
     */
    private void fillReturnedRequestViews() {
        mSwitchTextView.setVisibility(View.GONE);
        spinSwitchFrom.setVisibility(View.GONE);
        linSwitchControls.setVisibility(View.GONE);
        if (isReturnedRequest) {

            // indexOf uses equals with a key that carries only the stored title code. If the title
            // list has not loaded yet (index -1), the server's title name is shown in place of the
            // list entry.
            mSelectedRequester = new KeyValueObject();
            mSelectedRequester.setId(mReturnedRequestObject.getRequesterTitleCode());
            int dieplyIndex = mRequesterTitlesList.indexOf(mSelectedRequester);
            if (dieplyIndex < 0) {
                mSelectedRequester.setName(mReturnedRequestObject.getRequesterTitleName());
            } else {
                // A title id of 0 reveals the other-requester field and fills it with the stored
                // title name.
                if (mSelectedRequester.getId() == 0) {
                    mOtherRequesterValue.setVisibility(View.VISIBLE);
                    mOtherRequesterLabel.setVisibility(View.VISIBLE);
                    mOtherRequesterValue.setText(mReturnedRequestObject.getRequesterTitleName());
                }
                mSelectedRequester.setName(mRequesterTitlesList.get(dieplyIndex).getName());
            }
            mDataObject.setRequesterTitle(mSelectedRequester);

            mRequesterTitleSpinner.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                    null,
                    null,
                    null);
            mRequesterTitleSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
            mRequesterTitleSpinner.setText(mSelectedRequester.getName());
            setEnableRequesterTitleViews();

            // fill data required for interview with minister case
            mSector = mReturnedRequestObject.getSectorType() == 1 ? CommunicationSectorType.EDUCATION
                    : CommunicationSectorType.HIGHER_EDUCATION;
            // mSector above maps sector type 1 to EDUCATION and any other value to
            // HIGHER_EDUCATION. For minister requests, fillDataObjectEntity sends the
            // meeting-spinner position back as the site, so selecting position 2 for "2" keeps the
            // round trip consistent.
            if (commGeType == CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
                edtRequestSubject.setText(mReturnedRequestObject.getRequestSubject());
                mDataObject.setRequestTitle(mReturnedRequestObject.getRequestSubject());
                mDataObject.setRequestID(mReturnedRequestObject.getRequestID());
                mDataObject.setPersonal(true);
                mDataObject.setMeetingSite(mReturnedRequestObject.getMeetingPlace());
                if (mDataObject.getMeetingSite() != null) {
                    if (mDataObject.getMeetingSite().equals("2"))
                        mSpinMeetingPlace.setSelection(2);
                    else mSpinMeetingPlace.setSelection(1);
                }
                // for display
                mRootView.findViewById(R.id.image_attachment).setVisibility(View.GONE);
                mRootView.findViewById(R.id.other_attachment).setVisibility(View.GONE);
                // In view mode the ID layout alone shows every stored attachment under a view-mode
                // label. The image and other layouts are hidden.
                mAttachmentIdLayout.setAttachmentLabel(getString(R.string.attachment_minister_view_mode));
                mAttachmentIdLayout.setDocumentFiles(mReturnedRequestObject.getAttachments());
                if (!isEditAllowed) mAttachmentIdLayout.setEditModeEnabled(false);

                // The stored residence is copied into mDataObject even when it cannot be shown
                // because the residence list is still empty.
                mDataObject.setResidencePlace(mReturnedRequestObject.getResidencePlace());

                mSpinnerResidencePlace.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
                mSelectedResidencePlace = new KeyValueObject();

                if (!TextUtils.isEmpty(mReturnedRequestObject.getResidencePlace())) {
                    // Integer.parseInt throws on a non-numeric residence value. The name is
                    // resolved only when mResidenceList has loaded, and with no match it is left
                    // unset.
                    mSelectedResidencePlace.setId(Integer.parseInt(mReturnedRequestObject.getResidencePlace()));
                    if (mResidenceList.size() > 0) {
                        int residenceIndex = mResidenceList.indexOf(mSelectedResidencePlace);
                        if (residenceIndex < 0) {
                            mSelectedResidencePlace.setId(Integer.parseInt(mReturnedRequestObject.getResidencePlace()));

                        } else {
                            mSelectedResidencePlace.setName(mResidenceList.get(residenceIndex).getName());
                        }


                        mSpinnerResidencePlace.setCompoundDrawablesWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                                null,
                                null,
                                null);
                        mSpinnerResidencePlace.setText(mSelectedResidencePlace.getName());
                    }
                }
                return;
            }

            // The stored escalation value is kept, so resubmission does not recompute it from a
            // complaint selection.
            mRaiseFlag = mReturnedRequestObject.getEscalated();
            mDataObject.setEscalated(mReturnedRequestObject.getEscalated());
            // The region code becomes the department id, and the layout is taken as department
            // based.
            educationDepartmentId = mReturnedRequestObject.getRegionCode();
            mDataObject.setSwitchType(SwitchType.EducationAdministration);
            mSwitchType = SwitchType.EducationAdministration;
            // set educational department name
            if (commGeType == CommunicationType.CommunicationTypeGeEducation.NOTICE
                    || commGeType == CommunicationType.CommunicationTypeGeEducation.SUGGESTION) {
                // For NOTICE and SUGGESTION, region code 1 is shown as a general-agency sector
                // identified by the department code. Other codes are shown as an education
                // department.
                if (educationDepartmentId == 1) {
                    mDataObject.setSwitchType(SwitchType.GeneralEducationAgency);
                    switchView(SwitchType.GeneralEducationAgency);

                    selectedSector = new KeyValueObject();
                    selectedSector.setId(mReturnedRequestObject.getDeptCode());
                    dieplyIndex = mSectorsList.indexOf(selectedSector);
                    if (dieplyIndex < 0) {
                        selectedSector.setName(mReturnedRequestObject.getDeptName());
                    } else {
                        selectedSector = mSectorsList.get(dieplyIndex);
                    }
                    mDataObject.setGESector(selectedSector);

                    mSectorSpinner.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                            null,
                            null,
                            null);
                    mSectorSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
                    mSectorSpinner.setText(selectedSector.getName());


                    selectedRequestType = new RequestType();
                    selectedRequestType.setId(mReturnedRequestObject.getRequestTypeID());
                    selectedRequestType.setName(mReturnedRequestObject.getRequestType());

                    // Loads the type's help text. The call returns at once for returned requests,
                    // so the description stays empty.
                    GetTawasulRequestTypeDescription("" + selectedRequestType.getId());
                } else {
                    selectedEducationalDepartments = new EducationDepartment();
                    selectedEducationalDepartments.setId(educationDepartmentId);
                    selectedEducationalDepartments.setName(mReturnedRequestObject.getRegionName());
                    mDataObject.setEducationDepartment(selectedEducationalDepartments);

                    spinEducationalDepartments.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                            null,
                            null,
                            null);
                    spinEducationalDepartments.setText(selectedEducationalDepartments.getName());
                    if (mSwitchType == SwitchType.SupervisionOffices && educationDepartmentId != 1) {
                        selectedSupervisionOffice = new SupervisionOffice();
                        selectedSupervisionOffice.setId(mReturnedRequestObject.getCenterCode());
                        selectedSupervisionOffice.setName(mReturnedRequestObject.getCenterName());
                        mDataObject.setSupervisionOffice(selectedSupervisionOffice);
                    }

                    selectedRequestType = new RequestType();
                    selectedRequestType.setId(mReturnedRequestObject.getRequestTypeID());
                    selectedRequestType.setName(mReturnedRequestObject.getRequestType());
                    GetTawasulRequestTypeDescription("" + selectedRequestType.getId());
                }
            } else {
                selectedEducationalDepartments = new EducationDepartment();
                selectedEducationalDepartments.setId(educationDepartmentId);
                selectedEducationalDepartments.setName(mReturnedRequestObject.getRegionName());

                mDataObject.setEducationDepartment(selectedEducationalDepartments);

                spinEducationalDepartments.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                        null,
                        null,
                        null);
                spinEducationalDepartments.setText(selectedEducationalDepartments.getName());
                if (mSwitchType == SwitchType.SupervisionOffices && educationDepartmentId != 1) {
                    selectedSupervisionOffice = new SupervisionOffice();
                    selectedSupervisionOffice.setId(mReturnedRequestObject.getCenterCode());
                    selectedSupervisionOffice.setName(mReturnedRequestObject.getCenterName());
                    mDataObject.setSupervisionOffice(selectedSupervisionOffice);
                }


                selectedRequestType = new RequestType();
                selectedRequestType.setId(mReturnedRequestObject.getRequestTypeID());
                selectedRequestType.setName(mReturnedRequestObject.getRequestType());
                GetTawasulRequestTypeDescription("" + selectedRequestType.getId());
            }
            // The request type is shown with the reset icon, followed by subject, body and
            // residency from the stored request.
            mDataObject.setCommunicationRequestType(selectedRequestType);

            spinRequestType.setText(selectedRequestType.getName());
            setSpinnerDeleteDrawable(spinRequestType);
            edtRequestSubject.setText(mReturnedRequestObject.getRequestSubject());
            mDataObject.setRequestTitle(mReturnedRequestObject.getRequestSubject());
            edtRequestBody.setText(mReturnedRequestObject.getRequestMessage());
            mDataObject.setRequestBody(mReturnedRequestObject.getRequestMessage());
            edtResidency.setText(mReturnedRequestObject.getDefaultPlace());
            mDataObject.setDefaultPlace(mReturnedRequestObject.getDefaultPlace());
            // The residency field appears only when a non-empty default place was stored.
            if (mReturnedRequestObject.getDefaultPlace() != null && !mReturnedRequestObject.getDefaultPlace().isEmpty()) {
                edtResidency.setVisibility(View.VISIBLE);
                tvResidency.setVisibility(View.VISIBLE);
            }


            mDataObject.setRequestID(mReturnedRequestObject.getRequestID());
            mDataObject.setPersonal(true);

            if (commGeType == CommunicationType.CommunicationTypeGeEducation.COMPLAINT) {
                mRaiseFlag = mReturnedRequestObject.getEscalated();
                mDataObject.setEscalated(mReturnedRequestObject.getEscalated());
            }

            // Stored attachments go both to mDataObject and to the single attachment layout used
            // by non-minister types.
            mDataObject.setAttachments(mReturnedRequestObject.getAttachments());
            mAttachmentLayout.setDocumentFiles(mDataObject.getAttachments());
            // A non-editable return that has no attachments disables the layout entirely.
            if (!isEditAllowed && mReturnedRequestObject.getAttachments() == null) {
                mAttachmentLayout.setEnabled(false);
            }

        }
    }

    /**
     * Toggles each input of the form. The edit texts become read-only through setTextViewEnabled
     * rather than setEnabled. The requester title is re-enabled for editable returns, and the
     * meeting place is disabled whatever the argument.
     */
    private void setViewsEnabled(boolean enabled) {
        spinEducationalDepartments.setEnabled(enabled);
        spinSupervisionOffice.setEnabled(enabled);
        spinRequestType.setEnabled(enabled);
        mSpinRequestSubType.setEnabled(enabled);

        setTextViewEnabled(edtRequestSubject, enabled);
        setTextViewEnabled(edtRequestBody, enabled);
        mSectorSpinner.setEnabled(enabled);

        if (isEditAllowed)
            mRequesterTitleSpinner.setEnabled(true);

        mOtherRequesterValue.setEnabled(enabled);
        mSpinnerResidencePlace.setEnabled(enabled);

        setTextViewEnabled(edtRequestSubject, enabled);
        setTextViewEnabled(edtRequestBody, enabled);
        setTextViewEnabled(edtResidency, enabled);
        mSpinMeetingPlace.setEnabled(false);

    }

    /**
     * Disabling stores the current KeyListener in the view tag and removes it, so the text cannot
     * be typed but stays selectable. Enabling restores the listener only if the tag still holds
     * one. The tag is reserved for this purpose on these fields.
     */
    private void setTextViewEnabled(TextView textView, boolean enabled) {

        if (enabled) {
            textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black));

            if (textView.getTag() instanceof android.text.method.KeyListener)
                textView.setKeyListener((KeyListener) textView.getTag());

        } else {
            textView.setTag(textView.getKeyListener());
            textView.setKeyListener(null);
            textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.darker_gray));
        }
    }

    private void initListeners() {
        // Submit runs beginInitiate, which validates, checks login and then chooses the new or
        // re-initiate path.
        btnSubmit.setOnClickListener(view -> beginInitiate());
    }

    /**
     * Sends only the names, in list order, to SpinnerSearchActivity. The result carries the chosen
     * index, which onActivityResult maps back to the same list, so the list must not change while
     * the lookup is open. The lookup is started through the host activity, so results reach this
     * fragment only if that activity passes them on.
     */
    private void openLookupScreen(ArrayList<KeyValueObject> list, int request_code, int title_id) {
        if (list == null || list.size() == 0) return;
        Bundle mBundle = new Bundle();
        ArrayList<String> mSpinnerList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mSpinnerList.add(list.get(i).getName());
        }
        mBundle.putStringArrayList("TAG_LOOKUP_EXTRAS", mSpinnerList);
        mBundle.putInt("TAG_TITLE_EXTRAS", title_id);
        Intent intent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
        intent.putExtras(mBundle);
        getActivity().startActivityForResult(intent, request_code);
    }

    /**
     * Same as openLookupScreen, but the given string list is put into the bundle as it is, without
     * mapping names.
     */
    private void openLookupScreenSelector(ArrayList<String> list, int request_code, int title_id) {
        if (list == null || list.size() == 0) return;
        Bundle mBundle = new Bundle();
        ArrayList<String> mSpinnerList = list;
        mBundle.putStringArrayList("TAG_LOOKUP_EXTRAS", mSpinnerList);
        mBundle.putInt("TAG_TITLE_EXTRAS", title_id);
        Intent intent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
        intent.putExtras(mBundle);
        getActivity().startActivityForResult(intent, request_code);
    }


    /**
     * Central handler for lookup picks and attachment results. Request code 44 is handled first,
     * whatever the result code, and starts initiateTawasulRequest if the user is now logged in.
     * For lookups the returned index addresses the list that was opened, and index 0, the hint
     * row, clears the choice. Each pick then starts the next load in the chain.
     */
    @Override
    public void onActivityResult(int request_code, int result_code, Intent data) {
        super.onActivityResult(request_code, result_code, data);

        if (request_code == 44) {
            if (UserSettings.Companion.getInstance().isLoggedIn())
                initiateTawasulRequest();
            return;
        }

        // A cancelled lookup returns without changes, so the previous choice stays.
        if (result_code != Activity.RESULT_OK) return;

        Bundle dataBanndle = data.getExtras();

        // resetting error message
        mValidator.changeEmptyFiledErrorMessage("");

        switch (request_code) {


            // Index 0 is ignored here rather than clearing, unlike the other pickers. A picked
            // title with id 0 shows the free-text field.
            case TAG_REQUESTER_TITLE_SELECTED_ITEM: {
                if (dataBanndle != null) {
                    int selectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");

                    if (mRequesterTitlesList != null && selectedIndex != 0) {


                        mSelectedRequester = mRequesterTitlesList.get(selectedIndex);
                        mRequesterTitleSpinner.setText(mSelectedRequester.getName());
                        setSpinnerDeleteDrawable(mRequesterTitleSpinner);
                        if (mSelectedRequester.getId() == 0) {
                            mOtherRequesterValue.setVisibility(View.VISIBLE);
                            mOtherRequesterLabel.setVisibility(View.VISIBLE);
                        } else {
                            mOtherRequesterValue.setVisibility(View.GONE);
                            mOtherRequesterLabel.setVisibility(View.GONE);
                            mOtherRequesterValue.setText("");
                        }
                    }
                }
                break;
            }


            case TAG_COMPLAIN_RECIPIENT_SELECTED_ITEM: {
                break;
            }

            // Picking a department clears the office text and the request type, then loads service
            // types. With desId 1 or 6 the department id goes in the fourth parameter, otherwise
            // in the fifth. For example, desId 6 and department 14 give (sector param, type id,
            // "2", "14", null).
            case TAG_DEPT_SELECTED_ITEM: {
                if (dataBanndle != null) {
                    int selectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");

                    if (mEducationalDepartmentsList != null && selectedIndex != 0) {


                        spinEducationalDepartments.setCompoundDrawablesWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                                null,
                                null,
                                null);
                        spinSupervisionOffice.setHintTextColor(Color.BLACK);
                        spinSupervisionOffice.setText("");
                        setSpinnerSelectDrawable(spinRequestType, false);
                        // The cast relies on the departmentsList observer creating
                        // EducationDepartment items. The KeyValueObject hint row sits at index 0,
                        // which this branch excludes.
                        selectedEducationalDepartments = (EducationDepartment) mEducationalDepartmentsList.get(selectedIndex);

                        educationDepartmentId = mEducationalDepartmentsList.get(selectedIndex).getId();
                        spinEducationalDepartments.setText(selectedEducationalDepartments.getName());
                        showWaitingDialog();
                        if (desId == 1 || desId == 6) {
                            mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commGeType.getID()), getTicketLevel(),
                                    String.valueOf(mEducationalDepartmentsList.get(selectedIndex).getId()), null);
                        } else {
                            mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commGeType.getID()), getTicketLevel(),
                                    null, String.valueOf(mEducationalDepartmentsList.get(selectedIndex).getId()));
                        }
                        selectedSupervisionOffice = null;
                        // In the office layout, department id 1 hides the office picker, and other
                        // ids show it and load that department's offices through
                        // updateDependantSpinners.
                        if (mSwitchType == SwitchType.SupervisionOffices) {

                            if (educationDepartmentId == 1) {
                                spinSupervisionOffice.setVisibility(View.GONE);
                                spinSupervisionOfficeLbl.setVisibility(View.GONE);
                            } else {
                                spinSupervisionOffice.setVisibility(View.VISIBLE);
                                spinSupervisionOfficeLbl.setVisibility(View.VISIBLE);
                                spinSupervisionOffice.setEnabled(true);
                                updateDependantSpinners();
                            }
                        }
                    } else {
                        resetEducationDepartment();
                    }
                }
                break;
            }

            // Picking a sector clears both descriptions and reloads request types. Outside desId 1
            // and 6, the ticket level is sent as a literal "1" with the sector id in the fifth
            // parameter.
            case TAG_SECTOR_SELECTED_ITEM: {
                if (dataBanndle != null) {
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                    int selectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                    if (mSectorsList != null && selectedIndex != 0) {

                        selectedSector = mSectorsList.get(selectedIndex);
                        mSectorSpinner.setText(selectedSector.getName());
                        setSpinnerDeleteDrawable(mSectorSpinner);

                        showWaitingDialog();
                        if (desId == 1 || desId == 6) {
                            mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commGeType.getID()), getTicketLevel(),
                                    String.valueOf(mEducationalDepartmentsList.get(selectedIndex).getId()), null);
                        } else
                            mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commGeType.getID()), String.valueOf(1), null,
                                    String.valueOf(mSectorsList.get(selectedIndex).getId()));


                        // The request type is re-enabled and blanked, because types loaded for the
                        // previous sector no longer apply.
                        spinRequestType.setEnabled(true);
                        spinRequestType.setHintTextColor(Color.BLACK);
                        spinRequestType.setText("");
                    } else {
                        setSpinnerSelectDrawable(mSectorSpinner, false);
                        spinRequestType.setEnabled(false);
                    }
                }
                break;
            }

            // Request code 23 matches the residence lookup opened by the click handler. Index 0
            // clears mSelectedResidencePlace, which fillDataObjectEntity needs for minister
            // requests.
            case 23: {
                if (dataBanndle != null) {
                    int selectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                    if (mResidenceList != null && selectedIndex != 0) {
                        mSelectedResidencePlace = mResidenceList.get(selectedIndex);

                        mSpinnerResidencePlace.setText(mSelectedResidencePlace.getName());


                        setSpinnerDeleteDrawable(mSpinnerResidencePlace);

                    } else {
                        mSelectedResidencePlace = null;
                        setSpinnerSelectDrawable(mSpinnerResidencePlace, false);
                    }
                }
                break;
            }


            // Picking an office reloads service types using the current department id, not the
            // office id.
            case TAG_SUPERVISION_SELECTED_ITEM: {
                if (dataBanndle != null) {
                    int selectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");

                    if (mSupervisionOfficeList != null && selectedIndex != 0) {

                        selectedSupervisionOffice = (SupervisionOffice) mSupervisionOfficeList.get(selectedIndex);
                        spinSupervisionOffice.setText(selectedSupervisionOffice.getName());
                        setSpinnerDeleteDrawable(spinSupervisionOffice);
                        showWaitingDialog();
                        if (desId == 1 || desId == 6) {
                            mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commGeType.getID()), getTicketLevel(),
                                    String.valueOf(educationDepartmentId), null);
                        } else
                            mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commGeType.getID()), getTicketLevel(), null,
                                    String.valueOf(educationDepartmentId));
                    } else {
                        selectedSupervisionOffice = null;
                        setSpinnerSelectDrawable(spinSupervisionOffice, false);
                    }
                }
                break;
            }

            // Both descriptions are cleared before the extras are checked. A valid pick then loads
            // the type description and sub-types, and drops any previous sub-type so a stale one
            // cannot be sent.
            case TAG_REQ_TYPE_SELECTED_ITEM: {
                mTVRequestTypeDescription.setText("");
                mTVRequestTypeDescriptionSub.setText("");
                if (dataBanndle != null) {
                    int selectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                    if (mRequestTypeList != null && selectedIndex != 0) {

                        selectedRequestType = (RequestType) mRequestTypeList.get(selectedIndex);
                        spinRequestType.setText(selectedRequestType.getName());
                        GetTawasulRequestTypeDescription("" + selectedRequestType.getId());

                        setSpinnerDeleteDrawable(spinRequestType);
                        showWaitingDialog();
                        mSpinRequestSubType.setVisibility(View.GONE);
                        mConsultationSubTypeTitle.setVisibility(View.GONE);
                        mRequestSubTypeList.clear();
                        selectedRequestSubType = null;
                        // Sub-types are requested with the argument sectorId and the current
                        // ticket level. The serviceTypeDetailList observer then decides whether
                        // the sub-type picker shows.
                        mViewModel.setServiceTypeDetailListParams(String.valueOf(sectorId), String.valueOf(selectedRequestType.getId()), getTicketLevel());
                    } else {
                        setSpinnerSelectDrawable(spinRequestType, false);
                        mSpinRequestSubType.setVisibility(View.GONE);
                        mConsultationSubTypeTitle.setVisibility(View.GONE);
                        mRequestSubTypeList.clear();
                    }
                }
                break;
            }

            // A sub-type pick runs the eligibility check with the sub-type as detail id and the
            // parent type as service type, then loads the sub-type's help text.
            case TAG_REQ_SUB_TYPE_SELECTED_ITEM: {
                if (dataBanndle != null) {
                    int selectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                    if (mRequestSubTypeList != null && selectedIndex != 0) {
                        selectedRequestSubType = (RequestType) mRequestSubTypeList.get(selectedIndex);
                        mSpinRequestSubType.setText(selectedRequestSubType.getName());
                        CanSubmitNewTawasulRequest("" + selectedRequestSubType.getId(), "" + commGeType.getID(), "" + selectedRequestType.getId());
                        setSpinnerDeleteDrawable(mSpinRequestSubType);
                        GetTawasoulRequestSubTypeDescription("" + selectedRequestSubType.getId());
                    } else {

                        setSpinnerSelectDrawable(mSpinRequestSubType, false);
                    }
                }
                break;
            }


            // Attachment results are passed back to the layout that started them, and each is
            // skipped when its layout was not created for this communication type.
            case ATTACHMENT_ID_REQUEST_CODE: {
                if (mAttachmentIdLayout != null)
                    mAttachmentIdLayout.onActivityResult(request_code, result_code, data);
                break;
            }

            case ATTACHMENT_IMAGE_REQUEST_CODE: {
                if (mAttachmentImageLayout != null)
                    mAttachmentImageLayout.onActivityResult(request_code, result_code, data);
                break;
            }
            case ATTACHMENT_OTHER_REQUEST_CODE: {
                if (mAttachmentOtherLayout != null)
                    mAttachmentOtherLayout.onActivityResult(request_code, result_code, data);
                break;
            }

            // Request code 293 goes to the single attachment layout used for non-minister
            // requests.
            case 293: {
                if (mAttachmentLayout != null)
                    mAttachmentLayout.onActivityResult(request_code, result_code, data);
                break;
            }
        }


    }


    /**
     * Puts the reset icon in the left drawable slot. The touch handlers treat a tap on that slot
     * as a request to clear the picker.
     */
    private void setSpinnerDeleteDrawable(TextView spinner) {
        spinner.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                null,
                null,
                null);
    }

    /**
     * Restores the arrow icon and empties the text. With setHintGrey set, the hint is also greyed.
     */
    private void setSpinnerSelectDrawable(TextView spinner, boolean setHintGrey) {
        spinner.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_arrow, requireContext().getTheme()),
                null,
                null,
                null);
        spinner.setText("");
        if (setHintGrey)
            spinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
    }

    /**
     * Clears the department and office pickers and the office list. For complaints it also clears
     * the sector, request type, sub-type and descriptions. Any exception in the complaint branch
     * is caught and ignored, leaving the earlier resets in place. switchView calls this on every
     * destination change.
     */
    private void resetEducationDepartment() {
        setSpinnerSelectDrawable(spinEducationalDepartments, false);
        setSpinnerSelectDrawable(spinSupervisionOffice, true);
        spinSupervisionOffice.setText("");
        spinSupervisionOffice.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
        mSupervisionOfficeList.clear();

        selectedSupervisionOffice = null;
        try {
            if (mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationType.CommunicationTypeGeEducation.COMPLAINT) {


                setSpinnerSelectDrawable(mSectorSpinner, false);
                setSpinnerSelectDrawable(spinRequestType, true);
                spinRequestType.setText("");
                spinRequestType.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
                mRequestTypeList.clear();
                selectedRequestType = null;
                mTVRequestTypeDescription.setText("");
                mTVRequestTypeDescriptionSub.setText("");
                mRequestTypeList.clear();

                mRequestSubTypeList.clear();
                selectedRequestSubType = null;
                mSpinRequestSubType.setText("");
                mSpinRequestSubType.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
                mSpinRequestSubType.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clears the sector and everything that depends on it. The type and sub-type lists are
     * emptied, so those lookups open nothing until a new sector or department reloads them.
     */
    private void resetSectors() {
        setSpinnerSelectDrawable(mSectorSpinner, false);
        setSpinnerSelectDrawable(spinRequestType, true);
        spinRequestType.setText("");
        spinRequestType.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
        mRequestTypeList.clear();
        selectedRequestType = null;
        mTVRequestTypeDescription.setText("");
        mTVRequestTypeDescriptionSub.setText("");
        mRequestTypeList.clear();

        mRequestSubTypeList.clear();
        selectedRequestSubType = null;
        mSpinRequestSubType.setText("");
        mSpinRequestSubType.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
        mSpinRequestSubType.setVisibility(View.GONE);
    }

    /**
     * Validation runs before the login check, so users who are not logged in see field errors
     * first. Those users get the host activity's registration dialog and nothing is sent. Returned
     * requests go to re-initiation and others to a new request.
     */
    private void beginInitiate() {
        if (!isValid()) return;

        if (!UserSettings.Companion.getInstance().isLoggedIn()) {
            ((NewRequestActivity) getActivity()).showRegisterationDailog();
            return;
        }

        if (isReturnedRequest) {
            reInitiateTawasulRequest();
        } else {
            initiateTawasulRequest();
        }
    }

    /**
     * Registers one observer per lookup stream, bound to the view lifecycle. Most of them rebuild
     * a KeyValueObject list from a response with code "S2000" and insert a hint row with id -1 at
     * index 0, so server item i sits at index i + 1, which matches the index SpinnerSearchActivity
     * returns. Every observer dismisses the waiting dialog whatever the outcome.
     */
    private void subscribeToUI() {
        mViewModel.departmentsType().observe(getViewLifecycleOwner(), getDepartmentResponse -> {
            // Builds an array of n + 1 strings: three destinations give four entries, the prompt
            // first. When isFromVSchool is set, position 2 (destinationList.get(1)) is selected
            // and the spinner and its reset icon are locked.
            if (getDepartmentResponse != null && getDepartmentResponse.getCode() != null && getDepartmentResponse.getCode().equals("S2000")) {

                spinnerValues = new String[getDepartmentResponse.getResult().size() + 1];
                spinnerValues[0] = "إختر";
                for (int i = 0; i < getDepartmentResponse.getResult().size(); i++) {

                    destinationList.add(getDepartmentResponse.getResult().get(i));
                    spinnerValues[i + 1] = getDepartmentResponse.getResult().get(i).getName();
                }

                spinSwitchFrom.setAdapter(Utils.getMultiLineArrayAdapter(spinnerValues, getContext()));

                if (isFromVSchool) {
                    spinSwitchFrom.setSelection(2);
                    spinSwitchFrom.setEnabled(false);
                    mCuSpnImg.setEnabled(false);
                }
            }
            dismissWaitingDialog();
        });

        // An empty result keeps the previous department list. Items are created as
        // EducationDepartment so that the cast in onActivityResult holds, with plain
        // KeyValueObject as a fallback.
        mViewModel.departmentsList().observe(getViewLifecycleOwner(), getDepartmentResponse -> {
            if (getDepartmentResponse != null && getDepartmentResponse.getCode().equals("S2000")) {
                if (getDepartmentResponse.getResult().size() > 0) {
                    departmentList.clear();
                    mEducationalDepartmentsList.clear();
                    departmentList.addAll(getDepartmentResponse.getResult());
                    for (int i = 0; i < departmentList.size(); i++) {
                        KeyValueObject item = null;
                        try {
                            item = EducationDepartment.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            item = new KeyValueObject();
                            e.printStackTrace();
                        }
                        item.setName(departmentList.get(i).getName());
                        item.setId(departmentList.get(i).getId());

                        mEducationalDepartmentsList.add(item);
                    }
                    // hints to spinner

                    KeyValueObject item1 = new KeyValueObject();
                    item1.setId(-1);
                    item1.setName(getResources().getString(R.string.select_dept_hint));

                    mEducationalDepartmentsList.add(0, item1);
                }
            }
            dismissWaitingDialog();
        });

        // Sectors are built like departments. When isFromVSchool is set, the sector whose id
        // equals the parsed region id is found with Utils.getLookupPosition, shown, locked, and
        // its request types are requested at once.
        mViewModel.sectors().observe(getViewLifecycleOwner(), getDepartmentResponse -> {
            if (getDepartmentResponse != null && getDepartmentResponse.getCode().equals("S2000")) {
                if (getDepartmentResponse.getResult().size() > 0) {
                    departmentList.clear();
                    mSectorsList.clear();
                    departmentList.addAll(getDepartmentResponse.getResult());
                    for (int i = 0; i < departmentList.size(); i++) {
                        KeyValueObject item = null;
                        try {
                            item = EducationDepartment.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            item = new KeyValueObject();
                            e.printStackTrace();
                        }
                        item.setName(departmentList.get(i).getName());
                        item.setId(departmentList.get(i).getId());

                        mSectorsList.add(item);
                    }
                    // hints to spinner

                    KeyValueObject item1 = new KeyValueObject();
                    item1.setId(-1);
                    item1.setName(getResources().getString(R.string.nr_select_sector));

                    mSectorsList.add(0, item1);

                    if (isFromVSchool) {
                        selectedSector = new KeyValueObject();
                        int index = Utils.getLookupPosition(mSectorsList, Integer.parseInt(vSchoolRegionId));
                        selectedSector.setId(mSectorsList.get(index).getId());
                        selectedSector.setName(mSectorsList.get(index).getName());
                        mSectorSpinner.setEnabled(false);
                        mSectorSpinner.setCompoundDrawablesWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                                null,
                                null,
                                null);
                        mSectorSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
                        mSectorSpinner.setText(selectedSector.getName());
                        mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commGeType.getID()), String.valueOf(1), null,
                                String.valueOf(selectedSector.getId()));
                    }
                }
            }
            dismissWaitingDialog();
        });

        // The list is cleared before the success check, so a failed load leaves the request-type
        // lookup empty. When isFromVSchool is set, the type with the given id is preselected,
        // locked and its description loaded.
        mViewModel.serviceTypeList().observe(getViewLifecycleOwner(), getServiceTypeResult -> {
            mRequestTypeList.clear();
            if (getServiceTypeResult != null && getServiceTypeResult.getCode().equals("S2000")) {
                if (getServiceTypeResult.getResult().size() > 0) {
                    for (int i = 0; i < getServiceTypeResult.getResult().size(); i++) {
                        KeyValueObject item = null;
                        try {
                            item = RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            item = new KeyValueObject();
                            e.printStackTrace();
                        }
                        item.setName(getServiceTypeResult.getResult().get(i).getName());
                        item.setId(getServiceTypeResult.getResult().get(i).getId());
                        mRequestTypeList.add(item);
                    }
                    KeyValueObject item = new KeyValueObject();
                    item.setId(-1);
                    item.setName(getResources().getString(R.string.nr_request_type));

                    mRequestTypeList.add(0, item);

                    if (isFromVSchool && vSchoolRequestTypeId != null) {
                        selectedRequestType = new RequestType();
                        int index = Utils.getLookupPosition(mRequestTypeList, Integer.parseInt(vSchoolRequestTypeId));
                        selectedRequestType.setId(mRequestTypeList.get(index).getId());
                        selectedRequestType.setName(mRequestTypeList.get(index).getName());
                        spinRequestType.setText(selectedRequestType.getName());
                        spinRequestType.setEnabled(false);

                        spinRequestType.setCompoundDrawablesWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                                null,
                                null,
                                null);
                        spinRequestType.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
                        GetTawasulRequestTypeDescription("" + selectedRequestType.getId());
                    }
                }
            }
            dismissWaitingDialog();
        });

        // A list of fewer than 2 entries holds only the hint row, meaning there are no sub-types.
        // In that case eligibility is checked with the parent type as detail id and the sub-type
        // picker stays hidden. For example, 0 sub-types gives size 1 and the picker hidden, while
        // 3 give size 4 and it shows. selectedRequestType must be set by then.
        mViewModel.serviceTypeDetailList().observe(getViewLifecycleOwner(), getserviceTypeDetailListResponse -> {
            if (getserviceTypeDetailListResponse != null && getserviceTypeDetailListResponse.getCode().equals("S2000")) {
                mRequestSubTypeList.clear();
                if (getserviceTypeDetailListResponse.getResult() != null) {
                    for (int i = 0; i < getserviceTypeDetailListResponse.getResult().size(); i++) {
                        KeyValueObject item = null;
                        try {
                            item = RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            item = new KeyValueObject();
                        }
                        item.setName(getserviceTypeDetailListResponse.getResult().get(i).getName());
                        item.setId(getserviceTypeDetailListResponse.getResult().get(i).getId());
                        mRequestSubTypeList.add(item);
                    }
                    KeyValueObject item = new KeyValueObject();
                    item.setId(-1);
                    item.setName(getResources().getString(R.string.select_req_type_sub_hint));

                    mRequestSubTypeList.add(0, item);
                    if (mRequestSubTypeList != null && mRequestSubTypeList.size() < 2) {

                        CanSubmitNewTawasulRequest("" + selectedRequestType.getId(), "" + commGeType.getID(), "" + selectedRequestType.getId());
                        GetTawasulRequestTypeDescription("" + selectedRequestType.getId());
                        mSpinRequestSubType.setVisibility(View.GONE);
                        mConsultationSubTypeTitle.setVisibility(View.GONE);
                    } else {
                        mSpinRequestSubType.setVisibility(View.VISIBLE);
                        mConsultationSubTypeTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
            dismissWaitingDialog();
        });

        // Requester titles for the current user type. An entry with id 0 is the one that reveals
        // the other-requester field when picked.
        mViewModel.applicantList().observe(getViewLifecycleOwner(), getApplicantListResultResponse -> {
            if (getApplicantListResultResponse != null && getApplicantListResultResponse.getCode() != null && getApplicantListResultResponse.getCode().equals("S2000")) {
                mRequesterTitlesList.clear();
                if (getApplicantListResultResponse.getResult().size() > 0) {
                    for (int i = 0; i < getApplicantListResultResponse.getResult().size(); i++) {
                        KeyValueObject item = null;
                        try {
                            item = KeyValueObject.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            item = new KeyValueObject();
                        }
                        item.setName(getApplicantListResultResponse.getResult().get(i).getName());
                        item.setId(getApplicantListResultResponse.getResult().get(i).getId());
                        mRequesterTitlesList.add(item);
                    }
                    KeyValueObject item = null;
                    try {
                        item = KeyValueObject.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                        item = new KeyValueObject();
                    }
                    item.setId(-1);
                    item.setName(getResources().getString(R.string.select_requester_title));

                    mRequesterTitlesList.add(0, item);
                }
            }
            dismissWaitingDialog();
        });

        // A non-empty result replaces the office list and puts the office picker back in its arrow
        // state with empty text.
        mViewModel.centerOfSupervisionList().observe(getViewLifecycleOwner(), getCenterOfSupervisionListResponse -> {
            if (getCenterOfSupervisionListResponse != null && getCenterOfSupervisionListResponse.getCode().equals("S2000")) {
                if (getCenterOfSupervisionListResponse.getResult().size() > 0) {
                    mSupervisionOfficeList.clear();
                    for (int i = 0; i < getCenterOfSupervisionListResponse.getResult().size(); i++) {
                        KeyValueObject item = null;
                        try {
                            item = SupervisionOffice.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            item = new KeyValueObject();
                        }
                        item.setName(getCenterOfSupervisionListResponse.getResult().get(i).getName());
                        item.setId(getCenterOfSupervisionListResponse.getResult().get(i).getId());
                        mSupervisionOfficeList.add(item);
                    }
                    KeyValueObject item = null;
                    try {
                        item = SupervisionOffice.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                        item = new KeyValueObject();
                    }
                    item.setId(-1);
                    item.setName(getResources().getString(R.string.nr_supervision_office));

                    mSupervisionOfficeList.add(0, item);
                    if (mSupervisionOfficeList != null && mSupervisionOfficeList.size() != 0 &&
                            !(mSupervisionOfficeList.size() == 1 && mSupervisionOfficeList.get(0).getId() == -1)) {
                        if (mSupervisionOfficeList != null && mSupervisionOfficeList.size() > 0)
                            setSpinnerSelectDrawable(spinSupervisionOffice, false);
                    } else {
                        spinSupervisionOffice.setEnabled(false);
                        setSpinnerSelectDrawable(spinSupervisionOffice, true);
                    }
                }
            }
            dismissWaitingDialog();
        });


    }

    /*
     *	used for re_initiating request
     */
    private void reInitiateTawasulRequest() {

        // The send waits 1000 ms on a Handler after the waiting dialog appears, and
        // fillDataObjectEntity runs inside the delayed block, so it reads the form as it is at
        // that moment. The response is parsed as a ResponseMessage JSON.
        showWaitingDialog();
        new Handler().postDelayed(() -> {

            fillDataObjectEntity();
            TawasulRequestServiceManager serviceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {

                @Override
                public void onSuccess(ResponseObject response) {
                    String result = response.getResult();
                    if (!TextUtils.isEmpty(result)) {
                        try {

                            JSONObject json = new JSONObject(result);
                            ResponseMessage resultMessage = new ResponseMessage();

                            resultMessage.fromJSON(json);

                            // A missing result object or code "E5000" shows the generic error and
                            // stops. Otherwise the server's result text, or a generic error if it
                            // is empty, is shown.
                            if (resultMessage.getResultObject() == null || resultMessage.getCode().matches("E5000")) {
                                // Server Error
                                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(resultMessage.getResultObject().getResult()))
                                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getActivity(), resultMessage.getResultObject().getResult(), Toast.LENGTH_SHORT).show();

                            // if re-initiation goes well, finish the activity
                            if (!resultMessage.getResultObject().isHasError()) {
                                finishFragmentAndRefresh();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailed(ResponseObject response) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();
                }

                @Override
                public void onRequestFinished(String requestTag) {
                    dismissWaitingDialog();
                }

                @Override
                public void unAuthorized(RequestObject requestObject) {

                }
            });

            serviceManager.ReInitiateNewTawasulRequest(this.mDataObject);
        }, 1000);

    }

    // initiate request using dataobject fields
    private void initiateTawasulRequest() {

        // Same 1000 ms delayed send for new requests. The parsed pair is [flag, message]: a true
        // flag shows the message and keeps the form open, while a false flag shows it for longer
        // and closes the activity. A lost connection also closes the activity, while no connection
        // or failure only shows a toast.
        showWaitingDialog();
        new Handler().postDelayed(() -> {

            fillDataObjectEntity();
            TawasulRequestServiceManager serviceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {

                @Override
                public void onSuccess(ResponseObject reposnse) {

                    String[] mResultMessage = TawasulRequestServiceManager.parseInitiateEduTawasulRequest(reposnse);
                    if (mResultMessage != null) {

                        boolean result = Boolean.parseBoolean(mResultMessage[0]);
                        String output = mResultMessage[1];
                        if (result) {
                            Toast.makeText(getActivity(), output, Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(getActivity(), output, Toast.LENGTH_LONG).show();
                            finishFragment();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                    finishFragment();
                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailed(ResponseObject response) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestFinished(String requestTag) {
                    dismissWaitingDialog();
                }

                @Override
                public void unAuthorized(RequestObject requestObject) {

                }
            });


            serviceManager.InitiateNewTawasulRequest(mDataObject);
        }, 1000);

    }

    /**
     * For complaints whose request-type list holds exactly the hint plus one type (size 2), that
     * type is preselected and the picker locked, including removal of its clear-by-touch handler.
     */
    private void fillEducationLookups() {
        if (mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationType.CommunicationTypeGeEducation.COMPLAINT) {
            if (mRequestTypeList != null && mRequestTypeList.size() == 2) {
                selectedRequestType = (RequestType) mRequestTypeList.get(1);
                spinRequestType.setText(selectedRequestType.getName());
                spinRequestType.setEnabled(false);
                spinRequestType.setOnTouchListener(null);
            }
        }
    }


    /**
     * Loads the offices for educationDepartmentId. The centerOfSupervisionList observer fills the
     * list and dismisses the dialog.
     */
    private void updateDependantSpinners() {
        showWaitingDialog();
        mViewModel.setCenterOfSupervisionListParams(String.valueOf(educationDepartmentId));
    }

    /**
     * Implements Validator for the submit path and stops at the first failure. Each check first
     * sets the validator's empty-field message, then validates the view's text. Returned requests
     * skip everything after the requester-title check and instead need either an incomplete reply
     * or at least one new upload.
     */
    @Override
    public boolean isValid() {
        mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_requester_title_err));
        if (!mValidator.validateEditText(mRequesterTitleSpinner, ValidationType.NOT_EMPTY, R.string.select_requester_title_err, true, false))
            return false;

        mValidator.changeEmptyFiledErrorMessage(getString(R.string.other_requester_value_err));
        // For new requests, a title with id 0 also requires the free text, which is copied into
        // mDataObject here.
        if (mSelectedRequester != null && mSelectedRequester.getId() == 0
                && !isReturnedRequest) {
            if (!mValidator.validateEditText(mOtherRequesterValue, ValidationType.NOT_EMPTY, R.string.other_requester_value_err, true, false))
                return false;
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        }

        if (!isReturnedRequest) {

            // NOTICE and SUGGESTION must have a destination chosen in spinSwitchFrom, checked
            // through ValidatorFactory.validateSpinner.
            if ((mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationType.CommunicationTypeGeEducation.SUGGESTION ||
                    mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationType.CommunicationTypeGeEducation.NOTICE) &&
                    !ValidatorFactory.getInstance(TawasulApp.getAppContext()).validateSpinner(spinSwitchFrom)) {
                Toast.makeText(getContext(), R.string.ver_nr_spn_edu, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (commGeType != CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {

                // Department-based layouts require a department, and the office layout also
                // requires an office. The sector layout requires a sector instead.
                if (mSwitchType == SwitchType.EducationAdministration || mSwitchType == SwitchType.SupervisionOffices) {

                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_edu));
                    if (!mValidator.validateEditText(spinEducationalDepartments, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_edu, true, false))
                        return false;

                    if (mSwitchType == SwitchType.SupervisionOffices) {
                        mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_supervision));
                        if (!mValidator.validateEditText(spinSupervisionOffice, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_supervision, true, false))
                            return false;
                    }

                    // An empty office becomes id 0 for department-based layouts, so mDataObject
                    // always carries an office object there.
                    if (selectedSupervisionOffice == null && mDataObject.getCommunicationType().getSelectedCTGeEducation() != CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
                        selectedSupervisionOffice = new SupervisionOffice();
                        selectedSupervisionOffice.setId(0);
                    }


                } else if (mSwitchType == SwitchType.GeneralEducationAgency) {
                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.nr_select_general_education_agency));
                    if (!mValidator.validateEditText(mSectorSpinner, ValidationType.NOT_EMPTY, R.string.nr_select_general_education_agency, true, false))
                        return false;
                }
                mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_req_type));
                if (!mValidator.validateEditText(spinRequestType, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_req_type, true, false))
                    return false;

                // The sub-type is required only when its picker is visible, that is when the
                // detail list held more than the hint row.
                if (mSpinRequestSubType.getVisibility() == View.VISIBLE) {
                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.validation_sub_consultation_type));
                    if (!mValidator.validateEditText(mSpinRequestSubType, ValidationType.NOT_EMPTY, R.string.validation_sub_consultation_type, true, false))
                        return false;
                }

                if (mSwitchType == SwitchType.SupervisionOffices) {

                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_supervision));
                    if (!mValidator.validateEditText(spinSupervisionOffice, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_supervision, true, false))
                        return false;
                }
            }

            // Minister interviews require a residence and a meeting place. Their department and
            // type checks were skipped above.
            if (mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {

                mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_req_residance_place));
                if (!mValidator.validateEditText(mSpinnerResidencePlace, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_req_residance_place, true, false))
                    return false;

                if (!ValidatorFactory.getInstance(TawasulApp.getAppContext()).validateSpinner(mSpinMeetingPlace)) {
                    Toast.makeText(getContext(), R.string.ver_nr_spn_meeting_place, Toast.LENGTH_SHORT).show();
                    return false;
                }

            }


            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_body_empty));
            if (!mValidator.validateEditText(edtRequestSubject, ValidationType.NOT_EMPTY, R.string.ver_nr_et_body_empty, true, false))
                return false;

            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_req_text));
            if (!mValidator.validateEditText(edtRequestBody, ValidationType.NOT_EMPTY, R.string.ver_nr_et_req_text, true, false))
                return false;

            // check terms agreement
            if (!chkAgreeWithTerms.isChecked()) {
                Toast.makeText(requireContext(), getString(R.string.ver_nr_agree_wtih_terms), Toast.LENGTH_SHORT).show();

                return false;

            }

        } else if (isReturnedRequest) {
            // After trim, matches("") is true only for an empty or whitespace-only reply, and then
            // a new upload is required instead.
            if (edtIncomplete.getText().toString().trim().matches("") &&
                    (mAttachmentLayout == null || mAttachmentLayout.getServerUploadFiles() == null || mAttachmentLayout.getServerUploadFiles().size() == 0)) {
                Toast.makeText(requireContext(), getString(R.string.ver_nr_et_incomplete_empty), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;

    }

    /**
     * Copies the form into mDataObject just before sending. Department, office, sector, type and
     * sub-type come from the selected* fields rather than the view text. The ticket level comes
     * from getTicketLevel.
     */
    private void fillDataObjectEntity() {
        mDataObject.setSwitchType(mSwitchType);
        mDataObject.setRequestTitle(edtRequestSubject.getText().toString().trim());
        mDataObject.setRequestBody(edtRequestBody.getText().toString().trim());
        mDataObject.setDefaultPlace(edtResidency.getText().toString().trim());
        mDataObject.setEducationDepartment(selectedEducationalDepartments);
        // For the department-only layout with no office, office id 0 is sent.
        if (selectedSupervisionOffice == null && mSwitchType == SwitchType.EducationAdministration) {
            selectedSupervisionOffice = new SupervisionOffice();
            selectedSupervisionOffice.setId(0);
        }
        mDataObject.setSupervisionOffice(selectedSupervisionOffice);
        // The sector is set only when one was chosen, so a sector from an earlier call remains
        // otherwise.
        if (selectedSector != null) mDataObject.setTawasulDepartment(selectedSector);
        String ticketLevelSelection = getTicketLevel();
        mDataObject.setTicketLevelId(ticketLevelSelection);
        mDataObject.setCommunicationRequestType(selectedRequestType);
        mDataObject.setRequestSubType(selectedRequestSubType);

        // Editable returns send the reply text and mark the files as modified when at least one
        // file was uploaded.
        if (isReturnedRequest && isEditAllowed) {
            mDataObject.setIncompleteReply(edtIncomplete.getText().toString().trim());
            mDataObject.setFlagAttachedFilesModified(mAttachmentLayout != null && mAttachmentLayout.getServerUploadFiles().size() > 0);
        }

        // Minister requests send the meeting-spinner position as the site and merge the three
        // attachment layouts into one list, each file tagged with its attachment type.
        if (mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {

            mDataObject.setMeetingSite(String.valueOf(mSpinMeetingPlace.getSelectedItemPosition()));

            ArrayList<DocumentFile> allAttachment = new ArrayList<>();

            if (mAttachmentIdLayout != null) {

                // For a returned minister request, every stored attachment is flagged deleted and
                // handed to the ID layout. Only its server-upload files are sent, tagged Unknown
                // when deleted and NationalId otherwise.
                if (isReturnedRequest) {

                    // delete previous files
                    if (mReturnedRequestObject != null && mReturnedRequestObject.getAttachments() != null) {
                        for (int i = 0; i < mReturnedRequestObject.getAttachments().size(); i++) {
                            mReturnedRequestObject.getAttachments().get(i).setDeleteFlag(true);
                        }
                        mAttachmentIdLayout.setDeletedFiles(mReturnedRequestObject.getAttachments());
                    }
                    for (DocumentFile documentFile : mAttachmentIdLayout.getServerUploadFiles()) {
                        if (documentFile.isDeleted())
                            documentFile.setAttachmentType(DocumentFile.AttachmentType.Unknown);
                        else
                            documentFile.setAttachmentType(DocumentFile.AttachmentType.NationalId);
                    }
                    allAttachment.addAll(mAttachmentIdLayout.getServerUploadFiles());

                } else {
                    for (DocumentFile documentFile : mAttachmentIdLayout.getDocumentFiles()) {
                        documentFile.setAttachmentType(DocumentFile.AttachmentType.NationalId);
                    }
                    allAttachment.addAll(mAttachmentIdLayout.getDocumentFiles());
                }
            }
            if (mAttachmentImageLayout != null) {
                for (DocumentFile documentFile : mAttachmentImageLayout.getDocumentFiles()) {
                    documentFile.setAttachmentType(DocumentFile.AttachmentType.ImageSpeech);
                }

                allAttachment.addAll(mAttachmentImageLayout.getDocumentFiles());
            }
            if (mAttachmentOtherLayout != null) {
                for (DocumentFile documentFile : mAttachmentOtherLayout.getDocumentFiles()) {
                    documentFile.setAttachmentType(DocumentFile.AttachmentType.Other);
                }

                allAttachment.addAll(mAttachmentOtherLayout.getDocumentFiles());
            }

            mDataObject.setAttachments(allAttachment);

            // Needs mSelectedResidencePlace to be set. isValid requires the residence text for new
            // minister requests, and fillReturnedRequestViews creates the object for returned
            // ones.
            mDataObject.setResidencePlace(String.valueOf(mSelectedResidencePlace.getId()));
        } else {
            // Non-minister returns send only newly uploaded files, and new requests send all files
            // in the layout.
            if (isReturnedRequest) mDataObject.setAttachments(mAttachmentLayout.getServerUploadFiles());
            else mDataObject.setAttachments(mAttachmentLayout.getDocumentFiles());
        }

        mDataObject.setPersonal(mIsPersonal);
        // Complaint id 0 sends escalation "0" when no flag is held yet. Id 1 sends "2" when the
        // request type is at stage 11, otherwise "1". Otherwise the current mRaiseFlag is kept.
        if (mSelectedComplainId == 0 && mRaiseFlag == null) mRaiseFlag = "0";
        if (mSelectedComplainId == 1) {
            if (selectedRequestType != null && selectedRequestType.getStage() == 11) {
                mRaiseFlag = "2";
            } else {
                mRaiseFlag = "1";
            }
        }

        mDataObject.setEscalated(mRaiseFlag);

        // Needs a requester to have been picked; isValid requires the title text before any send.
        // Id 0 adds the free-text title.
        if (mSelectedRequester.getId() == 0) {
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        }
        mDataObject.setRequesterTitle(mSelectedRequester);
    }

    /**
     * Maps the switch type to a ticket level string: EducationAdministration gives "1",
     * SupervisionOffices "2", and anything else "0".
     */
    private String getTicketLevel() {
        int ticketLevelSelection = 0;
        switch (mSwitchType) {
            case EducationAdministration:
                ticketLevelSelection = 1;
                break;
            case SupervisionOffices:
                ticketLevelSelection = 2;
                break;
            default:
                ticketLevelSelection = 0;

        }
        return String.valueOf(ticketLevelSelection);
    }

    @Override
    protected void finishFragment() {
        // Closes the whole host activity, not just this fragment.
        requireActivity().finish();
    }


    private TextView mAttachmentWarning;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the view exists, so mRootView is available. Minister requests get three
        // attachment layouts with their own request codes and labels, the "other" layout taking an
        // extra argument of 3. Other types get one layout.
        super.onActivityCreated(savedInstanceState);
        if (commGeType == CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
            mAttachmentIdLayout = new AttachmentsLayout(getActivity(), documentFiles -> {
                // do nothing
            });

            View mAttachmentView = mRootView.findViewById(R.id.id_attachment);
            mAttachmentIdLayout.initLayout(mAttachmentView, ATTACHMENT_ID_REQUEST_CODE);
            mAttachmentIdLayout.setAttachmentLabel(getString(R.string.attachment_id));

            mAttachmentImageLayout = new AttachmentsLayout(getActivity(), documentFiles -> {
                // do nothing
            });
            View mAttachmentImageView = mRootView.findViewById(R.id.image_attachment);
            mAttachmentImageView.setVisibility(View.VISIBLE);
            mAttachmentImageLayout.initLayout(mAttachmentImageView, ATTACHMENT_IMAGE_REQUEST_CODE);
            mAttachmentImageLayout.setAttachmentLabel(getString(R.string.attachment_image));

            mAttachmentOtherLayout = new AttachmentsLayout(getActivity(), documentFiles -> {
                // do nothing
            });
            View mAttachmentOtherView = mRootView.findViewById(R.id.other_attachment);
            mAttachmentOtherView.setVisibility(View.VISIBLE);
            mAttachmentOtherLayout.initLayout(mAttachmentOtherView, ATTACHMENT_OTHER_REQUEST_CODE, 3);
            mAttachmentOtherLayout.setAttachmentLabel(getString(R.string.attachment_other));
        } else {
            mAttachmentLayout = new AttachmentsLayout(getActivity(), documentFiles -> {
                // do nothing
            });
            mAttachmentLayout.initLayout();
        }
        // Locks a single complaint type if the type list is already loaded.
        fillEducationLookups();
        // Starts the returned-request fetch before locking the views. The lock applies at once
        // while the details arrive later.
        initReturnedRequestDataService();
        initReturnedRequestViews();
        // Requester titles are requested after the returned-request fetch has started. If the
        // details arrive first, fillReturnedRequestViews falls back to the server's title name.
        mViewModel.setApplicantListParams(String.valueOf(UserSettings.userType));
        if (commGeType == CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
            if (mSector == null) {
                // no sector was passed for the minister case, fall back to both sectors
                mSector = CommunicationSectorType.BOTH;

            }
        }
    }

    /**
     * After each edit, if the line count exceeds the editTextMaxLines integer resource, a touch
     * listener stops the parent from intercepting touches until ACTION_UP, so the field can scroll
     * itself. Below the limit the listener is removed. Returning false keeps the normal EditText
     * touch handling.
     */
    private void applyScrollToEditText(EditText _edtText) {
        _edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (_edtText.getLineCount() > getResources().getInteger(R.integer.editTextMaxLines))
                    _edtText.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);

                            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                    });
                else
                    _edtText.setOnTouchListener(null);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Read-only returned requests close the activity and consume the back press. Every other
        // case defers to the base class.
        if (isReturnedRequest && !isEditAllowed)
            finishFragment();
        else
            return super.onBackPressed();

        return true;
    }

    /**
     * Clears the department and sector chains first, then records the type and toggles the sector
     * widgets against the department widgets. SupervisionOffices and NONE only get the reset.
     * resetViews then blanks the department and office text when those lists have content.
     */
    private void switchView(SwitchType switchType) {
        resetEducationDepartment();
        resetSectors();
        switch (switchType) {
            case EducationAdministration:
                mSwitchType = SwitchType.EducationAdministration;
                showSectorWidgets(false);

                break;
            case GeneralEducationAgency:
                mSwitchType = SwitchType.GeneralEducationAgency;

                showSectorWidgets(true);
                break;
            default:
                break;
        }
        resetViews();
    }

    /**
     * Sector widgets and department or office widgets are shown as mutually exclusive sets. The
     * callers hide the office picker again afterwards when the layout does not use it.
     */
    private void showSectorWidgets(boolean show) {
        mSectorLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        mSectorSpinner.setVisibility(show ? View.VISIBLE : View.GONE);

        mTvEducationalDepartments.setVisibility(show ? View.GONE : View.VISIBLE);
        spinEducationalDepartments.setVisibility(show ? View.GONE : View.VISIBLE);

        spinSupervisionOfficeLbl.setVisibility(show ? View.GONE : View.VISIBLE);
        spinSupervisionOffice.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Blanks the picker text only. The selected* fields and the lists themselves are left as they
     * are.
     */
    private void resetViews() {
        if (mEducationalDepartmentsList != null && !mEducationalDepartmentsList.isEmpty())
            spinEducationalDepartments.setText("");
        if (mSupervisionOfficeList != null && !mSupervisionOfficeList.isEmpty())
            spinSupervisionOffice.setText("");

    }

    /**
     * Editable returns keep the requester title and its free-text value editable, and non-editable
     * returns lock both.
     */
    private void setEnableRequesterTitleViews() {
        if (isEditAllowed) {
            mRequesterTitleSpinner.setEnabled(true);
            mOtherRequesterValue.setEnabled(true);
        } else {
            mRequesterTitleSpinner.setEnabled(false);
            mOtherRequesterValue.setEnabled(false);
        }
    }

    /**
     * On success the residence list is replaced by the parsed list, including its hint row.
     * Failures are silent and leave the list empty, so the residence lookup opens nothing until a
     * load started by tapping it succeeds.
     */
    private void getResidencesList() {
        (new TawasulRequestServiceManager(
                new OnRequestFinishedListener() {
                    @Override
                    public void onProgressUpdated(int i) {

                    }

                    @Override
                    public void onRequestFinished(String s) {

                    }

                    @Override
                    public void onSuccess(ResponseObject responseObject) {
                        // The parser supplies the hint row from the given string resource. The
                        // list reference is replaced rather than filled, and because the call is
                        // asynchronous fillReturnedRequestViews may still see an empty list.
                        mResidenceList = TawasulRequestServiceManager.parseResidences(responseObject, R.string.select_request_residence_place);

                    }

                    @Override
                    public void onNoInternetConnection() {

                    }

                    @Override
                    public void onInternetConnectionLost() {

                    }

                    @Override
                    public void onFailed(ResponseObject responseObject) {

                    }

                    @Override
                    public void unAuthorized(RequestObject requestObject) {

                    }
                })).GetResidences();
    }


}
