/*
 * Collects an objection against a request and sends it to the server. onCreate reads the ticket id
 * and interview flag from the intent, fills the two rating spinners, wires the submit button and
 * then writes the request id into the action bar title. On submit, isValid checks the
 * unsatisfied-solution spinner and the reason text, then an Objection is built from the inputs and
 * handed to ObjectionServiceManager. Its callbacks report the outcome; on success the activity
 * returns RESULT_OK with Refresh_Data set and closes.
 */
package sa.gov.dalvorix.tawasul.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject
import sa.gov.dalvorix.libs.validation.ValidationType
import sa.gov.dalvorix.libs.validation.ValidatorFactory
import sa.gov.dalvorix.tawasul.R
import sa.gov.dalvorix.tawasul.databinding.ActivityObjectionBinding
import sa.gov.dalvorix.tawasul.model.KeyValueObject
import sa.gov.dalvorix.tawasul.model.Objection
import sa.gov.dalvorix.tawasul.servicelayer.ObjectionServiceManager
import sa.gov.dalvorix.tawasul.ui.adapter.SurveyQuestionsAdapter
import sa.gov.dalvorix.tawasul.ui.view.SpinnerView
import sa.gov.dalvorix.tawasul.util.Utils

class ObjectionActivity : ActionBarFragmentActivity() {

    /**
     * Fixed rate put on every objection in place of any user choice.
     */
    private val constRate = "20"

    private var requestId: String? = null
    private var mBinding: ActivityObjectionBinding? = null

