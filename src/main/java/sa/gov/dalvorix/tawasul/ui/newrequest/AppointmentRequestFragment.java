/*
 * Collects and submits an appointment-style communication request, and also reopens an earlier
 * request by its ID for viewing or editing. Lookup lists arrive through LiveData observers on
 * LookUpsViewModel, and most of them get a placeholder entry at index 0. A pick made in
 * SpinnerSearchActivity comes back as an index, and each accepted pick usually asks the view model
 * for the next dependent list, so choices cascade: destination type, then department or sector,
 * then request type, then sub-type. Checks such as can-submit, type descriptions and visit
 * availability call TawasulRequestServiceManager, whose callbacks show toasts and close the
 * waiting dialog. On submit, isValid runs first, then fillDataObjectEntity copies every selection
 * into the shared mDataObject, and a delayed call sends it as a new or re-initiated request.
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import sa.gov.dalvorix.tawasul.model.CommunicationType.CommunicationTypeGeEducation;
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
import sa.gov.dalvorix.tawasul.ui.AppointmentTicketActivity;
import sa.gov.dalvorix.tawasul.ui.SpinnerSearchActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentsLayout;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * Implements Validator through isValid. The form state lives in fields shared by the click and
 * touch handlers, the two result handlers, the LiveData observers and the submit path. Any handler
 * that changes an upper selection must clear the lower selections that depend on it, or stale
 * values reach fillDataObjectEntity.
 */
public class AppointmentRequestFragment extends AbstractFragment implements Validator {
    /**
     * Request codes for the attachment pickers. Both result handlers switch on them and forward
     * matching results to the attachment layout initialised with the same code. They must differ
     * from the TAG values below and from 44 and 293, which the same switches also use.
     */
    public static final int ATTACHMENT_ID_REQUEST_CODE = 2730;
    public static final int ATTACHMENT_IMAGE_REQUEST_CODE = 3003;
    public static final int ATTACHMENT_OTHER_REQUEST_CODE = 3276;
    /**
     * Sent as the TAG_Request extra to ActivityBookAppointment. The launcher callback reads
     * TAG_Request back from the result intent, so the booking screen must return this value for
     * the visit branch to run.
     */
    public static final int TAG_APPOINTMENT_SELECTED_ITEM = 24;
    /**
     * Request codes passed to SpinnerSearchActivity through openLookupScreen. The returned code
     * picks the branch in onActivityResult, so each value names one picker and must be unique.
     */
    private static final int TAG_COMPLAIN_RECIPIENT_SELECTED_ITEM = 5;
    private static final int TAG_DEPT_SELECTED_ITEM = 1;
    private static final int TAG_REQUESTER_TITLE_SELECTED_ITEM = 22;
    private static final int TAG_REQ_SUB_TYPE_SELECTED_ITEM = 9;
    private static final int TAG_REQ_TYPE_SELECTED_ITEM = 4;
    private static final int TAG_RESIDENCE_PLACE_SELECTED_ITEM = 23;
    private static final int TAG_SECTOR_SELECTED_ITEM = 6;
    private static final int TAG_SUPERVISION_SELECTED_ITEM = 3;
    private Button btnSubmit;
    private CheckBox chkAgreeWithTerms;
    private CommunicationTypeGeEducation commGeType;
    /**
     * Built in onCreate and stored in mDataObject. The sub-type observer also reads its ID when it
     * runs the can-submit check.
     */
    CommunicationType communicationType;
    /**
     * Raw department results in server order. mEducationalDepartmentsList holds the same items
     * shifted by one because of the placeholder at index 0, which is why the sector handlers read
     * departmentList at selectedItem - 1.
     */
    private List<DepartmentsResult> departmentList;
    /**
     * Destination types from the departmentsType observer. The switch spinner shows them after one
     * placeholder, so spinner position p maps to destinationList index p - 1.
     */
    private List<Result> destinationList;
    private EditText edtRequestBody;
    private EditText edtRequestSubject;
    EditText edtResidency;
    /**
     * Read from the arguments only when a request ID is present. It decides whether a reopened
     * request can be changed and resubmitted or is only shown.
     */
    private boolean isEditAllowed;
    private LinearLayout linMainControls;
    private LinearLayout linSwitchControls;
    private AttachmentsLayout mAttachmentIdLayout;
    private AttachmentsLayout mAttachmentImageLayout;
    private AttachmentsLayout mAttachmentLayout;
    private AttachmentsLayout mAttachmentOtherLayout;
    private TextView mAttachmentWarning;
    private TextView mConsultationSubTypeTitle;
    private ImageView mCuSpnImg;
    /**
     * Single payload object handed to the service manager on submit. onCreate sets the section and
     * communication type, fillReturnedRequestViews seeds it from server data, and
     * fillDataObjectEntity overwrites the form-driven fields just before sending.
     */
    private final DataObject mDataObject = new DataObject();
    /**
     * Index 0 is a placeholder with ID -1, and the real departments follow. Both the department
     * picker and the sector picker show and index this list.
     */
    private final ArrayList<KeyValueObject> mEducationalDepartmentsList = new ArrayList<>();
    private TextView mOtherRequesterLabel;
    private EditText mOtherRequesterValue;
    private String mRaiseFlag;
    private String mRequestID;
    private TextView mRequesterTitleSpinner;
    private View mRootView;
    private final ArrayList<String> mComplainRecipientList = new ArrayList<>();
    private final ArrayList<KeyValueObject> mSupervisionOfficeList = new ArrayList<>();
    private final ArrayList<KeyValueObject> mRequestTypeList = new ArrayList<>();
    private final ArrayList<KeyValueObject> mRequestSubTypeList = new ArrayList<>();
    private final ArrayList<KeyValueObject> mResidenceList = new ArrayList<>();
    /**
     * Stays -1 until a department is picked or a returned request supplies its region code. It is
     * sent as the parameter for the request-type and supervision-office lookups.
     */
    private long educationDepartmentId = -1;
    /**
     * Set in onCreate when a request ID is given. When true, onCreateView skips the lookup
     * observers, and the server checks return early.
     */
    private boolean isReturnedRequest = false;
    /**
     * Cached details of the reopened request. initReturnedRequestDataService reuses them instead
     * of fetching again when the fragment's activity is recreated while the fragment instance
     * survives.
     */
    private RequestDetailsResponseObject mReturnedRequestObject = null;
    /**
     * Current destination layout. getTicketLevel, isValid and fillDataObjectEntity all branch on
     * it, and showFieldsBasedOnSwitchIdSelection or switchView set it.
     */
    private SwitchType mSwitchType = SwitchType.NONE;
    private final ArrayList<KeyValueObject> mSectorsList = new ArrayList<>();
    private final ArrayList<KeyValueObject> mRequesterTitlesList = new ArrayList<>();
    private CommunicationSectorType mSector;
    private TextView mSectorLabel;
    private TextView mSectorSpinner;
    private KeyValueObject mSelectedRequester;
    private KeyValueObject mSelectedResidencePlace;
    private TextView mSpinRequestSubType;
    private TextView mSpinnerResidencePlace;
    private TextView mSwitchTextView;
    private TextView mTVRequestTypeDescription;
    private TextView mTVRequestTypeDescriptionSub;
    private View mTermsLayout;
    private TextView mTvEducationalDepartments;
    private ValidatorFactory mValidator;
    private LookUpsViewModel mViewModel;
    /**
     * Sector ID taken from the arguments. It chooses which switch-spinner entry is preselected and
     * is sent with the department and destination lookups.
     */
    private int sectorId;
    private DepartmentsResult selectedDepartmentsResult;
    private EducationDepartment selectedEducationalDepartments;
    private RequestType selectedRequestSubType;
    private RequestType selectedRequestType;
    private KeyValueObject selectedSector;
    private SupervisionOffice selectedSupervisionOffice;
    /**
     * Acts as the visit-slot picker. Its tag holds the ticket serial returned by the booking
     * screen, and a null tag means no slot is kept. fillDataObjectEntity sends the tag
     * concatenated with an empty string, so a null tag is sent as the text null.
     */
    private TextView spinBookAppointment;
    private TextView spinEducationalDepartments;
    private TextView spinRequestType;
    private TextView spinSupervisionOffice;
    private TextView spinSupervisionOfficeLbl;
    private Spinner spinSwitchFrom;
    /**
     * Labels for the switch spinner, with the placeholder at index 0 and one label per destination
     * after it.
     */
    private String[] spinnerValues;
    private TextView tvEducationAgencyDesc;
    private TextView tvResidency;
    int MainTypeId = 0;

    /**
     * A single listener serves every picker-like TextView and dispatches on the view ID. Each
     * lookup case passes the list to show, the request code that routes the answer back, and the
     * title resource for the search screen.
     */
    private final View.OnClickListener OnSpinnerTextClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.spinner_book_appointment:
                    // The booking screen needs the chosen department's ID and stage. The booking
                    // view is enabled only after a sector pick or the single-department
                    // auto-select has set selectedDepartmentsResult.
                    Intent intent = new Intent(getContext(), ActivityBookAppointment.class);
                    intent.putExtra("Id", selectedDepartmentsResult.getId());
                    intent.putExtra("StageId", selectedDepartmentsResult.getStage());
                    intent.putExtra("TAG_Request", TAG_APPOINTMENT_SELECTED_ITEM);
                    // Started through mStartForResult, so the answer arrives in that launcher's
                    // callback and not in onActivityResult.
                    mStartForResult.launch(intent);
                    return;
                case R.id.spinner_complain_recipeiant:
                    AppointmentRequestFragment appointmentRequestFragment = AppointmentRequestFragment.this;
                    // The complaint-recipient list already holds plain strings, so it goes to
                    // openLookupScreenSelector without any name extraction.
                    appointmentRequestFragment.openLookupScreenSelector(appointmentRequestFragment.mComplainRecipientList, TAG_COMPLAIN_RECIPIENT_SELECTED_ITEM, R.string.select_complain_recipeiant_label);
                    return;
                case R.id.spinner_educational_departments:
                    AppointmentRequestFragment appointmentRequestFragment2 = AppointmentRequestFragment.this;
                    appointmentRequestFragment2.openLookupScreen(appointmentRequestFragment2.mEducationalDepartmentsList, TAG_DEPT_SELECTED_ITEM, R.string.select_dept_hint);
                    return;
                case R.id.spinner_request_sub_type:
                    AppointmentRequestFragment appointmentRequestFragment3 = AppointmentRequestFragment.this;
                    appointmentRequestFragment3.openLookupScreen(appointmentRequestFragment3.mRequestSubTypeList, TAG_REQ_SUB_TYPE_SELECTED_ITEM, R.string.sub_service_type);
                    return;
                case R.id.spinner_request_type:
                    AppointmentRequestFragment appointmentRequestFragment4 = AppointmentRequestFragment.this;
                    appointmentRequestFragment4.openLookupScreen(appointmentRequestFragment4.mRequestTypeList, TAG_REQ_TYPE_SELECTED_ITEM, R.string.select_req_type_hint);
                    return;
                case R.id.spinner_requester:
                    AppointmentRequestFragment appointmentRequestFragment5 = AppointmentRequestFragment.this;
                    appointmentRequestFragment5.openLookupScreen(appointmentRequestFragment5.mRequesterTitlesList, TAG_REQUESTER_TITLE_SELECTED_ITEM, R.string.select_requester_title);
                    return;
                case R.id.spinner_residence_place:
                    AppointmentRequestFragment appointmentRequestFragment6 = AppointmentRequestFragment.this;
                    appointmentRequestFragment6.openLookupScreen(appointmentRequestFragment6.mResidenceList, TAG_RESIDENCE_PLACE_SELECTED_ITEM, R.string.select_request_residence_place);
                    return;
                case R.id.spinner_sector:
                    AppointmentRequestFragment appointmentRequestFragment7 = AppointmentRequestFragment.this;
                    // The sector picker shows mEducationalDepartmentsList, the list the
                    // departmentMeetingList observer fills. The TAG_SECTOR_SELECTED_ITEM handlers
                    // index that same list, so the shown names and the resolved items stay
                    // aligned.
                    appointmentRequestFragment7.openLookupScreen(appointmentRequestFragment7.mEducationalDepartmentsList, TAG_SECTOR_SELECTED_ITEM, R.string.nr_select_sector);
                    return;
                case R.id.spinner_supervsion_office:
                    AppointmentRequestFragment appointmentRequestFragment8 = AppointmentRequestFragment.this;
                    appointmentRequestFragment8.openLookupScreen(appointmentRequestFragment8.mSupervisionOfficeList, TAG_SUPERVISION_SELECTED_ITEM, R.string.select_supervison_hint);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Registered as a field initializer so the registration happens during construction, before
     * the fragment is started, as the Activity Result API requires. Its branches mirror
     * onActivityResult, but the booking screen is the one launched through it here.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled or failed booking is ignored, so any slot kept earlier stays in the
                // tag.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    int TAG = data.getExtras().getInt("TAG_Request");
                    int resultCode = result.getResultCode();
                    int selectedItem;

