/*
 * Drives the education request form. The user picks a requester title, an optional classification,
 * then a destination type, a department or office, a request type and a sub type. They fill in
 * subject, body and residency, then submit. Each pick opens SpinnerSearchActivity with a request
 * code, and onActivityResult stores the chosen entity and asks LookUpsViewModel for the next list.
 * The observers in subscribeToUI refill the backing lists with a placeholder at index 0. Selection
 * state lives in fields shared by listeners, observers and fillDataObjectEntity, which copies it
 * into mDataObject before TawasulRequestServiceManager sends it. When a request id is passed in,
 * the form loads that request and resubmits it instead.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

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
import sa.gov.dalvorix.tawasul.databinding.FragmentEducationClassifiedRequestBinding;
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel;
import sa.gov.dalvorix.tawasul.model.CommunicationSectorType;
import sa.gov.dalvorix.tawasul.model.CommunicationType;
import sa.gov.dalvorix.tawasul.model.DataObject;
import sa.gov.dalvorix.tawasul.model.KeyValueObject;
import sa.gov.dalvorix.tawasul.model.RequestDetailsResponseObject;
import sa.gov.dalvorix.tawasul.model.RequestType;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.model.SupervisionOffice;
import sa.gov.dalvorix.tawasul.model.SwitchType;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.model.getcenterofsupervisionlist.GetCenterOfSupervisionListResult;
import sa.gov.dalvorix.tawasul.model.lookmodels.beneficiaryTitle.BeneficiaryItem;
import sa.gov.dalvorix.tawasul.model.lookmodels.requesttype.ParentRequestTypeEntity;
import sa.gov.dalvorix.tawasul.model.lookmodels.requesttype.RequestTypeChildResponse;
import sa.gov.dalvorix.tawasul.model.lookmodels.requesttype.RequestTypeParentResponse;
import sa.gov.dalvorix.tawasul.model.lookmodels.tawasuldepartment.TawasulDeptEntity;
import sa.gov.dalvorix.tawasul.model.lookmodels.typeclassification.TypeClassificationEntity;
import sa.gov.dalvorix.tawasul.model.lookmodels.typeforbeneficiary.TypeForBeneficiaryEntity;
import sa.gov.dalvorix.tawasul.servicelayer.ContactUsServiceManager;
import sa.gov.dalvorix.tawasul.servicelayer.TawasulRequestServiceManager;
import sa.gov.dalvorix.tawasul.ui.AbstractFragment;
import sa.gov.dalvorix.tawasul.ui.SpinnerSearchActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentsLayout;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * Acts as its own Validator: isValid checks the form in screen order, and beginInitiate runs it
 * before either submission path.
 */
public class EducationRequestClassifiedFragment extends AbstractFragment implements Validator {

    /**
     * Request payload built up across the screen. onCreate seeds the sector and communication
     * type, and fillDataObjectEntity overwrites the remaining fields right before each send.
     */
    private final DataObject mDataObject = new DataObject();
    CommunicationType communicationType;
    /**
     * Once their observers fill them, the lookup lists below keep a placeholder entry at index 0.
     * An index returned by the picker therefore lines up with the list, and index 0 means nothing
     * real was chosen.
     */
    private final ArrayList<KeyValueObject> mSupervisionOfficeList = new ArrayList<>();
    private final ArrayList<ParentRequestTypeEntity> mRequestTypeList = new ArrayList<>();
    private final ArrayList<KeyValueObject> mRequestSubTypeList = new ArrayList<>();
    private int sectorId;
    private String mRequestID;
    private FragmentEducationClassifiedRequestBinding binding;
    /**
     * eduTypeId of the destination picked in spinnerSwitchType, 0 until one is chosen. Later steps
     * branch on it: 3 shows the supervision office field, 9 and 13 send the department code as the
     * first lookup argument, 1 and 6 choose the service type parameter set, and 2, 10 and 12 allow
     * the recipient department line.
     */
    private int desId = 0;
    /**
     * Code of the chosen department, or the stored region code of a returned request; -1 until one
     * is set. updateDependantSpinners sends it when fetching supervision offices.
     */
    private int educationDepartmentId = -1;
    /**
     * Sector parameter for the service type query. It is derived from desId by Utils when a
     * destination is chosen and starts as "0".
     */
    private String mRequestTypeSectorId = "0";
    private int mSelectedComplainId;
    /**
     * True when a request id arrived in the arguments. The form then loads that request, hides the
     * destination picker, validates only the reply or uploads, and resubmits instead of creating.
     */
    private boolean isReturnedRequest = false;
    private boolean isEditAllowed;
    /**
     * Escalation flag sent with the request. For a returned request it starts as the server's
     * stored value.
     */
    private String mRaiseFlag;
    private LookUpsViewModel mViewModel;
    /**
     * Cached details of the returned request. Once set, initReturnedRequestDataService fills the
     * views from it without another call.
     */
    private RequestDetailsResponseObject mReturnedRequestObject = null;
    private SwitchType mSwitchType = SwitchType.NONE;
    private ArrayList<KeyValueObject> mSectorsList = new ArrayList<>();
    private String[] spinnerValues;
    /**
     * Destination types backing spinnerSwitchType. A placeholder sits at position 0, so a spinner
     * position can index this list directly.
     */
    private ArrayList<TypeForBeneficiaryEntity> mDestination;
    private AttachmentsLayout mAttachmentLayout;
    private ValidatorFactory mValidator;
    private CommunicationSectorType mSector;
    private CommunicationType.CommunicationTypeGeEducation commGeType;
    private KeyValueObject selectedSector;
    private ParentRequestTypeEntity selectedRequestType;
    private RequestType selectedRequestSubType;
    private SupervisionOffice selectedSupervisionOffice;
    /**
     * Set in onCreate: 1 for a complaint, 0 for every other communication type.
     */
    int MainTypeId = 0;
    /**
     * Requester titles as the picker shows them. The order matches beneficiaryItemList but a
     * placeholder is prepended, so picker index i maps to beneficiaryItemList index i - 1.
     */
    private final ArrayList<KeyValueObject> mBeneficiaryItemArray = new ArrayList<>();
    private List<BeneficiaryItem> beneficiaryItemList;
    private BeneficiaryItem mSelectedBeneficiaryItem = null;
    private final ArrayList<TypeClassificationEntity> mTypeClassificationList = new ArrayList<>();
    private final ArrayList<TawasulDeptEntity> mTawasulDeptList = new ArrayList<>();
    private TawasulDeptEntity selectedTawasulDept = null;
    private TypeClassificationEntity mSelectedTypeClassification = null;
    /**
     * Picker title for the department list. showFieldsBasedOnSwitchIdSelection switches it between
     * department, university and attaché wording to match the label above the field.
     */
    private int DeptHint = R.string.select_dept_hint;
    /**
     * One click handler shared by the picker fields; the request code passed for each view is the
     * case onActivityResult handles for it. Entity lists are turned into display strings through
     * each item's toString. They keep the same order and placeholder, so the returned index still
     * addresses the entity list.
     */
    private final View.OnClickListener OnSpinnerTextClickListener = view -> {
        switch (view.getId()) {

            case R.id.spinner_educational_departments:
                List<String> itemsNames1 = mTawasulDeptList.stream()
                        .map(item -> Objects.toString(item, null))
                        .collect(Collectors.toList());
                openLookupScreenSelector(new ArrayList<>(itemsNames1), 1, DeptHint);
                break;

            case R.id.spinner_supervsion_office:
                openLookupScreen(mSupervisionOfficeList, 3, R.string.select_supervison_hint);
                break;

            case R.id.spinner_sector:
                openLookupScreen(mSectorsList, 6, R.string.nr_select_sector);
                break;

            case R.id.spinner_request_type:
                List<String> itemsNames2 = mRequestTypeList.stream()
                        .map(item -> Objects.toString(item, null))
                        .collect(Collectors.toList());
                openLookupScreenSelector(new ArrayList<>(itemsNames2), 4, R.string.select_req_type_hint);
                break;

            case R.id.spinner_request_sub_type:
                openLookupScreen(mRequestSubTypeList, 9, R.string.sub_service_type);
                break;
            case R.id.spinner_requester:
                openLookupScreen(mBeneficiaryItemArray, 22, R.string.select_requester_title);
                break;
            case R.id.spinner_classification:
                List<String> itemsNames = mTypeClassificationList.stream()
                        .map(item -> Objects.toString(item, null))
                        .collect(Collectors.toList());
                openLookupScreenSelector(new ArrayList<>(itemsNames), 1010101, R.string.select_requester_classification);
                break;
            default:
                break;
        }
    };

