/*
 * Verifies an investor's email address with a one-time code. onCreate reads the email from the
 * launching intent, wires the code field and the two buttons, and requests a first code straight
 * away. Each send that returns S2000 with a "true" result hides the resend button, counts the send
 * and starts a three-minute countdown. When the countdown ends, resend and the expiry notice
 * reappear and submit is disabled. Submitting a non-empty code sends it with the email, and a
 * "true" result closes the screen with RESULT_OK. Back asks for confirmation before leaving.
 */
package sa.gov.dalvorix.tawasul.ui.investor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.validation.ValidationType;
import sa.gov.dalvorix.libs.validation.Validator;
import sa.gov.dalvorix.libs.validation.ValidatorFactory;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.databinding.ActivityInvestorOtpBinding;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.servicelayer.InvestorServiceManager;
import sa.gov.dalvorix.tawasul.ui.ActionBarFragmentActivity;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;

public class InvestorOTPActivity extends ActionBarFragmentActivity implements Validator {

	/**
	 * Countdown length in milliseconds, which is three minutes; the progress bar here runs from 0
	 * to 180, one step per elapsed second.
	 */
	private static final int COUNT_DOWN_TIME_MILLIS = 180000;

	ActivityInvestorOtpBinding mBinding;
	/**
	 * Starts at -1 so that the automatic first send brings it to 0. Two manual resends then bring
	 * it to 2, and the next click is refused.
	 */
	private int mCodeResendTimes = -1;
	private CountDownTimer mProgressCounter;
	TextView actionBarTitle;

	/**
	 * Replaced in onCreate by the TAG_EMAIL extra, which is null if the intent lacks that extra.
	 */
	private String investorEmail = "";

	@Override
	protected void onCreateActionBarLayout(View customActionBarView) {

		customActionBarView.findViewById(R.id.action_item_register).setVisibility(View.GONE);
		customActionBarView.findViewById(R.id.ibClose).setVisibility(View.VISIBLE);
		// Closing the screen skips the back-confirmation dialog that onBackPressed shows.
		customActionBarView.findViewById(R.id.ibClose).setOnClickListener(view -> {
			finish();
			hideSoftKeyboard();
		});

		actionBarTitle = customActionBarView.findViewById(R.id.actionbar_title);
		actionBarTitle.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = ActivityInvestorOtpBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());

		investorEmail = getIntent().getStringExtra("TAG_EMAIL");

