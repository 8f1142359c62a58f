package sa.gov.dalvorix.tawasul;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.provider.Settings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
}
