package sa.gov.dalvorix.tawasul;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import sa.gov.dalvorix.tawasul.util.RootDetection;

/**
 * The application class named in the manifest. It keeps the application context for code that has
 * none of its own and answers questions about the app and the device.
 */
public class TawasulApp extends Application {

    /**
     * Set in onCreate, before any activity starts.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isRooted() {
        return new RootDetection().isDeviceRooted();
    }

    /**
     * True when the installed package's signers don't match its own signature.
     */
    public static boolean IsRepackaged() {
        return !new RootDetection().verifySignature(appContext);
    }

    public static String getAppPackageName() {
        return appContext.getPackageName();
    }

    private static PackageInfo getPackageInfo() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getAppVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getAppVersionName() {
        return getPackageInfo().versionName;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getUniqueDeviceId() {
        return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Logging is allowed in debuggable builds only, as RequestHandler decides for its own log.
     */
    public static boolean isLoggingAllowed() {
        return appContext != null && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