		// The keyboard's Done action submits only when the submit button is enabled. It still
		// returns true, so the action is consumed even when nothing is sent.
		mBinding.mVerificationCodeEt.setOnEditorActionListener((v, actionId, event) -> {
			boolean done = false;
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				if (mBinding.registerBtnLogin.isEnabled())
					submit();
				done = true;
			}
			return done;
		});

		mBinding.mResendCodeBtn.setOnClickListener(view -> {
			// Clearing the field fires afterTextChanged, which disables submit until a new code is
			// typed.
			mBinding.txtOTPExpired.setVisibility(View.GONE);
			mBinding.mVerificationCodeEt.setText("");
			// At 2 or more, the allowed resends are used up, so the error text replaces the resend
			// button for good.
			if (mCodeResendTimes >= 2) {
				mBinding.mVerificationErrorCodeTv.setVisibility(View.VISIBLE);
				mBinding.mResendCodeBtn.setVisibility(View.GONE);
			} else {
				mBinding.mVerificationCodeEt.setText("");
				resendVerificationCode();
			}
		});

		mBinding.mVerificationCodeEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {

				// Needs at least four characters, and the resend button must be hidden, meaning
				// the current code has not expired. For example, "1234" typed during the countdown
				// enables submit, but the same text after expiry does not.
				boolean hasText = mBinding.mVerificationCodeEt.getText().toString().length() > 3;
				boolean resendVisible = mBinding.mResendCodeBtn.getVisibility() == View.VISIBLE;
				mBinding.registerBtnLogin.setEnabled(!resendVisible && hasText);
			}
		});

		mBinding.registerBtnLogin.setOnClickListener(view -> submit());

		resendVerificationCode();

	}

	/**
	 * Does nothing if validation fails. The waiting dialog stays up until one of the listener
	 * callbacks dismisses it.
	 */
	private void submit() {
		if (isValid()) {
			showWaitingDialog();
			InvestorServiceManager investorServiceManager =
					new InvestorServiceManager(new OnRequestFinishedListener() {
						@Override
						public void onRequestFinished(String response) {
							dismissWaitingDialog();
						}

						@Override
						public void onNoInternetConnection() {
							Toast.makeText(getApplicationContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
							dismissWaitingDialog();
						}

						@Override
						public void onInternetConnectionLost() {
							Toast.makeText(getApplicationContext(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
							dismissWaitingDialog();
						}

						@Override
						public void onSuccess(ResponseObject response) {
							// A response with an empty code shows no message but still dismisses
							// the dialog below.
							ResponseMessage respons = InvestorServiceManager.parseSendInvestorLoginOTP(response);
							if (!TextUtils.isEmpty(respons.getCode())) {
								// matches takes a regular expression, and this literal has no
								// special characters, so it works as an exact comparison with
								// "S2000".
								if (respons.getCode().matches("S2000")) {
									// The result is compared through its string form, so only a
									// value printing exactly "true" counts as a correct code. Any
									// other S2000 result means a wrong code.
									boolean isValid = respons.getResult() != null && respons.getResult().toString().equals("true");
									if (isValid) {
										setResult(RESULT_OK);
										finish();
									} else {
										Toast.makeText(getApplicationContext(), R.string.ver_email_verification_code_text_error, Toast.LENGTH_SHORT).show();
									}
								} else {
									// Falls back to the generic connection error when the server
									// gives no message text.
									if (TextUtils.isEmpty(respons.getMessage())) {
										Toast.makeText(getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(getApplicationContext(), respons.getMessage(), Toast.LENGTH_SHORT).show();
									}
								}
							}
							dismissWaitingDialog();
						}

						@Override
						public void onProgressUpdated(int progress) {

						}

						@Override
						public void onFailed(ResponseObject response) {
							Toast.makeText(getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
							dismissWaitingDialog();
						}

						@Override
						public void unAuthorized(RequestObject requestResult) {
						}
					});

			// The code is sent as typed, together with the email from the intent.
			investorServiceManager.verifyInvestorUser(mBinding.mVerificationCodeEt.getText().toString(),investorEmail);
		}
	}

	/**
	 * Also runs once from onCreate, so opening the screen requests the first code.
	 */
	protected void resendVerificationCode() {
		showWaitingDialog();
		InvestorServiceManager investorServiceManager = new InvestorServiceManager(new OnRequestFinishedListener() {
			@Override
			public void onRequestFinished(String response) {
				dismissWaitingDialog();
			}

			@Override
			public void onNoInternetConnection() {
				Toast.makeText(getApplicationContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
				dismissWaitingDialog();
			}

			@Override
			public void onInternetConnectionLost() {
				Toast.makeText(getApplicationContext(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
				dismissWaitingDialog();
			}

			@Override
			public void onSuccess(ResponseObject response) {
				ResponseMessage respons = InvestorServiceManager.parseSendInvestorLoginOTP(response);
				if (respons.getCode().matches("S2000")) {
					if (respons.getResult() != null && respons.getResult().toString().matches("true")) {
						// Hiding resend here also keeps submit enabled only while this code's
						// countdown runs, through the check in afterTextChanged.
						mBinding.mResendCodeBtn.setVisibility(View.GONE);
						mCodeResendTimes = mCodeResendTimes + 1;
						startCounter();
					} else {
						Toast.makeText(getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
						dismissWaitingDialog();
					}
				} else {
					Toast.makeText(getApplicationContext(), respons.getMessage(), Toast.LENGTH_SHORT).show();
					dismissWaitingDialog();
				}
			}

			@Override
			public void onProgressUpdated(int progress) {

			}

			@Override
			public void onFailed(ResponseObject response) {
				Toast.makeText(getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
				dismissWaitingDialog();
			}

			@Override
			public void unAuthorized(RequestObject requestResult) {
				dismissWaitingDialog();
			}
		});
		// Asks the server to send a code to the investor's email; the listener above handles the
		// reply.
		investorServiceManager.SendInvestorLoginOTP(investorEmail);
	}

	private void startCounter() {
		mBinding.mProgress.setProgress(0);
		// Ticks once per second for COUNT_DOWN_TIME_MILLIS. Each call starts a new timer and does
		// not cancel an earlier one.
		mProgressCounter = new CountDownTimer(COUNT_DOWN_TIME_MILLIS, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Shows the remaining time as minutes and seconds. For example, 125000 ms gives 2
				// minutes and 5000 ms remainder, shown as "02:05".
				mBinding.mCountDownTv.setText(String.format(Locale.US, "%02d", (millisUntilFinished / 60000)) + ":" + String.format(Locale.US, "%02d", ((millisUntilFinished % 60000) / 1000)));
				// Elapsed whole seconds. With 125000 ms left, (180000 - 125000) / 1000 = 55.
				int counter = (int) ((COUNT_DOWN_TIME_MILLIS - millisUntilFinished) / 1000);
				mBinding.mProgress.setProgress(counter);
			}

			@Override
			public void onFinish() {
				mBinding.mCountDownTv.setText(R.string.empty_time_counter);
				mBinding.mResendCodeBtn.setVisibility(View.VISIBLE);
				mBinding.txtOTPExpired.setVisibility(View.VISIBLE);
				mBinding.registerBtnLogin.setEnabled(false);
				// Fills the bar completely, since the last tick may land short of 180.
				mBinding.mProgress.setProgress(180);
			}
		}.start();

	}

	/**
	 * Cancelling stops later onTick and onFinish calls from touching the views after the activity
	 * is gone.
	 */
	private void resetCounter() {

		if (mProgressCounter != null) {

			mProgressCounter.cancel();

		}

		mBinding.mProgress.setProgress(0);

	}

	@Override
	public boolean isValid() {
		boolean result = true;

		ValidatorFactory validatorFactory = ValidatorFactory
				.getInstance(this.getApplicationContext());
		// Sets the empty-field message on the shared factory before validating the code field.
		validatorFactory.changeEmptyFiledErrorMessage(getString(R.string.ver_verification_code_text_empty));

		// The only check is that the code field is not empty. The four-character minimum is
		// enforced only by the button state.
		if (!validatorFactory.validateEditText(
				mBinding.mVerificationCodeEt,
				ValidationType.NOT_EMPTY, R.string.ver_verification_code_text_empty,
				true, false)) {
			result = false;
		}

		return result;

	}

	/**
	 * The positive button leaves the screen; the negative button only closes the dialog.
	 */
	private CustomDialogFragment.CustomDialogListener mBackToRegisterDialogListener = new CustomDialogFragment.CustomDialogListener() {
		@Override
		public void onDialogPositiveClick(DialogFragment dialog) {
			finish();
		}

		@Override
		public void onDialogNegativeClick(DialogFragment dialog) {

		}
	};

	/**
	 * super is never called, so back alone never closes the activity. Leaving requires the
	 * dialog's positive button.
	 */
	@SuppressLint("MissingSuperCall")
	@Override
	public void onBackPressed() {
		CustomDialogFragment newFragment = CustomDialogFragment
				.newInstance(
						mBackToRegisterDialogListener,
						getString(R.string.register_dialog_title),
						getString(R.string.register_info_dialog_msg_2));
		// Not cancelable, so the user must choose one of the two buttons.
		newFragment.setCancelable(false);
		newFragment
				.setPositiveButtonText(getString(R.string.register_info_dialog_positive_btn));
		newFragment
				.setNegativeButtonText(getString(R.string.register_info_dialog_negative_btn));
		newFragment.show(getSupportFragmentManager(),
				"CustomDialogFragment_investor_info_back");
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown before the activity is torn down.
		resetCounter();
		super.onDestroy();
	}

	@Override
	public void hideSoftKeyboard() {
		// With no focused view there is no window token to hide the keyboard from, so nothing is
		// done.
		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
}
