/*
 * Runs the managerial report form inside NewRequestActivity. onCreate fixes the sector from the
 * arguments and sets the communication type to managerial report. onCreateView wires the controls
 * and asks LookUpsViewModel for requester titles and report types. onActivityCreated builds the
 * two attachment rows and, when a request id is given, loads that report from the server. Lookup
 * choices, attachment results and the return from login all come back through onActivityResult,
 * because the host activity starts those screens. Submitting validates the fields, copies them
 * into one DataObject kept for the fragment's whole life, and sends it as a new or a re-submitted
 * request; without a login it first asks the activity to show registration.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.validation.ValidationType;
import sa.gov.dalvorix.libs.validation.Validator;
import sa.gov.dalvorix.libs.validation.ValidatorFactory;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.databinding.FragmentNewRequestReportManagerialBinding;
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel;
import sa.gov.dalvorix.tawasul.model.CommunicationSectorType;
import sa.gov.dalvorix.tawasul.model.CommunicationType;
import sa.gov.dalvorix.tawasul.model.DataObject;
import sa.gov.dalvorix.tawasul.model.DocumentFile;
import sa.gov.dalvorix.tawasul.model.KeyValueObject;
import sa.gov.dalvorix.tawasul.model.RequestDetailsResponseObject;
import sa.gov.dalvorix.tawasul.model.RequestType;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.servicelayer.TawasulRequestServiceManager;
import sa.gov.dalvorix.tawasul.ui.AbstractFragment;
import sa.gov.dalvorix.tawasul.ui.SpinnerSearchActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentsLayout;

/**
 * Managerial report form: requester title, report type (the server's request types of main type
 * 9), subject, body, ID and other attachments and the terms. The request goes to one department
 * for every managerial report (TawasulRequestServiceManager). With a request id (My requests ->
 * details) it shows that report, read-only unless editing is allowed, and re-submits it.
 */
public class ReportManagerialRequestFragment extends AbstractFragment implements Validator {
    /**
     * These request codes tell the two lookup results apart in onActivityResult. They must differ
     * from the attachment rows' codes and from 44, or several branches there would run for one
     * result.
     */
    private static final int TAG_REQUESTER_TITLE_SELECTED_ITEM = 23;
    private static final int TAG_REQUEST_SUB_TYPE_SELECTED_ITEM = 259;

    private FragmentNewRequestReportManagerialBinding mBinding;
    /**
     * Built once per fragment. onCreate fills its sector and type, fillReturnedRequestViews fills
     * its request id, and fillDataObject fills the rest before each submit.
     */
    private final DataObject mDataObject = new DataObject();
    private CommunicationSectorType mSector;
    /**
     * Index 0 of each list is a placeholder, so a position returned by the lookup screen maps
     * straight onto these lists.
     */
    private ArrayList<KeyValueObject> mRequesterTitlesList = new ArrayList<>();
    private ArrayList<KeyValueObject> mRequestTypeList = new ArrayList<>();
    private KeyValueObject mSelectedRequester;
    private RequestType mSelectedRequestType;
    private AttachmentsLayout mAttachmentIdLayout;
    private AttachmentsLayout mAttachmentOtherLayout;
    /**
     * Null or empty for a new report. When set, submit re-submits the existing request, and back
     * closes the screen without the leave dialog.
     */
    private String mRequestID;
    private boolean isEditAllowed;

