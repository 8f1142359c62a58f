/*
 * Shows a request that came back to the user, choosing which labels, values and buttons appear
 * from the request's status, and sends the user on to the objection form, the rating survey or the
 * request editor. onCreate reads the request and an attachment flag from the arguments.
 * onCreateView then finds the views, hides them all, shows the set for the status, fills in text
 * and wires the clicks, in that order. For statuses it does not handle, it opens the request
 * editor instead and finishes the host activity. For three statuses, when the flag is set,
 * onActivityCreated fetches the last action's document, caches it to external storage and keeps it
 * in allFiles, so a rebuilt view reuses it without fetching again.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.ArrayList;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.validation.Validator;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.DocumentFile;
import sa.gov.dalvorix.tawasul.model.RequestItem;
import sa.gov.dalvorix.tawasul.model.TawasulRequestStatus;
import sa.gov.dalvorix.tawasul.servicelayer.SurveyServiceManager;
import sa.gov.dalvorix.tawasul.ui.newrequest.NewRequestActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentsLayout;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * The host activity must be a ReturnActivity, since onCreateView casts to it to set the action bar
 * title. Its layout must also contain frame_container for the fragment swaps made from the
 * buttons.
 */
@SuppressWarnings("ConstantConditions")
public class ReturnedRequestFragment extends AbstractFragment implements Validator {

