/*
 * Drives the form for a new higher-education request, and also shows a request returned to the
 * user when a request id is passed in. onCreate reads the sector, communication type and optional
 * request id from the arguments. onCreateView asks LookUpsViewModel for requester titles and
 * department types, and the observers registered in subscribeToUI fill the lists and dismiss the
 * waiting dialog. Choices cascade: a department type loads departments, a department loads service
 * types, and a service type loads sub types. Each list is picked in SpinnerSearchActivity, and the
 * chosen index comes back through onActivityResult, keyed by request code. On submit, isValid
 * runs, fillHEDataObjectEntity copies the form into the shared DataObject, and
 * TawasulRequestServiceManager sends it as a new request or as a re-initiated returned request.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.app.Activity;
import android.content.Intent;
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
import java.util.Arrays;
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
import sa.gov.dalvorix.tawasul.model.EducationDepartment;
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
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * Form for a new higher-education request, and also the view of a returned request when a request
 * id is passed in. Lookup lists keep a placeholder at index 0, and a picked index of 0 means
 * "nothing selected" whenever that row is the id -1 placeholder.
 */
public class ComplainEducationRequestFragment extends AbstractFragment implements Validator {

    private static final int SWITCH_UNIVERSITIES = 0;
    private static final int SWITCH_SECTORS = 1;
    /**
     * Request code for a picker whose index becomes mSelectedComplainId; onActivityResult then
     * adds or removes the id 1 entry of mFirstSpinnerList to match.
     */
    protected static final int TAG_COMPLAIN_SELECT_SECTOR = 11;

    /**
     * Request code for the requester title picker; like the other codes here, it must stay
     * distinct from the rest and from 44 and 293, which onActivityResult also tests.
     */
    private static final int TAG_REQUESTER_TITLE_SELECTED_ITEM = 22;
    /**
     * Request codes for the department, service type and sub type pickers; onActivityResult
     * dispatches on these exact values.
     */
    protected static final int FIRST_SPINNER_RETURN_KEY = 19;
    protected static final int SECOND_SPINNER_RETURN_KEY = 20;
    protected static final int SECOND_SUB_SPINNER_RETURN_KEY = 21;

    // region private member variables
    private DataObject mDataObject = new DataObject();

    /**
     * Created in subscribeToUI, so it is null until onCreateView has called that method.
     */
    private LookUpsViewModel mViewModel;
    /**
     * Departments from the departmentsList observer; refreshForm puts an id -1 placeholder at
     * index 0, so picker indexes map straight onto this list.
     */
    private ArrayList<KeyValueObject> mFirstSpinnerList = new ArrayList<>();
    /**
     * Service types from the serviceTypeList observer, with an id -1 placeholder always at index 0
     * after a successful load.
     */
    private ArrayList<KeyValueObject> mSecondSpinnerList = new ArrayList<>();
    /**
     * Sub types from the serviceTypeDetailList observer, again with an id -1 placeholder at index
     * 0.
     */
    private ArrayList<KeyValueObject> mRequestSubTypeSpinnerList = new ArrayList<>();
    /**
     * Chosen rows of the first two lists; for a returned request both are built from server fields
     * instead of taken from the lists.
     */
    private KeyValueObject mFirstSpinnerSelectedItem;
    private KeyValueObject mSecondSpinnerSecectedItem;

    /**
     * Only read, to choose a picker title and a toast; while it is 0, the first picker opens under
     * the universities title.
     */
    private int mComplainViewType = 0;
    private ArrayList<String> mComplainRecipeiantList = new ArrayList<>();
    /**
     * A non-empty id puts the fragment into returned-request mode, in which isEditAllowed decides
     * whether anything can be edited.
     */
    private String mRequestID;
    private boolean isEditAllowed;
    private boolean isReturnedRequest = false;
    /**
     * Holds the fetched details so that initReturnedRequestDataService can fill the views without
     * fetching again.
     */
    private RequestDetailsResponseObject mReturnedRequestObject = null;

    private ArrayList<KeyValueObject> mRequesterTitlesList = new ArrayList<>();
    /**
     * Set by showFieldsBasedOnSwitchIdSelection from the chosen department type, and read by
     * refreshForm, switchView, isValid and fillHEDataObjectEntity.
     */
    private SwitchType mSwitchType = SwitchType.NONE;
    /**
     * Escalation value sent with the request; it is derived in fillHEDataObjectEntity, or taken
     * from the server for a returned request.
     */
    private String mRaiseFlag;
    /**
     * Index from the TAG_COMPLAIN_SELECT_SECTOR picker; the default of 0 gives a raise flag of "0"
     * unless one is already held.
     */
    private int mSelectedComplainId;
    private KeyValueObject mSelectedRequester;
    /**
     * Id of the chosen department type. The values 1 and 6 decide which argument slot gets the
     * department id when service types are requested.
     */
    private int destniationId = 0;
    /**
     * Derived by Utils from destniationId when a department type is chosen, and stays "0" until
     * then.
     */
    private String mRequestTypeSectorId = "0";
    private RequestType selectedRequestType;

    /**
     * Read from the arguments in onCreate; onCreateView and several handlers call
     * commHiType.getID(), so the arguments must carry it.
     */
    private CommunicationType.CommunicationTypeHiEducation commHiType;
    CommunicationType communicationType;
    private RequestType selectedRequestSubType;


    /**
     * Department types in the same order as the switch spinner, but offset by one, because spinner
     * position 0 is a fixed placeholder string.
     */
    private List<Result> destinationList;
    /**
     * Labels for the switch spinner adapter; index 0 is the placeholder and index i+1 is
     * destinationList entry i.
     */
    private String[] spinnerValues;
    private List<DepartmentsResult> departmentList;


    // region views
    private ImageView mCuSpnImg;
    private View mTermsLayout, mAttachmentWarning;
    private TextView spnFirstSpinner, spnSecondSpinner, mTVSectorTtile, spnRequestSubTypeSpinner;
    private TextView mRequesterTitleSpinner;

    private EditText mOtherRequesterValue;

    private TextView mTVRequestTypeDescription;
    private TextView mTVRequestTypeDescriptionSub;
    private TextView mTVSubRequestType;

    private EditText edtEducationRequestSubject, edtEducationRequestBody;
    private Button btnSubmit;

    EditText edtIncomplete, edtResidency;
    TextView tvIncomplete, tvResidency;

    private AttachmentsLayout mAttachmentLayout;
    private CheckBox chkAgreeWithTerms;

    private LinearLayout linMainControls;
    private LinearLayout linSwitchControls;
    private Spinner spinSwitchFrom;
    private TextView mSwitchTextView, mOtherRequesterLabel;
    private ValidatorFactory mValidator;
    // endregion

    public ComplainEducationRequestFragment() {
    }