    public static ReportManagerialRequestFragment newInstance(Bundle bundle) {
        ReportManagerialRequestFragment fragment = new ReportManagerialRequestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sector must be in the arguments. It is sent with the request, it is the sector id
        // for both lookups, and it chooses the parser for the submit response.
        mSector = (CommunicationSectorType) requireArguments().getSerializable(NewRequestActivity.EXTRA_SECTOR_TYPE);
        mDataObject.setRequestSection(mSector);
        CommunicationType communicationType = new CommunicationType();
        communicationType.setCommunicationTypeId(CommunicationType.CommunicationTypeGeEducation.REPORTMANAGENRIAL.getID());
        communicationType.setSelectedCTGeEducation(CommunicationType.CommunicationTypeGeEducation.REPORTMANAGENRIAL);
        mDataObject.setCommunicationType(communicationType);
        // Both arguments are optional: a missing id gives a new report, and a missing edit flag
        // reads as false.
        mRequestID = requireArguments().getString(NewRequestActivity.EXTRA_REQUEST_ID);
        isEditAllowed = requireArguments().getBoolean(NewRequestActivity.EXTRA_REQUEST_EDIT_ALLOWED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentNewRequestReportManagerialBinding.inflate(inflater, container, false);
        // A lookup opens only after its list has loaded. The chosen position comes back in
        // onActivityResult under the code passed here.
        mBinding.spinnerRequester.setOnClickListener(v -> openLookupScreen(mRequesterTitlesList, TAG_REQUESTER_TITLE_SELECTED_ITEM, R.string.select_requester_title));
        mBinding.spinnerRequestSubType.setOnClickListener(v -> openLookupScreen(mRequestTypeList, TAG_REQUEST_SUB_TYPE_SELECTED_ITEM, R.string.select_req_type_hint));
        mBinding.txtTermsText.setOnClickListener(v -> startActivity(new Intent(getContext(), TermsActivity.class)));
        // Login is checked only after validation and filling, so mDataObject is already complete
        // when onActivityResult submits it after a login from the registration dialog.
        mBinding.submiteReportBtn.setOnClickListener(v -> {
            if (isValid()) {
                fillDataObject();
                if (UserSettings.Companion.getInstance().isLoggedIn())
                    submitDataObject();
                else
                    ((NewRequestActivity) requireActivity()).showRegisterationDailog();
            }
        });
        LookUpsViewModel viewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        viewModel.applicantList().observe(getViewLifecycleOwner(), data -> {
            // Any other response, or none, leaves the previous list as it was; the waiting dialog
            // is dismissed either way.
            if (data != null && data.getCode().equals("S2000")) {
                mRequesterTitlesList.clear();
                KeyValueObject select = new KeyValueObject();
                select.setId(-1);
                select.setName(getString(R.string.select_requester_title));
                mRequesterTitlesList.add(select);
                // Example: a server list [A, B] becomes [placeholder with id -1, A, B], so lookup
                // position 2 selects B. Each server id is taken as an int.
                for (int i = 0; i < data.getResult().size(); i++) {
                    KeyValueObject title = new KeyValueObject();
                    title.setName(data.getResult().get(i).getName());
                    title.setId(data.getResult().get(i).getId().intValue());
                    mRequesterTitlesList.add(title);
                }
            }
            dismissWaitingDialog();
        });
        viewModel.serviceTypeList().observe(getViewLifecycleOwner(), data -> {
            if (data != null && data.getCode().equals("S2000")) {
                mRequestTypeList.clear();
                RequestType select = new RequestType();
                select.setId(-1);
                select.setName(getString(R.string.nr_request_type));
                mRequestTypeList.add(select);
                for (int i = 0; i < data.getResult().size(); i++) {
                    RequestType type = new RequestType();
                    type.setName(data.getResult().get(i).getName());
                    type.setId(data.getResult().get(i).getId().intValue());
                    mRequestTypeList.add(type);
                }
            }
            dismissWaitingDialog();
        });
        // One waiting dialog for each of the two lookups started below, matching the single
        // dismiss in each observer.
        showWaitingDialog();
        showWaitingDialog();
        viewModel.setApplicantListParams(String.valueOf(mSector.getSectorId()));
        // Asks for the request types of the managerial report communication type in this sector;
        // the two "0" arguments and the null are passed as they stand.
        viewModel.setServiceTypeListParams(String.valueOf(mSector.getSectorId()),
                String.valueOf(CommunicationType.CommunicationTypeGeEducation.REPORTMANAGENRIAL.getID()), "0", "0", null);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The file-change callbacks are empty because each row keeps its own list, which
        // fillDataObject reads when submitting.
        mAttachmentIdLayout = new AttachmentsLayout(getActivity(), files -> {
        });
        mAttachmentIdLayout.initLayout(mBinding.idAttachment.getRoot(), ConsultationRequestFragment.ATTACHMENT_ID_REQUEST_CODE);
        mAttachmentIdLayout.setAttachmentLabel(getString(R.string.attachment_id));
        mAttachmentOtherLayout = new AttachmentsLayout(getActivity(), files -> {
        });
        mAttachmentOtherLayout.initLayout(mBinding.otherAttachment.getRoot(), ConsultationRequestFragment.ATTACHMENT_OTHER_REQUEST_CODE);
        mAttachmentOtherLayout.setAttachmentLabel(getString(R.string.attachment_other));
        // Only an existing request is fetched. On success its details fill the form, and the
        // waiting dialog closes whenever the request finishes.
        if (!TextUtils.isEmpty(mRequestID)) {
            showWaitingDialog();
            new TawasulRequestServiceManager(new OnRequestFinishedListener() {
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
                    fillReturnedRequestViews(TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(response));
                }

                @Override
                public void unAuthorized(RequestObject request) {
                }

                @Override
                public void onFailed(ResponseObject response) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }
            }).GetRequestDetailsByRequestID(mRequestID);
        }
    }

    /**
     * The returned report as the server keeps it; its files show in the "other" row.
     */
    private void fillReturnedRequestViews(RequestDetailsResponseObject request) {
        // Carries the server's request id in mDataObject, which ReInitiateNewTawasulRequest later
        // receives.
        mDataObject.setRequestID(request.getRequestID());
        mBinding.etSubject.setText(request.getRequestSubject());
        mBinding.etBody.setText(request.getRequestMessage());
        mSelectedRequester = new KeyValueObject();
        mSelectedRequester.setId(request.getRequesterTitleCode());
        mSelectedRequester.setName(request.getRequesterTitleName());
        showSelection(mBinding.spinnerRequester, mSelectedRequester);
        // A requester title code of 0 marks a typed title: the other-requester field is shown and
        // filled with the returned title name.
        boolean isOther = mSelectedRequester.getId() == 0;
        mBinding.otherRequester.setVisibility(isOther ? View.VISIBLE : View.GONE);
        mBinding.tvOtherRequesterLbl.setVisibility(isOther ? View.VISIBLE : View.GONE);
        if (isOther)
            mBinding.otherRequester.setText(request.getRequesterTitleName());
        mSelectedRequestType = new RequestType();
        mSelectedRequestType.setId(request.getRequestTypeID());
        mSelectedRequestType.setName(request.getRequestType());
        showSelection(mBinding.spinnerRequestSubType, mSelectedRequestType);
        mAttachmentOtherLayout.setDocumentFiles(request.getAttachments());
        // Read-only mode disables the fields and both spinners and hides submit and the terms. The
        // ID row then cannot open at all, while the other row still opens its screen, but without
        // editing.
        if (!isEditAllowed) {
            for (View view : new View[]{mBinding.etSubject, mBinding.etBody, mBinding.spinnerRequester, mBinding.spinnerRequestSubType, mBinding.otherRequester})
                view.setEnabled(false);
            mBinding.submiteReportBtn.setVisibility(View.GONE);
            mBinding.nrApproveTermsCheckboxLyt.setVisibility(View.GONE);
            mBinding.nrApproveTermsCheckbox.setVisibility(View.GONE);
            mAttachmentIdLayout.setEnabled(false);
            mAttachmentOtherLayout.setEditModeEnabled(false);
        }
    }

    /**
     * A returned report closes without the leave dialog.
     */
    @Override
    public boolean onBackPressed() {
        // For a new report this returns false so the host handles back itself; an existing report
        // closes directly.
        if (TextUtils.isEmpty(mRequestID))
            return false;
        finishFragment();
        return true;
    }

    /**
     * The lookup screen returns a position in the names sent; position 0 is the placeholder.
     */
    private void openLookupScreen(ArrayList<KeyValueObject> items, int lookupRequestCode, int title) {
        // Nothing opens before the lookup data has arrived.
        if (items == null || items.size() == 0)
            return;
        // Only the names are sent. The result is a position in this list, matched back against the
        // same list in onActivityResult, so the list must not change between opening the lookup
        // and getting its result.
        ArrayList<String> lookupItems = new ArrayList<>();
        for (KeyValueObject item : items)
            lookupItems.add(item.getName());
        Intent intent = new Intent(TawasulApp.getAppContext(), SpinnerSearchActivity.class);
        intent.putStringArrayListExtra("TAG_LOOKUP_EXTRAS", lookupItems);
        intent.putExtra("TAG_TITLE_EXTRAS", title);
        // The activity starts the lookup, so the result reaches this fragment only through the
        // activity passing it on.
        requireActivity().startActivityForResult(intent, lookupRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login and attachment codes are handled before the OK and data check. The attachment
        // rows do their own checks, and the login state is read from UserSettings, not from the
        // result.
        super.onActivityResult(requestCode, resultCode, data);
        // 44: the user logged in from the registration dialog
        if (requestCode == 44 && UserSettings.Companion.getInstance().isLoggedIn())
            submitDataObject();
        if (requestCode == ConsultationRequestFragment.ATTACHMENT_ID_REQUEST_CODE)
            mAttachmentIdLayout.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConsultationRequestFragment.ATTACHMENT_OTHER_REQUEST_CODE)
            mAttachmentOtherLayout.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null)
            return;
        // A missing index reads as 0, the placeholder, which clears the choice.
        int index = data.getExtras().getInt("safeer.student.ui.SELECTEDIndex_TAG");
        if (requestCode == TAG_REQUESTER_TITLE_SELECTED_ITEM) {
            // Example: choosing the third name (index 2) picks the second server title. Index 0
            // clears the choice, and the spinner's reset icon turns back into an arrow.
            mSelectedRequester = index != 0 ? mRequesterTitlesList.get(index) : null;
            showSelection(mBinding.spinnerRequester, mSelectedRequester);
            // A title with id 0 asks for a typed title in otherRequester; any other choice, or
            // none, hides that field.
            boolean isOther = mSelectedRequester != null && mSelectedRequester.getId() == 0;
            mBinding.otherRequester.setVisibility(isOther ? View.VISIBLE : View.GONE);
            mBinding.tvOtherRequesterLbl.setVisibility(isOther ? View.VISIBLE : View.GONE);
        } else if (requestCode == TAG_REQUEST_SUB_TYPE_SELECTED_ITEM) {
            mSelectedRequestType = index != 0 ? (RequestType) mRequestTypeList.get(index) : null;
            showSelection(mBinding.spinnerRequestSubType, mSelectedRequestType);
        }
    }

    private void showSelection(TextView spinner, KeyValueObject item) {
        // Empty text with the arrow icon means no choice; a chosen item shows its name with the
        // reset icon. The empty text is what the NOT_EMPTY check on the spinner in isValid looks
        // for.
        spinner.setText(item == null ? "" : item.getName());
        spinner.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(),
                item == null ? R.drawable.ic_spinner_arrow : R.drawable.ic_spinner_btn_reset, requireContext().getTheme()), null, null, null);
    }

    @Override
    public boolean isValid() {
        // Checks run in screen order and stop at the first failure, so only one error shows at a
        // time. Each check first sets the empty-field message it needs.
        ValidatorFactory validator = ValidatorFactory.getInstance(TawasulApp.getAppContext());
        validator.changeEmptyFiledErrorMessage(getString(R.string.select_requester_title_err));
        if (!validator.validateEditText(mBinding.spinnerRequester, ValidationType.NOT_EMPTY, R.string.select_requester_title_err, true, false))
            return false;
        validator.changeEmptyFiledErrorMessage(getString(R.string.other_requester_value_err));
        // The typed title is required only when the chosen title has id 0.
        if (mSelectedRequester.getId() == 0 && !validator.validateEditText(mBinding.otherRequester, ValidationType.NOT_EMPTY, R.string.other_requester_value_err, true, false))
            return false;
        validator.changeEmptyFiledErrorMessage(getString(R.string.ver_nr_spn_req_type));
        if (!validator.validateEditText(mBinding.spinnerRequestSubType, ValidationType.NOT_EMPTY, R.string.ver_nr_spn_req_type, true, false))
            return false;
        validator.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_subject));
        if (!validator.validateEditText(mBinding.etSubject, ValidationType.NOT_EMPTY, true, false))
            return false;
        validator.changeEmptyFiledErrorMessage(getString(R.string.ver_report_empty_body));
        if (!validator.validateEditText(mBinding.etBody, ValidationType.NOT_EMPTY, true, false))
            return false;
        // The terms checkbox is checked last and reports through a toast rather than a field
        // error.
        if (!mBinding.nrApproveTermsCheckbox.isChecked()) {
            Toast.makeText(requireContext(), getString(R.string.ver_nr_agree_wtih_terms), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void fillDataObject() {
        // Subject and body are trimmed; the typed requester title is not.
        mDataObject.setRequestTitle(mBinding.etSubject.getText().toString().trim());
        mDataObject.setRequestBody(mBinding.etBody.getText().toString().trim());
        mDataObject.setCommunicationRequestType(mSelectedRequestType);
        // Every managerial report is sent with token value "0" and the personal flag set to true.
        mDataObject.setTokenValue("0");
        mDataObject.setPersonal(true);
        mDataObject.setRequesterTitle(mSelectedRequester);
        if (mSelectedRequester.getId() == 0)
            mDataObject.setOtherRequesterTitleValue(mBinding.otherRequester.getText().toString());
        ArrayList<DocumentFile> attachments = new ArrayList<>();
        // The type is set on the rows' own file objects, so ID files are tagged NationalId and
        // other files Other. Both lists are then joined, ID files first.
        for (DocumentFile documentFile : mAttachmentIdLayout.getDocumentFiles())
            documentFile.setAttachmentType(DocumentFile.AttachmentType.NationalId);
        attachments.addAll(mAttachmentIdLayout.getDocumentFiles());
        for (DocumentFile documentFile : mAttachmentOtherLayout.getDocumentFiles())
            documentFile.setAttachmentType(DocumentFile.AttachmentType.Other);
        attachments.addAll(mAttachmentOtherLayout.getDocumentFiles());
        mDataObject.setAttachments(attachments);
    }

    private void submitDataObject() {
        // New and returned reports share the same listener handling; only the call at the end
        // differs.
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
                // Higher-education requests and all other sectors are parsed by different methods,
                // so the parser follows the sector.
                String[] result = mSector == CommunicationSectorType.HIGHER_EDUCATION
                        ? TawasulRequestServiceManager.parseInitiateHETawasulRequest(response)
                        : TawasulRequestServiceManager.parseInitiateEduTawasulRequest(response);
                // No result or an empty message counts as a failure. Otherwise the message is
                // shown, and the screen closes only when result[0] does not parse as true (for
                // example "TRUE" or "true").
                if (result == null || TextUtils.isEmpty(result[1])) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getActivity(), result[1], Toast.LENGTH_LONG).show();
                // result[0] is the server's HasError
                if (!Boolean.parseBoolean(result[0]))
                    finishFragment();
            }

            @Override
            public void unAuthorized(RequestObject request) {
            }

            @Override
            public void onFailed(ResponseObject response) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }
        });
        // Without a request id a new request is created; with one, the returned request is
        // re-submitted from the same mDataObject.
        if (TextUtils.isEmpty(mRequestID))
            serviceManager.InitiateNewTawasulRequest(mDataObject);
        else
            serviceManager.ReInitiateNewTawasulRequest(mDataObject);
    }
}
