/*
 * Runs the rating survey for a returned request. The ticket id from the intent seeds a
 * SurveyObject, and the two spinners write their selected ids into it through onItemSelected as
 * the user picks answers. The submit button checks both answers with isValid, then asks for
 * confirmation in a non-cancelable dialog; only the positive button calls submitSurvey, which
 * sends that shared SurveyObject through SurveyServiceManager. A confirmed success returns
 * RESULT_OK with Refresh_Data set and closes the screen, while other outcomes show a toast and
 * leave it open.
 */
package sa.gov.dalvorix.tawasul.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject
import sa.gov.dalvorix.libs.validation.Validator
import sa.gov.dalvorix.tawasul.R
import sa.gov.dalvorix.tawasul.TawasulApp
import sa.gov.dalvorix.tawasul.databinding.ActivityReturnedRequestSurveyBinding
import sa.gov.dalvorix.tawasul.model.KeyValueObject
import sa.gov.dalvorix.tawasul.model.SurveyObject
import sa.gov.dalvorix.tawasul.servicelayer.SurveyServiceManager
import sa.gov.dalvorix.tawasul.ui.adapter.SurveyQuestionsAdapter
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment
import sa.gov.dalvorix.tawasul.ui.view.SpinnerView
import sa.gov.dalvorix.tawasul.util.Utils

class ReturnedRequestSurveyActivity : ActionBarFragmentActivity(), AdapterView.OnItemSelectedListener, Validator {

    /**
     * Read from REQUEST_MAIN_TYPE_ID; changes the first question's label and its required-field
     * message.
     */
    private var isInterviewWithMinister: Boolean = false
    private var mSpinQ1: SpinnerView? = null
    private var mSpinQ2: SpinnerView? = null
    private var mBinding: ActivityReturnedRequestSurveyBinding? = null
    /**
     * Built only when the TicketId extra is present. onItemSelected and the dialog both use this
     * one object, so the answers collected before confirmation are what gets sent.
     */
    private var mSurveyObject: SurveyObject? = null


    /**
     * Positive sends mSurveyObject as it stands at that moment; negative leaves everything
     * unchanged so the user can edit and submit again.
     */
    var mAskBeforeSurveyDialog: CustomDialogFragment.CustomDialogListener = object : CustomDialogFragment.CustomDialogListener {
        override fun onDialogPositiveClick(dialog: DialogFragment) {

            // user touched the dialog's positive button
            submitSurvey(mSurveyObject)

        }

        override fun onDialogNegativeClick(dialog: DialogFragment) {
            // user touched the dialog's negative button
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityReturnedRequestSurveyBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)

        // getIntentData runs first so bindData sees the interview flag, and bindData runs before
        // initListeners because the listeners are attached to the spinners it creates.
        getIntentData()
        bindData()
        initListeners()
    }

    override fun onCreateActionBarLayout(actionBarCustomView: View?) {
        actionBarCustomView!!.findViewById<View>(R.id.action_item_register).visibility = View.GONE
        (actionBarCustomView.findViewById<View>(R.id.actionbar_title) as TextView).text = getString(R.string.btn_rating)
    }

    private fun bindData() {

        if (isInterviewWithMinister) {
            mBinding!!.tvSurveyQ1Lbl.text = getString(R.string.rating_q2_im)
        }

        mSpinQ1 = SpinnerView(findViewById<View>(R.id.spn_survey_q1))
        mSpinQ1!!.setAdapter(Utils.getMultiLineArrayAdapter(SurveyQuestionsAdapter.getSatisfaction2List(this), this))
        mSpinQ2 = SpinnerView(findViewById<View>(R.id.spn_survey_q2))
        mSpinQ2!!.setAdapter(Utils.getMultiLineArrayAdapter(SurveyQuestionsAdapter.getSatisfactionList(this), this))

    }

    private fun initListeners() {
        // Both spinners share this activity as listener; onItemSelected tells them apart by tag.
        mSpinQ1!!.setOnItemSelectedListener(this)
        mSpinQ2!!.setOnItemSelectedListener(this)

        mBinding!!.btnSurveySubmit.setOnClickListener {
            // isValid shows its own toast on failure, so nothing else happens here when it returns
            // false.
            if (isValid) showAskBeforeSurveyDialog()
        }
    }

