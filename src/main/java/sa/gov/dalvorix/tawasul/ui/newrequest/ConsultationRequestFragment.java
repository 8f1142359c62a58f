/*
 * Runs the form for a consultation request in the education sector, both for creating a new
 * request and for reviewing a returned one. The arguments read in onCreate choose the mode: a
 * non-empty request id switches to returned mode, where the stored details are fetched, shown in
 * the form and mostly locked. Lookup lists for service type, sub-type and requester title arrive
 * through LookUpsViewModel observers, and residences arrive through a direct service call. Each
 * picker opens SpinnerSearchActivity, and the chosen index comes back in onActivityResult.
 * Submitting runs isValid and requires a logged-in user. After a one-second delay,
 * fillDataObjectEntity copies the form into the shared DataObject, and either a new or a
 * re-initiated request is sent through TawasulRequestServiceManager.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;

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
import sa.gov.dalvorix.tawasul.model.KeyValueObject;
import sa.gov.dalvorix.tawasul.model.RequestDetailsResponseObject;
import sa.gov.dalvorix.tawasul.model.RequestItem;
import sa.gov.dalvorix.tawasul.model.RequestType;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.model.TawasulRequestStatus;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.servicelayer.ContactUsServiceManager;
import sa.gov.dalvorix.tawasul.servicelayer.TawasulRequestServiceManager;
import sa.gov.dalvorix.tawasul.ui.AbstractFragment;
import sa.gov.dalvorix.tawasul.ui.SpinnerSearchActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentsLayout;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;

/**
 * Implements Validator so that isValid can gate submission. The waiting dialog, the finish methods
 * and the default back handling are not defined in this class and come from the superclass chain.
 */
public class ConsultationRequestFragment extends AbstractFragment implements Validator {

    /**
     * Request codes for the two attachment pickers. onActivityCreated initialises the layouts with
     * them, and onActivityResult routes results carrying these codes back to the matching layout.
     */
    public static final int ATTACHMENT_ID_REQUEST_CODE = 2730;
    /**
     * Integer arithmetic gives 2730 * 6 = 16380, then 16380 / 5 = 3276. This keeps it distinct
     * from the ID attachment code, from the picker tags 22, 23, 273 and 274, and from the 44
     * handled first in onActivityResult.
     */
    public static final int ATTACHMENT_OTHER_REQUEST_CODE = 2730 *6/5;
    /**
     * Stored as the id of the sector object in onCreate and sent as the GE sector of new requests.
     * fillReturnedRequestViews replaces the sector with the department read from the stored
     * details.
     */
    public static final int CONSULTATION_DEPARTMENT_CODE = 1001110;

    /**
     * Request codes for SpinnerSearchActivity. openLookupScreen passes them and onActivityResult
     * switches on them; the residence picker uses the bare literal 23 in both places instead of a
     * constant.
     */
    private static final int TAG_REQUESTER_TITLE_SELECTED_ITEM = 22;
    private static final int TAG_CONSULTATION_SELECTED_ITEM = 273;
    private static final int TAG_CONSULTATION_SUB_SELECTED_ITEM = 274;
    /**
     * The request being built. onCreate stores the sector type and communication type.
     * fillReturnedRequestViews loads stored values. isValid may store the other-requester text.
     * fillDataObjectEntity overwrites the form fields just before sending.
     */
    private DataObject mDataObject = new DataObject();
    /**
     * Lookup lists rebuilt by the view-model observers, each with a placeholder of id -1 at index
     * 0. Pickers return an index into these lists, and index 0 is treated as clearing the choice.
     */
    private ArrayList<KeyValueObject> mConsultationTypeList = new ArrayList<>();
    private ArrayList<KeyValueObject> mConsultationSubTypeList = new ArrayList<>();

    private TextView mConsultationTypeSpinner;
    private TextView mConsultationSubTypeSpinner;
    private TextView mConsultationSubTypeTitle;
    /**
     * Current parent and sub-type choices. The sub-type becomes null whenever a parent-type picker
     * result arrives. In returned mode the sub-type is the same object as the parent when the
     * stored request has no separate sub-type.
     */
    private RequestType selectedConsultationType;
    private RequestType selectedConsultationSubType;
    private EditText edtRequestSubject;
    private EditText edtRequestBody;
    private Button btnSubmit;
    private CheckBox chkAgreeWithTerms;
    private View mTermsLayout;
    /**
     * Filled from the arguments. A non-empty id turns on returned mode, and only in that case is
     * the edit flag read; otherwise it stays false.
     */
    private String mRequestID;
    private boolean isEditAllowed;
    private ValidatorFactory mValidator;
    private LookUpsViewModel mViewModel;
    CommunicationType communicationType;
    TextView tvIncomplete;
    EditText edtIncomplete;
    private AttachmentsLayout mAttachmentIdLayout;
    private AttachmentsLayout mAttachmentOtherLayout;
    private View mRootView;
    private TextView mAttachmentWarning;
    /**
     * Returned-mode state. While mReturnedRequestObject is non-null,
     * initReturnedRequestDataService reuses it instead of asking the server again.
     */
    private boolean isReturnedRequest = false;
    private RequestDetailsResponseObject mReturnedRequestObject = null;
    private TextView mRequesterTitleSpinner;
    private EditText mOtherRequesterValue;
    /**
     * Routes clicks on the four picker TextViews by view id. Each opens the search screen with its
     * own list, title and the request code that onActivityResult switches on.
     */
    private View.OnClickListener OnSpinnerTextClickListener = v -> {
        switch (v.getId()) {
            case R.id.spinner_consultation_type:
                openLookupScreen(mConsultationTypeList, TAG_CONSULTATION_SELECTED_ITEM, R.string.service_type);
                break;
            case R.id.spinner_consultation_sub_type:
                openLookupScreen(mConsultationSubTypeList, TAG_CONSULTATION_SUB_SELECTED_ITEM, R.string.sub_service_type);
                break;
            case R.id.spinner_requester:
                openLookupScreen(this.mRequesterTitlesList, TAG_REQUESTER_TITLE_SELECTED_ITEM, R.string.select_requester_title);
                break;
            case R.id.spinner_residence_place:
                if (this.mResidenceList == null || this.mResidenceList.size() == 0) getResidencesList();
                // The literal 23 here must match case 23 in onActivityResult, or the residence
                // choice would be ignored.
                openLookupScreen(this.mResidenceList, 23, R.string.select_request_residence_place);
                break;
        }
    };
    /**
     * Description texts for the chosen parent type and sub-type, filled by the two description
     * requests and cleared whenever the matching choice is cleared.
     */
    private TextView mTVRequestTypeDescription;
    private TextView mTVRequestTypeDescriptionSub;
    /**
     * Requester titles from the applicant lookup. Choosing an entry whose id is 0 reveals the
     * other-requester label and field, and that free text is sent with the title.
     */
    private ArrayList<KeyValueObject> mRequesterTitlesList = new ArrayList<>();
    private KeyValueObject mSelectedRequester;
    private TextView mSpinnerResidencePlace;
    /**
     * Null until a residence is picked or loaded from a returned request, and set back to null
     * when the picker returns index 0. fillDataObjectEntity reads its id, so a selection has to
     * exist by the time the request is sent.
     */
    private KeyValueObject mSelectedResidencePlace;
    private ArrayList<KeyValueObject> mResidenceList = new ArrayList<>();
    private TextView mOtherRequesterLabel;
    private CommunicationType.CommunicationTypeGeEducation commGeType;
    /**
     * Department sent as the GE sector. onCreate gives it CONSULTATION_DEPARTMENT_CODE as its id;
     * returned mode rebuilds it from the stored department code and name.
     */
    private KeyValueObject sector = new KeyValueObject();
    /**
     * Item passed in the arguments. Only its status is read, to decide whether onActivityCreated
     * shows the information dialog.
     */
    private RequestItem mRequestItem = null;