                    switch (TAG) {
                        case TAG_DEPT_SELECTED_ITEM:
                            // The search screen returns the index of the tapped row. Index 0 is
                            // the placeholder, so an answer of 0 is handled as clearing the
                            // department.
                            selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                            if (mEducationalDepartmentsList != null && selectedItem != 0) {
                                spinEducationalDepartments.setCompoundDrawablesWithIntrinsicBounds(
                                        ResourcesCompat.getDrawable(
                                                getResources(),
                                                R.drawable.ic_spinner_btn_reset,
                                                requireContext().getTheme()
                                        ), null, null, null);
                                // The supervision office and the request type depend on the
                                // department, so they are emptied before the new department is
                                // applied.
                                spinSupervisionOffice.setHintTextColor(Color.BLACK);
                                spinSupervisionOffice.setText("");
                                setSpinnerSelectDrawable(spinRequestType, false);
                                // The cast holds because the departmentMeetingList observer
                                // creates EducationDepartment instances through reflection. Only
                                // the placeholder at index 0 is a plain KeyValueObject, and index
                                // 0 never reaches this line.
                                selectedEducationalDepartments = (EducationDepartment) mEducationalDepartmentsList.get(selectedItem);
                                educationDepartmentId = mEducationalDepartmentsList.get(selectedItem).getId();
                                spinEducationalDepartments.setText(selectedEducationalDepartments.getName());
                                showWaitingDialog();
                                // Starts loading request types for the department. The
                                // meetingServiceTypeList observer refills the list and closes the
                                // waiting dialog opened just above.
                                mViewModel.setMeetingRequestTypeParentListParams(
                                        String.valueOf(mEducationalDepartmentsList.get(selectedItem).getId())
                                );
                                selectedSupervisionOffice = null;
                                // In the supervision-office layout, department ID 1 hides the
                                // office picker. Any other ID shows it and loads its offices
                                // through updateDependantSpinners.
                                if (mSwitchType == SwitchType.SupervisionOffices) {
                                    if (educationDepartmentId == 1L) {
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
                            break;

                        case TAG_SUPERVISION_SELECTED_ITEM:
                            selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                            if (mSupervisionOfficeList != null && selectedItem != 0) {
                                // The cast relies on the centerOfSupervisionList observer creating
                                // SupervisionOffice instances for every entry except the index-0
                                // placeholder.
                                selectedSupervisionOffice = (SupervisionOffice) mSupervisionOfficeList.get(selectedItem);
                                spinSupervisionOffice.setText(selectedSupervisionOffice.getName());
                                setSpinnerDeleteDrawable(spinSupervisionOffice);
                                showWaitingDialog();
                                // Reloads request types using the department ID, not the office
                                // ID, so the type list depends on the department alone.
                                mViewModel.setMeetingRequestTypeParentListParams(
                                        String.valueOf(educationDepartmentId)
                                );
                            } else {
                                selectedSupervisionOffice = null;
                                setSpinnerSelectDrawable(spinSupervisionOffice, false);
                            }
                            break;

                        case TAG_REQUESTER_TITLE_SELECTED_ITEM:
                            selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                            if (mRequesterTitlesList != null && selectedItem != 0) {
                                mSelectedRequester = mRequesterTitlesList.get(selectedItem);
                                mRequesterTitleSpinner.setText(mSelectedRequester.getName());
                                setSpinnerDeleteDrawable(mRequesterTitleSpinner);
                                // A requester title with ID 0 needs a free-text value, so the
                                // extra field appears. Any other title hides the field and empties
                                // it, so old text is not sent.
                                if (mSelectedRequester.getId() == 0L) {
                                    mOtherRequesterValue.setVisibility(View.VISIBLE);
                                    mOtherRequesterLabel.setVisibility(View.VISIBLE);
                                } else {
                                    mOtherRequesterValue.setVisibility(View.GONE);
                                    mOtherRequesterLabel.setVisibility(View.GONE);
                                    mOtherRequesterValue.setText("");
                                }
                            }
                            break;

                        case TAG_RESIDENCE_PLACE_SELECTED_ITEM:
                            selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                            if (mResidenceList != null && selectedItem != 0) {
                                mSelectedResidencePlace = mResidenceList.get(selectedItem);
                                mSpinnerResidencePlace.setText(mSelectedResidencePlace.getName());
                                setSpinnerDeleteDrawable(mSpinnerResidencePlace);
                            } else {
                                mSelectedResidencePlace = null;
                                setSpinnerSelectDrawable(mSpinnerResidencePlace, false);
                            }
                            break;

                        case TAG_REQ_TYPE_SELECTED_ITEM:
                            // Both description texts are cleared first, because a new request type
                            // invalidates the descriptions of the previous type and sub-type.
                            mTVRequestTypeDescription.setText("");
                            mTVRequestTypeDescriptionSub.setText("");
                            selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                            if (mRequestTypeList != null && selectedItem != 0) {
                                selectedRequestType = (RequestType) mRequestTypeList.get(selectedItem);
                                spinRequestType.setText(selectedRequestType.getName());
                                // Fetches the description shown under the type. It runs on its own
                                // service call, in parallel with the child-type lookup started
                                // below.
                                GetTawasulRequestTypeDescription("" + selectedRequestType.getId());
                                setSpinnerDeleteDrawable(spinRequestType);
                                showWaitingDialog();
                                // The sub-type picker stays hidden until the child list arrives.
                                // The meetingServiceTypeDetailList observer shows it only when at
                                // least one sub-type exists.
                                mSpinRequestSubType.setVisibility(View.GONE);
                                mConsultationSubTypeTitle.setVisibility(View.GONE);
                                mRequestSubTypeList.clear();
                                selectedRequestSubType = null;
                                mViewModel.setMeetingRequestTypeChildListParams(String.valueOf(selectedRequestType.getId()));
                            } else {
                                setSpinnerSelectDrawable(spinRequestType, false);
                                mSpinRequestSubType.setVisibility(View.GONE);
                                mConsultationSubTypeTitle.setVisibility(View.GONE);
                                mRequestSubTypeList.clear();
                            }
                            break;

                        case TAG_APPOINTMENT_SELECTED_ITEM:
                            // The ticket serial is stored before the availability check.
                            // isVisitAvailable clears it again if the slot turns out to be
                            // occupied.
                            spinBookAppointment.setTag(data.getStringExtra("VisitDetailsTicketSerial"));
                            // Kept so the slot text can be shown once the availability check
                            // succeeds, or right away for a logged-out user.
                            appointmentMessage = data.getStringExtra("VisitDate");
                            isVisitAvailable(data.getStringExtra("VisitSerial"), data.getStringExtra("VisitDetailsTicketSerial"));
                            break;

                        case TAG_REQ_SUB_TYPE_SELECTED_ITEM:
                            selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                            if (mRequestSubTypeList != null && selectedItem != 0) {
                                selectedRequestSubType = (RequestType) mRequestSubTypeList.get(selectedItem);
                                mSpinRequestSubType.setText(selectedRequestSubType.getName());
                                // Checks whether a request of this sub-type may be submitted. The
                                // communication type ID comes from commGeType and the parent type
                                // from selectedRequestType, which the request-type pick must
                                // already have set.
                                CanSubmitNewTawasulRequest(selectedRequestSubType.getId() + "", commGeType.getID() + "", "" + selectedRequestType.getId());
                                setSpinnerDeleteDrawable(mSpinRequestSubType);
                                GetTawasulRequestSubTypeDescription("" + selectedRequestSubType.getId());
                            } else {
                                setSpinnerSelectDrawable(mSpinRequestSubType, false);
                            }
                            break;

                        case TAG_SECTOR_SELECTED_ITEM:
                            mTVRequestTypeDescription.setText("");
                            mTVRequestTypeDescriptionSub.setText("");
                            selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                            if (mEducationalDepartmentsList != null && selectedItem != 0) {
                                // The sector is resolved from mEducationalDepartmentsList, the
                                // same list the sector picker displays.
                                selectedSector = mEducationalDepartmentsList.get(selectedItem);
                                mSectorSpinner.setText(selectedSector.getName());
                                setSpinnerDeleteDrawable(mSectorSpinner);
                                showWaitingDialog();
                                mViewModel.setMeetingRequestTypeParentListParams(String.valueOf(mEducationalDepartmentsList.get(selectedItem).getId()));
                                spinRequestType.setEnabled(true);
                                spinRequestType.setHintTextColor(Color.BLACK);
                                spinRequestType.setText("");
                                // departmentList has no placeholder, so the picked row is shifted
                                // down by one. For example, selectedItem 3, the third real
                                // department, reads departmentList index 2.
                                selectedDepartmentsResult = departmentList.get(selectedItem - 1);
                                tvEducationAgencyDesc.setText(selectedDepartmentsResult.getDepartmentTaskDesc());
                                tvEducationAgencyDesc.setVisibility(View.VISIBLE);
                                // setSpinnerSelectDrawable also empties the booking text, so a
                                // slot booked for the previous sector is no longer shown, and the
                                // picker is enabled for the new sector.
                                setSpinnerSelectDrawable(spinBookAppointment, false);
                                spinBookAppointment.setEnabled(true);
                            } else {
                                setSpinnerSelectDrawable(mSectorSpinner, false);
                                spinRequestType.setEnabled(false);
                                tvEducationAgencyDesc.setText("");
                                tvEducationAgencyDesc.setVisibility(View.GONE);
                                // Without a sector there is no department to book with, so the
                                // booking picker is greyed and disabled.
                                setSpinnerSelectDrawable(spinBookAppointment, true);
                                spinBookAppointment.setEnabled(false);
                            }
                            break;

                        // Attachment results are passed on with the same code the layout was
                        // initialised with, so the layout can recognise them.
                        case ATTACHMENT_ID_REQUEST_CODE:
                            if (mAttachmentIdLayout != null) {
                                mAttachmentIdLayout.onActivityResult(TAG, resultCode, data);
                            }
                            break;

                        case ATTACHMENT_IMAGE_REQUEST_CODE:
                            if (mAttachmentImageLayout != null) {
                                mAttachmentImageLayout.onActivityResult(TAG, resultCode, data);
                            }
                            break;

                        case ATTACHMENT_OTHER_REQUEST_CODE:
                            if (mAttachmentOtherLayout != null) {
                                mAttachmentOtherLayout.onActivityResult(TAG, resultCode, data);
                            }
                            break;

                        case 293:
                            if (mAttachmentLayout != null) {
                                mAttachmentLayout.onActivityResult(TAG, resultCode, data);
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
    private String appointmentMessage = "";

    /**
     * Reads the creation arguments once. The sector and communication type are stored in
     * mDataObject, and the presence of a request ID switches the fragment into reopened-request
     * mode.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destinationList = new ArrayList<>();
        departmentList = new ArrayList<>();
        if (getArguments() != null) {
            Bundle args = getArguments();
            // If arguments exist, the sector entry must be present, because getSectorId is called
            // on the cast value right away.
            CommunicationSectorType requestSection = (CommunicationSectorType) args.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type");
            sectorId = requestSection.getSectorId();
            mDataObject.setRequestSection(requestSection);
            commGeType = (CommunicationTypeGeEducation) args.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type");
            // The value read from the arguments is replaced with APPOINTMENT, so later checks of
            // commGeType in this fragment see APPOINTMENT.
            commGeType = CommunicationTypeGeEducation.APPOINTMENT;
            MainTypeId = 0;
            communicationType = new CommunicationType();
            communicationType.setCommunicationTypeId(commGeType.getID());
            communicationType.setSelectedCTGeEducation(commGeType);
            mDataObject.setCommunicationType(communicationType);
            mRequestID = args.getString("sa.gov.dalvorix.tawasul.ui.newrequest_request_id");
            // An empty or missing request ID means a new request. A non-empty one marks the
            // request as reopened and reads whether editing is allowed.
            if (!TextUtils.isEmpty(mRequestID)) {
                isEditAllowed = args.getBoolean("sa.gov.dalvorix.tawasul.ui.newrequest_request_edit_allwoed");
                isReturnedRequest = true;
            }
        }
    }

    /**
     * Order matters. findViews and initViews resolve every view the listeners and observers touch,
     * and mValidator must exist before any validation. The view model is fetched before the first
     * lookup request is issued.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_appointment_request, container, false);
        mValidator = ValidatorFactory.getInstance(getContext());
        findViews(rootView);
        initViews(rootView);
        initListeners();
        mRootView = rootView;
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        // A reopened request skips the observers and the destination lookup. Its fields are filled
        // from the request details fetched in onActivityCreated.
        if (!isReturnedRequest) {
            subscribeToUI();
            // Starts the chain of lookups. The departmentsType observer fills the switch spinner
            // and preselects an entry, and that selection then loads the departments.
            mViewModel.setDepartmentsTypesParams(String.valueOf(commGeType.getID()), String.valueOf(sectorId));
        }
        return rootView;
    }

    /**
     * Asks the server whether a request of the given sub-type and type may be submitted. It does
     * nothing for reopened requests or logged-out users. A false answer only shows a toast; it
     * does not block the form.
     */
    private void CanSubmitNewTawasulRequest(String SubType, String TawasoulType, String type) {
        if (isReturnedRequest) {
            return;
        }
        if (!UserSettings.Companion.getInstance().isLoggedIn()) {
            return;
        }
        showWaitingDialog();
        new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            public void onSuccess(ResponseObject response) {
                String[] result = TawasulRequestServiceManager.parseCanSubmitNewTawasoulRequest(response);
                if (result != null) {
                    // Boolean.parseBoolean is true only for true in any letter case, so every
                    // other first value, including null, counts as not allowed and shows the
                    // message.
                    if (!Boolean.parseBoolean(result[0])) {
                        Toast.makeText(getActivity(), R.string.nr_can_not_submit_message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A response that cannot be parsed shows the server's own message instead.
                    ResponseMessage responseMessage = ContactUsServiceManager.getMessage(response);
                    Toast.makeText(getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // Runs after the outcome callbacks for a finished request and closes the dialog opened
            // before the call.
            public void onRequestFinished(String status) {
                dismissWaitingDialog();
            }

            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            }

            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
            }

            public void onProgressUpdated(int progress) {
            }

            public void unAuthorized(RequestObject requestObject) {
            }

            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }
        }).CanSubmitNewTawasoulRequest(SubType, TawasoulType, type);
    }

    /**
     * Fetches the explanatory text for a request type and always sends the EDUCATION sector ID.
     * The first parsed value works as both flag and text: when it parses as true the description
     * is cleared, and any other value is shown as the description.
     */
    private void GetTawasulRequestTypeDescription(String type) {
        if (isReturnedRequest) {
            return;
        }
        showWaitingDialog();
        new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            public void onSuccess(ResponseObject response) {
                String[] result = TawasulRequestServiceManager.parseRequestTypeDescription(response);
                if (result != null) {
                    // For example, a first value of TRUE clears the text, while any sentence is
                    // displayed as it is.
                    if (Boolean.parseBoolean(result[0])) {
                        mTVRequestTypeDescription.setText("");
                    } else {
                        mTVRequestTypeDescription.setText(result[0]);
                    }
                } else {
                    mTVRequestTypeDescription.setText("");
                }
            }

            public void onRequestFinished(String status) {
                dismissWaitingDialog();
            }

            // Every failure path clears the description, so no stale text from an earlier type
            // remains.
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
            }

            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
            }

            public void onProgressUpdated(int progress) {
            }

            public void unAuthorized(RequestObject requestObject) {
            }

            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescription.setText("");
            }
        }).getRequestTypeDescription(type, "" + CommunicationSectorType.EDUCATION.getSectorId());
    }

