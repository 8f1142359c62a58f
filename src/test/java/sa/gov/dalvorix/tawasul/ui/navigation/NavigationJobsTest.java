/*
 * Drives the indoor map screen that a main-screen card opens, under Robolectric. Each test starts
 * the app, taps card 12, takes the queued NavigationActivity intent and builds that activity
 * itself, optionally with destination data as the intent's URI. Bluetooth and GPS are switched on
 * or off before the tap so the screen's prompts can be checked. The map's data URL comes from a
 * system property pointing at data registered on the harness's HTTP server. The tests then watch
 * the map SDK's static beacon list, the web view's loaded URL and the JavaScript it evaluates.
 */
package sa.gov.dalvorix.tawasul.ui.navigation;

import static android.content.Context.CONNECTIVITY_SERVICE;
import static android.content.Context.LOCATION_SERVICE;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;

import com.sdk.nearmotion.android_sdk.MapView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Set;

import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.ui.MainActivity;
import stubserver.NearMotionData;
import stubserver.TawasulServer;

public class NavigationJobsTest extends AppHarness {
    /**
     * Shared across tests: registration is redone only when the harness hands out a different
     * server object, and mapUrl keeps the address that registration returned.
     */
    private static TawasulServer mapServer;
    private static String mapUrl;

    @Before
    public void pointMapAtServer() throws IOException {
        if (mapServer != server) {
            mapUrl = NearMotionData.register(server.http());
            mapServer = server;
        }
        // Set before every test, not only on registration, so each test sees the current server's
        // URL even when the registration was reused.
        System.setProperty("nearmotion.url", mapUrl);
    }

    /** The map screen the interactive-maps card starts, with this intent data (a chosen destination) or none. */
    private static NavigationActivity openMap(MainActivity main, String data, boolean radiosOn) {
        // Both radios follow radiosOn; with false, the map screen finds Bluetooth and GPS off and
        // starts their prompt screens.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(radiosOn);
        shadowOf((LocationManager) main.getSystemService(LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, radiosOn);
        clickCard(main, 12);
        // Robolectric records started activities but does not launch them, so the intent is taken
        // off the queue and the activity is built by hand below with setup().
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), intent.getComponent().getClassName());
        // The destination travels as intent data, set on the same intent the card produced.
        if (data != null) intent.setData(Uri.parse(data));
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    @Test
    public void mapsCardOpensTheMapAndLoadsTheBuilding() {
        NavigationActivity map = openMap(start(), null, true);
        // Five beacons in the SDK's static list show the building data was fetched and parsed.
        waitFor(() -> MapView.allBeaconRefs.size() == 5);
        // With both radios on, no prompt screen is started.
        assertNull(shadowOf(map).getNextStartedActivity());
        map.findViewById(R.id.btnClose).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void noBeaconInRangeMatchesNoTrigger() {
        openMap(start(), null, true);
        waitFor(() -> MapView.allBeaconRefs.size() == 5);
        assertNull(MapView.findMatchingTrigger());
    }

    @Test
    public void openingTheMapAgainKeepsOneLocationTimer() {
        openMap(start(), null, true);
        // Counts threads named like java.util.Timer's default Timer-N threads, taken after the
        // first map screen.
        long timers = timerThreads();
        openMap(start(), null, true);
        // A second map screen must leave no more timer threads than the first one did.
        waitFor(() -> timerThreads() <= timers);
    }

    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void chosenDestinationDrawsThePathOnceTheMapPageHasLoaded() throws IOException {
        // The data 24.7406_46.6996_2 splits into latitude, longitude and floor, which later become
        // the three arguments of the drawpath call checked below.
        NavigationActivity map = openMap(start(), "appscheme://map?data=24.7406_46.6996_2", true);
        WebView page = map.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(mapUrl + "saas_companies/tawasul/map", url);
        // No script runs before the page reports that it finished loading.
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
        // the web engine's part: it gets the service's page, then tells the page has finished loading
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), UTF_8).contains("function drawpath("));
        }
        // Robolectric's WebView renders nothing, so the test calls the web client's onPageFinished
        // itself; only then is the path drawn.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals("drawpath(24.7406,46.6996,2)", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void destinationWithANamedFloorOrCutShortDrawsNoPath() {
        // A floor that is not a number, and a URL cut off before data=, both end with no script
        // evaluated.
        for (String data : new String[]{"appscheme://map?data=24.7406_46.6996_ground", "appscheme://map?dat"}) {
            WebView page = openMap(start(), data, true).findViewById(R.id.webView);
            shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
            assertNull(shadowOf(page).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void mapsCardWithoutNetworkShowsTheNoConnectionToast() {
        MainActivity main = start();
        // A null active network means no connection, so the card starts nothing and shows the
        // toast instead.
        shadowOf((ConnectivityManager) main.getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickCard(main, 12);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.error_no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothAndLocationOffOpenTheirPrompts() {
        NavigationActivity map = openMap(start(), null, false);
        // Two activities are started; comparing them as sets accepts either order.
        assertEquals(Set.of(Bluetooth.class.getName(), GPS.class.getName()),
                Set.of(shadowOf(map).getNextStartedActivity().getComponent().getClassName(),
                        shadowOf(map).getNextStartedActivity().getComponent().getClassName()));
    }
}
