/*
 * Collects an external investor's name, mobile number, email, subject and body, and checks them in
 * order. The ticket is sent only after an OTP screen has confirmed the email. The submit button
 * validates the form and then launches InvestorOTPActivity, passing the email under TAG_EMAIL. The
 * registered launcher calls submit only when that screen returns RESULT_OK. submit shows a waiting
 * dialog, waits one second, copies the fields into the shared InvestorTicket and starts the
 * request; the listener reports the outcome in a toast and closes the activity when the reply
 * carries no error.
 */
package sa.gov.dalvorix.tawasul.ui.investor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.validation.ValidationType;
import sa.gov.dalvorix.libs.validation.Validator;
import sa.gov.dalvorix.libs.validation.ValidatorFactory;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.databinding.ActivityInvestorBinding;
import sa.gov.dalvorix.tawasul.model.InvestorTicket;
import sa.gov.dalvorix.tawasul.servicelayer.InvestorServiceManager;
import sa.gov.dalvorix.tawasul.servicelayer.TawasulRequestServiceManager;
import sa.gov.dalvorix.tawasul.ui.ActionBarFragmentActivity;

public class InvestorActivity extends ActionBarFragmentActivity implements Validator {
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. Any result other than RESULT_OK, such as backing out of the OTP screen,
     * does nothing and leaves the form as it is.
     */
    ActivityResultLauncher<Intent> returnActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    submit();
                }
            });
    /**
     * A single ticket object is reused for every attempt. fillDataObjectEntity overwrites all five
     * fields each time, so no value from an earlier attempt is carried over.
     */
    private final InvestorTicket mDataObject = new InvestorTicket();
    ActivityInvestorBinding mBinding;
    TextView actionBarTitle;
    private ValidatorFactory mValidator;

    @Override
    protected void onCreateActionBarLayout(View view) {
        view.findViewById(R.id.action_item_register).setVisibility(View.GONE);
        view.findViewById(R.id.ibClose).setVisibility(View.VISIBLE);
        // The close button finishes the activity and then hides any open keyboard.
        view.findViewById(R.id.ibClose).setOnClickListener(view1 -> {
            finish();
            hideSoftKeyboard();
        });

        actionBarTitle = view.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(R.string.external_investor_request);
    }

    @Override
    public void hideSoftKeyboard() {
        // When no view holds focus, getCurrentFocus returns null and there is no window token to
        // pass, so the keyboard is left alone.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityInvestorBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mValidator = ValidatorFactory.getInstance(this);

        mBinding.btnSubmit.setOnClickListener(view -> {
            // A failed check returns here, so the OTP screen opens only for a form that has passed
            // every check in isValid.
            if (!isValid()) return;
            Intent intent = new Intent(getApplicationContext(), InvestorOTPActivity.class);
            intent.putExtra("TAG_EMAIL",
                    mBinding.edtEmail.getText().toString());
            returnActivityResultLauncher.launch(intent);
        });
    }

    @Override
    public boolean isValid() {
        // Checks run field by field and return at the first failure, so only one error shows at a
        // time. Before each field, the empty-field message is switched to that field's text so
        // that an empty failure names the right field.
        mValidator.changeEmptyFiledErrorMessage(
                getString(R.string.inv_validation_name));
        if (!mValidator.validateEditText(mBinding.edtName, ValidationType.NOT_EMPTY, R.string.inv_validation_name, true, false)) {
            return false;
        }

        if (!mValidator.validateEditText(mBinding.edtName, ValidationType.SHORT_STRING, R.string.inv_validation_name_correct, true, false)) {
            return false;
        }

        mValidator.changeEmptyFiledErrorMessage(
                getString(R.string.inv_validation_mobile));
        if (!mValidator.validateEditText(mBinding.edtMobileNo, ValidationType.NOT_EMPTY, R.string.inv_validation_mobile, true, false)) {
            return false;
        }

        // The number must pass both the NOT_EMPTY check and the SHORT_MOBILE_NO check, and both
        // failures use the same mobile message.
        if (!mValidator.validateEditText(mBinding.edtMobileNo, ValidationType.SHORT_MOBILE_NO, R.string.inv_validation_mobile, true, false)) {
            return false;
        }

        // Beyond the library checks, the number must begin with "00". For example,
        // "00966501234567" passes, while "0501234567" or "+966501234567" is rejected with the
        // mobile message.
        if (!mBinding.edtMobileNo.getText().toString().startsWith("00")) {
            mValidator.setError(mBinding.edtMobileNo, getString(R.string.inv_validation_mobile));
            return false;
        }

        mValidator.changeEmptyFiledErrorMessage(
                getString(R.string.inv_validation_email));
        // The email gets only the EMAIL check, without the separate NOT_EMPTY step that the other
        // fields have.
        if (!mValidator.validateEditText(mBinding.edtEmail, ValidationType.EMAIL, R.string.inv_validation_email, true, false)) {
            return false;
        }

        mValidator.changeEmptyFiledErrorMessage(
                getString(R.string.inv_validation_subject));
        if (!mValidator.validateEditText(mBinding.edtSubject, ValidationType.NOT_EMPTY, R.string.inv_validation_subject, true, false)) {
            return false;
        }

        mValidator.changeEmptyFiledErrorMessage(
                getString(R.string.inv_validation_body));
        if (!mValidator.validateEditText(mBinding.edtBody, ValidationType.NOT_EMPTY, R.string.inv_validation_body, true, false)) {
            return false;
        }

        return true;
    }

    private void submit() {
        showWaitingDialog();
        // new Handler() with no argument binds to the calling thread's looper. submit is reached
        // from the result callback on the main thread, so the runnable and its view reads run
        // there, 1000 ms after the dialog appears.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            // The fields are read inside the delayed runnable, so the ticket carries whatever the
            // inputs hold when the request is sent, after the OTP screen has returned.
            fillDataObjectEntity();

            InvestorServiceManager taskManager = new InvestorServiceManager(new OnRequestFinishedListener() {
                public void onSuccess(ResponseObject responseObject) {
                    // As used here, the parser returns either null or a pair: result[0] is the
                    // error flag as text and result[1] is the message. Boolean.parseBoolean is
                    // true only for "true" in any case, so "false", "" or any other text counts as
                    // no error; msg is then shown and the activity finishes.
                    String[] result = TawasulRequestServiceManager.parseInitiateEduTawasulRequest(responseObject);
                    if (result != null) {
                        boolean isErr = Boolean.parseBoolean(result[0]);
                        String msg = result[1];

                        if (isErr) {
                            Toast.makeText(InvestorActivity.this.getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(InvestorActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } else {
                        // A null parse result gets the same general error toast as a reported
                        // error, and the form stays open so the user can retry.
                        Toast.makeText(InvestorActivity.this.getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }

                    // Every branch of onSuccess reaches this line, so the waiting dialog closes
                    // whatever the parse outcome.
                    dismissWaitingDialog();
                }

                public void onFailed(ResponseObject responseObject) {
                    Toast.makeText(InvestorActivity.this.getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();
                }

                @Override
                public void onRequestFinished(String s) {
                    dismissWaitingDialog();
                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(InvestorActivity.this.getApplicationContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(InvestorActivity.this.getApplicationContext(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void unAuthorized(RequestObject requestObject) {

                }
            });

            // The request starts only after the ticket has been filled, because the service
            // receives mDataObject as it stands at this point.
            taskManager.InitiateTawasulRequest(mDataObject);
        }, 1000);
    }

    private void fillDataObjectEntity() {
        mDataObject.setSubject(mBinding.edtSubject.getText().toString());
        mDataObject.setBody(mBinding.edtBody.getText().toString());
        mDataObject.setEmail(mBinding.edtEmail.getText().toString());
        mDataObject.setMobileNo(mBinding.edtMobileNo.getText().toString());
        mDataObject.setName(mBinding.edtName.getText().toString());
    }
}
