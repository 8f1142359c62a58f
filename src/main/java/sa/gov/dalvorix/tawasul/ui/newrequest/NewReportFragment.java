/*
 * A fragment that builds and submits a report form. The user picks a requester title, a switch
 * type, a department, supervision office or sector, a request type and sub type, then enters a
 * subject and body, adds attachments and places a map pin. Lookup lists arrive through
 * LookUpsViewModel observers, each with a placeholder at index 0. A separate search activity
 * returns the chosen index, which onActivityResult maps back to those lists by request code.
 * Location comes from fused and GPS fixes and is shown as a draggable marker with a
 * reverse-geocoded address. A request id in the arguments switches to returned-request mode, which
 * loads server details into the form and may lock it.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * Acts as its own Validator (isValid), map callback, GoogleApiClient callback and fused
 * LocationListener. The same onLocationChanged method also serves the platform GPS listener
 * through mGpsUpdatesListener, so both location sources share one handler.
 */
public class NewReportFragment extends AbstractFragment implements Validator, OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * These request codes go to the lookup activity and are matched again in onActivityResult's
     * switch. Each must stay distinct from the others and from the literal codes 44 and 293
     * handled there, or a lookup result would be routed to the wrong branch.
     */
    private static final int TAG_SUPERVISION_SELECTED_ITEM = 3;
    private static final int TAG_REQ_TYPE_SELECTED_ITEM = 4;
    private static final int TAG_SECTOR_SELECTED_ITEM = 6;
    private static final int TAG_REQUESTER_TITLE_SELECTED_ITEM = 23;
    private static final int TAG_REQUEST_SUB_TYPE_SELECTED_ITEM = 259;
    private static final int TAG_DEPT_SELECTED_ITEM = 257;
    public static final String TAG = DetectLocationMapFragment.class.getSimpleName();
    private EditText edtRequestSubject;
    private EditText edtRequestBody;
    private Button mSubmitBtn;
    private View mAgreementLyt;
    private AttachmentsLayout mAttachmentLayout;
    private View mAttachmentLyt;
    private View mMapLyt;
    private View mMapClickView;
    /**
     * Request code passed to startResolutionForResult when Play services offers a fix for a failed
     * connection.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    private DetectLocationMapFragment mMapFragment;
    /**
     * Set only by expandMapToFillView. It decides whether a map tap expands the map or moves the
     * marker, and whether back collapses the map instead of leaving.
     */
    private boolean isMapFullScreen = false;
    /**
     * Stays null until the first fix or pick. While it is null, automatic fixes move the marker;
     * once set, onConnected returns early and onLocationChanged ignores fixes. isValid refuses a
     * new request while it is still null.
     */
    private LatLng mLastSelectedLocation = null;
    private TextView mTvGeoCodeAddress;
    private Button mMapBtn;
    /**
     * Sent as the token value string by fillDataObject. With the initial value the server receives
     * "0". isValid copies it into mCurrentCaptchaPosition.
     */
    private int mTokenCaptcha = 0;
    private int mCurrentCaptchaPosition = -1;
    private ValidatorFactory mValidator;
    private DataObject mDataObject;
    private EducationDepartment selectedEducationalDepartments;
    /**
     * Set from whether the GPS provider is enabled when location services start. It gates the GPS
     * dialog and the my-location button behaviour.
     */
    private boolean mIsGpsConnected = false;
    private CheckBox chkAgreeWithTerms;
    CommunicationType communicationType;
    private RequestType selectedRequestType;
    /**
     * Holds the chosen sub type. Clearing the sub type or resetting the department sets it to
     * null. For a returned request without its own sub type, it becomes the parent RequestType
     * object itself.
     */
    RequestType requestSubTypeItem = new RequestType();
    private SupervisionOffice selectedSupervisionOffice;
    private KeyValueObject selectedSector;
    private CommunicationSectorType mSector;
    private TextView mSectorSpinner;
    private TextView spinSupervisionOffice;
    private TextView spinSupervisionOfficeLbl;
    private TextView mEducationalDepartmentsLabel, mEducationalDepartmentsSpinnerText;
    private TextView spinRequestType;
    private TextView tvRequestSubType;
    private TextView spnRequestSubType;
    private TextView tvUniversitiesLabel;
    private TextView spnUniversities;
    private LinearLayout linSwitchControls;
    private KeyValueObject mSelectedUniversity;
    /**
     * A non-empty value from the arguments puts the fragment in returned-request mode
     * (isReturnedRequest), which loads that request's details from the server.
     */
    private String mRequestID;
    private String mRequestStatus;
    /**
     * These two flags come from the arguments for returned requests. When both are false the form
     * is read-only: views are disabled and submit and agreement are hidden.
     */
    private boolean isObjectionAllowed;
    private boolean isEditAllowed;
    private RequestDetailsResponseObject mReturnedRequestObject;
    private boolean isReturnedRequest = false;
    private TextView mRequesterTitleSpinner;
    private TextView mRequesterTitleSpinnerLbl;
    private KeyValueObject mSelectedRequester;
    private TextView mOtherRequesterLabel;
    private EditText mOtherRequesterValue;
    /**
     * Starts as NONE and is changed only by showFieldsBasedOnSwitcIdhSelection and switchView. It
     * decides which validations run, which widgets show and which ticket level is sent.
     */
    private SwitchType mSwitchType = SwitchType.NONE;
    private ArrayList<KeyValueObject> mSectorsList = new ArrayList<>();
    private TextView mSwitchTextView;
    private TextView mTVRequestTypeDescription, mTVRequestTypeDescriptionSub;
    /**
     * Sub types for the chosen request type, with a placeholder at index 0 once loaded. A size
     * below 2 is treated as having no real sub type.
     */
    private ArrayList<KeyValueObject> mRequestSubTypeList = new ArrayList<>();

    /**
     * Stays null until enableLocationServices runs, which happens only after permission is
     * granted. Every lifecycle method therefore checks it before adding or removing updates.
     */
    LocationManager manager;

    // Same listener instance for registering and removing GPS updates
    private final android.location.LocationListener mGpsUpdatesListener = this::onLocationChanged;

    /**
     * Labels for the switch Spinner. Entry 0 is a fixed placeholder, and entry i+1 mirrors
     * destinationList.get(i).
     */
    private String[] spinnerValues;

    /**
     * Puts the arrow drawable into the left compound slot, which the clear-icon touch handlers
     * measure as slot 0, and empties the text. The empty text makes isValid's NOT_EMPTY check fail
     * for that field until a new pick. The hint turns grey only when setHintGrey is true.
     */
    private void setSpinnerSelectDrawable(TextView textView, boolean setHintGrey) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat
                .getDrawable(getResources(), R.drawable.ic_spinner_arrow, requireContext().getTheme()), null, null, null);
        textView.setText("");
        if (setHintGrey)
            textView.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
    }

    /**
     * Routes taps on the text-view spinners to the lookup screen. Each branch passes the backing
     * list, its request code and the title resource, and the result comes back by that request
     * code.
     */
    private final View.OnClickListener OnSpinnerTextClickListener = view -> {
        switch (view.getId()) {
            case R.id.spinner_educational_departments: {
                openLookupScreen(this.mEducationalDepartmentsList, TAG_DEPT_SELECTED_ITEM, R.string.select_dept_hint);
                break;
            }
            case R.id.spinner_request_sub_type: {
                openLookupScreen(this.mRequestSubTypeList, TAG_REQUEST_SUB_TYPE_SELECTED_ITEM, R.string.sub_service_type);
                break;
            }
            case R.id.spinner_request_type: {
                openLookupScreen(this.mReportListItems, TAG_REQ_TYPE_SELECTED_ITEM, R.string.select_req_type_hint);
                break;
            }
            case R.id.spinner_sector: {
                openLookupScreen(this.mSectorsList, TAG_SECTOR_SELECTED_ITEM, R.string.nr_select_general_education_agency);
                break;
            }
            case R.id.spinner_supervsion_office: {
                openLookupScreen(this.mSupervisionOfficeList, TAG_SUPERVISION_SELECTED_ITEM, R.string.select_supervison_hint);
                break;
            }
        }
    };
    private TextView mSectorLabel;

    /**
     * Arguments must carry the sector type, because onCreate reads it and onCreateView calls
     * mSector.getSectorId().
     */
    public static NewReportFragment newInstance(Bundle bundle) {
        NewReportFragment fragment = new NewReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    LookUpsViewModel mViewModel;
    private List<DepartmentsResult> departmentList;

    /**
     * Builds mDataObject with the sector and a REPORT communication type. The general-education
     * variant is used for EDUCATION and the higher-education variant otherwise. A non-empty
     * request id also reads status and permission flags and marks the request as returned.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are created here, before onCreateView registers the observers that append to
        // them.
        destinationList = new ArrayList<>();
        departmentList = new ArrayList<>();
        if (getArguments() != null) {
            mSector = (CommunicationSectorType) getArguments().getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type");
            mDataObject = new DataObject();
            mDataObject.setRequestSection(mSector);
            communicationType = new CommunicationType();
            if (mSector == CommunicationSectorType.EDUCATION) {
                communicationType.setCommunicationTypeId(CommunicationType.CommunicationTypeGeEducation.REPORT.getID());
                communicationType.setSelectedCTGeEducation(CommunicationType.CommunicationTypeGeEducation.REPORT);
            } else {
                communicationType.setCommunicationTypeId(CommunicationType.CommunicationTypeHiEducation.REPORT.getID());
                communicationType.setSelectedCTHiEducation(CommunicationType.CommunicationTypeHiEducation.REPORT);
            }
            mDataObject.setCommunicationType(communicationType);
            mRequestID = getArguments().getString("sa.gov.dalvorix.tawasul.ui.newrequest_request_id");
            if (!TextUtils.isEmpty(mRequestID)) {
                mRequestStatus = getArguments().getString("sa.gov.dalvorix.tawasul.ui.newrequest_request_status");
                isObjectionAllowed = getArguments().getBoolean("sa.gov.dalvorix.tawasul.ui.newrequest_request_objection_allowed");
                isEditAllowed = getArguments().getBoolean("sa.gov.dalvorix.tawasul.ui.newrequest_request_edit_allwoed");
                isReturnedRequest = true;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_request_report, container, false);
        mValidator = ValidatorFactory.getInstance(getActivity().getApplicationContext());
        initViews(view);
        initReportSpinners();
        // Submit runs validation first, then copies the form into mDataObject. A logged-in user
        // submits at once. Otherwise the activity shows registration, and onActivityResult's code
        // 44 branch submits later if the user is then logged in.
        mSubmitBtn.setOnClickListener(v -> {
            if (this.isValid()) {
                fillDataObject();
                if (UserSettings.Companion.getInstance().isLoggedIn()) {
                    submitDataObject();
                } else {
                    ((NewRequestActivity) getActivity()).showRegisterationDailog();
                }
            }
        });
        subscribeToUI();
        // Starts the applicant and department-type loads. Their results arrive in the observers
        // registered in subscribeToUI.
        mViewModel.setApplicantListParams(String.valueOf(mSector.getSectorId()));
        mViewModel.setDepartmentsTypesParams(String.valueOf(CommunicationType.CommunicationTypeHiEducation.REPORT.getID()), String.valueOf(mSector.getSectorId()));
        initMapFragment();
        checkForLocationPermission();
        return view;
    }

    /**
     * Each observer acts only when the response code is "S2000". It rebuilds its KeyValueObject
     * list with a placeholder of id -1 at index 0, so an index returned by the lookup screen maps
     * straight into the list. Most observers close the waiting dialog at the end of their branch.
     */
    private void subscribeToUI() {
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        mViewModel.departmentsType().observe(getViewLifecycleOwner(), data -> {
            if (data != null) {
                if (data.getCode().equals("S2000")) {
                    // Sized one larger than the result to hold the placeholder. For example, 3
                    // results give 4 entries, and Spinner position i later reads
                    // destinationList.get(i - 1).
                    spinnerValues = new String[data.getResult().size() + 1];
                    spinnerValues[0] = "إختر";
                    for (int i = 0; i < data.getResult().size(); i++) {
                        destinationList.add(data.getResult().get(i));
                        spinnerValues[i + 1] = data.getResult().get(i).getName();
                    }

                    spinSwitchFrom.setAdapter(Utils.getMultiLineArrayAdapter(spinnerValues, getContext()));
                    dismissWaitingDialog();
                }
            }
        });
        mViewModel.applicantList().observe(getViewLifecycleOwner(), data -> {
            if (data != null) {
                if (data.getCode().equals("S2000")) {
                    mRequesterTitlesList.clear();
                    if (data.getResult().size() > 0) {
                        for (int i = 0; i < data.getResult().size(); i++) {
                            KeyValueObject keyValueObject;
                            try {
                                // Requester titles are plain KeyValueObject instances. If
                                // reflective creation fails, the code falls back to the
                                // constructor.
                                keyValueObject = KeyValueObject.class.newInstance();

                            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                                keyValueObject = new KeyValueObject();
                            }
                            keyValueObject.setName(data.getResult().get(i).getName());
                            keyValueObject.setId(data.getResult().get(i).getId().intValue());
                            mRequesterTitlesList.add(keyValueObject);
                        }
                        KeyValueObject keyValueObjectSelect;

                        try {
                            keyValueObjectSelect = KeyValueObject.class.newInstance();

                        } catch (java.lang.InstantiationException | IllegalAccessException e) {
                            keyValueObjectSelect = new KeyValueObject();
                        }
                        keyValueObjectSelect.setId(-1);
                        keyValueObjectSelect.setName(getResources().getString(R.string.select_requester_title));
                        // The placeholder is inserted only when results exist. An empty result
                        // leaves the list empty, and openLookupScreen then returns without opening
                        // anything.
                        mRequesterTitlesList.add(0, keyValueObjectSelect);
                    }
                    dismissWaitingDialog();
                }
            }
        });
        mViewModel.departmentsList().observe(getViewLifecycleOwner(), data -> {
            if (data != null) {
                if (data.getCode().equals("S2000")) {
                    if (data.getResult().size() > 0) {
                        departmentList.clear();
                        mEducationalDepartmentsList.clear();
                        departmentList.addAll(data.getResult());
                        for (int i = 0; i < departmentList.size(); i++) {
                            KeyValueObject keyValueObject;
                            try {
                                // Created as EducationDepartment so that the cast in
                                // onActivityResult's department branch succeeds. The fallback
                                // KeyValueObject would not pass that cast.
                                keyValueObject = EducationDepartment.class.newInstance();
                            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                                keyValueObject = new KeyValueObject();
                                e.printStackTrace();
                            }
                            keyValueObject.setName(departmentList.get(i).getName());
                            keyValueObject.setId(departmentList.get(i).getId().intValue());
                            mEducationalDepartmentsList.add(keyValueObject);
                        }

                        KeyValueObject keyValueObjectSelect;

                        try {
                            keyValueObjectSelect = EducationDepartment.class.newInstance();

                        } catch (java.lang.InstantiationException | IllegalAccessException e) {
                            keyValueObjectSelect = new KeyValueObject();
                        }
                        keyValueObjectSelect.setName(getResources().getString(R.string.select_dept_hint));
                        keyValueObjectSelect.setId(-1);
                        // Placeholder at index 0 with id -1. onActivityResult treats index 0 as
                        // "nothing chosen".
                        mEducationalDepartmentsList.add(0, keyValueObjectSelect);
                    }
                    dismissWaitingDialog();
                }
            }
        });
        mViewModel.centerOfSupervisionList().observe(getViewLifecycleOwner(), data -> {
            if (data != null) {
                if (data.getCode().equals("S2000")) {
                    mSupervisionOfficeList.clear();
                    if (data.getResult().size() > 0) {
                        for (int i = 0; i < data.getResult().size(); i++) {
                            KeyValueObject keyValueObject;
                            try {
                                // Created as SupervisionOffice because onActivityResult casts the
                                // picked entry to that type.
                                keyValueObject = SupervisionOffice.class.newInstance();
                            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                                keyValueObject = new KeyValueObject();
                            }

                            keyValueObject.setName(data.getResult().get(i).getName());
                            keyValueObject.setId(data.getResult().get(i).getId().intValue());
                            mSupervisionOfficeList.add(keyValueObject);
                        }
                        KeyValueObject keyValueObjectSelect;

                        try {
                            keyValueObjectSelect = SupervisionOffice.class.newInstance();
                        } catch (java.lang.InstantiationException | IllegalAccessException e) {
                            keyValueObjectSelect = new KeyValueObject();
                        }

                        keyValueObjectSelect.setId(-1);
                        keyValueObjectSelect.setName(getResources().getString(R.string.nr_supervision_office));
                        mSupervisionOfficeList.add(0, keyValueObjectSelect);
                        // Checks for at least one real office besides the placeholder. If there is
                        // one, the spinner shows its arrow with a normal hint. Otherwise it is
                        // disabled and given a grey hint.
                        if (mSupervisionOfficeList != null && mSupervisionOfficeList.size() != 0
                                && (mSupervisionOfficeList.size() != 1 || mSupervisionOfficeList.get(0).getId() != -1)) {

                            if (mSupervisionOfficeList != null && mSupervisionOfficeList.size() > 0)
                                setSpinnerSelectDrawable(spinSupervisionOffice, false);
                        } else {
                            spinSupervisionOffice.setEnabled(false);
                            setSpinnerSelectDrawable(spinSupervisionOffice, true);
                        }
                    }
                    dismissWaitingDialog();
                }
            }
        });
        mViewModel.serviceTypeList().observe(getViewLifecycleOwner(), data -> {
            // The list is cleared before the response code is checked, so a failed load leaves no
            // stale request types. The dialog is dismissed in every case.
            mReportListItems.clear();
            if (data != null) {
                if (data.getCode().equals("S2000")) {
                    if (data.getResult().size() > 0) {
                        for (int i = 0; i < data.getResult().size(); i++) {
                            KeyValueObject keyValueObject;
                            try {
                                // Created as RequestType because the request-type branch of
                                // onActivityResult casts the picked entry.
                                keyValueObject = RequestType.class.newInstance();
                            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                                keyValueObject = new KeyValueObject();
                                e.printStackTrace();
                            }

                            keyValueObject.setName(data.getResult().get(i).getName());
                            keyValueObject.setId(data.getResult().get(i).getId().intValue());
                            mReportListItems.add(keyValueObject);
                        }

                        KeyValueObject keyValueObjectSelect = new KeyValueObject();
                        keyValueObjectSelect.setId(-1);
                        keyValueObjectSelect.setName(getResources().getString(R.string.nr_request_type));
                        mReportListItems.add(0, keyValueObjectSelect);
                    }
                }
            }
            dismissWaitingDialog();
        });
        mViewModel.serviceTypeDetailList().observe(getViewLifecycleOwner(), data -> {
            if (data != null) {
                if (data.getCode().equals("S2000")) {
                    mRequestSubTypeList.clear();
                    if (data.getResult().size() > 0) {
                        for (int i = 0; i < data.getResult().size(); i++) {
                            KeyValueObject keyValueObject;
                            try {
                                keyValueObject = RequestType.class.newInstance();
                            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                                keyValueObject = new KeyValueObject();
                            }

                            keyValueObject.setName(data.getResult().get(i).getName());
                            keyValueObject.setId(data.getResult().get(i).getId().intValue());
                            mRequestSubTypeList.add(keyValueObject);
                        }
                        KeyValueObject selectSubType = new KeyValueObject();
                        selectSubType.setId(-1);
                        selectSubType.setName(getResources().getString(R.string.select_req_type_sub_hint));
                        mRequestSubTypeList.add(0, selectSubType);

                        // Fewer than two entries means only the placeholder. In that case the
                        // parent type itself is checked for submission, its description is
                        // fetched, and the sub-type row is hidden.
                        if (mRequestSubTypeList != null && mRequestSubTypeList.size() < 2) {
                            CanSubmitNewTawasoulRequest("" + selectedRequestType.getId(), "" + communicationType.getCommunicationTypeId(), "" + selectedRequestType.getId());
                            GetTawasoulRequestTypeDescription("" + selectedRequestType.getId());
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
            }
            dismissWaitingDialog();
        });
    }

    /**
     * Runs only for returned requests. When neither editing nor objection is allowed, it locks the
     * inputs, hides the agreement and submit controls, and fixes the map at 250dp. For example, at
     * density 2.0 that is 500 px.
     */
    private void initReturnedRequestViews() {
        if (!isReturnedRequest) {
            return;
        }

        if (!isEditAllowed && !isObjectionAllowed) {
            setViewsEnabled(false);
            mAgreementLyt.setVisibility(View.GONE);
            mSubmitBtn.setVisibility(View.GONE);
            int containerMapHeight = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams mapLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, containerMapHeight);
            mMapLyt.setLayoutParams(mapLayoutParams);

            if (mAttachmentLayout != null) {
                mAttachmentLayout.setEditModeEnabled(false);
            }
        }
    }

    /**
     * Fills the form from mReturnedRequestObject after the details load. The switch controls are
     * hidden because the switch type cannot change on a returned request. EDUCATION restores the
     * department, and other sectors restore the university.
     */
    private void fillReturnedRequestViews() {
        mSwitchTextView.setVisibility(View.GONE);
        spinSwitchFrom.setVisibility(View.GONE);
        linSwitchControls.setVisibility(View.GONE);
        edtRequestSubject.setText(mReturnedRequestObject.getRequestSubject());
        edtRequestBody.setText(mReturnedRequestObject.getRequestMessage());

        if (mSector == CommunicationSectorType.EDUCATION) {
            selectedEducationalDepartments = new EducationDepartment();
            selectedEducationalDepartments.setId(mReturnedRequestObject.getRegionCode());
            selectedEducationalDepartments.setName(mReturnedRequestObject.getRegionName());
            mEducationalDepartmentsSpinnerText.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat
                            .getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                    null, null, null);
            mEducationalDepartmentsSpinnerText.setText(selectedEducationalDepartments.getName());
        } else {
            mSelectedUniversity = new KeyValueObject();
            mSelectedUniversity.setId(mReturnedRequestObject.getDeptCode());
            mSelectedUniversity.setName(mReturnedRequestObject.getDeptName());

            spnUniversities.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat
                            .getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                    null, null, null);
            spnUniversities.setText(mSelectedUniversity.getName());
        }

        mSelectedRequester = new KeyValueObject();
        mSelectedRequester.setId(mReturnedRequestObject.getRequesterTitleCode());
        // Found with List.indexOf, which relies on KeyValueObject's equals against an object that
        // carries only the id. If no match is found, the server's title name is used. When found
        // and the id is 0, the free-text requester field is shown and filled.
        int index = mRequesterTitlesList.indexOf(mSelectedRequester);
        if (index < 0) {
            mSelectedRequester.setName(mReturnedRequestObject.getRequesterTitleName());
        } else {
            if (mSelectedRequester.getId() == 0) {
                mOtherRequesterValue.setVisibility(View.VISIBLE);
                mOtherRequesterLabel.setVisibility(View.VISIBLE);
                mOtherRequesterValue.setText(mReturnedRequestObject.getRequesterTitleName());
            }
            mSelectedRequester.setName(mRequesterTitlesList.get(index).getName());
        }
        mDataObject.setRequesterTitle(mSelectedRequester);

        mRequesterTitleSpinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat
                        .getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                null, null, null);
        mRequesterTitleSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
        mRequesterTitleSpinner.setText(mSelectedRequester.getName());
        // Called with isEditAllowed, so a request that cannot be edited also gets its requester
        // title, subject and body locked.
        setEnableRequesterTitleViews(isEditAllowed);

        selectedRequestType = new RequestType();
        selectedRequestType.setId(mReturnedRequestObject.getRequestTypeParentId());
        selectedRequestType.setName(mReturnedRequestObject.getRequestParentType());
        spinRequestType.setText(selectedRequestType.getName());
        setSpinnerDeleteDrawable(spinRequestType);

        requestSubTypeItem = new RequestType();
        requestSubTypeItem.setId(mReturnedRequestObject.getRequestTypeID());
        // A sub-type id that differs from the parent id means a real sub type, which is shown.
        // Otherwise the parent stands in as the sub type and the row is hidden.
        if (requestSubTypeItem.getId() != selectedRequestType.getId()) {
            requestSubTypeItem.setName(mReturnedRequestObject.getRequestType());
            spnRequestSubType.setVisibility(View.VISIBLE);
            tvRequestSubType.setVisibility(View.VISIBLE);
        } else {
            requestSubTypeItem = selectedRequestType;
            spnRequestSubType.setVisibility(View.GONE);
            tvRequestSubType.setVisibility(View.GONE);
        }
        mDataObject.setRequestSubType(requestSubTypeItem);
        spnRequestSubType.setText(requestSubTypeItem.getName());
        setSpinnerDeleteDrawable(spnRequestSubType);
        mDataObject.setAttachments(mReturnedRequestObject.getAttachments());
        mAttachmentLayout.setDocumentFiles(mDataObject.getAttachments());
        // Attachments are disabled only when editing is not allowed and the returned list is
        // empty.
        if (!isEditAllowed && mReturnedRequestObject.getAttachments() != null && mReturnedRequestObject.getAttachments().isEmpty()) {
            mAttachmentLayout.setEnabled(false);
        }

        // Restores the stored coordinates. Because this sets mLastSelectedLocation, later fused or
        // GPS fixes no longer move the marker.
        mLastSelectedLocation = new LatLng(mReturnedRequestObject.getGpsLatitude(), mReturnedRequestObject.getGpsLongitude());
        handleNewLocation(mLastSelectedLocation);
    }

    /**
     * Toggles every user input at once. Text fields go through setTextViewEnabled so they stay
     * visible but cannot be typed into.
     */
    private void setViewsEnabled(boolean isEnabled) {
        mEducationalDepartmentsSpinnerText.setEnabled(isEnabled);
        spnUniversities.setEnabled(isEnabled);
        spinRequestType.setEnabled(isEnabled);
        spnRequestSubType.setEnabled(isEnabled);
        setTextViewEnabled(edtRequestSubject, isEnabled);
        setTextViewEnabled(edtRequestBody, isEnabled);
        mMapLyt.setEnabled(isEnabled);
        mMapClickView.setEnabled(isEnabled);
        mRequesterTitleSpinner.setEnabled(isEnabled);
        mOtherRequesterValue.setEnabled(isEnabled);
    }

    /**
     * Disabling moves the view's KeyListener into its tag and greys the text. Enabling puts the
     * tag's listener back. Restoration works only if the tag still holds a KeyListener from an
     * earlier disable.
     */
    private void setTextViewEnabled(TextView textView, boolean enable) {
        if (enable) {
            textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black));
            if (textView.getTag() instanceof KeyListener) {
                textView.setKeyListener((KeyListener) textView.getTag());
            }
        } else {
            textView.setTag(textView.getKeyListener());
            textView.setKeyListener(null);
            textView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
        }
    }

    /**
     * For returned requests, fetches the request's details. On success the response is parsed and
     * the form is filled through fillReturnedRequestViews. onRequestFinished closes the waiting
     * dialog.
     */
    private void initReturnedRequestDataService() {
        if (this.isReturnedRequest) {
            showWaitingDialog();
            TawasulRequestServiceManager serviceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void onRequestFinished(String message) {
                    dismissWaitingDialog();
                }

                @Override
                public void onSuccess(ResponseObject response) {
                    mReturnedRequestObject = TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(response);
                    fillReturnedRequestViews();
                }

                @Override
                public void unAuthorized(RequestObject request) {

                }

                @Override
                public void onFailed(ResponseObject response) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }
            });
            serviceManager.GetRequestDetailsByRequestID(this.mRequestID);
        }
    }

    /**
     * Configures the form for a report: subject shown, report body hint, university row hidden.
     */
    private void initReportSpinners() {
        edtRequestSubject.setVisibility(View.VISIBLE);
        edtRequestBody.setHint(R.string.nr_report_body);
        tvUniversitiesLabel.setVisibility(View.GONE);
        spnUniversities.setVisibility(View.GONE);
        spinRequestType.setOnClickListener(OnSpinnerTextClickListener);
    }

    /**
     * The map fragment is a child declared in the layout. getMapAsync later calls onMapReady,
     * where the map listeners are wired.
     */
    private void initMapFragment() {
        mMapFragment = (DetectLocationMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map_view);
        mMapFragment.getMapAsync(this);
    }

    private ImageView mCuSpnImg;
    private TextView mReportSpnLabel;

    /**
     * Binds the views and attaches the listeners. Several text views act as spinners: a tap opens
     * the lookup screen, and a touch on the left reset icon clears the selection.
     */
    private void initViews(View planetLayout) {
        mSwitchTextView = planetLayout.findViewById(R.id.switch_tv_from);
        spinSwitchFrom = planetLayout.findViewById(R.id.spinner_switch_type);
        mCuSpnImg = planetLayout.findViewById(R.id.cu_spn_icon);
        mSectorLabel = planetLayout.findViewById(R.id.sector_label);
        mSectorSpinner = planetLayout.findViewById(R.id.spinner_sector);
        mSectorSpinner.setOnClickListener(OnSpinnerTextClickListener);
        spinSupervisionOffice = planetLayout.findViewById(R.id.spinner_supervsion_office);
        spinSupervisionOfficeLbl = planetLayout.findViewById(R.id.tv_supervsion_office_lbl);
        spinSupervisionOffice.setOnClickListener(OnSpinnerTextClickListener);
        tvResidency = planetLayout.findViewById(R.id.tv_residency);
        edtResidency = planetLayout.findViewById(R.id.edt_residency);
        linMainControls = planetLayout.findViewById(R.id.lyt_main_controls);
        linSwitchControls = planetLayout.findViewById(R.id.lyt_switch_from);
        mSwitchTextView = planetLayout.findViewById(R.id.switch_tv_from);
        mTVRequestTypeDescription = planetLayout.findViewById(R.id.tv_request_type_more_information);
        mTVRequestTypeDescriptionSub = planetLayout.findViewById(R.id.tv_request_type_more_information_sub);
        spinRequestType = planetLayout.findViewById(R.id.spinner_request_type);
        tvRequestSubType = planetLayout.findViewById(R.id.tv_request_sub_type_lbl);
        spnRequestSubType = planetLayout.findViewById(R.id.spinner_request_sub_type);
        spnRequestSubType.setOnClickListener(OnSpinnerTextClickListener);
        tvUniversitiesLabel = planetLayout.findViewById(R.id.tv_report_universities_lbl);
        spnUniversities = planetLayout.findViewById(R.id.spn_report_universities);
        tvRequestSubjectLabel = planetLayout.findViewById(R.id.tv_subject_lbl);
        edtRequestSubject = planetLayout.findViewById(R.id.et_subject);
        tvRequestBodyLabel = planetLayout.findViewById(R.id.tv_body_lbl);
        edtRequestBody = planetLayout.findViewById(R.id.et_body);
        tvAttachmentsLabel = planetLayout.findViewById(R.id.tv_attachments_lbl);
        tvLocationLabel = planetLayout.findViewById(R.id.tv_location_lbl);
        mTvGeoCodeAddress = planetLayout.findViewById(R.id.tv_address);
        mMapBtn = planetLayout.findViewById(R.id.submite_map_btn);
        mSubmitBtn = planetLayout.findViewById(R.id.submite_report_btn);
        mSeekBarLayout = planetLayout.findViewById(R.id.new_request_seek_bar_lyt);
        chkAgreeWithTerms = planetLayout.findViewById(R.id.nr_approve_terms_checkbox);
        mAgreementLyt = planetLayout.findViewById(R.id.nr_approve_terms_checkbox_lyt);
        mAttachmentLyt = planetLayout.findViewById(R.id.edu_attachment);
        mMapLyt = planetLayout.findViewById(R.id.map_layout);
        mMapClickView = planetLayout.findViewById(R.id.fragment_view_click);
        mReportSpnLabel = planetLayout.findViewById(R.id.tv_report_type_lbl);

        spinRequestType.setOnClickListener(OnSpinnerTextClickListener);
        mMapLyt.setClickable(true);
        // The overlay above the map expands it on the first tap. Once expanded, the overlay is
        // hidden so map gestures reach the map.
        mMapClickView.setOnClickListener(v -> {
            if (!isMapFullScreen) {
                expandMapToFillView(true);
            }
        });
        TextView tvTermsOfUse = planetLayout.findViewById(R.id.txtTermsText);
        tvTermsOfUse.setOnClickListener(v -> startActivity(new Intent(getContext(), TermsActivity.class)));

        // While a finger is on the multi-line body, the parent is asked not to intercept, so
        // scrolling stays inside the field. The request is released on ACTION_UP. Returning false
        // lets the EditText still handle the event.
        edtRequestBody.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        edtRequestSubject.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        mEducationalDepartmentsLabel = planetLayout.findViewById(R.id.tv_educational_departments_lbl);
        mEducationalDepartmentsSpinnerText = planetLayout.findViewById(R.id.spinner_educational_departments);
        // The department row is shown only for the EDUCATION sector.
        if (mSector == CommunicationSectorType.EDUCATION) {
            mEducationalDepartmentsSpinnerText.setVisibility(View.VISIBLE);
            mEducationalDepartmentsLabel.setVisibility(View.VISIBLE);
        }
        mEducationalDepartmentsSpinnerText.setOnClickListener(OnSpinnerTextClickListener);
        // Handles a tap on the reset icon. Empty text means no icon to tap. On ACTION_UP the edge
        // is the view's left plus the left drawable's width plus 50 px slack, for example 32 + 48
        // + 50 = 130, and a rawX of 120 clears. Returning true consumes the event so the click
        // listener does not open the lookup. It clears the department and its dependent office.
        mEducationalDepartmentsSpinnerText.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mEducationalDepartmentsSpinnerText.getText())) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //Getting the right coordinate of the drawable
                int drawableRight = mEducationalDepartmentsSpinnerText.getLeft() + mEducationalDepartmentsSpinnerText.getCompoundDrawables()[0].getBounds().width() + 50;

                if (event.getRawX() <= drawableRight) {
                    mEducationalDepartmentsSpinnerText.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat
                                    .getDrawable(getResources(), R.drawable.ic_spinner_arrow, requireContext().getTheme()),
                            null, null, null);
                    mEducationalDepartmentsSpinnerText.setText("");
                    selectedEducationalDepartments = null;
                    setSpinnerSelectDrawable(spinSupervisionOffice, false);
                    selectedSupervisionOffice = null;
                    return true;
                }
            }
            return false;
        });

        // Clearing the office resets only the text and drawable here.
        spinSupervisionOffice.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(spinSupervisionOffice.getText())) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //Getting the right coordinate of the drawable
                int drawableRight = spinSupervisionOffice.getLeft() + spinSupervisionOffice.getCompoundDrawables()[0].getBounds().width() + 50;

                if (event.getRawX() <= drawableRight) {
                    setSpinnerSelectDrawable(spinSupervisionOffice, false);
                    return true;
                }
            }
            return false;
        });

        // Clears the chosen sector display when its reset icon is tapped. selectedSector itself is
        // kept.
        mSectorSpinner.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mSectorSpinner.getText())) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //Getting the right coordinate of the drawable
                int drawableRight = mSectorSpinner.getLeft() + mSectorSpinner.getCompoundDrawables()[0].getBounds().width() + 50;

                if (event.getRawX() <= drawableRight) {
                    setSpinnerSelectDrawable(mSectorSpinner, false);
                    return true;
                }
            }
            return false;
        });

        mRequesterTitleSpinner = planetLayout.findViewById(R.id.spinner_requester);
        mRequesterTitleSpinnerLbl = planetLayout.findViewById(R.id.spinner_requester_lbl);
        mOtherRequesterLabel = planetLayout.findViewById(R.id.tv_other_requester_lbl);
        mOtherRequesterValue = planetLayout.findViewById(R.id.other_requester);
        mOtherRequesterLabel.setVisibility(View.GONE);
        mOtherRequesterValue.setVisibility(View.GONE);
        mOtherRequesterValue.setText("");

        // Uses 10 px of slack instead of 50. Clearing also hides and empties the free-text
        // requester field.
        mRequesterTitleSpinner.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mRequesterTitleSpinner.getText())) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //Getting the right coordinate of the drawable
                int drawableRight = mRequesterTitleSpinner.getLeft() + mRequesterTitleSpinner.getCompoundDrawables()[0].getBounds().width() + 10;

                if (event.getRawX() <= drawableRight) {
                    setSpinnerSelectDrawable(mRequesterTitleSpinner, false);
                    mOtherRequesterValue.setVisibility(View.GONE);
                    mOtherRequesterLabel.setVisibility(View.GONE);
                    mOtherRequesterValue.setText("");
                    return true;
                }
            }
            return false;
        });
        mRequesterTitleSpinner.setOnClickListener(v -> openLookupScreen(mRequesterTitlesList, TAG_REQUESTER_TITLE_SELECTED_ITEM, R.string.select_requester_title));

        // Clearing the request type also blanks both description texts and hides the sub-type row.
        spinRequestType.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(spinRequestType.getText())) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //Getting the right coordinate of the drawable
                int drawableRight = spinRequestType.getLeft() + spinRequestType.getCompoundDrawables()[0].getBounds().width() + 50;

                if (event.getRawX() <= drawableRight) {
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

        // Clearing the sub type also drops requestSubTypeItem, so nothing stale is sent.
        spnRequestSubType.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(spnRequestSubType.getText())) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //Getting the right coordinate of the drawable
                int drawableRight = spnRequestSubType.getLeft() + spnRequestSubType.getCompoundDrawables()[0].getBounds().width() + 50;

                if (event.getRawX() <= drawableRight) {
                    setSpinnerSelectDrawable(spnRequestSubType, false);
                    requestSubTypeItem = null;
                    return true;
                }
            }
            return false;
        });

        // A View keeps one touch listener, so this replaces the one set above on the same view.
        // This version also clears selectedSupervisionOffice.
        spinSupervisionOffice.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(spinSupervisionOffice.getText())) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //Getting the right coordinate of the drawable
                int drawableRight = spinSupervisionOffice.getLeft() + spinSupervisionOffice.getCompoundDrawables()[0].getBounds().width() + 50;

                if (event.getRawX() <= drawableRight) {
                    setSpinnerSelectDrawable(spinSupervisionOffice, false);
                    selectedSupervisionOffice = null;
                    return true;
                }
            }
            return false;
        });

        // Position 0 is the placeholder. Any other position reads destinationList.get(i - 1), for
        // example position 2 reads index 1. It derives the sector parameter from that id, loads
        // departments and shows the fields for that id. The left icon becomes a reset icon
        // whenever a real entry is chosen.
        spinSwitchFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {

                    desId = destinationList.get(i - 1).getId();
                    mRequestTypeSectorId = Utils.getSectorIdParameterBasedOnSelectedDept(desId);
                    showWaitingDialog();
                    mViewModel.setDepartmentsListParams("1", "0", communicationType.getId());
                    showFieldsBasedOnSwitcIdhSelection(destinationList.get(i - 1).getId());

                } else {
                    showFieldsBasedOnSwitcIdhSelection(i);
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

        // Going back to position 0 makes onItemSelected run the placeholder branch, which hides
        // the main controls.
        mCuSpnImg.setOnClickListener(v -> {
            mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
            spinSwitchFrom.setSelection(0);
        });
    }

    /**
     * Passes only the names to the search activity, which returns an index. The list must keep its
     * order until the result arrives, or the index will point at another item. An empty or null
     * list does nothing.
     */
    private void openLookupScreen(ArrayList<KeyValueObject> items, int lookupRequestCode, int title) {
        if (items == null || items.size() == 0) {
            return;
        }

        Bundle intentExtras = new Bundle();
        ArrayList<String> lookupItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            lookupItems.add(items.get(i).getName());
        }
        intentExtras.putStringArrayList("TAG_LOOKUP_EXTRAS", lookupItems);
        intentExtras.putInt("TAG_TITLE_EXTRAS", title);
        Intent intent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
        intent.putExtras(intentExtras);
        // The activity starts the lookup, so its result arrives with the same request code passed
        // here.
        getActivity().startActivityForResult(intent, lookupRequestCode);
    }

    private ArrayList<KeyValueObject> mEducationalDepartmentsList = new ArrayList<>();

    /**
     * Runs the checks in form order and stops at the first failure, showing the matching error or
     * toast. Returned requests check only the requester title. New requests also need department,
     * office or sector according to the switch type, then request type, sub type, university,
     * subject, body, location and accepted terms.
     */
    @Override
    public boolean isValid() {
        ValidatorFactory validatorFactory = ValidatorFactory.getInstance(TawasulApp.getAppContext());

        validatorFactory.changeEmptyFiledErrorMessage(getString(R.string.select_requester_title_err));
        if (!validatorFactory.validateEditText(mRequesterTitleSpinner, ValidationType.NOT_EMPTY,
                R.string.select_requester_title_err, true, false)) {
            return false;
        }
        validatorFactory.changeEmptyFiledErrorMessage(getString(R.string.other_requester_value_err));
        // An id of 0 means the free-text requester option. Its text is required and copied into
        // mDataObject here.
        if (mSelectedRequester != null && mSelectedRequester.getId() == 0 && !isReturnedRequest) {
            if (!validatorFactory.validateEditText(mOtherRequesterValue, ValidationType.NOT_EMPTY,
                    R.string.other_requester_value_err, true, false)) {
                return false;
            }
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        }

        if (!isReturnedRequest) {
            // EDUCATION requires a department unless the switch type is GeneralEducationAgency,
            // which uses the sector field instead.
            if(mSector == CommunicationSectorType.EDUCATION && mSwitchType !=SwitchType.GeneralEducationAgency) {
                validatorFactory.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_edu));
                if (!validatorFactory.validateEditText(mEducationalDepartmentsSpinnerText, ValidationType.NOT_EMPTY,
                        R.string.ver_nr_spn_edu, true, false)) {
                    Toast.makeText(getContext(), R.string.ver_nr_spn_edu, Toast.LENGTH_SHORT).show();
                    mEducationalDepartmentsSpinnerText.setError(null);
                    return false;
                }
            }
            // The office is required only in the SupervisionOffices switch type, and only while
            // its spinner is shown. It is hidden for department id 1.
            if (mSwitchType == SwitchType.SupervisionOffices && spinSupervisionOffice.getVisibility() == View.VISIBLE) {
                mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_supervision));
                if (!mValidator.validateEditText(spinSupervisionOffice, ValidationType.NOT_EMPTY,
                        R.string.ver_nr_spn_supervision, true, false)) {
                    return false;
                }
            }

            if (mSwitchType == SwitchType.GeneralEducationAgency) {
                if (!validatorFactory.validateEditText(mSectorSpinner, ValidationType.NOT_EMPTY, R.string.nr_select_sector, true, false)) {
                    Toast.makeText(getContext(), R.string.nr_select_sector, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            validatorFactory.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_req_type));
            if (!validatorFactory.validateEditText(spinRequestType, ValidationType.NOT_EMPTY,
                    R.string.ver_nr_spn_req_type, true, false))
                return false;
            // The sub type is checked only while its row is visible, which happens only when real
            // sub types were loaded.
            if (spnRequestSubType.getVisibility() == View.VISIBLE) {
                validatorFactory.changeEmptyFiledErrorMessage(getString(R.string.validation_sub_consultation_type));
                if (!mValidator.validateEditText(spnRequestSubType, ValidationType.NOT_EMPTY,
                        R.string.validation_sub_consultation_type, true, false)) {
                    return false;
                }
            }
            if (spnUniversities.getVisibility() == View.VISIBLE) {
                if (!validatorFactory.validateEditText(spnUniversities, ValidationType.NOT_EMPTY,
                        R.string.ver_nr_spn_he_university, true, false)) {
                    Toast.makeText(getContext(), R.string.ver_nr_spn_he_university, Toast.LENGTH_SHORT).show();
                    spnUniversities.setError(null);
                    return false;
                }
            }
            validatorFactory.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_subject));
            if (!validatorFactory.validateEditText(edtRequestSubject, ValidationType.NOT_EMPTY, true, false)) {
                return false;
            }
            // The empty-body message differs by sector.
            if (mSector == CommunicationSectorType.HIGHER_EDUCATION)
                validatorFactory.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_body_empty));
            else
                validatorFactory.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_body));
            if (!validatorFactory.validateEditText(edtRequestBody, ValidationType.NOT_EMPTY, true, false)) {
                return false;
            }

            mCurrentCaptchaPosition = mTokenCaptcha;
            // A missing location blocks submission with a toast, because no field shows an error
            // for it.
            if (mLastSelectedLocation == null) {
                Toast.makeText(getContext(), R.string.ver_report_please_choose_location, Toast.LENGTH_SHORT).show();
                return false;
            }

            if(!chkAgreeWithTerms.isChecked()){
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.ver_nr_agree_wtih_terms), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Hands an externally built client to the map fragment, which owns the client that the
     * lifecycle methods connect and disconnect.
     */
    public void setmGoogleApiClient(GoogleApiClient mGoogleApiClient) {
        mMapFragment.setGoogleApiClient(mGoogleApiClient);
    }

    /**
     * Initialises the map fragment with the GoogleMap, then wires the confirm button, marker drag,
     * map tap and my-location button. Each of these either collapses the map or routes a position
     * through handleNewLocation.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {

        mMapFragment.initialize(googleMap);

        mMapBtn.setOnClickListener(v -> {
            expandMapToFillView(false);
            if (mMapFragment.getMapMarker() != null) {
                // A returned request re-centres on its stored location instead of reading the
                // marker position.
                if (isReturnedRequest) {
                    handleNewLocation(mLastSelectedLocation);
                } else {
                    LatLng currentLocation = mMapFragment.getMapMarker().getPosition();
                    handleNewLocation(currentLocation);
                }
            }
        });

        mMapFragment.getGoogleMap().setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // The final drag position becomes the chosen location and refreshes the address
                // text.
                handleNewLocation(marker.getPosition());
            }
        });

        mMapFragment.getGoogleMap().setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The first tap only expands the map. Taps on the full-screen map move the marker
                // there.
                if (!isMapFullScreen) {
                    expandMapToFillView(true);
                } else {
                    handleNewLocation(latLng);
                }
            }
        });
        mMapFragment.getGoogleMap().setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // Returning true consumes the click and shows the GPS dialog. Returning false lets
                // the map centre on the device as usual.
                if (!mIsGpsConnected) {
                    showGpsDialog();
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    /**
     * Expanding hides the whole form and sets the map to 500dp, for example 1500 px at density 3,
     * and shows the confirm button. Collapsing restores the form by sector and returned state and
     * gives the map wrap-content height.
     */
    private void expandMapToFillView(boolean toExpand) {
        LinearLayout.LayoutParams initialParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int fullHeight = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams fullHeightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fullHeight);
        if (toExpand) {
            mReportSpnLabel.setVisibility(View.GONE);
            mEducationalDepartmentsLabel.setVisibility(View.GONE);
            mEducationalDepartmentsSpinnerText.setVisibility(View.GONE);
            tvUniversitiesLabel.setVisibility(View.GONE);
            spnUniversities.setVisibility(View.GONE);
            mSeekBarLayout.setVisibility(View.GONE);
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
            mMapLyt.setLayoutParams(fullHeightParams);
            isMapFullScreen = true;

            mSwitchTextView.setVisibility(View.GONE);
            linSwitchControls.setVisibility(View.GONE);

        } else {
            // Matches the read-only condition in initReturnedRequestViews, so collapsing the map
            // does not bring back submit and agreement for a locked request.
            boolean readOnly = isReturnedRequest && !isEditAllowed && !isObjectionAllowed;
            mSwitchTextView.setVisibility(isReturnedRequest ? View.GONE : View.VISIBLE);
            linSwitchControls.setVisibility(isReturnedRequest ? View.GONE : View.VISIBLE);
            mReportSpnLabel.setVisibility(View.VISIBLE);
            if (mSector == CommunicationSectorType.EDUCATION) {
                mEducationalDepartmentsLabel.setVisibility(View.VISIBLE);
                mEducationalDepartmentsSpinnerText.setVisibility(View.VISIBLE);
            } else {
                tvUniversitiesLabel.setVisibility(View.GONE);
                spnUniversities.setVisibility(View.GONE);
            }

            tvRequestSubjectLabel.setVisibility(View.VISIBLE);
            edtRequestSubject.setVisibility(View.VISIBLE);
            edtRequestBody.setVisibility(View.VISIBLE);
            tvRequestBodyLabel.setVisibility(View.VISIBLE);
            tvAttachmentsLabel.setVisibility(View.VISIBLE);
            tvLocationLabel.setVisibility(View.VISIBLE);
            mSubmitBtn.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            mAgreementLyt.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            mAttachmentLyt.setVisibility(View.VISIBLE);
            mRequesterTitleSpinner.setVisibility(View.VISIBLE);
            mRequesterTitleSpinnerLbl.setVisibility(View.VISIBLE);
            mMapBtn.setVisibility(View.GONE);
            mMapClickView.setVisibility(View.VISIBLE);
            mMapLyt.setLayoutParams(initialParams);
            isMapFullScreen = false;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        // Registers again the GPS updates removed in onPause, every 30000 ms with 0 m minimum
        // distance. The same listener instance is used so removeUpdates can match it. The fused
        // client connects here, and onConnected follows.
        super.onResume();
        if (manager != null)
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 0, mGpsUpdatesListener);

        if (mMapFragment != null && mMapFragment.getGoogleApiClient() != null) {
            mMapFragment.getGoogleApiClient().connect();
        }
    }

    @Override
    public void onPause() {
        // Stops GPS updates and disconnects the fused client while the screen is not in front.
        super.onPause();
        if (manager != null)
            manager.removeUpdates(mGpsUpdatesListener);
        if (mMapFragment != null && mMapFragment.getGoogleApiClient() != null
                && mMapFragment.getGoogleApiClient().isConnected()) {
            mMapFragment.getGoogleApiClient().disconnect();
        }
    }

    @Override
    public void onStop() {
        // Repeats the pause cleanup and also unregisters the GNSS status callback that was
        // registered in enableLocationServices.
        super.onStop();
        if (manager != null)
            manager.removeUpdates(mGpsUpdatesListener);
        if (mMapFragment != null && mMapFragment.getGoogleApiClient() != null
                && mMapFragment.getGoogleApiClient().isConnected()) {
            mMapFragment.getGoogleApiClient().disconnect();
        }
        if (manager != null )
            manager.unregisterGnssStatusCallback(mGnssStatusCallback);
    }

    /**
     * Once connected, a location already chosen or restored stops this method. Otherwise the last
     * known fused location is used. If none is known, updates are requested and the first one
     * arrives in onLocationChanged.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (mLastSelectedLocation != null) {
            return;
        }

        @SuppressLint("MissingPermission") Location mLastLocation = LocationServices.FusedLocationApi
                .getLastLocation(mMapFragment.getGoogleApiClient());
        Utils.LogD(TAG, "onConnected : ");
        if (mLastLocation == null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mMapFragment.getGoogleApiClient(),
                    mMapFragment.getLocationRequest(), this); // This will be call back: onLocationChanged()
        } else {
            handleNewLocation(mLastLocation);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        /*
         * Google Play services can resolve some errors it detects. If the error has a
         * resolution, try sending an Intent to start a Google Play services activity
         * that can resolve error.
         */
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(getActivity(),
                        CONNECTION_FAILURE_RESOLUTION_REQUEST);
                /*
                 * Thrown if Google Play services canceled the original PendingIntent
                 */
            } catch (IntentSender.SendIntentException e) {
            }
        }
    }

    /**
     * This receives fused updates and also GPS updates through mGpsUpdatesListener. A fix moves
     * the marker and sets mLastSelectedLocation only while no location has been set.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (mLastSelectedLocation == null) {
            handleNewLocation(location);
        }
        // Fused updates are removed after the first call, whichever source it came from. GPS
        // updates go on until onPause or onStop.
        LocationServices.FusedLocationApi.removeLocationUpdates(mMapFragment.getGoogleApiClient(),
                this);
    }

    /**
     * A null fix is ignored. Otherwise it is converted to LatLng and handled the same way as a map
     * pick.
     */
    private void handleNewLocation(Location location) {
        if (location != null) {
            LatLng mLocation = new LatLng(location.getLatitude(), location.getLongitude());
            handleNewLocation(mLocation);
        }
    }

    /**
     * Replaces the marker, then animates the camera to zoom 15.5 over 2000 ms while keeping the
     * current tilt and bearing. Only then is the location recorded, so an exception in the map
     * steps leaves the previous choice in place.
     */
    private void handleNewLocation(LatLng location) {
        if (location == null)
            return;

        setMarker(location);
        CameraPosition cameraPosition = new CameraPosition(location, 15.5f,
                mMapFragment.getGoogleMap().getCameraPosition().tilt, mMapFragment.getGoogleMap().getCameraPosition().bearing);
        mMapFragment.getGoogleMap().animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);
        mLastSelectedLocation = location;

    }

    /**
     * Removes the previous marker before adding a draggable cyan one, so only one marker exists.
     * The address is looked up only when a connection is available. Offline, the address text
     * keeps its earlier value.
     */
    private void setMarker(LatLng location) {

        double currentLatitude = location.latitude;
        double currentLongitude = location.longitude;
        LatLng latLng = new LatLng(currentLatitude, currentLongitude);

        MarkerOptions markerOptions = new MarkerOptions().position(latLng).draggable(true)
                .title(getActivity().getString(R.string.marker_title)).flat(false)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN));

        // Remove the previous marker
        if (mMapFragment.getMapMarker() != null) {
            mMapFragment.getMapMarker().remove();
        }

        mMapFragment.setMapMarker(mMapFragment.getGoogleMap().addMarker(markerOptions));
        if (ConnectionUtils.isConnectionAvailable(getContext())) {
            mTvGeoCodeAddress.setText(getAddressFromGeoCoder(location));
        }
    }

    private String getAddressFromGeoCoder(LatLng latLng) {
        Locale locale = new Locale("ar");
        Geocoder geocoder = new Geocoder(getContext(), locale);
        List<Address> list = null;
        try {
            list = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
        } catch (IOException | IllegalArgumentException e) {
        }
        if (list != null && !list.isEmpty()) {
            Address address = list.get(0);
            String locationAddress = (address.getAddressLine(0) != null ? address.getAddressLine(0) : "") + ","
                    + (address.getAddressLine(1) != null ? address.getAddressLine(1) : "") + ","
                    + (address.getAddressLine(2) != null ? address.getAddressLine(2) : "");
            return locationAddress;
        }
        return getString(R.string.report_address_not_found);
    }


    /**
     * Copies the form into mDataObject. It must run after isValid, because it reads the selections
     * that isValid required. The communication type is rebuilt for the sector.
     */
    private void fillDataObject() {


        mDataObject.setSwitchType(mSwitchType);
        mDataObject.setRequestTitle(edtRequestSubject.getText().toString());
        mDataObject.setRequestBody(edtRequestBody.getText().toString());

        communicationType = new CommunicationType();

        if (mSector == CommunicationSectorType.EDUCATION) {
            communicationType.setCommunicationTypeId(CommunicationType.CommunicationTypeGeEducation.REPORT.getID());
            communicationType.setSelectedCTGeEducation(CommunicationType.CommunicationTypeGeEducation.REPORT);
            mDataObject.setEducationDepartment(selectedEducationalDepartments);

        } else {
            communicationType.setCommunicationTypeId(CommunicationType.CommunicationTypeHiEducation.REPORT.getID());
            communicationType.setSelectedCTHiEducation(CommunicationType.CommunicationTypeHiEducation.REPORT);
            mDataObject.setRequestTitle(edtRequestSubject.getText().toString());
            mDataObject.setTawasulDepartment(mSelectedUniversity);
        }

        mDataObject.setTokenValue(String.valueOf(mTokenCaptcha));
        mDataObject.setCommunicationRequestType(selectedRequestType);
        // The sub type is sent only for returned requests or while its row is visible. Otherwise
        // an empty RequestType is sent so a stale pick is not used.
        mDataObject.setRequestSubType((isReturnedRequest || spnRequestSubType.getVisibility() == View.VISIBLE)
                ? requestSubTypeItem : new RequestType());
        mDataObject.setLocationPoint(mLastSelectedLocation);
        mDataObject.setAddressLine(mTvGeoCodeAddress.getText().toString());
        mDataObject.setAttachments(mAttachmentLayout.getDocumentFiles());
        mDataObject.setPersonal(mIsPersonal);
        // An id of 0 marks the free-text requester, whose typed value goes along with the title.
        if (mSelectedRequester.getId() == 0) {
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        }
        mDataObject.setRequesterTitle(mSelectedRequester);
        mDataObject.setEducationDepartment(selectedEducationalDepartments);
        mDataObject.setSupervisionOffice(selectedSupervisionOffice);
        mDataObject.setGESector(selectedSector);
        mDataObject.setTicketLevelId(getTicketLevel());
    }

    /**
     * Maps the switch type to the ticket-level string that is sent with the request and used as a
     * lookup parameter. NONE falls to the default and gives "0", the same as
     * GeneralEducationAgency.
     */
    private String getTicketLevel() {
        /*
        0 GE
        1 EA
        2 SO
         */

        switch (mSwitchType) {

            case EducationAdministration:
                return String.valueOf(1);
            case GeneralEducationAgency:
                return String.valueOf(0);
            case SupervisionOffices:
                return String.valueOf(2);
            default:
                return String.valueOf(0);
        }

    }

    /**
     * Returns true when it handled back: a full-screen map collapses first, and a returned request
     * then finishes the fragment.
     */
    @Override
    public boolean onBackPressed() {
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
     * Shows the waiting dialog, then sends the report after 1000 ms through a Handler on the
     * calling thread's looper. onRequestFinished closes the dialog. A successful submission or a
     * lost connection finishes the fragment.
     */
    private void submitDataObject() {

        showWaitingDialog();

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            TawasulRequestServiceManager serviceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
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
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void onRequestFinished(String message) {
                    dismissWaitingDialog();
                }

                @Override
                public void onSuccess(ResponseObject response) {

                    String[] result = null;
                    // The parser is picked by sector, because the two sectors' responses are
                    // parsed separately.
                    if (mSector == CommunicationSectorType.HIGHER_EDUCATION) {
                        result = TawasulRequestServiceManager.parseInitiateHETawasulRequest(response);
                    } else {
                        result = TawasulRequestServiceManager.parseInitiateEduTawasulRequest(response);
                    }
                    if (result != null) {
                        // The parsed result holds an error flag at index 0 and a server message
                        // at index 1. An empty message falls back to the general error text.
                        boolean hasError = Boolean.parseBoolean(result[0]);
                        String message = result[1];
                        if (TextUtils.isEmpty(message)) {
                            Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                        if (!hasError) {
                            finishFragment();
                        }
                    } else {
                        // A response that cannot be parsed is reported and also finishes the
                        // fragment.
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        finishFragment();
                    }

                }

                @Override
                public void unAuthorized(RequestObject request) {

                }

                @Override
                public void onFailed(ResponseObject response) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }
            });
            serviceManager.InitiateNewReportRequest(mDataObject);
        }, 1000);

    }

    /**
     * The attachments layout is built before super and before initReturnedRequestViews, which
     * turns off its edit mode. The returned-request load starts here, and fillReturnedRequestViews
     * runs when it completes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mAttachmentLayout = new AttachmentsLayout(getActivity(), new AttachmentsLayout.OnAttachedFilesChangedListener() {
            @Override
            public void onAttachedFilesChanged(ArrayList<DocumentFile> documentFiles) {

            }
        });
        mAttachmentLayout.initLayout();
        super.onActivityCreated(savedInstanceState);
        removeDewanElwezaraItem(mEducationalDepartmentsList);

        initReturnedRequestDataService();
        initReturnedRequestViews();
    }

    /**
     * Removes only the first entry whose id is 1, if there is one. For example, ids [-1, 1, 5]
     * become [-1, 5]. Null or empty lists are left as they are.
     */
    private void removeDewanElwezaraItem(ArrayList<KeyValueObject> educationalDepartmentsList) {
        if (educationalDepartmentsList == null || educationalDepartmentsList.size() <= 0) return;
        int nIndex = -1;
        for (int i = 0; i < educationalDepartmentsList.size(); i++) {
            KeyValueObject keyValueObject = educationalDepartmentsList.get(i);
            if (keyValueObject.getId() == 1) {
                nIndex = i;
                break;
            }
        }
        if (nIndex != -1)
            educationalDepartmentsList.remove(nIndex);
    }

    /**
     * Code 44 submits again if the user is now logged in, whatever the resultCode. Lookup results
     * need RESULT_OK and extras. The index comes from Bundle.getInt, which gives 0 when the key is
     * missing, the same as choosing the placeholder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 44) {
            if (UserSettings.Companion.getInstance().isLoggedIn()) {
                submitDataObject();
            }
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            int IndexItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");

            switch (requestCode) {
                // A new department resets the office and request type. In the SupervisionOffices
                // mode, department id 1 hides the office row, and any other id shows it and loads
                // offices. Request types are then requested with the department id placed by
                // desId: last argument normally, fourth argument with "0" last when desId is 1 or
                // 6.
                case TAG_DEPT_SELECTED_ITEM: {
                    if (mEducationalDepartmentsList != null && IndexItem != 0) {
                        mEducationalDepartmentsSpinnerText.setCompoundDrawablesWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(getResources(),
                                        R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                                null, null,
                                null);
                        spinSupervisionOffice.setHintTextColor(Color.BLACK);
                        spinSupervisionOffice.setText("");
                        setSpinnerSelectDrawable(spinRequestType, false);
                        selectedEducationalDepartments = (EducationDepartment) mEducationalDepartmentsList.get(IndexItem);
                        educationDepartmentId = mEducationalDepartmentsList.get(IndexItem).getId();
                        mEducationalDepartmentsSpinnerText.setText(selectedEducationalDepartments.getName());
                        selectedSupervisionOffice = null;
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

                        showWaitingDialog();

                        if (desId != 1 && desId != 6) {
                            mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(CommunicationType.CommunicationTypeGeEducation.REPORT.getID())
                                    , getTicketLevel(), null, String.valueOf(mEducationalDepartmentsList.get(IndexItem).getId()));
                        } else {
                            mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(CommunicationType.CommunicationTypeGeEducation.REPORT.getID())
                                    , getTicketLevel(), String.valueOf(mEducationalDepartmentsList.get(IndexItem).getId()), "0");
                        }
                    } else {
                        setSpinnerSelectDrawable(mEducationalDepartmentsSpinnerText, false);
                    }
                    break;
                }
                // Picking id 0 shows the free-text requester field. Any other title hides it and
                // empties it.
                case TAG_REQUESTER_TITLE_SELECTED_ITEM: {
                    if (mRequesterTitlesList != null && IndexItem != 0) {
                        mSelectedRequester = mRequesterTitlesList.get(IndexItem);
                        mRequesterTitleSpinner.setText(mRequesterTitlesList.get(IndexItem).getName());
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
                    break;
                }
                // Stores the type, fetches its description and starts the sub-type load. The size
                // check reads the list as it stands when the load call returns. The observer in
                // subscribeToUI repeats it once the new list arrives. Picking the placeholder
                // hides and clears the sub types.
                case TAG_REQ_TYPE_SELECTED_ITEM: {
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                    if (mReportListItems != null && IndexItem != 0) {
                        selectedRequestType = (RequestType) mReportListItems.get(IndexItem);
                        spinRequestType.setText(selectedRequestType.getName());
                        GetTawasoulRequestTypeDescription("" + selectedRequestType.getId());
                        setSpinnerDeleteDrawable(spinRequestType);
                        mViewModel.setServiceTypeDetailListParams(String.valueOf(mSector.getSectorId()), String.valueOf(selectedRequestType.getId()), getTicketLevel());
                        if (mRequestSubTypeList != null && mRequestSubTypeList.size() < 2) {
                            CanSubmitNewTawasoulRequest("" + selectedRequestType.getId(), "" + communicationType.getCommunicationTypeId(), "" + selectedRequestType.getId());
                            GetTawasoulRequestTypeDescription("" + selectedRequestType.getId());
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
                    break;
                }
                // A chosen sector enables the request-type field. The placeholder disables it
                // again.
                case TAG_SECTOR_SELECTED_ITEM: {
                    if (mSectorsList != null && IndexItem != 0) {
                        selectedSector = mSectorsList.get(IndexItem);
                        mSectorSpinner.setText(selectedSector.getName());
                        setSpinnerDeleteDrawable(mSectorSpinner);
                        spinRequestType.setEnabled(true);
                        spinRequestType.setHintTextColor(Color.BLACK);
                        spinRequestType.setText("");
                    } else {
                        setSpinnerSelectDrawable(mSectorSpinner, false);
                        spinRequestType.setEnabled(false);
                    }
                    break;
                }
                // Checks whether the chosen sub type may be submitted under its parent type, then
                // fetches the sub-type description.
                case TAG_REQUEST_SUB_TYPE_SELECTED_ITEM: {
                    if (mRequestSubTypeList != null && IndexItem != 0) {
                        requestSubTypeItem = (RequestType) mRequestSubTypeList.get(IndexItem);
                        spnRequestSubType.setText(requestSubTypeItem.getName());
                        CanSubmitNewTawasoulRequest("" + requestSubTypeItem.getId(), "" + communicationType.getCommunicationTypeId(), "" + selectedRequestType.getId());
                        setSpinnerDeleteDrawable(spnRequestSubType);
                        GetTawasoulRequestTypeSubDescription("" + requestSubTypeItem.getId());
                    } else {
                        setSpinnerSelectDrawable(spnRequestSubType, false);
                    }
                    break;
                }
                case TAG_SUPERVISION_SELECTED_ITEM: {
                    if (mSupervisionOfficeList != null && IndexItem != 0) {
                        selectedSupervisionOffice = (SupervisionOffice) mSupervisionOfficeList.get(IndexItem);
                        spinSupervisionOffice.setText(selectedSupervisionOffice.getName());
                        setSpinnerDeleteDrawable(spinSupervisionOffice);
                    } else {
                        selectedSupervisionOffice = null;
                        setSpinnerSelectDrawable(spinSupervisionOffice, false);
                    }
                    break;
                }
                // Forwards attachment picks to the attachments layout.
                case 293: {
                    if (mAttachmentLayout != null)
                        mAttachmentLayout.onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Shows the reset icon in the left slot that the touch handlers measure, marking the field as
     * filled.
     */
    private void setSpinnerDeleteDrawable(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat
        .getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);
    }

    /**
     * Skipped for returned requests, for guests, and for the placeholder id "-1". The server
     * answer's first element is read as a boolean. False shows the "cannot submit" toast. An
     * unparsed answer shows the server's message instead.
     */
    private void CanSubmitNewTawasoulRequest(String requestTypeID, String communicationTypeID, String parentTypeID) {
        if (isReturnedRequest) {
            return;
        }
        if (UserSettings.Companion.getInstance().isLoggedIn() && !requestTypeID.equals("-1")) {
            showWaitingDialog();
            TawasulRequestServiceManager serviceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void onRequestFinished(String message) {
                    dismissWaitingDialog();
                }

                @Override
                public void onSuccess(ResponseObject response) {

                    String[] result = TawasulRequestServiceManager.parseCanSubmitNewTawasoulRequest(response);
                    if (result != null) {
                        boolean canSubmit = Boolean.parseBoolean(result[0]);
                        if (!canSubmit) {
                            Toast.makeText(getActivity(), R.string.nr_can_not_submit_message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ResponseMessage message = ContactUsServiceManager.getMessage(response);
                        Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void unAuthorized(RequestObject request) {

                }

                @Override
                public void onFailed(ResponseObject response) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }
            });
            serviceManager.CanSubmitNewTawasoulRequest(requestTypeID, communicationTypeID, parentTypeID);
        }
    }

    /**
     * The positive button opens the system location settings.
     */
    private CustomDialogFragment.CustomDialogListener mGpsDialogListener = new CustomDialogFragment.CustomDialogListener() {

        @Override
        public void onDialogPositiveClick(DialogFragment dialog) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }

        @Override
        public void onDialogNegativeClick(DialogFragment dialog) {
        }
    };

    /**
     * The dialog is shown only while GPS was found disabled, and it cannot be cancelled.
     */
    private void showGpsDialog() {
        CustomDialogFragment customDialog = CustomDialogFragment.newInstance(mGpsDialogListener,
                getString(R.string.gps_dialog_title), getString(R.string.gps_dialog_msg));
        customDialog.setPositiveButtonText(getString(R.string.gps_dialog_positive_btn));
        customDialog.setCancelable(false);
        if (!mIsGpsConnected) {
            customDialog.show(getChildFragmentManager(), "CustomDialogFragment_register_phone");
        }
    }

    /**
     * Both fine and coarse permissions must be granted before location services start. Otherwise
     * they are requested.
     */
    private void checkForLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            // Already granted. Go ahead and proceed.
            enableLocationServices();

        } else {
            requestGPSPermission();
        }
    }

    private void requestGPSPermission() {

        // The toast differs depending on whether a rationale should be shown. In both cases the
        // request below follows.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Explain to the user why the location access is needed.

            Toast.makeText(getActivity(), R.string.gps_access_required, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getActivity(), R.string.gps_unavailable, Toast.LENGTH_SHORT).show();
        }

        // Request permissions.
        // This request code must match the 80 checked in onRequestPermissionsResult.
        int LOCATION_SERVICE_REQUEST_CODE = 80;
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                LOCATION_SERVICE_REQUEST_CODE);
    }

    GnssStatus.Callback mGnssStatusCallback;

    /**
     * Registers the GNSS callback and GPS updates, records whether the GPS provider is on, and
     * gives the map fragment a GoogleApiClient for the fused location API. The client is connected
     * in onResume, and showGpsDialog prompts only if GPS is off.
     */
    @SuppressLint("MissingPermission")
    private void enableLocationServices() {
        // This callback only passes to the base class. Registering it ties it to the unregister
        // call in onStop.
        mGnssStatusCallback = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
                super.onSatelliteStatusChanged(status);
            }
        };

        manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        manager.registerGnssStatusCallback(mGnssStatusCallback);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 0, mGpsUpdatesListener);

        mIsGpsConnected = manager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        mMapFragment
                .setGoogleApiClient(new GoogleApiClient.Builder(getActivity())//
                        .addConnectionCallbacks(this)//
                        .addOnConnectionFailedListener(this)//
                        .addApi(LocationServices.API)//
                        .build());

        showGpsDialog();
    }

    /**
     * Only code 80 is handled, and only the first result, the fine-location permission, decides
     * between starting services and showing the denial alert.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 80) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableLocationServices();
            } else {
                showDenialAlert();
            }
        }
    }

    /**
     * A single-button, non-cancellable alert shown on the activity's fragment manager. Its button
     * only dismisses it.
     */
    private void showDenialAlert() {
        CustomDialogFragment mCustomAlert = CustomDialogFragment.newInstance(new CustomDialogFragment.CustomDialogListener() {
            @Override
            public void onDialogPositiveClick(DialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDialogNegativeClick(DialogFragment dialog) {
            }
        }, getString(R.string.alert), getString(R.string.permission_gps_denied));

        mCustomAlert.setCancelable(false);
        mCustomAlert.setPositiveButtonText(getString(R.string.agree));
        mCustomAlert.setHasNigativeButton(false);
        mCustomAlert.show(getActivity().getSupportFragmentManager(), "CustomDialogFragment_Resident_Alert");
    }

    /**
     * Request types for the lookup, placeholder first. A switch type still at NONE replaces it
     * with a new empty list.
     */
    private ArrayList<KeyValueObject> mReportListItems = new ArrayList<>();

    /**
     * Sent as the personal flag in fillDataObject.
     */
    private boolean mIsPersonal = true;

    private TextView tvRequestSubjectLabel;
    EditText edtResidency;

    private TextView tvRequestBodyLabel;
    private TextView tvAttachmentsLabel;
    private TextView tvLocationLabel;
    private Spinner spinSwitchFrom;
    private LinearLayout linMainControls;
    TextView tvResidency;
    private List<Result> destinationList;

    private View mSeekBarLayout;

    /**
     * When editing is allowed, the requester title and free-text field follow isEnable. Otherwise
     * they are always disabled, and subject and body follow isEnable. The call in
     * fillReturnedRequestViews passes isEditAllowed, so a non-editable request locks all four.
     */
    private void setEnableRequesterTitleViews(boolean isEnable) {
        if (isEditAllowed) {
            mRequesterTitleSpinner.setEnabled(isEnable);
            mOtherRequesterValue.setEnabled(isEnable);
        } else {
            mRequesterTitleSpinner.setEnabled(false);
            mOtherRequesterValue.setEnabled(false);
            setTextViewEnabled(edtRequestSubject, isEnable);
            setTextViewEnabled(edtRequestBody, isEnable);
        }
    }

    /**
     * Skipped for returned requests. Always sends the EDUCATION sector id. Boolean.parseBoolean is
     * true only for "true" in any case, which clears both description texts. Any other first
     * element is shown as the description. Every failure path also clears the texts.
     */
    private void GetTawasoulRequestTypeDescription(String requestTypeID) {
        if (isReturnedRequest) {
            return;
        }
        showWaitingDialog();
        TawasulRequestServiceManager serviceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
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
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void onRequestFinished(String message) {
                dismissWaitingDialog();
            }

            @Override
            public void onSuccess(ResponseObject response) {

                String[] result = TawasulRequestServiceManager.parseRequestTypeDescription(response);
                if (result != null) {
                    boolean isSuccess = Boolean.parseBoolean(result[0]);
                    String description = result[0];
                    if (isSuccess) {
                        mTVRequestTypeDescription.setText("");
                        mTVRequestTypeDescriptionSub.setText("");
                    } else {
                        mTVRequestTypeDescription.setText(description);
                    }
                } else {
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                }

            }

            @Override
            public void unAuthorized(RequestObject request) {

            }

            @Override
            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
                mTVRequestTypeDescriptionSub.setText("");
            }
        });
        serviceManager.getRequestTypeDescription(requestTypeID, "" + CommunicationSectorType.EDUCATION.getSectorId());
    }

    /**
     * Same flow as the main description, but it writes only the sub-type description text.
     */
    private void GetTawasoulRequestTypeSubDescription(String requestTypeID) {
        if (isReturnedRequest) {
            return;
        }
        showWaitingDialog();
        TawasulRequestServiceManager serviceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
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
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void onRequestFinished(String message) {
                dismissWaitingDialog();
            }

            @Override
            public void onSuccess(ResponseObject response) {

                String[] result = TawasulRequestServiceManager.parseRequestTypeDescription(response);
                if (result != null) {
                    boolean isSuccess = Boolean.parseBoolean(result[0]);
                    String description = result[0];
                    if (isSuccess) {
                        mTVRequestTypeDescriptionSub.setText("");
                    } else {
                        mTVRequestTypeDescriptionSub.setText(description);
                    }
                } else {
                    mTVRequestTypeDescriptionSub.setText("");
                }

            }

            @Override
            public void unAuthorized(RequestObject request) {

            }

            @Override
            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescriptionSub.setText("");
            }
        });
        serviceManager.getRequestTypeDescription(requestTypeID, "" + CommunicationSectorType.EDUCATION.getSectorId());
    }

    /**
     * First tears down the previous switch type through showSectorWidgets and switchView, which
     * clear the dependent selections. It then applies the new id: 1 shows the department, 2 shows
     * sector and residency, 6 shows department and office, and 0 hides the main controls. Other
     * ids keep the current type. Because 0 does not set NONE, NONE holds only until the first real
     * id.
     */
    private void showFieldsBasedOnSwitcIdhSelection(int switchId) {
        showSectorWidgets(mSwitchType == SwitchType.GeneralEducationAgency);
        mSectorLabel.setVisibility(View.GONE);
        mSectorSpinner.setVisibility(View.GONE);
        tvResidency.setVisibility(View.GONE);
        edtResidency.setVisibility(View.GONE);
        switchView(mSwitchType);
        switch (switchId) {
            case 1:
                mSwitchType = SwitchType.EducationAdministration;
                spinSupervisionOffice.setVisibility(View.GONE);
                spinSupervisionOfficeLbl.setVisibility(View.GONE);
                linMainControls.setVisibility(View.VISIBLE);
                mSectorLabel.setVisibility(View.GONE);
                mSectorSpinner.setVisibility(View.GONE);
                mEducationalDepartmentsLabel.setVisibility(View.VISIBLE);
                mEducationalDepartmentsSpinnerText.setVisibility(View.VISIBLE);
                spinSupervisionOfficeLbl.setVisibility(View.GONE);
                spinSupervisionOffice.setVisibility(View.GONE);

                break;
            case 2:
                mSwitchType = SwitchType.GeneralEducationAgency;
                spinSupervisionOffice.setVisibility(View.GONE);
                spinSupervisionOfficeLbl.setVisibility(View.GONE);
                linMainControls.setVisibility(View.VISIBLE);
                mSectorLabel.setVisibility(View.VISIBLE);
                mSectorSpinner.setVisibility(View.VISIBLE);
                mEducationalDepartmentsLabel.setVisibility(View.GONE);
                mEducationalDepartmentsSpinnerText.setVisibility(View.GONE);
                spinSupervisionOfficeLbl.setVisibility(View.GONE);
                spinSupervisionOffice.setVisibility(View.GONE);
                tvResidency.setVisibility(View.VISIBLE);
                edtResidency.setVisibility(View.VISIBLE);

                break;
            case 6:
                mSwitchType = SwitchType.SupervisionOffices;

                spinSupervisionOffice.setVisibility(View.VISIBLE);
                spinSupervisionOfficeLbl.setVisibility(View.VISIBLE);
                linMainControls.setVisibility(View.VISIBLE);
                mSectorLabel.setVisibility(View.GONE);
                mSectorSpinner.setVisibility(View.GONE);
                mEducationalDepartmentsLabel.setVisibility(View.VISIBLE);
                mEducationalDepartmentsSpinnerText.setVisibility(View.VISIBLE);

                break;
            case 0:
                linMainControls.setVisibility(View.GONE);
                break;
        }
        if (mSwitchType == SwitchType.NONE) {
            mReportListItems = new ArrayList<>();
        }
        // Removes the id-1 entry from the department list after each switch change.
        fillEducationDeptSpin();
    }

    private void fillEducationDeptSpin() {
        removeDewanElwezaraItem(mEducationalDepartmentsList);
    }

    /**
     * Clears the department, office, sector and request-type selections. For
     * EducationAdministration or GeneralEducationAgency it then sets the matching sector widgets.
     * Other types leave the widgets for the caller.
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
     * Clears the sector and request-type selections and both descriptions, then hides the sub
     * type.
     */
    private void resetSectors() {
        setSpinnerSelectDrawable(mSectorSpinner, false);

        setSpinnerSelectDrawable(spinRequestType, true);
        spinRequestType.setText("");
        spinRequestType.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
        selectedRequestType = null;
        mTVRequestTypeDescription.setText("");
        mTVRequestTypeDescriptionSub.setText("");

        mRequestSubTypeList.clear();
        spnRequestSubType.setText("");
        spnRequestSubType.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
        spnRequestSubType.setVisibility(View.GONE);
    }

    /**
     * Clears the department, the office list and selection, and then the sector, request type and
     * sub type. Exceptions in the second block are caught so the reset finishes silently.
     */
    private void resetEducationDepartment() {

        setSpinnerSelectDrawable(mEducationalDepartmentsSpinnerText, false);

        setSpinnerSelectDrawable(spinSupervisionOffice, true);
        spinSupervisionOffice.setText("");
        spinSupervisionOffice.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
        mSupervisionOfficeList.clear();
        selectedSupervisionOffice = null;

        try {
            setSpinnerSelectDrawable(mSectorSpinner, false);
            setSpinnerSelectDrawable(spinRequestType, true);
            spinRequestType.setText("");
            spinRequestType.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
            selectedRequestType = null;
            mTVRequestTypeDescription.setText("");
            mTVRequestTypeDescriptionSub.setText("");
            mRequestSubTypeList.clear();
            mRequestSubTypeList.clear();
            requestSubTypeItem = null;
            spnRequestSubType.setText("");
            spnRequestSubType.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
            spnRequestSubType.setVisibility(View.GONE);
        } catch (Exception ex) {

        }
    }

    /**
     * Empties the department and office texts only when their lists hold items.
     */
    private void resetViews() {
        if (mEducationalDepartmentsList != null && !mEducationalDepartmentsList.isEmpty()) {
            mEducationalDepartmentsSpinnerText.setText("");
        }
        if (mSupervisionOfficeList != null && !mSupervisionOfficeList.isEmpty()) {
            spinSupervisionOffice.setText("");
        }
    }

    /**
     * The sector widgets and the department and office widgets are shown as alternatives: one
     * group appears and the other hides.
     */
    private void showSectorWidgets(boolean show) {

        mSectorLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        mSectorSpinner.setVisibility(show ? View.VISIBLE : View.GONE);

        mEducationalDepartmentsLabel.setVisibility(show ? View.GONE : View.VISIBLE);
        mEducationalDepartmentsSpinnerText.setVisibility(show ? View.GONE : View.VISIBLE);

        spinSupervisionOfficeLbl.setVisibility(show ? View.GONE : View.VISIBLE);
        spinSupervisionOffice.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private ArrayList<KeyValueObject> mRequesterTitlesList = new ArrayList<>();
    private ArrayList<KeyValueObject> mSupervisionOfficeList = new ArrayList<>();
    /**
     * -1 until a department is picked, then used as the office-load parameter. desId stays 0 until
     * a switch entry is chosen and picks the request-type parameter layout.
     */
    private long educationDepartmentId = -1;
    private int desId = 0;
    private String mRequestTypeSectorId = "0";

    /**
     * Loads the offices for educationDepartmentId. The waiting dialog is closed by the office
     * observer in subscribeToUI.
     */
    private void updateDependantSpinners() {
        showWaitingDialog();
        mViewModel.setCenterOfSupervisionListParams(String.valueOf(educationDepartmentId));
    }
}
