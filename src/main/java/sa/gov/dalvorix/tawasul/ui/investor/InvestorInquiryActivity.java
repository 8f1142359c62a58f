/*
 * Lets an investor look up an existing ticket by ticket id and email, behind an OTP screen. The
 * submit button validates the two inquiry fields and calls verifyTicket, which fetches the ticket
 * only to check that a match exists. If a match exists, InvestorOTPActivity is launched with the
 * email, and a RESULT_OK return triggers submit, which fetches the same ticket again and fills the
 * details panel. Both methods use the same service call and parser; they differ only in what a
 * found or missing ticket leads to. linInquiry and linDetails are always switched opposite each
 * other.
 */
package sa.gov.dalvorix.tawasul.ui.investor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import sa.gov.dalvorix.tawasul.databinding.ActivityInquiryInvestorBinding;
import sa.gov.dalvorix.tawasul.model.InvestorTicket;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.servicelayer.InvestorServiceManager;
import sa.gov.dalvorix.tawasul.ui.ActionBarFragmentActivity;

public class InvestorInquiryActivity extends ActionBarFragmentActivity implements Validator {

    /**
     * submit reads edtInquiryEmail and edtTicketId again, so it queries the same ticket
     * verifyTicket found only while those inputs keep their values. The only path that clears them
     * (bindView on a miss) never launches the OTP screen.
     */
    ActivityResultLauncher<Intent> returnActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    submit();
                }
            });

    ActivityInquiryInvestorBinding mBinding;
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
        actionBarTitle.setText(R.string.external_investor_inquiry);
    }

    @Override
    public void hideSoftKeyboard() {
        // When nothing has focus, there is no window token, so the keyboard is left alone.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityInquiryInvestorBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mValidator = ValidatorFactory.getInstance(this);

        mBinding.btnSubmit.setOnClickListener(view -> {
            // Only a valid id and email reach verifyTicket; the OTP step comes later, and only
            // when the lookup succeeds.
            if (!isValid()) return;
            verifyTicket();
        });
    }

    private void submit() {
        showWaitingDialog();
        // A Handler bound to the main looper runs the lookup 1000 ms after the waiting dialog
        // appears.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            InvestorServiceManager taskManager = new InvestorServiceManager(new OnRequestFinishedListener() {
                public void onSuccess(ResponseObject responseObject) {
                    ResponseMessage message = InvestorServiceManager.parseInvestorInquiry(responseObject);

                    // TextUtils.isEmpty is true for both null and "", so a reply without a code
                    // skips every branch and leaves the screen unchanged.
                    if (!TextUtils.isEmpty(message.getCode())) {
                        // matches treats "S2000" as a pattern with no special characters, so it
                        // passes only when the whole code equals "S2000"; a value such as "S2000 "
                        // does not match.
                        if (message.getCode().matches("S2000")) {
                            if (message.getResult() != null) {
                                final InvestorTicket obj = (InvestorTicket) message.getResult();

                                // A result whose subject is null is handled as no ticket: a
                                // no_data toast, the inquiry form shown again, and the inputs
                                // cleared by bindView.
                                if (obj.getSubject() == null) {
                                    Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), R.string.no_data, Toast.LENGTH_SHORT).show();
                                    mBinding.linDetails.setVisibility(View.GONE);
                                    mBinding.linInquiry.setVisibility(View.VISIBLE);
                                    bindView();
                                } else {
                                    // A found ticket replaces the inquiry form with the details
                                    // panel, which is then filled field by field from the ticket,
                                    // including the reply, status, id and creation date.
                                    mBinding.linDetails.setVisibility(View.VISIBLE);
                                    mBinding.linInquiry.setVisibility(View.GONE);

                                    mBinding.edtName.setText(obj.getName());
                                    mBinding.edtMobileNo.setText(obj.getMobileNo());
                                    mBinding.edtEmail.setText(obj.getEmail());
                                    mBinding.edtSubject.setText(obj.getSubject());
                                    mBinding.edtBody.setText(obj.getBody());
                                    mBinding.edtReply.setText(obj.getMoeReply());

                                    mBinding.edtTicketStatus.setText(obj.getTicketStatus());
                                    mBinding.edtTicketIdValue.setText(obj.getTicketId());
                                    mBinding.edtTicketDate.setText(obj.getCreateDate());
                                }
                            }
                        } else {
                            // For any code other than "S2000", the server's message is shown if it
                            // has one; otherwise the general connection error is shown.
                            if (TextUtils.isEmpty(message.getMessage())) {
                                Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), message.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                public void onFailed(ResponseObject responseObject) {
                    Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();
                }

                // The dialog is also dismissed when the request finishes, which covers paths in
                // onSuccess that do not dismiss it themselves.
                @Override
                public void onRequestFinished(String s) {
                    dismissWaitingDialog();
                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();
                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void unAuthorized(RequestObject requestObject) {

                }
            });

            // The id and email are read from the inputs when the delayed runnable runs, not when
            // submit is called.
            taskManager.getInvestorTicketByEmailAndTicketId(mBinding.edtInquiryEmail.getText().toString(),
                    mBinding.edtTicketId.getText().toString());
        }, 1000);
    }

    /**
     * Runs the same lookup as submit, but only to confirm that the id and email match a ticket
     * before asking for an OTP. A miss shows wrong_data instead of no_data and resets the form.
     */
    private void verifyTicket() {
        showWaitingDialog();
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            InvestorServiceManager taskManager = new InvestorServiceManager(new OnRequestFinishedListener() {
                public void onSuccess(ResponseObject responseObject) {
                    ResponseMessage message = InvestorServiceManager.parseInvestorInquiry(responseObject);

                    if (!TextUtils.isEmpty(message.getCode())) {
                        if (message.getCode().matches("S2000")) {
                            if (message.getResult() != null) {
                                final InvestorTicket obj = (InvestorTicket) message.getResult();

                                // The same null-subject test as in submit decides whether a ticket
                                // was found.
                                if (obj.getSubject() == null) {
                                    Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), R.string.wrong_data, Toast.LENGTH_SHORT).show();
                                    mBinding.linDetails.setVisibility(View.GONE);
                                    mBinding.linInquiry.setVisibility(View.VISIBLE);
                                    bindView();
                                } else {
                                    // The email typed for the inquiry goes to the OTP screen under
                                    // TAG_EMAIL.
                                    Intent intent = new Intent(getApplicationContext(), InvestorOTPActivity.class);
                                    intent.putExtra("TAG_EMAIL",
                                            mBinding.edtInquiryEmail.getText().toString());
                                    returnActivityResultLauncher.launch(intent);
                                    // The dialog is closed here because control moves to the OTP
                                    // screen; on RESULT_OK, submit opens a new dialog and repeats
                                    // the lookup.
                                    dismissWaitingDialog();
                                }
                            }
                        } else {
                            // A code other than "S2000" shows the server message, or the general
                            // error when that message is empty, and the OTP screen is not opened.
                            if (TextUtils.isEmpty(message.getMessage())) {
                                Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), message.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                public void onFailed(ResponseObject responseObject) {
                    Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();
                }

                @Override
                public void onRequestFinished(String s) {
                    dismissWaitingDialog();
                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(InvestorInquiryActivity.this.getApplicationContext(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();
                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void unAuthorized(RequestObject requestObject) {

                }
            });

            // The lookup arguments are the inquiry email and ticket id in that order, matching the
            // call in submit.
            taskManager.getInvestorTicketByEmailAndTicketId(mBinding.edtInquiryEmail.getText().toString(),
                    mBinding.edtTicketId.getText().toString());
        }, 1000);
    }

    /**
     * Clears both inquiry inputs and the detail fields set here, so a failed lookup leaves none of
     * these showing values from an earlier ticket.
     */
    private void bindView() {
        mBinding.edtTicketId.setText("");
        mBinding.edtInquiryEmail.setText("");

        mBinding.edtName.setText("");
        mBinding.edtMobileNo.setText("");
        mBinding.edtEmail.setText("");
        mBinding.edtSubject.setText("");
        mBinding.edtBody.setText("");
        mBinding.edtReply.setText("");

        mBinding.edtTicketIdValue.setText("");
        mBinding.edtTicketStatus.setText("");
    }

    @Override
    public boolean isValid() {
        // The ticket id must be non-empty and the email must pass the EMAIL check. The first
        // failure stops the checks, and the empty-field message is switched before each field so
        // that it names that field.
        mValidator.changeEmptyFiledErrorMessage(
                getString(R.string.inv_validation_ticket_id));
        if (!mValidator.validateEditText(mBinding.edtTicketId, ValidationType.NOT_EMPTY, R.string.inv_validation_ticket_id, true, false)) {
            return false;
        }

        mValidator.changeEmptyFiledErrorMessage(
                getString(R.string.inv_validation_email));
        if (!mValidator.validateEditText(mBinding.edtInquiryEmail, ValidationType.EMAIL, R.string.inv_validation_email, true, false)) {
            return false;
        }

        return true;
    }
}