    private fun getIntentData() {
        if (intent.hasExtra("TicketId")) {
            mSurveyObject = SurveyObject()
            // Appending "" gives a non-null String, so a missing value becomes the text "null".
            mSurveyObject!!.requestID = intent.getStringExtra("TicketId") + ""
            isInterviewWithMinister = intent.getBooleanExtra("REQUEST_MAIN_TYPE_ID", false)
        }
    }

    /**
     * On success this sets the result and finishes the screen. Toasts use the application
     * context.
     */
    fun submitSurvey(survey: SurveyObject?) {
        showWaitingDialog()
        SurveyServiceManager(object : OnRequestFinishedListener {
            // Only this callback dismisses the waiting dialog; the error callbacks below only show
            // toasts.
            override fun onRequestFinished(webMethod: String) {
                dismissWaitingDialog()
            }

            override fun unAuthorized(mRequestObject: RequestObject) {}
            override fun onNoInternetConnection() {
                Toast.makeText(TawasulApp.getAppContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show()
            }

            override fun onProgressUpdated(value: Int) {

            }

            override fun onInternetConnectionLost() {
                Toast.makeText(TawasulApp.getAppContext(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(responseObject: ResponseObject) {
                val resultMsg = SurveyServiceManager.parseSurveyResult(responseObject)
                // The && skips the cast when the parse returns null; a non-null result whose
                // result field is not a Boolean makes the cast throw. A false result is reported
                // like a connection error and the screen stays open.
                if (resultMsg != null && resultMsg.result as Boolean) {
                    Toast.makeText(TawasulApp.getAppContext(), R.string.survey_success_msg, Toast.LENGTH_SHORT).show()
                    val resultIntent = Intent()
                    resultIntent.putExtra("Refresh_Data", true)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                } else {
                    Toast.makeText(TawasulApp.getAppContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailed(responseObject: ResponseObject) {
                Toast.makeText(TawasulApp.getAppContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show()
            }
        }).sendSurvey(survey)
    }

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
        // The tag is cast to Int and compared with the spinner layout ids; a tag matching neither
        // id leaves the survey object unchanged. mSurveyObject must exist, which only happens when
        // the TicketId extra was present.
        when (adapterView.tag as Int) {
            // The first question fills resolveSatisfy and the second fills serviceSatisfy.
            R.id.spn_survey_q1 -> mSurveyObject!!.resolveSatisfy = (mSpinQ1!!.selectedItem as KeyValueObject).id.toString()
            R.id.spn_survey_q2 -> mSurveyObject!!.serviceSatisfy = (mSpinQ2!!.selectedItem as KeyValueObject).id.toString()
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    /**
     * Position 0 counts as unanswered. The first question is checked first, so at most one toast
     * appears per click, and the second question's message uses the same wording for interview and
     * other requests.
     */
    override fun isValid(): Boolean {
        if (mSpinQ1!!.selectedItemPosition == 0) {
            if (isInterviewWithMinister) {
                Toast.makeText(this, getString(R.string.required_field_rating, getString(R.string.rating_q2_im)), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, getString(R.string.required_field_rating, getString(R.string.rating_q1)), Toast.LENGTH_SHORT).show()
            }
            return false
        }
        if (mSpinQ2!!.selectedItemPosition == 0) {
            Toast.makeText(this, getString(R.string.required_field_rating, getString(R.string.rating_q2)), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun showAskBeforeSurveyDialog() {
        val dialog = CustomDialogFragment.newInstance(mAskBeforeSurveyDialog, getString(R.string.register_dialog_back_title), getString(R.string.rating_dialog_message))
        dialog.setNegativeButtonText(getString(R.string.register_dialog_back_negative_btn))
        // Back presses and outside touches cannot dismiss it, so the user must choose one of the
        // two buttons.
        dialog.isCancelable = false
        // "new_request_back" is the fragment tag under which the dialog is added.
        dialog.show(supportFragmentManager, "new_request_back")
    }
}