    /**
     * Callers pass the whole bundle. It should carry the request parcelable under
     * "RequestItem_parcel" and the int attachment flag, and the same bundle is later forwarded
     * unchanged to the request editor.
     */
    public static ReturnedRequestFragment newInstance(Bundle bundle) {
        ReturnedRequestFragment fragment = new ReturnedRequestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set only from the arguments. Every view setup method dereferences it, so a fragment created
     * without arguments fails as soon as its view is built.
     */
    private RequestItem mRequestItem;

    private TextView mReturnReasonLabel;
    private TextView mReturnReason;
    private TextView mSenderLabel;
    private TextView mSender;
    private TextView mTimeDateLabel;
    private TextView mTimeDate;
    private TextView mAttachmentLabel;
    private View mAttachmentView;
    private TextView mWarningLabel;
    private ImageButton mRatingBtn;
    private Button mEditDetailsBtn;
    private ImageButton mObjectionBtn;
    private TextView mRejectedSol;
    private TextView mRejectedSolLbl;
    private TextView mRejectedSolTime;
    private TextView mRejectedSolTimeLbl;
    /**
     * The fetch in onActivityCreated runs only when this equals 1.
     */
    private int isShowAttachments = 0x000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRequestItem = getArguments().getParcelable("RequestItem_parcel");
            // getInt returns 0 for an absent key, so a bundle without the flag never loads
            // attachments.
            isShowAttachments = getArguments().getInt("sa.gov.dalvorix.tawasul.ui.ShowAttachment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_returned_request, container, false);
        // Order matters: findViews must fill the fields before setupViews touches visibility, and
        // setupViews clears everything first so that each state method only has to switch on its
        // own views.
        findViews(view);
        setupViews();
        bindData();
        initListeners();

        ((ReturnActivity) getActivity()).setActionbarTitle(R.string.returned_initial_solution);

        return view;
    }

    private void findViews(View view) {
        mReturnReasonLabel = view.findViewById(R.id.tv_return_reason_lbl);
        mReturnReason = view.findViewById(R.id.tv_return_reason);
        mSenderLabel = view.findViewById(R.id.tv_return_sender_lbl);
        mSender = view.findViewById(R.id.tv_return_sender);
        mTimeDateLabel = view.findViewById(R.id.tv_return_date_lbl);
        mTimeDate = view.findViewById(R.id.tv_return_date);
        mAttachmentLabel = view.findViewById(R.id.tv_return_attachemnt_lbl);
        mAttachmentView = view.findViewById(R.id.tv_return_attachemnt_layout);
        mWarningLabel = view.findViewById(R.id.lblRatingWarning);
        mRatingBtn = view.findViewById(R.id.btn_rating);
        mEditDetailsBtn = view.findViewById(R.id.btn_details_edit);
        mObjectionBtn = view.findViewById(R.id.btn_objection);
        mRejectedSol = view.findViewById(R.id.tv_return_reject_sol);
        mRejectedSolLbl = view.findViewById(R.id.tv_return_reject_sol_lbl);
        mRejectedSolTime = view.findViewById(R.id.tv_return_reject_sol_time);
        mRejectedSolTimeLbl = view.findViewById(R.id.tv_return_reject_sol_time_lbl);
    }

    /**
     * Resets every view to GONE so the state methods below act as whitelists; a view not named in
     * a state method stays hidden for that state.
     */
    private void clearAllViews() {
        mReturnReasonLabel.setVisibility(View.GONE);
        mReturnReason.setVisibility(View.GONE);
        mSenderLabel.setVisibility(View.GONE);
        mSender.setVisibility(View.GONE);
        mTimeDateLabel.setVisibility(View.GONE);
        mTimeDate.setVisibility(View.GONE);
        mAttachmentLabel.setVisibility(View.GONE);
        mAttachmentView.setVisibility(View.GONE);
        mWarningLabel.setVisibility(View.GONE);
        mRatingBtn.setVisibility(View.GONE);
        mEditDetailsBtn.setVisibility(View.GONE);
        mObjectionBtn.setVisibility(View.GONE);
        mRejectedSol.setVisibility(View.GONE);
        mRejectedSolLbl.setVisibility(View.GONE);
        mRejectedSolTime.setVisibility(View.GONE);
        mRejectedSolTimeLbl.setVisibility(View.GONE);
    }

    /**
     * Final-solution and closed-interview state: relabels the reason heading as a solution and
     * shows the reason, sender, date, attachments and the edit button, but no rating or objection.
     */
    private void showStateClosedViews() {
        mReturnReasonLabel.setText(R.string.returned_solution);
        mReturnReasonLabel.setVisibility(View.VISIBLE);
        mReturnReason.setVisibility(View.VISIBLE);
        mSenderLabel.setVisibility(View.VISIBLE);
        mSender.setVisibility(View.VISIBLE);
        mTimeDateLabel.setVisibility(View.VISIBLE);
        mTimeDate.setVisibility(View.VISIBLE);
        mAttachmentLabel.setVisibility(View.VISIBLE);
        mAttachmentView.setVisibility(View.VISIBLE);
        mEditDetailsBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Incomplete states: keeps the reason heading from the layout, shows the reason, sender and
     * date, and relabels the edit button for editing; attachments stay hidden here.
     */
    private void showStateInCompleteViews() {
        mReturnReasonLabel.setVisibility(View.VISIBLE);
        mReturnReason.setVisibility(View.VISIBLE);
        mSenderLabel.setVisibility(View.VISIBLE);
        mSender.setVisibility(View.VISIBLE);
        mTimeDateLabel.setVisibility(View.VISIBLE);
        mTimeDate.setVisibility(View.VISIBLE);
        mEditDetailsBtn.setText(R.string.btn_returned_edit);
        mEditDetailsBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Initial-solution state, the only one that offers rating and objection; the sender stays
     * hidden.
     */
    private void showStateSolvedViews() {
        mReturnReasonLabel.setText(R.string.returned_solution);
        mReturnReasonLabel.setVisibility(View.VISIBLE);
        mReturnReason.setVisibility(View.VISIBLE);
        mTimeDateLabel.setVisibility(View.VISIBLE);
        mTimeDate.setVisibility(View.VISIBLE);
        mAttachmentLabel.setVisibility(View.VISIBLE);
        mAttachmentView.setVisibility(View.VISIBLE);
        mWarningLabel.setVisibility(View.VISIBLE);
        mRatingBtn.setVisibility(View.VISIBLE);
        // The rating button is shown first and then hidden again when the user has already
        // evaluated the request, while the warning label stays visible either way.
        if (mRequestItem.isUserEvaluation()) {
            mRatingBtn.setVisibility(View.GONE);
        }
        mEditDetailsBtn.setVisibility(View.VISIBLE);
        mObjectionBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Dissatisfaction state: shows the main reason and date pair under objection headings, plus
     * the rejected-solution text and time; bindData fills these two pairs differently for this
     * state.
     */
    private void showStateDisSatisfactionViews() {
        mReturnReasonLabel.setText(R.string.returned_objection);
        mReturnReasonLabel.setVisibility(View.VISIBLE);
        mReturnReason.setVisibility(View.VISIBLE);
        mTimeDateLabel.setVisibility(View.VISIBLE);
        mTimeDate.setVisibility(View.VISIBLE);
        mEditDetailsBtn.setVisibility(View.VISIBLE);
        mRejectedSol.setVisibility(View.VISIBLE);
        mRejectedSolLbl.setVisibility(View.VISIBLE);
        mTimeDateLabel.setText(R.string.returned_objection_date);
        mRejectedSolTime.setVisibility(View.VISIBLE);
        mRejectedSolTimeLbl.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the shared reason, sender and date from the last action. For dissatisfaction it then
     * swaps sources: the last action's comment and date move to the rejected-solution views, and
     * the main pair is overwritten with getRejectedSol and getRejectedSolTime. Views hidden by the
     * current state still receive text but stay invisible.
     */
    private void bindData() {
        mReturnReason.setText(mRequestItem.getLastActionComment());
        mSender.setText(mRequestItem.getSender());
        mTimeDate.setText(mRequestItem.getLastActionDate());
        if (mRequestItem.getMyRequestStatus() == TawasulRequestStatus.REQUEST_STATUS_SOLUTION_DISSATISFACTION) {
            mRejectedSol.setText(mRequestItem.getLastActionComment());
            mRejectedSolTime.setText(mRequestItem.getLastActionDate());
            mReturnReason.setText(mRequestItem.getRejectedSol());
            mTimeDate.setText(mRequestItem.getRejectedSolTime());
        }
    }

    /**
     * Each button replaces this fragment in frame_container and adds the change to the back stack,
     * so Back returns to this screen.
     */
    private void initListeners() {
        mObjectionBtn.setOnClickListener(view -> {
            ObjectionFragment objectionFragment = ObjectionFragment.getInstance(mRequestItem.getTawasoulId());
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The same string serves as fragment tag and back-stack name, so the objection
            // fragment can be looked up or popped by that name; the survey transaction below uses
            // neither.
            transaction.replace(R.id.frame_container, objectionFragment, "sa.gov.dalvorix.tawasul.ui.TAG_OBJECTION_FRAGMENT");
            transaction.addToBackStack("sa.gov.dalvorix.tawasul.ui.TAG_OBJECTION_FRAGMENT");
            transaction.commit();
        });
        mRatingBtn.setOnClickListener(view -> {
            ReturnedRequestSurveyFragment surveyFragment = ReturnedRequestSurveyFragment.newInstance(mRequestItem.getTawasoulId());
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.replace(R.id.frame_container, surveyFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        });
        mEditDetailsBtn.setOnClickListener(view -> startRequestDetailsPage());
    }

    /**
     * Opens the request editor with every argument of this fragment copied as extras, including
     * the request parcel and the attachment flag.
     */
    private void startRequestDetailsPage() {
        Intent intent = new Intent(getContext(), NewRequestActivity.class);
        intent.putExtras(getArguments());
        startActivity(intent);
    }

    /**
     * Each listed status maps to one of four view sets; initial solution uses the solved set.
     */
    private void setupViews() {
        clearAllViews();
        switch (mRequestItem.getMyRequestStatus()) {
            case REQUEST_STATUS_INITIAL_SOLUTION:
                showStateSolvedViews();
                break;
            case REQUEST_STATUS_SOLUTION_DISSATISFACTION:
                showStateDisSatisfactionViews();
                break;
            case REQUEST_STATUS_INCOMPLETE:
            case REQUEST_STATUS_INCOMPLETE_INFORMATION_INTERVIEW_WITH_MINISTER:
                showStateInCompleteViews();
                break;
            case REQUEST_STATUS_FINAL_SOLUTION:
            case REQUEST_STATUS_CLOSED_INTERVIEW_WITH_MINISTER:
                showStateClosedViews();
                break;
            default:  // for all other status
                // Other statuses have no view set here, so the user is sent straight to the editor
                // and this activity is finished behind it.
                startRequestDetailsPage();
                requireActivity().finish();
                break;
        }
    }

    /**
     * Attachment loading runs only for the three statuses whose view sets show the attachment
     * area, and only when the flag is 1.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mRequestItem.getMyRequestStatus() == TawasulRequestStatus.REQUEST_STATUS_INITIAL_SOLUTION ||
                mRequestItem.getMyRequestStatus() == TawasulRequestStatus.REQUEST_STATUS_CLOSED_INTERVIEW_WITH_MINISTER ||
                mRequestItem.getMyRequestStatus() == TawasulRequestStatus.REQUEST_STATUS_FINAL_SOLUTION) {
            if (isShowAttachments == 0x001) {
                // allFiles stays on the instance when the view is rebuilt, for example on
                // returning from the back stack, so a later visit redraws from it instead of
                // fetching again.
                if (allFiles == null) {
                    getLastActionFile();
                } else {
                    fillAttachmentLayout();
                }
            }
        }
    }

    /**
     * Holds at most one document, built in getLastActionFile; null means nothing has been fetched
     * yet.
     */
    ArrayList<DocumentFile> allFiles;

    /**
     * Shows the waiting dialog, then asks the service for the document linked to this request id.
     * Integer.parseInt throws NumberFormatException for a non-numeric id before any request is
     * sent. The dialog is dismissed after a successful fill and also in onRequestFinished.
     */
    public void getLastActionFile() {
        showWaitingDialog();
        SurveyServiceManager surveyServiceManager = new SurveyServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onProgressUpdated(int percent) {

            }

            @Override
            public void unAuthorized(RequestObject requestObject) {

            }

            @Override
            public void onSuccess(ResponseObject responseObject) {
                DocumentFile documentFile = SurveyServiceManager.parseResponseFetchDocumentFileByDocId(responseObject);
                // A response without a document leaves allFiles null, so a later onActivityCreated
                // fetches again.
                if (documentFile == null) return;
                File cacheDir = TawasulApp.getAppContext().getExternalCacheDir();
                // Only the last name segment of the server file name is kept, so "docs/a.pdf"
                // becomes cacheDir/a.pdf.
                File myCacheFile = new File(cacheDir, new File(documentFile.getFileName()).getName());
                try {
                    // Bytes are written only when present and when the canonical path lies
                    // directly in the cache directory. A name such as ".." resolves to the cache's
                    // parent, whose parent is not the cache directory, so nothing is written.
                    if (documentFile.getBytes() != null && isDirectChild(cacheDir, myCacheFile)) {
                        Utils.writeBytesToFile(myCacheFile, documentFile.getBytes());
                    }
                } catch (Exception ex) {
                    // write failures are ignored; the path is still set below
                }
                documentFile.setFilePath(myCacheFile.getAbsolutePath());
                // A fresh list replaces any earlier one, so repeated fetches never pile up
                // duplicates.
                allFiles = new ArrayList<>();
                allFiles.add(documentFile);

                fillAttachmentLayout();
                dismissWaitingDialog();
            }

            @Override
            public void onFailed(ResponseObject responseObject) {

            }

            @Override
            public void onRequestFinished(String message) {
                dismissWaitingDialog();
            }

            @Override
            public void onInternetConnectionLost() {

            }

            @Override
            public void onNoInternetConnection() {

            }
        });
        surveyServiceManager.fetchDocumentFileByRequestID(Integer.parseInt(mRequestItem.getTawasoulId()));
    }

    /**
     * Compares canonical forms so that symbolic links and ".." segments are resolved before the
     * check; a null dir falls back to the current working directory. An IOException from
     * canonicalization reaches the caller's catch like any write failure.
     */
    private static boolean isDirectChild(File dir, File file) throws java.io.IOException {
        File base = (dir != null ? dir : new File("")).getCanonicalFile();
        File parent = file.getCanonicalFile().getParentFile();
        return base.equals(parent);
    }

    /**
     * Builds a read-only attachment list in the current activity from allFiles, under the
     * returned-attachment heading; the change callback does nothing and edit mode is off.
     */
    private void fillAttachmentLayout() {
        // A reply that lands after the view is gone fills nothing; allFiles refills a rebuilt view.
        if (getView() == null) return;
        AttachmentsLayout attachmentLayout = new AttachmentsLayout(getActivity(), attachmentList -> {
        });
        attachmentLayout.initLayout();
        attachmentLayout.setEditModeEnabled(false);
        attachmentLayout.setAttachmentLabel(getString(R.string.returned_attachment_lbl));
        attachmentLayout.setDocumentFiles(allFiles);
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