    @Override
    public void onCreate(Bundle mSavedState) {
        super.onCreate(mSavedState);
        mDestination = new ArrayList<>();
        beneficiaryItemList = new ArrayList<>();
        if (getArguments() != null) {
            Bundle mBundle = getArguments();
            CommunicationSectorType sectorType = (CommunicationSectorType) mBundle.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type");
            sectorId = sectorType.getSectorId();
            mDataObject.setRequestSection(sectorType);
            commGeType = (CommunicationType.CommunicationTypeGeEducation) mBundle.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type");
            if (commGeType == CommunicationType.CommunicationTypeGeEducation.COMPLAINT) {
                MainTypeId = 1;
            } else {
                MainTypeId = 0;
            }
            communicationType = new CommunicationType();
            communicationType.setCommunicationTypeId(commGeType.getID());
            communicationType.setSelectedCTGeEducation(commGeType);
            mDataObject.setCommunicationType(communicationType);
            mRequestID = mBundle.getString("sa.gov.dalvorix.tawasul.ui.newrequest_request_id");
            // A non-empty request id switches the screen into returned-request mode. The edit
            // permission is read only in that case and otherwise stays false.
            if (!TextUtils.isEmpty(mRequestID)) {
                isEditAllowed = mBundle.getBoolean("sa.gov.dalvorix.tawasul.ui.newrequest_request_edit_allwoed");
                isReturnedRequest = true;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater mInflator, ViewGroup mParantView, Bundle mSavedState) {
        binding = FragmentEducationClassifiedRequestBinding.inflate(mInflator, mParantView, false);
        View root = binding.getRoot();
        mValidator = ValidatorFactory.getInstance(getContext());
        findViews(root);
        initViews();
        initListeners();
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        subscribeToUI();
        return root;
    }

    /**
     * Asks the server whether a new request may be submitted for the given sub type, communication
     * type and request type. It only informs the user: a false first value shows a refusal toast,
     * a null parse shows the server's message, and nothing here blocks submitting. For returned
     * requests or a logged-out user it returns before showing the waiting dialog.
     */
    private void CanSubmitNewTawasulRequest(String SubtypeId, String CommunicationtypeId, String RequestTypeId) {
        if (isReturnedRequest) {
            return;
        }

        if (!UserSettings.Companion.getInstance().isLoggedIn()) {
            return;
        }
        showWaitingDialog();
        new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject mResponse) {
                String[] data = TawasulRequestServiceManager.parseCanSubmitNewTawasoulRequest(mResponse);
                if (data != null) {
                    // Boolean.valueOf is true only for "true" in any letter case. Any other first
                    // value, null included, therefore shows the refusal toast.
                    if (!Boolean.valueOf(data[0])) {
                        Toast.makeText(getActivity(), R.string.nr_can_not_submit_message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ResponseMessage message = ContactUsServiceManager.getMessage(mResponse);
                    Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onRequestFinished(String msg) {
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
            public void onProgressUpdated(int progress) {
            }

            @Override
            public void onFailed(ResponseObject e) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                dismissWaitingDialog();

            }

            @Override
            public void unAuthorized(RequestObject requestObj) {

            }
        }).CanSubmitNewTawasoulRequest(SubtypeId, CommunicationtypeId, RequestTypeId);
    }

    /**
     * Loads the description shown under the request type. The first parsed value is either the
     * literal "true", which clears the label, or the description itself. For example "true" gives
     * an empty label, while "Fees apply" is shown as is. A null parse, failures and connection
     * errors also clear the label. The sector sent is always the education sector id.
     */
    private void GetTawasulRequestTypeDescription(String RequestTypeId) {
        if (isReturnedRequest) {
            return;
        }
        showWaitingDialog();
        new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject mResponse) {
                String[] data = TawasulRequestServiceManager.parseRequestTypeDescription(mResponse);
                if (data != null) {
                    if (Boolean.parseBoolean(data[0])) {
                        binding.tvRequestTypeMoreInformation.setText("");
                    } else {
                        binding.tvRequestTypeMoreInformation.setText(data[0]);
                    }
                } else {
                    binding.tvRequestTypeMoreInformation.setText("");
                }
            }

            @Override
            public void onRequestFinished(String msg) {
                dismissWaitingDialog();
            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                binding.tvRequestTypeMoreInformation.setText("");
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                binding.tvRequestTypeMoreInformation.setText("");
            }

            @Override
            public void onProgressUpdated(int progress) {
            }

            @Override
            public void onFailed(ResponseObject e) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                binding.tvRequestTypeMoreInformation.setText("");
            }

            @Override
            public void unAuthorized(RequestObject requestObj) {

            }
        }).getRequestTypeDescription(RequestTypeId, "" + CommunicationSectorType.EDUCATION.getSectorId());
    }

    /**
     * Same flow as GetTawasulRequestTypeDescription, but it writes into the sub-type description
     * label, so the type and sub-type texts can show at the same time.
     */
    private void GetTawasoulRequestSubTypeDescription(String RequestSubTypeId) {
        if (isReturnedRequest) {
            return;
        }
        showWaitingDialog();
        new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject mResponse) {
                String[] data = TawasulRequestServiceManager.parseRequestTypeDescription(mResponse);
                if (data != null) {
                    if (Boolean.parseBoolean(data[0])) {
                        binding.tvRequestTypeMoreInformationSub.setText("");
                    } else {
                        binding.tvRequestTypeMoreInformationSub.setText(data[0]);
                    }
                } else {
                    binding.tvRequestTypeMoreInformationSub.setText("");
                }
            }

            @Override
            public void onRequestFinished(String msg) {
                dismissWaitingDialog();
            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                binding.tvRequestTypeMoreInformationSub.setText("");
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                binding.tvRequestTypeMoreInformationSub.setText("");
            }

            @Override
            public void onProgressUpdated(int progress) {
            }

            @Override
            public void onFailed(ResponseObject e) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                binding.tvRequestTypeMoreInformationSub.setText("");
            }

            @Override
            public void unAuthorized(RequestObject requestObj) {

            }
        }).getRequestTypeDescription(RequestSubTypeId, "" + CommunicationSectorType.EDUCATION.getSectorId());
    }

    /**
     * Only wires the terms link. It opens TermsActivity and adds the extra Complain_TAG with value
     * 1 only for complaints.
     */
    private void findViews(View mParantView) {
        TextView mTxTerms = mParantView.findViewById(R.id.txtTermsText);
        mTxTerms.setOnClickListener(view -> {
            Intent mIntentTerms = new Intent(getContext(), TermsActivity.class);
            if (commGeType == CommunicationType.CommunicationTypeGeEducation.COMPLAINT) {
                mIntentTerms.putExtra("Complain_TAG", 1);
            }
            startActivity(mIntentTerms);
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        binding.spinnerEducationalDepartments.setOnClickListener(OnSpinnerTextClickListener);
        binding.spinnerSupervsionOffice.setOnClickListener(OnSpinnerTextClickListener);
        binding.spinnerRequestType.setOnClickListener(OnSpinnerTextClickListener);
        binding.spinnerRequestSubType.setOnClickListener(OnSpinnerTextClickListener);
        binding.spinnerRequester.setOnClickListener(OnSpinnerTextClickListener);
        binding.spinnerClassification.setOnClickListener(OnSpinnerTextClickListener);
        if (!isReturnedRequest) {
            binding.lytMainControls.setVisibility(View.GONE);
            binding.lytSwitchFrom.setVisibility(View.VISIBLE);
            binding.switchTvFrom.setVisibility(View.VISIBLE);

        } else {
            binding.lytMainControls.setVisibility(View.VISIBLE);
            binding.lytSwitchFrom.setVisibility(View.GONE);
            binding.switchTvFrom.setVisibility(View.GONE);
        }

        applyScrollToEditText(binding.edtRequestBody);
        applyScrollToEditText(binding.edtRequestSubject);

        // for DeSelect request Classification
        binding.spinnerClassification.setOnTouchListener((mView, mEvent) -> {
            // An empty field has nothing to clear, so the touch goes on to the click listener and
            // the picker opens.
            if (TextUtils.isEmpty(binding.spinnerClassification.getText())) {
                return false;
            }

            if (mEvent.getAction() == MotionEvent.ACTION_UP) {
                final int DRAWABLE_RIGHT = 0;
                int x = (binding.spinnerClassification.getLeft() + binding.spinnerClassification.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) + 50;
                if (mEvent.getRawX() <= x) {
                    setSpinnerSelectDrawable(binding.spinnerClassification, false);
                    return true;
                }
            }
            return false;
        });

        // Runs whenever the destination changes, including the setSelection(0) from the reset
        // icon. Position 0 is the placeholder and leads to hiding the main controls. Any other
        // position takes the eduTypeId at the same index of mDestination, derives the sector
        // parameter from it, and lets showFieldsBasedOnSwitchIdSelection load the matching list.
        binding.spinnerSwitchType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A new destination may no longer show the department field, so its old error is
                // removed first.
                mValidator.clearError(binding.spinnerEducationalDepartments);
                if (position == 0) {
                    binding.cuSpnIcon.setImageResource(R.drawable.ic_spinner_arrow);
                    showFieldsBasedOnSwitchIdSelection(position);
                } else {
                    binding.cuSpnIcon.setImageResource(R.drawable.ic_spinner_btn_reset);
                    desId = mDestination.get(position).getEduTypeId();
                    mRequestTypeSectorId = Utils.getSectorIdParameterBasedOnSelectedDept(desId);
                    showFieldsBasedOnSwitchIdSelection(mDestination.get(position).getEduTypeId());

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Returns the destination picker to its placeholder. If the selection actually changes,
        // onItemSelected runs again with position 0.
        binding.cuSpnIcon.setOnClickListener(v ->
        {
            binding.cuSpnIcon.setImageResource(R.drawable.ic_spinner_arrow);
            binding.spinnerSwitchType.setSelection(0);
        });
        // for DeSelect Educational Department
        binding.spinnerEducationalDepartments.setOnTouchListener((mView, mEvent) -> {
            if (TextUtils.isEmpty(binding.spinnerEducationalDepartments.getText())) {
                return false;
            }
            if (mEvent.getAction() == MotionEvent.ACTION_UP) {
                final int DRAWABLE_RIGHT = 0;
                int x = (binding.spinnerEducationalDepartments.getLeft() + binding.spinnerEducationalDepartments.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) + 50;
                if (mEvent.getRawX() <= x) {
                    resetEducationDepartment();
                    return true;
                }
            }
            return false;
        });

        // for DeSelect Supervision Office
        binding.spinnerSupervsionOffice.setOnTouchListener((mView, mEvent) -> {
            if (TextUtils.isEmpty(binding.spinnerSupervsionOffice.getText())) {
                return false;
            }

            if (mEvent.getAction() == MotionEvent.ACTION_UP) {
                final int DRAWABLE_RIGHT = 0;
                int x = (binding.spinnerSupervsionOffice.getLeft() + binding.spinnerSupervsionOffice.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) + 50;
                if (mEvent.getRawX() <= x) {
                    setSpinnerSelectDrawable(binding.spinnerSupervsionOffice, false);
                    return true;
                }
            }
            return false;
        });

        // for DeSelect request Type
        binding.spinnerRequestType.setOnTouchListener((mView, mEvent) -> {
            if (TextUtils.isEmpty(binding.spinnerRequestType.getText())) {
                return false;
            }

            if (mEvent.getAction() == MotionEvent.ACTION_UP) {
                final int DRAWABLE_RIGHT = 0;
                int x = (binding.spinnerRequestType.getLeft() + binding.spinnerRequestType.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) + 50;
                if (mEvent.getRawX() <= x) {
                    setSpinnerSelectDrawable(binding.spinnerRequestType, false);
                    binding.tvRequestTypeMoreInformation.setText("");
                    binding.tvRequestTypeMoreInformationSub.setText("");
                    binding.spinnerRequestSubType.setVisibility(View.GONE);
                    binding.tvSubRequestTypeLbl.setVisibility(View.GONE);
                    return true;
                }
            }
            return false;
        });

        // for DeSelect request sub Type
        binding.spinnerRequestSubType.setOnTouchListener((mView, mEvent) -> {
            if (TextUtils.isEmpty(binding.spinnerRequestSubType.getText())) {
                return false;
            }

            if (mEvent.getAction() == MotionEvent.ACTION_UP) {
                final int rightDrawable = 0;

                int threshold = (binding.spinnerRequestSubType.getLeft() + binding.spinnerRequestSubType
                        .getCompoundDrawables()[rightDrawable].getBounds().width()) + 50;
                if (mEvent.getRawX() <= threshold) {
                    setSpinnerSelectDrawable(binding.spinnerRequestSubType, false);
                    return true;
                }
            }
            return false;
        });

        // Clearing the requester title undoes everything that depends on it: the classification
        // here, then department, office, request type and the destination picker's adapter through
        // clearFieldsByLevel(1). The user then starts again from the requester.
        binding.spinnerRequester.setOnTouchListener((mView, mEvent) -> {
            if (TextUtils.isEmpty(binding.spinnerRequester.getText())) {
                return false;
            }

            if (mEvent.getAction() == MotionEvent.ACTION_UP) {
                final int DRAWABLE_RIGHT = 0;
                int x = (binding.spinnerRequester.getLeft() + binding.spinnerRequester.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) + 50;

                if (mEvent.getRawX() <= x) {

                    setSpinnerSelectDrawable(binding.spinnerRequester, false);
                    setSpinnerSelectDrawable(binding.spinnerClassification, false);
                    mSelectedBeneficiaryItem = null;
                    mSelectedTypeClassification = null;
                    binding.spinnerClassification.setVisibility(View.GONE);
                    binding.tvClassification.setVisibility(View.GONE);
                    clearFieldsByLevel(1);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Switches the form to the layout for a destination eduTypeId and requests its first lookup.
     * switchView first resets department and request type state using the previous mSwitchType;
     * the cases then set the new one. 1 sets EducationAdministration, 2, 10 and 12 set
     * GeneralEducationAgency with no department field, and 3 sets SupervisionOffices with the
     * office field. 9 sets Universities and 13 sets CulturalAttache, relabelling the department
     * field. 0 only hides the controls.
     */
    private void showFieldsBasedOnSwitchIdSelection(int mSpinnerSelectedValue) {
        showSectorWidgets(mSwitchType == SwitchType.GeneralEducationAgency);
        switchView(mSwitchType);
        int requesterTitleId;
        switch (mSpinnerSelectedValue) {
            case 0:
                binding.lytMainControls.setVisibility(View.GONE);
                break;
            case 1:
                // Every non-zero case reads mSelectedBeneficiaryItem, so a requester title must
                // already be chosen; the destination list is itself only loaded after that pick.
                // The classification id is sent as 0 when none is chosen.
                showWaitingDialog();

                if (mSelectedTypeClassification != null) {
                    requesterTitleId = mSelectedTypeClassification.getRequestTypeClassificationId();

                } else {
                    requesterTitleId = 0;
                }
                mViewModel.getTawasulDepartments(desId, mSelectedBeneficiaryItem.getRequesterTitleCode(), commGeType.getID(), requesterTitleId);
                mSwitchType = SwitchType.EducationAdministration;
                binding.spinnerSupervsionOffice.setVisibility(View.GONE);
                binding.tvSupervsionOfficeLbl.setVisibility(View.GONE);
                binding.lytMainControls.setVisibility(View.VISIBLE);
                binding.tvEducationalDepartmentsLbl.setVisibility(View.VISIBLE);
                binding.spinnerEducationalDepartments.setVisibility(View.VISIBLE);
                binding.tvSupervsionOfficeLbl.setVisibility(View.GONE);
                binding.spinnerSupervsionOffice.setVisibility(View.GONE);
                binding.tvEducationalDepartmentsLbl.setText(R.string.educational_department);
                DeptHint = R.string.select_dept_hint;
                binding.spinnerEducationalDepartments.setHint(R.string.select_dept_hint);
                break;
            case 2:
            case 10:
            case 12:
                showWaitingDialog();
                if (mSelectedTypeClassification != null) {
                    requesterTitleId = mSelectedTypeClassification.getRequestTypeClassificationId();

                } else {
                    requesterTitleId = 0;
                }
                // No department is picked on this path, so the department argument is 0 and the
                // sector string is "0". The recipient department comes later from the chosen
                // request type.
                mViewModel.getParentRequestType(0, desId, "0", mSelectedBeneficiaryItem.getRequesterTitleCode(), commGeType.getID(), requesterTitleId);
                mSwitchType = SwitchType.GeneralEducationAgency;
                binding.spinnerSupervsionOffice.setVisibility(View.GONE);
                binding.tvSupervsionOfficeLbl.setVisibility(View.GONE);
                binding.lytMainControls.setVisibility(View.VISIBLE);
                binding.tvEducationalDepartmentsLbl.setVisibility(View.GONE);
                binding.spinnerEducationalDepartments.setVisibility(View.GONE);
                binding.tvSupervsionOfficeLbl.setVisibility(View.GONE);
                binding.spinnerSupervsionOffice.setVisibility(View.GONE);
                break;

            case 3: // the supervisionOffice
                showWaitingDialog();
                if (mSelectedTypeClassification != null) {
                    requesterTitleId = mSelectedTypeClassification.getRequestTypeClassificationId();

                } else {
                    requesterTitleId = 0;
                }
                // The department list is loaded first; the office list follows only after a
                // department is picked in case 1 of onActivityResult.
                mViewModel.getTawasulDepartments(desId, mSelectedBeneficiaryItem.getRequesterTitleCode(), commGeType.getID(), requesterTitleId);
                mSwitchType = SwitchType.SupervisionOffices;
                binding.spinnerSupervsionOffice.setVisibility(View.VISIBLE);
                binding.tvSupervsionOfficeLbl.setVisibility(View.VISIBLE);
                binding.lytMainControls.setVisibility(View.VISIBLE);
                binding.tvEducationalDepartmentsLbl.setVisibility(View.VISIBLE);
                binding.spinnerEducationalDepartments.setVisibility(View.VISIBLE);
                binding.tvEducationalDepartmentsLbl.setText(R.string.educational_department);
                DeptHint = R.string.select_dept_hint;
                binding.spinnerEducationalDepartments.setHint(R.string.select_dept_hint);
                break;
            case 9://جامعة

                showWaitingDialog();
                mSwitchType = SwitchType.Universities;
                binding.spinnerSupervsionOffice.setVisibility(View.GONE);
                binding.tvSupervsionOfficeLbl.setVisibility(View.GONE);
                binding.tvEducationalDepartmentsLbl.setText(R.string.university);
                DeptHint = R.string.nr_choose_universities;
                binding.spinnerEducationalDepartments.setHint(R.string.nr_choose_universities);
                binding.lytMainControls.setVisibility(View.VISIBLE);
                binding.tvEducationalDepartmentsLbl.setVisibility(View.VISIBLE);
                binding.spinnerEducationalDepartments.setVisibility(View.VISIBLE);
                if (mSelectedTypeClassification != null) {
                    requesterTitleId = mSelectedTypeClassification.getRequestTypeClassificationId();
                } else {
                    requesterTitleId = 0;
                }
                mViewModel.getTawasulDepartments(desId, mSelectedBeneficiaryItem.getRequesterTitleCode(), commGeType.getID(), requesterTitleId);
                break;
            case 13: // الملحقة الثقافية

                showWaitingDialog();
                mSwitchType=SwitchType.CulturalAttache;
                binding.spinnerSupervsionOffice.setVisibility(View.GONE);
                binding.tvSupervsionOfficeLbl.setVisibility(View.GONE);
                binding.tvEducationalDepartmentsLbl.setText(R.string.nr_attache);
                DeptHint = R.string.nr_select_attache;
                binding.spinnerEducationalDepartments.setHint(R.string.nr_select_attache);
                binding.lytMainControls.setVisibility(View.VISIBLE);
                binding.tvEducationalDepartmentsLbl.setVisibility(View.VISIBLE);
                binding.spinnerEducationalDepartments.setVisibility(View.VISIBLE);
                if (mSelectedTypeClassification != null) {
                    requesterTitleId = mSelectedTypeClassification.getRequestTypeClassificationId();
                } else {
                    requesterTitleId = 0;
                }
                mViewModel.getTawasulDepartments(desId, mSelectedBeneficiaryItem.getRequesterTitleCode(), commGeType.getID(), requesterTitleId);
                break;

        }
    }

    /**
     * Hides the department and office rows when true and shows them when false. The switch cases
     * then adjust single rows for the chosen destination.
     */
    private void showSectorWidgets(boolean isHigherEdu) {
        binding.tvEducationalDepartmentsLbl.setVisibility(isHigherEdu ? View.GONE : View.VISIBLE);
        binding.spinnerEducationalDepartments.setVisibility(isHigherEdu ? View.GONE : View.VISIBLE);
        binding.tvSupervsionOfficeLbl.setVisibility(isHigherEdu ? View.GONE : View.VISIBLE);
        binding.spinnerSupervsionOffice.setVisibility(isHigherEdu ? View.GONE : View.VISIBLE);
    }

    /**
     * Locks the form for a returned request. With edit rights, setViewsEnabled locks the fields
     * and the terms are pre-accepted. The incomplete-reply field is shown, since isValid then
     * checks only that reply or new uploads. Without edit rights the submit button, terms and
     * attachment warning are hidden and the attachment layout is set to read-only.
     */
    private void initReturnedRequestViews() {
        if (isReturnedRequest) {
            if (isEditAllowed) {
                setViewsEnabled();
                binding.nrApproveTermsCheckbox.setChecked(true);
                binding.tvIncompleteReply.setVisibility(View.VISIBLE);
                binding.edtIncompleteReply.setVisibility(View.VISIBLE);
            } else {
                setViewsEnabled();
                binding.nrBtnSubmit.setVisibility(View.GONE);
                binding.termsLyt.setVisibility(View.GONE);
                binding.nrTvAttachmentWariningMessage.setVisibility(View.GONE);

                if (mAttachmentLayout != null) {
                    mAttachmentLayout.setEditModeEnabled(false);
                }
            }
        }
    }

    /**
     * Fetches the returned request's details once and then fills the views; an already cached
     * object is used directly. A response that cannot be parsed closes the activity, since the
     * form then has nothing to show.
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
                public void onSuccess(ResponseObject mResponse) {
                    mReturnedRequestObject = TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(mResponse);
                    if (mReturnedRequestObject == null) {
                        finishFragment();
                        return;
                    }
                    fillReturnedRequestViews();
                }

                @Override
                public void onRequestFinished(String msg) {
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
                public void onProgressUpdated(int progress) {
                }

                @Override
                public void onFailed(ResponseObject e) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();

                }

                @Override
                public void unAuthorized(RequestObject requestObj) {

                }
            }).GetRequestDetailsByRequestID(mRequestID);
        }
    }

    /**
     * Copies the stored request into both the views and mDataObject, so a resubmission carries the
     * original values. The requester title is rebuilt from the stored code and name and then
     * locked. A stored sector type of 1 maps to EDUCATION and any other value maps to
     * HIGHER_EDUCATION.
     */
    private void fillReturnedRequestViews() {
        binding.switchTvFrom.setVisibility(View.GONE);
        binding.spinnerSwitchType.setVisibility(View.GONE);
        binding.lytSwitchFrom.setVisibility(View.GONE);
        binding.edtResidency.setText(mReturnedRequestObject.getDefaultPlace());
        if (isReturnedRequest) {
            mSelectedBeneficiaryItem = new BeneficiaryItem();
            mSelectedBeneficiaryItem.setRequesterTitleCode(mReturnedRequestObject.getRequesterTitleCode());
            mSelectedBeneficiaryItem.setRequesterTitleName(mReturnedRequestObject.getRequesterTitleName());
            mDataObject.setSelectedBeneficiary(new KeyValueObject(mSelectedBeneficiaryItem.getRequesterTitleName(), mSelectedBeneficiaryItem.getRequesterTitleCode()));
            binding.spinnerRequester.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, getContext().getTheme()), null, null, null);
            binding.spinnerRequester.setHintTextColor(ContextCompat.getColor(getContext(), R.color.gray_lite_color));
            binding.spinnerRequester.setText(mSelectedBeneficiaryItem.getRequesterTitleName());
            setEnableRequesterTitleViews();

            mSector = mReturnedRequestObject.getSectorType() == 1 ? CommunicationSectorType.EDUCATION : CommunicationSectorType.HIGHER_EDUCATION;
            mRaiseFlag = mReturnedRequestObject.getEscalated();
            mDataObject.setEscalated(mReturnedRequestObject.getEscalated());
            educationDepartmentId = mReturnedRequestObject.getRegionCode();
            mDataObject.setSwitchType(SwitchType.EducationAdministration);
            mSwitchType = SwitchType.EducationAdministration;
            // Notices and suggestions with region code 1 take the general agency path. The stored
            // department code becomes the selected sector: the matching entry of mSectorsList is
            // reused when indexOf finds one through KeyValueObject equality, otherwise a new entry
            // named after the stored department is kept.
            if ((commGeType == CommunicationType.CommunicationTypeGeEducation.NOTICE ||
                    commGeType == CommunicationType.CommunicationTypeGeEducation.SUGGESTION) &&
                    educationDepartmentId == 1) {
                mDataObject.setSwitchType(SwitchType.GeneralEducationAgency);
                switchView(mDataObject.getSwitchType());

                selectedSector = new KeyValueObject();
                selectedSector.setId(mReturnedRequestObject.getDeptCode());
                int mSelectedIndex = mSectorsList.indexOf(selectedSector);
                if (mSelectedIndex < 0) {
                    selectedSector.setName(mReturnedRequestObject.getDeptName());
                } else {
                    selectedSector = mSectorsList.get(mSelectedIndex);
                }
                mDataObject.setGESector(selectedSector);

                selectedRequestType = new ParentRequestTypeEntity();
                selectedRequestType.setRequestTypeId(mReturnedRequestObject.getRequestTypeID());
                selectedRequestType.setRequestTypeDesc(mReturnedRequestObject.getRequestType());
                GetTawasulRequestTypeDescription("" + selectedRequestType.getRequestTypeId());
            } else {
                // All other requests restore the department from the stored region code and name
                // and show it with the reset icon.
                selectedTawasulDept = new TawasulDeptEntity();
                selectedTawasulDept.setDeptCode(educationDepartmentId);
                selectedTawasulDept.setDeptName(mReturnedRequestObject.getRegionName());
                mDataObject.setTawasulDeptEntity(selectedTawasulDept);
                binding.spinnerEducationalDepartments.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, getContext().getTheme()), null, null, null);
                binding.spinnerEducationalDepartments.setText(selectedTawasulDept.getDeptName());
                if (mSwitchType == SwitchType.SupervisionOffices && educationDepartmentId != 1) {
                    selectedSupervisionOffice = new SupervisionOffice();
                    selectedSupervisionOffice.setId(mReturnedRequestObject.getCenterCode());
                    selectedSupervisionOffice.setName(mReturnedRequestObject.getCenterName());
                    mDataObject.setSupervisionOffice(selectedSupervisionOffice);
                }
                selectedRequestType = new ParentRequestTypeEntity();
                selectedRequestType.setRequestTypeId(mReturnedRequestObject.getRequestTypeID());
                selectedRequestType.setRequestTypeDesc(mReturnedRequestObject.getRequestType());
                GetTawasulRequestTypeDescription("" + selectedRequestType.getRequestTypeDesc());
            }


            mDataObject.setParentRequestTypeEntity(selectedRequestType);
            binding.spinnerRequestType.setText(selectedRequestType.getRequestTypeDesc());
            setSpinnerDeleteDrawable(binding.spinnerRequestType);

            binding.edtRequestSubject.setText(mReturnedRequestObject.getRequestSubject());
            mDataObject.setRequestTitle(mReturnedRequestObject.getRequestSubject());
            binding.edtRequestBody.setText(mReturnedRequestObject.getRequestMessage());
            mDataObject.setRequestBody(mReturnedRequestObject.getRequestMessage());
            mDataObject.setDefaultPlace(mReturnedRequestObject.getDefaultPlace());
            mDataObject.setRequestID(mReturnedRequestObject.getRequestID());
            mDataObject.setPersonal(true);
            if (commGeType == CommunicationType.CommunicationTypeGeEducation.COMPLAINT) {
                mRaiseFlag = mReturnedRequestObject.getEscalated();
                mDataObject.setEscalated(mReturnedRequestObject.getEscalated());
            }

            // The stored attachments are shown in the attachment layout. A read-only request with
            // no attachments also disables that layout.
            mDataObject.setAttachments(mReturnedRequestObject.getAttachments());
            mAttachmentLayout.setDocumentFiles(mDataObject.getAttachments());
            if (!isEditAllowed && mReturnedRequestObject.getAttachments() == null) {
                mAttachmentLayout.setEnabled(false);
            }
        }
    }

    /**
     * Makes the form read-only: pickers are disabled and subject, body and residency lose their
     * key listener. Only with edit rights is the requester picker re-enabled here.
     */
    private void setViewsEnabled() {
        binding.spinnerEducationalDepartments.setEnabled(false);
        binding.spinnerSupervsionOffice.setEnabled(false);
        binding.spinnerRequestType.setEnabled(false);
        binding.spinnerRequestSubType.setEnabled(false);
        setTextViewEnabled(binding.edtRequestSubject, false);
        setTextViewEnabled(binding.edtRequestBody, false);

        if (isEditAllowed) {
            binding.spinnerRequester.setEnabled(true);

        }

        setTextViewEnabled(binding.edtRequestSubject, false);
        setTextViewEnabled(binding.edtRequestBody, false);
        setTextViewEnabled(binding.edtResidency, false);

    }

    /**
     * Toggles editing while keeping the view enabled. Disabling stores the current KeyListener in
     * the view's tag, removes it and greys the text. Enabling restores a stored KeyListener and
     * turns the text black. Disabling an already disabled view stores null, after which enabling
     * restores nothing.
     */
    private void setTextViewEnabled(TextView mTextView, boolean mEnabled) {
        if (mEnabled) {
            mTextView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            if (mTextView.getTag() instanceof KeyListener) {
                mTextView.setKeyListener((KeyListener) mTextView.getTag());
            }
        } else {
            mTextView.setTag(mTextView.getKeyListener());
            mTextView.setKeyListener(null);
            mTextView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
        }
    }

    private void initListeners() {
        // Submit goes through beginInitiate, which validates, checks login and then chooses create
        // or resubmit.
        binding.nrBtnSubmit.setOnClickListener(mView -> beginInitiate());
    }

    /**
     * Opens the search picker with the names of a key-value list in order, so the index it returns
     * addresses the same list. A null or empty list opens nothing. It starts through the host
     * activity with the given request code, which onActivityResult matches.
     */
    private void openLookupScreen(ArrayList<KeyValueObject> mDestination, int mRequestCode, int mDiaglogTiltle) {

        if (mDestination == null || mDestination.size() == 0)
            return;
        Bundle mLookupExtra = new Bundle();
        ArrayList<String> mArrayList = new ArrayList<>();
        for (int i = 0; i < mDestination.size(); i++) {
            mArrayList.add(mDestination.get(i).getName());
        }

        mLookupExtra.putStringArrayList("TAG_LOOKUP_EXTRAS", mArrayList);
        mLookupExtra.putInt("TAG_TITLE_EXTRAS", mDiaglogTiltle);
        Intent mLookupIntent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
        mLookupIntent.putExtras(mLookupExtra);
        getActivity().startActivityForResult(mLookupIntent, mRequestCode);

    }

    /**
     * Same as openLookupScreen, for lists the caller has already turned into display strings.
     */
    private void openLookupScreenSelector(ArrayList<String> mDestination, int mRequestCode, int mDiaglogTiltle) {

        if (mDestination == null || mDestination.size() == 0)
            return;
        Bundle mLookupExtra = new Bundle();
        mLookupExtra.putStringArrayList("TAG_LOOKUP_EXTRAS", mDestination);
        mLookupExtra.putInt("TAG_TITLE_EXTRAS", mDiaglogTiltle);
        Intent mLookupIntent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
        mLookupIntent.putExtras(mLookupExtra);
        getActivity().startActivityForResult(mLookupIntent, mRequestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 44) {
            if (UserSettings.Companion.getInstance().isLoggedIn()) {
                initiateTawasulRequest();
            }
        } else {
            if (resultCode != Activity.RESULT_OK) return;
            Bundle mExtras = data.getExtras();
            mValidator.changeEmptyFiledErrorMessage("");
            switch (requestCode) {

                // Department picked; the office field and request type are reset first because
                // both depend on it. Universities (9) and cultural attachés (13) send the
                // department code as the first argument with sector "0"; other destinations send 0
                // and the code as the sector string. For offices (3) the office field is enabled
                // and its list fetched. educationDepartmentId must be set before that, since
                // updateDependantSpinners reads it. Index 0 resets the department.
                case 1:
                    if (mExtras != null) {
                        int selectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (selectedIndex != 0) {
                            binding.spinnerEducationalDepartments.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, getContext().getTheme()), null, null, null);
                            binding.spinnerSupervsionOffice.setHintTextColor(Color.BLACK);
                            binding.spinnerSupervsionOffice.setText("");
                            setSpinnerSelectDrawable(binding.spinnerRequestType, false);
                            selectedTawasulDept = mTawasulDeptList.get(selectedIndex);
                            binding.spinnerEducationalDepartments.setText(selectedTawasulDept.getDeptName());
                            showWaitingDialog();
                            educationDepartmentId = selectedTawasulDept.getDeptCode();
                            if ((desId == 13)||(desId==9)) {
                                mViewModel.getParentRequestType(selectedTawasulDept.getDeptCode(), desId, "0", mSelectedBeneficiaryItem.getRequesterTitleCode(), commGeType.getID(), mSelectedTypeClassification == null ? 0 : mSelectedTypeClassification.getRequestTypeClassificationId());
                            } else {
                                mViewModel.getParentRequestType(0, desId, String.valueOf(educationDepartmentId), mSelectedBeneficiaryItem.getRequesterTitleCode(), commGeType.getID(), mSelectedTypeClassification == null ? 0 : mSelectedTypeClassification.getRequestTypeClassificationId());
                            }
                            selectedSupervisionOffice = null;
                            if (desId == 3) {
                                binding.spinnerSupervsionOffice.setVisibility(View.VISIBLE);
                                binding.tvSupervsionOfficeLbl.setVisibility(View.VISIBLE);
                                binding.spinnerSupervsionOffice.setEnabled(true);
                                updateDependantSpinners();
                            }
                        } else {
                            resetEducationDepartment();
                        }
                    }
                    break;

                // Office picked. The cast expects a SupervisionOffice entry, which the office
                // observer creates. Index 0 clears the office.
                case 3:
                    if (mExtras != null) {
                        int selectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mSupervisionOfficeList != null && selectedIndex != 0) {
                            selectedSupervisionOffice = (SupervisionOffice) mSupervisionOfficeList.get(selectedIndex);
                            binding.spinnerSupervsionOffice.setText(selectedSupervisionOffice.getName());
                            setSpinnerDeleteDrawable(binding.spinnerSupervsionOffice);
                        } else {
                            selectedSupervisionOffice = null;
                            setSpinnerSelectDrawable(binding.spinnerSupervsionOffice, false);
                        }
                    }
                    break;

                // Sector picked. Both descriptions are cleared and the service type list is
                // requested. Destinations 1 and 6 send the ticket level and the chosen department
                // code, so selectedTawasulDept must be set. Other destinations send level "1" and
                // the sector id. The request type field is then emptied and enabled, or disabled
                // when index 0 came back.
                case 6:
                    if (mExtras != null) {
                        binding.tvRequestTypeMoreInformation.setText("");
                        binding.tvRequestTypeMoreInformationSub.setText("");
                        int mSelectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mSectorsList != null && mSelectedIndex != 0) {
                            selectedSector = mSectorsList.get(mSelectedIndex);
                            showWaitingDialog();
                            if (desId == 1 || desId == 6) {
                                mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commGeType.getID())
                                        , getTicketLevel(), String.valueOf(selectedTawasulDept.getDeptCode()), null);
                            } else {
                                mViewModel.setServiceTypeListParams(mRequestTypeSectorId, String.valueOf(commGeType.getID())
                                        , "1", null, String.valueOf(mSectorsList.get(mSelectedIndex).getId()));
                            }

                            binding.spinnerRequestType.setEnabled(true);
                            binding.spinnerRequestType.setHintTextColor(Color.BLACK);
                            binding.spinnerRequestType.setText("");
                        } else {
                            binding.spinnerRequestType.setEnabled(false);
                        }
                    }
                    break;

                // Request type picked. The recipient department line shows only for destinations
                // 2, 10 and 12 with a non-empty department name, and a summary, when present,
                // fills the description label. Old sub types are cleared. When the type reports
                // child types these are fetched and the sub-type field is shown; otherwise the
                // field is hidden and no sub type is kept. Index 0 clears type and sub type.
                case 4:
                    if (mExtras != null) {
                        binding.tvRequestTypeMoreInformation.setText("");
                        binding.tvRequestTypeMoreInformationSub.setText("");
                        int mSelectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mRequestTypeList != null && mSelectedIndex != 0) {
                            selectedRequestType = mRequestTypeList.get(mSelectedIndex);
                            binding.spinnerRequestType.setText(selectedRequestType.getRequestTypeDesc());
                            setSpinnerDeleteDrawable(binding.spinnerRequestType);
                            // HtmlCompat renders the label in one color and the value in another;
                            // the department name is inserted as is.
                            String AdminstrationDeptEntity = "<font color=#0da9a6>" + getString(R.string.recipient_dept) + ": </font> " + "<font color=#a7a7a7>" + selectedRequestType.getDeptName() + "</font>";

                            binding.tvRequestTypeMoreInformationDept.setText(HtmlCompat.fromHtml(AdminstrationDeptEntity, HtmlCompat.FROM_HTML_MODE_LEGACY));
                            if (selectedRequestType.getDeptName() != null && selectedRequestType.getDeptName().length() > 0 && (desId == 2 || desId == 10 || desId == 12)) {
                                binding.tvRequestTypeMoreInformationDept.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvRequestTypeMoreInformationDept.setVisibility(View.GONE);
                            }
                            if (selectedRequestType.getRequestTypeSummary() != null && selectedRequestType.getRequestTypeSummary().length() > 0) {

                                String descriptionRequestType = "<font color=#0da9a6>" + getString(R.string.request_type_summary) + ": </font> " + "<font color=#a7a7a7>" + selectedRequestType.getRequestTypeSummary() + "</font>";
                                binding.tvRequestTypeMoreInformation.setText(HtmlCompat.fromHtml(descriptionRequestType, HtmlCompat.FROM_HTML_MODE_LEGACY));

                            }
                            mRequestSubTypeList.clear();
                            if (selectedRequestType.getChildReqTypesCount() != null && selectedRequestType.getChildReqTypesCount() > 0) {
                                mViewModel.getRequestTypesChildList(String.valueOf(selectedRequestType.getRequestTypeId()));
                                binding.spinnerRequestSubType.setVisibility(View.VISIBLE);
                                binding.tvSubRequestTypeLbl.setVisibility(View.VISIBLE);

                            } else {
                                binding.spinnerRequestSubType.setVisibility(View.GONE);
                                binding.tvSubRequestTypeLbl.setVisibility(View.GONE);
                                selectedRequestSubType = null;
                            }
                        } else {
                            setSpinnerSelectDrawable(binding.spinnerRequestType, false);
                            binding.spinnerRequestSubType.setVisibility(View.GONE);
                            binding.tvSubRequestTypeLbl.setVisibility(View.GONE);
                            mRequestSubTypeList.clear();
                            selectedRequestSubType = null;
                        }
                    }
                    break;

                // Sub type picked. The entry is cast to RequestType as built by the child
                // observer, then the can-submit check and the sub-type description load run for
                // it.
                case 9:
                    if (mExtras != null) {
                        int mSelectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mRequestSubTypeList != null && mSelectedIndex != 0) {
                            selectedRequestSubType = (RequestType) mRequestSubTypeList.get(mSelectedIndex);
                            binding.spinnerRequestSubType.setText(selectedRequestSubType.getName());

                            CanSubmitNewTawasulRequest("" + selectedRequestSubType.getId(), "" + commGeType.getID(), "" + selectedRequestType.getRequestTypeId());

                            setSpinnerDeleteDrawable(binding.spinnerRequestSubType);
                            GetTawasoulRequestSubTypeDescription("" + selectedRequestSubType.getId());

                        } else {
                            setSpinnerSelectDrawable(binding.spinnerRequestSubType, false);
                        }

                    }
                    break;

                // Requester title picked. The picker list carries a placeholder that
                // beneficiaryItemList lacks, so index 3 selects beneficiaryItemList item 2. A
                // benefit type id of "2" also shows the classification field and fetches its list.
                // Destination types for the chosen title are loaded next. The recipient department
                // line is hidden even when index 0 came back.
                case 22:
                    if (mExtras != null) {
                        int mSelectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (beneficiaryItemList != null && mSelectedIndex != 0) {
                            mSelectedBeneficiaryItem = beneficiaryItemList.get(mSelectedIndex - 1);
                            binding.spinnerRequester.setText(mSelectedBeneficiaryItem.getRequesterTitleName());
                            setSpinnerDeleteDrawable(binding.spinnerRequester);
                            if (mSelectedBeneficiaryItem.getBenefTypeId().equals("2")) {
                                binding.spinnerClassification.setVisibility(View.VISIBLE);
                                binding.tvClassification.setVisibility(View.VISIBLE);
                                showWaitingDialog();
                                mViewModel.getRequestTypeClassification();
                            } else {
                                binding.spinnerClassification.setVisibility(View.GONE);
                                binding.tvClassification.setVisibility(View.GONE);
                            }

                            showWaitingDialog();
                            mViewModel.getEduTypeForBeneficiary(mSelectedBeneficiaryItem.getRequesterTitleCode().toString());

                        }
                        binding.tvRequestTypeMoreInformationDept.setVisibility(View.GONE);
                        binding.tvRequestTypeMoreInformationDept.setText("");
                    }
                    break;
                // Classification picked. Department, office and request type are cleared first,
                // because their lists were filtered by the old classification. When a destination
                // is already chosen, showFieldsBasedOnSwitchIdSelection runs again so those lists
                // load with the new classification id.
                case 1010101:
                    if (mExtras != null) {
                        int mSelectedIndex = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        clearFieldsByLevel(2);

                        if (mTypeClassificationList != null && mSelectedIndex != 0) {
                            mSelectedTypeClassification = mTypeClassificationList.get(mSelectedIndex);
                            binding.spinnerClassification.setText(mSelectedTypeClassification.getRequestTypeClassifyName());
                            setSpinnerDeleteDrawable(binding.spinnerClassification);
                            if (binding.spinnerSwitchType.getSelectedItemPosition() > 0) {
                                showFieldsBasedOnSwitchIdSelection(mDestination.get(binding.spinnerSwitchType.getSelectedItemPosition()).getEduTypeId());
                            }
                        }
                    }
                    break;

                // Attachment picker results go to the attachment layout, which keeps the chosen
                // files.
                case 293:
                    if (mAttachmentLayout != null) {
                        mAttachmentLayout.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }

        }
    }

    /**
     * Puts the reset icon at the left of a filled picker field. The tap-to-clear handlers measure
     * this icon's width.
     */
    private void setSpinnerDeleteDrawable(TextView mSpinner) {

        mSpinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_btn_reset, getContext().getTheme()), null, null, null);

    }

    /**
     * Returns a picker field to its empty state with the arrow icon, optionally greying the hint.
     * It changes only the view, never the selected-entity fields.
     */
    private void setSpinnerSelectDrawable(TextView mSpinner, boolean setHintGrey) {
        mSpinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_spinner_arrow, getContext().getTheme()), null, null, null);
        mSpinner.setText("");
        if (setHintGrey) {
            mSpinner.setHintTextColor(ContextCompat.getColor(getContext(), R.color.gray_lite_color));
        }
    }

    /**
     * Clears the department, the office list and choice, and the department line. For complaints
     * it also clears request type and sub type with their lists and descriptions, since those were
     * loaded for the department. Any exception in that block is caught and dropped, so the
     * department reset above it stays in effect.
     */
    private void resetEducationDepartment() {
        setSpinnerSelectDrawable(binding.spinnerEducationalDepartments, false);
        setSpinnerSelectDrawable(binding.spinnerSupervsionOffice, true);
        binding.tvRequestTypeMoreInformationDept.setVisibility(View.GONE);
        binding.tvRequestTypeMoreInformationDept.setText("");
        binding.spinnerSupervsionOffice.setText("");
        binding.spinnerSupervsionOffice.setHintTextColor(ContextCompat.getColor(getContext(), R.color.gray_lite_color));
        mSupervisionOfficeList.clear();
        selectedSupervisionOffice = null;
        try {
            if (mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationType.CommunicationTypeGeEducation.COMPLAINT) {
                setSpinnerSelectDrawable(binding.spinnerRequestType, true);
                binding.spinnerRequestType.setText("");
                binding.spinnerRequestType.setHintTextColor(ContextCompat.getColor(getContext(), R.color.gray_lite_color));
                mRequestTypeList.clear();
                selectedRequestType = null;
                binding.tvRequestTypeMoreInformation.setText("");
                binding.tvRequestTypeMoreInformationSub.setText("");
                mRequestTypeList.clear();
                mRequestSubTypeList.clear();
                selectedRequestSubType = null;
                binding.spinnerRequestSubType.setText("");
                binding.spinnerRequestSubType.setHintTextColor(ContextCompat.getColor(getContext(), R.color.gray_lite_color));
                binding.spinnerRequestSubType.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Clears request type and sub type, their lists and both descriptions, and hides the sub-type
     * field, whatever the communication type.
     */
    private void resetSectors() {
        setSpinnerSelectDrawable(binding.spinnerRequestType, true);
        binding.spinnerRequestType.setText("");
        binding.spinnerRequestType.setHintTextColor(ContextCompat.getColor(getContext(), R.color.gray_lite_color));
        mRequestTypeList.clear();
        selectedRequestType = null;
        binding.tvRequestTypeMoreInformation.setText("");
        binding.tvRequestTypeMoreInformationSub.setText("");
        mRequestTypeList.clear();
        mRequestSubTypeList.clear();
        selectedRequestSubType = null;
        binding.spinnerRequestSubType.setText("");
        binding.spinnerRequestSubType.setHintTextColor(ContextCompat.getColor(getContext(), R.color.gray_lite_color));
        binding.spinnerRequestSubType.setVisibility(View.GONE);
    }

    /**
     * Submission path: validate, then require login, then create or resubmit. When no user is
     * logged in, the host activity, which must be a NewRequestActivity for the cast, shows its
     * registration dialog instead.
     */
    private void beginInitiate() {
        if (!isValid()) {
            return;
        }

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
     * Attaches one observer per lookup stream. Each replaces its list and adds the placeholder at
     * index 0. All but the parent request type observer apply a response only when its code equals
     * "S2000". The parent request type, sub-type and office observers always dismiss the waiting
     * dialog. The requester observer never does, and the rest dismiss it only on the "S2000" path.
     */
    private void subscribeToUI() {
        mViewModel.getBeneficiaryTitle().observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.getCode().equals("S2000")) {
                beneficiaryItemList.clear();
                beneficiaryItemList.addAll(response.getResult());
                mBeneficiaryItemArray.clear();
                for (int l = 0; l < beneficiaryItemList.size(); l++) {
                    KeyValueObject mData = new KeyValueObject();
                    mData.setName(beneficiaryItemList.get(l).getRequesterTitleName());
                    mData.setId(beneficiaryItemList.get(l).getRequesterTitleCode());
                    mBeneficiaryItemArray.add(mData);
                }
                // Placeholder with id -1 at index 0. This offset is why case 22 subtracts one when
                // indexing beneficiaryItemList.
                KeyValueObject mData = new KeyValueObject();
                mData.setId(-1);
                mData.setName(getResources().getString(R.string.select_requester_title));
                mBeneficiaryItemArray.add(0, mData);

            }
        });

        mViewModel.getTypeClassificationResponse().observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.getCode().equals("S2000")) {
                mTypeClassificationList.clear();
                mTypeClassificationList.addAll(response.getResult());
                mTypeClassificationList.add(0, new TypeClassificationEntity(-1, getResources().getString(R.string.select_requester_classification), ""));
                dismissWaitingDialog();
            }
        });

        mViewModel.getTawasulDepartmentsResponse().observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.getCode().equals("S2000")) {
                mTawasulDeptList.clear();
                mTawasulDeptList.addAll(response.getResult());
                // The placeholder is added only to a non-empty list, so an empty result leaves a
                // list that openLookupScreenSelector refuses to open.
                if (mTawasulDeptList.size() > 0) {
                    mTawasulDeptList.add(0, new TawasulDeptEntity(-1, getResources().getString(R.string.select_switch), ""));
                }
                dismissWaitingDialog();
            }
        });
        mViewModel.getTypeForBeneficiaryResponse()
                .observe(getViewLifecycleOwner(), typeForBeneficiaryResponse -> {
                    if (typeForBeneficiaryResponse != null && typeForBeneficiaryResponse.getCode().equals("S2000")) {
                        mDestination.clear();
                        mDestination.addAll(typeForBeneficiaryResponse.getResult());
                        mDestination.add(0, new TypeForBeneficiaryEntity(-1, getResources().getString(R.string.select_switch)));
                        // spinnerValues holds a label row plus one name per result, so spinner
                        // position k + 1 shows result k. The adapter is replaced on each response.
                        spinnerValues = new String[typeForBeneficiaryResponse.getResult().size() + 1];
                        spinnerValues[0] = "إختر";
                        for (int k = 0; k < typeForBeneficiaryResponse.getResult().size(); k++) {
                            mDestination.add(typeForBeneficiaryResponse.getResult().get(k));
                            spinnerValues[k + 1] = typeForBeneficiaryResponse.getResult().get(k).getEduTypeName();
                        }
                        binding.spinnerSwitchType.setAdapter(Utils.getMultiLineArrayAdapter(spinnerValues, getContext()));
                        dismissWaitingDialog();
                    }

                });
        // Applied with no null or code check. The placeholder's constructor arguments give it the
        // request type label as its text.
        mViewModel.getRequestTypeParentResponse().observe(getViewLifecycleOwner(), (RequestTypeParentResponse response) -> {
            mRequestTypeList.clear();
            mRequestTypeList.addAll(response.getResult());
            mRequestTypeList.add(0, new ParentRequestTypeEntity(0, 0, "", getResources().getString(R.string.nr_request_type), "", -1, "", "", ""));
            dismissWaitingDialog();
        });
        // Sub types are built as RequestType instances by reflection so that case 9 can cast them.
        // A plain KeyValueObject is used if instantiation fails. A placeholder with id -1 goes
        // first.
        mViewModel.getRequestTypeChildResponse().observe(getViewLifecycleOwner(), (RequestTypeChildResponse mResponse) -> {
            if (mResponse == null || !mResponse.getCode().equals("S2000")) {
                dismissWaitingDialog();
                return;
            }
            mRequestSubTypeList.clear();
            if (mResponse.getResult().size() > 0) {
                mRequestSubTypeList.clear();
                for (int m = 0; m < mResponse.getResult().size(); m++) {
                    KeyValueObject mKey;
                    try {
                        mKey = RequestType.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                        mKey = new KeyValueObject();
                    }
                    mKey.setName(mResponse.getResult().get(m).getRequestTypeDesc());
                    mKey.setId(mResponse.getResult().get(m).getRequestTypeId());
                    mRequestSubTypeList.add(mKey);
                }
                KeyValueObject mKey = new KeyValueObject();
                mKey.setId(-1);
                mKey.setName(getResources().getString(R.string.select_req_type_sub_hint));
                mRequestSubTypeList.add(0, mKey);

                if (mRequestSubTypeList != null && mRequestSubTypeList.size() < 2) {
                    CanSubmitNewTawasulRequest("" + selectedRequestType.getRequestTypeId(), "" + commGeType.getID(), "" + selectedRequestType.getRequestTypeId());

                    GetTawasulRequestTypeDescription("" + selectedRequestType.getRequestTypeId());
                }
            }
            dismissWaitingDialog();
        });

        // Builds SupervisionOffice instances so that case 3 can cast them, with a placeholder of
        // id -1 at index 0. An empty or failed response leaves the previous list. The field is
        // disabled with a grey hint when only the placeholder would remain, otherwise it is shown
        // empty with the arrow icon.
        mViewModel.centerOfSupervisionList().observe(getViewLifecycleOwner(), (GetCenterOfSupervisionListResult result) -> {
            if (result != null && result.getCode().equals("S2000") && result.getResult().size() > 0) {
                mSupervisionOfficeList.clear();
                for (int i = 0; i < result.getResult().size(); i++) {
                    KeyValueObject mKeyValue;
                    try {
                        mKeyValue = SupervisionOffice.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                        mKeyValue = new KeyValueObject();
                    }
                    mKeyValue.setName(result.getResult().get(i).getName());
                    mKeyValue.setId(result.getResult().get(i).getId());
                    mSupervisionOfficeList.add(mKeyValue);
                }
                KeyValueObject mKeyValue;
                try {
                    mKeyValue = SupervisionOffice.class.newInstance();
                } catch (IllegalAccessException | java.lang.InstantiationException e) {
                    mKeyValue = new KeyValueObject();
                }
                mKeyValue.setId(-1);
                mKeyValue.setName(getResources().getString(R.string.nr_supervision_office));
                mSupervisionOfficeList.add(0, mKeyValue);
                if (mSupervisionOfficeList == null || mSupervisionOfficeList.size() == 0 || (mSupervisionOfficeList.size() == 1 && mSupervisionOfficeList.get(0).getId() == -1)) {
                    binding.spinnerSupervsionOffice.setEnabled(false);

                    setSpinnerSelectDrawable(binding.spinnerSupervsionOffice, true);
                } else {
                    if (mSupervisionOfficeList != null && mSupervisionOfficeList.size() > 0) {
                        setSpinnerSelectDrawable(binding.spinnerSupervsionOffice, false);
                    }
                }
            }
            dismissWaitingDialog();
        });
    }

    /**
     * Resubmits a returned request. The payload is built inside a task delayed by 1000 ms after
     * the waiting dialog shows. The server result is JSON read into ResponseMessage. When a result
     * object exists and the code does not match "E5000", its text is toasted, or the general error
     * when that text is empty. The activity then closes and refreshes unless the object reports an
     * error. Any other outcome shows the general error and keeps the form.
     */
    private void reInitiateTawasulRequest() {
        showWaitingDialog();
        new Handler().postDelayed(() -> {
            fillDataObjectEntity();
            new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onSuccess(ResponseObject mResponse) {
                    String resultRawData = mResponse.getResult();
                    if (!TextUtils.isEmpty(resultRawData)) {
                        JSONObject resultJSON;
                        try {
                            resultJSON = new JSONObject(resultRawData);
                            ResponseMessage responseMessage = new ResponseMessage();
                            responseMessage.fromJSON(resultJSON);
                            if (responseMessage.getResultObject() != null && !responseMessage.getCode().matches("E5000")) {
                                if (TextUtils.isEmpty(responseMessage.getResultObject().getResult())) {
                                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(getActivity(), responseMessage.getResultObject().getResult(), Toast.LENGTH_SHORT).show();
                                }
                                if (!responseMessage.getResultObject().isHasError()) {
                                    finishFragmentAndRefresh();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException mException) {
                            Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRequestFinished(String msg) {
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
                public void onProgressUpdated(int progress) {
                }

                @Override
                public void onFailed(ResponseObject e) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();

                }

                @Override
                public void unAuthorized(RequestObject requestObj) {

                }
            }).ReInitiateNewTawasulRequest(mDataObject);
        }, 1000);
    }

    /**
     * Creates the request after the same 1000 ms delay, building the payload inside the task. The
     * first parsed value decides the outcome: "true" toasts the message in the second value and
     * keeps the form. Any other value toasts it for longer and closes the activity. A null parse
     * shows the general error. Losing the connection mid-request also closes the activity.
     */
    private void initiateTawasulRequest() {
        showWaitingDialog();
        new Handler().postDelayed(() -> {
            fillDataObjectEntity();
            new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onSuccess(ResponseObject mResponse) {
                    String[] data = TawasulRequestServiceManager.parseInitiateEduTawasulRequest(mResponse);
                    if (data != null) {
                        if (Boolean.parseBoolean(data[0])) {
                            String message = data[1];
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        } else {

                            String message = data[1];
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            finishFragment();
                        }

                    } else {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRequestFinished(String msg) {
                    dismissWaitingDialog();

                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();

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
                public void onFailed(ResponseObject e) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();

                }

                @Override
                public void unAuthorized(RequestObject requestObj) {

                }
            }).InitiateTawasulRequest(mDataObject);
        }, 1000);
    }

    /**
     * For complaints, a request type list holding exactly the placeholder and one type
     * auto-selects that type and locks the field, removing its tap-to-clear gesture. It runs once
     * from onActivityCreated, so it acts on whatever the list holds at that moment.
     */
    private void fillEducationLookups() {
        if (mDataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationType.CommunicationTypeGeEducation.COMPLAINT) {
            if (mRequestTypeList != null && mRequestTypeList.size() == 2) {
                selectedRequestType = mRequestTypeList.get(1);
                binding.spinnerRequestType.setText(selectedRequestType.getRequestTypeDesc());
                binding.spinnerRequestType.setEnabled(false);
                binding.spinnerRequestType.setOnTouchListener(null);
            }
        }
    }

    /**
     * Requests the supervision offices for educationDepartmentId; the result arrives in the
     * centerOfSupervisionList observer.
     */
    private void updateDependantSpinners() {
        showWaitingDialog();
        mViewModel.setCenterOfSupervisionListParams(String.valueOf(educationDepartmentId));
    }

    @Override
    public boolean isValid() {
        mValidator.clearError(binding.spinnerRequester);
        mValidator.clearError(binding.spinnerClassification);
        mValidator.clearError(binding.spinnerEducationalDepartments);
        mValidator.clearError(binding.spinnerSupervsionOffice);

        mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_requester_title_err));

        if (!mValidator.validateEditText(binding.spinnerRequester, ValidationType.NOT_EMPTY, R.string.select_requester_title_err, true, false)) {
            return false;
        }
        if (binding.spinnerClassification.getVisibility() == View.VISIBLE) {
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_requester_classification_error));

            if (!mValidator.validateEditText(binding.spinnerClassification, ValidationType.NOT_EMPTY, R.string.select_requester_classification_error, true, false)) {
                return false;
            }
        }
        if (!isReturnedRequest) {
            // The destination check goes through a separately fetched ValidatorFactory instance
            // and shows a toast instead of a field error, since the picker is a Spinner rather
            // than a text field.
            if (!ValidatorFactory.getInstance(TawasulApp.getAppContext()).validateSpinner(binding.spinnerSwitchType)) {
                Toast.makeText(getContext(), R.string.ver_nr_spn_edu, Toast.LENGTH_SHORT).show();
                return false;
            }
            // Only the listed switch types need a department or office. GeneralEducationAgency and
            // NONE fall through to the common fields.
            switch (mSwitchType) {
                case EducationAdministration:
                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_report_edu_dept_spn));
                    if (!mValidator.validateEditText(binding.spinnerEducationalDepartments, ValidationType.NOT_EMPTY, R.string.ver_report_edu_dept_spn, true, false)) {
                        return false;
                    }
                    break;
                case SupervisionOffices:
                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_report_edu_dept_spn));
                    if (!mValidator.validateEditText(binding.spinnerEducationalDepartments, ValidationType.NOT_EMPTY, R.string.ver_report_edu_dept_spn, true, false)) {
                        return false;
                    }
                    if (mSwitchType==SwitchType.SupervisionOffices) {
                        mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_supervision));
                        if (!mValidator.validateEditText(binding.spinnerSupervsionOffice, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_supervision, true, false)) {
                            return false;
                        }
                    }
                    break;
                case CulturalAttache:
                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_he_attache));
                    if (!mValidator.validateEditText(binding.spinnerEducationalDepartments, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_he_attache, true, false)) {
                        return false;
                    }
                    break;
                case Universities:
                    mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_he_university));
                    if (!mValidator.validateEditText(binding.spinnerEducationalDepartments, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_he_university, true, false)) {
                        return false;
                    }
                    break;
            }

            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_residency));
            if (!mValidator.validateEditText(binding.edtResidency, ValidationType.NOT_EMPTY, R.string.ver_report_empty_residency, true, false)) {
                return false;
            }
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_req_type));
            if (!mValidator.validateEditText(binding.spinnerRequestType, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_req_type, true, false)) {
                return false;
            }
            if (binding.spinnerRequestSubType.getVisibility() == View.VISIBLE) {
                mValidator.changeEmptyFiledErrorMessage(getString(R.string.validation_sub_consultation_type));
                if (!mValidator.validateEditText(binding.spinnerRequestSubType, ValidationType.NOT_EMPTY, R.string.validation_sub_consultation_type, true, false)) {
                    return false;
                }
            }

            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_body_empty));
            if (!mValidator.validateEditText(binding.edtRequestSubject, ValidationType.NOT_EMPTY, R.string.ver_nr_et_body_empty, true, false)) {
                return false;
            }
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_req_text));


            if (!binding.nrApproveTermsCheckbox.isChecked()) {
                Toast.makeText(getContext(), getString(R.string.ver_nr_agree_wtih_terms), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            // An empty reply is accepted only with at least one file uploaded through the
            // attachment layout. For example, no reply and zero uploads fails, while no reply and
            // one upload passes.
            if (isReturnedRequest && binding.edtIncompleteReply.getText().toString().trim().matches("")) {
                if (mAttachmentLayout == null || (mAttachmentLayout.getServerUploadFiles().size() == 0)) {
                    Toast.makeText(getContext(), getString(R.string.ver_nr_et_incomplete_empty), Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Copies the current form into mDataObject just before sending. A selected requester title is
     * required, which isValid enforces through the requester text. For the general agency no
     * department is picked, so the department sent is a new entity holding the chosen request
     * type's department code. A returned request sends only newly uploaded files and a new request
     * all document files, so mAttachmentLayout must already exist.
     */
    private void fillDataObjectEntity() {
        mDataObject.setSwitchType(mSwitchType);
        mDataObject.setDefaultPlace(binding.edtResidency.getText().toString().trim());
        mDataObject.setRequestTitle(binding.edtRequestSubject.getText().toString().trim());
        mDataObject.setRequesterTitle(new KeyValueObject(mSelectedBeneficiaryItem.getRequesterTitleName(), mSelectedBeneficiaryItem.getRequesterTitleCode()));
        mDataObject.setRequestBody(binding.edtRequestBody.getText().toString().trim());
        if (mSwitchType == SwitchType.GeneralEducationAgency) {
            mDataObject.setTawasulDeptEntity(new TawasulDeptEntity(selectedRequestType.getDeptCode(), "", ""));
        } else {
            mDataObject.setTawasulDeptEntity(selectedTawasulDept);
        }
        mDataObject.setSupervisionOffice(selectedSupervisionOffice);
        if (selectedSector != null) {
            mDataObject.setTawasulDepartment(selectedSector);
        }
        mDataObject.setTicketLevelId(getTicketLevel());
        mDataObject.setParentRequestTypeEntity(selectedRequestType);
        mDataObject.setRequestSubType(selectedRequestSubType);
        // Only an editable returned request carries the reply text and whether new files were
        // uploaded.
        if (isReturnedRequest && isEditAllowed) {
            mDataObject.setIncompleteReply(binding.edtIncompleteReply.getText().toString().trim());
            mDataObject.setFlagAttachedFilesModified((mAttachmentLayout != null && mAttachmentLayout.getServerUploadFiles().size() > 0));
        }

        if (isReturnedRequest) {
            mDataObject.setAttachments(mAttachmentLayout.getServerUploadFiles());
        } else {
            mDataObject.setAttachments(mAttachmentLayout.getDocumentFiles());
        }
        // Escalation flag: 0 gives "0" when no flag is held yet; 1 gives "2" when the request type's sector type is 11,
        // otherwise "1". Any other value keeps mRaiseFlag, which for a returned request still
        // holds the server's value.
        if (mSelectedComplainId == 0 && mRaiseFlag == null) {
            mRaiseFlag = "0";
        }
        if (mSelectedComplainId == 1) {
            if (selectedRequestType != null && selectedRequestType.getSectorType().equals(11)) {
                mRaiseFlag = "2";
            } else {
                mRaiseFlag = "1";
            }
        }
        mDataObject.setEscalated(mRaiseFlag);
        mDataObject.setSelectedBeneficiary(new KeyValueObject(mSelectedBeneficiaryItem.getRequesterTitleName(), mSelectedBeneficiaryItem.getRequesterTitleCode()));
    }

    /**
     * Maps the switch type to the ticket level string: EducationAdministration gives "1",
     * SupervisionOffices "2" and every other type "0".
     */
    private String getTicketLevel() {
        int level;
        switch (mSwitchType) {
            case EducationAdministration:
                level = 1;
                break;
            case SupervisionOffices:
                level = 2;
                break;
            default:
                level = 0;
        }
        return String.valueOf(level);
    }

    @Override
    protected void finishFragment() {
        requireActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAttachmentLayout = new AttachmentsLayout(getActivity(), files -> {

        });
        mAttachmentLayout.initLayout();
        fillEducationLookups();
        initReturnedRequestDataService();
        initReturnedRequestViews();
        mViewModel.getBeneficiaryTitleService();

    }

    /**
     * Lets a long text field scroll inside its scrolling parent. Once the line count exceeds
     * editTextMaxLines, each touch asks the parent not to intercept until the finger lifts.
     * Returning false keeps normal editing. At or below the limit the listener is removed and the
     * parent scrolls as usual.
     */
    private void applyScrollToEditText(EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mEditText.getLineCount() > getResources().getInteger(R.integer.editTextMaxLines)) {
                    mEditText.setOnTouchListener((v, event) -> {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        return false;
                    });
                } else {
                    mEditText.setOnTouchListener(null);
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        if (isReturnedRequest) {
            if (!isEditAllowed) {
                finishFragment();
                return true;
            }
        }
        return super.onBackPressed();
    }

    /**
     * Clears department, office and request type state, then sets the switch type and row
     * visibility for EducationAdministration or GeneralEducationAgency. Other types keep
     * mSwitchType and the rows unchanged. resetViews then empties the department and office text
     * where lists exist.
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
        }
        resetViews();
    }

    /**
     * Empties the department and office fields only when their lists hold entries; a field with no
     * list keeps its text.
     */
    private void resetViews() {
        if (mTawasulDeptList != null && !mTawasulDeptList.isEmpty()) {
            binding.spinnerEducationalDepartments.setText("");
        }
        if (mSupervisionOfficeList != null && !mSupervisionOfficeList.isEmpty()) {
            binding.spinnerSupervsionOffice.setText("");
        }


    }

    /**
     * Locks the requester picker; used for returned requests, whose requester title comes from the
     * stored request.
     */
    private void setEnableRequesterTitleViews() {
        binding.spinnerRequester.setEnabled(false);

    }

    /**
     * Level 1 undoes everything below the requester title: classification, department, office,
     * request type and the destination picker's adapter, and it hides the main controls. Level 2
     * keeps requester, classification and destination and clears only department, office and
     * request type. Any other level changes nothing.
     */
    private void clearFieldsByLevel(int Level) {
        switch (Level) {
            case 1:
                setSpinnerSelectDrawable(binding.spinnerEducationalDepartments, false);
                selectedTawasulDept = null;
                setSpinnerSelectDrawable(binding.spinnerSupervsionOffice, true);
                mSelectedTypeClassification = null;
                mSelectedBeneficiaryItem = null;
                binding.spinnerClassification.setVisibility(View.GONE);
                binding.tvClassification.setVisibility(View.GONE);
                selectedSupervisionOffice = null;
                resetEducationDepartment();
                resetSectors();
                // Value 0 reads no requester, so this call can follow the clearing of
                // mSelectedBeneficiaryItem above.
                showFieldsBasedOnSwitchIdSelection(0);
                binding.spinnerSwitchType.setAdapter(null);
                binding.cuSpnIcon.setImageResource(R.drawable.ic_spinner_arrow);
                binding.tvRequestTypeMoreInformationDept.setVisibility(View.GONE);
                binding.tvRequestTypeMoreInformationDept.setText("");
                break;
            case 2:
                setSpinnerSelectDrawable(binding.spinnerEducationalDepartments, false);
                selectedTawasulDept = null;
                setSpinnerSelectDrawable(binding.spinnerSupervsionOffice, true);
                selectedSupervisionOffice = null;
                resetEducationDepartment();
                resetSectors();
                binding.tvRequestTypeMoreInformationDept.setVisibility(View.GONE);
                break;
        }
    }
}
