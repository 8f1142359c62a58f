/*
 * Builds and submits a higher-education request form. Choosing a destination in spinSwitchFrom
 * asks LookUpsViewModel for departments, a department chosen through SpinnerSearchActivity asks
 * for request types, and a request type asks for sub types. The observers in subscribeToUI refill
 * the lookup lists behind a hint item at index 0, and onActivityResult maps the returned index
 * back into them. Submitting runs beginInitiate, then isValid, then initiateTawasulRequest or
 * reInitiateTawasulRequest, which copy the form into the shared mDataObject and send it after one
 * second. A request ID argument loads and prefills a returned request; an appointment argument
 * fixes the destination and adds a checked booking step.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import sa.gov.dalvorix.tawasul.ui.AppointmentTicketActivity;
import sa.gov.dalvorix.tawasul.ui.SpinnerSearchActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentsLayout;
import sa.gov.dalvorix.tawasul.util.Utils;

public class NewHigherEducationRequestFragment extends AbstractFragment implements Validator {
    /**
     * Request code for the booking screen. Its result carries the VisitSerial,
     * VisitDetailsTicketSerial and VisitDate extras, which onActivityResult reads.
     */
    public static final int TAG_APPOINTMENT_SELECTED_ITEM = 24;
    /**
     * Request codes for the requester-title and sub-type lookups opened through openLookupScreen.
     * onActivityResult tells results apart only by these values, so they must differ from the
     * other codes it checks: 19, 20, 24, 44 and 293.
     */
    private static final int TAG_REQUESTER_TITLE_SELECTED_ITEM = 23;
    private static final int TAG_REQ_SUB_TYPE_SELECTED_ITEM = 9;

    /**
     * Request codes for the department lookup and the request-type lookup. Both results carry the
     * chosen position under the key safeer.student.ui.SELECTEDIndex_TAG. That position is an index
     * into mFirstSpinnerList or mSecondSpinnerList as the list stood when the lookup was opened.
     */
    protected static final int FIRST_SPINNER_RETURN_KEY = 19;
    protected static final int SECOND_SPINNER_RETURN_KEY = 20;
    /**
     * Reads selectedDepartmentsResult, which is set when a department is picked at 498 or a single
     * meeting department is selected automatically; the booking spinner is enabled at the same
     * time, except by the automatic selection on a returned request.
     */
    private final View.OnClickListener OnSpinnerTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The department ID and stage go to ActivityBookAppointment as extras. The chosen slot
            // comes back under TAG_APPOINTMENT_SELECTED_ITEM, where onActivityResult keeps its
            // ticket serial in this view's tag and asks isVisitAvailable to confirm it.
            if (v.getId() == R.id.spinner_book_appointment) {
                Intent goToActivityBookAppointment = new Intent (getContext(), ActivityBookAppointment.class);
                goToActivityBookAppointment.putExtra("Id", selectedDepartmentsResult.getId());
                goToActivityBookAppointment.putExtra("StageId", selectedDepartmentsResult.getStage());
                startActivityForResult(goToActivityBookAppointment, TAG_APPOINTMENT_SELECTED_ITEM);
            }
         }
    };

    /**
     * Incomplete-reply field, made visible by initReturnedRequestViews for a returned request that
     * may be edited. Its trimmed text goes into mDataObject in that case. isValid rejects a blank
     * reply when the attachment layout reports no uploaded files.
     */
    EditText edtIncomplete;
    /**
     * Residency field, shown when destination ID 3 is selected or when a returned request has a
     * non-empty default place. isValid requires it only while it is visible.
     */
    EditText edtResidency;
    TextView tvIncomplete;
    TextView tvResidency;

    /**
     * linMainControls holds the request fields and linSwitchControls holds the destination picker.
     * Complaints and minister interviews show the fields at once. Other types keep the fields
     * hidden until showFieldsBasedOnIDSwitchSelection gets a non-zero destination ID.
     */
    private LinearLayout linMainControls;
    private LinearLayout linSwitchControls;

    private TextView mSwitchTextView;
    private TextView mTVSectorTitle;
    private View mTermsLayout;
    private View mAttachmentWarning;

    private ValidatorFactory mValidator;
    private LookUpsViewModel mViewModel;

    private AttachmentsLayout mAttachmentLayout;
    /**
     * Text views that act as pickers: spnFirstSpinner for the department, spnSecondSpinner for the
     * request type and spinBookAppointment for the visit slot. Each one opens a separate screen on
     * click instead of a dropdown.
     */
    private TextView tvEducationAgencyDesc, spnFirstSpinner, spnSecondSpinner, spinBookAppointment;
    private TextView BookAppointmentTitle;
    private EditText edtEducationRequestBody;
    private EditText edtEducationRequestSubject;
    private TextView mTVRequestTypeDescription, mTVRequestTypeDescriptionSub;
    private TextView mOtherRequesterLabel, mSpinRequestSubType, mConsultationSubTypeTitle;
    /**
     * Payload shared by the whole form. onCreate stores the sector and communication type, and
     * isValid may store the other-requester text. fillHEDataObjectEntity and
     * fillReturnedRequestViews copy the rest, and both submit paths send this same object.
     */
    private DataObject mDataObject = new DataObject();

    private Button btnSubmit;
    private CheckBox chkAgreeWithTerms;
    /**
     * Departments as the server delivered them, kept parallel to mFirstSpinnerList. Once
     * refreshForm inserts a hint at index 0 of mFirstSpinnerList, lookup index i maps to
     * departmentList.get(i - 1). For example, index 2 picks the second department.
     */
    private List<DepartmentsResult> departmentList;
    /**
     * Destination types from departmentsType, parallel to the entries of spinSwitchFrom but
     * shifted by one, because spinnerValues starts with a placeholder. Spinner position 1 is
     * destinationList.get(0).
     */
    private List<Result> destinationList;
    /**
     * ID of the selected destination, 0 until one is chosen. With IDs 1 and 6, the request-type
     * lookup sends the department ID in the fourth parameter instead of the fifth.
     */
    private int desId = 0;
    /**
     * Sector parameter derived from desId through Utils. It is sent as the first argument of every
     * setServiceTypeListParams call.
     */
    private String mRequestTypeSectorId = "0";
    private EditText mOtherRequesterValue;
    private ImageView mFirstSpinnerImg, mSecondSpinnerImg, mCuSpnImg;
    /**
     * Lookup lists for the two pickers. On success, mSecondSpinnerList always gets a hint with ID
     * -1 at index 0. mFirstSpinnerList gets its hint from refreshForm unless the mode is NONE. A
     * picker whose text equals its hint's name counts as unselected.
     */
    private ArrayList<KeyValueObject> mFirstSpinnerList = new ArrayList<>();
    private ArrayList<KeyValueObject> mSecondSpinnerList = new ArrayList<>();
    /**
     * Current picks, set from the lookup lists or, for a returned request, rebuilt from the server
     * as TawasulDepartment and RequestType. Resetting a picker changes only its text, so isValid
     * compares texts with the hint instead of checking these fields.
     */
    private KeyValueObject mFirstSpinnerSelectedItem;
    private KeyValueObject mSecondSpinnerSelectedItem;
    /**
     * Communication type from the arguments, replaced by APPOINTMENT when the appointment argument
     * is present. Its ID is sent with the department-type and request-type lookups.
     */
    private CommunicationType.CommunicationTypeHiEducation commHiType;
    /**
     * Downloaded details of a returned request, null until GetRequestDetailsByRequestID answers.
     * Once it is set, initReturnedRequestDataService refills the views from it without downloading
     * again.
     */
    private RequestDetailsResponseObject mReturnedRequestObject = null;
    private RequestType selectedRequestSubType;
    private DepartmentsResult selectedDepartmentsResult;

    CommunicationType communicationType;
    private String mRequestID;
    /**
     * isReturnedRequest is true exactly when the request ID argument is non-empty. isEditAllowed
     * is read from the arguments only in that case and otherwise stays false. Together they choose
     * between a new form, an editable returned form and a read-only one.
     */
    private boolean isEditAllowed;
    private boolean isReturnedRequest = false;
    private ArrayList<KeyValueObject> mRequesterTitlesList = new ArrayList<>();
    private TextView mRequesterTitleSpinner;

    /**
     * Chosen requester title; ID 0 stands for a free-text title typed in mOtherRequesterValue.
     * fillHEDataObjectEntity dereferences this field, so submission relies on isValid finding text
     * in the requester spinner. The shown paths set that text together with this field.
     */
    private KeyValueObject mSelectedRequester;
    /**
     * Form mode, chosen by destination ID in showFieldsBasedOnIDSwitchSelection. It picks the
     * department lookup title, the hint that refreshForm inserts, the label that switchView sets
     * and the error text in isValid.
     */
    private SwitchType mSwitchType = SwitchType.NONE;

    private Spinner spinSwitchFrom;
    /**
     * Adapter entries for spinSwitchFrom: a fixed placeholder at index 0, followed by the
     * destination names.
     */
    private String[] spinnerValues;

    /**
     * Sub types of the chosen request type, with a hint at index 0 after each successful load. A
     * size below 2 means the request type has no sub types.
     */
    private ArrayList<KeyValueObject> mRequestSubTypeList = new ArrayList<>();
    /**
     * Set in onCreate when the appointment argument key exists, whatever its value. It makes the
     * destination picker preselect position 3 and lock, routes lookups to the meeting lists and
     * marks the payload as a visit ticket.
     */
    boolean isAppointment = false;
    /**
     * Visit date text from the booking screen. It appears on the booking field once the slot is
     * confirmed, or at once for a logged-out user.
     */
    private String appointmentMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        destinationList = new ArrayList<>();
        departmentList = new ArrayList<>();

        // Get fragment arguments
        if (getArguments() != null) {
            // The communication type argument is required: commHiType.getID() runs here without a
            // null check. onCreateView calls it again, so the fragment also needs its arguments to
            // have been passed at all.
            final Bundle arguments = getArguments();

            final CommunicationSectorType requestSectorType = (CommunicationSectorType) arguments.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type");
            mDataObject.setRequestSection(requestSectorType);
            commHiType = (CommunicationType.CommunicationTypeHiEducation) arguments.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type");
            communicationType = new CommunicationType();
            communicationType.setCommunicationTypeId(commHiType.getID());
            communicationType.setSelectedCTHiEducation(commHiType);
            mDataObject.setCommunicationType(communicationType);
            mRequestID = arguments.getString("sa.gov.dalvorix.tawasul.ui.newrequest_request_id");

            // A non-empty request ID turns the form into a returned request. The edit flag matters
            // only in that case.
            if (!TextUtils.isEmpty(mRequestID)) {
                isEditAllowed = arguments.getBoolean("sa.gov.dalvorix.tawasul.ui.newrequest_request_edit_allwoed");
                isReturnedRequest = true;
            }

            // Only the presence of the key is tested. The communication type is then rebuilt as
            // APPOINTMENT and replaces the one stored just above, so mDataObject and later lookups
            // use the appointment ID.
            if (arguments.containsKey("sa.gov.dalvorix.tawasul.ui.EXTRA_HE_Appointment")) {
                isAppointment = true;
                commHiType = CommunicationType.CommunicationTypeHiEducation.APPOINTMENT;
                communicationType = new CommunicationType();
                communicationType.setCommunicationTypeId(commHiType.getID());
                communicationType.setSelectedCTHiEducation(commHiType);
                mDataObject.setCommunicationType(communicationType);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_higher_education_request, container, false);

        mValidator = ValidatorFactory.getInstance(requireContext() );

        // findViews and initViews must run before initListeners, which attaches to the views they
        // look up. subscribeToUI creates mViewModel, so it must come before the two set...Params
        // calls below.
        findViews(root);
        initViews(root);
        initListeners();

        subscribeToUI();

        // get data
        showWaitingDialog();
        // Starts the first two lookups: requester titles for the current user type, and
        // destination types for this communication type in the higher-education sector. Their
        // observers dismiss the waiting dialog once a result with code S2000 arrives.
        mViewModel.setApplicantListParams(String.valueOf(UserSettings.userType));
        mViewModel.setDepartmentsTypesParams(String.valueOf(commHiType.getID()), String.valueOf(CommunicationSectorType.HIGHER_EDUCATION.getSectorId()));

        return root;
    }

    private void findViews(View root) {
        tvIncomplete = root.findViewById(R.id.tv_incomplete_reply);
        edtIncomplete = root.findViewById(R.id.edt_incomplete_reply);
        tvEducationAgencyDesc = root.findViewById(R.id.tv_education_agency_desc);

        tvResidency = root.findViewById(R.id.tv_residency);
        edtResidency = root.findViewById(R.id.edt_residency);

        linMainControls = root.findViewById(R.id.lyt_main_controls);
        linSwitchControls = root.findViewById(R.id.lyt_switch_from);
        mSwitchTextView = root.findViewById(R.id.switch_tv_from);

        mTVRequestTypeDescription = root.findViewById(R.id.tv_request_type_more_information);
        mTVRequestTypeDescriptionSub = root.findViewById(R.id.tv_request_type_more_information_sub);

        btnSubmit = root.findViewById(R.id.nr_btn_submit);
        chkAgreeWithTerms = root.findViewById(R.id.nr_approve_terms_checkbox);

        mTVSectorTitle = root.findViewById(R.id.label_sector);
        mFirstSpinnerImg = root.findViewById(R.id.sector_spn_icon);
        mSecondSpinnerImg = root.findViewById(R.id.icon_sector_type);

        mTermsLayout = root.findViewById(R.id.terms_lyt);
        mAttachmentWarning = root.findViewById( R.id.nr_tv_attachment_warining_message);


        // The terms label opens TermsActivity. Agreement itself is the chkAgreeWithTerms checkbox,
        // which isValid checks for new requests.
        final TextView mTermsTextView = root.findViewById(R.id.txtTermsText);
        mTermsTextView.setOnClickListener(v-> {
            Intent intent = new Intent(getContext(), TermsActivity.class);
            startActivity(intent);
        });
    }

    private void initViews(View root) {
        spinBookAppointment = root.findViewById(R.id.spinner_book_appointment);
        BookAppointmentTitle = root.findViewById(R.id.tv_request_appointment_book);

        // The booking field and its title are shown only in appointment mode. Clicks on the field
        // go to OnSpinnerTextClickListener, which needs a chosen department.
        if(isAppointment){
            spinBookAppointment.setVisibility(View.VISIBLE);
            BookAppointmentTitle.setVisibility(View.VISIBLE);
        }

        spnFirstSpinner = root.findViewById(R.id.spinner_e_ministry_sectors);
        spnSecondSpinner = root.findViewById(R.id.spn_sector_type);
        edtEducationRequestBody = root.findViewById(R.id.edt_e_request_body);
        edtEducationRequestSubject = root.findViewById(R.id.edt_request_subject);

        // Requester Title
        mRequesterTitleSpinner = root.findViewById(R.id.spinner_requester);
        mOtherRequesterLabel = root.findViewById(R.id.tv_other_requester_lbl);
        mOtherRequesterValue = root.findViewById(R.id.other_requester);

        // The free-text requester field starts hidden and empty. It appears once a title with ID 0
        // is picked.
        mOtherRequesterLabel.setVisibility(View.GONE);
        mOtherRequesterValue.setVisibility(View.GONE);
        mOtherRequesterValue.setText("");

        mSwitchTextView = root.findViewById(R.id.switch_tv_from);
        spinSwitchFrom = root.findViewById(R.id.spinner_switch_type);
        mCuSpnImg = root.findViewById(R.id.cu_spn_icon);

        mSpinRequestSubType = root.findViewById(R.id.spinner_request_sub_type);
        mConsultationSubTypeTitle = root.findViewById(R.id.tv_sub_request_type_lbl);

        // switch type
        spinSwitchFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position 0 is the placeholder and resets the mode through
            // showFieldsBasedOnIDSwitchSelection(0). Any other position p reads
            // destinationList.get(p - 1); for p = 2 that is the second destination. Its ID becomes
            // desId and the sector parameter, and the department list is requested (the meeting
            // list in appointment mode). The fields are then shown by destination ID, not by
            // position.
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                if (position != 0) {

                    desId = destinationList.get(position - 1).getId();
                    mRequestTypeSectorId = Utils.getSectorIdParameterBasedOnSelectedDept(desId);

                    if (isAppointment){
                        mViewModel.setMeetingDepartmentListParams(String.valueOf("2"), "0");
                    } else {
                        mViewModel.setDepartmentsListParams(String.valueOf(destinationList.get(position - 1).getId()), String.valueOf("0"), communicationType.getId());
                    }

                    showFieldsBasedOnIDSwitchSelection(destinationList.get(position - 1).getId());
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_btn_reset);

                } else{
                    showFieldsBasedOnIDSwitchSelection(position);
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The reset icon only moves the picker back to position 0. The selection listener then
        // hides the main fields and restores the arrow.
        mCuSpnImg.setOnClickListener(
                v -> {
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
                    spinSwitchFrom.setSelection(0);
                });

        // Complaints and minister interviews skip the destination step, so the request fields and
        // the attachment warning appear at once. Other types show the destination picker and wait
        // for a choice before showing the fields.
        if (commHiType == CommunicationType.CommunicationTypeHiEducation.INTERVIEW_WITH_MINISTER
                || commHiType == CommunicationType.CommunicationTypeHiEducation.COMPLAINT) {
            root.findViewById(R.id.nr_tv_attachment_warining_message).setVisibility(View.VISIBLE);
            linMainControls.setVisibility(View.VISIBLE);
            linSwitchControls.setVisibility(View.GONE);
            mSwitchTextView.setVisibility(View.GONE);
        } else {
            linMainControls.setVisibility(View.GONE);
            linSwitchControls.setVisibility(View.VISIBLE);
            mSwitchTextView.setVisibility(View.VISIBLE);
        }

        //For Enable Scrolling of EditText Text
        edtEducationRequestSubject.setOnTouchListener((view1, m) -> {
            // Disallow the touch request for parent scroll on touch of child view
            view1.getParent().requestDisallowInterceptTouchEvent(true);

            // Giving interception back on ACTION_UP lets the surrounding scroll view scroll again
            // after the finger lifts. Returning false leaves the touch to the EditText's own
            // handling.
            if ((m.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view1.getParent().requestDisallowInterceptTouchEvent(false);
            }

            return false;
        });

        //For Enable Scrolling of EditText Text
        edtEducationRequestBody.setOnTouchListener((view1, m) -> {
            // Disallow the touch request for parent scroll on touch of child view
            view1.getParent().requestDisallowInterceptTouchEvent(true);

            if ((m.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view1.getParent().requestDisallowInterceptTouchEvent(false);
            }

            return false;
        });

        // Set Touch Event to delete Spinner
        mRequesterTitleSpinner.setOnTouchListener((view, motionEvent) -> {
            // if no text
            if(TextUtils.isEmpty(mRequesterTitleSpinner.getText()))
                return false;

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                // The left compound drawable is the reset icon set by setSpinnerDeleteDrawable. A
                // release whose screen x is at most the spinner's left edge plus the icon width
                // plus 50 px clears the title. With left 40 and an icon 48 wide the limit is 138,
                // so a tap at 120 clears it. Returning true consumes the tap so the lookup does
                // not open. mSelectedRequester keeps its value, but isValid fails because the text
                // is now empty.
                final Drawable drawableLeft = mRequesterTitleSpinner.getCompoundDrawables()[0];
                int drawRight = mRequesterTitleSpinner.getLeft() + drawableLeft.getBounds().width() + 50;

                if (motionEvent.getRawX() <= drawRight) {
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
     * Maps a destination ID to a form mode. ID 0 means nothing is chosen and hides the request
     * fields. IDs 3, 4 and 5 select UniversityEducationAgency, Universities and CulturalAttache.
     * Any other ID shows the fields with mode NONE. The residency field is hidden first so that
     * only ID 3 shows it.
     */
    private void showFieldsBasedOnIDSwitchSelection(int selectionId) {

        tvResidency.setVisibility(View.GONE);
        edtResidency.setVisibility(View.GONE);

        switch (selectionId) {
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

    private void initListeners() {
        // The department lookup opens only in the three named modes, each with its own title. In
        // NONE mode a tap does nothing.
        spnFirstSpinner.setOnClickListener(
                v -> {

                    switch (mSwitchType) {
                        case NONE:
                            break;
                        case UniversityEducationAgency:
                            openLookupScreen(mFirstSpinnerList, FIRST_SPINNER_RETURN_KEY, R.string.nr_university_sector);
                            break;
                        case Universities:
                            openLookupScreen(mFirstSpinnerList, FIRST_SPINNER_RETURN_KEY, R.string.nr_choose_universities);
                            break;
                        case CulturalAttache:
                            openLookupScreen(mFirstSpinnerList, FIRST_SPINNER_RETURN_KEY, R.string.nr_select_attache);
                            break;
                    }
                }
        );

        spinBookAppointment.setOnClickListener(OnSpinnerTextClickListener);

        spnSecondSpinner.setOnClickListener(
                v -> openLookupScreen(mSecondSpinnerList, SECOND_SPINNER_RETURN_KEY, R.string.nr_request_type)
        );

        // Both lookup lists must already hold their hint item, since get(0) is called on each.
        // When the text already equals the hint, the icon opens the lookup like the field does.
        // Otherwise it resets both pickers to their hints, disables the request-type picker and
        // clears the descriptions and sub type. mFirstSpinnerSelectedItem keeps its old value;
        // isValid's hint comparison is what blocks submission.
        mFirstSpinnerImg.setOnClickListener(
                v -> {
                    if (spnFirstSpinner.getText().toString().matches(mFirstSpinnerList.get(0).getName())) {
                        spnFirstSpinner.performClick();
                        return;
                    }

                    spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                    mFirstSpinnerImg.setImageResource(R.drawable.ic_spinner_arrow);

                    spnSecondSpinner.setText(mSecondSpinnerList.get(0).getName());
                    mSecondSpinnerImg.setImageResource(R.drawable.ic_spinner_arrow);
                    spnSecondSpinner.setEnabled(false);
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");

                    mSpinRequestSubType.setVisibility(View.GONE);
                    mConsultationSubTypeTitle.setVisibility(View.GONE);
                }
        );

        // When the request-type picker is enabled and shows its hint, the icon opens the lookup.
        // Otherwise it puts the hint back, clears both descriptions and hides the department
        // description. mSecondSpinnerSelectedItem is not cleared, so isValid's text comparison is
        // again what stops submission.
        mSecondSpinnerImg.setOnClickListener(
                v -> {
                    if (spnSecondSpinner.isEnabled()
                            && mSecondSpinnerList.get(0).getName().matches(spnSecondSpinner.getText().toString() )) {
                        spnSecondSpinner.performClick();
                        return;
                    }

                    spnSecondSpinner.setText(mSecondSpinnerList.get(0).getName());
                    mSecondSpinnerImg.setImageResource(R.drawable.ic_spinner_arrow);
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");

                    tvEducationAgencyDesc.setText("");
                    tvEducationAgencyDesc.setVisibility(View.GONE);
                }
        );

        btnSubmit.setOnClickListener(
                v -> beginInitiate()
        );

        // Requester titles and sub types open the same searchable lookup. openLookupScreen ignores
        // the tap while the list is still empty.
        mRequesterTitleSpinner.setOnClickListener(
                v -> openLookupScreen(mRequesterTitlesList, TAG_REQUESTER_TITLE_SELECTED_ITEM, R.string.select_requester_title)
        );

        mSpinRequestSubType.setOnClickListener(v -> openLookupScreen(mRequestSubTypeList, TAG_REQ_SUB_TYPE_SELECTED_ITEM, R.string.sub_service_type));

    }

    /**
     * Dispatches the results of the pickers, the booking screen and the login screen by request
     * code, and ignores results other than RESULT_OK. The lookup screens return only a position,
     * so each branch reads that position against the list the lookup was opened with.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // login screen result
        if (requestCode == 44 && resultCode == Activity.RESULT_OK) {
            // Code 44 with RESULT_OK is treated as a finished login. If the user is now logged in,
            // submission resumes through initiateTawasulRequest, which validates again.
            if (UserSettings.Companion.getInstance().isLoggedIn()) {
                initiateTawasulRequest();
            }
            return;
        }

        // attachment result
        if (requestCode == 293 && resultCode == Activity.RESULT_OK) {
            // Code 293 belongs to the attachment picker and is passed to mAttachmentLayout, which
            // is null until onActivityCreated.
            if (mAttachmentLayout != null)
                mAttachmentLayout.onActivityResult(requestCode, resultCode, data);

            return;
        }

        if (requestCode == FIRST_SPINNER_RETURN_KEY && resultCode == Activity.RESULT_OK) {

            if (data.getExtras() != null) {
                mTVRequestTypeDescription.setText("");
                mTVRequestTypeDescriptionSub.setText("");
                // Index 0 is the hint, and the else branch resets the form. A larger index selects
                // mFirstSpinnerList.get(index) and the department at index - 1, shows that
                // department's task description and enables booking. Request types are then
                // requested: for desId 1 or 6 the department ID goes in the fourth parameter, in
                // appointment mode it goes to the meeting lookup, and otherwise it goes in the
                // fifth parameter.
                int index = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");

                if (mFirstSpinnerList != null && (index > 0)) {
                    // reset
                    mFirstSpinnerImg.setImageResource(R.drawable.ic_spinner_btn_reset);
                    if(mFirstSpinnerList != null || mFirstSpinnerList.size() != 0){
                        mFirstSpinnerSelectedItem = mFirstSpinnerList.get(index);
                        spnFirstSpinner.setText(mFirstSpinnerSelectedItem.getName());

                        selectedDepartmentsResult = departmentList.get(index - 1);
                        tvEducationAgencyDesc.setText(selectedDepartmentsResult.getDepartmentTaskDesc());
                        tvEducationAgencyDesc.setVisibility(View.VISIBLE);
                        spinBookAppointment.setEnabled(true);
                    }

                    showWaitingDialog();

                    if (desId == 1 || desId == 6) {
                        mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commHiType.getID()), "0",
                                String.valueOf(mFirstSpinnerSelectedItem.getId()), null);
                    } else if (isAppointment){
                        mViewModel.setMeetingRequestTypeParentListParams(String.valueOf(mFirstSpinnerSelectedItem.getId()));
                    } else {
                        mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commHiType.getID()), "0",
                                null, String.valueOf(mFirstSpinnerSelectedItem.getId()));
                    }
                } else {
                    // Choosing the hint puts both pickers back to their hints, disables the
                    // request-type picker and hides the department description.
                    if (mFirstSpinnerList != null && (mFirstSpinnerList.size() > 0)) {
                        spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                    }
                    mFirstSpinnerImg.setImageResource(R.drawable.ic_spinner_arrow);

                    if (mSecondSpinnerList.size() > 0) {
                        spnSecondSpinner.setText(mSecondSpinnerList.get(0).getName());
                    }
                    mSecondSpinnerImg.setImageResource(R.drawable.ic_spinner_arrow);
                    spnSecondSpinner.setEnabled(false);

                    tvEducationAgencyDesc.setText("");
                    tvEducationAgencyDesc.setVisibility(View.GONE);
                }
            }
        }

        else
        if (requestCode == SECOND_SPINNER_RETURN_KEY && resultCode == Activity.RESULT_OK) {

            // Both descriptions are cleared first. Position 0 hides the sub-type picker and
            // empties its list. A real position selects that entry, requests its description,
            // forgets the previous sub type and requests the sub types, from the meeting lookup in
            // appointment mode. The sub-type observer then decides whether the sub-type picker
            // appears.
            mTVRequestTypeDescription.setText("");
            mTVRequestTypeDescriptionSub.setText("");
            int position = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");

            if (position == 0) {
                mSecondSpinnerImg.setImageResource(R.drawable.ic_spinner_arrow);
                mSpinRequestSubType.setVisibility(View.GONE);
                mConsultationSubTypeTitle.setVisibility(View.GONE);
                mRequestSubTypeList.clear();
                return;
            }

            if (mSecondSpinnerList != null && (mSecondSpinnerList.size() != 0)) {
                mSecondSpinnerSelectedItem = mSecondSpinnerList.get(position);
                spnSecondSpinner.setText(mSecondSpinnerList.get(position).getName());
                mSecondSpinnerImg.setImageResource(R.drawable.ic_spinner_btn_reset);

                GetTawasoulRequestTypeDescription("" + mSecondSpinnerSelectedItem.getId());
                mSpinRequestSubType.setVisibility(View.GONE);
                mConsultationSubTypeTitle.setVisibility(View.GONE);
                mRequestSubTypeList.clear();
                selectedRequestSubType = null;

                if (isAppointment) {
                    mViewModel.setMeetingRequestTypeChildListParams(String.valueOf(mSecondSpinnerSelectedItem.getId()));
                } else
                    mViewModel.setServiceTypeDetailListParams(String.valueOf(CommunicationSectorType.HIGHER_EDUCATION.getSectorId()),
                            String.valueOf(mSecondSpinnerSelectedItem.getId()), "0");
            }
        }
        else if (requestCode == TAG_REQ_SUB_TYPE_SELECTED_ITEM && resultCode == Activity.RESULT_OK) {

            // A sub type at a position above 0 is cast to RequestType and shown with the reset
            // icon. It is checked for submission with its own ID, the communication type and the
            // parent request type, and its description is requested. Position 0 clears the text
            // and restores the arrow, so isValid rejects the still-visible picker.
            boolean isNoneSelected = false;

            if (data.getExtras() != null) {
                int position = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");

                if (mRequestSubTypeList != null && position != 0) {
                    selectedRequestSubType = (RequestType) mRequestSubTypeList.get(position);
                    mSpinRequestSubType.setText(selectedRequestSubType.getName());

                    // check whether a new request can be submitted
                    CanSubmitNewTawasoulRequest(""+selectedRequestSubType.getId(), ""+communicationType.getCommunicationTypeId(), ""+mSecondSpinnerSelectedItem.getId());

                    // set delete icon
                    setSpinnerDeleteDrawable(mSpinRequestSubType);

                    GetTawasoulRequestSubTypeDescription("" + selectedRequestSubType.getId());

                } else {
                    isNoneSelected = true;
                }
            }

            if (isNoneSelected) {
                setSpinnerSelectDrawable(mSpinRequestSubType, false);
            }
        }
        // Requester title
        else if (requestCode == TAG_REQUESTER_TITLE_SELECTED_ITEM && resultCode == Activity.RESULT_OK) {

            // Position 0 is the hint and changes nothing. A title with ID 0 shows the free-text
            // field for a custom title; any other title hides that field and clears its text.
            if (data.getExtras() != null) {
                int position = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");

                if (mRequesterTitlesList != null && position != 0) {
                    mSelectedRequester = mRequesterTitlesList.get(position);
                    mRequesterTitleSpinner.setText(mSelectedRequester.getName());

                    // set delete icon
                    setSpinnerDeleteDrawable(mRequesterTitleSpinner);

                    // check Other Requester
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
        } else if (requestCode == TAG_APPOINTMENT_SELECTED_ITEM && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                spinBookAppointment.setTag(data.getStringExtra("VisitDetailsTicketSerial"));
                appointmentMessage = data.getStringExtra("VisitDate");
                isVisitAvailable(data.getStringExtra("VisitSerial"), data.getStringExtra("VisitDetailsTicketSerial"));
            }
        }
    }

    /**
     * Sets the reset icon as the left drawable of a picker. The requester title's touch handler
     * measures this drawable to detect taps on it.
     */
    private void setSpinnerDeleteDrawable(TextView spinner) {
        // set delete icon
        spinner.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                null,
                null,
                null);
    }

    /**
     * The order matters. The form is validated first. A logged-out user then gets the host's
     * registration dialog, so the host must be a NewRequestActivity. Only after that is the
     * request created or resent, depending on isReturnedRequest.
     */
    private void beginInitiate(){
        if (!isValid())
            return;

        if (!UserSettings.Companion.getInstance().isLoggedIn()) {
            ((NewRequestActivity )getActivity()).showRegisterationDailog();
            return;
        }

        if (isReturnedRequest)
            reInitiateTawasulRequest();
        else
            initiateTawasulRequest();
    }

    /**
     * Validates again because the login result also reaches this method, without going through
     * beginInitiate. The payload is filled before the one-second delay, so edits made during the
     * delay are not sent.
     */
    private void initiateTawasulRequest() {

        if (!isValid())
            return;

        showWaitingDialog();

        fillHEDataObjectEntity();
        new Handler().postDelayed(() -> {
            final TawasulRequestServiceManager service = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                @Override
                public void unAuthorized (RequestObject request) {

                }

                @Override
                public void onSuccess(ResponseObject response) {
                    // Handle Response
                    final String[] result = TawasulRequestServiceManager.parseInitiateHETawasulRequest(response);
                    // The parsed result holds the error flag as text at index 0 and the message at
                    // index 1; index 2 carries the ticket ID used in appointment mode. An error
                    // only shows the message and leaves the form open for another try.
                    if (result != null) {
                        boolean hasError = Boolean.parseBoolean(result[0]);
                        String message = result[1];
                        if (hasError) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // In appointment mode, a booked slot opens AppointmentTicketActivity
                            // with the returned ticket ID; without a booked slot the message is
                            // shown instead. Either way, as for any answer without an error, the
                            // host activity is then finished.
                            if (isAppointment){
                                if (spinBookAppointment.getTag() != null){
                                    Intent intent = new Intent(TawasulApp.getAppContext(), AppointmentTicketActivity.class);
                                    intent.putExtra("TicketId", result[2]);
                                    startActivity(intent);
                                    finishFragment();
                                } else{
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                    finishFragment();
                                }
                            } else
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }

                        finishFragment();


                    } else {
                        // A result that cannot be parsed shows the general error and also closes
                        // the screen.
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        finishFragment();
                    }
                }

                // The waiting dialog opened by initiateTawasulRequest is dismissed only here.
                @Override
                public void onRequestFinished(String urlId) {
                    dismissWaitingDialog();
                }

                @Override
                public void onProgressUpdated(int progresPercentage) {

                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                // Losing the connection mid-request closes the screen. A failure answer or having
                // no connection only shows a message.
                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                    finishFragment();
                }

                @Override
                public void onFailed(ResponseObject message) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }
            });

            service.InitiateNewTawasulRequest(mDataObject);
        }, 1000);
    }

    /**
     * Checks run in a fixed order and stop at the first failure. The requester title is always
     * required. For a new request, the destination (suggestions and notices only), department,
     * residency, request type, sub type, subject, body and terms follow. A returned request only
     * needs a reply or an uploaded file. As a side effect, the free-text requester title is stored
     * in mDataObject.
     */
    @Override
    public boolean isValid() {
        mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_requester_title_err));
        if (!mValidator.validateEditText(mRequesterTitleSpinner, ValidationType.NOT_EMPTY,
                R.string.select_requester_title_err, true, false))
            return false;

        // The free-text title is checked only for a new request whose chosen title has ID 0. A
        // returned request keeps the value loaded from the server.
        mValidator.changeEmptyFiledErrorMessage(getString(R.string.other_requester_value_err));

        if (mSelectedRequester != null && mSelectedRequester.getId() == 0) {
            if (!isReturnedRequest) {
                if (!mValidator.validateEditText(mOtherRequesterValue, ValidationType.NOT_EMPTY,
                        R.string.other_requester_value_err, true, false))
                    return false;

                mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
            }
        }

        if (!isReturnedRequest) {

            /* Validate Switch Spinner */
            if ((mDataObject.getCommunicationType().getSelectedCTHiEducation() == CommunicationType.CommunicationTypeHiEducation.SUGGESTION
                    || mDataObject.getCommunicationType().getSelectedCTHiEducation() == CommunicationType.CommunicationTypeHiEducation.NOTICE)
                    && !ValidatorFactory.getInstance(TawasulApp.getAppContext()).validateSpinner(spinSwitchFrom)) {
                // Reached for suggestions and notices whose destination picker fails
                // validateSpinner. That check uses a validator built on the application context.
                Toast.makeText(getContext(), R.string.ver_nr_spn_edu, Toast.LENGTH_SHORT).show();
                return false;
            }

            // check first spinner
            if (mFirstSpinnerList.size() > 0 && spnFirstSpinner.getText().toString().matches(mFirstSpinnerList.get(0).getName())) {

                // A department picker still showing its hint fails the form in every mode. The
                // mode only chooses the message, and NONE fails without one. The check is skipped
                // while mFirstSpinnerList is empty, for example before any department list has
                // arrived.
                switch (mSwitchType) {
                    case NONE:
                        break;
                    case UniversityEducationAgency:
                        mValidator.changeEmptyFiledErrorMessage(getString(R.string.nr_select_university_sector));
                        mValidator.validateEditText(spnFirstSpinner, ValidationType.COMPARE_DEFAULT_VALUE,
                                R.string.nr_select_university_sector, true, false, mFirstSpinnerList.get(0).getName());
                        break;
                    case Universities:
                        mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_he_university));
                        mValidator.validateEditText(spnFirstSpinner, ValidationType.COMPARE_DEFAULT_VALUE,
                                R.string.ver_nr_spn_he_university, true, false, mFirstSpinnerList.get(0).getName());
                        break;
                    case CulturalAttache:
                        mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_he_attache));
                        mValidator.validateEditText(spnFirstSpinner, ValidationType.COMPARE_DEFAULT_VALUE,
                                R.string.ver_nr_spn_he_attache, true, false, mFirstSpinnerList.get(0).getName());
                        break;
                }
                return false;
            }

            // Residency
            if(edtResidency.getVisibility() == View.VISIBLE){
                // Residency is required only while it is visible, which for a new request means
                // destination ID 3.
                mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_residency));
                if(!mValidator.validateEditText(edtResidency, ValidationType.NOT_EMPTY, R.string.ver_report_empty_residency, true, false))
                    return false;
            }

            // check second spinner
            if (mSecondSpinnerList.size() > 0 && spnSecondSpinner.getText().toString().matches(mSecondSpinnerList.get(0).getName())) {
                // Works like the department check: a request-type picker still showing its hint
                // fails, and the validator call only marks the field.
                mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_he_service));
                mValidator.validateEditText(spnSecondSpinner, ValidationType.COMPARE_DEFAULT_VALUE,
                        R.string.ver_nr_spn_he_service, true, false, mSecondSpinnerList.get(0).getName());
                return false;
            }

            // check sub type
            if (mSpinRequestSubType.getVisibility() == View.VISIBLE) {

                // The sub-type picker is visible only when the chosen request type has sub types,
                // so only then must one be picked.
                mValidator.changeEmptyFiledErrorMessage(getString(R.string.validation_sub_consultation_type));
                if (!mValidator.validateEditText(mSpinRequestSubType, ValidationType.NOT_EMPTY,
                        R.string.validation_sub_consultation_type, true, false))
                    return false;
            }

            // Request Subject
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_subject));
            // Subject and body must both be non-empty, and each validator call marks the field it
            // rejects.
            if (!mValidator.validateEditText(edtEducationRequestSubject, ValidationType.NOT_EMPTY, R.string.ver_nr_et_body_empty, true, false))
                return false;

            // Request Text
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_req_text));
            if (!mValidator.validateEditText(edtEducationRequestBody, ValidationType.NOT_EMPTY, R.string.ver_nr_et_req_text, true, false))
                return false;

            // Agree with terms
            if (!chkAgreeWithTerms.isChecked()) {
                Toast.makeText(requireContext(), getString(R.string.ver_nr_agree_wtih_terms), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            // check if incomplete data and do not upload any file
            if (isReturnedRequest && edtIncomplete.getText().toString().trim().matches("")) {
                // A returned request passes with a blank reply as long as a file was uploaded;
                // with neither, a message asks for one. The check is skipped when
                // mAttachmentLayout is null.
                if (mAttachmentLayout != null && mAttachmentLayout.getServerUploadFiles().size() == 0) {
                    Toast.makeText(requireContext(), getString(R.string.ver_nr_et_incomplete_empty), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Copies the current picks and texts into mDataObject just before sending. It dereferences
     * mSelectedRequester and mAttachmentLayout, so it relies on isValid and onActivityCreated
     * having run. The request-type pick is cast to RequestType, the class the request-type
     * observers use to create their items.
     */
    private void fillHEDataObjectEntity() {

        mDataObject.setSwitchType(mSwitchType);
        mDataObject.setRequestBody(edtEducationRequestBody.getText().toString().trim());
        mDataObject.setRequestTitle(edtEducationRequestSubject.getText().toString().trim());
        mDataObject.setTawasulDepartment(mFirstSpinnerSelectedItem);
        mDataObject.setCommunicationRequestType((RequestType) mSecondSpinnerSelectedItem);
        mDataObject.setRequestSubType(selectedRequestSubType);
        mDataObject.setDefaultPlace(edtResidency.getText().toString().trim());

        // Only an editable returned request sends a reply. It flags its files as modified when the
        // attachment layout reports at least one uploaded file. The attachments come from the
        // uploaded files for a returned request and from the document list for a new one.
        if (isReturnedRequest && isEditAllowed) {
            mDataObject.setIncompleteReply(edtIncomplete.getText().toString().trim());
            mDataObject.setFlagAttachedFilesModified(mAttachmentLayout.getServerUploadFiles().size() > 0);
        }

        // set attachments
        if (isReturnedRequest)
            mDataObject.setAttachments(mAttachmentLayout.getServerUploadFiles());
        else
            mDataObject.setAttachments(mAttachmentLayout.getDocumentFiles());

        // Requester Title
        if (mSelectedRequester.getId() == 0) {
            // The free-text title is stored again here for ID 0, so a custom title edited after
            // validation is still sent.
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        }

        mDataObject.setRequesterTitle(mSelectedRequester);

        // Appointment requests are flagged as visit tickets, with the serial taken from the
        // booking field's tag. When no slot was booked, String.valueOf turns the null tag into the
        // text null. Other requests clear the serial.
        if (isAppointment) {
            mDataObject.setIsVisitTicket("1");
            mDataObject.setVisitDetailsSerialId(String.valueOf(spinBookAppointment.getTag()));
        }
        else {
            mDataObject.setIsVisitTicket("0");
            mDataObject.setVisitDetailsSerialId(null);
        }
    }

    /**
     * Finishes the host activity, so closing the form leaves the whole screen.
     */
    @Override
    protected void finishFragment() {
        requireActivity().finish();
    }

    /**
     * The attachment layout is created here with a callback that does nothing. It must exist
     * before the returned-request steps below, which fill and lock it. With cached details,
     * fillReturnedRequestViews runs before initReturnedRequestViews, so the setViewsEnabled(false)
     * call there comes last.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAttachmentLayout = new AttachmentsLayout(getActivity(), attachmentsList -> {});
        mAttachmentLayout.initLayout();

        initReturnedRequestDataService();
        initReturnedRequestViews();
    }

    /**
     * Does nothing for a new request. A returned request is refilled from mReturnedRequestObject
     * when that is already loaded. Otherwise its details are fetched by mRequestID, parsed and
     * shown. On failure, only a message appears and the fields stay as they are.
     */
    private void initReturnedRequestDataService() {
        if (isReturnedRequest) {

            if (mReturnedRequestObject != null) {
                fillReturnedRequestViews();
                return;
            }

            showWaitingDialog();

            final TawasulRequestServiceManager service = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                @Override
                public void unAuthorized (RequestObject request) {

                }

                @Override
                public void onSuccess(ResponseObject response) {
                    mReturnedRequestObject = TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(response);
                    fillReturnedRequestViews();
                }

                @Override
                public void onRequestFinished(String urlId) {
                    dismissWaitingDialog();
                }

                @Override
                public void onProgressUpdated(int progresPercentage) {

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
                public void onFailed(ResponseObject message) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }
            });

            service.GetRequestDetailsByRequestID(mRequestID);
        }
    }

    /**
     * For a returned request, the request fields replace the destination picker, and the pickers
     * and texts are locked. An editable request keeps the submit button, shows the reply field and
     * pre-checks the terms. A read-only one hides the submit button, terms and attachment warning,
     * and turns off attachment editing.
     */
    private void initReturnedRequestViews() {
        if (isReturnedRequest) {
            linMainControls.setVisibility(View.VISIBLE);
            linSwitchControls.setVisibility(View.GONE);

            // is editable
            if (isEditAllowed) {
                setViewsEnabled(false);
                chkAgreeWithTerms.setChecked(true);

                tvIncomplete.setVisibility(View.VISIBLE);
                edtIncomplete.setVisibility(View.VISIBLE);
            }
            else {
                setViewsEnabled(false);
                btnSubmit.setVisibility(View.GONE);

                mTermsLayout.setVisibility(View.GONE);
                mAttachmentWarning.setVisibility(View.GONE);

                if (mAttachmentLayout != null)
                    mAttachmentLayout.setEditModeEnabled(false);
            }
        }
    }

    /**
     * Rebuilds the form from the downloaded request. The requester title is matched in
     * mRequesterTitlesList with List.indexOf, so KeyValueObject equality decides the match. If no
     * match is found, the server's name is used; if the match has ID 0, the server's name fills
     * the free-text field. The department and request type are recreated from the server's IDs and
     * names, not taken from the lookup lists.
     */
    private void fillReturnedRequestViews() {

        if (isReturnedRequest) {

            mSwitchTextView.setVisibility(View.GONE);
            spinSwitchFrom.setVisibility(View.GONE);

            showWaitingDialog();
            // Requests the requester titles again. The applicant observer refills
            // mRequesterTitlesList without touching the title chosen below.
            mViewModel.setApplicantListParams(String.valueOf(UserSettings.userType));

            mSelectedRequester = new KeyValueObject();

            mSelectedRequester.setId(mReturnedRequestObject.getRequesterTitleCode());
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

            // The title goes straight into mDataObject because isValid skips the free-text step
            // for returned requests.
            mDataObject.setRequesterTitle(mSelectedRequester);
            mRequesterTitleSpinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);
            mRequesterTitleSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
            mRequesterTitleSpinner.setText(mSelectedRequester.getName());
            // Unlocks the title views only for an editable request; otherwise
            // setEnableRequesterTitleViews ignores its argument.
            setEnableRequesterTitleViews(isEditAllowed);

            mDataObject.setRequestID(mReturnedRequestObject.getRequestID());
            mDataObject.setEscalated(mReturnedRequestObject.getEscalated());
            // The department is rebuilt as a TawasulDepartment from the server's code and name, so
            // the cast when storing it in mDataObject holds.
            mFirstSpinnerSelectedItem = new TawasulDepartment();
            mFirstSpinnerSelectedItem.setId(mReturnedRequestObject.getDeptCode());
            mFirstSpinnerSelectedItem.setName(mReturnedRequestObject.getDeptName());
            spnFirstSpinner.setText(mFirstSpinnerSelectedItem.getName());

            // reset
            mFirstSpinnerImg.setImageResource(R.drawable.ic_spinner_btn_reset);

            mDataObject.setTawasulDepartment((TawasulDepartment) mFirstSpinnerSelectedItem);

            // The request type is rebuilt the same way as a RequestType, matching the cast in
            // fillHEDataObjectEntity.
            mSecondSpinnerSelectedItem = new RequestType();
            mSecondSpinnerSelectedItem.setId(mReturnedRequestObject.getRequestTypeID());
            mSecondSpinnerSelectedItem.setName(mReturnedRequestObject.getRequestType());
            spnSecondSpinner.setText(mSecondSpinnerSelectedItem.getName());

            mSecondSpinnerImg.setImageResource(R.drawable.ic_spinner_btn_reset);
            mDataObject.setCommunicationRequestType((RequestType) mSecondSpinnerSelectedItem);

            GetTawasoulRequestTypeDescription("" + mSecondSpinnerSelectedItem.getId());

            edtEducationRequestSubject.setText(mReturnedRequestObject.getRequestSubject());
            mDataObject.setRequestTitle(mReturnedRequestObject.getRequestSubject());

            edtEducationRequestBody.setText(mReturnedRequestObject.getRequestMessage());
            mDataObject.setRequestBody(mReturnedRequestObject.getRequestMessage());

            edtResidency.setText(mReturnedRequestObject.getDefaultPlace());
            mDataObject.setDefaultPlace(mReturnedRequestObject.getDefaultPlace());
            // The residency field appears only when the request has a non-empty default place,
            // because no destination is chosen on this path to show it.
            if(mReturnedRequestObject.getDefaultPlace() != null && !mReturnedRequestObject.getDefaultPlace().isEmpty()){
                edtResidency.setVisibility(View.VISIBLE);
                tvResidency.setVisibility(View.VISIBLE);
            }

            // attachment
            mDataObject.setAttachments(mReturnedRequestObject.getAttachments());
            // The server's attachment list fills the layout. A read-only request without
            // attachments also disables the layout.
            mAttachmentLayout.setDocumentFiles(mDataObject.getAttachments());
            if(!isEditAllowed && mReturnedRequestObject.getAttachments() == null){
                mAttachmentLayout.setEnabled(false);
            }
        }
    }

    /**
     * Locks or unlocks the pickers, their icons and the text fields. Edit texts go through
     * setTextViewEnabled, so their text stays on screen.
     */
    private void setViewsEnabled(boolean enabled) {
        spnFirstSpinner.setEnabled(enabled);
        spnSecondSpinner.setEnabled(enabled);
        mFirstSpinnerImg.setEnabled(enabled);
        mSecondSpinnerImg.setEnabled(enabled);
        mSpinRequestSubType.setEnabled(enabled);
        setTextViewEnabled(edtEducationRequestSubject, enabled);
        setTextViewEnabled(edtEducationRequestBody, enabled);

        // Requester Title
        mRequesterTitleSpinner.setEnabled(enabled);
        mOtherRequesterValue.setEnabled(enabled);

        setTextViewEnabled(edtResidency, enabled);

        setTextViewEnabled(edtEducationRequestSubject, enabled);
        setTextViewEnabled(edtEducationRequestBody, enabled);
    }

    /**
     * Disabling moves the view's KeyListener into its tag, sets no listener, which stops typing,
     * and greys the text. Enabling restores the listener from the tag when none is set, so the tag
     * of these views must not be used for anything else.
     */
    private void setTextViewEnabled(TextView TextView, boolean enabled) {
        if (enabled) {
            TextView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black));

            if ((TextView.getKeyListener() == null) && (TextView.getTag() instanceof KeyListener)) {
                TextView.setKeyListener((KeyListener) TextView.getTag());
            }
        }
        else {
            TextView.setTag(TextView.getKeyListener());
            TextView.setKeyListener(null); // disable textView
            TextView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.darker_gray));
        }
    }

    /**
     * Resends an edited returned request. Unlike initiateTawasulRequest, it does not validate
     * again, since beginInitiate already did. It fills the payload inside the one-second delay, so
     * edits made while waiting are included.
     */
    private void reInitiateTawasulRequest() {
        showWaitingDialog();

        // delay for 1 sec before sending the request
        new Handler().postDelayed(() -> {

            fillHEDataObjectEntity();
            final TawasulRequestServiceManager service = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                @Override
                public void unAuthorized (RequestObject request) {

                }

                @Override
                public void onSuccess(ResponseObject response) {

                    // The answer is parsed here, not by the service manager. An empty body,
                    // invalid JSON, a missing result object or the code E5000 all end in the
                    // general error. Otherwise the result text is shown, or the general error when
                    // the text is blank. The screen closes with a refresh only when hasError is
                    // false.
                    String responseText = response.getResult();
                    if (!TextUtils.isEmpty(responseText)) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseText);
                            ResponseMessage respMessage = new ResponseMessage();

                            respMessage.fromJSON(jsonObject);

                            // check response result
                            if (respMessage.getResultObject() != null && !respMessage.getCode().matches("E5000")) {
                                if (TextUtils.isEmpty(respMessage.getResultObject().getResult())) {
                                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), respMessage.getResultObject().getResult(), Toast.LENGTH_SHORT).show();
                                }
                                if (!respMessage.getResultObject().isHasError()) {
                                    finishFragmentAndRefresh();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRequestFinished(String urlId) {
                    dismissWaitingDialog();
                }

                @Override
                public void onProgressUpdated(int progresPercentage) {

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
                public void onFailed(ResponseObject message) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }
            });

            service.ReInitiateNewTawasulRequest(mDataObject);
        }, 1000);
    }

    @Override
    public boolean onBackPressed() {
        // Read Only
        if (isReturnedRequest && !isEditAllowed) {
            // For a read-only returned request, Back finishes the host activity directly; other
            // cases use the superclass behaviour.
            finishFragment();
            return true;
        }

        return super.onBackPressed();
    }

    /**
     * Shows the hint of mFirstSpinnerList and sets the picker label for the current mode; NONE
     * leaves both untouched. It expects refreshForm to have put the hint at index 0.
     */
    private void switchView() {

        switch (mSwitchType) {
            case NONE:
                break;
            case Universities:
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                mTVSectorTitle.setText(getString(R.string.university));
                break;
            case UniversityEducationAgency:
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                mTVSectorTitle.setText(getString(R.string.nr_higher_education_agency));
                break;
            case CulturalAttache:
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                mTVSectorTitle.setText(getString(R.string.attaches));
                break;
        }
    }

    /**
     * Runs after each department list arrives. It inserts the mode's hint with ID -1 at index 0 of
     * mFirstSpinnerList, which shifts departments by one against departmentList; NONE inserts
     * nothing. It then blanks and disables the request-type picker and clears the subject, body,
     * terms and attachments, so changing destination discards what was typed.
     */
    protected void refreshForm(SwitchType switchType) {

        switch (switchType) {
            case NONE:
                break;
            case Universities:
                KeyValueObject kv = new KeyValueObject();
                kv.setId(-1);
                kv.setName(getResources().getString(R.string.nr_choose_universities));

                mFirstSpinnerList.add(0, kv);
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                break;
            case UniversityEducationAgency:
                KeyValueObject kv1 = new KeyValueObject();
                kv1.setId(-1);
                kv1.setName(getResources().getString(R.string.nr_select_university_sector));

                mFirstSpinnerList.add(0, kv1);
                break;
            case CulturalAttache:
                KeyValueObject kv3 = new KeyValueObject();
                kv3.setId(-1);
                kv3.setName(getResources().getString(R.string.nr_select_attache));

                mFirstSpinnerList.add(0, kv3);
                spnFirstSpinner.setText(mFirstSpinnerList.get(0).getName());
                break;
        }

        switchView();

        mFirstSpinnerImg.setImageResource(R.drawable.ic_spinner_arrow);
        mSecondSpinnerImg.setImageResource(R.drawable.ic_spinner_arrow);
        spnSecondSpinner.setEnabled(false);

        mSecondSpinnerImg.setImageResource(R.drawable.ic_spinner_arrow);
        spnSecondSpinner.setEnabled(false);

        spnSecondSpinner.setText("");
        edtEducationRequestBody.setText("");
        edtEducationRequestSubject.setText("");

        chkAgreeWithTerms.setChecked(false);
        mAttachmentLayout.resetAttachments();
    }

    /**
     * Asks the server whether a request with these types may be filed and shows a message when it
     * may not. It is skipped for returned requests and logged-out users. Its answer is not stored,
     * so isValid and submission do not depend on it.
     */
    private void CanSubmitNewTawasoulRequest(final String requestTypeID, String communicationType, String subRequestTypeID) {

        if (isReturnedRequest)
            return;

        if (!UserSettings.Companion.getInstance().isLoggedIn())
            return;

        showWaitingDialog();

        final TawasulRequestServiceManager service = new TawasulRequestServiceManager (new OnRequestFinishedListener() {
            @Override
            public void unAuthorized (RequestObject request) {
            }

            @Override
            public void onSuccess(ResponseObject response) {
                Utils.LogD("CSNTawasoulRequest_Load", response.getResult());
                // The first entry is the permission flag as text, read with Boolean.parseBoolean,
                // so anything other than true, in any letter case, counts as not allowed. A result
                // that cannot be parsed shows the server's message instead.
                final String[] result = TawasulRequestServiceManager.parseCanSubmitNewTawasoulRequest(response);
                if (result != null) {
                    boolean canSubmit = Boolean.parseBoolean(result[0]);
                    if (!canSubmit) {
                        Toast.makeText(getActivity(), R.string.nr_can_not_submit_message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ResponseMessage respMessage = ContactUsServiceManager.getMessage(response);
                    Toast.makeText(getActivity(), respMessage.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestFinished(String urlId) {
                dismissWaitingDialog();
            }

            @Override
            public void onProgressUpdated(int progresPercentage) {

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
            public void onFailed(ResponseObject message) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }
        });

        service.CanSubmitNewTawasoulRequest(requestTypeID, communicationType, subRequestTypeID);
    }

    /**
     * Sends only the names to SpinnerSearchActivity and gets a position back, so the list must not
     * change between opening and the result. Null or empty lists are ignored, which is why pickers
     * do nothing before their data arrives. The activity is started from the host activity, so its
     * result reaches onActivityResult here only when the host passes it on.
     */
    private void openLookupScreen(ArrayList<KeyValueObject> list, int resultKey, int title) {

        if (list == null || list.size() == 0) {
            return;
        }

        Bundle bundle = new Bundle();
        ArrayList<String> stringList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            stringList.add(list.get(i).getName());
        }

        bundle.putStringArrayList("TAG_LOOKUP_EXTRAS", stringList);
        bundle.putInt("TAG_TITLE_EXTRAS", title);

        final Intent intent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
        intent.putExtras(bundle);

        getActivity().startActivityForResult(intent, resultKey);
    }

    /**
     * Restores the arrow icon and clears the picker's text, which makes the NOT_EMPTY checks in
     * isValid treat the picker as unselected. The hint colour is reset only when changeHintColor
     * is true.
     */
    private void setSpinnerSelectDrawable(TextView spinner, boolean changeHintColor) {
        spinner.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_arrow, requireContext().getTheme()),
                null,
                null,
                null);

        // clear text
        spinner.setText("");

        if (changeHintColor)
            spinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
    }

    private void setEnableRequesterTitleViews(boolean enabled) {
        // Enabled on edit only
        if (isEditAllowed) {
            // Only an editable returned request may enable the title views; otherwise they are
            // disabled whatever is passed. The caller in fillReturnedRequestViews passes
            // isEditAllowed, so the result equals that flag.
            mRequesterTitleSpinner.setEnabled(enabled);
            mOtherRequesterValue.setEnabled(enabled);
        }
        else {
            mRequesterTitleSpinner.setEnabled(false);
            mOtherRequesterValue.setEnabled(false);
        }
    }

    /* Request Type Description */
    private void GetTawasoulRequestTypeDescription(final String requestTypeID) {

        // Skipped for returned requests. The lookup uses the EDUCATION sector ID. Each failure
        // callback and each result whose first entry parses as true empties the description, so no
        // text from an earlier request type remains.
        if (isReturnedRequest)
            return;

        showWaitingDialog();
        final TawasulRequestServiceManager service = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void unAuthorized (RequestObject request) {

            }

            @Override
            public void onSuccess(ResponseObject response) {
                final String[] result = TawasulRequestServiceManager.parseRequestTypeDescription(response);
                if (result != null) {
                    boolean isError = Boolean.parseBoolean(result[0]);
                    if (isError) {
                        mTVRequestTypeDescription.setText("");
                    } else {
                        mTVRequestTypeDescription.setText(result[0]);
                    }
                } else {
                    mTVRequestTypeDescription.setText("");
                }
            }

            @Override
            public void onRequestFinished(String urlId) {
                dismissWaitingDialog();
            }

            @Override
            public void onProgressUpdated(int progresPercentage) {

            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
            }

            @Override
            public void onFailed(ResponseObject message) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
            }
        });

        service.getRequestTypeDescription(requestTypeID,""+ CommunicationSectorType.EDUCATION.getSectorId());
    }

    /**
     * Same flow as the request-type description, but it writes to the sub-type description field.
     */
    private void GetTawasoulRequestSubTypeDescription(final String requestTypeID) {

        if (isReturnedRequest)
            return;

        showWaitingDialog();
        final TawasulRequestServiceManager service = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void unAuthorized (RequestObject request) {

            }

            @Override
            public void onSuccess(ResponseObject response) {
                final String[] result = TawasulRequestServiceManager.parseRequestTypeDescription(response);
                if (result != null) {
                    boolean isError = Boolean.parseBoolean(result[0]);
                    if (isError) {
                        mTVRequestTypeDescriptionSub.setText("");
                    } else {
                        mTVRequestTypeDescriptionSub.setText(result[0]);
                    }
                } else {
                    mTVRequestTypeDescriptionSub.setText("");
                }
            }

            @Override
            public void onRequestFinished(String urlId) {
                dismissWaitingDialog();
            }

            @Override
            public void onProgressUpdated(int progresPercentage) {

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
            public void onFailed(ResponseObject message) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescriptionSub.setText("");
            }
        });

        service.getRequestTypeDescription(requestTypeID,""+ CommunicationSectorType.EDUCATION.getSectorId());
    }

    /**
     * Creates the fragment-scoped LookUpsViewModel and observes each lookup with the view's
     * lifecycle. The observers share one pattern: a result counts only with code S2000, and
     * entries are copied into KeyValueObject items (departments as EducationDepartment, request
     * types as RequestType). The picker lists get a hint with ID -1 at index 0, where the pickers
     * expect it.
     */
    private void subscribeToUI() {
        // init view model
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        mViewModel.applicantList().observe(getViewLifecycleOwner(), applicantListResult -> {
            if (applicantListResult != null && applicantListResult.getCode().equals("S2000")) {
                KeyValueObject kv;
                mRequesterTitlesList.clear();

                if (applicantListResult.getResult().size() > 0) {
                    for (int i = 0; i < applicantListResult.getResult().size(); i++) {
                        try {
                            // The item is created by reflection; if that fails, a plain
                            // KeyValueObject takes its place.
                            kv = KeyValueObject.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            kv = new KeyValueObject();
                        }
                        kv.setName(applicantListResult.getResult().get(i).getName());
                        kv.setId(applicantListResult.getResult().get(i).getId());
                        mRequesterTitlesList.add(kv);
                    }

                    // add default hint item
                    try {
                        kv = KeyValueObject.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                        kv = new KeyValueObject();
                    }
                    kv.setId(-1);
                    kv.setName(getResources().getString(R.string.select_requester_title));

                    // The hint is added only when titles arrived, so an empty result leaves the
                    // list empty and openLookupScreen will not open the picker.
                    mRequesterTitlesList.add(0, kv);
                }

                dismissWaitingDialog();
            }
        });

        mViewModel.departmentsType().observe(getViewLifecycleOwner(), departmentsTypesResult -> {
            if (departmentsTypesResult != null && departmentsTypesResult.getCode().equals("S2000")) {
                // The adapter array is one longer than the result because index 0 holds a fixed
                // placeholder. With three destinations it has four entries, and positions 1 to 3
                // match destinationList indexes 0 to 2.
                spinnerValues = new String[departmentsTypesResult.getResult().size() + 1];
                spinnerValues[0] = "\u0625\u062e\u062a\u0631";

                for (int i = 0; i < departmentsTypesResult.getResult().size(); i++) {
                    destinationList.add(departmentsTypesResult.getResult().get(i));
                    spinnerValues[i+1] = departmentsTypesResult.getResult().get(i).getName();
                }

                spinSwitchFrom.setAdapter(Utils.getMultiLineArrayAdapter(spinnerValues, getContext()));
                dismissWaitingDialog();

                // Appointment mode jumps to position 3, which the selection listener turns into
                // destinationList.get(2) and a meeting department request. It then locks the
                // picker and its reset icon.
                if (isAppointment) {
                    spinSwitchFrom.setSelection(3);
                    spinSwitchFrom.setEnabled(false);
                    mCuSpnImg.setEnabled(false);
                }
            }
        });

        mViewModel.departmentsList().observe(getViewLifecycleOwner(), departmentsListResult -> {
            if (departmentsListResult != null && departmentsListResult.getCode().equals("S2000")) {
                KeyValueObject kv;

                // The lists are replaced only when departments arrived. refreshForm runs on every
                // S2000 answer, so an empty answer keeps the old departments and still receives a
                // hint.
                if(departmentsListResult.getResult().size() > 0) {
                    departmentList.clear();
                    mFirstSpinnerList.clear();

                    departmentList.addAll(departmentsListResult.getResult());

                    for (int i = 0; i < departmentList.size(); i++) {
                        try {
                            kv = EducationDepartment.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            kv = new KeyValueObject();
                            e.printStackTrace();
                        }
                        kv.setName(departmentList.get(i).getName());
                        kv.setId(departmentList.get(i).getId());
                        mFirstSpinnerList.add(kv);
                    }
                }

                refreshForm(mSwitchType);
                dismissWaitingDialog();
            }
        });

        mViewModel.serviceTypeList().observe(getViewLifecycleOwner(), lookupServiceTypesListResult -> {
            // This list is cleared before the result code is checked, so a failed answer leaves
            // the request-type picker empty and its lookup closed.
            mSecondSpinnerList.clear();

            if (lookupServiceTypesListResult != null && lookupServiceTypesListResult.getCode() .equals("S2000")) {
                KeyValueObject kv;

                if (lookupServiceTypesListResult.getResult().size() > 0) {
                    for (int i = 0; i < lookupServiceTypesListResult.getResult().size(); i++) {
                        try {
                            kv = RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            kv = new KeyValueObject();
                            e.printStackTrace();
                        }
                        kv.setName(lookupServiceTypesListResult.getResult().get(i).getName());
                        kv.setId(lookupServiceTypesListResult.getResult().get(i).getId());
                        mSecondSpinnerList.add(kv);
                    }
                }

                // add default hint item
                kv = new KeyValueObject();
                kv.setId(-1);
                kv.setName(getResources().getString(R.string.nr_request_type));

                mSecondSpinnerList.add(0, kv);

                // On success the list holds at least the hint, so the picker is enabled even when
                // no request types came back, offering only the hint.
                if (mSecondSpinnerList.size() > 0) {
                    spnSecondSpinner.setText(mSecondSpinnerList.get(0).getName());
                    mSecondSpinnerImg.setImageResource(R.drawable.ic_spinner_btn_reset);
                    spnSecondSpinner.setEnabled(true);
                }

            }
            dismissWaitingDialog();
        });

        mViewModel.serviceTypeDetailList().observe(getViewLifecycleOwner(), subServiceResult -> {
            if (subServiceResult != null
                    && subServiceResult.getCode().equals("S2000")) {
                KeyValueObject kv;
                mRequestSubTypeList.clear();

                if (subServiceResult.getResult().size() > 0) {
                    for (int i = 0; i < subServiceResult.getResult().size(); i++) {
                        try {
                            kv = RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            kv = new KeyValueObject();
                        }

                        kv.setName(subServiceResult.getResult().get(i).getName());
                        kv.setId(subServiceResult.getResult().get(i).getId());
                        mRequestSubTypeList.add(kv);
                    }
                }

                // add default hint item
                kv = new KeyValueObject();
                kv.setId(-1);
                kv.setName(getResources().getString(R.string.select_req_type_sub_hint));

                mRequestSubTypeList.add(0, kv);

                // no sub types: validate and describe the request type itself
                if (mRequestSubTypeList != null && mRequestSubTypeList.size()<2) {
                    {
                        // Only the hint is left, so the request type has no sub types. Permission
                        // is checked with its ID in both type arguments, its description is loaded
                        // and the sub-type picker stays hidden. With three sub types, for example,
                        // the list has four entries and the picker is shown.
                        CanSubmitNewTawasoulRequest(""+mSecondSpinnerSelectedItem.getId(), ""+communicationType.getCommunicationTypeId(), ""+mSecondSpinnerSelectedItem.getId());
                        GetTawasoulRequestTypeDescription("" + mSecondSpinnerSelectedItem.getId());
                        mSpinRequestSubType.setVisibility(View.GONE);
                        mConsultationSubTypeTitle.setVisibility(View.GONE);
                    }

                } else {
                    mSpinRequestSubType.setVisibility(View.VISIBLE);
                    mConsultationSubTypeTitle.setVisibility(View.VISIBLE);
                }
            }

            dismissWaitingDialog();
        });

        // Builds the list the same way as departmentsList, for appointment mode. Afterwards, a
        // list of exactly two entries (the hint plus one department) selects that department
        // directly. Its request types are then requested with the same rules as a manual choice in
        // onActivityResult.
        mViewModel.departmentMeetingList().observe(getViewLifecycleOwner(), departmentsListResult -> {
            if (departmentsListResult != null && departmentsListResult.getCode().equals("S2000")) {
                KeyValueObject kv;

                if(departmentsListResult.getResult().size() > 0) {
                    departmentList.clear();
                    mFirstSpinnerList.clear();

                    departmentList.addAll(departmentsListResult.getResult());

                    for (int i = 0; i < departmentList.size(); i++) {
                        try {
                            kv = EducationDepartment.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            kv = new KeyValueObject();
                            e.printStackTrace();
                        }
                        kv.setName(departmentList.get(i).getName());
                        kv.setId(departmentList.get(i).getId());
                        mFirstSpinnerList.add(kv);
                    }
                }

                refreshForm(mSwitchType);

                // a single department: select it automatically
                if (mFirstSpinnerList != null && mFirstSpinnerList.size() == 2) {

                    mFirstSpinnerImg.setImageResource(R.drawable.ic_spinner_btn_reset);
                    if(mFirstSpinnerList != null || mFirstSpinnerList.size() != 0){
                        mFirstSpinnerSelectedItem = mFirstSpinnerList.get(1);
                        spnFirstSpinner.setText(mFirstSpinnerSelectedItem.getName());
                        selectedDepartmentsResult = departmentList.get(0);
                        // Returned requests keep the booking spinner disabled.
                        if (!isReturnedRequest) {
                            spinBookAppointment.setEnabled(true);
                        }
                    }

                    showWaitingDialog();

                    if (desId == 1 || desId == 6) {
                        mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commHiType.getID()), "0",
                                String.valueOf(mFirstSpinnerSelectedItem.getId()), null);
                    } else if (isAppointment){
                        mViewModel.setMeetingRequestTypeParentListParams(String.valueOf(mFirstSpinnerSelectedItem.getId()));
                    } else {
                        mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commHiType.getID()), "0",
                                null, String.valueOf(mFirstSpinnerSelectedItem.getId()));
                    }
                }

                dismissWaitingDialog();

            }
        });

        // Fills the request types of a meeting department, with the hint shown next to the arrow
        // icon. When exactly one type came back, it is selected directly, its description is
        // requested and its sub types are loaded, as a manual pick in onActivityResult would do.
        mViewModel.meetingServiceTypeList().observe(getViewLifecycleOwner(), meetingServiceTypeListResult -> {
            KeyValueObject kv;
            mSecondSpinnerList.clear();

            if (meetingServiceTypeListResult != null && meetingServiceTypeListResult.getCode().equals("S2000")) {

                if (meetingServiceTypeListResult.getResult().size() > 0) {
                    for (int i = 0; i < meetingServiceTypeListResult.getResult().size(); i++) {
                        try {
                            kv = RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            kv = new KeyValueObject();
                            e.printStackTrace();
                        }

                        kv.setName(meetingServiceTypeListResult.getResult().get(i).getName());
                        kv.setId(meetingServiceTypeListResult.getResult().get(i).getId());
                        mSecondSpinnerList.add(kv);
                    }
                }

                // add default hint item
                kv = new KeyValueObject();
                kv.setId(-1);
                kv.setName(getResources().getString(R.string.nr_request_type));

                mSecondSpinnerList.add(0, kv);

                if (mSecondSpinnerList.size() > 0) {
                    spnSecondSpinner.setText(mSecondSpinnerList.get(0).getName());
                    mSecondSpinnerImg.setImageResource(R.drawable.ic_spinner_arrow);
                    spnSecondSpinner.setEnabled(true);
                }

                // a single request type: select it automatically
                if (mSecondSpinnerList != null && mSecondSpinnerList.size() == 2) {

                    mSecondSpinnerSelectedItem = mSecondSpinnerList.get(1);
                    spnSecondSpinner.setText(mSecondSpinnerList.get(1).getName());
                    mSecondSpinnerImg.setImageResource(R.drawable.ic_spinner_btn_reset);

                    GetTawasoulRequestTypeDescription("" + mSecondSpinnerSelectedItem.getId());
                    mSpinRequestSubType.setVisibility(View.GONE);
                    mConsultationSubTypeTitle.setVisibility(View.GONE);
                    mRequestSubTypeList.clear();

                    if (isAppointment)
                        mViewModel.setMeetingRequestTypeChildListParams(String.valueOf(mSecondSpinnerSelectedItem.getId()));
                    else
                        mViewModel.setServiceTypeDetailListParams(String.valueOf(CommunicationSectorType.HIGHER_EDUCATION.getSectorId()),
                            String.valueOf(mSecondSpinnerSelectedItem.getId()), "0");
                }

                dismissWaitingDialog();
            }
        });

        // Meeting sub types, handled like serviceTypeDetailList. With only the hint left, the
        // request type is checked and described and the picker stays hidden; otherwise the picker
        // is shown.
        mViewModel.meetingServiceTypeDetailList().observe(getViewLifecycleOwner(), meetingServiceTypeDetailListResult -> {
            if (meetingServiceTypeDetailListResult != null
                    && meetingServiceTypeDetailListResult.getCode().equals("S2000")) {
                KeyValueObject kv;
                mRequestSubTypeList.clear();

                if (meetingServiceTypeDetailListResult.getResult().size() > 0) {
                    for (int i = 0; i < meetingServiceTypeDetailListResult.getResult().size(); i++) {
                        try {
                            kv = RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            kv = new KeyValueObject();
                        }

                        kv.setName(meetingServiceTypeDetailListResult.getResult().get(i).getName());
                        kv.setId(meetingServiceTypeDetailListResult.getResult().get(i).getId());
                        mRequestSubTypeList.add(kv);
                    }
                }

                // add default hint item
                kv = new KeyValueObject();
                kv.setId(-1);
                kv.setName(getResources().getString(R.string.select_req_type_sub_hint));

                mRequestSubTypeList.add(0, kv);

                if (mRequestSubTypeList != null && mRequestSubTypeList.size() < 2) {
                    CanSubmitNewTawasoulRequest(""+mSecondSpinnerSelectedItem.getId(), ""+communicationType.getCommunicationTypeId(), ""+mSecondSpinnerSelectedItem.getId());
                    GetTawasoulRequestTypeDescription("" + mSecondSpinnerSelectedItem.getId());
                    mSpinRequestSubType.setVisibility(View.GONE);
                    mConsultationSubTypeTitle.setVisibility(View.GONE);
                } else{
                    mSpinRequestSubType.setVisibility(View.VISIBLE);
                    mConsultationSubTypeTitle.setVisibility(View.VISIBLE);
                }
            }
            dismissWaitingDialog();
        });
    }

    /**
     * Confirms that the booked slot is still free. Returned requests skip this, and a logged-out
     * user sees the visit date at once without a check. A logged-in user sees the date only when
     * the server allows it. An answer that cannot be parsed shows the server message and keeps the
     * earlier text and tag.
     */
    private void isVisitAvailable (String VisitSerialId, String VisitTicketSerialId) {
        if (isReturnedRequest)
            return;

        if (!UserSettings.Companion.getInstance().isLoggedIn()) {
            spinBookAppointment.setText(appointmentMessage);
            setSpinnerDeleteDrawable(spinBookAppointment);
            return;
        }

        showWaitingDialog();

        final TawasulRequestServiceManager service = new TawasulRequestServiceManager (new OnRequestFinishedListener() {
            @Override
            public void unAuthorized (RequestObject request) {
            }

            @Override
            public void onSuccess(ResponseObject response) {
                final String[] result = TawasulRequestServiceManager.parseIsVisirAllowed(response);
                if (result != null) {
                    boolean canSubmit = Boolean.parseBoolean(result[0]);
                    // A taken slot clears the appointment text and its serial and restores the
                    // arrow icon.
                    if (!canSubmit) {
                        Toast.makeText(getActivity(), R.string.appointment_occupied_message, Toast.LENGTH_SHORT).show();
                        setSpinnerSelectDrawable(spinBookAppointment, false);
                        spinBookAppointment.setTag(null);
                    } else{
                        spinBookAppointment.setText(appointmentMessage);
                        setSpinnerDeleteDrawable(spinBookAppointment);
                    }
                } else {
                    ResponseMessage respMessage = ContactUsServiceManager.getMessage(response);
                    Toast.makeText(getActivity(), respMessage.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestFinished(String urlId) {
                dismissWaitingDialog();
            }

            @Override
            public void onProgressUpdated(int progresPercentage) {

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
            public void onFailed(ResponseObject message) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }
        });

        service.isDateAvilable(VisitSerialId, VisitTicketSerialId);
    }
}
