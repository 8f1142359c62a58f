/*
 * Runs the account screens end to end on the harness's device against the replacement service:
 * login with national id, password and SMS code including resend and error cases, the IAMActivity
 * login and investor buttons, the forgot-password page, the profile, logout, the delete-account
 * page, and refresh of an expired session at start. Helpers fill the login form and read the
 * drawer's item ids, whose presence shows guest or logged-in state: 2 is there for guests, 5 and 7
 * after login.
 */
package sa.gov.dalvorix.tawasul.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.DrawerItem;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.servicelayer.ServiceManager;
import sa.gov.dalvorix.tawasul.ui.newrequest.CommunicationRequestFragment;

public class AccountJobsTest extends AppHarness {
    /**
     * The user the replacement service knows, the same one AppHarness.loggedIn uses.
     */
    private static final String ID = "1012345678", PASSWORD = "Tawasul@123";

    @Test
    @Config(qualifiers = "ar")
    public void logInWithNationalIdAndSmsCode() {
        MainActivity main = start();
        RegistrationVerificationFragment verification = submitPassword(main, ID, PASSWORD);
        // Kept so the wait below can tell when the resend call has replaced the access token.
        String firstAccess = settings().getAccessToken();
        // the resend button shows when the 3-minute countdown ends; resending issues a new code
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(3));
        View resend = verification.requireView().findViewById(R.id.register_btn_resend_code);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        // Completion of the resend is detected through the access token in UserSettings changing.
        waitFor(() -> !firstAccess.equals(settings().getAccessToken()));
        // on an Arabic phone too, the code comes in the 0-9 digits the code field takes
        assertTrue(server.lastSmsCode(ID).matches("[0-9]{4}"));
        enterCode(verification, server.lastSmsCode(ID));
        waitFor(() -> settings().isLoggedIn());
        assertEquals(main.getString(R.string.verification_login_success), ShadowToast.getTextOfLatestToast());
        // After login the drawer holds 5 and 7 and drops 2, the notification area shows and the
        // content is the communication request fragment.
        assertTrue(drawerIds(main).contains(5) && drawerIds(main).contains(7) && !drawerIds(main).contains(2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.notification_layout).getVisibility());
        assertTrue(shown(main) instanceof CommunicationRequestFragment);
    }

    @Test
    public void loginShowsFieldErrorWrongPasswordAndWrongCode() {
        MainActivity main = start();
        // Drawer item 2 opens the login form.
        clickDrawer(main, 2);
        RegistrationInfoFragment login = (RegistrationInfoFragment) shown(main);
        View submit = login.requireView().findViewById(R.id.register_btn_login);
        waitFor(() -> submit.getVisibility() == View.VISIBLE);
        submit.performClick();
        assertEquals(main.getString(R.string.ver_register_et_national_id_empty),
                String.valueOf(((EditText) login.requireView().findViewById(R.id.register_et_national_id)).getError()));

        fill(login, ID, "wrong");
        submit.performClick();
        // A wrong password is reported by toast and the form stays in place.
        waitFor(() -> main.getString(R.string.error_login_credentials).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(main) instanceof RegistrationInfoFragment);

        RegistrationVerificationFragment verification = submitPassword(main, ID, PASSWORD);
        String code = server.lastSmsCode(ID);
        // Picks a code that differs from the one sent: 0000, or 0001 when 0000 was sent.
        enterCode(verification, code.equals("0000") ? "0001" : "0000");
        waitFor(() -> "رمز التحقق غير صحيح".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings().isLoggedIn());
    }

    @Test
    public void nationalLoginThroughIam() {
        MainActivity main = start();
        clickDrawer(main, 2);
        shown(main).requireView().findViewById(R.id.register_btn_iam).performClick();
        // The plain login button leaves userType at 0, the value the harness resets before each
        // test.
        assertEquals(0, UserSettings.userType);
        // The login screen starts IAMActivity for a result; the test builds that activity from the
        // same intent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        IAMActivity iam = Robolectric.buildActivity(IAMActivity.class, intent).setup().get();
        // the page's part: the response page hands its text to the activity's JavaScript interface
        ((IAMActivity.LoadListener) shadowOf((WebView) iam.findViewById(R.id.webView_iam)).getJavascriptInterface("HTMLOUT"))
                .processHTML(server.iamToken(ID));
        // Handing the token to the HTMLOUT interface finishes the activity with RESULT_OK.
        assertTrue(iam.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(iam).getResultCode());
        // Delivering that result back to MainActivity runs the app's login, which ends with the
        // IAM token in settings empty.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> settings().isLoggedIn());
        assertEquals("", settings().getIAMToken());
        assertTrue(drawerIds(main).contains(7));
    }

    @Test
    public void investorButtonsSetUserType() {
        MainActivity main = start();
        clickDrawer(main, 2);
        View login = shown(main).requireView();
        // The internal investor button sets userType 1 and starts IAMActivity; the external one
        // sets 2 and shows a fragment whose grid has two services.
        login.findViewById(R.id.btnInvestorInternal).performClick();
        assertEquals(1, UserSettings.userType);
        assertEquals(IAMActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        login.findViewById(R.id.btnInvestorExternal).performClick();
        assertEquals(2, UserSettings.userType);
        RecyclerView grid = shown(main).requireView().findViewById(R.id.services_recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void forgotPasswordClosesWhenPageReportsSuccess() {
        // Built on its own, outside the launcher path; it loads ServiceManager's password URL, and
        // a page reply of 1 finishes it with RESULT_OK.
        ForgotPassActivity forgot = Robolectric.buildActivity(ForgotPassActivity.class).setup().get();
        WebView web = forgot.findViewById(R.id.webView_iam);
        assertEquals(ServiceManager.getPasswordURL(), shadowOf(web).getLastLoadedUrl());
        ((ForgotPassActivity.LoadListener) shadowOf(web).getJavascriptInterface("HTMLOUT")).processHTML("1");
        assertTrue(forgot.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
    }

    @Test
    public void personalInfoShowsServerProfile() {
        MainActivity main = loggedIn();
        clickDrawer(main, 5);
        View info = shown(main).requireView();
        // The profile loads from the server; waiting on the id field comes before the other fields
        // are read.
        waitFor(() -> ID.equals(text(info, R.id.et_profile_user_id)));
        assertEquals("محمد أحمد العتيبي", text(info, R.id.etPersonalInfoName));
        assertEquals("m.alotaibi@example.com", text(info, R.id.etPersonalInfoMail));
        assertEquals("0512345678", text(info, R.id.etPersonalInfoPhoneNumber));
    }

    @Test
    public void logoutAfterConfirmationRebuildsGuestDrawer() {
        MainActivity main = loggedIn();
        clickDrawer(main, 7);
        // The logout item opens a confirmation dialog under this tag, and its positive button
        // confirms.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CustomDialogFragment_Logout");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drawer item 2 coming back marks logout as done; by then both tokens are empty strings
        // and the notification area is gone.
        waitFor(() -> drawerIds(main).contains(2));
        assertFalse(settings().isLoggedIn());
        assertEquals("", settings().getPrivateToken());
        assertEquals("", settings().getRefreshToken());
        assertFalse(drawerIds(main).contains(7));
        assertEquals(View.GONE, main.findViewById(R.id.notification_layout).getVisibility());
        assertEquals(main.getString(R.string.logout_confirmed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAccountShowsItsPage() {
        MainActivity main = loggedIn();
        // Item 55 opens DeleteAccountFragment and sets the action bar title.
        clickDrawer(main, 55);
        assertTrue(shown(main) instanceof DeleteAccountFragment);
        assertEquals(main.getString(R.string.drawer_delete_account),
                String.valueOf(((TextView) main.findViewById(R.id.actionbar_title)).getText()));
    }

    @Test
    public void expiredSessionIsRefreshedAtStart() {
        loggedIn();
        String oldPrivate = settings().getPrivateToken(), oldRefresh = settings().getRefreshToken();
        // start() returns once MainActivity is up, and by then both the private and refresh tokens
        // have been replaced.
        server.expireSessions();
        MainActivity main = start();
        assertNotEquals(oldPrivate, settings().getPrivateToken());
        assertNotEquals(oldRefresh, settings().getRefreshToken());
        // the new private token is one the server accepts
        clickDrawer(main, 5);
        waitFor(() -> ID.equals(text(shown(main).requireView(), R.id.et_profile_user_id)));
    }

    private RegistrationVerificationFragment submitPassword(MainActivity main, String id, String password) {
        // Opens the login form only when it is not already shown, so a call after a failed attempt
        // reuses the same form.
        if (!(shown(main) instanceof RegistrationInfoFragment)) clickDrawer(main, 2);
        RegistrationInfoFragment login = (RegistrationInfoFragment) shown(main);
        View submit = login.requireView().findViewById(R.id.register_btn_login);
        waitFor(() -> submit.getVisibility() == View.VISIBLE);
        fill(login, id, password);
        submit.performClick();
        // The verification fragment replacing the form shows that UserLogin was accepted and an
        // SMS code was issued.
        waitFor(() -> shown(main) instanceof RegistrationVerificationFragment);
        return (RegistrationVerificationFragment) shown(main);
    }

    private static void fill(Fragment login, String id, String password) {
        ((EditText) login.requireView().findViewById(R.id.register_et_national_id)).setText(id);
        ((EditText) login.requireView().findViewById(R.id.register_et_password)).setText(password);
    }

    /**
     * The verification screen's submit button has the same register_btn_login id as the login
     * form's.
     */
    private static void enterCode(Fragment verification, String code) {
        ((EditText) verification.requireView().findViewById(R.id.register_et_verification_code)).setText(code);
        verification.requireView().findViewById(R.id.register_btn_login).performClick();
    }

    private static UserSettings settings() {
        return UserSettings.Companion.getInstance();
    }

    /**
     * Ids in adapter order, used for membership checks that tell the guest drawer from the
     * logged-in one.
     */
    private static List<Integer> drawerIds(MainActivity main) {
        ListView list = main.findViewById(R.id.drawer_list);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            ids.add(((DrawerItem) list.getAdapter().getItem(i)).getID());
        return ids;
    }
}