    public ConsultationRequestFragment() {
        // Required empty public constructor
    }

    /**
     * onCreate reads the arguments, so the bundle must carry the communication type under its key:
     * getID is called on that value without a null check.
     */
    public static ConsultationRequestFragment newInstance(Bundle extras) {
        ConsultationRequestFragment fragment = new ConsultationRequestFragment();
        fragment.setArguments(extras);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle extras = getArguments();
            // The sector type goes straight into the shared request. The education-specific
            // communication type is wrapped next, because the DataObject takes a plain
            // CommunicationType.
            CommunicationSectorType requestSection = (CommunicationSectorType) extras.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type");
            mDataObject.setRequestSection(requestSection);
            commGeType = (CommunicationType.CommunicationTypeGeEducation) extras.getSerializable("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type");
            communicationType = new CommunicationType();
            // The wrapper takes the id of the education-specific type and also keeps the full
            // object, so later code can read either.
            communicationType.setCommunicationTypeId(commGeType.getID());
            communicationType.setSelectedCTGeEducation(commGeType);
            mDataObject.setCommunicationType(communicationType);
            mRequestItem = getArguments().getParcelable("RequestItem_parcel");

            mRequestID = extras.getString("sa.gov.dalvorix.tawasul.ui.newrequest_request_id");
            // Only a non-empty id marks a returned request; an empty or missing id leaves both
            // flags false and the form in create mode.
            if (!TextUtils.isEmpty(mRequestID)) {
                isEditAllowed = extras.getBoolean("sa.gov.dalvorix.tawasul.ui.newrequest_request_edit_allwoed", false);
                isReturnedRequest = true;
            }
        }
        // Residences start loading here, before the view exists. The callback only replaces the
        // list and touches no views, so the load does not depend on the view being ready.
        getResidencesList();
        sector.setId(CONSULTATION_DEPARTMENT_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View fragmentRootView = inflater.inflate(R.layout.fragment_consultation_request, container, false);
        // The validator must exist before the submit listener can call isValid. findViews must run
        // before initViews, which attaches listeners to the views it bound. The observers in
        // subscribeToUI are attached before onActivityCreated sets any lookup parameters.
        mValidator = ValidatorFactory.getInstance(requireContext());
        findViews(fragmentRootView);
        initViews(fragmentRootView);
        initListners();
        // Kept because onActivityCreated and fillReturnedRequestViews look up the attachment
        // containers by id after this method returns.
        mRootView = fragmentRootView;
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);