    private var mSpinQ2: SpinnerView? = null
    private var spinUnSatisfiedSolution: SpinnerView? = null
    private var mValidator: ValidatorFactory? = null
    private var actionBarTitle: TextView? = null
    /**
     * Set from the REQUEST_MAIN_TYPE_ID extra; switches the unsatisfied-solution label and its
     * required-field message to the interview wording.
     */
    private var isInterviewWithMinister: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityObjectionBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)

        // Order matters: getIntentData must run before bindData, because bindData reads
        // isInterviewWithMinister to pick the label text.
        getIntentData()
        bindData()
        initializeListeners()
        // The validator is only used inside isValid, which runs on a click, so creating it after
        // the listeners are set is enough.
        mValidator = ValidatorFactory.getInstance(this)

        // Relies on onCreateActionBarLayout having already stored actionBarTitle; if it has not,
        // the !! throws. When no TicketId extra arrived, requestId is still null here.
        actionBarTitle!!.text = getString(R.string.request_id_and_value, requestId)


    }

    private fun bindData() {

        spinUnSatisfiedSolution = SpinnerView(findViewById<View>(R.id.spinUnSatisfiedSolution))
        // The unsatisfied list feeds resolveSatisfy and the satisfaction list feeds serviceSatisfy
        // at submit time.
        spinUnSatisfiedSolution!!.setAdapter(Utils.getMultiLineArrayAdapter(SurveyQuestionsAdapter.getUnSatisfactionList(this), this))

        mSpinQ2 = SpinnerView(findViewById<View>(R.id.spn_survey_q2))
        mSpinQ2!!.setAdapter(Utils.getMultiLineArrayAdapter(SurveyQuestionsAdapter.getSatisfactionList(this), this))
        if (isInterviewWithMinister) {
            mBinding!!.tvUnSatisfiedSolution.text = getString(R.string.rating_q6_im)
        }
    }

    override fun onCreateActionBarLayout(actionBarCustomView: View?) {
        // Hides the register action and keeps the title view so onCreate can fill it with the
        // request id.
        actionBarCustomView!!.findViewById<View>(R.id.action_item_register).visibility = View.GONE
        actionBarTitle = actionBarCustomView.findViewById<View>(R.id.actionbar_title) as TextView
    }

    private fun getIntentData() {
        if (intent.hasExtra("TicketId")) {
            // Concatenating with "" yields a non-null String, so a missing string value becomes
            // the text "null". Both fields keep their defaults when the TicketId extra is absent.
            requestId = "" + intent.getStringExtra("TicketId")
            isInterviewWithMinister = intent.getBooleanExtra("REQUEST_MAIN_TYPE_ID", false)
        }
    }

    private fun initializeListeners() {
        mBinding?.btnSubmit!!.setOnClickListener {
            if (!isValid) {
                return@setOnClickListener
            }

            // The dialog stays up until onRequestFinished, onNoInternetConnection,
            // onInternetConnectionLost or onFailed dismisses it.
            showWaitingDialog()

            val objection = Objection()
            objection.rate = constRate
            objection.comments = mBinding?.edtObjectionReason!!.text.toString()
            objection.requestId = requestId
            // Read straight from the binding's spinner; the selected item must be a KeyValueObject
            // or the cast throws.
            objection.serviceSatisfy = (mBinding!!.spnSurveyQ2.spinner.selectedItem as KeyValueObject).id.toString()
            objection.resolveSatisfy = (spinUnSatisfiedSolution!!.selectedItem as KeyValueObject).id.toString()

            ObjectionServiceManager(object : OnRequestFinishedListener {
                override fun onSuccess(responseObject: ResponseObject) {
                    val result = ObjectionServiceManager.parseObjectionRequest(responseObject)

                    if (result != null) {
                        // The first entry is a flag: only "true", in any case, marks an error, and
                        // then the second entry is shown as the message. For example ["false", ""]
                        // takes the success path.
                        val isError = result[0].toBoolean()
                        val error = result[1]
                        if (isError) {
                            Toast.makeText(this@ObjectionActivity, error, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@ObjectionActivity, R.string.objection_submitted_successfully, Toast.LENGTH_LONG).show()

                            val resultIntent = Intent()
                            resultIntent.putExtra("Refresh_Data", true)
                            setResult(Activity.RESULT_OK, resultIntent)
                            finish()
                        }
                    } else {
                        // A null parse result is treated as a general connection error and the
                        // screen stays open.
                        Toast.makeText(this@ObjectionActivity, R.string.error_connection_general, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onRequestFinished(webMethod: String) {
                    dismissWaitingDialog()
                }

                override fun unAuthorized(mRequestObject: RequestObject) {}

                override fun onNoInternetConnection() {
                    Toast.makeText(this@ObjectionActivity, R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show()
                    dismissWaitingDialog()
                }

                override fun onProgressUpdated(value: Int) {

                }

                override fun onInternetConnectionLost() {
                    Toast.makeText(this@ObjectionActivity, R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show()
                    dismissWaitingDialog()
                    // Losing the connection mid-request closes the screen without setting a
                    // result.
                    finish()
                }

                override fun onFailed(responseObject: ResponseObject) {
                    Toast.makeText(this@ObjectionActivity, R.string.error_connection_general, Toast.LENGTH_SHORT).show()

                    dismissWaitingDialog()
                }
            }).InitiateObjection(objection)
        }
    }

    val isValid: Boolean
        get() {
            // Position 0 counts as unanswered. It is checked before the text field, so only one
            // problem is reported per click.
            if (spinUnSatisfiedSolution!!.selectedItemPosition == 0) {
                if (isInterviewWithMinister) {
                    Toast.makeText(this, getString(R.string.required_field_rating, getString(R.string.rating_q6_im)), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, getString(R.string.required_field_rating, getString(R.string.rating_q6)), Toast.LENGTH_SHORT).show()
                }
                return false
            }

            // Sets the validator's empty-field message before the check so the reason field
            // reports the objection-specific text.
            mValidator!!.changeEmptyFiledErrorMessage(getString(R.string.ver_objection_et_body_empty))

            return mValidator!!.validateEditText(mBinding!!.edtObjectionReason, ValidationType.NOT_EMPTY, R.string.ver_objection_et_body_empty, true, false)
        }
}
