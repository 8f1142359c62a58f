/*
 * Shows the workflow history of one ticket and offers follow-up actions chosen by the request's
 * status. onCreate reads the ticket id, an optional RequestItem and an evaluated flag from the
 * launching intent, subscribes to LookUpsViewModel, then asks it for the workflow; the observers
 * fill the list or an empty state and close the waiting dialog. Attachment taps go through the
 * same view model, and the returned bytes are written to the external cache and opened through
 * FileProvider. The Yes and No buttons open the survey or objection screens, and a refresh reply
 * from either closes this screen with a refresh result for its own caller.
 */
package sa.gov.dalvorix.tawasul.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File
import sa.gov.dalvorix.tawasul.R
import sa.gov.dalvorix.tawasul.TawasulApp
import sa.gov.dalvorix.tawasul.databinding.ActivityTicketWorkflowBinding
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel
import sa.gov.dalvorix.tawasul.model.RequestItem
import sa.gov.dalvorix.tawasul.model.TawasulRequestStatus
import sa.gov.dalvorix.tawasul.model.attachment.AttachmentResponse
import sa.gov.dalvorix.tawasul.model.lookmodels.ticketworkflow.TicketWorkflowResult
import sa.gov.dalvorix.tawasul.model.lookmodels.ticketworkflow.WorkflowEntity
import sa.gov.dalvorix.tawasul.ui.adapter.TicketWorkflowRecyclerViewAdapter
import sa.gov.dalvorix.tawasul.ui.newrequest.NewRequestActivity
import sa.gov.dalvorix.tawasul.util.Utils

