/*
 * Drives a form for filing a report request: the user picks a department type, then an optional
 * department, university or attache, then a request type and subtype through a search screen. The
 * user then types a subject and body, places a map marker, adds attachments and accepts the terms
 * before the form is validated and sent. LiveData observers fill the lookup lists that the screens
 * choose from, and onActivityResult maps a returned index back into the same list. mSwitchType,
 * mDataObject and mLastSelectedLocation are shared across these paths. When a request id is passed
 * in, the form loads that request and shows it, read-only unless editing or objection is allowed.
 * subscribeToUI must run before any view-model call, and the attachment layout is built in
 * onActivityCreated before the returned request is loaded.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.TypedValue;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.connectionmanager.util.ConnectionUtils;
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
import sa.gov.dalvorix.tawasul.model.KeyValueObject;
import sa.gov.dalvorix.tawasul.model.RequestDetailsResponseObject;
import sa.gov.dalvorix.tawasul.model.RequestType;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.model.SwitchType;
import sa.gov.dalvorix.tawasul.model.TawasulDepartment;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.model.lookmodels.departmentlist.DepartmentsResult;
import sa.gov.dalvorix.tawasul.model.lookmodels.departmentstypes.Result;
import sa.gov.dalvorix.tawasul.servicelayer.ContactUsServiceManager;
import sa.gov.dalvorix.tawasul.servicelayer.TawasulRequestServiceManager;
import sa.gov.dalvorix.tawasul.ui.AbstractFragment;
import sa.gov.dalvorix.tawasul.ui.SpinnerSearchActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentsLayout;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * Acts as its own validator through isValid, receives the map through onMapReady, and serves as
 * the fused-location listener and GoogleApiClient callback. enableLocationServices also passes
 * onLocationChanged to the platform LocationManager as a method reference, so one method handles
 * updates from both sources.
 */