    /**
     * Same flow as GetTawasulRequestTypeDescription, but the result goes to the sub-type
     * description view. It is called with a sub-type ID.
     */
    private void GetTawasulRequestSubTypeDescription(String TawasulType) {
        if (isReturnedRequest) {
            return;
        }
        showWaitingDialog();
        new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            public void onSuccess(ResponseObject response) {
                String[] result = TawasulRequestServiceManager.parseRequestTypeDescription(response);
                if (result != null) {
                    if (Boolean.parseBoolean(result[0])) {
                        mTVRequestTypeDescriptionSub.setText("");
                    } else {
                        mTVRequestTypeDescriptionSub.setText(result[0]);
                    }
                } else {
                    mTVRequestTypeDescriptionSub.setText("");
                }
            }

            public void onRequestFinished(String status) {
                dismissWaitingDialog();
            }

            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescriptionSub.setText("");
            }

            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescriptionSub.setText("");
            }

            public void onProgressUpdated(int progress) {
            }

            public void unAuthorized(RequestObject requestObject) {
            }

            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                mTVRequestTypeDescriptionSub.setText("");
            }
        }).getRequestTypeDescription(TawasulType, "" + CommunicationSectorType.EDUCATION.getSectorId());
    }

    /**
     * Resolves the views outside the pickers and wires the terms link. It must run before
     * initViews, which changes the visibility of linMainControls, linSwitchControls and
     * mSwitchTextView found here.
     */
    private void findViews(View rootView) {
        tvResidency = (TextView) rootView.findViewById(R.id.tv_residency);
        edtResidency = (EditText) rootView.findViewById(R.id.edt_residency);
        linMainControls = (LinearLayout) rootView.findViewById(R.id.lyt_main_controls);
        linSwitchControls = (LinearLayout) rootView.findViewById(R.id.lyt_switch_from);
        mSwitchTextView = rootView.findViewById(R.id.switch_tv_from);
        mTVRequestTypeDescription = rootView.findViewById(R.id.tv_request_type_more_information);
        tvEducationAgencyDesc = rootView.findViewById(R.id.tv_education_agency_desc);

        mTVRequestTypeDescriptionSub = rootView.findViewById(R.id.tv_request_type_more_information_sub);
        // The submit button, the terms checkbox and layout, and the warning are kept so
        // initReturnedRequestViews can hide or pre-check them for reopened requests.
        this.btnSubmit = (Button) rootView.findViewById(R.id.nr_btn_submit);
        this.chkAgreeWithTerms = (CheckBox) rootView.findViewById(R.id.nr_approve_terms_checkbox);
        this.mTermsLayout = rootView.findViewById(R.id.terms_lyt);
        this.mAttachmentWarning = (TextView) rootView.findViewById(R.id.nr_tv_attachment_warining_message);
        ((TextView) rootView.findViewById(R.id.txtTermsText)).setOnClickListener(v -> startActivity(new Intent(getContext(), TermsActivity.class)));
    }

    /**
     * Resolves the picker views, attaches the shared click listener and the clear-on-tap touch
     * handlers, and sets the first visibility of each block from commGeType and the reopened flag.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private void initViews(View rootView) {
        spinEducationalDepartments = (TextView) rootView.findViewById(R.id.spinner_educational_departments);
        spinBookAppointment = (TextView) rootView.findViewById(R.id.spinner_book_appointment);
        spinSupervisionOffice = (TextView) rootView.findViewById(R.id.spinner_supervsion_office);
        spinSupervisionOfficeLbl = (TextView) rootView.findViewById(R.id.tv_supervsion_office_lbl);

        spinRequestType = (TextView) rootView.findViewById(R.id.spinner_request_type);
        // Every picker uses the same click listener, which dispatches on the view ID.
        spinEducationalDepartments.setOnClickListener(OnSpinnerTextClickListener);
        spinBookAppointment.setOnClickListener(OnSpinnerTextClickListener);
        spinSupervisionOffice.setOnClickListener(OnSpinnerTextClickListener);
        spinRequestType.setOnClickListener(OnSpinnerTextClickListener);
        mSpinRequestSubType = rootView.findViewById(R.id.spinner_request_sub_type);
        mConsultationSubTypeTitle = rootView.findViewById(R.id.tv_sub_request_type_lbl);
        mSpinRequestSubType.setOnClickListener(OnSpinnerTextClickListener);
        edtRequestSubject = (EditText) rootView.findViewById(R.id.edt_request_subject);
        edtRequestBody = (EditText) rootView.findViewById(R.id.edt_request_body);
        mSectorLabel = (TextView) rootView.findViewById(R.id.sector_label);
        mSectorSpinner = (TextView) rootView.findViewById(R.id.spinner_sector);
        mSectorSpinner.setOnClickListener(OnSpinnerTextClickListener);
        mRequesterTitleSpinner = (TextView) rootView.findViewById(R.id.spinner_requester);
        mRequesterTitleSpinner.setOnClickListener(OnSpinnerTextClickListener);
        mOtherRequesterLabel = (TextView) rootView.findViewById(R.id.tv_other_requester_lbl);
        mOtherRequesterValue = (EditText) rootView.findViewById(R.id.other_requester);
        mOtherRequesterLabel.setVisibility(View.GONE);
        mOtherRequesterValue.setVisibility(View.GONE);
        mOtherRequesterValue.setText("");
        mTvEducationalDepartments = rootView.findViewById(R.id.tv_educational_departments_lbl);
        TextView residenceLabel = (TextView) rootView.findViewById(R.id.lable_residence_place);
        mSpinnerResidencePlace = (TextView) rootView.findViewById(R.id.spinner_residence_place);
        mSpinnerResidencePlace.setOnClickListener(OnSpinnerTextClickListener);
        // The minister-interview layout hides the department, type and body fields and keeps
        // residence. Every other type hides the residence picker instead.
        if (commGeType == CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
            spinEducationalDepartments.setVisibility(View.GONE);
            spinSupervisionOffice.setVisibility(View.GONE);
            spinSupervisionOfficeLbl.setVisibility(View.GONE);
            spinRequestType.setVisibility(View.GONE);
            mTVRequestTypeDescription.setVisibility(View.GONE);
            mTVRequestTypeDescriptionSub.setVisibility(View.GONE);
            edtRequestBody.setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_educational_departments_lbl).setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_request_type_lbl).setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_request_body_lbl).setVisibility(View.GONE);
        } else {
            residenceLabel.setVisibility(View.GONE);
            mSpinnerResidencePlace.setVisibility(View.GONE);
        }
        if (commGeType == CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
            TextView minister_note = (TextView) rootView.findViewById(R.id.nr_tv_attachment_warining_message);
            minister_note.setVisibility(View.VISIBLE);
            minister_note.setText(getString(R.string.note_msg_with_minister));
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
            mTvEducationalDepartments.setText(R.string.switch_from);
        }
        // Looks up the same view ID as in findViews again, so the field keeps referring to the
        // same view.
        mSwitchTextView = (TextView) rootView.findViewById(R.id.switch_tv_from);
        spinSwitchFrom = (Spinner) rootView.findViewById(R.id.spinner_switch_type);
        mCuSpnImg = (ImageView) rootView.findViewById(R.id.cu_spn_icon);

        // NOTICE and SUGGESTION show the destination spinner even when the branches above hid its
        // label.
        if (commGeType == CommunicationTypeGeEducation.NOTICE || commGeType == CommunicationTypeGeEducation.SUGGESTION) {
            mSwitchTextView.setVisibility(View.VISIBLE);
            spinSwitchFrom.setVisibility(View.VISIBLE);
        }
        // Allows the subject and body to scroll inside the page once they exceed three lines.
        applyScrollToEditText(edtRequestBody, 3);
        applyScrollToEditText(edtRequestSubject, 3);
        // Turns the chosen spinner position into a destination ID. Position 0 is the placeholder,
        // and any other position p uses destinationList entry p - 1.
        spinSwitchFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // With position 0, or with no destinations loaded, the position itself is used as
                // the ID, so 0 hides the main controls.
                if (position == 0 || destinationList == null || destinationList.size() <= 0) {
                    showFieldsBasedOnSwitchIdSelection(position);
                } else {
                    // For example, position 2 uses destinationList index 1 and passes that entry's
                    // ID to the layout switch, then loads the department list for sectorId with
                    // the second parameter 0.
                    showFieldsBasedOnSwitchIdSelection(destinationList.get(position - 1).getId());
                    showWaitingDialog();
                    mViewModel.setMeetingDepartmentListParams(String.valueOf(sectorId), "0");
                }
                // A real selection swaps the arrow for the reset icon, and the icon's click
                // listener returns the spinner to the placeholder.
                if (position != 0) {
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_btn_reset);
                } else {
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mCuSpnImg.setOnClickListener(v -> {
            mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
            spinSwitchFrom.setSelection(0);
        });

        // A tap on the leading drawable clears the selection
        spinEducationalDepartments.setOnTouchListener((v, event) -> {
            // Without text there is nothing to clear, so the event is not consumed and the click
            // listener opens the picker.
            if (TextUtils.isEmpty(spinEducationalDepartments.getText())) {
                return false;
            }
            // Only an ACTION_UP within the leading drawable area plus 50 pixels counts. For
            // example, with left 40 and a drawable 48 wide, the limit is 138, so a release at raw
            // x 120 clears and one at 150 falls through to the click listener.
            if (event.getAction() != MotionEvent.ACTION_UP || event.getRawX() > ((float) ((spinEducationalDepartments.getLeft() + spinEducationalDepartments.getCompoundDrawables()[0].getBounds().width()) + 50))) {
                return false;
            }
            // Clearing the department also clears the supervision office, request type and
            // sub-type through resetEducationDepartment.
            resetEducationDepartment();
            return true;
        });

        spinSupervisionOffice.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(spinSupervisionOffice.getText())) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP || event.getRawX() > ((float) ((spinSupervisionOffice.getLeft() + spinSupervisionOffice.getCompoundDrawables()[0].getBounds().width()) + 50))) {
                return false;
            }
            setSpinnerSelectDrawable(spinSupervisionOffice, false);
            return true;
        });

        mSpinnerResidencePlace.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mSpinnerResidencePlace.getText())) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP || event.getRawX() > ((float) ((mSpinnerResidencePlace.getLeft() + mSpinnerResidencePlace.getCompoundDrawables()[0].getBounds().width()) + 50))) {
                return false;
            }
            setSpinnerSelectDrawable(mSpinnerResidencePlace, false);
            return true;
        });

        spinRequestType.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(spinRequestType.getText())) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP || event.getRawX() > ((float) ((spinRequestType.getLeft() + spinRequestType.getCompoundDrawables()[0].getBounds().width()) + 50))) {
                return false;
            }
            // Clearing the request type also removes both descriptions and hides the sub-type
            // picker, since the sub-types belong to the cleared type.
            setSpinnerSelectDrawable(spinRequestType, false);
            mTVRequestTypeDescription.setText("");
            mTVRequestTypeDescriptionSub.setText("");
            mSpinRequestSubType.setVisibility(View.GONE);
            mConsultationSubTypeTitle.setVisibility(View.GONE);
            return true;
        });

        mSpinRequestSubType.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mSpinRequestSubType.getText())) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP || event.getRawX() > ((float) ((mSpinRequestSubType.getLeft() + mSpinRequestSubType.getCompoundDrawables()[0].getBounds().width()) + 50))) {
                return false;
            }
            setSpinnerSelectDrawable(mSpinRequestSubType, false);
            return true;
        });

        mSectorSpinner.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mSectorSpinner.getText())) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP || event.getRawX() > ((float) ((mSectorSpinner.getLeft() + mSectorSpinner.getCompoundDrawables()[0].getBounds().width()) + 50))) {
                return false;
            }
            // resetSectors also clears the booked slot and request type, because both depend on
            // the sector.
            resetSectors();
            return true;
        });

        mRequesterTitleSpinner.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mRequesterTitleSpinner.getText())) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP || event.getRawX() > ((float) ((mRequesterTitleSpinner.getLeft() + mRequesterTitleSpinner.getCompoundDrawables()[0].getBounds().width()) + 50))) {
                return false;
            }
            // Clearing the title also hides and empties the free-text requester field.
            setSpinnerSelectDrawable(mRequesterTitleSpinner, false);
            mOtherRequesterValue.setVisibility(View.GONE);
            mOtherRequesterLabel.setVisibility(View.GONE);
            mOtherRequesterValue.setText("");
            return true;
        });
    }

    /**
     * Rebuilds the form for a destination ID. It first resets to the current type's layout and
     * clears selections, then the switch sets mSwitchType and the fields for IDs 0, 1, 2, 3 and 6.
     * Any other ID keeps the layout and type left by the reset.
     */
    private void showFieldsBasedOnSwitchIdSelection(int id) {
        // Uses the type from the previous selection, because mSwitchType is reassigned only in the
        // switch below.
        showSectorWidgets(mSwitchType == SwitchType.GeneralEducationAgency);
        mSectorLabel.setVisibility(View.GONE);
        mSectorSpinner.setVisibility(View.GONE);
        tvResidency.setVisibility(View.GONE);
        edtResidency.setVisibility(View.GONE);
        // switchView clears department, sector and type selections and applies the previous type's
        // layout, which the cases below then override.
        switchView(mSwitchType);
        switch (id) {
            // ID 0 means nothing is chosen, so the whole main block is hidden.
            case 0:
                linMainControls.setVisibility(View.GONE);
                break;
            case 1:
                // ID 1 asks for an education department and hides the sector and
                // supervision-office fields.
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
            case 2:
                // ID 2 swaps the department picker for the sector picker and adds the residency
                // field.
                mSwitchType = SwitchType.GeneralEducationAgency;
                spinSupervisionOffice.setVisibility(View.GONE);
                spinSupervisionOfficeLbl.setVisibility(View.GONE);
                linMainControls.setVisibility(View.VISIBLE);
                mSectorLabel.setVisibility(View.VISIBLE);
                mSectorSpinner.setVisibility(View.VISIBLE);
                mTvEducationalDepartments.setVisibility(View.GONE);
                spinEducationalDepartments.setVisibility(View.GONE);
                spinSupervisionOfficeLbl.setVisibility(View.GONE);
                spinSupervisionOffice.setVisibility(View.GONE);
                tvResidency.setVisibility(View.VISIBLE);
                edtResidency.setVisibility(View.VISIBLE);
                break;
            case 3:
                // ID 3 adds the residency field and keeps the widgets left by the reset.
                mSwitchType = SwitchType.UniversityEducationAgency;
                linMainControls.setVisibility(View.VISIBLE);
                tvResidency.setVisibility(View.VISIBLE);
                edtResidency.setVisibility(View.VISIBLE);
                break;
            case 6:
                // ID 6 shows both the department and the supervision-office pickers.
                mSwitchType = SwitchType.SupervisionOffices;
                spinSupervisionOffice.setVisibility(View.VISIBLE);
                spinSupervisionOfficeLbl.setVisibility(View.VISIBLE);
                linMainControls.setVisibility(View.VISIBLE);
                mSectorLabel.setVisibility(View.GONE);
                mSectorSpinner.setVisibility(View.GONE);
                mTvEducationalDepartments.setVisibility(View.VISIBLE);
                spinEducationalDepartments.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows either the sector pair or the department and supervision pairs, never both. For
     * example, true makes the sector label and picker visible and hides the other four views, and
     * false does the reverse.
     */
    private void showSectorWidgets(boolean show) {
        int flag;
        int i = View.VISIBLE;
        if (show) {
            flag = View.VISIBLE;
        } else {
            flag = View.GONE;
        }
        mSectorLabel.setVisibility(flag);
        mSectorSpinner.setVisibility(flag);
        int i3;
        if (show) {
            i3 = View.GONE;
        } else {
            i3 = View.VISIBLE;
        }
        mTvEducationalDepartments.setVisibility(i3);
        int i4;
        if (show) {
            i4 = View.GONE;
        } else {
            i4 = View.VISIBLE;
        }
        spinEducationalDepartments.setVisibility(i4);
        int i5;
        if (show) {
            i5 = View.GONE;
        } else {
            i5 = View.VISIBLE;
        }
        spinSupervisionOfficeLbl.setVisibility(i5);
        if (show) {
            i = View.GONE;
        }
        spinSupervisionOffice.setVisibility(i);
    }

    /**
     * Sets how editable a reopened request is. Both branches disable the form fields. With editing
     * allowed, only the terms are pre-checked so resubmission passes validation; otherwise submit,
     * terms, the warning and attachment editing are hidden or disabled.
     */
    private void initReturnedRequestViews() {
        if (isReturnedRequest) {
            if (isEditAllowed) {
                setViewsEnabled(false);
                chkAgreeWithTerms.setChecked(true);
                return;
            }
            setViewsEnabled(false);
            this.btnSubmit.setVisibility(View.GONE);
            this.mTermsLayout.setVisibility(View.GONE);
            this.mAttachmentWarning.setVisibility(View.GONE);
            AttachmentsLayout attachmentsLayout = this.mAttachmentLayout;
            if (attachmentsLayout != null) {
                attachmentsLayout.setEditModeEnabled(false);
            }
        }
    }

    /**
     * Fills a reopened request from the cached details when they exist, otherwise fetches them by
     * mRequestID. A response that does not parse finishes the host activity, because there is
     * nothing to show.
     */
    private void initReturnedRequestDataService() {
        if (isReturnedRequest) {
            if (mReturnedRequestObject != null) {
                fillReturnedRequestViews();
                return;
            }
            showWaitingDialog();
            new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                public void onSuccess(ResponseObject response) {
                    mReturnedRequestObject = TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(response);
                    if (mReturnedRequestObject == null) {
                        finishFragment();
                    } else {
                        fillReturnedRequestViews();
                    }
                }

                public void unAuthorized(RequestObject object) {
                }

                public void onRequestFinished(String status) {
                    dismissWaitingDialog();
                }

                public void onProgressUpdated(int progress) {
                }

                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                }

                public void onFailed(ResponseObject response) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }
            }).GetRequestDetailsByRequestID(mRequestID);
        }
    }

    /**
     * Copies the fetched details into the views and into mDataObject. mReturnedRequestObject must
     * be non-null. The minister-interview type returns early after subject, attachments and
     * residence; other types fill department or sector, type, subject, body, residency and
     * attachments.
     */
    private void fillReturnedRequestViews() {
        mSwitchTextView.setVisibility(View.GONE);
        spinSwitchFrom.setVisibility(View.GONE);
        linSwitchControls.setVisibility(View.GONE);
        if (isReturnedRequest) {
            // Matches the returned title code against the loaded titles through indexOf. When
            // nothing matches, the name from the server is used as it is.
            mSelectedRequester = new KeyValueObject();
            mSelectedRequester.setId(mReturnedRequestObject.getRequesterTitleCode());
            int requesterIndex = mRequesterTitlesList.indexOf(mSelectedRequester);
            if (requesterIndex < 0) {
                mSelectedRequester.setName(mReturnedRequestObject.getRequesterTitleName());
            } else {
                // Title ID 0 means a free-text title, so the server's title name goes into the
                // other-requester field.
                if (mSelectedRequester.getId() == 0L) {
                    mOtherRequesterValue.setVisibility(View.VISIBLE);
                    mOtherRequesterLabel.setVisibility(View.VISIBLE);
                    mOtherRequesterValue.setText(mReturnedRequestObject.getRequesterTitleName());
                }
                mSelectedRequester.setName((mRequesterTitlesList.get(requesterIndex)).getName());
            }
            mDataObject.setRequesterTitle(mSelectedRequester);
            mRequesterTitleSpinner.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                    null, null, null);
            mRequesterTitleSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
            mRequesterTitleSpinner.setText(mSelectedRequester.getName());
            setEnableRequesterTitleViews(isEditAllowed);
            // Sector type 1 maps to EDUCATION, and any other value maps to HIGHER_EDUCATION.
            mSector = mReturnedRequestObject.getSectorType() == 1 ? CommunicationSectorType.EDUCATION : CommunicationSectorType.HIGHER_EDUCATION;
            if (commGeType == CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
                edtRequestSubject.setText(mReturnedRequestObject.getRequestSubject());
                mDataObject.setRequestTitle(mReturnedRequestObject.getRequestSubject());
                mDataObject.setRequestID(mReturnedRequestObject.getRequestID());
                mDataObject.setPersonal(true);
                // A read-only minister request hides the image and other attachment blocks and
                // lists all returned files under the ID attachment block, with editing turned off.
                if (!isEditAllowed) {
                    mRootView.findViewById(R.id.image_attachment).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.other_attachment).setVisibility(View.GONE);
                    mAttachmentIdLayout.setAttachmentLabel(getString(R.string.attachment_minister_view_mode));
                    mAttachmentIdLayout.setDocumentFiles(mReturnedRequestObject.getAttachments());
                    mAttachmentIdLayout.setEditModeEnabled(false);
                }
                mDataObject.setResidencePlace(mReturnedRequestObject.getResidencePlace());
                mSpinnerResidencePlace.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
                mSelectedResidencePlace = new KeyValueObject();
                if (!TextUtils.isEmpty(mReturnedRequestObject.getResidencePlace())) {
                    int residenceIndex;
                    // Integer.parseInt throws NumberFormatException when the stored residence
                    // value is not numeric.
                    mSelectedResidencePlace.setId(Integer.parseInt(mReturnedRequestObject.getResidencePlace()));
                    // The residence name and the spinner text are filled only when the residence
                    // list has entries to match against.
                    if (mResidenceList.size() > 0) {
                        residenceIndex = mResidenceList.indexOf(mSelectedResidencePlace);
                        if (residenceIndex < 0) {
                            mSelectedResidencePlace.setId(Integer.parseInt(mReturnedRequestObject.getResidencePlace()));
                        } else {
                            mSelectedResidencePlace.setName(mResidenceList.get(residenceIndex).getName());
                        }
                        mSpinnerResidencePlace.setCompoundDrawablesWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                                null, null, null);
                        mSpinnerResidencePlace.setText(mSelectedResidencePlace.getName());
                    }
                }
                mSpinnerResidencePlace.setEnabled(isEditAllowed);
                return;
            }
            mRaiseFlag = mReturnedRequestObject.getEscalated();
            mDataObject.setEscalated(mReturnedRequestObject.getEscalated());
            // The region code stands in for the department ID, so later lookups and the department
            // branch below use it.
            educationDepartmentId = mReturnedRequestObject.getRegionCode();
            mDataObject.setSwitchType(SwitchType.EducationAdministration);
            mSwitchType = SwitchType.EducationAdministration;
            // Negated form of: commGeType is NOTICE or SUGGESTION and the region code is 1. Only
            // that case rebuilds the sector layout; every other case restores the education
            // department.
            if (!(commGeType != CommunicationTypeGeEducation.NOTICE && commGeType != CommunicationTypeGeEducation.SUGGESTION || educationDepartmentId != 1L)) {
                mDataObject.setSwitchType(SwitchType.GeneralEducationAgency);
                switchView(SwitchType.GeneralEducationAgency);
                selectedSector = new KeyValueObject();
                selectedSector.setId(mReturnedRequestObject.getDeptCode());
                // The department code is matched against mSectorsList. When nothing matches, the
                // department name from the server labels the sector.
                int sectorIndex = mSectorsList.indexOf(selectedSector);
                if (sectorIndex < 0) {
                    selectedSector.setName(mReturnedRequestObject.getDeptName());
                } else {
                    selectedSector = mSectorsList.get(sectorIndex);
                }
                mDataObject.setGESector(selectedSector);
                mSectorSpinner.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                        null, null, null);
                mSectorSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
                mSectorSpinner.setText(selectedSector.getName());
                selectedRequestType = new RequestType();
                selectedRequestType.setId(mReturnedRequestObject.getRequestTypeID());
                selectedRequestType.setName(mReturnedRequestObject.getRequestType());
                GetTawasulRequestTypeDescription("" + selectedRequestType.getId());


            } else {
                // Rebuilds the department from the region code and name, because the list may not
                // be loaded for a reopened request.
                selectedEducationalDepartments = new EducationDepartment();
                selectedEducationalDepartments.setId(educationDepartmentId);
                selectedEducationalDepartments.setName(mReturnedRequestObject.getRegionName());
                mDataObject.setEducationDepartment(selectedEducationalDepartments);
                spinEducationalDepartments.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                        null, null, null);
                spinEducationalDepartments.setText(selectedEducationalDepartments.getName());
                if (mSwitchType == SwitchType.SupervisionOffices) {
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
            // Both branches end with selectedRequestType set, so the type can be stored and shown
            // here.
            mDataObject.setCommunicationRequestType(selectedRequestType);
            spinRequestType.setText(selectedRequestType.getName());
            setSpinnerDeleteDrawable(spinRequestType);
            edtRequestSubject.setText(mReturnedRequestObject.getRequestSubject());
            mDataObject.setRequestTitle(mReturnedRequestObject.getRequestSubject());
            edtRequestBody.setText(mReturnedRequestObject.getRequestMessage());
            mDataObject.setRequestBody(mReturnedRequestObject.getRequestMessage());
            edtResidency.setText(mReturnedRequestObject.getDefaultPlace());
            mDataObject.setDefaultPlace(mReturnedRequestObject.getDefaultPlace());
            // The residency pair is shown only when the stored default place is non-empty.
            if (mReturnedRequestObject.getDefaultPlace() != null && !mReturnedRequestObject.getDefaultPlace().isEmpty()) {
                edtResidency.setVisibility(View.VISIBLE);
                tvResidency.setVisibility(View.VISIBLE);
            }
            mDataObject.setRequestID(mReturnedRequestObject.getRequestID());
            mDataObject.setPersonal(true);
            if (commGeType == CommunicationTypeGeEducation.COMPLAINT) {
                mRaiseFlag = mReturnedRequestObject.getEscalated();
                mDataObject.setEscalated(mReturnedRequestObject.getEscalated());
            }
            mDataObject.setAttachments(mReturnedRequestObject.getAttachments());
            mAttachmentLayout.setDocumentFiles(mDataObject.getAttachments());
            // Attachment editing is disabled when editing is not allowed and the request has no
            // attachments.
            if (!(isEditAllowed || mReturnedRequestObject.getAttachments() != null)) {
                mAttachmentLayout.setEnabled(false);
            }
        }
    }

    /**
     * Turns every input of the form on or off together. Text fields go through setTextViewEnabled
     * so they also change colour and key handling.
     */
    private void setViewsEnabled(boolean enabled) {
        spinEducationalDepartments.setEnabled(enabled);
        spinSupervisionOffice.setEnabled(enabled);
        spinRequestType.setEnabled(enabled);
        mSpinRequestSubType.setEnabled(enabled);
        setTextViewEnabled(edtRequestSubject, enabled);
        setTextViewEnabled(edtRequestBody, enabled);
        mSectorSpinner.setEnabled(enabled);
        mRequesterTitleSpinner.setEnabled(enabled);
        mOtherRequesterValue.setEnabled(enabled);
        mSpinnerResidencePlace.setEnabled(enabled);
        setTextViewEnabled(edtRequestSubject, enabled);
        setTextViewEnabled(edtRequestBody, enabled);
        setTextViewEnabled(edtResidency, enabled);
    }

    // Disabling keeps the key listener in the view's tag so it can be restored later
    private void setTextViewEnabled(TextView tv, boolean enabled) {
        if (enabled) {
            tv.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black));
            if (tv.getTag() instanceof KeyListener) {
                tv.setKeyListener((KeyListener) tv.getTag());
                return;
            }
            return;
        }
        tv.setTag(tv.getKeyListener());
        tv.setKeyListener(null);
        tv.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.darker_gray));
    }

    private void initListeners() {
        this.btnSubmit.setOnClickListener(v -> beginInitiate());
    }

    /**
     * Opens the search screen with the list's names in list order, so the index it returns points
     * at the same entry. A null or empty list opens nothing, so a picker does nothing until its
     * observer has filled the list.
     */
    private void openLookupScreen(ArrayList<KeyValueObject> list, int TAG, int titleResid) {
        if (list == null) {
            return;
        }
        if (list.size() != 0) {
            Bundle bundle = new Bundle();
            ArrayList<String> tmpList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                tmpList.add((list.get(i)).getName());
            }
            bundle.putStringArrayList("TAG_LOOKUP_EXTRAS", tmpList);
            bundle.putInt("TAG_TITLE_EXTRAS", titleResid);
            Intent intent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
            intent.putExtras(bundle);
            // Started on the host activity with TAG as the request code. The activity receives TAG
            // unchanged, and this fragment's onActivityResult sees it only when the activity
            // passes the result on.
            getActivity().startActivityForResult(intent, TAG);
        }
    }

    /**
     * Same as openLookupScreen, for a list that already holds display strings.
     */
    private void openLookupScreenSelector(ArrayList<String> list, int TAG, int titleResid) {
        if (list == null || list.size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("TAG_LOOKUP_EXTRAS", list);
        bundle.putInt("TAG_TITLE_EXTRAS", titleResid);
        Intent intent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, TAG);
    }

    /**
     * Handles the answers of the search screen and the attachment pickers. It mirrors the launcher
     * callback branch for branch, but returns early instead of breaking. A missing extras bundle
     * skips most branches.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 44 is handled whatever the result code is, and it starts submission once
        // the user is logged in.
        if (requestCode == 44) {
            if (UserSettings.Companion.getInstance().isLoggedIn()) {
                initiateTawasulRequest();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            // Resets the validator's empty-field message before the selections change, so a
            // previous validation message is not reused.
            mValidator.changeEmptyFiledErrorMessage("");
            int selectedItem;

            switch (requestCode) {
                case TAG_DEPT_SELECTED_ITEM:
                    if (extras != null) {
                        selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mEducationalDepartmentsList != null && selectedItem != 0) {
                            spinEducationalDepartments.setCompoundDrawablesWithIntrinsicBounds(
                                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, requireContext().getTheme()),
                                    null, null, null);
                            spinSupervisionOffice.setHintTextColor(Color.BLACK);
                            spinSupervisionOffice.setText("");
                            setSpinnerSelectDrawable(spinRequestType, false);
                            selectedEducationalDepartments = (EducationDepartment) mEducationalDepartmentsList.get(selectedItem);
                            educationDepartmentId = mEducationalDepartmentsList.get(selectedItem).getId();
                            spinEducationalDepartments.setText(selectedEducationalDepartments.getName());
                            showWaitingDialog();
                            mViewModel.setMeetingRequestTypeParentListParams(String.valueOf(mEducationalDepartmentsList.get(selectedItem).getId()));
                            selectedSupervisionOffice = null;
                            if (mSwitchType == SwitchType.SupervisionOffices) {
                                // Department ID 1 hides the supervision-office picker, the same
                                // rule as in the launcher callback.
                                if (educationDepartmentId == 1) {
                                    spinSupervisionOffice.setVisibility(View.GONE);
                                    spinSupervisionOfficeLbl.setVisibility(View.GONE);
                                    return;
                                }
                                spinSupervisionOffice.setVisibility(View.VISIBLE);
                                spinSupervisionOfficeLbl.setVisibility(View.VISIBLE);
                                spinSupervisionOffice.setEnabled(true);
                                updateDependantSpinners();
                                return;
                            }
                            return;
                        }
                        resetEducationDepartment();
                        return;
                    }
                    return;
                case TAG_REQ_TYPE_SELECTED_ITEM:
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                    if (extras != null) {
                        selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mRequestTypeList == null || selectedItem == 0) {
                            setSpinnerSelectDrawable(spinRequestType, false);
                            mSpinRequestSubType.setVisibility(View.GONE);
                            mConsultationSubTypeTitle.setVisibility(View.GONE);
                            mRequestSubTypeList.clear();
                            return;
                        }
                        selectedRequestType = (RequestType) mRequestTypeList.get(selectedItem);
                        spinRequestType.setText(selectedRequestType.getName());
                        GetTawasulRequestTypeDescription("" + selectedRequestType.getId());
                        setSpinnerDeleteDrawable(spinRequestType);
                        showWaitingDialog();
                        mSpinRequestSubType.setVisibility(View.GONE);
                        mConsultationSubTypeTitle.setVisibility(View.GONE);
                        mRequestSubTypeList.clear();
                        selectedRequestSubType = null;
                        mViewModel.setMeetingRequestTypeChildListParams(String.valueOf(selectedRequestType.getId()));
                        return;
                    }
                    return;
                case TAG_SUPERVISION_SELECTED_ITEM:
                    if (extras != null) {
                        selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mSupervisionOfficeList != null && selectedItem != 0) {
                            selectedSupervisionOffice = (SupervisionOffice) mSupervisionOfficeList.get(selectedItem);
                            spinSupervisionOffice.setText(selectedSupervisionOffice.getName());
                            setSpinnerDeleteDrawable(spinSupervisionOffice);
                            showWaitingDialog();
                            mViewModel.setMeetingRequestTypeParentListParams(String.valueOf(educationDepartmentId));
                            return;
                        }
                        selectedSupervisionOffice = null;
                        setSpinnerSelectDrawable(spinSupervisionOffice, false);
                        return;
                    }
                    return;
                case TAG_REQUESTER_TITLE_SELECTED_ITEM:
                    if (extras != null) {
                        selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mRequesterTitlesList == null || selectedItem == 0) {
                            return;
                        }
                        mSelectedRequester = mRequesterTitlesList.get(selectedItem);
                        mRequesterTitleSpinner.setText(mSelectedRequester.getName());
                        setSpinnerDeleteDrawable(mRequesterTitleSpinner);
                        if (mSelectedRequester.getId() == 0L) {
                            mOtherRequesterValue.setVisibility(View.VISIBLE);
                            mOtherRequesterLabel.setVisibility(View.VISIBLE);
                            return;
                        }
                        mOtherRequesterValue.setVisibility(View.GONE);
                        mOtherRequesterLabel.setVisibility(View.GONE);
                        mOtherRequesterValue.setText("");
                        return;
                    }
                    return;
                case TAG_RESIDENCE_PLACE_SELECTED_ITEM:
                    if (extras != null) {
                        selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mResidenceList != null && selectedItem != 0) {
                            mSelectedResidencePlace = mResidenceList.get(selectedItem);
                            mSpinnerResidencePlace.setText(mSelectedResidencePlace.getName());
                            setSpinnerDeleteDrawable(mSpinnerResidencePlace);
                            return;
                        }
                        mSelectedResidencePlace = null;
                        setSpinnerSelectDrawable(mSpinnerResidencePlace, false);
                        return;
                    }
                    return;
                // Unlike the launcher callback, a result without extras here drops the booked slot
                // and its text.
                case TAG_APPOINTMENT_SELECTED_ITEM:
                    if (extras != null) {
                        spinBookAppointment.setTag(data.getStringExtra("VisitDetailsTicketSerial"));
                        appointmentMessage = data.getStringExtra("VisitDate");
                        isVisitAvailable(data.getStringExtra("VisitSerial"), data.getStringExtra("VisitDetailsTicketSerial"));
                        return;
                    }
                    spinBookAppointment.setTag(null);
                    appointmentMessage = "";
                    return;
                case TAG_REQ_SUB_TYPE_SELECTED_ITEM:
                    if (extras != null) {
                        selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mRequestSubTypeList == null || selectedItem == 0) {
                            setSpinnerSelectDrawable(mSpinRequestSubType, false);
                            return;
                        }
                        selectedRequestSubType = (RequestType) mRequestSubTypeList.get(selectedItem);
                        mSpinRequestSubType.setText(selectedRequestSubType.getName());
                        CanSubmitNewTawasulRequest(selectedRequestSubType.getId() + "", commGeType.getID() + "", "" + selectedRequestType.getId());
                        setSpinnerDeleteDrawable(mSpinRequestSubType);
                        GetTawasulRequestSubTypeDescription("" + selectedRequestSubType.getId());
                        return;
                    }
                    return;
                case TAG_SECTOR_SELECTED_ITEM:
                    if (extras != null) {
                        mTVRequestTypeDescription.setText("");
                        mTVRequestTypeDescriptionSub.setText("");
                        selectedItem = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mEducationalDepartmentsList == null || selectedItem == 0) {
                            setSpinnerSelectDrawable(mSectorSpinner, false);
                            spinRequestType.setEnabled(false);
                            tvEducationAgencyDesc.setText("");
                            tvEducationAgencyDesc.setVisibility(View.GONE);
                            setSpinnerSelectDrawable(spinBookAppointment, true);
                            spinBookAppointment.setEnabled(false);
                            return;
                        }
                        selectedSector = mEducationalDepartmentsList.get(selectedItem);
                        mSectorSpinner.setText(selectedSector.getName());
                        setSpinnerDeleteDrawable(mSectorSpinner);
                        showWaitingDialog();
                        mViewModel.setMeetingRequestTypeParentListParams(String.valueOf(mEducationalDepartmentsList.get(selectedItem).getId()));
                        spinRequestType.setEnabled(true);
                        spinRequestType.setHintTextColor(Color.BLACK);
                        spinRequestType.setText("");
                        // The placeholder offset applies here too: row n of the picker is
                        // departmentList index n - 1.
                        selectedDepartmentsResult = departmentList.get(selectedItem - 1);
                        tvEducationAgencyDesc.setText(selectedDepartmentsResult.getDepartmentTaskDesc());
                        tvEducationAgencyDesc.setVisibility(View.VISIBLE);
                        setSpinnerSelectDrawable(spinBookAppointment, false);
                        spinBookAppointment.setEnabled(true);
                        return;
                    }
                    return;
                case ATTACHMENT_ID_REQUEST_CODE:
                    if (mAttachmentIdLayout != null) {
                        mAttachmentIdLayout.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    return;
                case ATTACHMENT_IMAGE_REQUEST_CODE:
                    if (mAttachmentImageLayout != null) {
                        mAttachmentImageLayout.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    return;
                case ATTACHMENT_OTHER_REQUEST_CODE:
                    if (mAttachmentOtherLayout != null) {
                        mAttachmentOtherLayout.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    return;
                case 293:
                    if (mAttachmentLayout != null) {
                        mAttachmentLayout.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Puts the reset icon on the left side, which marks a filled picker and is the area the touch
     * handlers treat as a clear tap.
     */
    private void setSpinnerDeleteDrawable(TextView spinnerTextView) {
        spinnerTextView.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                        getContext().getResources(), R.drawable.ic_spinner_btn_reset, getContext().getTheme()
                ), null, null, null);
    }

    /**
     * Puts back the arrow icon and empties the text, which makes the picker read as unselected.
     * With grayLite true the hint is greyed as well. Both icon helpers need the fragment to be
     * attached, because they resolve resources from getContext.
     */
    private void setSpinnerSelectDrawable(TextView spinnerTextView, boolean grayLite) {
        spinnerTextView.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                        getContext().getResources(), R.drawable.ic_spinner_arrow, getContext().getTheme()
                ), null, null, null);
        spinnerTextView.setText("");
        if (grayLite) {
            spinnerTextView.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
        }
    }

    /**
     * Clears the department and everything that depends on it: the supervision office and its
     * list, the request type and its list, the sub-type and both descriptions. Exceptions in the
     * request-type part are caught, so the department and office changes above it stay in place.
     */
    private void resetEducationDepartment() {
        setSpinnerSelectDrawable(spinEducationalDepartments, false);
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
        } catch (Exception e) {
        }
    }

    /**
     * Clears the sector with its description, the booked slot and its tag, and the request type
     * and sub-type below it. The booking picker is disabled until a new sector is picked.
     */
    private void resetSectors() {
        tvEducationAgencyDesc.setText("");
        tvEducationAgencyDesc.setVisibility(View.GONE);
        setSpinnerSelectDrawable(mSectorSpinner, false);
        setSpinnerSelectDrawable(spinRequestType, true);
        setSpinnerSelectDrawable(spinBookAppointment, true);
        spinBookAppointment.setTag(null);
        spinBookAppointment.setEnabled(false);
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
     * Validation runs first. A logged-out user is sent to registration through the host activity,
     * which must be a NewRequestActivity. Otherwise a reopened request is re-initiated and a new
     * one is initiated.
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
     * Attaches every lookup observer to the view's lifecycle, so the callbacks stop when the view
     * is destroyed. Each observer rebuilds its list from a response whose code equals S2000, adds
     * a placeholder where it builds one, and closes the waiting dialog whatever the outcome.
     */
    private void subscribeToUI() {

        this.mViewModel.departmentsType().observe(getViewLifecycleOwner(), result -> {
            if (result != null && result.getCode() != null && result.getCode().equals("S2000")) {
                // One extra slot holds the fixed placeholder label at index 0, so destination i is
                // shown at position i + 1.
                spinnerValues = new String[(result.getResult().size() + 1)];
                spinnerValues[0] = "إختر";
                for (int i = 0; i < result.getResult().size(); i++) {

                    destinationList.add(result.getResult().get(i));
                    spinnerValues[i + 1] = result.getResult().get(i).getName();
                }
                spinSwitchFrom.setAdapter(Utils.getMultiLineArrayAdapter(spinnerValues, getContext()));
                // Sector 1 preselects position 2 and every other sector position 3, and the
                // spinner and reset icon are then locked. For example, position 2 maps to
                // destinationList index 1 in the selection listener, and that entry's ID chooses
                // the layout.
                if (sectorId == 1) {
                    spinSwitchFrom.setSelection(2);
                    spinSwitchFrom.setEnabled(false);
                    mCuSpnImg.setEnabled(false);
                } else {
                    spinSwitchFrom.setSelection(3);
                    spinSwitchFrom.setEnabled(false);
                    mCuSpnImg.setEnabled(false);

                }

            }

            dismissWaitingDialog();

        });


        // Rebuilds departmentList and the shared department and sector picker list together. A
        // non-empty S2000 answer clears both first, so their indexes stay aligned with a single
        // placeholder offset.
        this.mViewModel.departmentMeetingList().observe(getViewLifecycleOwner(), result -> {
            KeyValueObject keyValueObject;
            if (result != null && result.getCode().equals("S2000") && result.getResult().size() > 0) {

                departmentList.clear();
                mEducationalDepartmentsList.clear();
                this.departmentList.addAll(result.getResult());
                for (int i = 0; i < this.departmentList.size(); i++) {
                    try {
                        // Reflection creates EducationDepartment instances, which keeps the
                        // EducationDepartment casts in the department handlers valid. The plain
                        // KeyValueObject fallback is used only when instantiation throws.
                        keyValueObject = (KeyValueObject) EducationDepartment.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                        keyValueObject = new KeyValueObject();
                        e.printStackTrace();
                    }
                    keyValueObject.setName(departmentList.get(i).getName());
                    keyValueObject.setId(departmentList.get(i).getId());
                    mEducationalDepartmentsList.add(keyValueObject);
                }
                KeyValueObject selectValue = new KeyValueObject();
                selectValue.setId(-1);
                selectValue.setName(getResources().getString(R.string.select_dept_hint));
                mEducationalDepartmentsList.add(0, selectValue);

            }
            // With a single department available, select it right away
            if (mEducationalDepartmentsList != null && mEducationalDepartmentsList.size() == 2) {
                // Marks the sector picker as filled and fills selectedSector and
                // selectedDepartmentsResult from the single real entry, as a manual pick would.
                setSpinnerDeleteDrawable(mSectorSpinner);
                if (mEducationalDepartmentsList != null || mEducationalDepartmentsList.size() != 0) {
                    selectedSector = mEducationalDepartmentsList.get(1);
                    mSectorSpinner.setText(selectedSector.getName());
                    if (departmentList != null && departmentList.size() > 0) {
                        selectedDepartmentsResult = departmentList.get(0);
                    }
                    if (!isReturnedRequest) {
                        spinBookAppointment.setEnabled(true);
                    }
                }
                showWaitingDialog();
                // Loads request types for the chosen entry, just as a manual sector pick does.
                mViewModel.setMeetingRequestTypeParentListParams(String.valueOf(selectedSector.getId()));
            }

            dismissWaitingDialog();
        });


        // Fills mSectorsList for the sector matching done by reopened requests. It also replaces
        // departmentList, so whichever observer fires last decides what the selectedItem - 1
        // lookups in the sector handlers read.
        this.mViewModel.sectors().observe(getViewLifecycleOwner(), result -> {
            KeyValueObject keyValueObject;
            if (result != null && result.getCode().equals("S2000") && result.getResult().size() > 0) {
                departmentList.clear();
                mSectorsList.clear();
                departmentList.addAll(result.getResult());
                for (int i = 0; i < departmentList.size(); i++) {
                    try {
                        keyValueObject = (KeyValueObject) EducationDepartment.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                        keyValueObject = new KeyValueObject();
                        e.printStackTrace();
                    }
                    keyValueObject.setName(departmentList.get(i).getName());
                    keyValueObject.setId(departmentList.get(i).getId());
                    mSectorsList.add(keyValueObject);
                }
                KeyValueObject selectValue = new KeyValueObject();
                selectValue.setId(-1);
                selectValue.setName(getResources().getString(R.string.nr_select_sector));
                mSectorsList.add(0, selectValue);
            }
            dismissWaitingDialog();
        });


        // The request-type list is cleared on every emission, so a failed or empty answer leaves
        // the type picker with nothing to open.
        this.mViewModel.meetingServiceTypeList().observe(getViewLifecycleOwner(), result -> {
            mRequestTypeList.clear();
            KeyValueObject keyValueObject;
            if (result != null && result.getCode().equals("S2000") && result.getResult().size() > 0) {
                for (int i = 0; i < result.getResult().size(); i++) {
                    try {
                        keyValueObject = (KeyValueObject) RequestType.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                        keyValueObject = new KeyValueObject();
                        e.printStackTrace();
                    }
                    keyValueObject.setName(result.getResult().get(i).getName());
                    keyValueObject.setId(result.getResult().get(i).getId());
                    mRequestTypeList.add(keyValueObject);
                }
                KeyValueObject selectValue = new KeyValueObject();
                selectValue.setId(-1);
                selectValue.setName(getResources().getString(R.string.nr_request_type));
                mRequestTypeList.add(0, selectValue);


                // Exactly one real type (placeholder plus one entry) is selected automatically.
                // Its description is fetched and its child types are requested, as a manual pick
                // would do.
                if (mRequestTypeList != null && mRequestTypeList.size() == 2) {

                    selectedRequestType = (RequestType) mRequestTypeList.get(1);
                    spinRequestType.setText(mRequestTypeList.get(1).getName());
                    setSpinnerDeleteDrawable(spinRequestType);
                    GetTawasulRequestTypeDescription("" + selectedRequestType.getId());
                    mSpinRequestSubType.setVisibility(View.GONE);
                    mConsultationSubTypeTitle.setVisibility(View.GONE);
                    mRequestSubTypeList.clear();
                    mViewModel.setMeetingRequestTypeChildListParams(String.valueOf(selectedRequestType.getId()));
                }
            }
            dismissWaitingDialog();
        });


        // Rebuilds the sub-type list for the chosen type. A list holding only the placeholder
        // means the type has no sub-types, so the can-submit check runs right away with the type
        // ID in place of a sub-type ID.
        this.mViewModel.meetingServiceTypeDetailList().observe(getViewLifecycleOwner(), result -> {
            if (result != null && result.getCode().equals("S2000")) {
                KeyValueObject keyValueObject;
                mRequestSubTypeList.clear();
                if (result.getResult() != null) {
                    for (int i = 0; i < result.getResult().size(); i++) {
                        try {
                            keyValueObject = (KeyValueObject) RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            keyValueObject = new KeyValueObject();
                        }
                        keyValueObject.setName(result.getResult().get(i).getName());
                        keyValueObject.setId(result.getResult().get(i).getId());
                        mRequestSubTypeList.add(keyValueObject);
                    }
                    KeyValueObject selectValue = new KeyValueObject();
                    selectValue.setId(-1);
                    selectValue.setName(getResources().getString(R.string.select_req_type_sub_hint));
                    mRequestSubTypeList.add(0, selectValue);

                    // For example, an answer with no sub-types leaves the list at size 1 and hides
                    // the picker, while an answer with two sub-types leaves size 3 and shows the
                    // picker, which isValid then requires.
                    if (mRequestSubTypeList != null && mRequestSubTypeList.size() < 2) {
                        CanSubmitNewTawasulRequest("" + selectedRequestType.getId(), "" + communicationType.getCommunicationTypeId(), "" + selectedRequestType.getId());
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

        // Fills the requester titles. The placeholder is added only when at least one title
        // arrives, so an empty answer leaves the list empty and the title picker opens nothing.
        this.mViewModel.applicantList().observe(getViewLifecycleOwner(), result -> {
            KeyValueObject keyValueObject;
            if (result != null && result.getCode() != null && result.getCode().equals("S2000")) {
                mRequesterTitlesList.clear();
                if (result.getResult().size() > 0) {
                    for (int i = 0; i < result.getResult().size(); i++) {
                        try {
                            keyValueObject = KeyValueObject.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            keyValueObject = new KeyValueObject();
                        }
                        keyValueObject.setName(result.getResult().get(i).getName());
                        keyValueObject.setId(result.getResult().get(i).getId());
                        mRequesterTitlesList.add(keyValueObject);
                    }
                    try {
                        keyValueObject = KeyValueObject.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                        keyValueObject = new KeyValueObject();
                    }
                    keyValueObject.setId(-1);
                    keyValueObject.setName(getResources().getString(R.string.select_requester_title));
                    mRequesterTitlesList.add(0, keyValueObject);
                }

            }
            dismissWaitingDialog();
        });

        // Rebuilds the supervision offices with SupervisionOffice instances so the cast in the
        // office handlers holds, then adds the placeholder at index 0.
        this.mViewModel.centerOfSupervisionList().observe(getViewLifecycleOwner(), result -> {
            if (result != null && result.getCode().equals("S2000") && result.getResult().size() > 0) {
                mSupervisionOfficeList.clear();
                KeyValueObject keyValueObject;
                for (int i = 0; i < result.getResult().size(); i++) {
                    try {
                        keyValueObject = (KeyValueObject) SupervisionOffice.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                        keyValueObject = new KeyValueObject();
                    }
                    keyValueObject.setName(result.getResult().get(i).getName());
                    keyValueObject.setId(result.getResult().get(i).getId());
                    mSupervisionOfficeList.add(keyValueObject);
                }
                try {
                    keyValueObject = SupervisionOffice.class.newInstance();
                } catch (IllegalAccessException | java.lang.InstantiationException e) {
                    keyValueObject = new KeyValueObject();
                }
                keyValueObject.setId(-1);
                keyValueObject.setName(getResources().getString(R.string.nr_supervision_office));
                mSupervisionOfficeList.add(0, keyValueObject);
                if (mSupervisionOfficeList == null || mSupervisionOfficeList.size() == 0 || (mSupervisionOfficeList.size() == 1 && (mSupervisionOfficeList.get(0)).getId() == -1)) {
                    spinSupervisionOffice.setEnabled(false);
                    setSpinnerSelectDrawable(spinSupervisionOffice, true);
                } else if (mSupervisionOfficeList != null && mSupervisionOfficeList.size() > 0) {
                    setSpinnerSelectDrawable(spinSupervisionOffice, false);
                }
            }
            dismissWaitingDialog();

        });

    }

    /**
     * Waits one second before copying the form into mDataObject and sending it as a resubmission.
     * The reply is parsed as JSON. When it has a result object and its code does not match E5000,
     * the result text is shown, and the activity finishes with a refresh if the result object
     * reports no error.
     */
    private void reInitiateTawasulRequest() {
        showWaitingDialog();
        // The Handler created here posts to the current thread's looper, the main thread, so the
        // later view reads happen on the UI thread.
        new Handler().postDelayed(() -> {
            fillDataObjectEntity();
            new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                public void onSuccess(ResponseObject response) {
                    String result = response.getResult();
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject responseJSON = new JSONObject(result);
                            ResponseMessage responseMsg = new ResponseMessage();
                            responseMsg.fromJSON(responseJSON);
                            // String.matches tests the whole code against E5000 as a pattern; any
                            // other code with a result object takes this branch.
                            if (responseMsg.getResultObject() != null && !responseMsg.getCode().matches("E5000")) {
                                if (TextUtils.isEmpty(responseMsg.getResultObject().getResult())) {
                                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), responseMsg.getResultObject().getResult(), Toast.LENGTH_SHORT).show();
                                }
                                if (!responseMsg.getResultObject().isHasError()) {
                                    finishFragmentAndRefresh();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException ex) {
                            Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }
                }

                public void unAuthorized(RequestObject object) {
                }

                public void onRequestFinished(String status) {
                    dismissWaitingDialog();
                }

                public void onProgressUpdated(int progress) {
                }

                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                }

                public void onFailed(ResponseObject response) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }
            }).ReInitiateNewTawasulRequest(mDataObject);
        }, 1000);
    }

    /**
     * Submits a new request after one second. If the first parsed value reads as true, only the
     * message is shown and the form stays open. Otherwise the activity finishes, first opening the
     * ticket screen with the third value when a slot was kept, or showing the message at long
     * duration when none was kept.
     */
    private void initiateTawasulRequest() {

        showWaitingDialog();
        new Handler().postDelayed(() -> {
            fillDataObjectEntity();
            new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                public void onSuccess(ResponseObject response) {
                    String[] result = TawasulRequestServiceManager.parseInitiateEduTawasulRequest(response);
                    if (result != null) {
                        boolean result0 = Boolean.parseBoolean(result[0]);
                        String message = result[1];
                        if (result0) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        } else {
                            // The booking tag decides the outcome: a kept slot leads to the ticket
                            // screen with the returned ticket ID.
                            if (spinBookAppointment.getTag() != null) {
                                Intent intent = new Intent(TawasulApp.getAppContext(), AppointmentTicketActivity.class);
                                intent.putExtra("TicketId", result[2]);
                                startActivity(intent);
                                finishFragment();
                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                finishFragment();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }

                }

                public void unAuthorized(RequestObject object) {
                }

                public void onRequestFinished(String status) {
                    dismissWaitingDialog();
                }

                public void onProgressUpdated(int progress) {
                }

                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                    // Unlike the other failure callbacks, a lost connection also closes the host
                    // activity.
                    finishFragment();

                }

                public void onFailed(ResponseObject response) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }
            }).InitiateNewTawasulRequest(mDataObject);
        }, 1000);
    }

    /**
     * For a COMPLAINT with exactly one real request type, that type is selected and the picker is
     * locked, with its clear-on-tap handler removed.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private void fillEducationLookups() {
        if (mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.COMPLAINT) {
            if (mRequestTypeList != null && mRequestTypeList.size() == 2) {
                selectedRequestType = (RequestType) mRequestTypeList.get(1);
                spinRequestType.setText(selectedRequestType.getName());
                spinRequestType.setEnabled(false);
                spinRequestType.setOnTouchListener(null);
            }
        }
    }

    /**
     * Loads the supervision offices of the current department. The centerOfSupervisionList
     * observer closes the dialog opened here.
     */
    private void updateDependantSpinners() {
        showWaitingDialog();
        mViewModel.setCenterOfSupervisionListParams(String.valueOf(educationDepartmentId));
    }

    /**
     * Checks the form in display order and stops at the first failure; each check first sets the
     * validator message it shows. Reopened requests pass once the requester title checks succeed.
     * New requests also check the destination, the department or sector path, type and sub-type,
     * subject, body and the terms checkbox.
     */
    public boolean isValid() {
        mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_requester_title_err));
        if (!mValidator.validateEditText(
                mRequesterTitleSpinner, ValidationType.NOT_EMPTY,
                R.string.select_requester_title_err, true, false)) {
            return false;
        } else {
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.other_requester_value_err));
            // The free-text requester value is required only for title ID 0 on a new request. When
            // present, it is stored in mDataObject right away.
            if (mSelectedRequester != null && mSelectedRequester.getId() == 0L && !isReturnedRequest) {
                if (!mValidator.validateEditText(mOtherRequesterValue, ValidationType.NOT_EMPTY, R.string.other_requester_value_err, true, false)) {
                    return false;
                } else {
                    mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
                }
            }
        }

        if (isReturnedRequest) {
            return true;
        } else {
            if (mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.SUGGESTION
                    || mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.NOTICE) {
                // The destination spinner is checked with an application-context validator
                // instance, separate from the field mValidator.
                ValidatorFactory mValidator = ValidatorFactory.getInstance(TawasulApp.getAppContext());
                boolean switchField = mValidator.validateSpinner(spinSwitchFrom);
                if (!switchField) {
                    Toast.makeText(getContext(), R.string.ver_nr_spn_edu, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            if (commGeType != CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
                // The department is required for the department and supervision-office layouts,
                // and the office is required only in the supervision-office layout.
                if (mSwitchType == SwitchType.EducationAdministration || mSwitchType == SwitchType.SupervisionOffices) {
                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_edu));
                    if (!mValidator.validateEditText(spinEducationalDepartments, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_edu, true, false)) {
                        return false;
                    }

                    if (mSwitchType == SwitchType.SupervisionOffices) {
                        mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_supervision));
                        if (!mValidator.validateEditText(spinSupervisionOffice, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_supervision, true, false)) {
                            return false;
                        }
                    }

                    if (selectedSupervisionOffice == null && mDataObject.getCommunicationType().getSelectedCTGeEducation() != CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
                        selectedSupervisionOffice = new SupervisionOffice();
                        selectedSupervisionOffice.setId(0);
                    }
                } else if (mSwitchType == SwitchType.GeneralEducationAgency) {
                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.nr_select_general_education_agency));
                    if (!mValidator.validateEditText(mSectorSpinner, ValidationType.NOT_EMPTY, R.string.nr_select_general_education_agency, true, false)) {
                        return false;
                    }

                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_residency));
                    if (!mValidator.validateEditText(edtResidency, ValidationType.NOT_EMPTY, R.string.ver_report_empty_residency, true, false)) {
                        return false;
                    }
                }
                mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_req_type));
                if (!mValidator.validateEditText(spinRequestType, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_req_type, true, false)) {
                    return false;
                }
                // The sub-type is required only while its picker is visible, that is, when the
                // chosen type has sub-types.
                if (mSpinRequestSubType.getVisibility() == View.VISIBLE) {
                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.validation_sub_consultation_type));
                    if (!mValidator.validateEditText(mSpinRequestSubType, ValidationType.NOT_EMPTY, R.string.validation_sub_consultation_type, true, false)) {
                        return false;
                    }
                }
                if (mSwitchType == SwitchType.SupervisionOffices) {
                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_supervision));
                    if (!mValidator.validateEditText(spinSupervisionOffice, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_supervision, true, false)) {
                        return false;
                    }
                }

            }
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_body_empty));
            if (!mValidator.validateEditText(edtRequestSubject, ValidationType.NOT_EMPTY, R.string.ver_nr_et_body_empty, true, false)) {
                return false;
            }
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_req_text));
            // The body is required for every type except the minister interview, which hides the
            // body field.
            if (commGeType != CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER &&
                    !mValidator.validateEditText(edtRequestBody, ValidationType.NOT_EMPTY, R.string.ver_nr_et_req_text, true, false)) {
                return false;
            }
            if (mDataObject.getCommunicationType().getSelectedCTGeEducation() != CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER
                    && mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
                mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_req_residance_place));
                if (!mValidator.validateEditText(mSpinnerResidencePlace, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_req_residance_place, true, false)) {
                    return false;
                }
            }
            // Consent is checked last, so all field errors are reported before the terms toast.
            if (!chkAgreeWithTerms.isChecked()) {
                Toast.makeText(getActivity().getApplicationContext(), (CharSequence) getString(R.string.ver_nr_agree_wtih_terms), Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
    }

    /**
     * Copies the current form into mDataObject just before sending. It runs after isValid and
     * relies on the selections it checked; mSelectedRequester in particular must be non-null.
     * Attachments are gathered per type, and the fixed escalation, personal and visit-ticket flags
     * are set.
     */
    private void fillDataObjectEntity() {
        mDataObject.setSwitchType(mSwitchType);
        mDataObject.setRequestTitle(edtRequestSubject.getText().toString().trim());
        mDataObject.setRequestBody(edtRequestBody.getText().toString().trim());
        mDataObject.setDefaultPlace(edtResidency.getText().toString().trim());
        mDataObject.setEducationDepartment(selectedEducationalDepartments);
        // The department layout sends an office with ID 0 when none was picked.
        if (selectedSupervisionOffice == null && mSwitchType == SwitchType.EducationAdministration) {
            selectedSupervisionOffice = new SupervisionOffice();
            selectedSupervisionOffice.setId(0);
        }
        mDataObject.setSupervisionOffice(selectedSupervisionOffice);
        if (selectedSector != null) {
            mDataObject.setTawasulDepartment(selectedSector);
        }
        // The ticket level follows the layout: 1 for department, 2 for supervision office, 0
        // otherwise.
        mDataObject.setTicketLevelId(getTicketLevel());
        mDataObject.setCommunicationRequestType(selectedRequestType);
        mDataObject.setRequestSubType(selectedRequestSubType);
        if (mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
            int i;
            ArrayList<DocumentFile> attachments = new ArrayList<>();
            if (mAttachmentIdLayout != null) {
                // For a reopened minister request, every file returned by the server is marked for
                // deletion and handed to the layout as deleted. The layout's upload files are then
                // typed: deleted ones become Unknown and the rest NationalId.
                if (isReturnedRequest) {
                    if (!(mReturnedRequestObject == null || mReturnedRequestObject.getAttachments() == null)) {
                        for (i = 0; i < mReturnedRequestObject.getAttachments().size(); i++) {
                            mReturnedRequestObject.getAttachments().get(i).setDeleteFlag(true);
                        }
                        mAttachmentIdLayout.setDeletedFiles(mReturnedRequestObject.getAttachments());
                    }
                    for (DocumentFile df : mAttachmentIdLayout.getServerUploadFiles()) {
                        if (df.isDeleted()) {
                            df.setAttachmentType(DocumentFile.AttachmentType.Unknown);
                        } else {
                            df.setAttachmentType(DocumentFile.AttachmentType.NationalId);
                        }
                    }
                    attachments.addAll(mAttachmentIdLayout.getServerUploadFiles());
                } else {
                    for (DocumentFile df2 : mAttachmentIdLayout.getDocumentFiles()) {
                        df2.setAttachmentType(DocumentFile.AttachmentType.NationalId);
                    }
                    attachments.addAll(mAttachmentIdLayout.getDocumentFiles());
                }
            }
            // Files from the image and other blocks are typed ImageSpeech and Other, so the server
            // can tell the three minister attachment groups apart.
            if (mAttachmentImageLayout != null) {
                for (DocumentFile df22 : mAttachmentImageLayout.getDocumentFiles()) {
                    df22.setAttachmentType(DocumentFile.AttachmentType.ImageSpeech);
                }
                attachments.addAll(mAttachmentImageLayout.getDocumentFiles());
            }
            if (mAttachmentOtherLayout != null) {
                for (DocumentFile df222 : mAttachmentOtherLayout.getDocumentFiles()) {
                    df222.setAttachmentType(DocumentFile.AttachmentType.Other);
                }
                attachments.addAll(mAttachmentOtherLayout.getDocumentFiles());
            }
            mDataObject.setAttachments(attachments);
            // Needs a chosen residence: mSelectedResidencePlace must be set, or getId is called on
            // null.
            mDataObject.setResidencePlace(String.valueOf(mSelectedResidencePlace.getId()));
        } else if (isReturnedRequest) {
            mDataObject.setAttachments(mAttachmentLayout.getServerUploadFiles());
        } else {
            mDataObject.setAttachments(mAttachmentLayout.getDocumentFiles());
        }
        mDataObject.setPersonal(true);
        mRaiseFlag = "0";
        mDataObject.setEscalated("0");
        if (mSelectedRequester.getId() == 0L) {
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        }
        mDataObject.setRequesterTitle(mSelectedRequester);
        mDataObject.setIsVisitTicket("1");
        // Sends the booking tag as text; with no slot kept, the null tag becomes the text null.
        mDataObject.setVisitDetailsSerialId(spinBookAppointment.getTag() + "");
    }

    /**
     * Maps the layout to a ticket level string. For example, SupervisionOffices gives 1 + 1 = 2,
     * sent as "2"; types without a case keep 0.
     */
    private String getTicketLevel() {
        int level = 0;
        switch (mSwitchType) {
            case EducationAdministration:
                level = 0 + 1;
                break;
            case SupervisionOffices:
                level = 1 + 1;
                break;
        }
        return String.valueOf(level);
    }

    /**
     * Ends the whole host activity, not only this fragment.
     */
    protected void finishFragment() {
        requireActivity().finish();
    }

    /**
     * Creates the attachment layouts before the reopened-request fill, because
     * fillReturnedRequestViews writes into them. The minister interview gets three typed
     * attachment blocks; other types get one general block.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (commGeType == CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
            mAttachmentIdLayout = new AttachmentsLayout(getActivity(), list -> {

            });
            View v = mRootView.findViewById(R.id.id_attachment);
            mAttachmentIdLayout.initLayout(v, ATTACHMENT_ID_REQUEST_CODE);
            mAttachmentIdLayout.setAttachmentLabel(getString(R.string.attachment_id));

            mAttachmentImageLayout = new AttachmentsLayout(getActivity(), list -> {

            });
            v = mRootView.findViewById(R.id.image_attachment);
            v.setVisibility(View.VISIBLE);
            mAttachmentImageLayout.initLayout(v, ATTACHMENT_IMAGE_REQUEST_CODE);
            mAttachmentImageLayout.setAttachmentLabel(getString(R.string.attachment_image));

            mAttachmentOtherLayout = new AttachmentsLayout(getActivity(), list -> {

            });
            v = mRootView.findViewById(R.id.other_attachment);
            v.setVisibility(View.VISIBLE);
            mAttachmentOtherLayout.initLayout(v, ATTACHMENT_OTHER_REQUEST_CODE);
            mAttachmentOtherLayout.setAttachmentLabel(getString(R.string.attachment_other));
        } else {
            mAttachmentLayout = new AttachmentsLayout(getActivity(), list -> {

            });
            mAttachmentLayout.initLayout();
        }
        // The lookups and the reopened-request load run only after the attachment layouts exist.
        // initReturnedRequestViews then sets what can still be edited.
        fillEducationLookups();
        initReturnedRequestDataService();
        initReturnedRequestViews();
        if (commGeType == CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
            if (mSector == null) {
                mSector = CommunicationSectorType.EDUCATION;
            }
            // Requester titles are loaded only for new requests, and the applicantList observer
            // closes the dialog opened here.
            if (!isReturnedRequest) {
                showWaitingDialog();
                mViewModel.setApplicantListParams(String.valueOf(UserSettings.userType));
            }
        } else if (!isReturnedRequest) {
            showWaitingDialog();
            mViewModel.setApplicantListParams(String.valueOf(UserSettings.userType));
        }
    }

    // Lets a long EditText scroll inside its scrolling parent once it exceeds the given line count
    private void applyScrollToEditText(EditText editText, int linesCount) {
        // Final copies let the anonymous watcher read the view and the line limit.
        final EditText edittext = editText;
        final int i = linesCount;
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit. Beyond the limit, a touch asks the scrolling
                // parent not to intercept until the finger lifts; at or under the limit, the
                // handler is removed and the parent scrolls normally.
                if (edittext.getLineCount() > i) {
                    edittext.setOnTouchListener((v, event) -> {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // The masked action equal to 1 is MotionEvent.ACTION_UP, which returns
                        // interception to the parent once the gesture ends.
                        if ((event.getAction() & 255) == 1) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        // Returning false lets the EditText still handle the touch for cursor and
                        // scrolling.
                        return false;
                    });
                } else {
                    edittext.setOnTouchListener(null);
                }
            }
        });
    }

    /**
     * New requests and editable reopened requests defer to the base behaviour. A read-only
     * reopened request closes the activity at once and reports the event as handled.
     */
    public boolean onBackPressed() {
        if (!isReturnedRequest || isEditAllowed) {
            return super.onBackPressed();
        }
        finishFragment();
        return true;
    }

    /**
     * Clears the department and sector chains, then applies the layout of the given type. Only
     * EducationAdministration and GeneralEducationAgency change mSwitchType here; other types keep
     * the current value.
     */
    private void switchView(SwitchType type) {
        resetEducationDepartment();
        resetSectors();
        switch (type) {
            case EducationAdministration:
                mSwitchType = SwitchType.EducationAdministration;
                showSectorWidgets(false);
                break;
            case GeneralEducationAgency:
                mSwitchType = SwitchType.GeneralEducationAgency;
                showSectorWidgets(true);
                break;
        }
        resetViews();
    }

    /**
     * Empties the department and office texts only when their lists hold entries.
     */
    private void resetViews() {
        if (!mEducationalDepartmentsList.isEmpty()) {
            spinEducationalDepartments.setText("");
        }
        if (!mSupervisionOfficeList.isEmpty()) {
            spinSupervisionOffice.setText("");
        }
    }

    /**
     * The argument is used only when editing is allowed; otherwise both requester views are
     * disabled regardless of it.
     */
    private void setEnableRequesterTitleViews(boolean enabled) {
        if (isEditAllowed) {
            mRequesterTitleSpinner.setEnabled(enabled);
            mOtherRequesterValue.setEnabled(enabled);
            return;
        }
        mRequesterTitleSpinner.setEnabled(false);
        mOtherRequesterValue.setEnabled(false);
    }

    /**
     * Confirms a booked slot with the server before showing it. Reopened requests skip the check.
     * A logged-out user sees the slot text at once without a check; an occupied slot is cleared
     * and its tag dropped.
     */
    private void isVisitAvailable(String visitSerial, String departmentVisitSerial) {
        if (isReturnedRequest) {
            return;
        }
        if (!UserSettings.Companion.getInstance().isLoggedIn()) {
            spinBookAppointment.setText(appointmentMessage);
            setSpinnerDeleteDrawable(spinBookAppointment);
            return;
        }
        showWaitingDialog();
        new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            public void onSuccess(ResponseObject response) {
                String[] result = TawasulRequestServiceManager.parseIsVisirAllowed(response);
                if (result != null) {
                    // A first value that does not parse as true means the slot is taken, so the
                    // picker is emptied and the kept serial removed.
                    if (!Boolean.parseBoolean(result[0])) {
                        Toast.makeText(getActivity(), R.string.appointment_occupied_message, Toast.LENGTH_SHORT).show();
                        setSpinnerSelectDrawable(spinBookAppointment, false);
                        spinBookAppointment.setTag(null);
                    } else {
                        spinBookAppointment.setText(appointmentMessage);
                        setSpinnerDeleteDrawable(spinBookAppointment);
                    }
                } else {
                    ResponseMessage responseMessage = ContactUsServiceManager.getMessage(response);
                    Toast.makeText(getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            public void onRequestFinished(String status) {
                dismissWaitingDialog();
            }

            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            }

            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
            }

            public void onProgressUpdated(int progress) {
            }

            public void unAuthorized(RequestObject requestObject) {
            }

            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }
        }).isDateAvilable(visitSerial, departmentVisitSerial);
    }

    /**
     * Same flow as isVisitAvailable against the visit-duration endpoint. The difference is that a
     * logged-out user gets no slot text here.
     */
    private void isVisitDuration(String visitSerial, String departmentVisitSerial) {
        if (isReturnedRequest) {
            return;
        }
        if (!UserSettings.Companion.getInstance().isLoggedIn()) {
            return;
        }
        showWaitingDialog();
        new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            public void onSuccess(ResponseObject response) {
                String[] result = TawasulRequestServiceManager.parseIsVisirAllowed(response);
                if (result != null) {
                    if (!Boolean.parseBoolean(result[0])) {
                        Toast.makeText(getActivity(), R.string.appointment_occupied_message, Toast.LENGTH_SHORT).show();
                        setSpinnerSelectDrawable(spinBookAppointment, false);
                        spinBookAppointment.setTag(null);
                    } else {
                        spinBookAppointment.setText(appointmentMessage);
                        setSpinnerDeleteDrawable(spinBookAppointment);
                    }
                } else {
                    ResponseMessage responseMessage = ContactUsServiceManager.getMessage(response);
                    Toast.makeText(getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            public void onRequestFinished(String status) {
                dismissWaitingDialog();
            }

            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            }

            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
            }

            public void onProgressUpdated(int progress) {
            }

            public void unAuthorized(RequestObject requestObject) {
            }

            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }
        }).isVisitDuration(visitSerial, departmentVisitSerial);
    }
}
