package sa.gov.dalvorix.tawasul;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import sa.gov.dalvorix.tawasul.domain.LookUpsRepository;
import sa.gov.dalvorix.tawasul.model.ApplicationSettings;
import sa.gov.dalvorix.tawasul.model.DrawerItem;
import sa.gov.dalvorix.tawasul.model.TawasulService;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.ui.MainActivity;
import sa.gov.dalvorix.tawasul.ui.SplashActivity;
import stubserver.FakeAndroidKeyStore;
import stubserver.TawasulServer;

/**
 * The host's part for the job tests: a device the app accepts (a Huawei phone without Play Store,
 * the app signed, a device id, a keystore) talking to the replacement service on 127.0.0.1, and the
 * start from the manifest's launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected static TawasulServer server;

    @Before
    public void setUpDevice() throws Exception {
        FakeAndroidKeyStore.install();
        ShadowBuild.setManufacturer("HUAWEI");
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signing).setSignatures(new Signature[]{new Signature("0a0b0c")});
        info.signingInfo = signing;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-1");
        if (server == null) server = TawasulServer.start();
        System.setProperty("tawasul.service.url", server.baseUrl());
        // the process's singletons outlive a test: each test starts as a fresh guest on its first run
        UserSettings.Companion.getInstance().clearUserSettings();
        UserSettings.userType = 0;
        ApplicationSettings.getInstance().setViewInstruction(true);
        // and with a new repository: the last test's screens, never destroyed, still observe the old one's events, and
        // a result it posted as that test ended was dropped with the main looper's queue, which leaves that LiveData
        // waiting on the dropped post (later posts are never dispatched)
        ReflectionHelpers.setStaticField(LookUpsRepository.class, "mReferConvertRepository", null);
    }

    /** Replies still on their way when a test ends land while its device exists, as on a phone, not in the next test's setup. */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Runs the main looper until cond holds: the app's calls finish on background threads. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The next activity that a started from the launcher's path, built and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** The launcher: splash, application token, version check, then the main screen. */
    protected static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash, MainActivity.class);
    }

    /** A web method called as another channel (the portal) would, with the user's private token: the server's reply. */
    protected static JsonObject post(String method, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + method).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "Bearer " + UserSettings.Companion.getInstance().getPrivateToken());
        http.getOutputStream().write(body.getBytes(UTF_8));
        return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), UTF_8)).getAsJsonObject();
    }

    /** A ticket of the logged-in user through the server's own InitiateTawasulRequest: its id. */
    protected static int newTicket(String body) throws Exception {
        return post("InitiateTawasulRequest", body).getAsJsonObject("Result").get("TicketId").getAsInt();
    }

    /** The launcher, then the app's own login as user 1012345678; returns the logged-in main screen. */
    protected static MainActivity loggedIn() {
        MainActivity main = start();
        clickDrawer(main, 2);
        logIn(main, "1012345678", "Tawasul@123");
        waitFor(() -> drawerRow(main, 7) >= 0 && main.findViewById(R.id.services_recycler_view) != null);
        return main;
    }

    /** The login screen host shows: national id and password, then the SMS code the server sent. */
    protected static void logIn(Activity host, String id, String password) {
        waitFor(() -> host.findViewById(R.id.register_btn_login) != null && host.findViewById(R.id.register_btn_login).isShown());
        ((EditText) host.findViewById(R.id.register_et_national_id)).setText(id);
        ((EditText) host.findViewById(R.id.register_et_password)).setText(password);
        host.findViewById(R.id.register_btn_login).performClick();
        waitFor(() -> host.findViewById(R.id.register_et_verification_code) != null && server.lastSmsCode(id) != null);
        ((EditText) host.findViewById(R.id.register_et_verification_code)).setText(server.lastSmsCode(id));
        host.findViewById(R.id.register_btn_login).performClick();
        waitFor(() -> UserSettings.Companion.getInstance().isLoggedIn());
        shadowOf(getMainLooper()).idle();
    }

    /** The fragment shown in content_frame. */
    protected static Fragment shown(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Clicks the drawer row of the item with this id. */
    protected static void clickDrawer(MainActivity main, int id) {
        int row = drawerRow(main, id);
        if (row < 0) throw new AssertionError("no drawer item " + id);
        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, row, id);
        shadowOf(getMainLooper()).idle();
        shown(main);
    }

    private static int drawerRow(MainActivity main, int id) {
        ListView list = main.findViewById(R.id.drawer_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((DrawerItem) list.getAdapter().getItem(i)).getID() == id) return i;
        return -1;
    }

    /** The text of the view with this id on the activity's screen. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the view with this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the grid card of this service id once the grid shows it. */
    protected static void clickCard(MainActivity main, int serviceId) {
        RecyclerView grid = main.findViewById(R.id.services_recycler_view);
        View[] card = new View[1];
        waitFor(() -> (card[0] = card(grid, serviceId)) != null);
        card[0].performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View card(RecyclerView grid, int serviceId) {
        if (grid.getAdapter() == null) return null;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            View card = grid.getLayoutManager().findViewByPosition(i);
            if (card != null && ((TawasulService) card.getTag()).getServiceId() == serviceId) return card;
        }
        return null;
    }
}
