/*
 * Runs the launch sequence. It closes at once if any root or repackaging check fires; otherwise it
 * plays the logo animations and, after three seconds, requests an application token. A successful
 * token request stores the public token and starts the version check. The check's status leads to
 * MainActivity, to a maintenance dialog that only exits, or to an update dialog. An unauthorized
 * check refreshes the user's tokens and then repeats itself. mStatus is shared between the version
 * check and the dialog callbacks.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestStatus;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.connectionmanager.util.ConnectionUtils;
import sa.gov.dalvorix.libs.view.ApplicationFont;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.ApplicationLoginResponseObject;
import sa.gov.dalvorix.tawasul.model.ApplicationSettings;
import sa.gov.dalvorix.tawasul.model.LoginResponse;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.servicelayer.AppVersionServiceManager;
import sa.gov.dalvorix.tawasul.servicelayer.AppVersionServiceManager.VersionUpdateStatus;
import sa.gov.dalvorix.tawasul.servicelayer.CredentialServiceManager;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;
import sa.gov.dalvorix.tawasul.ui.view.SnackbarManager;
import sa.gov.dalvorix.tawasul.util.RootDetection;

public class SplashActivity extends AppCompatActivity
        implements CustomDialogFragment.CustomDialogListener {

    /**
     * Milliseconds before the token request is sent, leaving time for the logo animations to play.
     */
    private static final int SPLASH_TIME_OUT = 3000;
    private AppVersionServiceManager mAppVersionServiceMgr;
    private ImageView logoRight, logoLeft, logoTitle;
    /**
     * Set by onBackPressed; only the version-check callbacks consult it, so token-request
     * callbacks still run.
     */
    private boolean isCancelled = false;
    /**
     * Last status parsed from the version check. The dialog button handlers read it to decide what
     * each button does, so it is set before any dialog is shown.
     */
    private VersionUpdateStatus mStatus;
    private TextView mEmptyLyt;
    private String mEmptyMsg;
    private SnackbarManager snackbarManager;
    /**
     * Retry action. If a connection exists, a user is stored and a public token is already held,
     * only the version check is repeated; otherwise the whole sequence restarts from the token
     * request. The manager reference is then dropped, and showSnackBar builds a new one if needed
     * again.
     */
    private final View.OnClickListener mSnackBarListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ConnectionUtils.isConnectionAvailable(getApplicationContext()) && UserSettings.Companion.getInstance().getUser() != null &&
                    !TextUtils.isEmpty(UserSettings.Companion.getInstance().getPublicToken())) {
                checkForceUpdate();
            } else
                ApplicationTokenLogin();
            snackbarManager = null;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // finish() does not end onCreate, so each check returns after it to keep the code
        // below, including the delayed token request, from running.
        if (TawasulApp.isRooted()) { finish(); return; }
        if (TawasulApp.IsRepackaged()) { finish(); return; }

        // Five probes are chained with ||, so the first positive one skips the rest and closes the
        // activity before any layout or network work.
        RootDetection rootDetection = new RootDetection();
        if (rootDetection.isRootedByPsCommand() ||
                rootDetection.isRootedByAppProcesses(getApplicationContext()) ||
                rootDetection.isRootedByProcDirectory() ||
                rootDetection.isRootedPropertyCheck() ||
                rootDetection.isRootedByRunningServices(getApplicationContext())) {
            finish();
            return;
        }

        mEmptyLyt = findViewById(R.id.empty);
        mEmptyMsg = getString(R.string.error_no_internet_connection);

        logoRight = findViewById(R.id.img_splash_logo_right);
        logoLeft = findViewById(R.id.img_splash_logo_left);
        logoTitle = findViewById(R.id.img_splash_logo_title);

        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.anim_splash_logo_right);
        logoRight.startAnimation(pulse);

        pulse = AnimationUtils.loadAnimation(this, R.anim.anim_splash_logo_left);
        logoLeft.startAnimation(pulse);

        pulse = AnimationUtils.loadAnimation(this, R.anim.anim_splash_logo_title);
        logoTitle.startAnimation(pulse);

        // One fade animation instance is started on all three logos, so they fade together.
        Animation fading = AnimationUtils.loadAnimation(this, R.anim.anim_splash_fading);

        // At this point pulse holds the title animation, so the fade begins only when the title
        // animation ends.
        pulse.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logoLeft.startAnimation(fading);
                logoRight.startAnimation(fading);
                logoTitle.startAnimation(fading);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The token request is deferred by SPLASH_TIME_OUT, so the network sequence starts only
        // after the splash has been visible for that long.
        new Handler().postDelayed(this::ApplicationTokenLogin, SPLASH_TIME_OUT);
    }

    /**
     * On success the public token is stored and the version check follows. A failure shows a
     * toast and the retry snackbar, as do no connection or a lost connection (without the toast).
     */
    private void ApplicationTokenLogin() {
        CredentialServiceManager mgr = new CredentialServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onFailed(ResponseObject response) {
                Toast.makeText(getApplicationContext(), R.string.error_connection_general,
                        Toast.LENGTH_SHORT).show();
                showSnackBar();
            }

            @Override
            public void onProgressUpdated(int value) {

            }

            @Override
            public void onRequestFinished(String serviceName) {

            }

            @Override
            public void onSuccess(ResponseObject response) {

                // Only a SUCCESS code stores the token; any other code shows the retry
                // snackbar.
                if (response != null && response.getResponseCode() == RequestStatus.SUCCESS) {
                    ApplicationLoginResponseObject object = CredentialServiceManager.parseApplicationLogin(response);
                    UserSettings settings = UserSettings.Companion.getInstance();
                    settings.setPublicToken(object.getResultString());
                    settings.commitSettings();

                    checkForceUpdate();
                } else {
                    showSnackBar();
                }
            }

            @Override
            public void onNoInternetConnection() {

                showSnackBar();
            }

            @Override
            public void onInternetConnectionLost() {
                showSnackBar();
            }

            @Override
            public void unAuthorized(RequestObject request) {

            }
        });
        mgr.requestApplicationLogin();

    }

    /**
     * Builds a fresh snackbar on each call and replaces the previous manager reference. The
     * snackbar stays until acted on (LENGTH_INDEFINITE). It is anchored to the empty view, forced
     * to right-to-left layout and drawn in the app font, with the refresh action wired to
     * mSnackBarListener.
     */
    public void showSnackBar() {
        snackbarManager = new SnackbarManager(() -> {
            Snackbar spRat = Snackbar.make(mEmptyLyt, mEmptyMsg, Snackbar.LENGTH_INDEFINITE);
            spRat.setAction(R.string.str_snackpar_refresh_btn, mSnackBarListener);
            spRat.getView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            // Changing font...
            Typeface mFontReg = ApplicationFont.getFont(getApplicationContext());
            TextView snackbarTxt = spRat.getView().findViewById(R.id.snackbar_text);
            snackbarTxt.setTypeface(mFontReg);

            TextView snackbarAction = spRat.getView().findViewById(R.id.snackbar_action);
            snackbarAction.setTypeface(mFontReg, Typeface.BOLD);

            return spRat;
        });
        snackbarManager.show();

    }

    protected void login() {
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        // finish removes the splash from the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }

    private void checkForceUpdate() {
        // Kept in a field because the success callback needs the manager to parse the response and
        // to read the maintenance message.
        mAppVersionServiceMgr = new AppVersionServiceManager(new OnRequestFinishedListener() {

            @Override
            public void onSuccess(ResponseObject response) {
                // Once back has been pressed, results are ignored, so no dialog or MainActivity
                // starts after leaving.
                if (isCancelled) return;
                if (mAppVersionServiceMgr != null) {
                    mStatus = mAppVersionServiceMgr.parseCurrentVersionByOStypeID(response);

                    if (mStatus == VersionUpdateStatus.NO_UPDATE)
                        openNextScreen();
                    else if (mStatus == VersionUpdateStatus.MAINTENANCE_HAPPENING)
                        showExitAlertDialog(mAppVersionServiceMgr.getMaintenanceMessage());
                    else {
                        try {
                            // Reset the stored last database update time
                            ApplicationSettings.getInstance().setDatabaseLastUpdateTime("03/09/2016 10:19:00 AM");
                            ApplicationSettings.getInstance().commitSettings();
                        } catch (Exception e) {
                        }
                        showUpdateAlertDialog();
                    }
                }
            }

            @Override
            public void onProgressUpdated(int value) {
            }

            @Override
            public void onRequestFinished(String serviceName) {
            }

            @Override
            public void onNoInternetConnection() {
                if (isCancelled) return;
                Toast.makeText(getApplicationContext(), R.string.error_no_internet_connection,
                        Toast.LENGTH_SHORT).show();
                // Connection problems during the version check do not block the user: after a
                // toast, the app proceeds as if no update were needed; onFailed below does the
                // same.
                openNextScreen();
            }

            @Override
            public void onInternetConnectionLost() {
                if (isCancelled) return;
                Toast.makeText(getApplicationContext(), R.string.error_internet_connection_lost,
                        Toast.LENGTH_SHORT).show();
                openNextScreen();
            }

            @Override
            public void onFailed(ResponseObject response) {
                if (isCancelled) return;
                Toast.makeText(getApplicationContext(), R.string.error_connection_general,
                        Toast.LENGTH_SHORT).show();
                openNextScreen();
            }

            @Override
            public void unAuthorized(RequestObject request) {
                // Refreshes the token; on success, RefreshToken may call checkForceUpdate again.
                RefreshToken();
            }
        });
        mAppVersionServiceMgr.getCurrentVersionByOStypeID();
    }

    private void RefreshToken() {

        // With no stored refresh token, no request is made.
        if (UserSettings.Companion.getInstance().getRefreshToken() != null
                && !UserSettings.Companion.getInstance().getRefreshToken().isEmpty()) {
            CredentialServiceManager mgr = new CredentialServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onFailed(ResponseObject response) {

                }

                @Override
                public void onProgressUpdated(int value) {

                }

                @Override
                public void onRequestFinished(String serviceName) {

                }

                @Override
                public void onSuccess(ResponseObject response) {
                    LoginResponse res = CredentialServiceManager.getAccessToken(response);
                    // A missing or empty result ends here: the server message is toasted and
                    // nothing is stored.
                    if (res.getResult() == null || res.getResult().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), res.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Initialize User Settings
                    UserSettings settings = UserSettings.Companion.getInstance();
                    settings.setPrivateToken(res.getAccessToken());
                    settings.setRefreshToken(res.getRefreshToken());
                    settings.setLoggedIn(true);
                    settings.setIAMToken("");
                    settings.commitSettings();
                    Toast.makeText(getApplicationContext(), R.string.verification_login_success, Toast.LENGTH_SHORT).show();

                    // Boolean.parseBoolean is true only for the text true, ignoring case. In that
                    // case the server message is shown and the version check is not rerun. Any
                    // other result, for example false, calls checkForceUpdate again after the new
                    // tokens are committed.
                    if (Boolean.parseBoolean(res.getResult().toString())) {
                        Toast.makeText(getApplicationContext(), res.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        checkForceUpdate();
                    }
                }

                @Override
                public void onNoInternetConnection() {

                }

                @Override
                public void onInternetConnectionLost() {

                }

                @Override
                public void unAuthorized(RequestObject request) {

                }
            });
            mgr.requestRefreshToken(UserSettings.Companion.getInstance().getRefreshToken());
        }
    }

    private void showUpdateAlertDialog() {
        String message;
        String neg_btn_text;
        // FORCE_UPDATE selects the forced-update message and an exit button. Every other status
        // that reaches here gets the recommendation text and a later button.
        message = getString(mStatus == VersionUpdateStatus.FORCE_UPDATE ? R.string.version_force_update : R.string.version_recommend_update);
        neg_btn_text = getString(mStatus == VersionUpdateStatus.FORCE_UPDATE ? R.string.exit : R.string.later);

        String pos_btn_text = getString(R.string.update);
        CustomDialogFragment d = CustomDialogFragment.newInstance(this, getString(R.string.update), message);
        d.setNegativeButtonText(neg_btn_text);
        d.setPositiveButtonText(pos_btn_text);
        d.setCancelable(false);
        // Skipped when the activity is already finishing, so no dialog is attached to a closing
        // activity.
        if (!isFinishing())
            d.show(getSupportFragmentManager(), "CustomDialogFragment_update");
    }

    private void showExitAlertDialog(String message) {
        String pos_btn_text = getString(R.string.exit);
        CustomDialogFragment d = CustomDialogFragment.newInstance(this,
                getString(R.string.register_dialog_title), message);
        // Only one button: its positive action exits, and setCancelable(false) keeps the dialog
        // from being dismissed without choosing it.
        d.setHasNigativeButton(false);
        d.setPositiveButtonText(pos_btn_text);
        d.setCancelable(false);
        if (!isFinishing())
            d.show(getSupportFragmentManager(), "CustomDialogFragment_update");
    }

    private void openNextScreen() {
        login();
    }

    private void goToPlayStore() {
        final String appPackageName = TawasulApp.getAppPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        // The store intent is started only if some installed app handles market links; otherwise
        // nothing happens and no ActivityNotFoundException is raised.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * The maintenance dialog's single button only closes the activity. Under FORCE_UPDATE the
     * update button finishes the splash and opens the store listing.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (mStatus == VersionUpdateStatus.RECOMMEND_UPDATE) {
            dialog.dismiss();
            openNextScreen();
        }

        if (mStatus == VersionUpdateStatus.MAINTENANCE_HAPPENING) {
            finish();
            return;
        }

        finish();
        goToPlayStore();
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        // Under FORCE_UPDATE the negative button reads exit and closes the screen; otherwise it
        // reads later and continues to MainActivity.
        if (mStatus == VersionUpdateStatus.FORCE_UPDATE) {
            finish();
        } else {
            openNextScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the screen as left, so version-check callbacks that arrive afterwards do nothing.
        isCancelled = true;
        super.onBackPressed();
    }


}