class TicketWorkflowActivity : ActionBarFragmentActivity(), TicketWorkflowRecyclerViewAdapter.WorkflowClickListeners {
    private var mViewModel: LookUpsViewModel? = null
    private var mBinding: ActivityTicketWorkflowBinding? = null
    private var mTicketId = ""
    private var mWorkflowItemsList: ArrayList<WorkflowEntity> = ArrayList<WorkflowEntity>()
    private var mRequestItem: RequestItem? = null
    private var actionBarTitle: TextView? = null
    /**
     * Read from the intent but not used anywhere in this class.
     */
    private var isUserEvaluated = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityTicketWorkflowBinding.inflate(
            layoutInflater
        )
        setContentView(mBinding!!.root)
        // Must run before the fetch below, since the request sends mTicketId, which stays empty
        // until the intent has been read.
        getIntentData()
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel::class.java)
        // Observers are attached before the fetch so that its result and the dismissal of the
        // waiting dialog are not missed.
        subscribeToUI()
        showWaitingDialog()
        mViewModel!!.getTicketWorkflow(mTicketId)
        setupViews()
        initListeners()
        // actionBarTitle is only assigned in onCreateActionBarLayout, so that callback must have
        // run before this line or the !! throws.
        actionBarTitle!!.text =
            getString(R.string.ticket_workflow_title, mTicketId)
    }

    protected override fun onCreateActionBarLayout(actionBarCustomView: View?) {
        actionBarCustomView!!.findViewById<View?>(
            R.id.action_item_register
        ).visibility = View.GONE
        actionBarTitle = actionBarCustomView.findViewById<TextView?>(
            R.id.actionbar_title
        )
        actionBarCustomView.findViewById<View?>(R.id.ibBack).visibility =
            View.VISIBLE
        actionBarCustomView.findViewById<View?>(R.id.ibBack).setOnClickListener(
            View.OnClickListener { view: View? -> this@TicketWorkflowActivity.finish() })
    }

    private fun subscribeToUI() {
        // Any failure reported by the view model, for the workflow or an attachment, gets the same
        // generic connection message, and the reported text is not shown.
        mViewModel!!.failure.observe(this, Observer { message: String? ->
            dismissWaitingDialog()
            Toast.makeText(this, R.string.error_connection_general, Toast.LENGTH_SHORT)
                .show()
        })
        mViewModel!!.workflowTicketList.observe(this, Observer { response: TicketWorkflowResult? ->
            if (response == null) {
                // A null response hides the Yes, No and edit buttons and the question, even if
                // setupViews showed them for the request's status.
                clearAllViews()
                mBinding!!.tvRequestListEmpty.visibility =
                    View.VISIBLE
                mBinding!!.rvWorkflow.visibility =
                    View.GONE
                dismissWaitingDialog()
            } else if (response.result.size > 0) {
                mWorkflowItemsList = response.result
                // Builds a new adapter over the replaced list each time a non-empty result
                // arrives.
                initItems()

                mBinding!!.tvRequestListEmpty.visibility =
                    View.GONE
                mBinding!!.rvWorkflow.visibility =
                    View.VISIBLE
            } else {
                mBinding!!.tvRequestListEmpty.visibility =
                    View.VISIBLE
                mBinding!!.rvWorkflow.visibility =
                    View.GONE
                // Unlike the null branch, an empty list keeps the edit button reachable.
                mBinding!!.btnDetailsEdit.visibility =
                    View.VISIBLE
            }

            dismissWaitingDialog()
        })
        mViewModel!!.attachmentResponse.observe(this, Observer { attachmentDetailsByIDResponse: AttachmentResponse? ->
            if (attachmentDetailsByIDResponse != null) {
                // file stays null when the name is missing, when fileInsideDir rejects the name,
                // or when writing the bytes throws.
                var file: File? = null
                if (attachmentDetailsByIDResponse.result!!.attachmentName != null) {
                    file = fileInsideDir(
                        TawasulApp.appContext.externalCacheDir,
                        attachmentDetailsByIDResponse.result!!.attachmentName
                    )
                }
                try {
                    if (attachmentDetailsByIDResponse.result!!.attachmentByte != null) {
                        Utils.writeBytesToFile(file, attachmentDetailsByIDResponse.result!!.filesBytes)
                    }
                } catch (e: Exception) {
                    file = null
                }
                val filePath = if (file != null) file.absolutePath else null
                // PDFs get an explicit MIME type through openPdfFile, while other files get a bare
                // ACTION_VIEW on a content URI and are left for the system to resolve.
                if (attachmentDetailsByIDResponse.result!!.isPdfFile) {
                    if (filePath != null) {
                        openPdfFile(filePath)
                    }
                } else {
                    val targetFile = if (filePath != null) File(filePath) else null
                    val data =
                        if (targetFile == null) null else FileProvider.getUriForFile(
                            applicationContext,
                            "sa.gov.dalvorix.tawasul",
                            targetFile
                        )
                    val pdfOpenintent = Intent(Intent.ACTION_VIEW, data)
                    pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Nothing is launched when no file was produced.
                    if (data != null) startActivity(pdfOpenintent)
                }
            }
            dismissWaitingDialog()
        })
    }

    /**
     * Returns the file only when its canonical path lies strictly inside baseDir. For example,
     * with a base of /cache, the name "a.pdf" resolves to /cache/a.pdf and is accepted. The name
     * "../a.pdf" resolves to /a.pdf and gets null. A name that resolves to /cache itself lacks the
     * trailing separator and is also rejected. canonicalPath errors give null as well.
     */
    private fun fileInsideDir(baseDir: File?, name: String?): File? {
        val file = File(baseDir, name)
        return try {
            // A null baseDir is measured against File(""), whose canonical path is the process
            // working directory.
            val basePath = (baseDir ?: File("")).canonicalPath
            val filePath = file.canonicalPath
            if (filePath.startsWith(basePath + File.separator)) file else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Empty or null paths return at once. Errors from getUriForFile, such as a file outside the
     * provider's configured paths, or from startActivity when no PDF viewer exists, are caught and
     * dropped with no message to the user.
     */
    private fun openPdfFile(filePath: String?) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }

        val file = File(filePath)

        try {
            val path = FileProvider.getUriForFile(
                applicationContext,
                "sa.gov.dalvorix.tawasul",
                file
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(path, "application/pdf")
            // Assigning flags replaces any existing ones, so this must come before the addFlags
            // calls.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The viewer app needs this grant to read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            startActivity(intent)
        } catch (t: Exception) {
        }
    }

    private fun initItems() {
        mBinding!!.rvWorkflow.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        val requestListAdapter =
            TicketWorkflowRecyclerViewAdapter(mWorkflowItemsList, this, this)
        mBinding!!.rvWorkflow.adapter = requestListAdapter
    }

    /**
     * Absent extras keep their defaults: an empty ticket id, a null request item and true for the
     * evaluated flag. A string extra that is present but null becomes the text "null" through
     * toString.
     */
    private fun getIntentData() {
        if (intent.hasExtra("sa.gov.dalvorix.tawasul.ui.newrequest_request_id")) {
            mTicketId = intent.getStringExtra(
                "sa.gov.dalvorix.tawasul.ui.newrequest_request_id"
            ).toString()
        }
        if (intent.hasExtra("RequestItem_parcel")) {
            mRequestItem = intent.getParcelableExtra<RequestItem?>("RequestItem_parcel")
        }
        if (intent.hasExtra("sa.gov.dalvorix.tawasul.ui.newrequest_request_IsEvaluated")) {
            isUserEvaluated = intent.getBooleanExtra("sa.gov.dalvorix.tawasul.ui.newrequest_request_IsEvaluated", true)
        }
    }

    override fun onItemClick(item: WorkflowEntity?) {
    }

    /**
     * The waiting dialog is closed by the attachmentResponse or failure observer once the view
     * model answers.
     */
    override fun onAttachmentClick(fileName: String?) {
        showWaitingDialog()
        mViewModel!!.GetAttachmentByName(fileName)
    }

    /**
     * Hides every status-dependent view, so each showState method only has to switch on its own
     * subset.
     */
    private fun clearAllViews() {
        mBinding!!.btnYes.visibility = View.GONE
        mBinding!!.btnDetailsEdit.visibility = View.GONE
        mBinding!!.btnNo.visibility = View.GONE
        mBinding!!.tvAreYouSatisfied.visibility = View.GONE
    }

    private fun showStateClosedViews() {
        mBinding!!.btnDetailsEdit.visibility = View.VISIBLE
    }

    private fun showStateInCompleteViews() {
        mBinding!!.btnDetailsEdit.setText(R.string.btn_returned_edit)
        mBinding!!.btnDetailsEdit.visibility = View.VISIBLE
    }

    private fun showStateSolvedViews() {
        mBinding!!.btnYes.visibility = View.VISIBLE
        mBinding!!.tvAreYouSatisfied.visibility = View.VISIBLE
        mBinding!!.btnDetailsEdit.visibility = View.VISIBLE
        mBinding!!.btnNo.visibility = View.VISIBLE
        mBinding!!.tvAreYouSatisfied.visibility = View.VISIBLE
    }

    private fun showStateInterviewCompleted() {
        mBinding!!.btnYes.visibility = View.VISIBLE
        mBinding!!.tvAreYouSatisfied.visibility = View.VISIBLE
        mBinding!!.btnDetailsEdit.visibility = View.VISIBLE
        mBinding!!.btnNo.visibility = View.VISIBLE
        mBinding!!.tvAreYouSatisfied.visibility = View.VISIBLE
    }

    private fun showStateDisSatisfactionViews() {
        mBinding!!.btnDetailsEdit.visibility = View.VISIBLE
    }

    private fun initListeners() {
        mBinding!!.btnDetailsEdit.setOnClickListener { v: View? -> startRequestDetailsPage() }
        mBinding!!.btnYes.setOnClickListener(View.OnClickListener { v: View? ->
            val requestSurveyPage = Intent(TawasulApp.appContext, ReturnedRequestSurveyActivity::class.java)
            requestSurveyPage.putExtra("TicketId", mTicketId)
            requestSurveyPage.putExtra("Request_Code_Tag", 99)
            requestSurveyPage.putExtra(
                "REQUEST_MAIN_TYPE_ID",
                mRequestItem != null && mRequestItem!!.requestMainType == 6
            )

            // Launched for a result so that a refresh reply can be passed on through the launcher
            // below.
            returnActivityResultLauncher.launch(requestSurveyPage)
        })

        mBinding!!.btnNo.setOnClickListener(View.OnClickListener { v: View? ->
            val objectionPage = Intent(TawasulApp.appContext, ObjectionActivity::class.java)
            objectionPage.putExtra("TicketId", mTicketId)
            objectionPage.putExtra("Request_Code_Tag", 99)
            objectionPage.putExtra(
                "REQUEST_MAIN_TYPE_ID",
                mRequestItem != null && mRequestItem!!.requestMainType == 6
            )
            returnActivityResultLauncher.launch(objectionPage)
        })
    }

    // Passes a refresh request from the survey/objection screens back to the caller
    private val returnActivityResultLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result!!.getResultCode() == RESULT_OK) {
            // A result without data, or with Refresh_Data false or absent, leaves this screen
            // open.
            val data = result.getData()
            if (data != null) {
                val isRefresh = data.getBooleanExtra(
                    "Refresh_Data",
                    false
                )
                if (isRefresh) {
                    val intent = Intent()
                    intent.putExtra("Refresh_Data", true)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    private fun startRequestDetailsPage() {
        val requestPage = Intent(this, NewRequestActivity::class.java)
        // Copies every extra of this screen's intent, so NewRequestActivity receives the same
        // request id, parcel and evaluated flag.
        requestPage.putExtras(getIntent())
        startActivity(requestPage)
    }

    private fun setupViews() {
        // Starts from the all-hidden state, then reveals the subset matching the status. For
        // example, INITIAL_SOLUTION shows the question, Yes, No and edit, while INCOMPLETE only
        // relabels and shows the edit button.
        clearAllViews()
        if (mRequestItem != null && mRequestItem!!.requestMainType == 6) {
            // Replaces the question text only for requestMainType 6, the same value that sets
            // REQUEST_MAIN_TYPE_ID for the survey and objection screens.
            mBinding!!.tvAreYouSatisfied.text = getString(R.string.question_are_you_satisfied_interview)
        }
        // A missing RequestItem gives null here, which falls to the else branch and shows only the
        // edit button.
        when (if (mRequestItem == null) null else mRequestItem!!.myRequestStatus) {
            TawasulRequestStatus.REQUEST_STATUS_CLOSED_INTERVIEW_WITH_MINISTER, TawasulRequestStatus.REQUEST_STATUS_FINAL_SOLUTION -> showStateClosedViews()
            TawasulRequestStatus.REQUEST_STATUS_INTERVIEW_WITH_MINISTER_COMPLETED -> showStateInterviewCompleted()
            TawasulRequestStatus.REQUEST_STATUS_INITIAL_SOLUTION -> showStateSolvedViews()
            TawasulRequestStatus.REQUEST_STATUS_INCOMPLETE, TawasulRequestStatus.REQUEST_STATUS_INCOMPLETE_INFORMATION_INTERVIEW_WITH_MINISTER -> showStateInCompleteViews()
            TawasulRequestStatus.REQUEST_STATUS_SOLUTION_DISSATISFACTION -> showStateDisSatisfactionViews()
            else -> mBinding!!.btnDetailsEdit.visibility = View.VISIBLE
        }
    }
}