    /**
     * Callers pass the bundle with the keys read in onCreate: sector type, communication type, and
     * an optional request id with its edit flag.
     */
    public static ComplainEducationRequestFragment newInstance(Bundle bundle) {
        ComplainEducationRequestFragment fragment = new ComplainEducationRequestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // region overridden methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view-model observer can append to them.
        destinationList = new ArrayList<>();
        departmentList = new ArrayList<>();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // The sector type is stored on the data object as is; a missing key leaves a null
            // section.
            CommunicationSectorType requestSectionType = (CommunicationSectorType) bundle.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type");
            mDataObject.setRequestSection(requestSectionType);

            commHiType = (CommunicationType.CommunicationTypeHiEducation) bundle.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type");
            // Wraps the higher-education type in a CommunicationType whose id is copied from it,
            // so that the data object carries both.
            communicationType = new CommunicationType();
            communicationType.setCommunicationTypeId(commHiType.getID());
            communicationType.setSelectedCTHiEducation(commHiType);
            mDataObject.setCommunicationType(communicationType);

            mRequestID = bundle.getString("sa.gov.dalvorix.tawasul.ui.newrequest_request_id");

            // Only a non-empty id reads the edit flag; otherwise isEditAllowed stays false and
            // isReturnedRequest stays false.
            if (!TextUtils.isEmpty(mRequestID)) {
                isEditAllowed = bundle.getBoolean("sa.gov.dalvorix.tawasul.ui.newrequest_request_edit_allwoed");
                isReturnedRequest = true;
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complain_new_higher_education_request, container, false);

        // ValidatorFactory.getInstance is used both here and directly inside isValid.
        mValidator = ValidatorFactory.getInstance(getActivity().getApplicationContext());

        // findViews must run before initViews, because initViews uses mAttachmentWarning;
        // subscribeToUI must run before the two calls below, because it creates mViewModel.
        findViews(view);

        initViews(view);
        initListners();
        subscribeToUI();
        // The dialog is dismissed by the applicantList and departmentsType observers once a
        // response arrives with code S2000.
        showWaitingDialog();
        // Loads requester titles for the higher-education sector, then department types for this
        // communication type and sector; the observers store both results.
        mViewModel.setApplicantListParams(String.valueOf(CommunicationSectorType.HIGHER_EDUCATION.getSectorId()));
        mViewModel.setDepartmentsTypesParams(String.valueOf(commHiType.getID()), String.valueOf(CommunicationSectorType.HIGHER_EDUCATION.getSectorId()));
        return view;
    }

