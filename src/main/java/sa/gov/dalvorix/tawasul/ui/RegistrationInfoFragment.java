/*
 * Login screen that offers two sign-in routes and hands off to verification once the server
 * accepts the details. On creation it asks the server whether credential login is allowed, and
 * shows the ID, password, forgot-password and submit controls only when the reply parses as true.
 * The credential route validates the two fields and posts them; depending on the reply it shows
 * the server message or opens RegistrationVerificationFragment. The IAMActivity route sets
 * UserSettings.userType and waits for an OK result, then validates the IAM token stored in
 * UserSettings; on success it saves the session tokens and finishes login. All session state is
 * kept in the UserSettings singleton.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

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

public class RegistrationInfoFragment extends AbstractFragment implements Validator {

    private EditText mEtNationalID;
    private EditText mEtPassword;
    private Button mBtnSubmit;
    private Button mBtnIAM;
    private UserSettings mSettings;
    private ValidatorFactory mValidator;

    private TextView mEtForgotPassword;

    /**
     * Returns from IAMActivity come back here, and only RESULT_OK triggers token validation.
     * Registering as a field initializer guarantees the launcher exists before the fragment
     * starts, which androidx requires.
     */
    ActivityResultLauncher<Intent> returnActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    refreshData();
                }
            });

    public RegistrationInfoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The views must be found before initViews attaches listeners to them.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        findViews(view);
        initViews();

        // The credential controls stay as the layout defines them until this request replies with
        // a parseable "true".
        loadIsCredentialsAllowed();

        // Read later by SubmitLogin to store the access token from the login reply.
        mSettings = UserSettings.Companion.getInstance();

        // One shared validator is used for both fields, so isValid resets its empty-field message
        // before each check.
        mValidator = ValidatorFactory.getInstance(getContext());
        return view;
    }

    private void loadIsCredentialsAllowed() {
        showWaitingDialog();
        CredentialServiceManager mCurrentCredentialManager = new CredentialServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject response) {
                // Only an exact, case-insensitive "true" shows the controls. A null, empty,
                // "false" or any other text leaves them as they are.
                if(response.getResult() != null && !response.getResult().isEmpty()) {
                    if (Boolean.parseBoolean(response.getResult())) {
                        hideLoginControls(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onRequestFinished(String tag) {
                // Runs whatever the outcome, so the waiting dialog shown at the start of this
                // method is always closed.
                dismissWaitingDialog();
            }

            @Override
            public void onNoInternetConnection() {
            }

            @Override
            public void onInternetConnectionLost() {
            }

            @Override
            public void onFailed(ResponseObject response) {

            }

            @Override
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void unAuthorized(RequestObject request) {

            }
        });
        mCurrentCredentialManager.IsCredentialsAllowed();
    }

    private void findViews(View view) {
        mEtNationalID = view.findViewById(R.id.register_et_national_id);
        mEtPassword = view.findViewById(R.id.register_et_password);
        mBtnSubmit = view.findViewById(R.id.register_btn_login);
        mBtnIAM = view.findViewById(R.id.register_btn_iam);
        mEtForgotPassword = view.findViewById(R.id.text_forgot_password);
        // This button and the IAM button below both launch IAMActivity through the same launcher
        // and differ only in the userType value they set. The external-investor button does not
        // open any screen; it just asks MainActivity to refresh.
        Button btnInvestorInternal = view.findViewById(R.id.btnInvestorInternal);
        btnInvestorInternal.setOnClickListener(v -> {
            UserSettings.userType = 1;
            Intent newIntent = new Intent(getContext(), IAMActivity.class);
            returnActivityResultLauncher.launch(newIntent);
        });

        Button btnInvestorExternal = view.findViewById(R.id.btnInvestorExternal);
        btnInvestorExternal.setOnClickListener(v -> {
            UserSettings.userType = 2;
            // If the host is not MainActivity, the userType change is made but nothing is
            // refreshed.
            MainActivity activity = getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
            if (activity != null ) {
                activity.refreshLoginState();
            }
        });
    }


    private void initViews() {

        mBtnSubmit.setOnClickListener(view -> {
            // SubmitLogin runs only after both fields pass validation, so the request never sends
            // an empty password or an invalid ID.
            if (isValid())
                SubmitLogin();
        });

        mBtnIAM.setOnClickListener(view -> {

            UserSettings.userType = 0;
            Intent newIntent = new Intent(getContext(), IAMActivity.class);
            returnActivityResultLauncher.launch(newIntent);
        });

    }

    /**
     * Called after IAMActivity returns OK. It relies on that activity having stored the IAM token
     * in UserSettings; if the token is null or empty, nothing happens.
     */
    private void refreshData () {
        String iamToken = UserSettings.Companion.getInstance().getIAMToken();
        if (iamToken != null && !iamToken.isEmpty())
            validateIAMToken(iamToken);
    }

    private void openRegisterVerificationFragment() {


        // The "RegInfo" back-stack name is what RegistrationVerificationFragment pops, inclusive,
        // to return here or to leave the flow.
        RegistrationVerificationFragment fragment = new RegistrationVerificationFragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        ft.replace(R.id.content_frame, fragment);
        ft.addToBackStack("RegInfo");
        // Allowing state loss lets the commit succeed when it runs from a network callback after
        // the activity has saved its state.
        ft.commitAllowingStateLoss();

    }

    @Override
    public boolean isValid() {
        // The empty-field message is set right before each field's check because the shared
        // validator keeps only one. Checks stop at the first failure, so the password error
        // appears only once the ID is valid.
        mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_register_et_national_id_empty));

        if (!mValidator.validateEditText(mEtNationalID, ValidationType.NATIONAL_ID, R.string.ver_register_et_national_id_error, true, false)) {
            return false;
        }

        mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_register_et_password_empty));

        if (!mValidator.validateEditText(mEtPassword, ValidationType.NOT_EMPTY, R.string.ver_register_et_password_empty, true, false)) {
            return false;
        }

        return true;
    }

    /**
     * Returning true consumes the back press. The screen closes only if the user confirms in the
     * dialog, through finishFragment.
     */
    @Override
    public boolean onBackPressed() {
        // show back dialog
        CustomDialogFragment backAlertDialog = CustomDialogFragment.newInstance(mBackDialogListener, getString(R.string.register_dialog_back_title),
                getString(R.string.register_dialog_back_msg));
        backAlertDialog.setNegativeButtonText(getString(R.string.register_dialog_back_negative_btn));
        backAlertDialog.setCancelable(false);
        backAlertDialog.show(getChildFragmentManager(), "CustomDialogFragment_register_phone");
        return true;
    }

    private final CustomDialogFragment.CustomDialogListener mBackDialogListener = new CustomDialogFragment.CustomDialogListener() {
        @Override
        public void onDialogPositiveClick(DialogFragment dialog) {
            finishFragment();
        }

        @Override
        public void onDialogNegativeClick(DialogFragment dialog) {
        }
    };

    @Override
    protected void finishFragment() {
        // Inside MainActivity the fragment is removed by the activity; in any other host the whole
        // activity is closed.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeRegisterInfoFragment();
        } else {
            requireActivity().finish();
        }
    }

    private void SubmitLogin() {
        showWaitingDialog();
        CredentialServiceManager mCurrentCredentialManager = new CredentialServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject response) {
                // A null or empty result means the server rejected the login, and its message is
                // shown. Otherwise the access token is saved first, and a result of "true" shows
                // the message. Any other value, such as "false", moves on to the verification code
                // screen.
                LoginResponse accessToken = CredentialServiceManager.getAccessToken(response);
                if (!(accessToken.getResult() != null && !accessToken.getResult().toString().isEmpty())) {
                    Toast.makeText(getContext(), accessToken.getMessage(), Toast.LENGTH_SHORT).show();
                }
                else {

                    // Saved before verification so later verification requests can use it. It is
                    // not committed here, unlike the tokens saved in validateIAMToken.
                    mSettings.setAccessToken(accessToken.getAccessToken());

                    if (Boolean.parseBoolean(accessToken.getResult().toString()))
                        Toast.makeText(getContext(), accessToken.getMessage(), Toast.LENGTH_SHORT).show();
                    else
                        openRegisterVerificationFragment();
                }
            }

            @Override
            public void onRequestFinished(String tag) {
                dismissWaitingDialog();
            }


            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();

                // close Login
                finishFragment();
            }

            @Override
            public void onFailed(ResponseObject response) {
                // HTTP 400 is treated as wrong credentials: the user stays on the form to retry,
                // with the dialog dismissed here as well. Any other failure shows a general error
                // and closes the screen.
                if (response.getResponseCodeINT() == 400) {
                    Toast.makeText(getActivity(), R.string.error_login_credentials, Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();
                } else {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    // close Login
                    finishFragment();
                }
            }

            @Override
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void unAuthorized(RequestObject request) {

            }
        });
        // The field text is read when the request is sent, after isValid has already passed.
        mCurrentCredentialManager.UserLogin(mEtNationalID.getText().toString(), mEtPassword.getText().toString());
    }


    private void validateIAMToken(String iamToken) {
        // Checked again here, although refreshData already filters null and empty tokens.
        if (iamToken != null && !iamToken.isEmpty()) {
            showWaitingDialog();
            CredentialServiceManager mCurrentCredentialManager = new CredentialServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onSuccess(ResponseObject response) {
                    LoginResponse accessToken = CredentialServiceManager.getAccessToken(response);
                    if (!(accessToken.getResult() != null && !accessToken.getResult().toString().isEmpty())) {
                        Toast.makeText(getContext(), accessToken.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // A successful validation stores the session tokens, marks the user logged
                        // in and clears the IAM token so a later refreshData will not validate it
                        // again. commitSettings then saves the changes.
                        UserSettings.Companion.getInstance().setPrivateToken(accessToken.getAccessToken());
                        UserSettings.Companion.getInstance().setRefreshToken(accessToken.getRefreshToken());
                        UserSettings.Companion.getInstance().setLoggedIn(true);
                        UserSettings.Companion.getInstance().setIAMToken("");
                        UserSettings.Companion.getInstance().commitSettings();

                        Toast.makeText(getContext(), R.string.verification_login_success, Toast.LENGTH_SHORT).show();
                        // MainActivity redraws its logged-in state in place. Any other host
                        // receives RESULT_OK and closes, matching the verification fragment's
                        // success path.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).refreshLoginState();
                        } else {
                            requireActivity().setResult(Activity.RESULT_OK);
                            requireActivity().finish();
                        }
                        // The server message is shown as an extra toast only when the result
                        // parses as true.
                        if (Boolean.parseBoolean(accessToken.getResult().toString()))
                            Toast.makeText(getContext(), accessToken.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRequestFinished(String tag) {
                    dismissWaitingDialog();
                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();

                    // close Login
                    finishFragment();
                }

                @Override
                public void onFailed(ResponseObject response) {
                    // Unlike SubmitLogin, every failure here closes the screen, including HTTP
                    // 400.
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    // close Login
                    finishFragment();

                }

                @Override
                public void onProgressUpdated(int progress) {

                }

                @Override
                public void unAuthorized(RequestObject request) {

                }
            });
            mCurrentCredentialManager.requestValidateIAMToken(iamToken);
        }

    }

    /**
     * The same visibility value is applied to all four credential controls. The forgot-password
     * text follows the form, while the IAM and investor buttons are left alone.
     */
    private void hideLoginControls(int visibility) {
        mEtNationalID.setVisibility(visibility);
        mEtPassword.setVisibility(visibility);
        mEtForgotPassword.setVisibility(visibility);
        mBtnSubmit.setVisibility(visibility);
    }
}