        subscribeToUI();
        return fragmentRootView;
    }

    /**
     * Attaches three observers tied to the view lifecycle. Each rebuilds one lookup list and puts
     * a placeholder with id -1 at index 0, which is why every picker handler treats index 0 as no
     * choice.
     */
    private void subscribeToUI() {
        mViewModel.applicantList().observe(getViewLifecycleOwner(), result -> {
            // The requester list is replaced only when the code equals S2000. The placeholder is
            // added only when at least one title came back. The waiting dialog is dismissed
            // whatever the result.
            if (result != null && result.getCode().equals("S2000")) {
                mRequesterTitlesList.clear();
                if (result.getResult().size() > 0) {
                    for (int i = 0; i < result.getResult().size(); i++) {
                        KeyValueObject consultationType;
                        try {
                            // Reflective creation needs an accessible no-arg constructor. On
                            // either reflective exception the fallback builds the same
                            // KeyValueObject type directly.
                            consultationType = KeyValueObject.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            consultationType = new KeyValueObject();
                        }
                        consultationType.setName(result.getResult().get(i).getName());
                        // intValue narrows the boxed id from the response to the int the
                        // KeyValueObject stores.
                        consultationType.setId(result.getResult().get(i).getId().intValue());
                        mRequesterTitlesList.add(consultationType);
                    }
                    KeyValueObject titleTypeObj;
                    try {
                        titleTypeObj = KeyValueObject.class.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException e) {
                        titleTypeObj = new KeyValueObject();
                    }
                    titleTypeObj.setId(-1);
                    titleTypeObj.setName(getResources().getString(R.string.select_requester_title));
                    // Inserting at index 0 shifts every title up by one. This matches the picker,
                    // where index 0 is the prompt and index 1 is the first real title.
                    mRequesterTitlesList.add(0, titleTypeObj);
                }
            }

            dismissWaitingDialog();
        });

        mViewModel.serviceTypeList().observe(getViewLifecycleOwner(), result -> {
            // Cleared on every emission, even a null or non-S2000 result. After a failed load the
            // list is empty, so openLookupScreen returns without opening the type picker.
            mConsultationTypeList.clear();
            if (result != null && result.getCode().equals("S2000")) {
                if (result.getResult().size() > 0) {
                    for (int i = 0; i < result.getResult().size(); i++) {
                        KeyValueObject typeObj;
                        try {
                            // Entries are created as RequestType so that onActivityResult and
                            // fillReturnedRequestViews can cast them back. If reflection fails,
                            // the entry is a plain KeyValueObject.
                            typeObj = RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            typeObj = new KeyValueObject();
                            e.printStackTrace();
                        }
                        typeObj.setName(result.getResult().get(i).getName());
                        typeObj.setId(result.getResult().get(i).getId().intValue());
                        mConsultationTypeList.add(typeObj);
                    }
                }
                KeyValueObject typeObj;
                typeObj = new KeyValueObject();
                typeObj.setId(-1);
                typeObj.setName(getResources().getString(R.string.nr_request_type));
                // Unlike the requester list, this placeholder is added even when the server
                // returned no types, giving a one-item list.
                mConsultationTypeList.add(0, typeObj);

               // Here the dialog is dismissed only inside the S2000 branch.
               dismissWaitingDialog();
            }
        });

        // Fires after onActivityResult sets the detail parameters for a newly picked parent type.
        // It rebuilds the sub-type list, runs the submit check and the description request for
        // that parent, and shows or hides the sub-type picker.
        mViewModel.serviceTypeDetailList().observe(getViewLifecycleOwner(), result -> {
            if (result != null && result.getCode().equals("S2000")) {
                mConsultationSubTypeList.clear();
                if (result.getResult().size() > 0) {
                    for (int i = 0; i < result.getResult().size(); i++) {
                        KeyValueObject consultationType;
                        try {
                            consultationType=  RequestType.class.newInstance();
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            consultationType=  new KeyValueObject();
                        }

                        consultationType.setName(result.getResult().get(i).getName());
                        consultationType.setId(result.getResult().get(i).getId().intValue());
                        mConsultationSubTypeList.add(consultationType);
                    }
                }
                KeyValueObject consultationType = new KeyValueObject();
                consultationType.setId(-1);
                consultationType.setName(getResources().getString(R.string.select_req_type_sub_hint));
                mConsultationSubTypeList.add(0, consultationType);
                // The type and parent arguments are both the parent type id, and the reason
                // argument is the communication type id. selectedConsultationType is assigned
                // before the detail parameters are set, so it is non-null when this observer fires
                // after a pick.
                CanSubmitNewTawasoulRequest("" + selectedConsultationType.getId(), "" + communicationType.getCommunicationTypeId(), "" + selectedConsultationType.getId());
                GetTawasoulRequestTypeDescription("" + selectedConsultationType.getId());
                // The list always holds the placeholder at this point, so a size below 2 means no
                // sub-types came back. For example, 0 results give [placeholder], size 1, and hide
                // the picker; 3 results give size 4 and show it. isValid checks the sub-type only
                // while it is visible.
                if (mConsultationSubTypeList != null && mConsultationSubTypeList.size() < 2){
                    mConsultationSubTypeSpinner.setVisibility(View.GONE);
                    mConsultationSubTypeTitle.setVisibility(View.GONE);
                }else{
                    mConsultationSubTypeSpinner.setVisibility(View.VISIBLE);
                    mConsultationSubTypeTitle.setVisibility(View.VISIBLE);
                }
            }
            dismissWaitingDialog();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The attachment callbacks are empty. fillDataObjectEntity and isValid read the chosen
        // files back from the layouts when they need them.
        mAttachmentIdLayout = new AttachmentsLayout(getActivity(), files -> {
        });
        View mResumeAttachmentLayout = mRootView.findViewById(R.id.id_attachment);

        // Using ATTACHMENT_ID_REQUEST_CODE lets onActivityResult hand this layout's picker results
        // back to it.
        mAttachmentIdLayout.initLayout(mResumeAttachmentLayout, ATTACHMENT_ID_REQUEST_CODE);
        mAttachmentIdLayout.setAttachmentLabel(getString(R.string.attachment_id));

        mAttachmentOtherLayout = new AttachmentsLayout(getActivity(), files -> {
        });
        View other_attach = mRootView.findViewById(R.id.other_attachment);
        other_attach.setVisibility(View.VISIBLE);
        // The other-attachment container is made visible here and passes 4 as an extra argument.
        // fillReturnedRequestViews hides it again in returned mode.
        mAttachmentOtherLayout.initLayout(other_attach, ATTACHMENT_OTHER_REQUEST_CODE, 4);
        mAttachmentOtherLayout.setAttachmentLabel(getString(R.string.attachment_image));

        // Order matters. fillLookups sets the service-type parameters before the returned request
        // is loaded. The returned request views are locked after the data step. The waiting dialog
        // shown next is closed by dismissWaitingDialog in the applicant-list observer when a
        // result for the parameters set afterwards arrives.
        fillLookups();
        initReturnedRequestDataService();
        initReturnedRequestViews();
        showWaitingDialog();
        mViewModel.setApplicantListParams(String.valueOf(UserSettings.userType));
        // The dialog appears only for returned requests whose passed item has status
        // REQUEST_STATUS_INQUIRY_FROM_CONSULTANT. A null item skips it.
        if(isReturnedRequest && (mRequestItem != null && mRequestItem.getMyRequestStatus() == TawasulRequestStatus.REQUEST_STATUS_INQUIRY_FROM_CONSULTANT)){
            showInformationDialog();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled by tapping outside. The positive button opens the
     * tawasul_url string through an ACTION_VIEW intent for whatever app handles it, and the
     * negative button only dismisses the dialog. Neither button finishes this fragment.
     */
    private void showInformationDialog() {
        CustomDialogFragment customDialogFragment = CustomDialogFragment.newInstance(new CustomDialogFragment.CustomDialogListener() {
            @Override
            public void onDialogPositiveClick(DialogFragment dialog) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.tawasul_url)));
                startActivity(intent);
            }

            @Override
            public void onDialogNegativeClick(DialogFragment dialog) {
                dialog.dismiss();
            }
        }, getString(R.string.register_dialog_title), getString(R.string.consultation_confirmation_msg));
        customDialogFragment.setPositiveButtonText(getString(R.string.complain_continue_title));
        customDialogFragment.setCancelable(false);
        customDialogFragment.setNegativeButtonText(getString(R.string.complain_bck_title));
        customDialogFragment.show(requireActivity().getSupportFragmentManager(), "new_request_back");

    }


    /**
     * Binds most of the fields used across the class. The requester, other-requester and residence
     * views are bound in initViews instead, so both methods must run before any method that
     * touches those fields.
     */
    private void findViews(View view) {
        tvIncomplete = view.findViewById(R.id.tv_incomplete_reply);
        edtIncomplete = view.findViewById(R.id.edt_incomplete_reply);
        mTVRequestTypeDescription = view.findViewById(R.id.tv_request_type_more_information);
        mTVRequestTypeDescriptionSub = view.findViewById(R.id.tv_request_type_more_information_sub);
        mConsultationTypeSpinner = view.findViewById(R.id.spinner_consultation_type);
        mConsultationSubTypeSpinner = view.findViewById(R.id.spinner_consultation_sub_type);
        mConsultationSubTypeTitle = view.findViewById(R.id.tv_sub_request_type_lbl);
        edtRequestSubject = view.findViewById(R.id.edt_request_subject);
        edtRequestBody = view.findViewById(R.id.edt_request_body);
        btnSubmit = view.findViewById(R.id.nr_btn_submit);
        chkAgreeWithTerms = view.findViewById(R.id.nr_approve_terms_checkbox);
        mTermsLayout = view.findViewById(R.id.terms_lyt);
        mAttachmentWarning = view.findViewById(R.id.nr_tv_attachment_warining_message);

    }

    /**
     * Wires the pickers, the reset-icon touch handling, long-text scrolling and the terms link.
     * The other-requester label and field start hidden and empty until a title with id 0 is
     * chosen.
     */
    private void initViews(View fragmentView) {
        mConsultationTypeSpinner.setOnClickListener(OnSpinnerTextClickListener);
        mConsultationSubTypeSpinner.setOnClickListener(OnSpinnerTextClickListener);



        mRequesterTitleSpinner = fragmentView.findViewById(R.id.spinner_requester);
        mRequesterTitleSpinner.setOnClickListener(OnSpinnerTextClickListener);

        mOtherRequesterLabel = fragmentView.findViewById(R.id.tv_other_requester_lbl);
        mOtherRequesterValue = fragmentView.findViewById(R.id.other_requester);

        mOtherRequesterLabel.setVisibility(View.GONE);
        mOtherRequesterValue.setVisibility(View.GONE);
        mOtherRequesterValue.setText("");

        mSpinnerResidencePlace = fragmentView.findViewById(R.id.spinner_residence_place);
        mSpinnerResidencePlace.setOnClickListener(OnSpinnerTextClickListener);
        // Treats a release near the start edge as a tap on the reset icon. getCompoundDrawables
        // returns left, top, right, bottom, so index 0 is the left-hand drawable. With getLeft 16
        // and an icon 48 wide, a release at raw x up to 114 clears the field. Returning true
        // consumes the release, so the click that would open the picker does not fire.
        mSpinnerResidencePlace.setOnTouchListener((v, event) -> {
            // With no text there is nothing to clear, so the touch falls through and the click
            // listener opens the picker.
            if (TextUtils.isEmpty(mSpinnerResidencePlace.getText())) return false;
            final int DRAWABLE_RIGHT = 0;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() <= (mSpinnerResidencePlace.getLeft() + mSpinnerResidencePlace.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) + 50) {
                    // Only the text and icon are reset; mSelectedResidencePlace keeps its value,
                    // and isValid then rejects the empty text.
                    setSpinnerSelectDrawable(mSpinnerResidencePlace, false);
                    return true;
                }
            }
            return false;
        });

        // Both fields get the handler so that text longer than the line limit can be scrolled
        // inside the field rather than moving the page.
        applyScrollToEditText(edtRequestBody);
        applyScrollToEditText(edtRequestSubject);

        // Clearing the type also empties both descriptions and hides the sub-type picker with its
        // title. The stored selection objects stay as they were.
        mConsultationTypeSpinner.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mConsultationTypeSpinner.getText())) return false;
            final int DRAWABLE_RIGHT = 0;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() <= (mConsultationTypeSpinner.getLeft() + mConsultationTypeSpinner.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) + 50) {
                    setSpinnerSelectDrawable(mConsultationTypeSpinner, false);
                    mTVRequestTypeDescription.setText("");
                    mTVRequestTypeDescriptionSub.setText("");
                    mConsultationSubTypeSpinner.setVisibility(View.GONE);
                    mConsultationSubTypeTitle.setVisibility(View.GONE);
                    return true;
                }
            }
            return false;
        });


        // Clearing the sub-type empties only its own description and leaves the parent choice
        // untouched.
        mConsultationSubTypeSpinner.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mConsultationSubTypeSpinner.getText())) return false;
            final int DRAWABLE_RIGHT = 0;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() <= (mConsultationSubTypeSpinner.getLeft() + mConsultationSubTypeSpinner.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) + 50) {
                    setSpinnerSelectDrawable(mConsultationSubTypeSpinner, false);
                    mTVRequestTypeDescriptionSub.setText("");
                    return true;
                }
            }
            return false;
        });

        // Clearing the requester title also hides and empties the other-requester field, so stale
        // free text is not kept.
        mRequesterTitleSpinner.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mRequesterTitleSpinner.getText())) return false;
            final int DRAWABLE_RIGHT = 0;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() <= (mRequesterTitleSpinner.getLeft() + mRequesterTitleSpinner.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) + 50) {
                    setSpinnerSelectDrawable(mRequesterTitleSpinner, false);
                    mOtherRequesterValue.setVisibility(View.GONE);
                    mOtherRequesterLabel.setVisibility(View.GONE);
                    mOtherRequesterValue.setText("");
                    return true;
                }
            }
            return false;
        });

        // The terms text opens TermsActivity; ticking the agreement box is still checked
        // separately in isValid.
        TextView mTermsView = fragmentView.findViewById(R.id.txtTermsText);
        mTermsView.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), TermsActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Both returned modes disable the pickers and text fields. With editing allowed, the terms box
     * is pre-ticked and the incomplete-reply label and field are shown for the user's answer.
     * Without editing, submit, terms and the attachment warning are hidden, leaving a read-only
     * screen.
     */
    private void initReturnedRequestViews() {
        if (isReturnedRequest) {
            if (isEditAllowed) {
                setViewsEnabled(false);
                chkAgreeWithTerms.setChecked(true);
                tvIncomplete.setVisibility(View.VISIBLE);
                edtIncomplete.setVisibility(View.VISIBLE);
            } else {
                setViewsEnabled(false);
                btnSubmit.setVisibility(View.GONE);
                mTermsLayout.setVisibility(View.GONE);
                mAttachmentWarning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the server whether a request of the given type can be submitted. A negative answer only
     * shows a toast; nothing here stores the answer or blocks submission. It is skipped in
     * returned mode and for users who are not logged in. The waiting dialog it shows is closed in
     * onRequestFinished.
     */
    private void CanSubmitNewTawasoulRequest(String TypeID, String ReasonID, String ParentId) {
        if (isReturnedRequest)
            return;
        if (!UserSettings.Companion.getInstance().isLoggedIn())
            return;
        showWaitingDialog();
        TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject response) {
                // data[0] holds the answer as text. Boolean.parseBoolean is true only for "true"
                // in any case, so a value such as "no" also shows the cannot-submit message.
                String[] data = TawasulRequestServiceManager.parseCanSubmitNewTawasoulRequest(response);

                if (data != null) {
                    boolean CanSubmit = Boolean.parseBoolean(data[0]);
                    if (!CanSubmit)
                        Toast.makeText(getActivity(), R.string.nr_can_not_submit_message, Toast.LENGTH_SHORT).show();
                } else {
                    // A null parse falls back to the message text the server sent, read through
                    // ContactUsServiceManager.
                    ResponseMessage responseMessage = ContactUsServiceManager.getMessage(response);
                    Toast.makeText(getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void onRequestFinished(String messageId) {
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
            public void unAuthorized(RequestObject requestObject) {

            }
        });
        tawasulRequestServiceManager.CanSubmitNewTawasoulRequest(TypeID, ReasonID, ParentId);

    }

    /**
     * The subject and body are not disabled outright. They lose their key listener and turn grey,
     * so they stay enabled for touch but reject typed input.
     */
    private void setViewsEnabled(boolean enabled) {
        mConsultationTypeSpinner.setEnabled(enabled);
        mConsultationSubTypeSpinner.setEnabled(enabled);
        mRequesterTitleSpinner.setEnabled(enabled);
        mOtherRequesterValue.setEnabled(enabled);
        mSpinnerResidencePlace.setEnabled(enabled);
        setTextViewEnabled(edtRequestSubject, enabled);
        setTextViewEnabled(edtRequestBody, enabled);
    }

    /**
     * Disabling stores the current KeyListener in the view's tag, and enabling restores it only if
     * the tag still holds one. Calls must alternate: a second disable in a row stores the null
     * listener, and enabling afterwards has nothing to restore.
     */
    private void setTextViewEnabled(TextView view, boolean enabled) {
        if (enabled) {
            view.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black));
            if (view.getTag() instanceof KeyListener) {
                view.setKeyListener((KeyListener) view.getTag());
            }
        } else {
            view.setTag(view.getKeyListener());
            view.setKeyListener(null);
            view.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.darker_gray));
        }
    }

    /**
     * Only the submit button is wired here; beginInitiate decides what the press does.
     */
    private void initListners() {
        // Validate and submit new request
        btnSubmit.setOnClickListener(view ->
                beginInitiate());
    }

    /**
     * Validation runs before the login check, so field errors are shown first. A guest gets the
     * registration dialog from the host, which must be a NewRequestActivity; otherwise the cast
     * throws ClassCastException. Returned requests are re-initiated and new ones initiated.
     */
    private void beginInitiate() {
        if (!isValid())
            return;

        // If user not logged-in will show an alert dialog to register
        if (!UserSettings.Companion.getInstance().isLoggedIn()) {
            ((NewRequestActivity) getActivity()).showRegisterationDailog();
            return;
        }
        if (isReturnedRequest)
            reInitiateTawasulRequest();
        else {
            initiateTawasulRequest();
        }
    }

    /**
     * Shows the waiting dialog, then after 1000 ms copies the form into mDataObject and sends it
     * as a re-initiation. The Handler built without an argument uses the calling thread's Looper,
     * which is the UI thread here because this runs from a click.
     */
    private void reInitiateTawasulRequest() {
        showWaitingDialog();

        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            fillDataObjectEntity();

            TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onSuccess(ResponseObject response) {

                    String data = response.getResult();
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject dataJSON = new JSONObject(data);
                            ResponseMessage message = new ResponseMessage();
                            message.fromJSON(dataJSON);
                            // matches is a whole-string regex, so with this literal it acts like
                            // equals. A missing result object or that code shows the general
                            // error. Otherwise the result text is shown if present, and the
                            // fragment closes with a refresh only when the result object reports
                            // no error.
                            if (message.getResultObject() == null || message.getCode().matches("E5000")) {
                                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                            } else {

                                if (TextUtils.isEmpty(message.getResultObject().getResult())) {
                                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), message.getResultObject().getResult(), Toast.LENGTH_SHORT).show();
                                }
                                if (!message.getResultObject().isHasError()) finishFragmentAndRefresh();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(ResponseObject response) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void onRequestFinished(String messageId) {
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
                public void unAuthorized(RequestObject requestObject) {

                }
            });
            tawasulRequestServiceManager.ReInitiateNewTawasulRequest(mDataObject);

        }, 1 * 1000);

    }

    /**
     * Same one-second delayed flow as reInitiateTawasulRequest, but it sends a new request and
     * closes without a refresh.
     */
    private void initiateTawasulRequest() {
        showWaitingDialog();

        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            fillDataObjectEntity();

            TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onSuccess(ResponseObject response) {

                    // data[0] is the error flag as text and data[1] is the message, shown in
                    // either case. Boolean.valueOf is true only for "true" in any case. On success
                    // the message is shown for the long duration and the fragment closes.
                    String[] data = TawasulRequestServiceManager.parseInitiateEduTawasulRequest(response);
                    if (data != null) {

                        boolean hasError = Boolean.valueOf(data[0]);
                        String message = data[1];
                        if (hasError) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            finishFragment();
                        }

                    } else {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(ResponseObject response) {

                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void onRequestFinished(String messageId) {
                    dismissWaitingDialog();
                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                    // In this class, only here does a lost connection also close the fragment.
                    finishFragment();
                }

                @Override
                public void unAuthorized(RequestObject requestObject) {

                }
            });
            tawasulRequestServiceManager.InitiateNewTawasulRequest(mDataObject);

        }, 1 * 1000);

    }

    /**
     * Copies the form into mDataObject just before sending. It reads ids from
     * mSelectedResidencePlace and mSelectedRequester, so both must have been chosen or loaded by
     * now. Subject and body are trimmed of surrounding whitespace.
     */
    private void fillDataObjectEntity() {

        mDataObject.setGESector(sector);
        mDataObject.setRequestTitle(edtRequestSubject.getText().toString().trim());
        mDataObject.setRequestBody(edtRequestBody.getText().toString().trim());
        mDataObject.setCommunicationRequestType(selectedConsultationType);
        mDataObject.setRequestSubType(selectedConsultationSubType);
        mDataObject.setResidencePlace(String.valueOf(mSelectedResidencePlace.getId()));

        ArrayList<DocumentFile> attachmentsValue = new ArrayList<>();
        if(mAttachmentIdLayout != null){
            // In returned mode, every original attachment is flagged for deletion and handed to
            // the ID layout as deleted files. Then the layout's server upload list is sent:
            // entries marked deleted get type Unknown and the rest get NationalId. A new request
            // instead sends the layout's document files, all typed NationalId.
            if(isReturnedRequest){
                if(mReturnedRequestObject != null && mReturnedRequestObject.getAttachments() != null) {
                    for (int i = 0; i < mReturnedRequestObject.getAttachments().size(); i++) {
                        mReturnedRequestObject.getAttachments().get(i).setDeleteFlag(true);
                    }
                    mAttachmentIdLayout.setDeletedFiles(mReturnedRequestObject.getAttachments());
                }
                for(DocumentFile documentFile : mAttachmentIdLayout.getServerUploadFiles()){
                    if(documentFile.isDeleted()){
                        documentFile.setAttachmentType(DocumentFile.AttachmentType.Unknown);
                    }else{
                        documentFile.setAttachmentType(DocumentFile.AttachmentType.NationalId);
                    }
                }
                attachmentsValue.addAll(mAttachmentIdLayout.getServerUploadFiles());
            }else{
                for(DocumentFile documentFile : mAttachmentIdLayout.getDocumentFiles()){
                    documentFile.setAttachmentType(DocumentFile.AttachmentType.NationalId);
                }
                attachmentsValue.addAll(mAttachmentIdLayout.getDocumentFiles());
            }
        }

        // Other attachments are added only when that layout's server upload list is non-empty. In
        // that case its document files are sent with type Other.
        if(mAttachmentOtherLayout != null && !mAttachmentOtherLayout.getServerUploadFiles().isEmpty()){
            for(DocumentFile documentFile : mAttachmentOtherLayout.getDocumentFiles()){
                documentFile.setAttachmentType(DocumentFile.AttachmentType.Other);
            }
            attachmentsValue.addAll(mAttachmentOtherLayout.getDocumentFiles());
        }

        mDataObject.setAttachments(attachmentsValue);

        //Set is personal to true in case of consultation
        mDataObject.setPersonal(true);

        // Id 0 marks the other requester title, so its free text is sent with it; isValid may
        // already have stored the same value.
        if(mSelectedRequester.getId() == 0){
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        }
        // Only editable returned requests carry the incomplete reply. The modified flag is true
        // exactly when the ID layout holds at least one server upload file.
        if (isReturnedRequest && isEditAllowed) {
            mDataObject.setIncompleteReply(edtIncomplete.getText().toString().trim());
            if (mAttachmentIdLayout.getServerUploadFiles().size() > 0)
                mDataObject.setFlagAttachedFilesModified(true);
            else
                mDataObject.setFlagAttachedFilesModified(false);
        }

        // The requester is set last, after any other-requester text has been stored.
        mDataObject.setRequesterTitle(mSelectedRequester);

    }

    /**
     * Does nothing for new requests. A cached details object is shown at once; otherwise the
     * details are fetched by mRequestID, and a null parse closes the fragment. Failures only show
     * a toast, leaving the locked form empty.
     */
    private void initReturnedRequestDataService() {

        if (isReturnedRequest) {
            if (mReturnedRequestObject != null) {
                fillReturnedRequestViews();
            } else {
                showWaitingDialog();
                TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
                    @Override
                    public void onSuccess(ResponseObject response) {
                        mReturnedRequestObject = TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(response);
                        if (mReturnedRequestObject == null) {
                            finishFragment();
                            return;
                        }
                        fillReturnedRequestViews();
                    }

                    @Override
                    public void onFailed(ResponseObject response) {
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgressUpdated(int progress) {

                    }

                    @Override
                    public void onRequestFinished(String messageId) {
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
                    public void unAuthorized(RequestObject requestObject) {

                    }
                });
                tawasulRequestServiceManager.GetRequestDetailsByRequestID(mRequestID);
            }
        }
    }

    /**
     * Fills the form from mReturnedRequestObject, which must be non-null. The same values are
     * copied into mDataObject, so a re-initiation resends them unless the user changes something
     * editable.
     */
    private void fillReturnedRequestViews() {
        if (isReturnedRequest) {
            showWaitingDialog();

            mSpinnerResidencePlace.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
            mSelectedResidencePlace = new KeyValueObject();
            // The stored residence is a numeric string read with Integer.parseInt, so a
            // non-numeric value throws NumberFormatException. The name and text are filled only
            // when the residence list has already loaded; if the id is missing from the list, the
            // name stays unset.
            if (!TextUtils.isEmpty(mReturnedRequestObject.getResidencePlace())) {
                mSelectedResidencePlace.setId(Integer.parseInt(mReturnedRequestObject.getResidencePlace()));
                if (mResidenceList.size() > 0) {
                    int index = mResidenceList.indexOf(mSelectedResidencePlace);
                    if (index < 0) {
                        mSelectedResidencePlace.setId(Integer.parseInt(mReturnedRequestObject.getResidencePlace()));
                    } else {
                        mSelectedResidencePlace.setName(mResidenceList.get(index).getName());
                    }
                    mSpinnerResidencePlace.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);
                    mSpinnerResidencePlace.setText(mSelectedResidencePlace.getName());
                }
            }
            
            // The applicant parameters are set again. The lookup below uses the requester list
            // already held, and a title not found in it takes its name from the stored request.
            mViewModel.setApplicantListParams(String.valueOf(UserSettings.userType));
            mSelectedRequester = new KeyValueObject();
            mSelectedRequester.setId(mReturnedRequestObject.getRequesterTitleCode());
            int index = mRequesterTitlesList.indexOf(mSelectedRequester);
            if (index < 0) {
                mSelectedRequester.setName(mReturnedRequestObject.getRequesterTitleName());
            }
            else {
                // A stored title with id 0 reveals the other-requester field, filled with the
                // stored title name.
                if(mSelectedRequester.getId() == 0){
                    mOtherRequesterValue.setVisibility(View.VISIBLE);
                    mOtherRequesterLabel.setVisibility(View.VISIBLE);
                    mOtherRequesterValue.setText(mReturnedRequestObject.getRequesterTitleName());
                }
                mSelectedRequester.setName(mRequesterTitlesList.get(index).getName());
            }
            mDataObject.setRequesterTitle(mSelectedRequester);
            mRequesterTitleSpinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);
            mRequesterTitleSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
            mRequesterTitleSpinner.setText(mSelectedRequester.getName());
            // When the details arrive from the server after initReturnedRequestViews has run, this
            // re-enables the requester views in edit mode. With a cached object, this runs first
            // and initReturnedRequestViews then disables them again.
            setEnableRequesterTitleViews(isEditAllowed);

            edtRequestSubject.setText(mReturnedRequestObject.getRequestSubject());
            mDataObject.setRequestTitle(mReturnedRequestObject.getRequestSubject());
            edtRequestBody.setText(mReturnedRequestObject.getRequestMessage());
            mDataObject.setRequestBody(mReturnedRequestObject.getRequestMessage());
            mDataObject.setRequestID(mReturnedRequestObject.getRequestID());

            //Set is Personal to be true in case of consultation
            mDataObject.setPersonal(true);

            // The other-attachment container is always hidden for returned requests. In view-only
            // mode the ID layout lists the stored attachments with editing turned off.
            mRootView.findViewById(R.id.other_attachment).setVisibility(View.GONE);
            if (!isEditAllowed) {
                mAttachmentIdLayout.setAttachmentLabel(getString(R.string.attachment_minister_view_mode));
                mAttachmentIdLayout.setDocumentFiles(mReturnedRequestObject.getAttachments());
                mAttachmentIdLayout.setEditModeEnabled(false);
            }

            //Department

            sector = new KeyValueObject();
            // The department name is taken from the stored request unless a matching entry is
            // found in the type list.
            sector.setId(mReturnedRequestObject.getDeptCode());
            index = mConsultationTypeList.indexOf(sector.getId());
            if (index < 0) {
                sector.setName(mReturnedRequestObject.getDeptName());
            } else sector = mConsultationTypeList.get(index);

            mDataObject.setGESector(sector);

            //Parent Request Type

            mConsultationTypeSpinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);
            mConsultationTypeSpinner.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
            // When the stored parent id is found in the list, that entry is used, cast to
            // RequestType. Otherwise a new RequestType carries the stored id and parent name.
            selectedConsultationType = new RequestType();
            selectedConsultationType.setId(mReturnedRequestObject.getRequestTypeParentId());
            index = mConsultationTypeList.indexOf(selectedConsultationType);
            if (index < 0) {
                selectedConsultationType.setName(mReturnedRequestObject.getRequestParentType());
            } else selectedConsultationType = (RequestType) mConsultationTypeList.get(index);

            mDataObject.setCommunicationRequestType(selectedConsultationType);
            mConsultationTypeSpinner.setText(selectedConsultationType.getName());

            setSpinnerDeleteDrawable(mConsultationTypeSpinner);
            // GetTawasoulRequestTypeDescription returns at once in returned mode, so neither this
            // call nor the later one changes the descriptions here.
            GetTawasoulRequestTypeDescription(selectedConsultationType.getId()+"");

            selectedConsultationSubType = new RequestType();
            selectedConsultationSubType.setId(mReturnedRequestObject.getRequestTypeID());
            // Equal ids mean the stored request has no separate sub-type, so the parent stands in
            // for it and the sub-type picker is hidden. For example, parent 12 with type 12 hides
            // it, while parent 12 with type 15 shows the stored sub-type name.
            if (selectedConsultationType.getId() != selectedConsultationSubType.getId()) {
                selectedConsultationSubType.setName(mReturnedRequestObject.getRequestType());
                mConsultationSubTypeSpinner.setVisibility(View.VISIBLE);
                mConsultationSubTypeTitle.setVisibility(View.VISIBLE);
            } else {
                selectedConsultationSubType = selectedConsultationType;
                mConsultationSubTypeSpinner.setVisibility(View.GONE);
                mConsultationSubTypeTitle.setVisibility(View.GONE);
            }

            mDataObject.setRequestSubType(selectedConsultationSubType);
            mConsultationSubTypeSpinner.setText(selectedConsultationSubType.getName());
            setSpinnerDeleteDrawable(mConsultationSubTypeSpinner);
            GetTawasoulRequestTypeDescription(selectedConsultationType.getId()+"");
        }

    }

    /**
     * Enables the requester spinner and other-requester field only when editing is allowed and
     * enabled is true. Without edit permission, both are disabled whatever is passed.
     */
    private void setEnableRequesterTitleViews(boolean enabled){
        if(isEditAllowed){
            mRequesterTitleSpinner.setEnabled(enabled);
            mOtherRequesterValue.setEnabled(enabled);
        }else {
            mRequesterTitleSpinner.setEnabled(false);
            mOtherRequesterValue.setEnabled(false);
        }
    }

    /**
     * Sends only the names to SpinnerSearchActivity, so the result is an index into this same
     * list, which must not be rebuilt between opening and the result. A null or empty list opens
     * nothing. The search screen is started through the host activity, with the tag as the bare
     * request code.
     */
    private void openLookupScreen(ArrayList<KeyValueObject> mLookupList, int TagSelectedItem, int TitleRes) {
        if (mLookupList == null || mLookupList.size() == 0)
            return;
        Bundle extras = new Bundle();
        ArrayList<String> lookUpList = new ArrayList<String>();
        for (int i = 0; i < mLookupList.size(); i++) {
            lookUpList.add(mLookupList.get(i).getName());
        }
        extras.putStringArrayList("TAG_LOOKUP_EXTRAS", lookUpList);
        extras.putInt("TAG_TITLE_EXTRAS", TitleRes);
        Intent intent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
        intent.putExtras(extras);
        getActivity().startActivityForResult(intent, TagSelectedItem);
    }


    /**
     * Runs after each text change and compares the line count with the editTextMaxLines resource.
     * Above the limit, a touch listener stops the parent from intercepting touches until the
     * finger lifts, so the field scrolls instead of the page. At or below the limit, the listener
     * is removed. For a limit of 5, a sixth line installs it and deleting back to five removes it.
     */
    private void applyScrollToEditText(EditText edittext) {
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (edittext.getLineCount() > (getResources().getInteger(R.integer.editTextMaxLines))) {
                    // Returning false keeps the EditText's own touch handling, such as cursor
                    // placement and scrolling, working.
                    edittext.setOnTouchListener((v, event) -> {
                        // Disallow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        return false;
                    });
                } else {
                    edittext.setOnTouchListener(null);
                }
            }
        });
    }

    @Override
    public boolean isValid() {
        mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_requester_title_err));
        if (!mValidator.validateEditText(mRequesterTitleSpinner,
                ValidationType.NOT_EMPTY, R.string.select_requester_title_err, true, false))
            return false;

        mValidator.changeEmptyFiledErrorMessage(getString(R.string.other_requester_value_err));
        // The other-requester text is required only for new requests whose chosen title has id 0.
        // It is stored as soon as it passes, before the remaining checks run.
        if(mSelectedRequester != null && mSelectedRequester.getId() == 0 && !isReturnedRequest) {
            if (!mValidator.validateEditText(mOtherRequesterValue,
                    ValidationType.NOT_EMPTY, R.string.other_requester_value_err, true, false))
                return false;
            mDataObject.setOtherRequesterTitleValue(mOtherRequesterValue.getText().toString());
        }
        if (!isReturnedRequest) {
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_req_residance_place));
            if (!mValidator.validateEditText(mSpinnerResidencePlace,
                    ValidationType.NOT_EMPTY, R.string.ver_nr_spn_req_residance_place, true, false))
                return false;
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.validation_consultation_type));
            if (!mValidator.validateEditText(mConsultationTypeSpinner,
                    ValidationType.NOT_EMPTY, R.string.validation_consultation_type, true, false))
                return false;

            // The sub-type is required only while its picker is visible, which the sub-type
            // observer and the reset handlers control.
            if(mConsultationSubTypeSpinner.getVisibility() == View.VISIBLE ){
                if (!mValidator.validateEditText(mConsultationSubTypeSpinner,
                        ValidationType.NOT_EMPTY, R.string.validation_sub_consultation_type, true, false))
                    return false;
            }
            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_body_empty));
            if (!mValidator.validateEditText(edtRequestSubject, ValidationType.NOT_EMPTY, R.string.ver_nr_et_body_empty, true, false))
                return false;

            mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_et_req_text));
            if (!mValidator.validateEditText(edtRequestBody, ValidationType.NOT_EMPTY, R.string.ver_nr_et_req_text, true, false))
                return false;

            if (!chkAgreeWithTerms.isChecked()) {
                Toast.makeText(requireContext(), getString(R.string.ver_nr_agree_wtih_terms), Toast.LENGTH_SHORT).show();
                return false;
            }

        } else if (isReturnedRequest) {
            // After trim, this regex match is true only for a blank reply.
            if (edtIncomplete.getText().toString().trim().matches("")) {

                // A blank reply passes only when the ID layout holds at least one server upload
                // file. If the layout is null, this check is skipped and validation passes.
                if (mAttachmentIdLayout != null && mAttachmentIdLayout.getServerUploadFiles().size() == 0) {
                    Toast.makeText(requireContext(), getString(R.string.ver_nr_et_incomplete_empty), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * setHintGrey only recolours the hint. The text is always cleared and the arrow icon restored.
     */
    private void setSpinnerSelectDrawable(TextView view, boolean setHintGrey) {
        view.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_spinner_arrow, requireContext().getTheme()), null, null, null);
        view.setText("");
        // Every caller in this class passes false, so none of them changes the hint colour.
        if (setHintGrey)
            view.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_lite_color));
    }


    /**
     * Sets the service-type lookup parameters for the education sector and this communication
     * type. The two "0" arguments and the null are passed as they stand.
     */
    private void fillLookups() {
        mViewModel.setServiceTypeListParams(String.valueOf(CommunicationSectorType.EDUCATION.getSectorId()),
                String.valueOf(commGeType.getID()), "0", "0", null);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 44) {
            if (UserSettings.Companion.getInstance().isLoggedIn())
                initiateTawasulRequest();
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = intent.getExtras();
            switch (requestCode) {
                case TAG_CONSULTATION_SELECTED_ITEM:
                    if (bundle != null) {
                        mTVRequestTypeDescription.setText("");
                        mTVRequestTypeDescriptionSub.setText("");
                        // The chosen index comes back under this extras key from
                        // SpinnerSearchActivity; a missing key reads as 0 and is treated as
                        // clearing.
                        int index = intent.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        // A real type is stored and shown with the reset icon, and its sub-types
                        // are requested; the sub-type observer then runs the submit check and the
                        // description. Index 0 clears the type and hides and empties the sub-type
                        // list.
                        if (mConsultationTypeList != null && index != 0) {

                            // The cast relies on entries being created as RequestType in the
                            // serviceTypeList observer; index 0 is excluded by the check above.
                            selectedConsultationType = (RequestType) mConsultationTypeList.get(index);
                            mConsultationTypeSpinner.setText(selectedConsultationType.getName());
                            setSpinnerDeleteDrawable(mConsultationTypeSpinner);
                            mViewModel.setServiceTypeDetailListParams(String.valueOf(CommunicationSectorType.EDUCATION.getSectorId()),
                                    String.valueOf(selectedConsultationType.getId()), "0");
                        } else {
                            setSpinnerSelectDrawable(mConsultationTypeSpinner, false);
                            mConsultationSubTypeSpinner.setVisibility(View.GONE);
                            mConsultationSubTypeTitle.setVisibility(View.GONE);
                            mConsultationSubTypeList.clear();
                        }
                    }
                    // Runs even without a bundle. The sub-type text is reset and its selection
                    // dropped, so every new parent result needs a fresh sub-type pick.
                    setSpinnerSelectDrawable(mConsultationSubTypeSpinner, false);
                    selectedConsultationSubType = null;
                    break;
                case TAG_CONSULTATION_SUB_SELECTED_ITEM:
                    if (bundle != null) {
                        int index = intent.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mConsultationSubTypeList != null && index != 0) {

                            selectedConsultationSubType = (RequestType) mConsultationSubTypeList.get(index);
                            mConsultationSubTypeSpinner.setText(selectedConsultationSubType.getName());
                            // Here the type argument is the sub-type id, the reason is the
                            // communication type id and the parent is the chosen parent type.
                            CanSubmitNewTawasoulRequest("" + selectedConsultationSubType.getId(), "" + commGeType.getID(), "" + selectedConsultationType.getId());


                            setSpinnerDeleteDrawable(mConsultationSubTypeSpinner);
                            GetTawasoulRequestSubTypeDescription("" + selectedConsultationSubType.getId());
                        } else {
                            setSpinnerSelectDrawable(mConsultationSubTypeSpinner, false);
                        }
                    }
                    break;
                case TAG_REQUESTER_TITLE_SELECTED_ITEM:
                    if (bundle != null) {
                        int index = intent.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mRequesterTitlesList != null && index != 0) {
                            mSelectedRequester = mRequesterTitlesList.get(index);
                            mRequesterTitleSpinner.setText(mSelectedRequester.getName());
                            setSpinnerDeleteDrawable(mRequesterTitleSpinner);
                            // A title with id 0 reveals the other-requester field. Any other title
                            // hides it and clears its text, so the value is not sent.
                            if(mSelectedRequester.getId() == 0){
                                mOtherRequesterValue.setVisibility(View.VISIBLE);
                                mOtherRequesterLabel.setVisibility(View.VISIBLE);
                            }else{
                                mOtherRequesterValue.setVisibility(View.GONE);
                                mOtherRequesterLabel.setVisibility(View.GONE);
                                mOtherRequesterValue.setText("");
                            }
                        }
                    }
                    break;
                case 23:
                    if (bundle != null) {
                        int index = intent.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
                        if (mResidenceList != null && index != 0) {
                            mSelectedResidencePlace = mResidenceList.get(index);
                            mSpinnerResidencePlace.setText(mSelectedResidencePlace.getName());
                            setSpinnerDeleteDrawable(mSpinnerResidencePlace);
                        } else {
                            // Index 0 drops the selection as well as the text, so a residence must
                            // be picked again before sending.
                            mSelectedResidencePlace = null;
                            setSpinnerSelectDrawable(mSpinnerResidencePlace, false);
                        }
                    }
                    break;
                // Attachment results go back to the layout that started the picker, matched by its
                // request code.
                case ATTACHMENT_ID_REQUEST_CODE:
                    mAttachmentIdLayout.onActivityResult(requestCode, resultCode, intent);
                    break;
                case ATTACHMENT_OTHER_REQUEST_CODE:
                    mAttachmentOtherLayout.onActivityResult(requestCode, resultCode, intent);
                    break;
            }
        }
    }

    private void setSpinnerDeleteDrawable(TextView spinner) {
        spinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);

    }

    @Override
    public boolean onBackPressed() {
        // If user please back on readonly mode no need to show dialog
        if (isReturnedRequest && !isEditAllowed) {
            finishFragment();
            return true;
        }

        return super.onBackPressed();

    }

    /**
     * Fetches the description of the chosen parent type, for new requests only. data[0] is read
     * both as a flag and as text: if Boolean.valueOf gives true, both descriptions are cleared;
     * otherwise data[0] itself is shown. For example, "true" or "TRUE" clears them, and any other
     * text appears as the description. The failure, no-connection and lost-connection paths clear
     * both views.
     */
    private void GetTawasoulRequestTypeDescription(String RequestTypeId) {
        if (isReturnedRequest)
            return;
        showWaitingDialog();
        TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject response) {

                String[] data = TawasulRequestServiceManager.parseRequestTypeDescription(response);
                if (data != null) {
                    boolean CompleteSuccessmessage = Boolean.valueOf(data[0]);

                    if (CompleteSuccessmessage) {
                        mTVRequestTypeDescription.setText("");
                        mTVRequestTypeDescriptionSub.setText("");
                    } else {
                        mTVRequestTypeDescription.setText(data[0]);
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
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void onRequestFinished(String messageId) {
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
            public void unAuthorized(RequestObject requestObject) {

            }
        });
        tawasulRequestServiceManager.getRequestTypeDescription(RequestTypeId, "" + CommunicationSectorType.EDUCATION.getSectorId());
    }

    /**
     * Same request and flag-or-text rule as the parent description. It writes only the sub-type
     * description view, leaving the parent's text in place.
     */
    private void GetTawasoulRequestSubTypeDescription(String RequestTypeId) {
        if (isReturnedRequest)
            return;
        showWaitingDialog();
        TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject response) {

                String[] data = TawasulRequestServiceManager.parseRequestTypeDescription(response);
                if (data != null) {
                    boolean CompleteSuccessmessage = Boolean.valueOf(data[0]);

                    if (CompleteSuccessmessage) {
                        mTVRequestTypeDescriptionSub.setText("");
                    } else {
                        mTVRequestTypeDescriptionSub.setText(data[0]);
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
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void onRequestFinished(String messageId) {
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
            public void unAuthorized(RequestObject requestObject) {

            }
        });
        tawasulRequestServiceManager.getRequestTypeDescription(RequestTypeId, "" + CommunicationSectorType.EDUCATION.getSectorId());
    }

    /**
     * Loaded without a dialog when the fragment is created, and again when the residence picker is
     * tapped while the list is empty. Success replaces the list, and a failure leaves it empty, so
     * the picker opens only after a later load succeeds. onActivityResult treats index 0 of this
     * list as clearing.
     */
    private void getResidencesList() {
        TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject response) {
                // The select-residence string id is passed to the parser along with the response.
                // All other callbacks here are empty, so a failed load raises no message.
                mResidenceList = TawasulRequestServiceManager.parseResidences(response, R.string.select_request_residence_place);

            }

            @Override
            public void onFailed(ResponseObject response) {
            }

            @Override
            public void onProgressUpdated(int progress) {
            }

            @Override
            public void onRequestFinished(String messageId) {
            }

            @Override
            public void onNoInternetConnection() {

            }

            @Override
            public void onInternetConnectionLost() {
            }

            @Override
            public void unAuthorized(RequestObject requestObject) {

            }
        });
        tawasulRequestServiceManager.GetResidences();
    }

    /**
     * Declares a single callback taking a Uri, for a host to implement.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
