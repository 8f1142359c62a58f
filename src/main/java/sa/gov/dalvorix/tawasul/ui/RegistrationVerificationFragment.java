/*
 * Second step of credential login: the user enters a code that was sent to them, and a 180-second
 * countdown controls when a new code can be requested. The timer starts when the view is created.
 * When it ends, the resend button appears; each successful resend hides the button again, counts
 * the resend and restarts the timer. After two successful resends, the next click shows an error
 * text and a contact-us button instead. A valid code with server code S2000 saves the session
 * tokens and completes login. Back and contact-us both pop the back stack by the "RegInfo" name
 * that RegistrationInfoFragment used when it added this fragment.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.validation.ValidationType;
import sa.gov.dalvorix.libs.validation.Validator;
import sa.gov.dalvorix.libs.validation.ValidatorFactory;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.LoginResponse;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.servicelayer.CredentialServiceManager;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;

public class RegistrationVerificationFragment extends AbstractFragment implements Validator {

    /**
     * The countdown timer total time
     */
    private static final int COUNT_DOWN_TIME_MILLIS = 180_000;

    private TextView mCountDownTv;
    private ProgressBar mProgress;
    /**
     * Kept so onDestroyView can cancel the running countdown.
     */
    private CountDownTimer mProgressCounter;
    private Button mContactUsBtn;
    private Button mResendCodeBtn;
    private TextView mVerificationErrorCodeTv;
    private EditText mVerificationCodeEt;

    /**
     * Counts successful resends only; a failed resend request does not increase it.
     */
    private int mCodeResendTimes = 0;

    public RegistrationVerificationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_verification, container, false);

        mCountDownTv = view.findViewById(R.id.register_tv_counter);
        mProgress = view.findViewById(R.id.register_timer_circle);
        mVerificationCodeEt = view.findViewById(R.id.register_et_verification_code);
        mVerificationErrorCodeTv = view.findViewById(R.id.register_tv_resend_error_code);
        mContactUsBtn = view.findViewById(R.id.register_btn_contact_us);
        Button mVerifyBtn = view.findViewById(R.id.register_btn_login);
        mResendCodeBtn = view.findViewById(R.id.register_btn_resend_code);

        // The keyboard's Done action submits the code the same way as the verify button.
        mVerificationCodeEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });

        mContactUsBtn.setOnClickListener(view1 -> openContactUsFragment());


        mResendCodeBtn.setOnClickListener(view1 -> {
            // With 0 or 1 successful resends a new code is requested. Once two have succeeded, the
            // third click swaps the resend button for the error text and the contact-us button for
            // good.
            if (mCodeResendTimes >= 2) {
                mVerificationErrorCodeTv.setVisibility(View.VISIBLE);
                mContactUsBtn.setVisibility(View.VISIBLE);
                mResendCodeBtn.setVisibility(View.GONE);

            } else {
                resendVerificationCode();
            }
        });

        mVerifyBtn.setOnClickListener(view1 -> submit());


        // The first countdown starts when the view is built, so resending is held back until it
        // finishes.
        startCounter();


        return view;
    }

    private void submit() {
        if (isValid()) {
            showWaitingDialog();
            CredentialServiceManager mCurrentCredentialManager = new CredentialServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onSuccess(ResponseObject response) {
                    LoginResponse accessToken = CredentialServiceManager.getAccessToken(response);
                    // A reply with no code shows nothing. "S2000" contains no regex
                    // metacharacters, so matches() accepts only that exact string. Login completes
                    // only if the code matches and a result is present; otherwise the server
                    // message, or a general error if the message is empty, is shown.
                    if (!(TextUtils.isEmpty(accessToken.getCode()))) {
                        if (accessToken.getCode().matches("S2000")) {
                            if (accessToken.getResult() != null) {
                                // Stores both tokens and the logged-in flag, then commitSettings
                                // saves them. The host handling after this is the same as in
                                // RegistrationInfoFragment.validateIAMToken.
                                UserSettings.Companion.getInstance().setPrivateToken(accessToken.getAccessToken());
                                UserSettings.Companion.getInstance().setRefreshToken(accessToken.getRefreshToken());
                                UserSettings.Companion.getInstance().setLoggedIn(true);
                                UserSettings.Companion.getInstance().commitSettings();

                                Toast.makeText(getContext(), R.string.verification_login_success, Toast.LENGTH_SHORT).show();
                                if (getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).refreshLoginState();
                                } else {
                                    requireActivity().setResult(Activity.RESULT_OK);
                                    requireActivity().finish();
                                }
                            } else {
                                Toast.makeText(getContext(), R.string.ver_verification_code_text_error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (TextUtils.isEmpty(accessToken.getMessage())) {
                                Toast.makeText(getContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), accessToken.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }

                @Override
                public void onRequestFinished(String tag) {
                    dismissWaitingDialog();
                }


                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onInternetConnectionLost() {
                    // Unlike the login screen, a lost connection here keeps the user on the code
                    // screen.
                    Toast.makeText(getContext(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFailed(ResponseObject response) {
                    Toast.makeText(getContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void unAuthorized(RequestObject request) {

                }
            });
            // isValid has already rejected an empty code at this point.
            mCurrentCredentialManager.verifyUser(mVerificationCodeEt.getText().toString());
        }
    }


    protected void resendVerificationCode() {
        showWaitingDialog();
        CredentialServiceManager mCurrentCredentialManager = new CredentialServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject response) {


                LoginResponse accessToken = CredentialServiceManager.getAccessToken(response);


                // Only a reply with code S2000 and a non-null access token counts as a successful
                // resend. That new token replaces the one saved during login.
                if (TextUtils.isEmpty(accessToken.getCode())) {
                    Toast.makeText(getContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                } else if (accessToken.getCode().matches("S2000")) {
                    if (accessToken.getAccessToken() != null) {
                        UserSettings.Companion.getInstance().setAccessToken(accessToken.getAccessToken());
                        // The button is hidden until the new countdown's onFinish shows it again.
                        mResendCodeBtn.setVisibility(View.GONE);
                        // Incremented before the timer restarts; after the second success the next
                        // resend click takes the contact-us branch.
                        mCodeResendTimes++;
                        startCounter();
                    } else {
                        Toast.makeText(getContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), accessToken.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestFinished(String tag) {
                dismissWaitingDialog();
            }


            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getContext(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailed(ResponseObject response) {
                Toast.makeText(getContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void unAuthorized(RequestObject request) {

            }
        });
        mCurrentCredentialManager.resendVerificationCode();
    }


    private void startCounter() {
        mProgress.setProgress(0);
        // Ticks once a second. For example, millisUntilFinished = 125000 shows 02:05 (125000 /
        // 60000 = 2 minutes, (125000 % 60000) / 1000 = 5 seconds).
        mProgressCounter = new CountDownTimer(COUNT_DOWN_TIME_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountDownTv.setText(String.format(Locale.US, "%02d", millisUntilFinished / 60000)
                        + ":" + String.format(Locale.US, "%02d", (millisUntilFinished % 60000) / 1000));
                // progress
                int progress = (int) (COUNT_DOWN_TIME_MILLIS - millisUntilFinished) / 1000;
                // Progress counts elapsed whole seconds: at 125000 ms left it is (180000 - 125000)
                // / 1000 = 55, rising toward 180.
                mProgress.setProgress(progress);
            }

            @Override
            public void onFinish() {
                mCountDownTv.setText(R.string.empty_time_counter);
                mResendCodeBtn.setVisibility(View.VISIBLE);
                // Fills the progress to 180, because the last tick may arrive before the full time
                // has passed.
                mProgress.setProgress(COUNT_DOWN_TIME_MILLIS / 1000);
            }
        };
        mProgressCounter.start();
    }


    private void resetCounter() {
        mProgressCounter.cancel();
        mProgress.setProgress(0);
    }

    @Override
    public boolean isValid() {
        // Uses the application context, unlike the login screen's validator, which is built from
        // the fragment's context.
        ValidatorFactory validator = ValidatorFactory.getInstance(requireActivity().getApplicationContext());
        validator.changeEmptyFiledErrorMessage(getString(R.string.ver_verification_code_text_empty));
        if (!validator.validateEditText(mVerificationCodeEt, ValidationType.NOT_EMPTY, R.string.ver_verification_code_text_empty, true, false)) {
            return false;
        }
        return true;
    }


    private void openContactUsFragment() {
        // delete back
        getActivity().getSupportFragmentManager().popBackStack("RegInfo", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).displayFragment(66);
            ((MainActivity) getActivity()).refreshLoginStateFromSettings();
        } else {
            // Outside MainActivity the contact-us screen replaces the content without a back-stack
            // entry, so back does not return to verification.
            ContactUsFragment fragment = ContactUsFragment.getInstance(false);
            fragment.setHasFAB(false);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            ft.replace(R.id.content_frame, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Consumes back and asks first; only the positive button leaves. It also has custom texts for
     * both buttons.
     */
    @Override
    public boolean onBackPressed() {
        CustomDialogFragment backAlertDialog =
                CustomDialogFragment.newInstance(mBackToRegisterDialogListener, getString(R.string.register_dialog_title),
                        getString(R.string.register_info_dialog_msg));
        backAlertDialog.setCancelable(false);
        backAlertDialog.setPositiveButtonText(getString(R.string.register_info_dialog_positive_btn));
        backAlertDialog.setNegativeButtonText(getString(R.string.register_info_dialog_negative_btn));
        backAlertDialog.show(getChildFragmentManager(), "CustomDialogFragment_register_info_back");
        return true;
    }

    // get back to Register
    private CustomDialogFragment.CustomDialogListener mBackToRegisterDialogListener = new CustomDialogFragment.CustomDialogListener() {
        @Override
        public void onDialogPositiveClick(DialogFragment dialog) {
            // Pops this fragment's entry by its "RegInfo" name, returning to
            // RegistrationInfoFragment.
            getActivity().getSupportFragmentManager().popBackStack("RegInfo", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        @Override
        public void onDialogNegativeClick(DialogFragment dialog) {

        }
    };

    @Override
    public void onDestroyView() {
        // Cancelling first stops the timer's callbacks from writing to views that are being
        // destroyed.
        resetCounter();
        super.onDestroyView();
    }
}