public class NewReportHEFragment extends AbstractFragment implements Validator,
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Used as the log tag in onConnected.
     */
    public static final String TAG = DetectLocationMapFragment.class.getSimpleName();
    // Request code to use when launching the resolution activity
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    /**
     * Request codes from here to LOCATION_SERVICE_REQUEST_CODE are passed to
     * startActivityForResult or requestPermissions and matched again in onActivityResult or
     * onRequestPermissionsResult, so each value must stay unique among the codes this class
     * handles, including the literal 44 and 293.
     */
    protected static final int FIRST_SPINNER_RETURN_KEY = 19;
    private static final int TAG_REQUESTER_TITLE_SELECTED_ITEM = 23;
    /**
     * The leading zero makes this an octal literal, but its value is still 4.
     */
    private static final int TAG_REQ_TYPE_SELECTED_ITEM = 04;
    private static final int TAG_REQUEST_SUB_TYPE_SELECTED_ITEM = 259;
    /**
     * Matched in onRequestPermissionsResult to tell the location permission result apart from
     * other requests.
     */
    private static final int LOCATION_SERVICE_REQUEST_CODE = 80;
    /**
     * Set to the REPORT type in onCreate, but only when arguments are present.
     * CanSubmitNewTawasoulRequest reads its communication type id from here.
     */
    CommunicationType communicationType;
    /**
     * Holds the request type picked from mReportListItems. fillDataObject reads its department
     * code for the DiwanAlwizara sector and sends it as the communication request type.
     */
    private RequestType selectedRequestType;
    /**
     * Index 0 is always a placeholder with id -1 once the detail observer fills this list, so a
     * size below 2 means there is no real subtype to choose.
     */
    private final ArrayList<KeyValueObject> mRequestSubTypeList = new ArrayList<>();
    RequestType requestTypeItem;
    /**
     * Starts as an empty RequestType, so fillDataObject has a non-null value even before a subtype
     * is picked.
     */
    RequestType requestSubTypeItem = new RequestType();
    /**
     * Registered with the LocationManager in enableLocationServices and unregistered in
     * onDestroyView together with mPlatformLocationListener.
     */
    GnssStatus.Callback mGnssStatusCallback;
    LocationManager manager;
    private android.location.LocationListener mPlatformLocationListener;
    /**
     * This list is not final because showFieldsBasedOnSwitchIdSelection swaps in a new empty list
     * whenever the switch type becomes NONE. Index 0 holds the request-type placeholder after each
     * successful service-type load.
     */
    private ArrayList<KeyValueObject> mReportListItems = new ArrayList<>();
    private TextView spinRequestType;
    private TextView spnRequestSubType;
    private Spinner spinSwitchFrom;
    private Button mSubmitBtn;
    private Button mMapBtn;
    private TextView tvRequestSubjectLabel;
    private EditText edtRequestSubject;
    private EditText edtRequestBody;
    private TextView spnFirstSpinner;
    private TextView mReportSpnLabel;
    private TextView tvRequestSubType;
    private TextView tvRequestBodyLabel;
    private TextView tvAttachmentsLabel;
    private TextView tvLocationLabel;
    private TextView mTvGeoCodeAddress;
    private TextView mTvTokenTitle;
    private LinearLayout linMainControls;
    private LinearLayout linSwitchControls;
    private View mAgreementLyt;
    private View mAttachmentLyt;
    private View mMapClickView;
    private View mMapLyt;
    private CheckBox chkAgreeWithTerms;
    /**
     * Set only by expandMapToFillView. The map click listeners and onBackPressed read it to decide
     * between expanding the map, moving the marker or collapsing the map.
     */
    private boolean isMapFullScreen = false;
    private AttachmentsLayout mAttachmentLayout;
    private DetectLocationMapFragment mMapFragment;
    /**
     * Stays null until a location fix, a marker move or a returned request supplies a point. Once
     * it is set, onConnected and onLocationChanged stop centering the map automatically, and
     * isValid rejects a new request while it is still null.
     */
    private LatLng mLastSelectedLocation = null;
    /**
     * Read once from the GPS provider state in enableLocationServices. It decides whether the GPS
     * dialog appears and whether the my-location button is intercepted.
     */
    private boolean mIsGpsConnected = false;
    private DataObject mDataObject;
    private CommunicationSectorType mSector;
    private final ArrayList<KeyValueObject> mEducationalDepartmentsList =
            new ArrayList<>();

    /**
     * Starts at "0" and is replaced from the chosen department-type id when the switch spinner
     * changes. It is the sector parameter for every service-type list request.
     */
    private String mRequestTypeSectorId = "0";

    /**
     * Set to true in onCreate when a request id argument is present. Many checks and server calls
     * are skipped for returned requests.
     */
    private boolean isReturnedRequest = false;
    private boolean isEditAllowed;
    private boolean isObjectionAllowed;
    private String mRequestID;
    private RequestDetailsResponseObject mReturnedRequestObject;
    private TextView mRequesterTitleSpinner;
    private TextView mTVSectorTitle;
    private TextView mRequesterTitleSpinnerLbl;
    private final ArrayList<KeyValueObject> mRequesterTitlesList =
            new ArrayList<>();
    private KeyValueObject mSelectedRequester;
    private TextView mOtherRequesterLabel;
    private EditText mOtherRequesterValue;

    private TextView mTVRequestTypeDescription;
    private TextView mTVRequestTypeDescriptionSub;

    private TextView mSwitchTextView;
    /**
     * Decides which lookup title and placeholder the first spinner uses, whether the form is
     * shown, and which ticket level is sent.
     */
    private SwitchType mSwitchType = SwitchType.NONE;
    /**
     * Spinner position p in spinSwitchFrom maps to destinationList index p - 1, because position 0
     * of the adapter is a fixed placeholder label.
     */
    private List<Result> destinationList;
    private List<DepartmentsResult> departmentList;
    private final ArrayList<KeyValueObject> mFirstSpinnerList = new ArrayList<>();
    /**
     * Holds the department-type id chosen in the switch spinner. onActivityResult uses ids 1 and 6
     * to decide which parameter slot carries the chosen department id.
     */
    private int desId = 0;
    private String[] spinnerValues;
    private LookUpsViewModel mViewModel;
    private KeyValueObject mFirstSpinnerSelectedItem;
    private ImageView mCuSpnImg;


    /**
     * The positive button opens the system location-source settings so the user can turn GPS on.
     * The negative button only closes the dialog.
     */
    private final CustomDialogFragment.CustomDialogListener mGpsDialogListener =
            new CustomDialogFragment.CustomDialogListener() {

                @Override
                public void onDialogPositiveClick(DialogFragment dialog) {
                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                }

                @Override
                public void onDialogNegativeClick(DialogFragment dialog) {
                }
            };
    /**
     * Click Listener for text views of the spinners
     */
    private final View.OnClickListener OnSpinnerTextClickListener =
            v -> {
                // Routes taps by view id. openLookupScreen returns without doing anything for an
                // empty list, so tapping before the matching list has loaded opens nothing.
                switch (v.getId()) {
                    case R.id.spinner_request_type:
                        openLookupScreen(mReportListItems, TAG_REQ_TYPE_SELECTED_ITEM, R.string.select_req_type_hint);
                        break;
                    case R.id.spinner_request_sub_type:
                        openLookupScreen(mRequestSubTypeList, TAG_REQUEST_SUB_TYPE_SELECTED_ITEM,
                                R.string.sub_service_type);

                }
            };

    public NewReportHEFragment() {
    }

    /**
     * Keeps the arguments Bundle on the fragment, so onCreate can read the sector and the
     * returned-request keys again after the fragment is re-created.
     */
    public static NewReportHEFragment newInstance(Bundle arguments) {
        NewReportHEFragment fragment = new NewReportHEFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        destinationList = new ArrayList<>();
        departmentList = new ArrayList<>();

        if (getArguments() != null) {
            // The sector decides the validation messages, the parsing of the submit response, and
            // whether the switch controls are hidden.
            mSector = (CommunicationSectorType) getArguments()
                    .getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type");

            // Builds the DataObject that fillDataObject fills in later, fixed to the REPORT
            // communication type and the chosen sector.
            mDataObject = new DataObject();
            mDataObject.setRequestSection(mSector);
            communicationType = new CommunicationType();
            communicationType.setCommunicationTypeId(CommunicationType.CommunicationTypeHiEducation.REPORT.getID());
            communicationType.setSelectedCTHiEducation(CommunicationType.CommunicationTypeHiEducation.REPORT);
            mDataObject.setCommunicationType(communicationType);

            //Check if it Returned request
            mRequestID = getArguments().getString("sa.gov.dalvorix.tawasul.ui.newrequest_request_id");

            // Only a non-empty request id turns on returned-request mode. The edit and objection
            // flags are read only in that case and otherwise keep their default of false.
            if (!TextUtils.isEmpty(mRequestID)) {
                isObjectionAllowed = getArguments()
                        .getBoolean("sa.gov.dalvorix.tawasul.ui.newrequest_request_objection_allowed");
                isEditAllowed = getArguments()
                        .getBoolean("sa.gov.dalvorix.tawasul.ui.newrequest_request_edit_allwoed");
                isReturnedRequest = true;
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_new_he_request_report,
                container, false);

        // initViews must run first because initReportSpinners and the listeners below use the
        // views it looks up.
        initViews(view);
        initReportSpinners();

        // subscribeToUI assigns mViewModel, so it must come before every mViewModel call below, or
        // those calls would find a null reference.
        subscribeToUI();

        // The DiwanAlwizara sector hides the switch and first spinner in initViews, so its service
        // types are requested right away with sector id "0" and no department.
        if (mSector == CommunicationSectorType.DiwanAlwizara)
            mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(CommunicationType.CommunicationTypeHiEducation.REPORT.getID()),
                    getTicketLevel(), "0", "0");


        // This waiting dialog is dismissed by the observers in subscribeToUI once their results
        // arrive.
        showWaitingDialog();
        // Requester titles are always requested with the HIGHER_EDUCATION sector id here, whatever
        // mSector holds.
        mViewModel.setApplicantListParams(String.valueOf(CommunicationSectorType.HIGHER_EDUCATION.getSectorId()));

        // Loads the department types for the switch spinner. The departmentsType observer builds
        // the spinner adapter from them.
        mViewModel.setDepartmentsTypesParams(String.valueOf(CommunicationType.CommunicationTypeHiEducation.REPORT.getID()), String.valueOf(mSector.getSectorId()));


        // Validation comes before filling the DataObject, because isValid also stores the
        // other-requester value in it. A user who is not logged in gets the registration dialog,
        // and the request code 44 branch of onActivityResult submits once login has succeeded.
        mSubmitBtn.setOnClickListener(v -> {
            if (!isValid())
                return;
            fillDataObject();
            if (UserSettings.Companion.getInstance().isLoggedIn()) {
                submitDataObject();
            } else {
                ((NewRequestActivity) getActivity()).showRegisterationDailog();
            }
        });

        //Init the map View
        initMapFragment();
        // The map fragment has to be looked up first, because enableLocationServices, which this
        // call can reach, hands the new GoogleApiClient to mMapFragment.
        checkForLocationPermission();

        return view;
    }

    /**
     * Applies the read-only layout when a returned request allows neither editing nor objection.
     * Inputs are disabled, the agreement and submit controls are hidden and the map gets a fixed
     * height of 250dp; for example, at a display density of 2.0 that is 500 pixels.
     */
    private void initReturnedRequestViews() {
        if (!isReturnedRequest) {
            return;
        }

        if (!isEditAllowed && !isObjectionAllowed) {
            setViewsEnabled();
            mAgreementLyt.setVisibility(View.GONE);
            mSubmitBtn.setVisibility(View.GONE);

            int sizeInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250,
                    getResources().getDisplayMetrics());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, sizeInPx);

            mMapLyt.setLayoutParams(layoutParams);

            // mAttachmentLayout is created in onActivityCreated just before this method runs, and
            // the null check guards any other call order.
            if (mAttachmentLayout != null) {
                mAttachmentLayout.setEditModeEnabled(false);
            }
        }
    }

    /**
     * Runs from the details-service success callback and copies the server's request into the
     * views and into mDataObject. The first-spinner item gets only a region name and no id.
     */
    private void fillReturnedRequestViews() {
        //Hide Switch
        mSwitchTextView.setVisibility(View.GONE);
        spinSwitchFrom.setVisibility(View.GONE);

        // First fill subject and body and govornorate
        edtRequestSubject.setText(mReturnedRequestObject.getRequestSubject());
        edtRequestBody.setText(mReturnedRequestObject.getRequestMessage());


        mFirstSpinnerSelectedItem = new KeyValueObject();
        mFirstSpinnerSelectedItem.setName(mReturnedRequestObject.getRegionName());
        spnFirstSpinner.setText(mFirstSpinnerSelectedItem.getName());
        setSpinnerDeleteDrawable(spnFirstSpinner);

        showWaitingDialog();
        // A fresh title list is requested, but the indexOf lookup below searches the list as it
        // stands right now. It matches entries through KeyValueObject.equals on an object that has
        // only its id set.
        mViewModel.setApplicantListParams(String.valueOf(mSector.getSectorId()));
        mSelectedRequester = new KeyValueObject();
        mSelectedRequester.setId(mReturnedRequestObject.getRequesterTitleCode());
        int idx = mRequesterTitlesList.indexOf(mSelectedRequester);
        // When the title code is not in the current list, for example because the list has not
        // loaded yet, the server's title name is shown instead. When it is found and its id is 0,
        // the other-requester field is shown holding the server's title name.
        if (idx < 0) {
            mSelectedRequester.setName(mReturnedRequestObject.getRequesterTitleName());
        } else {
            if (mSelectedRequester.getId() == (0)) {
                mOtherRequesterValue.setVisibility(View.VISIBLE);
                mOtherRequesterLabel.setVisibility(View.VISIBLE);
                mOtherRequesterValue.setText(mReturnedRequestObject.getRequesterTitleName());
            }
            mSelectedRequester.setName(mRequesterTitlesList.get(idx).getName());
        }
        mDataObject.setRequesterTitle(mSelectedRequester);

        mRequesterTitleSpinner.setCompoundDrawablesWithIntrinsicBounds
                (ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null,
                        null);
        mRequesterTitleSpinner.setHintTextColor(ContextCompat
                .getColor(requireContext(), R.color.gray_lite_color));
        mRequesterTitleSpinner.setText(mSelectedRequester.getName());
        setEnableRequesterTitleViews(isEditAllowed);

        // Fill request type
        requestTypeItem = new RequestType();
        requestTypeItem.setId(mReturnedRequestObject.getRequestTypeParentId());
        requestTypeItem.setName(mReturnedRequestObject.getRequestParentType());
        spinRequestType.setText(requestTypeItem.getName());

        requestSubTypeItem = new RequestType();
        requestSubTypeItem.setId(mReturnedRequestObject.getRequestTypeID());
        // The same id for parent and type means the request has no separate subtype. For example,
        // parent 12 with type 12 hides the subtype field and reuses the parent, while parent 12
        // with type 15 shows a subtype named by the server.
        if (requestSubTypeItem.getId() != requestTypeItem.getId()) {
            requestSubTypeItem.setName(mReturnedRequestObject.getRequestType());
            spnRequestSubType.setVisibility(View.VISIBLE);
            tvRequestSubType.setVisibility(View.VISIBLE);
        } else {
            requestSubTypeItem = requestTypeItem;
            spnRequestSubType.setVisibility(View.GONE);
            tvRequestSubType.setVisibility(View.GONE);
        }
        mDataObject.setRequestSubType(requestSubTypeItem);

        spnRequestSubType.setText(requestSubTypeItem.getName());
        setSpinnerDeleteDrawable(spnRequestSubType);

        // Fill attachments
        mDataObject.setAttachments(mReturnedRequestObject.getAttachments());
        mAttachmentLayout.setDocumentFiles(mDataObject.getAttachments());

        // When editing is not allowed and the request has no attachments, the attachment area is
        // disabled so nothing can be added to it.
        if (!isEditAllowed && mReturnedRequestObject.getAttachments() != null &&
                mReturnedRequestObject.getAttachments().isEmpty()) {
            mAttachmentLayout.setEnabled(false);
        }

        // Setting the location also makes onConnected and onLocationChanged leave the map where it
        // is instead of moving it to the device's position.
        mLastSelectedLocation = new LatLng(mReturnedRequestObject.getGpsLatitude(),
                mReturnedRequestObject.getGpsLongitude());
        handleNewLocation(mLastSelectedLocation);
    }

    /**
     * Disables every input a read-only returned request shows. The subject and body go through
     * setTextViewEnabled so they can be restored later.
     */
    private void setViewsEnabled() {
        spinRequestType.setEnabled(false);
        spnRequestSubType.setEnabled(false);

        setTextViewEnabled(edtRequestSubject, false);
        setTextViewEnabled(edtRequestBody, false);
        mMapLyt.setEnabled(false);
        mMapClickView.setEnabled(false);
        mRequesterTitleSpinner.setEnabled(false);
        mOtherRequesterValue.setEnabled(false);
    }

    /**
     * Makes text read-only by removing its KeyListener instead of disabling the view, and keeps
     * the listener in the view's tag so it can be restored. A second disable in a row overwrites
     * the tag with null, after which enabling cannot restore typing.
     */
    private void setTextViewEnabled(TextView textView, boolean enabled) {
        if (enabled) {
            textView.setTextColor(getResources().getColor(android.R.color.black,
                    getContext().getTheme()));
            if (textView.getTag() instanceof KeyListener) {
                textView.setKeyListener((KeyListener) textView.getTag());
            }
        } else {
            textView.setTag(textView.getKeyListener());
            textView.setKeyListener(null);
            textView.setTextColor(getResources().getColor(android.R.color.darker_gray,
                    getContext().getTheme()));
        }
    }

    /**
     * Fetches the full request for mRequestID. onSuccess parses it and fills the views, and
     * onRequestFinished dismisses the waiting dialog shown here.
     */
    private void initReturnedRequestDataService() {
        if (!isReturnedRequest) {
            return;
        }

        showWaitingDialog();
        TawasulRequestServiceManager serviceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject response) {
                //Here we have the request Details we have to view them
                mReturnedRequestObject = TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(response);
                fillReturnedRequestViews();
            }

            @Override
            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgressUpdated(int percentage) {

            }

            @Override
            public void onRequestFinished(String message) {
                dismissWaitingDialog();
            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void unAuthorized(RequestObject failedRequest) {

            }
        });
        serviceManager.GetRequestDetailsByRequestID(mRequestID);
    }

    /**
     * Only the request-type view gets its click listener here. The subtype view gets its listener
     * in initViews.
     */
    private void initReportSpinners() {
        edtRequestSubject.setVisibility(View.VISIBLE);
        edtRequestBody.setHint(R.string.nr_report_body);
        spinRequestType.setOnClickListener(OnSpinnerTextClickListener);
    }

    /**
     * Initializes the map fragment
     */
    private void initMapFragment() {
        // The map fragment is a child declared in this layout. getMapAsync calls onMapReady later,
        // which is where the map listeners are attached.
        mMapFragment = (DetectLocationMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_map_view);
        mMapFragment.getMapAsync(this);
    }

    /**
     * Init the views and fields of Fragment
     *
     * @param fragment the inflated root view of the fragment
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View fragment) {
        linMainControls = fragment.findViewById(R.id.lyt_main_controls);
        linSwitchControls = fragment.findViewById(R.id.lyt_switch_from);
        mSwitchTextView = fragment.findViewById(R.id.switch_tv_from);
        mTVRequestTypeDescription = fragment.findViewById(R.id.tv_request_type_more_information);
        mTVRequestTypeDescriptionSub = fragment.findViewById(R.id.tv_request_type_more_information_sub);
        spinRequestType = fragment.findViewById(R.id.spinner_request_type);
        tvRequestSubType = fragment.findViewById(R.id.tv_request_sub_type_lbl);
        spnRequestSubType = fragment.findViewById(R.id.spinner_request_sub_type);
        spnRequestSubType.setOnClickListener(OnSpinnerTextClickListener);

        spnFirstSpinner = fragment.findViewById(R.id.spinner_e_ministry_sectors);
        mTVSectorTitle = fragment.findViewById(R.id.label_sector);
        // Each lookup mode opens mFirstSpinnerList under the same return code and a different
        // title. The NONE type opens nothing.
        spnFirstSpinner.setOnClickListener(v -> {
            switch (mSwitchType) {
                case Universities:
                    openLookupScreen(mFirstSpinnerList, FIRST_SPINNER_RETURN_KEY, R.string.nr_choose_universities);
                    break;
                case UniversityEducationAgency:
                    openLookupScreen(mFirstSpinnerList, FIRST_SPINNER_RETURN_KEY, R.string.nr_university_sector);
                    break;
                case CulturalAttache:
                    openLookupScreen(mFirstSpinnerList, FIRST_SPINNER_RETURN_KEY, R.string.nr_select_attache);
                    break;
                default:
                    break;

            }
        });

        // A lift of the finger near the left edge counts as a tap on the reset icon. The limit is
        // the view's left plus the icon width plus 80 pixels; for example, with left 40 and an
        // icon width of 48 the limit is 168, so a rawX of 150 resets. Returning true consumes the
        // event so the lookup does not open.
        spnFirstSpinner.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mRequesterTitleSpinner.getText()))
                return false;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                int drawableWidth = spnFirstSpinner.getLeft() +
                        spnFirstSpinner.getCompoundDrawables()[0].getBounds().width() + 80;
                if (event.getRawX() <= drawableWidth) {
                    // Resetting the first spinner also clears the request type and both
                    // descriptions and hides the subtype. switchView then puts the placeholder for
                    // the current mode back into mFirstSpinnerList.
                    setSpinnerSelectDrawable(spnFirstSpinner, false);
                    setSpinnerSelectDrawable(spinRequestType, false);
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                    spnRequestSubType.setVisibility(View.GONE);
                    tvRequestSubType.setVisibility(View.GONE);

                    switchView();
                    return true;
                }
            }
            return false;
        });
        tvRequestSubjectLabel = fragment.findViewById(R.id.tv_subject_lbl);
        edtRequestSubject = fragment.findViewById(R.id.et_subject);
        tvRequestBodyLabel = fragment.findViewById(R.id.tv_body_lbl);
        edtRequestBody = fragment.findViewById(R.id.et_body);
        tvAttachmentsLabel = fragment.findViewById(R.id.tv_attachments_lbl);
        tvLocationLabel = fragment.findViewById(R.id.tv_location_lbl);
        mTvTokenTitle = fragment.findViewById(R.id.tv_token_title);
        mTvGeoCodeAddress = fragment.findViewById(R.id.tv_address);
        mMapBtn = fragment.findViewById(R.id.submite_map_btn);
        mSubmitBtn = fragment.findViewById(R.id.submite_report_btn);
        chkAgreeWithTerms = fragment.findViewById(R.id.nr_approve_terms_checkbox);
        mAgreementLyt = fragment.findViewById(R.id.nr_approve_terms_checkbox_lyt);
        mAttachmentLyt = fragment.findViewById(R.id.edu_attachment);
        mMapLyt = fragment.findViewById(R.id.map_layout);
        mMapClickView = fragment.findViewById(R.id.fragment_view_click);
        mReportSpnLabel = fragment.findViewById(R.id.tv_report_type_lbl);

        mMapLyt.setClickable(true);
        mMapClickView.setOnClickListener(v -> {
            if (!isMapFullScreen)
                expandMapToFillView(true);
        });
        TextView txtView = (TextView) fragment.findViewById(R.id.txtTermsText);
        txtView.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), TermsActivity.class));
        });
        /**
         * The following lines are responsible for allowing scroll
         * on {@link EditText} request body.
         */
        edtRequestBody.setOnTouchListener((view, event) -> {
            // Stops the scrolling parent from taking the gesture while the finger is on the field,
            // so long text can scroll inside it. ACTION_MASK strips the pointer-index bits before
            // the ACTION_UP test releases the parent. Returning false lets the EditText still
            // handle the touch.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        edtRequestSubject.setOnTouchListener((view, event) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        // Uses the same reset-icon hit test as the first spinner, with a 50-pixel margin. It
        // clears the request type and its descriptions and hides the subtype field.
        spinRequestType.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(spinRequestType.getText()))
                return false;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                int drawableWidth = spinRequestType.getLeft() +
                        spinRequestType.getCompoundDrawables()[0].getBounds().width() + 50;
                if (event.getRawX() <= drawableWidth) {
                    setSpinnerSelectDrawable(spinRequestType, false);
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                    spnRequestSubType.setVisibility(View.GONE);
                    tvRequestSubType.setVisibility(View.GONE);
                    return true;
                }
            }
            return false;
        });

        mRequesterTitleSpinner = fragment.findViewById(R.id.spinner_requester);
        mRequesterTitleSpinnerLbl = fragment.findViewById(R.id.spinner_requester_lbl);
        mOtherRequesterLabel = fragment.findViewById(R.id.tv_other_requester_lbl);
        mOtherRequesterValue = fragment.findViewById(R.id.other_requester);

        mOtherRequesterLabel.setVisibility(View.GONE);
        mOtherRequesterValue.setVisibility(View.GONE);
        mOtherRequesterValue.setText("");

        // Resetting the requester title also hides and clears the other-requester field, so no
        // stale free text is sent for a non-other title.
        mRequesterTitleSpinner.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mRequesterTitleSpinner.getText()))
                return false;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                int drawableWidth = mRequesterTitleSpinner.getLeft() +
                        mRequesterTitleSpinner.getCompoundDrawables()[0].getBounds().width() + 50;
                if (event.getRawX() <= drawableWidth) {
                    setSpinnerSelectDrawable(mRequesterTitleSpinner, false);
                    mOtherRequesterValue.setVisibility(View.GONE);
                    mOtherRequesterLabel.setVisibility(View.GONE);
                    mOtherRequesterValue.setText("");
                    return true;
                }
            }
            return false;
        });

        mRequesterTitleSpinner.setOnClickListener(v -> {
            openLookupScreen(mRequesterTitlesList, TAG_REQUESTER_TITLE_SELECTED_ITEM,
                    R.string.select_requester_title);
        });
        // Clears only the subtype text. The subtype field stays visible, so isValid will still ask
        // for a subtype.
        spnRequestSubType.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(spnRequestSubType.getText()))
                return false;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                int drawableWidth = spnRequestSubType.getLeft() +
                        spnRequestSubType.getCompoundDrawables()[0].getBounds().width() + 50;
                if (event.getRawX() <= drawableWidth) {
                    setSpinnerSelectDrawable(spnRequestSubType, false);
                    spnRequestSubType.setText("");
                    return true;
                }
            }
            return false;
        });

        mSwitchTextView = fragment.findViewById(R.id.switch_tv_from);
        spinSwitchFrom = fragment.findViewById(R.id.spinner_switch_type);
        mCuSpnImg = fragment.findViewById(R.id.cu_spn_icon);
        // Position 0 is the placeholder and hides the form; any other position p selects
        // destinationList[p - 1]. For example, position 2 picks the second department type, loads
        // its departments and shows the matching fields. The icon next to the spinner switches to
        // a reset drawable for any position other than 0.
        spinSwitchFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    desId = destinationList.get(i - 1).getId();
                    mRequestTypeSectorId = Utils.getSectorIdParameterBasedOnSelectedDept(desId);
                    showWaitingDialog();
                    mViewModel.setDepartmentsListParams(String.valueOf(destinationList.get(i - 1).getId()),
                            "0", communicationType.getId());
                    showFieldsBasedOnSwitchIdSelection(destinationList.get(i - 1).getId());

                } else {
                    showFieldsBasedOnSwitchIdSelection(i);
                }

                if (i != 0) {
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_btn_reset);
                } else {
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Moving the selection back to 0 fires onItemSelected with position 0, which hides the
        // main controls and sets the type to NONE.
        mCuSpnImg.setOnClickListener(v -> {
            mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
            spinSwitchFrom.setSelection(0);
        });

        if (mSector == CommunicationSectorType.DiwanAlwizara) {
            mTVSectorTitle.setVisibility(View.GONE);
            spnFirstSpinner.setVisibility(View.GONE);
            mSwitchTextView.setVisibility(View.GONE);
            linSwitchControls.setVisibility(View.GONE);
        }

    }

    /**
     * id is a department-type id from destinationList, except for 0, which comes from the
     * placeholder position. 0 hides the form. 3, 4 and 5 pick a lookup mode, and any other id shows
     * the form with no first-spinner lookup.
     */
    private void showFieldsBasedOnSwitchIdSelection(int id) {
        switch (id) {
            case 0:
                mSwitchType = SwitchType.NONE;
                linMainControls.setVisibility(View.GONE);
                break;
            case 3:
                mSwitchType = SwitchType.UniversityEducationAgency;
                linMainControls.setVisibility(View.VISIBLE);
                break;
            case 4:
                mSwitchType = SwitchType.Universities;
                linMainControls.setVisibility(View.VISIBLE);
                break;
            case 5:
                mSwitchType = SwitchType.CulturalAttache;
                linMainControls.setVisibility(View.VISIBLE);
                break;
            default:
                mSwitchType = SwitchType.NONE;
                linMainControls.setVisibility(View.VISIBLE);
                break;
        }

        // Switching to NONE leaves the request-type list empty, so its lookup opens nothing until
        // new service types are loaded.
        if (mSwitchType == SwitchType.NONE) {
            mReportListItems = new ArrayList<>();
        }
    }

    /**
     * Called by the departmentsList observer after it rebuilds mFirstSpinnerList.
     */
    protected void refreshForm() {
        switchView();
    }

    /**
     * Inserts a placeholder with id -1 at index 0 and shows its name in the first spinner. isValid
     * treats the spinner text equal to index 0's name as nothing selected. Each call inserts a new
     * placeholder.
     */
    private void switchView() {
        switch (mSwitchType) {
            case Universities:
                KeyValueObject item = new KeyValueObject();
                item.setId(-1);
                item.setName(getResources().getString(R.string.nr_choose_universities));
                mFirstSpinnerList.add(0, item);
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                mTVSectorTitle.setText(getString(R.string.university));
                break;
            case UniversityEducationAgency:
                item = new KeyValueObject();
                item.setId(-1);
                item.setName(getResources().getString(R.string.nr_select_sector));
                mFirstSpinnerList.add(0, item);
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                mTVSectorTitle.setText(getString(R.string.sector));
                break;
            case CulturalAttache:
                item = new KeyValueObject();
                item.setId(-1);
                item.setName(getResources().getString(R.string.nr_select_attache));
                mFirstSpinnerList.add(0, item);
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                mTVSectorTitle.setText(getString(R.string.attaches));
                break;
            default:
                mTVSectorTitle.setText(getString(R.string.switch_from));
                break;
        }
    }

    /**
     * Shows the arrow icon and clears the text, which returns the view to its unselected state.
     * Every call in this class passes false, so the hint color is left as it is.
     */
    private void setSpinnerSelectDrawable(TextView textView, boolean setHintTextColor) {
        textView.setCompoundDrawablesWithIntrinsicBounds
                (ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_spinner_arrow, requireContext().getTheme()), null, null,
                        null);
        textView.setText("");
        if (setHintTextColor) {
            textView.setHintTextColor(ContextCompat
                    .getColor(requireContext(), R.color.gray_lite_color));
        }
    }

    /**
     * Open <code>SpinnerSearchActivity</code> for showing the lookup
     * list.
     *
     * @param lookupList               The items to be shown in the lookup screen
     * @param requestCode              The Request code to be returned when the lookup screen
     *                                 returned
     * @param spinnerPromptTextViewRes The string resource id for the
     *                                 spinner's prompt view.
     */
    private void openLookupScreen(ArrayList<KeyValueObject> lookupList, int requestCode,
                                  int spinnerPromptTextViewRes) {
        // Only the names go to the search screen, and the result comes back as a position.
        // onActivityResult indexes the same list with that position, so the list must not change
        // while the screen is open. The screen is started from the host activity with the given
        // request code.
        if (lookupList == null || lookupList.size() == 0)
            return;
        Bundle extras = new Bundle();
        final int size = lookupList.size();
        ArrayList<String> lookupNamesList = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            lookupNamesList.add(lookupList.get(i).getName());
        }
        extras.putStringArrayList("TAG_LOOKUP_EXTRAS", lookupNamesList);
        extras.putInt("TAG_TITLE_EXTRAS", spinnerPromptTextViewRes);
        Intent intent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
        intent.putExtras(extras);
        getActivity().startActivityForResult(intent, requestCode);
    }


    /**
     * Validated the form's fields;
     */
    @Override
    public boolean isValid() {
        ValidatorFactory validatorF = ValidatorFactory
                .getInstance(TawasulApp.getAppContext());

        // Checks run in a fixed order and the first failure returns false. A returned request is
        // checked only for the requester title. For a new request whose title has id 0, a valid
        // run also writes the other-requester text into mDataObject as a side effect.
        validatorF.changeEmptyFiledErrorMessage(getString(R.string.select_requester_title_err));
        if (!validatorF.validateEditText(mRequesterTitleSpinner,
                ValidationType.NOT_EMPTY, R.string.select_requester_title_err, true, false)) {
            return false;
        }
        validatorF.changeEmptyFiledErrorMessage(getString(R.string.other_requester_value_err));
        if (mSelectedRequester != null && mSelectedRequester.getId() == 0L && !isReturnedRequest) {
            if (!validatorF.validateEditText(mOtherRequesterValue,
                    ValidationType.NOT_EMPTY, R.string.other_requester_value_err, true, false)) {
                return false;
            }
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        }

        if (!isReturnedRequest) {
            // DiwanAlwizara skips this check because its first spinner is hidden. Otherwise the
            // check fails when the list is empty or the spinner still shows the placeholder at
            // index 0. Only the three lookup modes show a toast; the NONE type fails without one.
            if (mSector != CommunicationSectorType.DiwanAlwizara && (mFirstSpinnerList.isEmpty() || spnFirstSpinner.getText().toString().
                    equals(mFirstSpinnerList.get(0).getName()))) {
                if (mSwitchType == SwitchType.UniversityEducationAgency) {
                    Toast.makeText(getContext(), R.string.nr_select_university_sector, Toast.LENGTH_SHORT).show();
                } else if (mSwitchType == SwitchType.Universities) {
                    Toast.makeText(getContext(), R.string.ver_nr_spn_he_university, Toast.LENGTH_SHORT).show();
                } else if (mSwitchType == SwitchType.CulturalAttache) {
                    Toast.makeText(getContext(), R.string.ver_nr_spn_he_attache, Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            validatorF.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_req_type));
            if (!validatorF.validateEditText(spinRequestType,
                    ValidationType.NOT_EMPTY, R.string.ver_nr_spn_req_type, true, false)) {
                Toast.makeText(getContext(), R.string.ver_nr_spn_req_type, Toast.LENGTH_SHORT).show();
                return false;
            }

            // A subtype is required only while its field is visible, meaning the chosen type has
            // real subtypes.
            if (spnRequestSubType.getVisibility() == View.VISIBLE) {
                validatorF.changeEmptyFiledErrorMessage(getString(R.string.validation_sub_consultation_type));
                if (!validatorF.validateEditText(spnRequestSubType,
                        ValidationType.NOT_EMPTY, R.string.validation_sub_consultation_type, true, false)) {
                    return false;
                }
            }

            validatorF.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_subject));
            if (!validatorF.validateEditText(edtRequestSubject,
                    ValidationType.NOT_EMPTY, true, false)) {
                return false;
            }

            // The empty-body message depends on the sector.
            if (mSector == CommunicationSectorType.HIGHER_EDUCATION) {
                validatorF.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_body_empty));
            } else
                validatorF.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_body));

            if (!validatorF.validateEditText(edtRequestBody,
                    ValidationType.NOT_EMPTY, true, false)) {
                return false;
            }

            // A new report needs a location, which comes from a fix, a marker drag or a map tap.
            if (mLastSelectedLocation == null) {
                Toast.makeText(getContext(),
                        R.string.ver_report_please_choose_location, Toast.LENGTH_SHORT)
                        .show();
                return false;
            }

            if (!chkAgreeWithTerms.isChecked()) {
                Toast.makeText(getActivity(), getString(R.string.ver_nr_agree_wtih_terms), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    /**
     * set the current {@link GoogleApiClient} to the
     * {@link DetectLocationMapFragment}
     *
     * @param mGoogleApiClient The {@link GoogleApiClient} to be set to the
     *                         {@link DetectLocationMapFragment}
     */
    public void setmGoogleApiClient(GoogleApiClient mGoogleApiClient) {
        // Only forwards the client. Connecting and disconnecting it are handled in onResume and
        // onPause.
        mMapFragment.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        /*
         * Initialize mMapFragment's view fields, setup the initial attributes
         * and enable my location button
         */
        mMapFragment.initialize(googleMap);

        // The confirm button collapses the map and centers it again. A returned request goes back
        // to its stored point, while a new one uses the marker's current position.
        mMapBtn.setOnClickListener(v -> {
            expandMapToFillView(false);
            if (mMapFragment.getMapMarker() != null) {
                if (isReturnedRequest) {
                    handleNewLocation(mLastSelectedLocation);
                } else {
                    handleNewLocation(mMapFragment.getMapMarker().getPosition());
                }
            }
        });

        /**
         * {@link GoogleMap.OnMarkerDragListener} triggered when the map's marker end
         * dragging
         */
        mMapFragment.getGoogleMap().setOnMarkerDragListener(
                new GoogleMap.OnMarkerDragListener() {

                    @Override
                    public void onMarkerDragStart(Marker marker) {
                    }

                    @Override
                    public void onMarkerDragEnd(Marker marker) {
                        handleNewLocation(marker.getPosition());
                    }

                    @Override
                    public void onMarkerDrag(Marker marker) {
                    }
                });

        mMapFragment.getGoogleMap().setOnMapClickListener(
                new GoogleMap.OnMapClickListener() {

                    @Override
                    public void onMapClick(LatLng latLng) {
                        // The first tap on the small map only expands it. Taps on the expanded map
                        // move the marker.
                        if (!isMapFullScreen) {
                            expandMapToFillView(true);
                        } else {
                            handleNewLocation(latLng);
                        }
                    }
                });

        mMapFragment.getGoogleMap().setOnMyLocationButtonClickListener(
                new GoogleMap.OnMyLocationButtonClickListener() {

                    @Override
                    public boolean onMyLocationButtonClick() {
                        // Returning true consumes the click so the map does not jump to the device
                        // position while GPS is off; the dialog asks the user to turn it on.
                        // Returning false lets the map center on the device position as usual.
                        if (!mIsGpsConnected) {
                            showGpsDialog();
                            return true;
                        }
                        return false;
                    }
                });

    }


    /**
     * Expand the map to fill the view
     */
    private void expandMapToFillView(boolean expand) {
        // Expanding hides every form control and sets the map to 500dp, for example 1500 pixels at
        // a density of 3.0. Collapsing restores the controls and sets the height to WRAP_CONTENT,
        // which replaces the fixed 250dp height that initReturnedRequestViews sets.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int sizeInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500,
                getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParamsFullScreen = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, sizeInPx);
        if (expand) {
            mReportSpnLabel.setVisibility(View.GONE);
            spnFirstSpinner.setVisibility(View.GONE);
            mReportSpnLabel.setVisibility(View.GONE);
            mTvTokenTitle.setVisibility(View.GONE);
            tvRequestSubjectLabel.setVisibility(View.GONE);
            edtRequestSubject.setVisibility(View.GONE);
            edtRequestBody.setVisibility(View.GONE);
            tvRequestBodyLabel.setVisibility(View.GONE);
            tvAttachmentsLabel.setVisibility(View.GONE);
            tvLocationLabel.setVisibility(View.GONE);
            mAgreementLyt.setVisibility(View.GONE);
            mAttachmentLyt.setVisibility(View.GONE);
            mSubmitBtn.setVisibility(View.GONE);
            mMapClickView.setVisibility(View.GONE);
            mRequesterTitleSpinner.setVisibility(View.GONE);
            mRequesterTitleSpinnerLbl.setVisibility(View.GONE);
            mMapBtn.setVisibility(View.VISIBLE);
            mMapLyt.setLayoutParams(layoutParamsFullScreen);
            isMapFullScreen = true;
            mSwitchTextView.setVisibility(View.GONE);
            linSwitchControls.setVisibility(View.GONE);


        } else {
            // For a read-only returned request the submit button and the agreement stay hidden
            // after collapsing. The switch label is hidden for any returned request and for
            // DiwanAlwizara, and the switch controls are hidden for DiwanAlwizara only.
            boolean readOnly = isReturnedRequest && !isEditAllowed && !isObjectionAllowed;
            mSwitchTextView.setVisibility(isReturnedRequest || mSector == CommunicationSectorType.DiwanAlwizara ? View.GONE : View.VISIBLE);
            linSwitchControls.setVisibility(mSector == CommunicationSectorType.DiwanAlwizara ? View.GONE : View.VISIBLE);
            mReportSpnLabel.setVisibility(View.VISIBLE);
            spnFirstSpinner.setVisibility(View.VISIBLE);
            mReportSpnLabel.setVisibility(View.VISIBLE);
            tvRequestSubjectLabel.setVisibility(View.VISIBLE);
            edtRequestSubject.setVisibility(View.VISIBLE);
            edtRequestBody.setVisibility(View.VISIBLE);
            tvRequestBodyLabel.setVisibility(View.VISIBLE);
            tvAttachmentsLabel.setVisibility(View.VISIBLE);
            tvLocationLabel.setVisibility(View.VISIBLE);
            mTvTokenTitle.setVisibility(View.VISIBLE);
            mSubmitBtn.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            mAgreementLyt.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            mAttachmentLyt.setVisibility(View.VISIBLE);
            mRequesterTitleSpinner.setVisibility(View.VISIBLE);
            mRequesterTitleSpinnerLbl.setVisibility(View.VISIBLE);
            mMapBtn.setVisibility(View.GONE);
            mMapClickView.setVisibility(View.VISIBLE);
            mMapLyt.setLayoutParams(layoutParams);
            isMapFullScreen = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The client built in enableLocationServices is connected here, and onConnected follows
        // once the connection is up.
        if (mMapFragment != null
                && mMapFragment.getGoogleApiClient() != null) {
            mMapFragment.getGoogleApiClient().connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates are stopped before disconnecting because the listener is tied to the
        // connected client. onStop repeats these steps, but its isConnected check makes them a
        // no-op after onPause has run.
        if (mMapFragment != null
                && mMapFragment.getGoogleApiClient() != null
                && mMapFragment.getGoogleApiClient().isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mMapFragment.getGoogleApiClient(), this);
            mMapFragment.getGoogleApiClient().disconnect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMapFragment != null
                && mMapFragment.getGoogleApiClient() != null
                && mMapFragment.getGoogleApiClient().isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mMapFragment.getGoogleApiClient(), this);
            mMapFragment.getGoogleApiClient().disconnect();
        }
    }

    @Override
    public void onDestroyView() {
        // Both objects are set only once enableLocationServices has run, so this check skips
        // cleanup when location permission was never granted.
        if (manager != null && mPlatformLocationListener != null) {
            manager.removeUpdates(mPlatformLocationListener);
            manager.unregisterGnssStatusCallback(mGnssStatusCallback);
        }
        super.onDestroyView();
    }

    /**
     * Receives updates from both the fused provider and the platform GPS listener. Fused updates
     * stop after the first fix, but platform updates keep arriving every 30 seconds; they are
     * ignored once a location is set.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Show the first received location, then stop listening for updates
        if (mLastSelectedLocation == null)
            handleNewLocation(location);
        if (mMapFragment.getGoogleApiClient() != null
                && mMapFragment.getGoogleApiClient().isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mMapFragment.getGoogleApiClient(), this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // If the error has resolution, start an Activity to resolve it
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(getActivity(),
                        CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(Bundle dataBundle) {
        // An existing point, such as a returned request's location or the user's own pick, is kept
        // instead of being replaced by the device position.
        if (mLastSelectedLocation != null)
            return;
        Location mCurrentLocation = LocationServices.FusedLocationApi
                .getLastLocation(mMapFragment.getGoogleApiClient());
        Utils.LogD(TAG, "onConnected : ");
        // When there is no last known location, updates are requested, and the first one reaches
        // onLocationChanged.
        if (mCurrentLocation == null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mMapFragment.getGoogleApiClient(),
                    mMapFragment.getLocationRequest(), this);
        } else {
            handleNewLocation(mCurrentLocation);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * Handles location changes.
     */
    private void handleNewLocation(Location location) {
        if (location == null)
            return;
        handleNewLocation(new LatLng(location.getLatitude(),
                location.getLongitude()));
    }

    /**
     * Replaces the marker, then animates the camera over 2000 ms to zoom 15.5 at the new point
     * while keeping the current tilt and bearing. Storing the point last makes it the location
     * that submit and validation use.
     */
    private void handleNewLocation(LatLng mNewLoc) {
        if (mNewLoc == null)
            return;
        setMarker(mNewLoc);
        CameraPosition mCameraPosition = new CameraPosition(mNewLoc, 15.5f,
                mMapFragment.getGoogleMap().getCameraPosition().tilt,
                mMapFragment.getGoogleMap().getCameraPosition().bearing);
        mMapFragment.getGoogleMap().animateCamera(
                CameraUpdateFactory.newCameraPosition(mCameraPosition), 2000, null);
        mLastSelectedLocation = mNewLoc;
    }

    private void setMarker(LatLng mCurrentGeoPoint) {
        // The marker is draggable and uses the default pin at hue 180. The old marker is removed
        // first so only one pin is ever on the map.
        final MarkerOptions options = new MarkerOptions()
                .position(mCurrentGeoPoint).draggable(true)
                .title(getString(R.string.marker_title)).flat(false)
                .icon(BitmapDescriptorFactory.defaultMarker(180f));
        if (mMapFragment.getMapMarker() != null) {
            mMapFragment.getMapMarker().remove();
        }

        mMapFragment.setMapMarker(mMapFragment.getGoogleMap().addMarker(options));
        // Without a connection the address text is left unchanged, so it can still show an earlier
        // address, and fillDataObject sends whatever the text holds.
        if (ConnectionUtils.isConnectionAvailable(getContext())) {
            mTvGeoCodeAddress.setText(getAddressFromGeoCoder(mCurrentGeoPoint));
        }
    }

    private String getAddressFromGeoCoder(LatLng mCurrentGeoPoint) {
        Locale locale = new Locale("ar"); // to get the address from google in
        // arabic
        Geocoder mGeoCoder = new Geocoder(getContext(), locale);
        List<Address> mGoogleAddressesList = null;
        // Get last location details
        try {
            mGoogleAddressesList = mGeoCoder.getFromLocation(
                    mCurrentGeoPoint.latitude, mCurrentGeoPoint.longitude, 1);

        } catch (IOException | IllegalArgumentException e) {
        }
        if (mGoogleAddressesList != null && !mGoogleAddressesList.isEmpty()) {
            return (mGoogleAddressesList.get(0).getAddressLine(0) != null ? mGoogleAddressesList
                    .get(0).getAddressLine(0) : "")
                    + ","
                    + (mGoogleAddressesList.get(0).getAddressLine(1) != null ? mGoogleAddressesList
                    .get(0).getAddressLine(1) : "")
                    + ","
                    + (mGoogleAddressesList.get(0).getAddressLine(2) != null ? mGoogleAddressesList
                    .get(0).getAddressLine(2) : "");
        } else {
            return getString(R.string.report_address_not_found);
        }
    }

    /**
     * Fills the data in a {@link DataObject} object to be submitted to server
     */
    private void fillDataObject() {
        // Copies the current form state into mDataObject just before submit, which only happens
        // after isValid has passed.
        mDataObject.setSwitchType(mSwitchType);
        mDataObject.setRequestTitle(edtRequestSubject.getText().toString());

        mDataObject.setRequestBody(edtRequestBody.getText().toString());
        communicationType = new CommunicationType();
        communicationType.setCommunicationTypeId(CommunicationType.CommunicationTypeHiEducation.REPORT.getID());
        communicationType.setSelectedCTHiEducation(CommunicationType.CommunicationTypeHiEducation.REPORT);
        mDataObject.setRequestTitle(edtRequestSubject.getText().toString());
        // DiwanAlwizara has no first-spinner choice, so its department is built from the chosen
        // request type's department code parsed as a long.
        if (mSector == CommunicationSectorType.DiwanAlwizara) {
            mFirstSpinnerSelectedItem = new TawasulDepartment();
            mFirstSpinnerSelectedItem.setId(Long.parseLong(selectedRequestType.getDeptCode()));
        }

        mDataObject.setTawasulDepartment(mFirstSpinnerSelectedItem);
        mDataObject.setTokenValue(String.valueOf(0));
        mDataObject.setCommunicationRequestType(selectedRequestType);
        // A hidden subtype field sends an empty RequestType unless this is a returned request,
        // which keeps its loaded subtype.
        mDataObject.setRequestSubType((isReturnedRequest || spnRequestSubType.getVisibility() == View.VISIBLE)
                ? requestSubTypeItem : new RequestType());
        mDataObject.setLocationPoint(mLastSelectedLocation);
        mDataObject.setAddressLine(mTvGeoCodeAddress.getText().toString());
        mDataObject.setAttachments(mAttachmentLayout.getDocumentFiles());
        // Id 0 is the requester title that takes free text, so only then is the other-requester
        // field copied.
        if (mSelectedRequester.getId() == 0)
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        mDataObject.setRequesterTitle(mSelectedRequester);
        mDataObject.setTicketLevelId(getTicketLevel());


    }

    @Override
    public boolean onBackPressed() {
        // Back first collapses a full-screen map, then closes a returned request. Returning false
        // lets the host handle back for a new request.
        if (isMapFullScreen) {
            expandMapToFillView(false);
            return true;
        }

        if (isReturnedRequest) {
            finishFragment();
            return true;
        }
        return false;
    }

    /**
     * @use to start the server request with the data obtained from user through UI
     */
    private void submitDataObject() {
        // The server call starts 1000 ms after the waiting dialog appears. Successful responses
        // are parsed by sector. The fragment closes when the flag says there was no error, when
        // the response cannot be parsed, or when the connection is lost.
        showWaitingDialog();
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onSuccess(ResponseObject response) {
                    String[] parsedResult;
                    if (mSector == CommunicationSectorType.HIGHER_EDUCATION)
                        parsedResult = TawasulRequestServiceManager.parseInitiateHETawasulRequest(response);
                    else
                        parsedResult = TawasulRequestServiceManager.parseInitiateEduTawasulRequest(response);
                    if (parsedResult != null) {
                        // parsedResult[0] is the error flag and parsedResult[1] is the message
                        // shown to the user. An empty message falls back to the general error.
                        boolean hasError = Boolean.parseBoolean(parsedResult[0]);
                        String message = parsedResult[1];
                        if (TextUtils.isEmpty(message)) {
                            Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }

                        if (!hasError) {
                            finishFragment();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        finishFragment();
                    }
                }

                @Override
                public void onFailed(ResponseObject response) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgressUpdated(int percentage) {

                }

                @Override
                public void onRequestFinished(String message) {
                    dismissWaitingDialog();
                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                    finishFragment();
                }

                @Override
                public void unAuthorized(RequestObject failedRequest) {

                }
            });
            tawasulRequestServiceManager.InitiateNewReportRequest(mDataObject);
        }, 1000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The attachment layout has to exist before the returned request loads, because
        // fillReturnedRequestViews hands it the server's files. initReturnedRequestViews runs
        // right after the load starts, so the read-only state is in place before the response
        // arrives.
        mAttachmentLayout = new AttachmentsLayout(getActivity(),
                new AttachmentsLayout.OnAttachedFilesChangedListener() {
                    @Override
                    public void onAttachedFilesChanged(ArrayList<DocumentFile> files) {
                    }
                });
        mAttachmentLayout.initLayout();
        super.onActivityCreated(savedInstanceState);
        removeDewanElwezaraItem(mEducationalDepartmentsList);
        initReturnedRequestDataService();
        initReturnedRequestViews();
    }

    /**
     * Removes only the first entry whose id is 1, and returns at once for a null or empty list.
     */
    private void removeDewanElwezaraItem(ArrayList<KeyValueObject> mEducationalDepartmentsList) {
        // Don't show "Dewan Illwizara" entry
        if (mEducationalDepartmentsList == null || mEducationalDepartmentsList.size() <= 0) {
            return;
        }

        int dewanEllwizaraIdx = -1;
        int idx = 0;
        for (KeyValueObject item : mEducationalDepartmentsList) {
            if (item.getId() == 1) {
                dewanEllwizaraIdx = idx;
                break;
            }
            idx++;
        }
        if (dewanEllwizaraIdx != -1) {
            mEducationalDepartmentsList.remove(dewanEllwizaraIdx);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        int idx;
        // Request code 44 returns from registration and submits the already validated data only
        // when the user is now logged in.
        if (requestCode == 44) {
            if (UserSettings.Companion.getInstance().isLoggedIn()) {
                submitDataObject();
            }
        } else if (requestCode == FIRST_SPINNER_RETURN_KEY
                && resultCode == android.app.Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                // Every lookup result carries the picked position under the same extras key, and
                // that position is an index into the list the lookup was opened with.
                idx = data.getExtras().getInt(
                        "safeer.student.ui.SELECTEDIndex_TAG");

                if (mFirstSpinnerList != null
                        && mFirstSpinnerList.size() != 0) {


                    mFirstSpinnerSelectedItem = mFirstSpinnerList.get(idx);
                    spnFirstSpinner.setText(mFirstSpinnerSelectedItem
                            .getName());
                    setSpinnerDeleteDrawable(spnFirstSpinner);
                    showWaitingDialog();
                    // Department types 1 and 6 send the chosen id in the fourth parameter with "0"
                    // in the fifth; other types send null and put the id in the fifth. For
                    // example, desId 6 with department 37 sends "37", "0".
                    if (desId == 1 || desId == 06)
                        mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(CommunicationType.CommunicationTypeHiEducation.REPORT.getID()),
                                getTicketLevel(), String.valueOf(mFirstSpinnerSelectedItem.getId()), "0");

                    else
                        mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(CommunicationType.CommunicationTypeHiEducation.REPORT.getID()),
                                getTicketLevel(), null, String.valueOf(mFirstSpinnerSelectedItem.getId()));

                }
            }

        } else if (requestCode == TAG_REQ_TYPE_SELECTED_ITEM
                && resultCode == android.app.Activity.RESULT_OK) {
            mTVRequestTypeDescription.setText("");
            mTVRequestTypeDescriptionSub.setText("");
            idx = data.getExtras().getInt(
                    "safeer.student.ui.SELECTEDIndex_TAG");

            // Position 0 is the placeholder, so choosing it clears the request type, hides the
            // subtype and empties the subtype list.
            if (idx != 0) {
                if (mReportListItems != null
                        && mReportListItems.size() != 0) {

                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                    if (mReportListItems != null && idx != 0) {
                        selectedRequestType = (RequestType) mReportListItems.get(idx);
                        spinRequestType.setText(selectedRequestType.getName());
                        GetTawasulRequestTypeDescription("" + selectedRequestType.getId());

                        setSpinnerDeleteDrawable(spinRequestType);
                        // Requests this type's subtypes, and the serviceTypeDetailList observer
                        // rebuilds the subtype list when they arrive.
                        mViewModel.setServiceTypeDetailListParams(String.valueOf(mSector.getSectorId()),
                                String.valueOf(selectedRequestType.getId()), getTicketLevel());

                        // This check uses the subtype list as it stands at this moment. Fewer than
                        // two entries means there is no real subtype (an empty list, or one
                        // holding only the placeholder), so the submit-eligibility check runs
                        // against the parent type and the subtype field is hidden.
                        if (mRequestSubTypeList != null && mRequestSubTypeList.size() < 2) {
                            CanSubmitNewTawasoulRequest("" + selectedRequestType.getId(), "" +
                                    communicationType.getCommunicationTypeId(), "" + selectedRequestType.getId());
                            GetTawasulRequestTypeDescription("" + selectedRequestType.getId());

                            spnRequestSubType.setVisibility(View.GONE);
                            tvRequestSubType.setVisibility(View.GONE);
                        } else {
                            spnRequestSubType.setVisibility(View.VISIBLE);
                            tvRequestSubType.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setSpinnerSelectDrawable(spinRequestType, false);
                        spnRequestSubType.setVisibility(View.GONE);
                        tvRequestSubType.setVisibility(View.GONE);

                        mRequestSubTypeList.clear();
                    }
                }
            } else {
                setSpinnerSelectDrawable(spinRequestType, false);
                spnRequestSubType.setVisibility(View.GONE);
                tvRequestSubType.setVisibility(View.GONE);

                mRequestSubTypeList.clear();
            }
        } else if (requestCode == TAG_REQUEST_SUB_TYPE_SELECTED_ITEM
                && resultCode == android.app.Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                idx = data.getExtras().getInt(
                        "safeer.student.ui.SELECTEDIndex_TAG");

                // Picking a real subtype checks eligibility with the subtype id and the parent id,
                // then loads the subtype's description. Position 0 puts the arrow back.
                if (mRequestSubTypeList != null && idx != 0) {
                    requestSubTypeItem = (RequestType) mRequestSubTypeList.get(idx);

                    spnRequestSubType.setText(requestSubTypeItem.getName());
                    CanSubmitNewTawasoulRequest("" + requestSubTypeItem.getId(), "" +
                            communicationType.getCommunicationTypeId(), "" + selectedRequestType.getId());
                    setSpinnerDeleteDrawable(spnRequestSubType);
                    GetTawasulRequestTypeSubDescription("" + requestSubTypeItem.getId());
                } else {
                    setSpinnerSelectDrawable(spnRequestSubType, false);
                }
            }
        } else if (requestCode == TAG_REQUESTER_TITLE_SELECTED_ITEM
                && resultCode == android.app.Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                idx = data.getExtras().getInt(
                        "safeer.student.ui.SELECTEDIndex_TAG");

                if (mRequesterTitlesList != null && idx != 0) {
                    mSelectedRequester = mRequesterTitlesList.get(idx);
                    mRequesterTitleSpinner.setText(mSelectedRequester.getName());
                    setSpinnerDeleteDrawable(mRequesterTitleSpinner);
                    // Id 0 is the requester title that needs free text, so its field is shown; any
                    // other title hides and clears it.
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
        } else if (requestCode == 293 &&
                resultCode == android.app.Activity.RESULT_OK) {
            // Code 293 is passed on to the attachment layout, and only when the result is OK.
            if (mAttachmentLayout != null) {
                mAttachmentLayout.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Puts the reset icon at the left. The reset touch listeners measure this left drawable to
     * hit-test the tap, so a spinner that shows text needs one.
     */
    private void setSpinnerDeleteDrawable(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds
                (ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null,
                        null);
    }

    private void CanSubmitNewTawasoulRequest(String requestTypeId, String communicationTypeId, String mServiceParentType) {
        //remove for retruned requests
        if (isReturnedRequest) {
            return;
        }

        if (!UserSettings.Companion.getInstance().isLoggedIn() || requestTypeId.equals("-1"))
            return;
        showWaitingDialog();
        TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject response) {
                String[] parsedResult = TawasulRequestServiceManager.parseCanSubmitNewTawasoulRequest(response);
                // A parsed false flag shows the cannot-submit message. A response that cannot be
                // parsed shows the server's own message instead.
                if (parsedResult != null) {
                    boolean result = Boolean.valueOf(parsedResult[0]);
                    if (!result)
                        Toast.makeText(getActivity(), R.string.nr_can_not_submit_message, Toast.LENGTH_SHORT).show();
                } else {
                    ResponseMessage message = ContactUsServiceManager.getMessage(response);
                    Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgressUpdated(int percentage) {

            }

            @Override
            public void onRequestFinished(String message) {
                dismissWaitingDialog();
            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void unAuthorized(RequestObject failedRequest) {

            }
        });
        tawasulRequestServiceManager.CanSubmitNewTawasoulRequest(requestTypeId, communicationTypeId, mServiceParentType);
    }

    /**
     * show a gps dialog
     */
    private void showGpsDialog() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(
                mGpsDialogListener, getString(R.string.gps_dialog_title),
                getString(R.string.gps_dialog_msg));
        dialog.setPositiveButtonText(getString(R.string.gps_dialog_positive_btn));
        dialog.setCancelable(false);
        // The dialog opens only while GPS is off. enableLocationServices and the my-location
        // button both call this method.
        if (!mIsGpsConnected)
            dialog.show(getChildFragmentManager(),
                    "CustomDialogFragment_register_phone");
    }

    private void checkForLocationPermission() {
        // Location services start only when both fine and coarse permission are already granted;
        // otherwise the permissions are requested.
        if ((ContextCompat.checkSelfPermission(requireActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                &&
                (ContextCompat.checkSelfPermission(requireActivity(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

            enableLocationServices();

        } else {
            requestGPSPermission();
        }
    }

    private void requestGPSPermission() {
        // When a rationale applies to both permissions, a toast explains the need before the
        // request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) &&
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Toast.makeText(getActivity(), R.string.gps_access_required, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), R.string.gps_unavailable, Toast.LENGTH_SHORT).show();
        }
        //ask for location service permission
        ActivityCompat.requestPermissions(requireActivity(),
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION},
                LOCATION_SERVICE_REQUEST_CODE);
    }

    @SuppressLint("MissingPermission")
    private void enableLocationServices() {

        // Records whether GPS is on, then starts platform GPS updates with at least 30000 ms
        // between them and no minimum distance. It then builds a location client with this
        // fragment for both callbacks and leaves it unconnected, because onResume connects it.
        manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);


        mGnssStatusCallback = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
                super.onSatelliteStatusChanged(status);
            }
        };

        mIsGpsConnected = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        manager.registerGnssStatusCallback(mGnssStatusCallback);

        mPlatformLocationListener = this::onLocationChanged;
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30_000, 0.0F,
                mPlatformLocationListener);

        mMapFragment.setGoogleApiClient(
                new GoogleApiClient.Builder(getActivity())
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build());


        showGpsDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {

            case LOCATION_SERVICE_REQUEST_CODE: {
                //If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    enableLocationServices();

                } else {
                    //Show the alert dailog
                    showDenialAlert();
                }
                break;
            }
        }
    }

    /**
     * A non-cancelable alert with only a positive button, which just dismisses it. It is shown on
     * the activity's fragment manager.
     */
    private void showDenialAlert() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(
                new CustomDialogFragment.CustomDialogListener() {

                    @Override
                    public void onDialogPositiveClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogNegativeClick(DialogFragment dialog) {
                    }
                }, getString(R.string.alert),
                getString(R.string.permission_gps_denied));
        dialog.setCancelable(false);
        dialog.setPositiveButtonText(getString(R.string.agree));
        dialog.setHasNigativeButton(false);
        dialog.show(getActivity().getSupportFragmentManager(),
                "CustomDialogFragment_Resident_Alert");
    }


    /*
     * Enables or disable views used for Requester Title
     */
    private void setEnableRequesterTitleViews(boolean enable) {
        // For creating the request enable the view
        if (isEditAllowed) {
            mRequesterTitleSpinner.setEnabled(enable);
            mOtherRequesterValue.setEnabled(enable);
        }
        // For objections disable it and history and so on
        else {
            mRequesterTitleSpinner.setEnabled(false);
            mOtherRequesterValue.setEnabled(false);
            setTextViewEnabled(edtRequestSubject, enable);
            setTextViewEnabled(edtRequestBody, enable);
        }
    }

    private void GetTawasulRequestTypeDescription(String requestTypeId) {
        //remove for retruned requests
        if (isReturnedRequest) {
            return;
        }

        showWaitingDialog();
        TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject response) {
                String[] parsedResult = TawasulRequestServiceManager.parseRequestTypeDescription(response);
                // The first element either says "true", meaning there is no description to show,
                // or holds the description text itself. Boolean.valueOf is true only for "true" in
                // any letter case, so any other text is shown as the description.
                if (parsedResult != null) {
                    boolean result = Boolean.valueOf(parsedResult[0]);
                    if (result) {
                        mTVRequestTypeDescription.setText("");
                        mTVRequestTypeDescriptionSub.setText("");
                    } else {
                        mTVRequestTypeDescription.setText(parsedResult[0]);
                    }
                } else {
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");

                }
            }

            @Override
            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
                mTVRequestTypeDescriptionSub.setText("");
            }

            @Override
            public void onProgressUpdated(int percentage) {

            }

            @Override
            public void onRequestFinished(String message) {
                dismissWaitingDialog();

            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
                mTVRequestTypeDescriptionSub.setText("");
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
                mTVRequestTypeDescriptionSub.setText("");
            }

            @Override
            public void unAuthorized(RequestObject failedRequest) {

            }
        });
        // The description is always looked up with the EDUCATION sector id, whatever mSector
        // holds.
        tawasulRequestServiceManager.getRequestTypeDescription(requestTypeId, "" + CommunicationSectorType.EDUCATION.getSectorId());
    }

    private void GetTawasulRequestTypeSubDescription(String requestTypeId) {

        //remove for retruned requests
        if (isReturnedRequest) {
            return;
        }

        showWaitingDialog();
        TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject response) {
                String[] parsedResult = TawasulRequestServiceManager.parseRequestTypeDescription(response);
                // Same handling as the type description, but only the subtype line is updated, so
                // the parent description stays.
                if (parsedResult != null) {
                    boolean result = Boolean.valueOf(parsedResult[0]);
                    if (result) {
                        mTVRequestTypeDescriptionSub.setText("");
                    } else {
                        mTVRequestTypeDescriptionSub.setText(parsedResult[0]);
                    }
                } else {
                    mTVRequestTypeDescriptionSub.setText("");
                }
            }

            @Override
            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescriptionSub.setText("");

            }

            @Override
            public void onProgressUpdated(int percentage) {

            }

            @Override
            public void onRequestFinished(String message) {
                dismissWaitingDialog();
            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescriptionSub.setText("");
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescriptionSub.setText("");

            }

            @Override
            public void unAuthorized(RequestObject failedRequest) {

            }
        });
        tawasulRequestServiceManager.getRequestTypeDescription(requestTypeId, "" + CommunicationSectorType.EDUCATION.getSectorId());
    }

    /**
     * Maps the switch type to the ticket level sent to the server: EducationAdministration gives
     * "1", SupervisionOffices gives "2" and any other type gives "0".
     */
    private String getTicketLevel() {
        int ticketLevel;
        switch (mSwitchType) {
            case EducationAdministration:
                ticketLevel = 1;
                break;
            case SupervisionOffices:
                ticketLevel = 2;
                break;
            default:
                ticketLevel = 0;
                break;
        }
        return String.valueOf(ticketLevel);
    }

    private void subscribeToUI() {
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        /**
         *  Applicant List
         */
        mViewModel.applicantList().observe(getViewLifecycleOwner(),
                (result) -> {
                    // Each observer accepts only a result coded S2000. This one rebuilds the title
                    // list with a placeholder of id -1 at index 0, but only when there are
                    // results; an empty result leaves the list cleared, so the lookup opens
                    // nothing.
                    if (result != null && result.getCode().equals("S2000")) {
                        mRequesterTitlesList.clear();
                        if (result.getResult().size() > 0) {
                            for (int i = 0; i < result.getResult().size(); i++) {
                                KeyValueObject item;
                                try {
                                    // Reflective creation falls back to the plain constructor if
                                    // it fails, so an item is always produced.
                                    item = KeyValueObject.class.newInstance();
                                } catch (IllegalAccessException | java.lang.InstantiationException e) {
                                    item = new KeyValueObject();
                                }
                                item.setName(result.getResult().get(i)
                                        .getName());
                                item.setId(result.getResult().get(i).getId().intValue());
                                mRequesterTitlesList.add(item);
                            }
                            KeyValueObject item;
                            try {
                                item = KeyValueObject.class.newInstance();
                            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                                item = new KeyValueObject();
                            }
                            item.setId(-1);
                            item.setName(getResources()
                                    .getString(R.string.select_requester_title));
                            mRequesterTitlesList.add(0, item);
                        }
                        dismissWaitingDialog();
                    }
                });


        /* Departments Types */
        mViewModel.departmentsType().observe(getViewLifecycleOwner(), result -> {
            if (result != null && result.getCode().equals("S2000")) {
                // The array has one extra slot because position 0 holds a fixed label. Result i
                // goes to position i + 1 and is also appended to destinationList, which keeps the
                // p - 1 mapping used by the spinner listener.
                spinnerValues = new String[result.getResult().size() + 1];
                spinnerValues[0] = "إختر";
                for (int i = 0; i < result.getResult().size(); i++) {

                    destinationList.add(result.getResult().get(i));
                    spinnerValues[i + 1] = result.getResult().get(i).getName();
                }
                spinSwitchFrom.setAdapter(Utils.getMultiLineArrayAdapter(spinnerValues, getContext()));
                dismissWaitingDialog();
            }

        });
        /* Departments List */
        mViewModel.departmentsList().observe(getViewLifecycleOwner(), result -> {
            if (result != null && result.getCode().equals("S2000")) {
                // An empty result keeps the previous departments. The list is rebuilt as
                // TawasulDepartment items, and refreshForm then adds the placeholder for the
                // current mode.
                if (result.getResult().size() > 0) {
                    departmentList.clear();
                    mFirstSpinnerList.clear();
                    departmentList.addAll(result.getResult());
                    for (int i = 0; i < departmentList.size(); i++) {
                        KeyValueObject item;
                        try {
                            item = TawasulDepartment.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            item = new KeyValueObject();
                            e.printStackTrace();
                        }
                        item.setName(departmentList.get(i).getName());
                        item.setId(departmentList.get(i).getId().intValue());
                        mFirstSpinnerList.add(item);
                    }
                }
                refreshForm();
                dismissWaitingDialog();
            }

        });
        /* Service Type List mReportListItems*/

        mViewModel.serviceTypeList().observe(getViewLifecycleOwner(), result -> {
            // The list is cleared before the result is checked, so a failed load leaves it empty.
            // On success a placeholder with id -1 and department code "0" goes to index 0, even
            // when no types came back.
            mReportListItems.clear();
            if (result != null && result.getCode().equals("S2000")) {
                if (result.getResult().size() > 0) {
                    for (int i = 0; i < result.getResult().size(); i++) {
                        KeyValueObject item;
                        try {
                            item = RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            item = new KeyValueObject();
                            e.printStackTrace();
                        }
                        item.setName(result.getResult().get(i).getName());
                        item.setId(result.getResult().get(i).getId().intValue());
                        item.setDeptCode(result.getResult().get(i).getDeptCode());
                        mReportListItems.add(item);
                    }


                }
                KeyValueObject item = new KeyValueObject();
                item.setId(-1);
                item.setName(getResources().getString(R.string.nr_request_type));
                item.setDeptCode("0");
                mReportListItems.add(0, item);
            }
            dismissWaitingDialog();
        });

        mViewModel.serviceTypeDetailList().observe(getViewLifecycleOwner(), result -> {
            // Rebuilds the subtype list with its placeholder at index 0 when there are results. An
            // empty result hides the subtype field and keeps the old list.
            if (result != null && result.getCode().equals("S2000")) {
                mRequestSubTypeList.clear();
                if (result.getResult().size() > 0) {
                    for (int i = 0; i < result.getResult().size(); i++) {
                        KeyValueObject item;

                        try {
                            item = RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            item = new KeyValueObject();
                        }
                        item.setName(result.getResult().get(i).getName());
                        item.setId(result.getResult().get(i).getId().intValue());
                        mRequestSubTypeList.add(item);
                    }
                    KeyValueObject item = new KeyValueObject();
                    item.setId(-1);
                    item.setName(getResources().getString(R.string.select_req_type_sub_hint));
                    mRequestSubTypeList.add(0, item);

                    if (mRequestSubTypeList != null && mRequestSubTypeList.size() < 2) {
                        CanSubmitNewTawasoulRequest("" + selectedRequestType.getId(), "" +
                                communicationType.getCommunicationTypeId(), "" + selectedRequestType.getId());
                        GetTawasulRequestTypeDescription("" + selectedRequestType.getId());

                        spnRequestSubType.setVisibility(View.GONE);
                        tvRequestSubType.setVisibility(View.GONE);
                    } else {
                        spnRequestSubType.setVisibility(View.VISIBLE);
                        tvRequestSubType.setVisibility(View.VISIBLE);
                    }
                } else {
                    spnRequestSubType.setVisibility(View.GONE);
                    tvRequestSubType.setVisibility(View.GONE);
                }
            }
            dismissWaitingDialog();
        });

    }


}