    private void findViews(View view) {

        tvIncomplete = (TextView) view.findViewById(R.id.tv_incomplete_reply);
        edtIncomplete = (EditText) view.findViewById(R.id.edt_incomplete_reply);
        mTVSectorTtile = (TextView) view.findViewById(R.id.tv_choose_university);
        tvResidency = (TextView) view.findViewById(R.id.tv_residency);
        edtResidency = (EditText) view.findViewById(R.id.edt_residency);
        linMainControls = (LinearLayout) view.findViewById(R.id.lyt_main_controls);
        linSwitchControls = (LinearLayout) view.findViewById(R.id.lyt_switch_from);
        mSwitchTextView = (TextView) view.findViewById(R.id.switch_tv_from);

        mTVRequestTypeDescription = (TextView) view.findViewById(R.id.tv_request_type_more_information);

        mTVRequestTypeDescriptionSub = (TextView) view.findViewById(R.id.tv_request_type_more_information_sub);

        btnSubmit = (Button) view.findViewById(R.id.nr_btn_submit);

        chkAgreeWithTerms = (CheckBox) view.findViewById(R.id.nr_approve_terms_checkbox);

        mTermsLayout = view.findViewById(R.id.terms_lyt);
        mAttachmentWarning = view.findViewById(R.id.nr_tv_attachment_warining_message);

        // The terms link opens TermsActivity with the extra Complain_TAG set to 1.
        view.findViewById(R.id.txtTermsText).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), TermsActivity.class);
            intent.putExtra("Complain_TAG", 1);
            startActivity(intent);
        });
    }

    private void initViews(View view) {
        spnFirstSpinner = (TextView) view.findViewById(R.id.spinner_e_ministry_sectors);
        spnSecondSpinner = (TextView) view.findViewById(R.id.spn_sector_type);
        spnRequestSubTypeSpinner = (TextView) view.findViewById(R.id.spn_sub_request_type);
        mTVSubRequestType = (TextView) view.findViewById(R.id.tv_sub_request_type_lbl);
        mSwitchTextView = (TextView) view.findViewById(R.id.switch_tv_from);
        spinSwitchFrom = (Spinner) view.findViewById(R.id.spinner_switch_type);
        mCuSpnImg = (ImageView) view.findViewById(R.id.cu_spn_icon);

        edtEducationRequestBody = (EditText) view.findViewById(R.id.edt_e_request_body);
        edtEducationRequestSubject = (EditText) view.findViewById(R.id.edt_request_subject);

        // The attachment warning starts visible; initReturnedRequestViews hides it for a read-only
        // returned request.
        mAttachmentWarning.setVisibility(View.VISIBLE);

        // Subject and body get internal scrolling once they grow past the configured line count.
        applyScrollToEditText(edtEducationRequestSubject);
        applyScrollToEditText(edtEducationRequestBody);

        mRequesterTitleSpinner = (TextView) view.findViewById(R.id.spinner_requester);
        mOtherRequesterLabel = (TextView) view.findViewById(R.id.tv_other_requester_lbl);
        mOtherRequesterValue = (EditText) view.findViewById(R.id.other_requester);
        // The free-text requester field is hidden until a title with id 0 is chosen, and it starts
        // empty so that isValid and fillHEDataObjectEntity see no stale text.
        mOtherRequesterLabel.setVisibility(View.GONE);
        mOtherRequesterValue.setVisibility(View.GONE);

        mOtherRequesterValue.setText("");
        // Spinner position 0 is the placeholder, so position p maps to destinationList entry p-1.
        // For example, position 2 picks destinationList[1]: its id becomes destniationId, the
        // sector parameter is derived from it, departments are requested, and fields are shown for
        // that id.
        spinSwitchFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // In returned mode the switch row is hidden, so a selection only changes the icon
                // below and changes no form state.
                if (!isReturnedRequest){

                    if (position!=0){
                        destniationId = destinationList.get(position-1).getId();
                        mRequestTypeSectorId = Utils.getSectorIdParameterBasedOnSelectedDept(destniationId);
                        showWaitingDialog();
                        mViewModel.setDepartmentsListParams(String.valueOf(destinationList.get(position-1).getId()), "0",commHiType.getID());
                        showFieldsBasedOnSwitchIdSelection(destinationList.get(position-1).getId());
                    } else {
                        // Position 0 is passed through as id 0, which sets SwitchType.NONE and
                        // hides the main controls.
                        showFieldsBasedOnSwitchIdSelection(position);
                    }
                }
                // The trailing icon turns into a reset button whenever a real department type is
                // selected.
                if (position != 0) {
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_btn_reset);
                } else {
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tapping the reset icon moves the spinner back to position 0; if the position actually
        // changes, onItemSelected runs with 0 and hides the main controls.
        mCuSpnImg.setOnClickListener(view1 -> {
            mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
            spinSwitchFrom.setSelection(0);
        });

        // An empty label lets the event through, so the click listener still opens the picker.
        mRequesterTitleSpinner.setOnTouchListener((view1, event) -> {
           if(TextUtils.isEmpty(mRequesterTitleSpinner.getText()))
               return false;

            // a tap on the left compound drawable clears the selection
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A tap counts as hitting the drawable when its raw x is at most the view's left
                // edge plus the drawable width plus 50 px; for example, with left 40 and a 48 px
                // drawable, any raw x up to 138 clears the field. Returning true keeps the click
                // listener from opening the picker.
                if (event.getRawX() <= (mRequesterTitleSpinner.getLeft() + mRequesterTitleSpinner.getCompoundDrawables()[0].getBounds().width() + 50)) {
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

    private void initListners() {

        spnFirstSpinner.setOnClickListener(v -> {
            // mComplainViewType only changes the picker title; both branches open the same list
            // with the same request code.
            if (mComplainViewType == 0) {
                openLookupScreen(mFirstSpinnerList, FIRST_SPINNER_RETURN_KEY, R.string.nr_choose_universities);
            } else {
                openLookupScreen(mFirstSpinnerList, FIRST_SPINNER_RETURN_KEY, R.string.nr_select_university_sector);
            }

        });

        spnSecondSpinner.setOnClickListener(view -> {
            openLookupScreen(mSecondSpinnerList, SECOND_SPINNER_RETURN_KEY, R.string.nr_request_type);
        });

        spnRequestSubTypeSpinner.setOnClickListener(view -> {
            openLookupScreen(mRequestSubTypeSpinnerList, SECOND_SUB_SPINNER_RETURN_KEY, R.string.nr_sub_request_type);
        });

        // Clears the chosen department and, through the helpers, the service type, its
        // descriptions and the sub type row that depend on it.
        spnFirstSpinner.setOnTouchListener((view, event) -> {
            if(TextUtils.isEmpty(spnFirstSpinner.getText()))
                return false;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() <= (spnFirstSpinner.getLeft() + spnFirstSpinner.getCompoundDrawables()[0].getBounds().width() + 50)) {
                    setSpinnerSelectDrawable(spnFirstSpinner, false);
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                    spnRequestSubTypeSpinner.setVisibility(View.GONE);
                    mTVSubRequestType.setVisibility(View.GONE);

                    // The placeholder name is put back as the label, and isValid compares the
                    // label text to that name to detect that no department is chosen.
                    if (mFirstSpinnerList != null && mFirstSpinnerList.size() > 0) {
                        spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                    }
                    return true;
                }
            }
            return false;
        });

        // Clearing leaves the label empty, which isValid treats as no service type chosen.
        spnSecondSpinner.setOnTouchListener((view, event) -> {
            if(TextUtils.isEmpty(spnSecondSpinner.getText()))
                return false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() <= (spnSecondSpinner.getLeft() + spnSecondSpinner.getCompoundDrawables()[0].getBounds().width() + 50)) {
                    setSpinnerSelectDrawable(spnSecondSpinner, false);
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                    spnRequestSubTypeSpinner.setVisibility(View.GONE);
                    mTVSubRequestType.setVisibility(View.GONE);
                    return true;
                }
            }
            return false;
        });

        mRequesterTitleSpinner.setOnClickListener(view -> openLookupScreen(mRequesterTitlesList, TAG_REQUESTER_TITLE_SELECTED_ITEM, R.string.select_requester_title));

        // Every submit goes through beginInitiate, which validates before any network call.
        btnSubmit.setOnClickListener(view -> {
            beginInitiate();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of RESULT_OK with code 44 runs the submission again, but only when the user is
        // now logged in; initiateTawasulRequest validates the form once more.
        if ((requestCode == 44) && (resultCode == Activity.RESULT_OK)) {
            if (UserSettings.Companion.getInstance().isLoggedIn())
                initiateTawasulRequest();
        } else if (requestCode == 293 && resultCode == Activity.RESULT_OK) {
            if (mAttachmentLayout != null) {
                mAttachmentLayout.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == FIRST_SPINNER_RETURN_KEY && resultCode == Activity.RESULT_OK) {
            Bundle extra = data.getExtras();
            mTVRequestTypeDescription.setText("");
            mTVRequestTypeDescriptionSub.setText("");

            if (extra != null) {
                // The picker returns an index into mFirstSpinnerList; 0 is handled as a reset when
                // that row is the id -1 placeholder.
                int SelectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");

                // Example: with the list [placeholder -1, A id 7, B id 9] and index 2, B is
                // selected and service types are requested for department 9.
                if (mFirstSpinnerList != null && (SelectedIndex != 0 || mFirstSpinnerList.get(0).getId() != -1)) {
                    setSpinnerDeleteDrawable(spnFirstSpinner);
                    if (mFirstSpinnerList != null || mFirstSpinnerList.size() != 0) {
                        mFirstSpinnerSelectedItem = mFirstSpinnerList.get(SelectedIndex);
                        spnFirstSpinner.setText(mFirstSpinnerSelectedItem.getName());
                    }
                    showWaitingDialog();
                    // When destniationId is 1 or 6, the department id is sent as the fourth
                    // argument; otherwise it is sent as the fifth. For example, destniationId 4
                    // with department 9 sends (sector, comm, "0", null, "9").
                    if (destniationId == 1 || destniationId == 6)
                        mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commHiType.getID()), "0", String.valueOf(mFirstSpinnerSelectedItem.getId()), null);
                    else
                        mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commHiType.getID()), "0", null, String.valueOf(mFirstSpinnerSelectedItem.getId()));
                    // The service type and sub type labels are cleared and re-enabled, because the
                    // serviceTypeList observer is about to replace their list.
                    setSpinnerSelectDrawable(spnSecondSpinner, false);
                    spnSecondSpinner.setEnabled(true);
                    setSpinnerSelectDrawable(spnRequestSubTypeSpinner, false);
                } else {
                    // Choosing the placeholder clears the department and grays the service type
                    // hint.
                    setSpinnerSelectDrawable(spnFirstSpinner, false);
                    setSpinnerSelectDrawable(spnSecondSpinner, true);
                    setSpinnerSelectDrawable(spnRequestSubTypeSpinner, false);
                }
            }
        } else if (requestCode == SECOND_SPINNER_RETURN_KEY && resultCode == Activity.RESULT_OK) {
            int SelectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");

            // Index 0 is the service type placeholder, so choosing it clears the service type,
            // hides the sub type row and empties the sub type list.
            if (SelectedIndex != 0) {
                mTVRequestTypeDescription.setText("");
                mTVRequestTypeDescriptionSub.setText("");
                if (mSecondSpinnerList != null && mSecondSpinnerList.size() != 0) {
                    // The cast needs a RequestType row. Rows built by the serviceTypeList observer
                    // are RequestType, while the placeholder at index 0 is a plain KeyValueObject
                    // that the index check above keeps out.
                    selectedRequestType = (RequestType) mSecondSpinnerList.get(SelectedIndex);
                    mSecondSpinnerSecectedItem = mSecondSpinnerList.get(SelectedIndex);
                    // A new parent type voids any earlier sub type, so fillHEDataObjectEntity
                    // falls back to the parent until another sub type is chosen.
                    selectedRequestSubType = null;
                    spnSecondSpinner.setText(mSecondSpinnerSecectedItem.getName());
                    setSpinnerDeleteDrawable(spnSecondSpinner);
                    showWaitingDialog();
                    // The serviceTypeDetailList observer decides from this reply whether the sub
                    // type row is shown.
                    mViewModel.setServiceTypeDetailListParams(String.valueOf(CommunicationSectorType.HIGHER_EDUCATION.getSectorId()), String.valueOf(selectedRequestType.getId()), "0");
                }
            } else {
                setSpinnerSelectDrawable(spnSecondSpinner, true);
                setSpinnerSelectDrawable(spnRequestSubTypeSpinner, false);
                spnRequestSubTypeSpinner.setVisibility(View.GONE);
                mTVSubRequestType.setVisibility(View.GONE);
                mRequestSubTypeSpinnerList.clear();
            }


        } else if (requestCode == SECOND_SUB_SPINNER_RETURN_KEY && resultCode == Activity.RESULT_OK) {
            int SelectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");

            // Index 0 is the sub type placeholder and resets the label; otherwise the row is cast
            // to RequestType, as for service types.
            if (mRequestSubTypeSpinnerList != null && SelectedIndex != 0) {
                selectedRequestSubType = (RequestType) mRequestSubTypeSpinnerList.get(SelectedIndex);
                spnRequestSubTypeSpinner.setText(selectedRequestSubType.getName());

                // The eligibility check uses the sub type id as the service key and the parent
                // type id as the sub type; selectedRequestType was set by the earlier service type
                // pick.
                CanSubmitNewTawasoulRequest(selectedRequestSubType.getId() + "",
                        commHiType.getID() + "",
                        selectedRequestType.getId() + "");

                setSpinnerDeleteDrawable(spnRequestSubTypeSpinner);

                GetTawasoulRequestTypeDescription(selectedRequestSubType.getId() + "");
            } else {
                setSpinnerSelectDrawable(spnRequestSubTypeSpinner, false);
            }
        } else if (requestCode == TAG_COMPLAIN_SELECT_SECTOR && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                // The index itself becomes the complain id; index 0 also resets the raise flag to
                // "0".
                int SelectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                if (mComplainRecipeiantList != null) {
                    mSelectedComplainId = SelectedIndex;
                    if (SelectedIndex == 0)
                        mRaiseFlag = "0";
                    if (mFirstSpinnerList != null && mFirstSpinnerList.size() > 0) {
                        boolean isDiwanPreExit = false;
                        // Looks for an existing entry with id 1, so that repeated picks never add
                        // a second one.
                        for (int i = 0; i < mFirstSpinnerList.size(); i++) {
                            if (mFirstSpinnerList.get(i).getId() == 1) {
                                isDiwanPreExit = true;
                                break;
                            }
                        }
                        // Complain id 1 inserts the id 1 entry right after the placeholder; any
                        // other id removes the first id 1 entry. For example, [ph, A id 5] becomes
                        // [ph, entry 1, A id 5], and picking 2 later restores [ph, A id 5].
                        if (mSelectedComplainId == 1) {
                            if (!isDiwanPreExit) {
                                KeyValueObject tawasulDepartment = new TawasulDepartment();
                                tawasulDepartment.setId(1);
                                tawasulDepartment.setName(getString(R.string.diwan_alwizarah_item));
                                mFirstSpinnerList.add(1, tawasulDepartment);
                            }
                        } else {
                            for (int i = 0; i < mFirstSpinnerList.size(); i++) {
                                if (mFirstSpinnerList.get(i).getId() == 1) {
                                    mFirstSpinnerList.remove(i);
                                    break;
                                }
                            }
                        }
                    }


                }
            }
        } else if (requestCode == TAG_REQUESTER_TITLE_SELECTED_ITEM && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                // Index 0 is the title placeholder. A title with id 0 needs free text, so the
                // other-requester field is shown; any other id hides the field and empties it.
                int SelectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                if (mRequesterTitlesList != null && SelectedIndex != 0) {
                    mSelectedRequester = mRequesterTitlesList.get(SelectedIndex);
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
        }
    }

    /**
     * Shows the arrow icon and clears the text so that the hint appears; isGray picks a gray hint
     * color instead of black. The parameter is the view to change, not the field of the same name.
     */
    private void setSpinnerSelectDrawable(TextView spnFirstSpinner, boolean isGray) {
        spnFirstSpinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_arrow, requireContext().getTheme()), null, null, null);
        spnFirstSpinner.setText("");
        if (isGray) {
            spnFirstSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
        } else {
            spnFirstSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.black_color));
        }
    }

    /**
     * The reset icon marks a view as holding a selection, and the touch listeners above clear it
     * when it is tapped.
     */
    private void setSpinnerDeleteDrawable(TextView spinner) {
        spinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);
    }

    /**
     * Validation comes first. A logged-out user gets the registration dialog, which needs the host
     * to be NewRequestActivity, and a returned request is re-initiated instead of created.
     */
    private void beginInitiate() {
        if (!isValid()) {
            return;
        }
        if (!UserSettings.Companion.getInstance().isLoggedIn()) {
            ((NewRequestActivity) getActivity()).showRegisterationDailog();
        } else if (isReturnedRequest) {
            reInitiateTawasulRequest();
        } else {
            initiateTawasulRequest();
        }
    }

    /**
     * Validates again because onActivityResult also calls this method directly for code 44. The
     * data object is filled at once, and the request is built after a 1000 ms delay on a Handler
     * for the current thread's looper.
     */
    private void initiateTawasulRequest() {
        if (!isValid()) {
            return;
        }
        showWaitingDialog();
        fillHEDataObjectEntity();
        new Handler().postDelayed(() -> new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject responseObject) {
                // The parsed result is [isError, message]; the message is always shown, and the
                // activity closes on success. A null parse result shows the general error and also
                // closes it.
                String[] result = TawasulRequestServiceManager.parseInitiateHETawasulRequest(responseObject);
                if (result != null) {
                    boolean isError = Boolean.parseBoolean(result[0]);
                    String message = result[1];
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    if (!isError) {
                        finishFragment();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    finishFragment();
                }
            }

            // Dismisses the dialog that was shown before the delay.
            @Override
            public void onRequestFinished(String serviceType) {
                dismissWaitingDialog();
            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            }

            // A lost connection closes the activity, whereas a missing connection only shows a
            // toast.
            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                finishFragment();
            }

            @Override
            public void onFailed(ResponseObject responseObject) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgressUpdated(int progressPercentage) {
            }

            @Override
            public void unAuthorized(RequestObject requestContent) {
            }

        }).InitiateNewTawasulRequest(mDataObject), 1000);
    }

    /**
     * Checks run in a fixed order and the first failure returns false, so only one error shows at
     * a time. The empty-field message is shared validator state, which is why it is reset before
     * each validateEditText call.
     */
    @Override
    public boolean isValid() {

        mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_requester_title_err));
        if (!mValidator.validateEditText(mRequesterTitleSpinner, ValidationType.NOT_EMPTY, R.string.select_requester_title_err, true, false)) {
            return false;
        }

        mValidator.changeEmptyFiledErrorMessage(getString(R.string.other_requester_value_err));
        // The free-text title is required only for a new request whose title id is 0, and its
        // value is also written to the data object during validation.
        if (mSelectedRequester != null && mSelectedRequester.getId() == 0 && isReturnedRequest != true) {
            if (!mValidator.validateEditText(mOtherRequesterValue, ValidationType.NOT_EMPTY, R.string.other_requester_value_err, true, false)) {
                return false;
            }
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        }

        if (!isReturnedRequest) {

            //Check if Spinner only is empty
            if (!ValidatorFactory.getInstance(TawasulApp.getAppContext()).validateSpinner(spinSwitchFrom)) {
                Toast.makeText(getContext(), R.string.ver_nr_spn_edu, Toast.LENGTH_SHORT).show();
                return false;
            }

            // Check if University is empty
            if (spnFirstSpinner.getText().toString().matches(mFirstSpinnerList.get(0).getName())
                    && (mFirstSpinnerList.get(0).getId() == -1 || mFirstSpinnerSelectedItem != mFirstSpinnerList.get(0))) {

                if (mSwitchType == SwitchType.UniversityEducationAgency) {
                    Toast.makeText(getContext(), R.string.nr_select_university_sector, Toast.LENGTH_SHORT).show();
                } else if (mSwitchType == SwitchType.Universities) {
                    Toast.makeText(getContext(), R.string.ver_nr_spn_he_university, Toast.LENGTH_SHORT).show();
                } else if (mSwitchType == SwitchType.CulturalAttache) {
                    Toast.makeText(getContext(), R.string.ver_nr_spn_he_attache, Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            // Check if residency is empty
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_residency));
            if (!mValidator.validateEditText(edtResidency, ValidationType.NOT_EMPTY, R.string.ver_report_empty_residency, true, false)) {
                return false;
            }

            // Check if Second Spinner is empty
            if (spnSecondSpinner.getText().toString().matches("") || spnSecondSpinner.getText().toString().matches(mSecondSpinnerList.get(0).getName())) {
                if (mComplainViewType == 1) {
                    Toast.makeText(getContext(), R.string.ver_nr_spn_he_service, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.ver_nr_spn_he_service, Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            //Check Sub Types
            if (spnRequestSubTypeSpinner.getVisibility() == View.VISIBLE) {
                if (!mValidator.validateEditText(spnRequestSubTypeSpinner, ValidationType.NOT_EMPTY, R.string.validation_sub_consultation_type, true, false)) {
                    return false;
                }
            }

            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_subject));
            // Subject and body must both be non-empty.
            if (!mValidator.validateEditText(edtEducationRequestSubject, ValidationType.NOT_EMPTY, R.string.ver_nr_et_body_empty, true, false)) {
                return false;
            }
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_body_empty));
            if (!mValidator.validateEditText(edtEducationRequestBody, ValidationType.NOT_EMPTY, R.string.ver_nr_et_body_empty, true, false)) {
                return false;
            }


            // Check Agree with terms
            if (mDataObject.getCommunicationType().getSelectedCTHiEducation() == CommunicationType.CommunicationTypeHiEducation.COMPLAINT
                    || mDataObject.getCommunicationType().getSelectedCTHiEducation() == CommunicationType.CommunicationTypeHiEducation.INTERVIEW_WITH_MINISTER) {
                if (!chkAgreeWithTerms.isChecked()) {
                    Toast.makeText(requireContext(), getString(R.string.ver_nr_agree_wtih_terms), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            // A returned request needs either incomplete-reply text or at least one newly uploaded
            // file; when the attachment layout is null, this check passes.
            if (isReturnedRequest) {

                if (edtIncomplete.getText().toString().trim().matches("")) {
                    if (mAttachmentLayout != null) {
                        if (mAttachmentLayout.getServerUploadFiles().size() == 0) {
                            Toast.makeText(requireContext(), getString(R.string.ver_nr_et_incomplete_empty), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }

            }
        }

        return true;
    }


    /**
     * Copies the current form into mDataObject right before sending; for a returned request, it
     * overwrites the values set by fillReturnedRequestViews.
     */
    private void fillHEDataObjectEntity() {
        mDataObject.setSwitchType(mSwitchType);

        mDataObject.setDefaultPlace(edtResidency.getText().toString().trim());
        mDataObject.setRequestBody(edtEducationRequestBody.getText().toString().trim());

        mDataObject.setRequestTitle(edtEducationRequestSubject.getText().toString().trim());
        mDataObject.setTawasulDepartment(mFirstSpinnerSelectedItem);
        // For a new request, this is a RequestType row from the service-type list; for a returned
        // request, it is built in fillReturnedRequestViews.
        mDataObject.setCommunicationRequestType(((RequestType) mSecondSpinnerSecectedItem));
        // For an editable returned request, the incomplete reply is sent, and the
        // attachments-modified flag is true exactly when at least one file was uploaded.
        if (isReturnedRequest && isEditAllowed) {
            mDataObject.setIncompleteReply(edtIncomplete.getText().toString().trim());
            mDataObject.setFlagAttachedFilesModified((mAttachmentLayout.getServerUploadFiles().size() > 0) ? true : false);
        }

        // Without a real sub type, the parent type is also sent as the sub type; for example,
        // parent id 12 with no sub types sends 12 for both.
        if (selectedRequestSubType != null && selectedRequestSubType.getId() != -1) {
            mDataObject.setRequestSubType(selectedRequestSubType);
        } else {
            mDataObject.setRequestSubType((RequestType) mSecondSpinnerSecectedItem);
        }
        // A returned request sends the newly uploaded server files, while a new request sends the
        // document files picked in the layout.
        if (isReturnedRequest) {
            mDataObject.setAttachments(mAttachmentLayout.getServerUploadFiles());
        } else {
            mDataObject.setAttachments(mAttachmentLayout.getDocumentFiles());
        }


        // Derivation of the raise flag: complain id 0 gives "0" when no flag is held yet. Complain
        // id 1 gives "2" when the selected type's stage is 11, else "1". Otherwise the current
        // mRaiseFlag is kept, which for a returned request is the server's escalated value.
        if (mSelectedComplainId == 0 && mRaiseFlag == null)
            mRaiseFlag = "0";
        if (mSelectedComplainId == 1) {
            if (selectedRequestType != null && selectedRequestType.getStage() == 11) {
                mRaiseFlag = "2";
            } else {
                mRaiseFlag = "1";
            }
        }

        mDataObject.setEscalated(mRaiseFlag);

        // mSelectedRequester is non-null here: isValid requires a title label, which a new request
        // gets only through the picker that sets this field, and fillReturnedRequestViews sets it
        // for a returned request.
        if (mSelectedRequester.getId() == 0)
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        mDataObject.setRequesterTitle(mSelectedRequester);


    }


    @Override
    protected void finishFragment() {
        // Finishing the fragment ends the whole host activity.
        requireActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedinstance) {
        super.onActivityCreated(savedinstance);
        // The attachment layout is built after the view exists, with a listener that does nothing,
        // and it must exist before the returned-request steps below use it.
        mAttachmentLayout = new AttachmentsLayout(getActivity(), list -> {
        });
        mAttachmentLayout.initLayout();

        // Fetching the details is asynchronous, while the view locking below depends only on the
        // flags, so it runs at once.
        initReturnedRequestDataService();
        initReturnedRequestViews();

    }

    private void initReturnedRequestDataService() {
        if (isReturnedRequest) {
            // Cached details fill the views directly; otherwise the details are fetched by id and
            // the views are filled in onSuccess.
            if (mReturnedRequestObject != null) {
                fillReturnedRequestViews();
            } else {
                showWaitingDialog();

                TawasulRequestServiceManager requestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                    @Override
                    public void onSuccess(ResponseObject serviceRespnse) {
                        mReturnedRequestObject = TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(serviceRespnse);
                        fillReturnedRequestViews();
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
                    public void onFailed(ResponseObject serviceRespnse) {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgressUpdated(int progressPercentage) {

                    }

                    @Override
                    public void unAuthorized(RequestObject requestContent) {

                    }
                });
                requestServiceManager.GetRequestDetailsByRequestID(mRequestID);
            }
        }
    }

    private void initReturnedRequestViews() {
        // An editable returned request locks everything except subject and body, pre-checks the
        // terms box and shows the incomplete-reply field. A read-only one also hides the submit
        // button, the terms and the warning, and locks the attachments.
        if (isReturnedRequest) {
            if (isEditAllowed) {
                setViewsEnabled(false);
                setTextViewEnabled(edtEducationRequestBody, true);
                setTextViewEnabled(edtEducationRequestSubject, true);
                chkAgreeWithTerms.setChecked(true);
                tvIncomplete.setVisibility(View.VISIBLE);
                edtIncomplete.setVisibility(View.VISIBLE);
            } else {
                setViewsEnabled(false);
                btnSubmit.setVisibility(View.GONE);
                mTermsLayout.setVisibility(View.GONE);
                mAttachmentWarning.setVisibility(View.GONE);
                if (mAttachmentLayout != null) {
                    mAttachmentLayout.setEditModeEnabled(false);
                }
            }
        }
    }

    private void fillReturnedRequestViews() {
        if (isReturnedRequest) {

            // The department type is not chosen again for a returned request, so the whole switch
            // row is hidden and disabled.
            mSwitchTextView.setVisibility(View.GONE);
            spinSwitchFrom.setVisibility(View.GONE);
            linSwitchControls.setVisibility(View.GONE);
            spinSwitchFrom.setEnabled(false);

            showWaitingDialog();
            // Requests the titles again, but the lookup below uses the list as it is now. A probe
            // with only the server's title code is searched for; with no match the server's title
            // name is used, and a match on code 0 also shows the server name as free text.
            mViewModel.setApplicantListParams(String.valueOf(CommunicationSectorType.HIGHER_EDUCATION.getSectorId()));
            mSelectedRequester = new KeyValueObject();
            mSelectedRequester.setId(mReturnedRequestObject.getRequesterTitleCode());
            int position = mRequesterTitlesList.indexOf(mSelectedRequester);
            if (position < 0) {
                mSelectedRequester.setName(mReturnedRequestObject.getRequesterTitleName());
            } else {
                if (mSelectedRequester.getId() == 0) {
                    mOtherRequesterValue.setVisibility(View.VISIBLE);
                    mOtherRequesterLabel.setVisibility(View.VISIBLE);
                    mOtherRequesterValue.setText(mReturnedRequestObject.getRequesterTitleName());
                }
                mSelectedRequester.setName(mRequesterTitlesList.get(position).getName());
            }
            mDataObject.setRequesterTitle(mSelectedRequester);
            mRequesterTitleSpinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);
            mRequesterTitleSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
            mRequesterTitleSpinner.setText(mSelectedRequester.getName());
            setEnableRequesterTitleViews(isEditAllowed);

            edtEducationRequestSubject.setText(mReturnedRequestObject.getRequestSubject());
            mDataObject.setRequestTitle(mReturnedRequestObject.getRequestSubject());

            edtEducationRequestBody.setText(mReturnedRequestObject.getRequestMessage());
            mDataObject.setRequestBody(mReturnedRequestObject.getRequestMessage());
            mDataObject.setRequestID(mReturnedRequestObject.getRequestID());

            // Keeping the server's flag means fillHEDataObjectEntity resends it unchanged, unless
            // complain id 1 is chosen, since mSelectedComplainId stays 0 and mRaiseFlag is not
            // null.
            mRaiseFlag = mReturnedRequestObject.getEscalated();
            mDataObject.setEscalated(mRaiseFlag);

            // The department is rebuilt from the server's department code and region name, and it
            // is also stored as the higher-education institution on the data object.
            mFirstSpinnerSelectedItem = new TawasulDepartment();
            mFirstSpinnerSelectedItem.setId(mReturnedRequestObject.getDeptCode());
            mFirstSpinnerSelectedItem.setName(mReturnedRequestObject.getRegionName());
            spnFirstSpinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);
            spnFirstSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
            spnFirstSpinner.setText(mFirstSpinnerSelectedItem.getName());

            mDataObject.setHigherEducationInstitution((TawasulDepartment) mFirstSpinnerSelectedItem);

            // The parent type is rebuilt from the server fields, and a sub type row is added only
            // when the server's type id is positive.
            mSecondSpinnerSecectedItem = new RequestType();
            mSecondSpinnerSecectedItem.setId(mReturnedRequestObject.getRequestTypeParentId());
            mSecondSpinnerSecectedItem.setName(mReturnedRequestObject.getRequestParentType());
            spnSecondSpinner.setText(mSecondSpinnerSecectedItem.getName());
            spnSecondSpinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);
            spnSecondSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
            spnSecondSpinner.setText(mSecondSpinnerSecectedItem.getName());
            mDataObject.setCommunicationRequestType((RequestType) mSecondSpinnerSecectedItem);
            if (mReturnedRequestObject.getRequestTypeID() > 0) {
                selectedRequestSubType = new RequestType();
                selectedRequestSubType.setId(mReturnedRequestObject.getRequestTypeID());
                selectedRequestSubType.setName(mReturnedRequestObject.getRequestType());
                spnRequestSubTypeSpinner.setVisibility(View.VISIBLE);
                mTVSubRequestType.setVisibility(View.VISIBLE);
                spnRequestSubTypeSpinner.setText(selectedRequestSubType.getName());
                mDataObject.setRequestSubType(selectedRequestSubType);
            }

            GetTawasoulRequestTypeDescription(mSecondSpinnerSecectedItem.getId() + "");

            edtResidency.setText(mReturnedRequestObject.getDefaultPlace());
            mDataObject.setDefaultPlace(mReturnedRequestObject.getDefaultPlace());
            // The residency row appears only when the server sent a non-empty place.
            if (mReturnedRequestObject.getDefaultPlace() != null && !mReturnedRequestObject.getDefaultPlace().isEmpty()) {
                edtResidency.setVisibility(View.VISIBLE);
                tvResidency.setVisibility(View.VISIBLE);
            }
            mDataObject.setAttachments(mReturnedRequestObject.getAttachments());
            mAttachmentLayout.setDocumentFiles(mReturnedRequestObject.getAttachments());
            // A read-only request with no attachments also disables the attachment layout.
            if (isEditAllowed != true && mReturnedRequestObject.getAttachments() == null)
                mAttachmentLayout.setEnabled(false);
        }

    }

    /**
     * Whatever the flag, the first spinner always gets the reset icon and a gray hint, so a locked
     * returned request still looks filled in.
     */
    private void setViewsEnabled(boolean enabled) {

        spnFirstSpinner.setEnabled(enabled);
        spnSecondSpinner.setEnabled(enabled);
        spnFirstSpinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);
        spnFirstSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));

        spnRequestSubTypeSpinner.setEnabled(enabled);
        setTextViewEnabled(edtEducationRequestSubject, enabled);
        setTextViewEnabled(edtEducationRequestBody, enabled);

        mRequesterTitleSpinner.setEnabled(enabled);
        mOtherRequesterValue.setEnabled(enabled);

        setTextViewEnabled(edtEducationRequestSubject, enabled);
        setTextViewEnabled(edtEducationRequestBody, enabled);
        setTextViewEnabled(edtResidency, enabled);
    }

    /**
     * Disabling stores the current KeyListener, if any, in the view's tag and removes it, making the field
     * read-only. Enabling restores it only if the tag still holds a KeyListener. The tag of these
     * views is therefore reserved for this.
     */
    private void setTextViewEnabled(TextView textView, boolean enabled) {
        if (enabled) {
            textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black));
            if (textView.getTag() instanceof KeyListener) {
                textView.setKeyListener((KeyListener) textView.getTag());
            }
        } else {
            if (textView.getKeyListener() != null) textView.setTag(textView.getKeyListener());
            textView.setKeyListener(null);
            textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.darker_gray));
        }
    }

    /**
     * Unlike initiateTawasulRequest, the form is copied inside the delayed task, so the values
     * sent are those present when it runs.
     */
    private void reInitiateTawasulRequest() {
        showWaitingDialog();
        new Handler().postDelayed(() -> {
            fillHEDataObjectEntity();
            new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onSuccess(ResponseObject responseObject) {
                    String responseJsonMessage = responseObject.getResult();
                    if (!TextUtils.isEmpty(responseJsonMessage)) {
                        try {
                            JSONObject jObject = new JSONObject(responseJsonMessage);
                            ResponseMessage responseMessage = new ResponseMessage();
                            responseMessage.fromJSON(jObject);
                            // A missing result object or code E5000 shows the general error.
                            // Otherwise the server's text is shown, or the general error if it is
                            // blank, and finishFragmentAndRefresh runs only when the result
                            // reports no error.
                            if ((responseMessage.getResultObject() == null) ||
                                    (responseMessage.getCode().matches("E5000"))) {
                                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                            } else {
                                if (TextUtils.isEmpty(responseMessage.getResultObject().getResult()))
                                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(getActivity(), responseMessage.getResultObject().getResult(), Toast.LENGTH_SHORT).show();
                                if (!responseMessage.getResultObject().isHasError()) {
                                    finishFragmentAndRefresh();
                                }
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRequestFinished(String serviceType) {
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
                public void onFailed(ResponseObject responseObject) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgressUpdated(int progressPercentage) {
                }

                @Override
                public void unAuthorized(RequestObject requestContent) {

                }
            }).ReInitiateNewTawasulRequest(mDataObject);
        }, 1000);
    }

    @Override
    public boolean onBackPressed() {
        // A read-only returned request closes the activity at once; every other case defers to
        // AbstractFragment.
        if (isReturnedRequest && isEditAllowed != true) {
            finishFragment();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    private void setHETitle(CommunicationType.CommunicationTypeHiEducation commHiType) {
        // Builds the title from the title prefix plus the word for the type; a type not listed
        // leaves the title unchanged.
        switch (commHiType) {
            case COMPLAINT:
                mDataObject.setRequestTitle(getString(R.string.nr_message_title) + " " + getString(R.string.nr_complain));
                break;
            case INTERVIEW_WITH_MINISTER:
                mDataObject.setRequestTitle(getString(R.string.nr_message_title) + " " + getString(R.string.nr_interview));
                break;
            case NOTICE:
                mDataObject.setRequestTitle(getString(R.string.nr_message_title) + " " + getString(R.string.nr_notice));
                break;
            case REPORT:
                mDataObject.setRequestTitle(getString(R.string.nr_message_title) + " " + getString(R.string.nr_report));
                break;
            case SUGGESTION:
                mDataObject.setRequestTitle(getString(R.string.nr_message_title) + " " + getString(R.string.nr_suggestion));
                break;
        }
    }

    //region Select List
    protected void refreshForm(SwitchType switchType) {
        // Each departments load clears the list before this runs, so exactly one id -1 placeholder
        // sits at index 0, labeled for the current switch type. With NONE, no placeholder is
        // added.
        switch (switchType) {
            case Universities:
                KeyValueObject keyValueObject = new KeyValueObject();
                keyValueObject.setId(-1);
                keyValueObject.setName(getResources().getString(R.string.nr_choose_universities));
                mFirstSpinnerList.add(0, keyValueObject);
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                setSpinnerSelectDrawable(spnSecondSpinner, true);
                break;
            case UniversityEducationAgency:
                KeyValueObject keyValueObject1 = new KeyValueObject();
                keyValueObject1.setId(-1);
                keyValueObject1.setName(getResources().getString(R.string.nr_select_sector));
                mFirstSpinnerList.add(0, keyValueObject1);
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                setSpinnerSelectDrawable(spnSecondSpinner, true);
                break;
            case CulturalAttache:
                KeyValueObject keyValueObject2 = new KeyValueObject();
                keyValueObject2.setId(-1);
                keyValueObject2.setName(getResources().getString(R.string.nr_select_attache));
                mFirstSpinnerList.add(0, keyValueObject2);
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                setSpinnerSelectDrawable(spnSecondSpinner, true);
                break;
        }
        switchView();
    }

    private void switchView() {
        // Sets the field label and shows row 0 as the prompt; each listed case reads index 0, so
        // the list must not be empty then.
        switch (mSwitchType) {
            case Universities:
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                mTVSectorTtile.setText(getString(R.string.university));
                break;
            case UniversityEducationAgency:
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                mTVSectorTtile.setText(getString(R.string.nr_university_sector));
                break;
            case CulturalAttache:
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                mTVSectorTtile.setText(getString(R.string.attaches));
                break;
        }
    }

    private void CanSubmitNewTawasoulRequest(String servcieKey, String commID, String SubType) {

        // Skipped for returned requests and for logged-out users, who must sign in before
        // submitting anyway.
        if (isReturnedRequest)
            return;

        if (!UserSettings.Companion.getInstance().isLoggedIn())
            return;

        showWaitingDialog();
        TawasulRequestServiceManager requestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject responseObject) {
                Utils.LogD("CSNTawasoulRequest_Load", responseObject.getResult());
                String[] result = TawasulRequestServiceManager.parseCanSubmitNewTawasoulRequest(responseObject);
                // The result only drives a toast, and a reported error does not block submission
                // here. A null parse result shows the message from ContactUsServiceManager.
                if (result != null) {
                    boolean isError = Boolean.parseBoolean(result[0]);
                    if (!isError) {

                    } else {
                        // Display a message of not been able to submit new one.
                        Toast.makeText(getActivity(), R.string.nr_can_not_submit_message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ResponseMessage responseMessage = ContactUsServiceManager.getMessage(responseObject);
                    Toast.makeText(getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestFinished(String serviceType) {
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
            public void onFailed(ResponseObject responseObject) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgressUpdated(int progressPercentage) {
            }

            @Override
            public void unAuthorized(RequestObject requestContent) {
            }
        });
        requestServiceManager.CanSubmitNewTawasoulRequest(servcieKey, commID, SubType);
    }
    //endregion

    //region open list
    private void openLookupScreen(ArrayList<KeyValueObject> items, int requestCode, int titleResId) {
        // Only the names are passed and the picker returns an index, so the list must keep its
        // order until the result arrives. An empty list opens nothing, which is why no picker
        // shows before its lookup loads.
        if (items != null && items.size() != 0) {
            Bundle bundle = new Bundle();
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                strings.add(items.get(i).getName());
            }
            bundle.putStringArrayList("TAG_LOOKUP_EXTRAS", strings);
            bundle.putInt("TAG_TITLE_EXTRAS", titleResId);
            Intent intent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same as openLookupScreen but takes the display strings directly, for lists with no ids.
     */
    private void openLookupScreenSelector(ArrayList<String> items, int requestCode, int titleResId) {
        if (items != null && items.size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("TAG_LOOKUP_EXTRAS", items);
            bundle.putInt("TAG_TITLE_EXTRAS", titleResId);
            Intent intent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    //endregion

    private void fillComplainRecipeiant() {
        // Loads the recipients from a string array resource and enables the service-type label.
        List<String> complainRecs = Arrays.asList(getResources().getStringArray(R.array.nr_he_compalin_recipiants));
        mComplainRecipeiantList = new ArrayList<>(complainRecs);
        spnSecondSpinner.setEnabled(true);
    }

    private void applyScrollToEditText(final EditText edittext) {
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Past the configured line count, the field keeps the parent from intercepting
                // touches until ACTION_UP, so drags scroll the text and not the page. The mask
                // strips the pointer index bits before the compare. Returning false leaves normal
                // text handling in place.
                if (edittext.getLineCount() > getResources().getInteger(R.integer.editTextMaxLines)) {

                    edittext.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            return false;
                        }
                    });
                } else {
                    edittext.setOnTouchListener(null);
                }
            }
        });
    }

    private void setEnableRequesterTitleViews(boolean enable) {
        // When editing is not allowed, both views are disabled, whatever is passed in.
        if (isEditAllowed) {
            mRequesterTitleSpinner.setEnabled(enable);
            mOtherRequesterValue.setEnabled(enable);
        } else {
            mRequesterTitleSpinner.setEnabled(false);
            mOtherRequesterValue.setEnabled(false);
        }
    }

    private void GetTawasoulRequestTypeDescription(String RequestTypeID) {

        // Descriptions are never requested in returned mode, so a returned request shows none.
        if (isReturnedRequest)
            return;

        showWaitingDialog();
        TawasulRequestServiceManager requestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject responseObject) {
                String[] result = TawasulRequestServiceManager.parseRequestTypeDescription(responseObject);
                if (result != null) {
                    boolean isError = Boolean.parseBoolean(result[0]);
                    if (isError) {
                        mTVRequestTypeDescription.setText("");
                        mTVRequestTypeDescriptionSub.setText("");
                    } else {
                        mTVRequestTypeDescription.setText(result[0]);
                    }
                } else {
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                }
            }

            @Override
            public void onRequestFinished(String serviceType) {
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
            public void onFailed(ResponseObject responseObject) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
                mTVRequestTypeDescriptionSub.setText("");
            }

            @Override
            public void onProgressUpdated(int progressPercentage) {
            }

            @Override
            public void unAuthorized(RequestObject requestContent) {
            }
        });
        requestServiceManager.getRequestTypeDescription(RequestTypeID, CommunicationSectorType.EDUCATION.getSectorId() + "");
    }

    private void showFieldsBasedOnSwitchIdSelection(int id){
        // Residency is hidden first and shown again only for id 3. Ids 3, 4 and 5 map to agency,
        // universities and attache; 0 hides the main controls; and any other id sets NONE but
        // keeps them visible. For example, id 4 selects Universities with no residency row.
        switchView();
        tvResidency.setVisibility(View.GONE);
        edtResidency.setVisibility(View.GONE);
        switch (id){
            case 0:
                mSwitchType = SwitchType.NONE;
                linMainControls.setVisibility(View.GONE);
                break;
            case 3:
                mSwitchType = SwitchType.UniversityEducationAgency;
                linMainControls.setVisibility(View.VISIBLE);
                tvResidency.setVisibility(View.VISIBLE);
                edtResidency.setVisibility(View.VISIBLE);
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

    }

    private void subscribeToUI() {

        // The view model is scoped to this fragment, and every observer is tied to the view
        // lifecycle, so nothing is delivered after the view is destroyed.
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);

        mViewModel.applicantList().observe(getViewLifecycleOwner(), applicantListResponse -> {

            // Only code S2000 is handled; any other code leaves the list and the waiting dialog as
            // they were.
            if (applicantListResponse != null && applicantListResponse.getCode().equals("S2000")){
                KeyValueObject requestTitle;
                mRequesterTitlesList.clear();
                // The placeholder is added only when titles arrive, so a non-empty list always has
                // it at index 0, and real ids, including the free-text id 0, follow it.
                if (applicantListResponse.getResult().size() > 0) {
                    for (int i = 0; i < applicantListResponse.getResult().size(); i++) {

                        try {
                            requestTitle = KeyValueObject.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            requestTitle = new KeyValueObject();
                        }
                        requestTitle.setName(applicantListResponse.getResult().get(i).getName());
                        requestTitle.setId(applicantListResponse.getResult().get(i).getId().intValue());
                        mRequesterTitlesList.add(requestTitle);
                    }
                    try {
                        requestTitle = KeyValueObject.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            requestTitle = new KeyValueObject();
                    }
                    requestTitle.setId(-1);
                    requestTitle.setName(getResources().getString(R.string.select_requester_title));
                    mRequesterTitlesList.add(0, requestTitle);
                }
                dismissWaitingDialog();
            }

            });

        mViewModel.departmentsType().observe(getViewLifecycleOwner(), departmentsTypesResponse -> {

            if (departmentsTypesResponse != null && departmentsTypesResponse.getCode().equals("S2000")){

                // The array holds results plus one; for example, 3 types give 4 labels, and
                // spinner position p shows destinationList entry p-1.
                spinnerValues = new String[departmentsTypesResponse.getResult().size()+1];
                spinnerValues[0]= "إختر";

                for (int i =0; i<departmentsTypesResponse.getResult().size(); i++) {

                    destinationList.add(departmentsTypesResponse.getResult().get(i));
                    spinnerValues[i + 1] = departmentsTypesResponse.getResult().get(i).getName();
                }


                spinSwitchFrom.setAdapter(Utils.getMultiLineArrayAdapter(spinnerValues, getContext()));

                dismissWaitingDialog();
            }

        });

        mViewModel.departmentsList().observe(getViewLifecycleOwner(), departmentsResponse -> {

            if (departmentsResponse != null && departmentsResponse.getCode().equals("S2000")){
                KeyValueObject requestTitle;
                departmentList.clear();
                // Both lists are rebuilt from scratch as EducationDepartment rows; refreshForm
                // then adds the placeholder for the current switch type.
                mFirstSpinnerList.clear();
                if (departmentsResponse.getResult().size() > 0) {
                    departmentList.addAll(departmentsResponse.getResult());
                    for (int i=0; i<departmentList.size(); i++){

                        try {
                            requestTitle = EducationDepartment.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            requestTitle = new KeyValueObject();
                            e.printStackTrace();
                        }
                        requestTitle.setName(departmentList.get(i).getName());
                        requestTitle.setId(departmentList.get(i).getId().intValue());
                        mFirstSpinnerList.add(requestTitle);
                    }
                }

                refreshForm(mSwitchType);
                dismissWaitingDialog();
            }

        });

        mViewModel.serviceTypeList().observe(getViewLifecycleOwner(), serviceTypeResponse -> {

            // The list is cleared on any reply, but the placeholder is added only on success, so a
            // failed load leaves it empty and the picker will not open.
            mSecondSpinnerList.clear();
            if (serviceTypeResponse != null && serviceTypeResponse.getCode().equals("S2000")){
                KeyValueObject requestTitle;
                if (serviceTypeResponse.getResult().size() > 0) {
                    for (int i=0; i<serviceTypeResponse.getResult().size(); i++){

                        try {
                            requestTitle = RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            requestTitle = new KeyValueObject();
                            e.printStackTrace();
                        }
                        requestTitle.setName(serviceTypeResponse.getResult().get(i).getName());
                        requestTitle.setId(serviceTypeResponse.getResult().get(i).getId().intValue());
                        mSecondSpinnerList.add(requestTitle);
                    }
                }
                KeyValueObject keyValueObject2 = new KeyValueObject();
                keyValueObject2.setId(-1);
                keyValueObject2.setName(getResources().getString(R.string.nr_request_type));

                mSecondSpinnerList.add(0, keyValueObject2);


                // A size of 2 means a single real type, which is shown as chosen straight away;
                // for example, one type X fills the label with X.
                if (mSecondSpinnerList != null && mSecondSpinnerList.size() == 2) {
                    mSecondSpinnerSecectedItem = mSecondSpinnerList.get(1);
                    spnSecondSpinner.setText(mSecondSpinnerSecectedItem.getName());
                    setSpinnerSelectDrawable(spnRequestSubTypeSpinner, false);

                } else {
                    if(spnSecondSpinner!=null) {
                        setSpinnerSelectDrawable(spnSecondSpinner, false);
                        setSpinnerSelectDrawable(spnRequestSubTypeSpinner, false);

                    }
                }

            }
            dismissWaitingDialog();
        });

        mViewModel.serviceTypeDetailList().observe(getViewLifecycleOwner(), serviceTypeDetailResponse -> {

            // After the placeholder is added, a size below 2 means no real sub types. The
            // eligibility check then uses the parent type for both ids and the row is hidden;
            // otherwise the row is shown. Both branches fetch the parent's description.
            if (serviceTypeDetailResponse != null && serviceTypeDetailResponse.getCode().equals("S2000")){
                mRequestSubTypeSpinnerList.clear();
                KeyValueObject requestTitle;
                if (serviceTypeDetailResponse.getResult().size() > 0) {
                    for (int i=0; i<serviceTypeDetailResponse.getResult().size(); i++){

                        try {
                            requestTitle = RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            requestTitle = new KeyValueObject();
                        }
                        requestTitle.setName(serviceTypeDetailResponse.getResult().get(i).getName());
                        requestTitle.setId(serviceTypeDetailResponse.getResult().get(i).getId().intValue());

                        mRequestSubTypeSpinnerList.add(requestTitle);
                    }
                }
                KeyValueObject keyValueObject2 = new KeyValueObject();
                keyValueObject2.setId(-1);
                keyValueObject2.setName(getResources().getString(R.string.select_req_type_sub_hint));

                mRequestSubTypeSpinnerList.add(0, keyValueObject2);

                if (mRequestSubTypeSpinnerList != null && mRequestSubTypeSpinnerList.size() < 2) {

                    CanSubmitNewTawasoulRequest(selectedRequestType.getId() + "",
                            commHiType.getID() + "",
                            selectedRequestType.getId() + "");

                    GetTawasoulRequestTypeDescription(selectedRequestType.getId() + "");

                    spnRequestSubTypeSpinner.setVisibility(View.GONE);
                    mTVSubRequestType.setVisibility(View.GONE);

                } else {

                    GetTawasoulRequestTypeDescription(selectedRequestType.getId() + "");

                    spnRequestSubTypeSpinner.setVisibility(View.VISIBLE);
                    mTVSubRequestType.setVisibility(View.VISIBLE);


                }
            }
            // The dialog is dismissed whatever the response code, as in the service-type observer.
            dismissWaitingDialog();
        });


        }

}
