package com.sdk.nearmotion.android_sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kontakt.sdk.android.ble.configuration.ActivityCheckConfiguration;
import com.kontakt.sdk.android.ble.configuration.ForceScanConfiguration;
import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.device.BeaconRegion;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.ble.manager.ProximityManagerFactory;
import com.kontakt.sdk.android.ble.manager.configuration.FiltersConfigurator;
import com.kontakt.sdk.android.ble.manager.configuration.GeneralConfigurator;
import com.kontakt.sdk.android.ble.manager.configuration.SpacesConfigurator;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.ble.manager.listeners.ScanStatusListener;
import com.kontakt.sdk.android.ble.manager.listeners.SecureProfileListener;
import com.kontakt.sdk.android.ble.manager.listeners.SpaceListener;
import com.kontakt.sdk.android.ble.manager.listeners.simple.SimpleEddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.simple.SimpleIBeaconListener;
import com.kontakt.sdk.android.common.KontaktSDK;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.turf.TurfClassification;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfTransformation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so a subclass has to implement onSensorChanged, onAccuracyChanged and
 * onLocationChanged; initMap builds an anonymous subclass with empty bodies and calls startTimer
 * on it. Most fields and methods are static, so every instance and every caller share one set of
 * positioning state.
 */
public abstract class MapView extends AppCompatActivity implements SensorEventListener, LocationListener {

    //////////////////Variables for callback//////////////////////////////
    public static String AccessToken_Qarib;
    /**
     * Set by getcurrentlocation, which stores longitude and latitude separately.
     */
    public static double Currentlat;
    public static double Currentlng;
    /**
     * Context given to initMap; get_trigger and sendheatmaprequest use it to reach the
     * notification service, load icons and create the Volley queue on first use, so both need
     * initMap to have run.
     */
    public static Context MainContext;
    /**
     * Parsed body of the last trigger response, overwritten by each get_trigger callback.
     */
    public static JsonObject Trigger_info;
    /**
     * Array of trigger objects stored by Trigger_parse_json and scanned by check_triggers; while
     * it is null, check_triggers throws and the catch in onIBeaconsUpdated logs it.
     */
    public static JsonArray Trigger_object;
    /**
     * Last point accepted by animateStep; set to null or to an empty LocationPoint when an
     * animation ends.
     */
    public static LocationPoint previousLocation;
    /**
     * Map page that receives the JavaScript calls Rotate_Bearing, arrival, update_current_lvl,
     * FlyTo_animation2, firsttimefloor and drawpath; set first thing in initMap.
     */
    public static WebView mapWebView;
    public static Button actionButton;
    /**
     * Application context from initMap; fireTriggerNotifications builds its notifications, icons
     * and pending intents from it.
     */
    public static Context appContext;
    public static Context globalAppContext;
    // last trigger built from the matching trigger zone
    static Trigger lastTrigger;
    public static Activity currentActivity;
    public static double blueDot_lat;
    public static double blueDot_lng;
    public static int blueDot_lvl;
    public static int floor_index;
    /**
     * Saved under the key "location" in onSaveInstanceState.
     */
    public static Location mCurrentLocation;
    /**
     * Cleared when the request with code 1 returns RESULT_CANCELED in onActivityResult, and saved
     * with the instance state.
     */
    public static Boolean mRequestingLocationUpdates = false;
    /**
     * Task that runs updateLocation; startTimer creates it and stopUpdates cancels and clears it.
     */
    public static TimerTask task;
    /**
     * Timer driving the task once per second; startTimer cancels any earlier one before creating a
     * new one, so this field holds one running schedule.
     */
    public static Timer timer;
    /**
     * Shared Volley queue, created from MainContext by the first request that finds it null.
     */
    public static RequestQueue requestQueue;
    public static ArrayList nearbyBeacons = new ArrayList();
    public static ArrayList nearbyTriggers = new ArrayList();
    public static ArrayList activeTriggers = new ArrayList();
    public static ArrayList actionQueue = new ArrayList();
    public static ArrayList messageQueue = new ArrayList();
    /**
     * Window of up to six recent FloorPosition fixes kept by addRecentLocation; updateLocation
     * clears it whenever the position is reset to a beacon or to the start point.
     */
    public static List recentLocations = Collections.synchronizedList(new ArrayList());
    /**
     * Distance added to animationDistance on each animateStep and the largest jump between
     * consecutive animation points that animateStep keeps; TurfMeasurement.along receives it in
     * meters.
     */
    public static double animationStepMeters = 0.00035;
    /**
     * Half width in degrees of the bearing band: animateLocation and isWithinBand accept bearings
     * up to 35 degrees either side of the centre, a 70-degree band.
     */
    public static double arcHalfAngle = 35.0;
    /**
     * Arrival distance in meters; checkArrival converts the Turf distance from kilometres before
     * comparing with it.
     */
    public static double arrivalRadius = 2.5;
    /**
     * Exponent of the inverse-distance weight in computeTrilateration: a beacon at distance 2 gets
     * weight 1/2^2.5, about 0.177, against 1 for a beacon at distance 1.
     */
    public static double inverseDistancePower = 2.5;
    /**
     * Last bearing sent to the page by rotateBearing.
     */
    public static double bearing = 0.0;
    /**
     * Timer cycles since the last visit post; updateLocation posts when it exceeds 20 and a fix
     * exists, so with a fix on every cycle each 22nd cycle sends one.
     */
    public static int rotationCount = 0;
    /**
     * Fallback position set by setBlueDotPosition; updateLocation pushes it with floor 0 when no
     * beacon is visible.
     */
    public static double startLat = 0.0;
    public static double startLng = 0.0;
    /**
     * Consecutive cycles without visible beacons; the first fallback to the start position waits
     * until it passes 200, and a cycle with beacons resets it.
     */
    public static int gpsCounter = 0;
    /**
     * Configured position of the last beacon matched in matchBeacons.
     */
    public static double lastLatitude = 0.0;
    public static double lastLongitude = 0.0;

    /////////////////// Arrays used to save beacons and detected beacons ( previous + current nearby beacons )//////////////////////////////
    public static List previousBeacons = Collections.synchronizedList(new ArrayList());
    /**
     * Triggers built by the configuration parser; findMatchingTrigger, fireTriggerNotifications
     * and refreshTriggers read it.
     */
    public static List triggerList = Collections.synchronizedList(new ArrayList());
    /**
     * Ids of triggers already posted by fireTriggerNotifications; a trigger whose id is here is
     * not posted again.
     */
    public static List firedTriggerIds = Collections.synchronizedList(new ArrayList());
    /**
     * Set when parseRouteJson finds a LineString and cleared by notifyArrival;
     * updateLocationFromFix snaps to the route only while it is true and routeSegments is not
     * empty.
     */
    public static boolean hasRoute = false;
    /**
     * LineString segments of the current route in feature order; updateLocationFromFix treats the
     * last point of the last segment as the route end.
     */
    public static List routeSegments = Collections.synchronizedList(new ArrayList());
    /**
     * Point features of the route, each checked by checkFloorRoute against a 4-meter radius.
     */
    public static List routeFeatures = Collections.synchronizedList(new ArrayList());
    /**
     * When true, the next fix in updateLocationFromFix starts an animation towards the route end
     * instead of snapping, and the flag is cleared. Set on switches between beacon and fallback
     * modes and when the fix drifts more than 15 (scaled) from the route.
     */
    public static boolean routeStepPending = false;
    /**
     * Segment that animateStep walks along; replaced by an empty segment or null when an animation
     * ends.
     */
    public static RouteSegment animationPath = new RouteSegment();
    /**
     * Latest fix from computeTrilateration, or the nearest beacon's position after repeated
     * failures; updateLocation feeds it to updateLocationFromFix and to the visit post.
     */
    public static FloorPosition currentFix = new FloorPosition(0.0, 0.0, "", 0);
    /**
     * Distance already travelled along animationPath, advanced by animateLocation and reset to 0
     * when the end is reached or a jump is rejected.
     */
    public static double animationDistance = 0.0;
    /**
     * Route direction in degrees set by setZoomLevel; centre of the 60-degree sector in
     * isPointInArea and of the band test in animateLocation.
     */
    public static double routeBearing = 0.0;
    public static double reserveA = 0.0;
    public static double reserveB = 0.0;
    public static double reserveC = 0.0;
    /**
     * Gate for updateFloorFromBeacons, which computes a fix only while this is true.
     */
    public static boolean clusterEnabled = false;
    /**
     * Floor given to new fixes; set from the nearest beacon by updateFloorLevel and from the fix
     * by updateLocationFromFix.
     */
    public static int currentFloor = 1;
    /**
     * True until the first floor reading, which updateFloorLevel takes without comparing.
     */
    public static boolean firstFloorRead = true;
    /**
     * Tells scheduleAnimation whether to queue another animateStep; cleared whenever
     * animateLocation or animateStep ends the animation.
     */
    public static boolean animationRunning = false;
    /**
     * When true, computeTrilateration labels fixes outside the sector ahead as "out" and
     * addBeaconToWindow records beacons at any distance; when false, fixes carry a null status and
     * only beacons at distance 2 or less are recorded.
     */
    public static boolean filterEnabled = true;
    // number of cycles where no fix was found
    public static double noFixCount = 0.0;
    /**
     * Set while the fix is within 4 m of a route point in checkFloorRoute; leaving that radius, or
     * arriving while it is set, calls onRouteStop.
     */
    public static boolean arrivalFlag = false;

    /////////////////// all beacons that are nearby //////////////////////////////
    public static List recentBeacons = Collections.synchronizedList(new ArrayList());

    /////////////////// beacons that come from the application configuration //////////////////////////////
    public static List allBeaconRefs = Collections.synchronizedList(new ArrayList());

    /////////////////// the actual beacons that have been verified //////////////////////////////
    public static List visibleBeacons = Collections.synchronizedList(new ArrayList());
    /**
     * Every matched beacon from the last scan, including those on other floors that visibleBeacons
     * leaves out; updateLocationFromFix uses it to vote on the floor.
     */
    public static List all_beacons = Collections.synchronizedList(new ArrayList());

    /////////////////// unique ids of beacons that have been detected //////////////////////////////
    public static List recentBeaconIds = Collections.synchronizedList(new ArrayList());

    /**
     * Last accepted fix, a GeoPoint built longitude first; computeTrilateration centres its sector
     * test on it and updateLocationFromFix replaces it when the latitude changes.
     */
    public static GeoPoint currentFloorPoint = new GeoPoint(46.685622637314594, 24.66293322412966);
    public static List routeNames = Collections.synchronizedList(new ArrayList());
    /**
     * Index of the route vertex nearest to the last snapped fix, set by nearestPointOnLine.
     */
    public static int routeStartIndex = 0;
    public static int cpuCount = Runtime.getRuntime().availableProcessors();
    public static int executorCoreSize = 1;
    public static TimeUnit executorTimeUnit = TimeUnit.SECONDS;
    public static BlockingQueue executorQueue = new LinkedBlockingQueue();
    /**
     * Pool for the JavaScript runnables; with an unbounded LinkedBlockingQueue the pool stays at
     * its core size of cpuCount threads, and runnables on different threads may reach the web view
     * in a different order than they were submitted.
     */
    public static ExecutorService executor = new ThreadPoolExecutor(cpuCount, cpuCount * 2, executorCoreSize,
            executorTimeUnit, executorQueue);
    /**
     * Rounded off-route distance recorded on segment 0; updateLocationFromFix requests a new route
     * step when segment 0 reports a distance different from this value.
     */
    public static int pendingFloorDistance = 0;
    /**
     * True until the first off-route distance is recorded.
     */
    public static boolean floorDistanceFirst = true;
    /**
     * True until the first fallback to the start position; once it is false, each cycle without
     * beacons pushes the start position straight away.
     */
    public static boolean gpsFallbackPending = true;
    /**
     * First id parsed from a route point's property string, stored as the floor of the
     * RoutePointInfo built for that feature and the ones after it; 0 when that string is empty.
     */
    public static int routeFirstId = 0;
    public static String routeRawName = null;
    /**
     * Ids parsed from the last route point's property string; cleared at the start of each route
     * parse.
     */
    public static List routeIdList = new ArrayList();

    //////////////////Kontakt io proximity manager//////////////////////////////
    public static ProximityManager proximityManager = new ProximityManager() {
        // Until initMap replaces it, this placeholder manager does nothing: connect never calls
        // back, scanning calls are ignored and configuration(), filters() and spaces() return
        // null, so starting or stopping scans before initMap has no effect.
        public void clearForegroundNotification() {
        }

        @Override
        public GeneralConfigurator configuration() {
            return null;
        }

        @Override
        public void connect(OnServiceReadyListener listener) {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public FiltersConfigurator filters() {
            return null;
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean isScanning() {
            return false;
        }

        @Override
        public void restartScanning() {
        }

        @Override
        public void setEddystoneListener(EddystoneListener listener) {
        }

        public void setForegroundNotification(Notification foregroundNotification, int foregroundNotificationId) {
        }

        @Override
        public void setIBeaconListener(IBeaconListener listener) {
        }

        @Override
        public void setScanStatusListener(ScanStatusListener listener) {
        }

        @Override
        public void setSecureProfileListener(SecureProfileListener listener) {
        }

        @Override
        public void setSpaceListener(SpaceListener listener) {
        }

        @Override
        public SpacesConfigurator spaces() {
            return null;
        }

        @Override
        public void startScanning() {
        }

        @Override
        public void stopScanning() {
        }
    };

    public static long timerCounter = 0L;
    public static long count2 = 0L;
    public static List pendingRoutes = Collections.synchronizedList(new ArrayList());
    public static String pendingToken = null;
    public static final String TAGG = MapView.class.getSimpleName();
    public static boolean firstgetValue = true;
    public static LocationPoint po = new LocationPoint(0.0, 0.0, 0);
    public static LocationPoint loc = new LocationPoint(0.0, 0.0, 0);
    public static boolean GPS_FLAG = false;
    public static int CounterHeatMaps = 0;
    public static FloorPosition GPSnextLocation = new FloorPosition(0.0, 0.0, "", 0);
    public static int routeFloor = 0;
    /**
     * Base URL for visit posts; empty until update_access_token sets it.
     */
    public static String API_URL = "";
    public static boolean update = true;
    /**
     * Trigger ids already requested by check_triggers; an id in this list is not fetched again.
     */
    public static ArrayList Action_array = new ArrayList();
    /**
     * Attribute copies made by the last buildTrigger call.
     */
    static List triggerAttributes = new ArrayList();
    /**
     * Starts true; stopUpdates cancels task and timer only while it is true and then clears it, so
     * task and timer have to exist by the time stopUpdates runs.
     */
    public static boolean isTimerRunning = true;
    /**
     * Mode flags: gps is set while positions come from the start-point fallback and beacon while
     * they come from beacons; a change from one to the other sets routeStepPending.
     */
    public static boolean gps = false;
    public static boolean beacon = false;
    public static int cunt = 0;
    /**
     * Let the first beacon cycle and the first fallback cycle set their mode flag once.
     */
    public static boolean first_beacon = true;
    public static boolean first_gps = true;
    /**
     * x_lng and y_lat hold the last point Trilitration accepted, longitude and latitude; their
     * initial values stand until its first in-window result.
     */
    public static double x_lng = 46.70147284610702;
    public static double y_lat = 24.74099511148212;
    /**
     * True until Trilitration accepts its first in-window result, which it returns without the
     * jump checks.
     */
    public static boolean firstenter = true;
    /**
     * Degrees per radian; DEG_TO_RADIANS divides by it.
     */
    public static double RADIANS = 57.2957795;
    public static double RADIUS = 6378137.0;
    /**
     * Destination set by setDestination; routeZLevel must equal routeFloor for checkArrival to
     * report arrival.
     */
    public static double routeLatitude = 0.0;
    public static double routeLongitude = 0.0;
    public static int routeZLevel = 0;
    public static int Destination_z_lvl = 0;
    /**
     * Set when the floor is first detected, so updateLocationFromFix sends the floor and fly-to
     * calls a second time followed by firsttimefloor(true).
     */
    public static boolean first_z_flag = false;
    /**
     * Floors of the nearest voting beacons collected over cycles; updateLocationFromFix takes the
     * most frequent of four samples and then clears it.
     */
    public static ArrayList Floors_indexes = new ArrayList();
    public static int firstdetectcounter = 0;
    public static int[] detectarray = new int[2];
    /**
     * Samples gathered while no beacon is within 25 of distance: the first beacon's floor and the
     * most frequent floor of all_beacons, one entry per cycle until error reaches 9.
     */
    public static int[] errorr_array_first = new int[10];
    public static int[] errorr_array_most_common = new int[10];
    /**
     * Number of samples stored in the two error arrays; at 9 the decision branch runs instead of
     * sampling.
     */
    public static int error = 0;
    public static int beacons_counter = 0;
    public static int confirm_counter = 0;
    public static int[] confirmbeacon = new int[5];
    public static List near = new ArrayList();
    /**
     * Count of samples in Floors_indexes minus one; the vote runs when it reaches 3, on the fourth
     * sample.
     */
    public static int zlevel = 0;
    public static boolean floor_flag = true;
    /**
     * Floor the beacons are expected on; when beaconslevel_flag is false, matching puts beacons
     * from other floors only in all_beacons. Starts at -1.
     */
    public static int beacons_level = -1;
    /**
     * Starts true; while true, the floor filter in filterBeaconsByProximity and matchBeacons is
     * off and every matched beacon goes into visibleBeacons.
     */
    public static boolean beaconslevel_flag = true;
    /**
     * True until a floor is first detected in updateLocationFromFix; the page calls are sent only
     * after it is cleared.
     */
    public static boolean z_level_flag = true;
    public static ArrayList most_occuranc_level = new ArrayList();
    public static int most_zlevel_counter = 0;
    /**
     * Beacon references from the configuration parser, returned by getConfiguration; parseJson
     * appends to it without clearing it.
     */
    public static List configRangeList = new ArrayList();
    public boolean isActive = true;


    //***************Public function for sorting Beacons based on their accuracy
    public static void sortBeaconsByAccuracy() {
        // Bubble sort of recentBeacons by ascending distance, swapping neighbours in place; for
        // distances [3, 1, 2] the list ends as [1, 2, 3]. The nearest beacon ends up first, and
        // filterBeaconsByProximity keeps that order, so visibleBeacons and updateLocation's
        // closest-beacon choice follow it. A beacon with a null distance makes the comparison
        // throw, and the exception is logged.
        try {
            int limit = recentBeacons.size();

            for (int i = limit; i >= 0; i--) {
                for (int j = 0; j < limit - 1; j++) {
                    if (((Beacon) recentBeacons.get(j)).distance > ((Beacon) recentBeacons.get(j + 1)).distance) {
                        swapBeacons(j, j + 1, recentBeacons);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Exception _00110011101110001100 function \n" + e.toString());
        }
    }

    /**
     * Exchanges two entries through a temporary; both reads happen before the first write, so an
     * index out of range is logged and leaves the list unchanged.
     */
    public static void swapBeacons(int first_index, int second_index, List<Beacon> list) {
        try {
            Beacon temp = list.get(first_index);
            list.set(first_index, list.get(second_index));
            list.set(second_index, temp);
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110011101111001100 function \n " + e.toString());
        }
    }


    ////////////Init function from main activity////////////////////////////////////////////////////////////////////////////////////
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.R)
    public static void initMap(final WebView map, Context cont, Button mainBTN, Activity currentAct, String Kontakt_Uuid,
            final String Access_Token_qarib) {
        // The token and web view are stored before the try so they are set even if setup fails.
        // Inside, a malformed UUID string makes UUID.fromString throw, which skips the rest of the
        // setup including the timer.
        AccessToken_Qarib = Access_Token_qarib;
        mapWebView = map;

        try {
            currentActivity = currentAct;
            actionButton = mainBTN;
            enableBluetooth();

            KontaktSDK.initialize("YOUR_API_KEY");

            // Beacon scanner initialization, listeners, and spaces configuration
            proximityManager = ProximityManagerFactory.create(cont);
            // Low-latency ranging with one-second device updates; onIBeaconsUpdated is then
            // delivered about once a second.
            proximityManager.configuration()
                    .scanMode(ScanMode.LOW_LATENCY)
                    .scanPeriod(ScanPeriod.RANGING)
                    .activityCheckConfiguration(ActivityCheckConfiguration.DEFAULT)
                    .forceScanConfiguration(ForceScanConfiguration.MINIMAL)
                    .deviceUpdateCallbackInterval(TimeUnit.SECONDS.toMillis(1));

            // A single region limits ranging to beacons with the given proximity UUID.
            Collection<IBeaconRegion> regions = new ArrayList<>();
            regions.add(new BeaconRegion.Builder()
                    .identifier("My Region")
                    .proximity(UUID.fromString(Kontakt_Uuid))
                    .build());

            // MainContext is needed by get_trigger and sendheatmaprequest, which can run from the
            // listener set just below.
            MainContext = cont;

            proximityManager.spaces().iBeaconRegions(regions);
            proximityManager.setIBeaconListener(createIBeaconListener());
            proximityManager.setEddystoneListener(createEddystoneListener());

            // Resets route and beacon state so a repeated initMap starts from empty lists;
            // triggerList, previousBeacons and the floor flags are not reset here.
            hasRoute = false;
            all_beacons.clear();
            visibleBeacons.clear();
            recentBeaconIds.clear();
            routeNames.clear();
            recentLocations.clear();
            allBeaconRefs.clear();

            appContext = cont.getApplicationContext();
            firedTriggerIds.clear();
            globalAppContext = sa.gov.dalvorix.tawasul.TawasulApp.getAppContext();
            // startTimer is an instance method, so an anonymous subclass with empty sensor and
            // location callbacks is created to call it; the timer then runs updateLocation every
            // second.
            MapView mapview = new MapView() {
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }

                @Override
                public void onLocationChanged(Location location) {
                }

                @Override
                public void onSensorChanged(SensorEvent event) {
                }
            };
            mapview.startTimer();
        } catch (Exception e) {
            Log.e("Error", " Exception from _00110011110000001100 function \n" + e.toString());
        }
    }


    /////////////////onActivityResult (ActivityCompat)//////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returning RESULT_CANCELED turns off location updates; other results leave
        // the flag as it is.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            mRequestingLocationUpdates = false;
        }
    }


    ////////////onSaveInstanceState (ActivityCompat)//////////////////////////////////////
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the update flag and last location under "requesting-location-updates" and
        // "location" before the superclass saves its own state.
        savedInstanceState.putBoolean("requesting-location-updates", mRequestingLocationUpdates);
        savedInstanceState.putParcelable("location", mCurrentLocation);
        super.onSaveInstanceState(savedInstanceState);
    }

    // encodes every character as a random digit followed by the hex of the character xor that digit
    public static String NearMotion000A1(String token) {
        // Worked example: for "A" (65) and digit 3, 65 xor 3 is 66, hex "42", giving "342"; groups
        // are joined with "-". The digit is Math.round(random*8+1), so it lies from 1 to 9. An
        // empty token makes lastIndexOf return -1 and substring throw.
        String sub = "";
        for (int i = 0; i < token.length(); i++) {
            int a = Math.round((float) Math.random() * 8 + 1);
            sub += a + Integer.toHexString(token.charAt(i) ^ a) + "-";
        }
        int lastIndex = sub.lastIndexOf("-");
        return sub.substring(0, lastIndex);
    }

    /**
     * Connects the scanner service, which starts scanning once ready; before initMap this reaches
     * the placeholder manager and nothing happens.
     */
    public static void startBeaconScanning() {
        try {
            connectScanner();
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110011110001001100 function \n" + e.toString());
        }
    }

    /**
     * Stops scanning; a failure, such as a null manager after releaseScanner, is logged.
     */
    public static void stopBeaconScanning() {
        try {
            proximityManager.stopScanning();
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110011110010001100 function \n" + e.toString());
        }
    }

    /**
     * Full shutdown: stops the timer, disconnects and nulls the manager, and empties the beacon
     * lists. Afterwards startBeaconScanning only logs an exception until initMap creates a new
     * manager; stopUpdates needs startTimer to have created task and timer.
     */
    public static void releaseScanner() {
        stopUpdates();
        proximityManager.disconnect();
        proximityManager = null;
        all_beacons.clear();
        recentBeacons.clear();
        visibleBeacons.clear();
    }

    // function to connect to beacons scanner
    public static void connectScanner() {
        // Scanning starts inside the ready callback, after the connection to the scanning service
        // is established.
        try {
            proximityManager.connect(new OnServiceReadyListener() {
                @Override
                public void onServiceReady() {
                    proximityManager.startScanning();
                }
            });
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110011110100001100 function" + e.toString());
        }
    }


    ////////////Kontakt io////////////////////////////////////////////////////////
    public static IBeaconListener createIBeaconListener() {
        Log.d("", "");
        return new SimpleIBeaconListener() {
            @Override
            public void onIBeaconDiscovered(IBeaconDevice ibeacon, IBeaconRegion region) {
                // Adds the discovered beacon with the SDK's own distance and proximity; the next
                // onIBeaconsUpdated clears recentBeacons and rebuilds it.
                try {
                    Beacon beacon = new Beacon(
                            ibeacon.getDistance(),
                            ibeacon.getProximity().toString(),
                            ibeacon.getProximityUUID().toString(),
                            String.valueOf(ibeacon.getMajor()),
                            String.valueOf(ibeacon.getMinor()),
                            ibeacon.getRssi());
                    recentBeacons.add(beacon);
                } catch (Exception e) {
                    Log.e("Error", "Exception from _00110011110101001100 function \n" + e.toString());
                }
            }

            @Override
            public void onIBeaconsUpdated(List<IBeaconDevice> ibeacons, IBeaconRegion region) {
                try {
                    // recentBeacons is rebuilt from the full update list rather than merged, so a
                    // beacon absent from the update drops out.
                    super.onIBeaconsUpdated(ibeacons, region);
                    recentBeacons.clear();

                    for (int i = 0; i < ibeacons.size(); i++) {
                        Log.d("calculate_distance", "" + ibeacons.get(i).getMinor() + " Distance : "
                                + calculateAccuracy(ibeacons.get(i).getTxPower(), ibeacons.get(i).getRssi()));
                        update = true;
                        // A distance of -1.0 from the SDK marks an unusable reading, and such
                        // beacons are skipped.
                        if (ibeacons.get(i).getDistance() == -1.0) {
                            continue;
                        }

                        // Maps the SDK proximity name to lower case; any other name, FAR included,
                        // becomes "unknown".
                        String proximity = ibeacons.get(i).getProximity().toString();
                        String proximity_final = "unknown";

                        switch (proximity) {
                            case "IMMEDIATE":
                                proximity_final = "immediate";
                                break;

                            case "NEAR":
                                proximity_final = "near";
                                break;

                            case "":
                                proximity_final = "unknown";
                                break;
                        }

                        // Distance here is calculateAccuracy from tx power and RSSI instead of the
                        // SDK distance, and the id is 0 until matching assigns the configured id.
                        Beacon beacon = new Beacon(
                                calculateAccuracy(ibeacons.get(i).getTxPower(), ibeacons.get(i).getRssi()),
                                proximity_final,
                                ibeacons.get(i).getProximityUUID().toString(),
                                String.valueOf(ibeacons.get(i).getMajor()),
                                String.valueOf(ibeacons.get(i).getMinor()),
                                0);

                        recentBeacons.add(beacon);
                    }

                    // Order matters: sorting first makes the matched lists come out nearest first,
                    // matching and filtering attach configured positions and rebuild
                    // visibleBeacons, then the optional clustering and the trigger check run on
                    // the rebuilt list. An exception stops the chain and is logged.
                    sortBeaconsByAccuracy();
                    matchBeacons();
                    filterBeaconsByProximity();
                    updateFloorFromBeacons();
                    check_triggers();
                } catch (Exception e) {
                    Log.e("Error", "Exception from onIBeaconsUpdated function \n" + e.toString());
                }
            }

            @Override
            public void onIBeaconLost(IBeaconDevice ibeacon, IBeaconRegion region) {
                // Removes the first entry in recentBeacons with the same uuid, major and minor;
                // when the lost beacon is not there, visibleBeacons is emptied instead.
                try {
                    Log.d("beaconsDistance", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
                    super.onIBeaconLost(ibeacon, region);
                    Beacon beacon = new Beacon(
                            ibeacon.getDistance(),
                            ibeacon.getProximity().toString(),
                            ibeacon.getProximityUUID().toString(),
                            String.valueOf(ibeacon.getMajor()),
                            String.valueOf(ibeacon.getMinor()),
                            ibeacon.getRssi());
                    int index = -1;

                    // Key without separators, the same form recentBeaconIds uses.
                    String uniqueId = beacon.uuid + beacon.major + beacon.minor;
                    for (int i = 0; i < recentBeacons.size(); i++) {
                        String uniqueId2 = ((Beacon) recentBeacons.get(i)).uuid + ((Beacon) recentBeacons.get(i)).major
                                + ((Beacon) recentBeacons.get(i)).minor;
                        if (uniqueId.equals(uniqueId2)) {
                            Log.d("beaconsDistance", " -- Deteted Beacons : " + ((Beacon) recentBeacons.get(i)).minor);
                            index = i;
                            break;
                        }
                    }

                    if (index != -1) {
                        recentBeacons.remove(index);
                        Log.d("beaconsDistance", " -- Beacons Size : " + recentBeacons.size());
                        Log.d("beaconsDistance", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
                    } else {
                        visibleBeacons.clear();
                    }
                } catch (Exception e) {
                    Log.e("Error", "Exception from onIBeaconLost function \n" + e.toString());
                }
            }
        };
    }

    ////////////Kontakt io////////////////////////////////////////////////////////
    public static EddystoneListener createEddystoneListener() {
        // Eddystone discoveries are received and ignored.
        return new SimpleEddystoneListener() {
            @Override
            public void onEddystoneDiscovered(IEddystoneDevice eddystone, IEddystoneNamespace namespace) {
            }
        };
    }


    /////////////////Check Beacon Distance///////////////////////////////////////////////////
    protected static double calculateAccuracy(int txPower, double rssi) {
        // Estimates distance from RSSI and calibrated tx power. A zero RSSI gives -1.0, a value
        // computeTrilateration skips when weighting beacons.
        if (rssi == 0) {
            return -1.0; // if we cannot determine accuracy, return -1.
        }

        // Worked examples with tx power -59: RSSI -50 gives ratio 0.847 and 0.847^10 ≈ 0.19; RSSI
        // -70 gives ratio 1.186 and 0.89976 × 1.186^7.7095 + 0.111 ≈ 3.46. With both values
        // negative, the ratio exceeds 1 when the signal is weaker than the tx power.
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        } else {
            return (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
        }
    }

    /**
     * Reconnects by calling connectScanner again.
     */
    public static void reconnectScanner(final Context cont) {
        try {
            connectScanner();
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110011110111001100 function \n" + e.toString());
        }
    }

    /**
     * Identity is the uuid, major and minor triple; distance, position and id are ignored.
     */
    public static boolean containsBeacon(Beacon b, List<Beacon> listBeacons) {
        for (Beacon other : listBeacons) {
            if (b.major.equals(other.major) && b.minor.equals(other.minor) && b.uuid.equals(other.uuid)) {
                return true;
            }
        }
        return false;
    }


    /////////////////// GET_TRIGGER FUNCTION  ///////////////////////////
    ///// fetches the information of a specific trigger from the triggers endpoint and shows a notification for it

    public static void get_trigger(final int id) {
        // Builds the trigger URL from a system-property base with a fixed default plus the trigger
        // id, and fetches it asynchronously through Volley with the bearer token; Volley delivers
        // the response to the callback on the main thread.
        String url = System.getProperty("nearmotion.url", "https://staging-api.example/") + "api/public/v1/triggers/" + id;
        List<CustomAttribute> attributes = new ArrayList<>();
        // call back for ending request
        Response.Listener<JSONObject> callback = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JsonParser parser = new JsonParser();
                // Reads trigger.activity from the body; its scheme chooses which notification, if
                // any, is posted.
                Trigger_info = (JsonObject) parser.parse(response.toString());
                // iterating on the main object ==> trigger => activity
                JsonObject Activity_info = Trigger_info.getAsJsonObject("trigger").getAsJsonObject().getAsJsonObject("activity");
                // get a custom scheme for activity
                String scheme_value = Activity_info.get("scheme").getAsString();

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A "url" scheme posts a notification that opens the activity URL through
                // ACTION_VIEW when tapped.
                if (scheme_value.equals("url")) {
                    // if the scheme is a URL, it fires this notification
                    NotificationManager notificationManager = (NotificationManager) MainContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    String nactivity_url = Activity_info.get("url").getAsString();
                    intent.setData(Uri.parse(nactivity_url));

                    PendingIntent.getActivity(MainContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);

                    // Creating a channel whose id already exists does not add a second one, so
                    // this can run before each notification.
                    notificationManager.createNotificationChannel(new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH));

                    // assemble notification
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(MainContext, "channel-01")
                            .setSmallIcon(R.drawable.iconappli)
                            .setContentTitle("Indoor Guide")
                            .setLargeIcon(BitmapFactory.decodeResource(MainContext.getResources(),
                                    R.drawable.iconappli))
                            .setContentText("Click To Open !")
                            .setAutoCancel(true)
                            .setPriority(Notification.PRIORITY_MAX)
                            .setDefaults(Notification.DEFAULT_SOUND)
                            .setVibrate(new long[]{2})
                            .setAutoCancel(true);

                    // Pending intent
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(MainContext);
                    stackBuilder.addNextIntent(intent);
                    PendingIntent resultPendingIntent = stackBuilder.
                            getPendingIntent(0,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    builder.setContentIntent(resultPendingIntent);

                    // Id 1 is used by all notifications in get_trigger and
                    // fireTriggerNotifications, so a new one replaces the one shown before.
                    notificationManager.notify(1, builder.build());
                } else if (!scheme_value.equals("coupon") && scheme_value.equals("custom")) {
                    // if the scheme is custom attribute, it fires this notification
                    JsonArray attr_array = Activity_info.getAsJsonArray("custom_attributes");
                    // Only the "custom" scheme reaches this branch; the notification shows the
                    // first custom attribute's name and value and opens this activity class. An
                    // empty attribute array throws inside the callback.
                    NotificationManager notificationManager = (NotificationManager) MainContext.getSystemService(Context.NOTIFICATION_SERVICE);

                    Intent[] notificationIntent = {new Intent(MainContext, MapView.class)};

                    PendingIntent pendingIntent = PendingIntent.getActivities(MainContext, 0,
                            notificationIntent, PendingIntent.FLAG_IMMUTABLE);

                    notificationManager.createNotificationChannel(new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH));

                    // assemble notification
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(MainContext, "channel-01")
                            .setContentTitle(attr_array.get(0).getAsJsonObject().get("name").getAsString())
                            .setContentText(attr_array.get(0).getAsJsonObject().get("value").getAsString())
                            .setSmallIcon(R.drawable.iconappli)
                            .setLargeIcon(BitmapFactory.decodeResource(MainContext.getResources(),
                                    R.drawable.iconappli))
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)
                            .setPriority(Notification.PRIORITY_MAX)
                            .setDefaults(Notification.DEFAULT_SOUND)
                            .setVibrate(new long[]{2});

                    // Pending intent
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(MainContext);
                    // The task-stack intent replaces the content intent set in the builder; it
                    // opens the same activity.
                    stackBuilder.addNextIntent(notificationIntent[0]);
                    PendingIntent resultPendingIntent = stackBuilder.
                            getPendingIntent(0,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    builder.setContentIntent(resultPendingIntent);
                    notificationManager.notify(1, builder.build());
                }
            }
        };

        // error response for request
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only printed; the trigger id is already in Action_array, so
                // check_triggers does not request it again.
                error.printStackTrace();
            }
        };

        JsonObjectRequest jsonrequest = new JsonObjectRequest(Request.Method.GET, url, null, callback, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("accept", "application/json");
                header.put("Authorization", "Bearer " + AccessToken_Qarib);
                return header;
            }
        };
        // Lazy creation needs MainContext, set in initMap.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MainContext);
        }
        requestQueue.add(jsonrequest);
    }


    /////////////////// CHECK_TRIGGERS FUNCTION  ///////////////////////////
    ///// fires every trigger that has a beacon among the visible beacons and was not fired yet

    public static void check_triggers() {
        // iterating over nearby beacons
        for (Beacon beacon : (List<Beacon>) visibleBeacons) {
            // iterating over triggers
            for (int i = 0; i < Trigger_object.size(); i++) {
                // For each visible beacon and each trigger object, a trigger is requested when one
                // of its beacon_ids equals the beacon's configured id and its id is not yet in
                // Action_array; recording the id before the request keeps later scan updates from
                // fetching it again.
                int trigger_array_id = Trigger_object.get(i).getAsJsonObject().get("").getAsInt();
                JsonArray beacons_ids = Trigger_object.get(i).getAsJsonObject().get("beacon_ids").getAsJsonArray();

                for (int j = 0; j < beacons_ids.size(); j++) {
                    if (beacons_ids.get(j).getAsInt() == beacon.id && !Action_array.contains(trigger_array_id)) {
                        Action_array.add(trigger_array_id);
                        get_trigger(trigger_array_id);
                    }
                }
            }
        }
    }


    //////////////////Find trigger function for push notification //////////////////////////////
    // Compares the visible beacons with the previous ones and looks for a matching "enter" / "leave" trigger.
    public static Trigger findMatchingTrigger() {
        // Only a change in list size counts: a shrink looks for leave triggers on beacons that
        // vanished, a growth for enter triggers on new beacons, and an equal size, even with
        // different beacons, matches nothing. When several triggers match, the last one found
        // wins. Example: previous {1, 2} and visible {1} means beacon 2 left, so a leave trigger
        // whose rangeIds contain 2 is chosen.
        Trigger matchingTrigger = null;
        // If the no. of nearby beacons has decreased, one or multiple beacons left the trigger range.
        if (visibleBeacons.size() < previousBeacons.size()) {
            for (Beacon beacon : (List<Beacon>) previousBeacons) {
                if (!containsBeacon(beacon, visibleBeacons)) {
                    for (Trigger trigger : (List<Trigger>) triggerList) {
                        if (trigger.event.equals("leave") && trigger.rangeIds.contains(beacon.id)) {
                            matchingTrigger = trigger;
                        }
                    }
                }
            }
            // If the no. of nearby beacons has increased, the enter range of one or multiple beacons has been reached.
        } else if (previousBeacons.size() < visibleBeacons.size()) {
            for (Beacon beacon : (List<Beacon>) visibleBeacons) {
                if (!containsBeacon(beacon, previousBeacons)) {
                    for (Trigger trigger : (List<Trigger>) triggerList) {
                        if (trigger.event.equals("enter") && trigger.rangeIds.contains(beacon.id)) {
                            matchingTrigger = trigger;
                        }
                    }
                }
            }
        }
        // Update previous beacons list
        previousBeacons = Collections.synchronizedList(new ArrayList(visibleBeacons));

        // The snapshot above is taken before returning so the next call compares against this
        // cycle; a match is returned as a fresh copy from buildTrigger.
        return matchingTrigger != null ? buildTrigger(matchingTrigger) : null;
    }


    //////////////////Push Notification based on trigger type//////////////////////////////

    public static void fireTriggerNotifications() {
        // For each visible beacon, a trigger whose rangeIds contain the beacon's id and whose id
        // is not in firedTriggerIds posts a notification by its type; the id is recorded first so
        // later calls skip it. Types other than custom, url and coupon post nothing and are not
        // recorded.
        if (triggerList.size() > 0) {
            for (Beacon beacon : (List<Beacon>) visibleBeacons) {
                for (Trigger trigger : (List<Trigger>) triggerList) {
                    if (trigger.rangeIds.contains(beacon.id)) {
                        // Counts how often the trigger id is already recorded; only a count of 0
                        // posts.
                        int i = 0;
                        for (int j = 0; j < firedTriggerIds.size(); j++) {
                            if (trigger.id == ((Integer) firedTriggerIds.get(j)).intValue()) {
                                i++;
                            }
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (i == 0) {
                            // A custom trigger posts one notification per attribute, all with id
                            // 1, so each replaces the previous and the last attribute stays shown.
                            if (trigger.type.equals("custom") && trigger.attributes.size() > 0) {
                                firedTriggerIds.add(trigger.id);
                                for (int m = 0; m < trigger.attributes.size(); m++) {
                                    NotificationManager notificationManager = (NotificationManager) appContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                                    Intent[] notificationIntent = {new Intent(appContext, MapView.class)};

                                    PendingIntent pendingIntent = PendingIntent.getActivities(appContext, 0,
                                            notificationIntent, PendingIntent.FLAG_IMMUTABLE);

                                    notificationManager.createNotificationChannel(new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH));

                                    // assemble notification
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext.getApplicationContext(), "channel-01")
                                            .setContentTitle(((CustomAttribute) trigger.attributes.get(m)).name)
                                            .setContentText(((CustomAttribute) trigger.attributes.get(m)).value)
                                            .setSmallIcon(R.mipmap.ic_launcher)
                                            .setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(),
                                                    R.mipmap.ic_launcher))
                                            .setContentIntent(pendingIntent)
                                            .setAutoCancel(true)
                                            .setPriority(Notification.PRIORITY_MAX)
                                            .setDefaults(Notification.DEFAULT_SOUND)
                                            .setVibrate(new long[]{2});

                                    // Pending intent
                                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext.getApplicationContext());
                                    stackBuilder.addNextIntent(notificationIntent[0]);
                                    PendingIntent resultPendingIntent = stackBuilder.
                                            getPendingIntent(0,
                                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    builder.setContentIntent(resultPendingIntent);

                                    notificationManager.notify(1, builder.build());
                                }
                            }

                            // A url trigger notifies with its name and opens its url through
                            // ACTION_VIEW when tapped.
                            if (trigger.type.equals("url")) {
                                firedTriggerIds.add(trigger.id);
                                NotificationManager notificationManager = (NotificationManager) appContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                intent.setData(Uri.parse(trigger.url));
                                PendingIntent.getActivity(appContext.getApplicationContext(), 0,
                                        intent, PendingIntent.FLAG_IMMUTABLE);
                                notificationManager.createNotificationChannel(new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH));
                                // assemble notification
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext.getApplicationContext(), "channel-01")
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setContentTitle(trigger.name)
                                        .setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(),
                                                R.mipmap.ic_launcher))
                                        .setContentText("Click To Open !")
                                        .setAutoCancel(true)
                                        .setPriority(Notification.PRIORITY_MAX)
                                        .setDefaults(Notification.DEFAULT_SOUND)
                                        .setVibrate(new long[]{2})
                                        .setAutoCancel(true);

                                // Pending intent
                                TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext.getApplicationContext());
                                stackBuilder.addNextIntent(intent);
                                PendingIntent resultPendingIntent = stackBuilder.
                                        getPendingIntent(0,
                                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                builder.setContentIntent(resultPendingIntent);

                                notificationManager.notify(1, builder.build());
                            }

                            // A coupon trigger also opens trigger.url, with empty content text;
                            // the task-stack intent below replaces the content intent set in the
                            // builder.
                            if (trigger.type.equals("coupon")) {
                                firedTriggerIds.add(trigger.id);
                                NotificationManager notificationManager = (NotificationManager) appContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                intent.setData(Uri.parse(trigger.url));
                                PendingIntent pendingIntent = PendingIntent.getActivity(appContext.getApplicationContext(), 0,
                                        intent, PendingIntent.FLAG_IMMUTABLE);
                                notificationManager.createNotificationChannel(new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH));
                                // assemble notification
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext.getApplicationContext(), "channel-01")
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setContentTitle(trigger.name)
                                        .setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(),
                                                R.mipmap.ic_launcher))
                                        .setContentText("")
                                        .setAutoCancel(true)
                                        .setContentIntent(pendingIntent)
                                        .setPriority(Notification.PRIORITY_MAX)
                                        .setDefaults(Notification.DEFAULT_SOUND)
                                        .setVibrate(new long[]{2});

                                // Pending intent
                                TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext.getApplicationContext());
                                stackBuilder.addNextIntent(intent);
                                PendingIntent resultPendingIntent = stackBuilder.
                                        getPendingIntent(0,
                                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                builder.setContentIntent(resultPendingIntent);

                                notificationManager.notify(1, builder.build());
                            }
                        }
                    }
                }
            }
        }
    }


    //////////////////refresh the trigger list//////////////////////////////
    public static void refreshTriggers() {
        // Copies each trigger through buildTrigger into a local list; the lasting effect is that
        // lastTrigger and triggerAttributes hold the copy of the last trigger.
        List refreshedTriggers = new ArrayList();
        for (Trigger t : (List<Trigger>) triggerList) {
            refreshedTriggers.add(buildTrigger(t));
        }
    }


    //////////////////Build matching trigger//////////////////////////////
    // The returned trigger carries all information relating to the matching trigger zone.
    public static Trigger buildTrigger(Trigger tempTrigger) {
        // Copies the attributes into a new list but shares the rangeIds list with the source. A
        // trigger with null rangeIds, or an exception, leaves lastTrigger as it was, and that
        // earlier value, possibly null, is returned.
        try {
            if (tempTrigger.rangeIds != null) {
                triggerAttributes = new ArrayList();
                for (CustomAttribute customAttribute : (List<CustomAttribute>) tempTrigger.attributes) {
                    CustomAttribute c = new CustomAttribute(customAttribute.id, customAttribute.name, customAttribute.value);
                    triggerAttributes.add(c);
                }
                lastTrigger = new Trigger(
                        triggerAttributes,
                        tempTrigger.id,
                        tempTrigger.name,
                        tempTrigger.url,
                        tempTrigger.type,
                        tempTrigger.event,
                        tempTrigger.rangeIds);
            }
        } catch (Exception e) {
        }
        return lastTrigger;
    }

    /**
     * Stops scanning and logs any failure.
     */
    public static void stopScanner() {
        try {
            proximityManager.stopScanning();
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110011111000001100 function" + e.toString());
        }
    }

    /**
     * Switches Bluetooth on when it is off; getDefaultAdapter returns null on a device without
     * Bluetooth, which makes this throw, and initMap's catch then skips the rest of its setup.
     */
    public static void enableBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    // background timer for checking the nearby beacons every second
    @TargetApi(Build.VERSION_CODES.R)
    public void startTimer() {
        // Runs updateLocation on the Timer's own background thread every 1000 ms, starting at
        // once; fixed-rate scheduling runs missed cycles in quick succession after a delay.
        // Cancelling the old timer first keeps a second call from leaving two schedules.
        try {
            Log.d("NoWay", "YES TIMER IS RUNNIN");
            task = new TimerTask() {
                @Override
                public void run() {
                    updateLocation();
                }
            };

            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.scheduleAtFixedRate(task, 0, 1000);
            isTimerRunning = true;
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110011111010001100 function \n" + e.toString());
        }
    }

    ////////////////Stop Updates//////////////////////////////////////////////////////
    private static void stopUpdates() {
        // Cancels task and timer once and clears isTimerRunning, so a second call does nothing.
        if (isTimerRunning) {
            task.cancel();
            task = null;
            timer.cancel();
            isTimerRunning = false;
            Log.d("NoWay", "NO TIMER IS STOP");
        }
    }


    ////////////////Check if the user reached the destination//////////////////////////////////////////////////////
    @TargetApi(Build.VERSION_CODES.R)
    public static void checkArrival(LocationPoint point, LocationPoint loc) {
        // Arrival needs both the snapped point within arrivalRadius of the route end and
        // routeZLevel equal to routeFloor. Turf returns kilometres, hence the factor 1000: 0.002
        // km is 2 m, within 2.5 m.
        try {
            Point pointf = Point.fromLngLat(point.longitude, point.latitude);
            Point locf = Point.fromLngLat(loc.longitude, loc.latitude);
            double distance = TurfMeasurement.distance(pointf, locf);

            if (distance * 1000 <= arrivalRadius && routeZLevel == routeFloor) {
                // If the fix is also at a route point, onRouteStop runs before the arrival is
                // announced.
                if (arrivalFlag) {
                    onRouteStop();
                }
                notifyArrival();
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110011111011001100 function \n" + e.toString());
        }
    }


    ////////////////Rotation Bearing//////////////////////////////////////////////////////
    @TargetApi(Build.VERSION_CODES.R)
    public static void rotateBearing(double bearing) {
        // Stores the bearing and calls Rotate_Bearing on the page; the executor thread hands the
        // call to the web view's UI thread with post, since WebView methods must run on that
        // thread.
        try {
            MapView.bearing = bearing;
            String.valueOf(bearing);
            final String javascriptMethod = "Rotate_Bearing(" + bearing + ")";
            Runnable runnable = new Runnable() {
                public void run() {
                    mapWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mapWebView.evaluateJavascript("javascript:" + javascriptMethod, null);
                        }
                    });
                }
            };
            executor.execute(runnable);
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110011111101001100 function \n " + e.toString());
        }
    }


    ////////////////Notify Arrival//////////////////////////////////////////////////////
    @TargetApi(Build.VERSION_CODES.R)
    public static void notifyArrival() {
        // Ends the route locally at once, segments cleared and hasRoute false, and asks the page
        // to run arrival() through the same executor-then-post path.
        try {
            routeSegments.clear();
            hasRoute = false;
            Runnable runnable = new Runnable() {
                public void run() {
                    mapWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mapWebView.evaluateJavascript("javascript:arrival()", null);
                        }
                    });
                }
            };
            executor.execute(runnable);
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110011111110001100 function \n" + e.toString());
        }
    }


    ////////////////Initialising the start location//////////////////////////////////////////////////////
    public static void setBlueDotPosition(double lat, double lng) {
        // Sets the fallback position that updateLocation pushes when no beacon is seen.
        startLat = lat;
        startLng = lng;
    }


    ////////////////Finding the current location//////////////////////////////////////////////////////
    @TargetApi(Build.VERSION_CODES.R)
    public static void updateLocation() {
        // One timer cycle, working on a copy of visibleBeacons so scanner updates during the cycle
        // do not change it. With beacons it computes a fix and passes it on; without, it waits
        // before falling back to the start position.
        try {
            List beacons = new ArrayList<>();
            beacons.addAll(visibleBeacons);
            // Most common recent beacon key and its count, used when fixes keep failing.
            ValueCount mostCommonRouteName = findMostCommonRouteName();
            Log.d("noWay", "Size : " + beacons.size());

            // If beacon Range is found
            if (beacons.size() > 0) {
                gpsCounter = 0;

                // The first beacon cycle marks beacon mode; returning from fallback mode also
                // requests a new route step.
                if (first_beacon) {
                    beacon = true;
                    first_beacon = false;
                }

                if (gps) {
                    gps = false;
                    beacon = true;
                    routeStepPending = true;
                    cunt = 0;
                }

                // The floor comes from the first, nearest beacon before the fix is computed, so
                // the fix is stored with the new floor.
                List near = new ArrayList();
                near.addAll(beacons);

                // update floor level from near beacons
                updateFloorLevel(near);

                List beacons2 = new ArrayList();
                beacons2.addAll(near);

                // keep only beacons with a known proximity
                List newarr = new ArrayList();
                // newarr keeps beacons with a non-empty proximity; it supplies the closest beacon
                // below, since computeTrilateration empties beacons2.
                if (beacons2.size() > 0) {
                    for (int j = 0; j < beacons2.size(); j++) {
                        if (!((Beacon) beacons2.get(j)).proximity.equals("")) {
                            newarr.add(beacons2.get(j));
                        }
                    }
                }

                Log.d("beaconsDistance", "+++++++++++++++++++++++++++++++++++++++++++++++");
                for (int k = 0; k < beacons2.size(); k++) {
                    Log.d("beaconsDistance", (k + 1) + " - Minor : " + ((Beacon) beacons2.get(k)).minor + " Accuracy "
                            + ((Beacon) beacons2.get(k)).distance + " - Accuracy " + ((Beacon) beacons2.get(k)).distance);
                }

                // computeTrilateration clears beacons2; newarr stays intact for the fallback
                // below.
                currentFix = computeTrilateration(beacons2);

                // A non-zero latitude marks a real fix; it goes into the recent window with
                // currentFloor and resets the failure count.
                if (currentFix.lat != 0.0) {
                    noFixCount = 0.0;
                    FloorPosition fl = currentFix;
                    FloorPosition fl_new = new FloorPosition(fl.lat, fl.lng, fl.status, currentFloor);
                    addRecentLocation(fl_new);
                } else {
                    noFixCount = noFixCount + 1.0;
                }

                // After more than 10 failed cycles, the fix moves to the nearest beacon's
                // configured position, but only if that beacon's key is also the most common
                // recent key with at least 2 sightings. Example: window [K1, K1, K2] with K1
                // nearest snaps to K1. The fields of currentFix itself are changed.
                if ((currentFix.lat == 0.0) && (noFixCount > 10.0)) {
                    Beacon closestBeacon = (Beacon) newarr.get(0);
                    // If the most common beacon occurs at least twice and matches the closest beacon, use its location
                    if ((!mostCommonRouteName.value.equals("")) && (mostCommonRouteName.count >= 2)
                            && ((closestBeacon.uuid + closestBeacon.major + closestBeacon.minor).equals(mostCommonRouteName.value))) {
                        filterEnabled = true;
                        noFixCount = 0.0;
                        recentLocations.clear();
                        FloorPosition fl = currentFix;
                        LocationPoint localpoint = closestBeacon.location;
                        fl.lat = localpoint.latitude;
                        fl.lng = localpoint.longitude;
                        fl.floor = localpoint.floor;
                    }
                }

                // send a heat map visit every 20 cycles
                if (rotationCount > 20) {
                    // Posting waits while there is no fix: the counter stays above 20 until a
                    // cycle with a fix sends and resets it.
                    if (currentFix.lat != 0.0) {
                        rotationCount = 0;
                        sendheatmaprequest(currentFix.lng, currentFix.lat, currentFix.floor);
                    }
                } else {
                    rotationCount++;
                }

                // currentFix goes on as longitude, latitude, floor, the LocationPoint argument
                // order.
                FloorPosition nextLocation = currentFix;
                updateLocationFromFix(new LocationPoint(
                        nextLocation.lng,
                        nextLocation.lat,
                        nextLocation.floor));
            } else if (visibleBeacons.size() < 1) {
                // Rechecks the live list, so beacons that arrived during this cycle skip the
                // fallback.
                cunt = 0;

                // The first fallback waits until gpsCounter passes 200, which is the 202nd
                // consecutive empty cycle, about 200 seconds at one cycle per second.
                if (gpsFallbackPending) {
                    if (gpsCounter > 200) {
                        if (first_gps) {
                            gps = true;
                            first_gps = false;
                        }

                        if (beacon) {
                            gps = true;
                            beacon = false;
                            routeStepPending = true;
                        }
                        filterEnabled = true;
                        noFixCount = 0.0;
                        recentLocations.clear();
                        // Start position with floor 0; the window is cleared so stale beacon fixes
                        // do not mix with it.
                        updateLocationFromFix(new LocationPoint(startLng, startLat, 0));
                        gpsFallbackPending = false;
                    } else {
                        gpsCounter++;
                    }
                } else {
                    // Leaving beacon mode requests a route step and re-enables the filter.
                    if (beacon) {
                        gps = true;
                        beacon = false;
                        routeStepPending = true;
                        filterEnabled = true;
                        gpsCounter = 0;
                    }
                    noFixCount = 0.0;
                    recentLocations.clear();
                    updateLocationFromFix(new LocationPoint(startLng, startLat, 0));
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110011111111001100 function \n" + e.toString());
        }
    }


    ////////////////Update access token//////////////////////////////////////////////////////
    public static void update_access_token(String Access_token_qarib, String API_Qarib) {
        // Replaces the bearer token used by get_trigger and sendheatmaprequest and the base URL
        // used for visit posts.
        AccessToken_Qarib = Access_token_qarib;
        API_URL = API_Qarib;
    }

    /**
     * Posts one visit of duration 1 to API_URL + "user_visits" with the floor, the time in the
     * device's default date-time format and the coordinates. The response is ignored and failures
     * are only printed. Needs MainContext when the queue does not exist yet.
     */
    public static void sendheatmaprequest(double lng, double lat, int building_floor_id) {
        String url = API_URL + "user_visits";
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MainContext);
        }
        RequestQueue requestsend = requestQueue;

        JSONObject obj = new JSONObject();
        Date date = new Date();
        String aa = DateFormat.getDateTimeInstance().format(date);

        try {
            obj.put("building_floor_id", building_floor_id);
            obj.put("duration", 1);
            obj.put("occurred_at", aa);
            // Coordinates go in as quoted strings inside a nested object, for example {"latitude"
            // : "1.5" , "longitude" : "2.5"}.
            String coordinate_attriubtes = "{\"latitude\" : \"" + lat + "\" , \"longitude\" : \"" + lng + "\"}";
            obj.put("coordinate_attributes", new JSONObject(coordinate_attriubtes));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.Listener<JSONObject> callback = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                response.toString();
            }
        };

        // response for error
        Response.ErrorListener errorlistener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        };

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, url, obj, callback, errorlistener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<String, String>();
                header.put("Accept", "*/*");
                header.put("Content-Type", "application/json");
                header.put("Authorization", "Bearer " + AccessToken_Qarib);
                return header;
            }
        };
        // execute the request on the api's endpoint
        requestsend.add(jsonObjRequest);
    }

    /**
     * Only fields declared on the object's own class are read, not inherited ones; each value
     * becomes its String.valueOf text, so nested objects appear as their toString and null as
     * "null". setAccessible lets private fields be read.
     */
    public static String objectToJson(Object o) throws JSONException, IllegalAccessException {
        // read the fields of the object by reflection and put each one into a JSON object
        Class cls = o.getClass();
        Field[] fields = cls.getDeclaredFields();
        JSONObject json = new JSONObject();
        for (Field field : fields) {
            field.setAccessible(true);
            json.put(field.getName(), String.valueOf(field.get(o)));
        }
        return json.toString();
    }


    ////////////////draw the path passed in the intent data////////////////
    @TargetApi(Build.VERSION_CODES.R)
    public void drawPathFromIntent() {
        // Looks in the intent URI for the text "data" and takes everything from five characters
        // after its start, skipping one separator; with several occurrences the last one wins. The
        // rest must be latitude_longitude_floor: "data=1.5_2.5_3" gives drawpath(1.5,2.5,3). A
        // non-numeric or short value is ignored.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String fullData = null;
            String uriString = uri.toString();
            char[] c = uriString.toCharArray();

            for (int i = 0; i <= c.length - 1; i++) {
                if (c[i] == 'd') {
                    // The bound keeps c[i+3] and c[i+4] inside the array; substring(i+5) may then
                    // return an empty string.
                    if (i < c.length - 4 && c[i + 1] == 'a') {
                        if (c[i + 2] == 't' && c[i + 3] == 'a') {
                            fullData = uriString.substring(i + 5);
                        }
                    }
                }
            }

            String[] data = (null != fullData ? fullData.split("_") : null);
            if (null != data) {
                try {
                    Double destLat = Double.parseDouble(data[0]);
                    Double destLng = Double.parseDouble(data[1]);
                    int destFloor = Integer.parseInt(data[2]);
                    mapWebView.evaluateJavascript("drawpath(" + destLat + "," + destLng + "," + destFloor + ")", null);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    // not a destination: there is no path to draw
                }
            }
        }
    }

    ////////////////Most common detected beacon id////////////////////////////////////////////////////
    @TargetApi(Build.VERSION_CODES.R)
    public static ValueCount findMostCommonRouteName() {
        // Sorts the shared recentBeaconIds in place, case-insensitively on API 26 and later, then
        // counts runs of equal keys and keeps the first longest run. Example: [A, B, A] sorts to
        // [A, A, B] and gives (A, 2). An empty list gives ("", 0) and an exception gives null.
        try {
            String commonName = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                recentBeaconIds.sort(String.CASE_INSENSITIVE_ORDER);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Collections.sort(recentBeaconIds);
            }

            int maxCount = 0;
            int localCount = 0;
            for (int i = 0; i < recentBeaconIds.size(); i++) {
                localCount++;
                if (i == recentBeaconIds.size() - 1 || !recentBeaconIds.get(i).equals(recentBeaconIds.get(i + 1))) {
                    if (localCount > maxCount) {
                        commonName = (String) recentBeaconIds.get(i);
                        maxCount = localCount;
                    }
                    localCount = 0;
                }
            }
            return new ValueCount(commonName, maxCount);
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000110111001100 function \n " + e.toString());
            return null;
        }
    }


    ////////////////Check if an angle lies within the band around the target bearing////////////////
    public static boolean isWithinBand(double userBearing, double targetBearing, double angle) {
        // Builds a band arcHalfAngle either side of targetBearing and tests angle against its
        // bounds. Example: target 90 gives bounds 55 and 125, so angle 100 passes. isBetween uses
        // the smaller and larger bound, so for target 10, bounds 335 and 45, angles from 45 to 335
        // pass. The result is false when a bound is 0 and userBearing equals targetBearing.
        try {
            double rightBearing = normalizeDegrees(targetBearing + arcHalfAngle);
            double leftBearing = normalizeDegrees(targetBearing - arcHalfAngle);
            return ((0.0 < rightBearing && 0.0 < leftBearing) || userBearing != targetBearing)
                    && isBetween(angle, leftBearing, rightBearing);
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000000010001100 function \n" + e.toString());
            return false;
        }
    }


    ////////////////check the value lies between the min and max////////////////
    public static boolean isBetween(double value, double left, double right) {
        // Inclusive range test that takes the bounds in either order: isBetween(5, 10, 0) is true.
        try {
            return (value >= Math.min(left, right)) && (value <= Math.max(left, right));
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000000011001100 function \n" + e.toString());
            return false;
        }
    }

    /**
     * Uniform integer from min to max inclusive: with min 1 and max 3, Math.random()*3 truncates
     * to 0, 1 or 2, then 1 is added.
     */
    public static int randomInt(int min, int max) {
        return (int) (Math.random() * ((max - min) + 1)) + min;
    }

    /**
     * Mean of a list of Double values; an empty list gives 0/0, which is NaN.
     */
    public static double averageDouble(ArrayList list) {
        double i = 0.0;
        for (int a = 0; a < list.size(); a++) {
            i += (Double) list.get(a);
        }
        return i / list.size();
    }

    /**
     * Three-circle trilateration on the first three beacons, with longitude as x, latitude as y
     * and beacon distance as radius, the solved x and y then passed through xy2ll. Fewer than
     * three beacons return the first beacon's position, and an empty list throws. Results outside
     * longitude 40 to 50 or latitude 20 to 25 are replaced by the last accepted point (x_lng,
     * y_lat).
     */
    public static FloorPosition Trilitration(List<Beacon> beacons) {
        List near = new ArrayList();
        if (beacons.size() > 2) {
            double x1 = beacons.get(0).location.longitude;
            double x2 = beacons.get(1).location.longitude;
            double x3 = beacons.get(2).location.longitude;

            double y1 = beacons.get(0).location.latitude;
            double y2 = beacons.get(1).location.latitude;
            double y3 = beacons.get(2).location.latitude;

            double r1 = beacons.get(0).distance;
            double r2 = beacons.get(1).distance;
            double r3 = beacons.get(2).distance;

            // A and B come from subtracting the circle equations pairwise, which cancels the
            // squared unknowns and leaves two linear equations; y is solved first and x is then
            // (E*y - B)/D.
            double A = (Math.pow(x3, 2) - Math.pow(x2, 2) + Math.pow(y3, 2) - Math.pow(y2, 2) + Math.pow(r2, 2) - Math.pow(r3, 2)) / 2;
            double B = (Math.pow(x1, 2) - Math.pow(x2, 2) + Math.pow(y1, 2) - Math.pow(y2, 2) + Math.pow(r2, 2) - Math.pow(r1, 2)) / 2;

            double C = x2 - x3;
            double D = x2 - x1;
            double E = y1 - y2;

            double y = (B * C - A * D) / (C * E - (y3 - y2) * D);
            double[] lngLat = xy2ll((E * y - B) / D, y);

            double longitude = lngLat[0];
            if (longitude < 50.0 && longitude > 40.0) {
                double latitude = lngLat[1];
                if (latitude < 25.0 && latitude > 20.0) {
                    // The first in-window result is taken without checks and becomes the last
                    // accepted point.
                    if (firstenter) {
                        FloorPosition fv = new FloorPosition(latitude, lngLat[0], "", currentFloor);
                        x_lng = lngLat[0];
                        y_lat = lngLat[1];
                        firstenter = false;
                        return fv;
                    }
                    // Later results must lie within 50 m of the last accepted point by calcCrow,
                    // and their latitude and longitude changes must stay below the mean plus
                    // getvariance of the recent latitudes and longitudes; otherwise the last
                    // accepted point is returned unchanged.
                    if (recentLocations.size() != 0) {
                        double[] xx_array = new double[recentLocations.size()];
                        double[] yy_array = new double[recentLocations.size()];

                        for (int i = 0; i < recentLocations.size(); i++) {
                            xx_array[i] = ((FloorPosition) recentLocations.get(i)).lng;
                            yy_array[i] = ((FloorPosition) recentLocations.get(i)).lat;
                        }

                        double average_x = getMean(yy_array);
                        double average_y = getMean(xx_array);
                        double variance_for_x = getvariance(yy_array);
                        double variance_for_y = getvariance(xx_array);

                        double latitude_diff = Math.abs(lngLat[1] - y_lat);
                        double longitude_diff = Math.abs(lngLat[0] - x_lng);

                        if (calcCrow(lngLat[1], lngLat[0], y_lat, x_lng) < 50.0
                                && latitude_diff < (average_x + variance_for_x)
                                && longitude_diff < (average_y + variance_for_y)) {
                            x_lng = lngLat[0];
                            y_lat = lngLat[1];

                            Log.d("Location_estimation", "" + lngLat[0] + "" + lngLat[1] + " Floor : " + currentFloor);

                            return new FloorPosition(lngLat[1], lngLat[0], "", currentFloor);
                        }
                        return new FloorPosition(y_lat, x_lng, "", currentFloor);
                    }
                    return new FloorPosition(y_lat, x_lng, "", currentFloor);
                }
            }
            Log.d("Location_estimation", "" + x_lng + "" + y_lat + " Floor : " + currentFloor);
            return new FloorPosition(y_lat, x_lng, "", currentFloor);
        }
        return new FloorPosition(beacons.get(0).location.latitude, beacons.get(0).location.longitude, "", currentFloor);
    }

    /**
     * Haversine great-circle distance in meters between two latitude and longitude pairs in
     * degrees. Example: 0.001 degrees of latitude is about 111 m.
     */
    public static double calcCrow(double lat1, double lon1, double lat2, double lon2) {
        double dLat = toRad(lat2 - lat1);
        double dLon = toRad(lon2 - lon1);
        double lat1Rad = toRad(lat1);
        double lat2Rad = toRad(lat2);

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.sin(dLon / 2) * Math.sin(dLon / 2) * Math.cos(lat1Rad) * Math.cos(lat2Rad);
        // earth radius 6371 km, result in meters
        return Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2 * 6371 * 1000;
    }

    /**
     * Returns the sum of (mean − value) over the array; for [1, 2, 3] that is 1 + 0 − 1 = 0.
     */
    public static double getvariance(double[] array) {
        double me = getMean(array);
        double variance = 0.0d;
        for (int i = 0; i < array.length; i++) {
            variance += (me - array[i]);
        }
        return variance;
    }

    /**
     * Arithmetic mean; an empty array returns 0 instead of NaN.
     */
    public static double getMean(double[] array) {
        double sum = 0.00d;
        if (array.length == 0) {
            return 0.00d;
        }
        for (int i = 0; i != array.length; i++) {
            sum += array[i];
        }
        return sum / array.length;
    }

    /**
     * Converts degrees to meters in a frame with its origin at 0,0 and no rotation: longitude
     * times METERS_DEGLON(0) ≈ 111320.70 and latitude times METERS_DEGLAT(0) ≈ 110567.24. With a
     * zero angle the rotation step leaves x and y unchanged.
     */
    public static double[] ll2xy(double longitude, double latitude) {
        double xx = (longitude - 0.0) * METERS_DEGLON(0.0);
        double yy = (latitude - 0.0) * METERS_DEGLAT(0.0);
        double r = Math.sqrt(xx * xx + yy * yy);
        if (r > 0) {
            double xn = xx / r, yn = yy / r;
            xx = r * (xn * Math.cos(0.0) + yn * Math.sin(0.0));
            yy = r * (yn * Math.cos(0.0) - xn * Math.sin(0.0));
        }
        double xOut = xx + 0.0;
        double yOut = yy + 0.0;
        return new double[]{xOut, yOut};
    }

    /**
     * Inverse of ll2xy: divides meters by the same per-degree factors at latitude 0, so x =
     * 111320.70 gives longitude 1.
     */
    public static double[] xy2ll(double x1, double y1) {
        double xx = x1 - 0.0;
        double yy = y1 - 0.0;

        double r = Math.sqrt(xx * xx + yy * yy);
        if (r > 0) {
            double xn = xx / r, yn = yy / r;
            xx = r * (xn * Math.cos(0.0) + yn * Math.sin(0.0));
            yy = r * (yn * Math.cos(0.0) - xn * Math.sin(0.0));
        }
        return new double[]{xx / METERS_DEGLON(0.0) + 0.0, yy / METERS_DEGLAT(0.0) + 0.0};
    }

    /**
     * Meters per degree of longitude at the given latitude from a cosine series; at latitude 0 it
     * is 111415.13 − 94.55 + 0.12 = 111320.70.
     */
    public static double METERS_DEGLON(double lat) {
        double rad = DEG_TO_RADIANS(lat);
        return 111415.13 * Math.cos(rad) - 94.55 * Math.cos(3.0 * rad) + 0.12 * Math.cos(5.0 * rad);
    }

    /**
     * Meters per degree of latitude; at latitude 0 it is 111132.09 − 566.05 + 1.2 − 0.002 =
     * 110567.238.
     */
    public static double METERS_DEGLAT(double lat) {
        double rad = DEG_TO_RADIANS(lat);
        return 111132.09 - 566.05 * Math.cos(2.0 * rad) + 1.2 * Math.cos(4.0 * rad) - 0.002 * Math.cos(6.0 * rad);
    }

    /**
     * Degrees to radians by dividing by RADIANS; 90 gives about 1.5708.
     */
    public static double DEG_TO_RADIANS(double deg) {
        return deg / RADIANS;
    }


    //////////getting the location by weighted distances /////////
    public static FloorPosition gettiriltation(List<Beacon> beaconsAccuracy) {
        // Same weighted centroid as computeTrilateration but with a fixed exponent of 2.5 instead
        // of inverseDistancePower; it takes up to the first three beacons and clears the caller's
        // list.
        try {
            List nearBeacons = new ArrayList();
            List firstBeacons = new ArrayList();
            ArrayList<Double> weights = new ArrayList<>();
            ArrayList<Double> lats = new ArrayList<>();
            ArrayList<Double> lons = new ArrayList<>();
            try {
                int end;
                if (beaconsAccuracy.size() > 3) {
                    end = 2;
                } else {
                    end = beaconsAccuracy.size() - 1;
                }

                for (int i = 0; i <= end; i++) {
                    firstBeacons.add(beaconsAccuracy.get(i));
                }

                beaconsAccuracy.clear();

                if (firstBeacons.size() > 0) {
                    for (int i = 0; i < firstBeacons.size(); i++) {
                        if (((Beacon) firstBeacons.get(i)).distance != -1.0) {
                            double distance2 = 1.0D / Math.pow(((Beacon) firstBeacons.get(i)).distance, 2.5D);
                            weights.add(distance2);
                            lats.add(((Beacon) firstBeacons.get(i)).location.latitude * distance2);
                            lons.add(distance2 * ((Beacon) firstBeacons.get(i)).location.longitude);
                        }
                    }
                }
                for (int i = 0; i < weights.size(); i++) {
                    Double.valueOf(lons.get(i).toString()).doubleValue();
                    Double.valueOf(lats.get(i).toString()).doubleValue();
                    Double.valueOf(weights.get(i).toString()).doubleValue();
                }

                if ((lats.size() > 0) && (lons.size() > 0) && (weights.size() > 0)) {
                    double latAverage = averageDouble(lats) / averageDouble(weights);
                    double lngAverage = averageDouble(lons) / averageDouble(weights);

                    Point first = Point.fromLngLat(lngAverage, latAverage);
                    Point second = Point.fromLngLat(currentFloorPoint.lng, currentFloorPoint.lat);
                    if (filterEnabled) {
                        if (isPointInArea(second, first)) {
                            return new FloorPosition(latAverage, lngAverage, "", currentFloor);
                        }
                        return new FloorPosition(latAverage, lngAverage, "out", currentFloor);
                    }
                    filterEnabled = false;
                    return new FloorPosition(latAverage, lngAverage, null, currentFloor);
                }
            } catch (Exception e) {
                Log.e("Error", "Exception from second _00110000000110001100 function \n " + e.toString());
            }

            return new FloorPosition(0.0, 0.0, null, 0);
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000000110001100 function \n " + e.toString());
            return null;
        }
    }


    ///////offline version, using only trilateration/////////////////
    public static FloorPosition computeTrilateration(List<Beacon> beaconsAccuracy) {
        // Inverse-distance weighted centroid of the first three beacons of the list, which callers
        // pass nearest first; the list passed in is cleared, so callers hand over a copy. Beacons
        // with distance -1.0 are skipped. Example: beacons at latitude 10 and 20 with distances 1
        // and 2 weigh 1 and 0.177, giving (10 + 3.54) / 1.177 ≈ 11.5.
        try {
            List nearBeacons = new ArrayList();
            List firstBeacons = new ArrayList();
            ArrayList<Double> weights = new ArrayList<>();
            ArrayList<Double> lats = new ArrayList<>();
            ArrayList<Double> lons = new ArrayList<>();

            try {
                int end;
                if (beaconsAccuracy.size() >= 3) {
                    end = 2;
                } else {
                    end = beaconsAccuracy.size() - 1;
                }
                for (int i = 0; i <= end; i++) {
                    firstBeacons.add(beaconsAccuracy.get(i));
                }

                beaconsAccuracy.clear();

                if (firstBeacons.size() > 0) {
                    for (int i = 0; i < firstBeacons.size(); i++) {
                        // check if it has a valid distance
                        if (((Beacon) firstBeacons.get(i)).distance != -1.0) {
                            double distance2 = 1.0D / Math.pow(((Beacon) firstBeacons.get(i)).distance, inverseDistancePower);
                            weights.add(distance2);
                            lats.add(((Beacon) firstBeacons.get(i)).location.latitude * distance2);
                            lons.add(distance2 * ((Beacon) firstBeacons.get(i)).location.longitude);
                        }
                    }
                }

                if ((lats.size() > 0) && (lons.size() > 0) && (weights.size() > 0)) {
                    // Dividing the mean of the weighted coordinates by the mean weight equals the
                    // weighted sum over the weight sum, since both means share the same count.
                    double latAverage = averageDouble(lats) / averageDouble(weights);
                    double lngAverage = averageDouble(lons) / averageDouble(weights);

                    Point first = Point.fromLngLat(lngAverage, latAverage);
                    Point second = Point.fromLngLat(currentFloorPoint.lng, currentFloorPoint.lat);

                    // if filter enabled, mark the user as outside when not in the area ahead
                    if (filterEnabled) {
                        // The sector is centred on the previous fix, currentFloorPoint, and the
                        // test asks whether the new estimate lies within 3 m inside ±30 degrees of
                        // routeBearing; inside gives status "", outside "out".
                        if (isPointInArea(second, first)) {
                            return new FloorPosition(latAverage, lngAverage, "", currentFloor);
                        }
                        return new FloorPosition(latAverage, lngAverage, "out", currentFloor);
                    }
                    // With the filter off, status is null.
                    filterEnabled = false;
                    return new FloorPosition(latAverage, lngAverage, null, currentFloor);
                }
            } catch (Exception e) {
                Log.e("Error", "Exception from second _00110000000110001100 function \n " + e.toString());
            }

            // No usable beacon gives latitude 0, which callers treat as no fix; an outer failure
            // gives null.
            return new FloorPosition(0.0, 0.0, null, 0);
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000000110001100 function \n " + e.toString());
            return null;
        }
    }

    /**
     * With two or more points, the result is non-zero only when pos lies behind the first point,
     * where the dot product of (pos − first) and (second − first) is negative; it is then the
     * planar distance in degrees times 1000. With a single point it is the Turf distance in
     * kilometres. updateLocationFromFix multiplies the result by 100 and compares it with 15:
     * 0.0001 degrees behind the start gives 0.1, then 10, which counts as on the route.
     */
    public static double distanceToRoute(Point pos, RouteSegment route) {
        double d = 0;
        try {
            if (route.line.coordinates().size() > 1) {
                Point startCoord = route.line.coordinates().get(0);
                Point afterCoord = route.line.coordinates().get(1);
                if ((pos.latitude() - startCoord.latitude()) * (afterCoord.latitude() - startCoord.latitude())
                        + (pos.longitude() - startCoord.longitude()) * (afterCoord.longitude() - startCoord.longitude()) < 0) {
                    d = Math.sqrt(Math.pow(pos.latitude() - startCoord.latitude(), 2)
                            + Math.pow(pos.longitude() - startCoord.longitude(), 2)) * 1000;
                }
            } else {
                d = TurfMeasurement.distance(pos, route.line.coordinates().get(0));
            }
            return d;
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000001000001100 function \n" + e.toString());
            return 0.0;
        }
    }


    ////////////////////////////// ROUTING PROCESS ////////////////////////////
    @TargetApi(Build.VERSION_CODES.R)
    public static void startSegmentAnimation(LocationPoint fromLoc, LocationPoint toLoc) {
        // Wraps both ends as PathNodes, GeoPoint taking longitude first, and hands them to the
        // onSegmentChanged hook.
        try {
            GeoPoint p1 = new GeoPoint(fromLoc.longitude, fromLoc.latitude);
            PathNode p2 = new PathNode(p1, fromLoc.floor);

            GeoPoint p3 = new GeoPoint(toLoc.longitude, toLoc.latitude);
            onSegmentChanged(p2, new PathNode(p3, toLoc.floor));
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000001001001100 function \n" + e.toString());
        }
    }

    /**
     * TurfClassification.nearestPoint picks the nearest vertex of the line, not a point between
     * vertices; its index goes to routeStartIndex and the result carries currentFloor. If the
     * vertex is not found by exact comparison, routeStartIndex keeps its old value.
     */
    public static LocationPoint nearestPointOnLine(LineString lineString, LocationPoint point) {
        try {
            LocationPoint closestPoint = new LocationPoint(0.0, 0.0, 0);
            List<Point> lnAll = lineString.coordinates();

            Point closetPoint2 = TurfClassification.nearestPoint(Point.fromLngLat(point.longitude, point.latitude), lnAll);

            for (int i = 0; i < lnAll.size(); i++) {
                if (lnAll.get(i).longitude() == closetPoint2.longitude() && lnAll.get(i).latitude() == closetPoint2.latitude()) {
                    routeStartIndex = i;
                    break;
                }
            }

            closestPoint.longitude = closetPoint2.longitude();
            closestPoint.latitude = closetPoint2.latitude();
            closestPoint.floor = currentFloor;

            return closestPoint;
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000001010001100 function \n" + e.toString());
            return null;
        }
    }

    /**
     * Advances one step along the line while routeBearing stays within arcHalfAngle of the segment
     * heading; heading 90 gives bounds 55 and 125, so a route bearing of 100 advances. Reaching
     * the line length ends the animation after returning the last point, and a bearing outside the
     * band ends it at once. Out-of-range input returns (0, 0, 0) and a failure null.
     */
    public static LocationPoint animateLocation(LineString line, double heading, double distance, Integer floor) {
        try {
            double length = TurfMeasurement.length(line, "meters");
            double normalizedHeading = normalizeDegrees(heading);
            double conditionValue = normalizeDegrees(arcHalfAngle + normalizedHeading);
            double conditionValue2 = normalizeDegrees(normalizedHeading - arcHalfAngle);
            if (length > 0.0 && distance >= 0.0 && distance < length && floor != null) {
                if (isBetween(routeBearing, conditionValue2, conditionValue)) {
                    double newDistance = distance + animationStepMeters;
                    Point coordinate = TurfMeasurement.along(line, newDistance, "meters");
                    if (coordinate.latitude() != 0.0) {
                        animationDistance = newDistance;
                        if (length <= newDistance) {
                            animationPath = null;
                            previousLocation = null;
                            animationDistance = 0.0;
                            animationRunning = false;
                        }
                        return new LocationPoint(coordinate.longitude(), coordinate.latitude(), floor);
                    }
                } else {
                    animationPath = null;
                    previousLocation = null;
                    animationRunning = false;
                }
            }
            return new LocationPoint(0.0, 0.0, 0);
        } catch (Exception e) {
            Log.e("Error", "Exception from animateLocation function \n" + e.toString());
            return null;
        }
    }

    /**
     * Schedules a single animateStep 2 seconds later on a new Timer when an animation is running;
     * the step does not repeat by itself.
     */
    public static void scheduleAnimation() {
        try {
            if (animationRunning) {
                TimerTask timerTask = new TimerTask() {
                    @TargetApi(Build.VERSION_CODES.R)
                    @Override
                    public void run() {
                        animateStep();
                    }
                };
                new Timer().schedule(timerTask, 2000);
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000001011001100 function \n" + e.toString());
        }
    }

    /**
     * Takes one step along animationPath. A step no farther than animationStepMeters from
     * previousLocation is kept; a longer one resets the animation state. Either way the stepped
     * point goes to updateLocationFromFix. animationPath and previousLocation must be non-null,
     * otherwise the exception is logged.
     */
    @TargetApi(Build.VERSION_CODES.R)
    public static void animateStep() {
        try {
            RouteSegment path = animationPath;
            LocationPoint i = animateLocation(path.line, path.heading, animationDistance, currentFloor);

            if (i.longitude != null) {
                LocationPoint previous = previousLocation;
                if (previous.longitude != null) {
                    if (TurfMeasurement.distance(previous, i) <= animationStepMeters) {
                        previousLocation = i;
                    } else {
                        previousLocation = new LocationPoint();
                        animationPath = new RouteSegment();
                        animationRunning = false;
                        animationDistance = 0.0;
                    }
                    updateLocationFromFix(i);
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000001101001100 function \n" + e.toString());
        }
    }


    ///////////////////////////////// check that a point lies in the 60° area ahead of the route bearing ////////////////////////////////
    public static boolean isPointInArea(Point point, Point area) {
        // Builds a sector of radius 0.003 km, 3 m, around point spanning routeBearing ± 30 degrees
        // and tests whether area lies in it. Example: routeBearing 0 gives bearings 330 to 30.
        boolean pointInPolygon;
        try {
            double startBearing = normalizeDegrees(routeBearing - 30.0);
            double endBearing = normalizeDegrees(routeBearing + 30.0);
            pointInPolygon = isPointInPolygon(Polygon.fromLngLats(buildArea(point, 0.003, startBearing, endBearing).coordinates()), area);
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000001110001100 function \n" + e.toString());
            return false;
        }

        if (pointInPolygon) {
            return true;
        }
        return false;
    }

    ///////////////////////////////// build an area ////////////////////////////////
    public static Polygon buildArea(Point point, Double radius, Double startBearing, Double endBearing) {
        // Equal start and end bearings give a full Turf circle; otherwise the ring is the centre,
        // the arc points and the centre again, which closes the polygon. The returned Polygon
        // answers coordinates() with data and bbox() and type() with null, and isPointInPolygon
        // reads only coordinates().
        try {
            if (normalizeDegrees(startBearing) == normalizeDegrees(endBearing)) {
                return TurfTransformation.circle(point, radius);
            }
            Point startPoint = Point.fromLngLat(point.longitude(), point.latitude());
            LineString line = buildArcLine(point, radius, startBearing, endBearing);

            final List<List<Point>> lPoints = new ArrayList<>();
            List<Point> arrPonits = new ArrayList<>();
            arrPonits.add(startPoint);
            lPoints.add(arrPonits);

            for (int i = 0; i < line.coordinates().size(); i++) {
                lPoints.get(0).add(line.coordinates().get(i));
            }

            lPoints.get(0).add(startPoint);

            return new Polygon() {
                @NonNull
                @Override
                public List<List<Point>> coordinates() {
                    return lPoints;
                }

                @Nullable
                @Override
                public BoundingBox bbox() {
                    return null;
                }

                @NonNull
                @Override
                public String type() {
                    return null;
                }
            };
        } catch (Exception e) {
            Log.e("Error", "Exception from the _00110000001111001100 function \n " + e.toString());
            return null;
        }
    }

    /**
     * If the first angle is not smaller, 360 is added to the second so the arc runs clockwise
     * through north. Example: 330 to 30 becomes 330 to 390, giving points at 330, 335.625 and so
     * on up to 386.25, then an exact point at 390, twelve in all.
     */
    public static LineString buildArcLine(Point point, Double radius, Double angle1, Double angle2) {
        try {
            double newAngle1 = normalizeDegrees(angle1);
            double newAngle2 = normalizeDegrees(angle2);
            if (newAngle1 == newAngle2) {
                return LineString.fromLngLats((MultiPoint) TurfTransformation.circle(point, radius).coordinates().get(0));
            }
            if (!(newAngle1 < newAngle2)) {
                newAngle2 += 360.0;
            }
            List<Point> coordinates = new ArrayList<>();
            double step = 0.0;
            double startAngle;
            // one arc point every 5.625 degrees
            for (startAngle = newAngle1; startAngle < newAngle2; startAngle = 5.625 * step + newAngle1) {
                coordinates.add(destinationPoint(point, radius, startAngle));
                step += 1.0;
            }
            // The loop overshoots unless the span is a multiple of 5.625, so the exact end bearing
            // is added.
            if (startAngle > newAngle2) {
                coordinates.add(destinationPoint(point, radius, newAngle2));
            }
            return LineString.fromLngLats(coordinates);
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000010000001100 function \n" + e.toString());
            return null;
        }
    }

    // destination point from a start point, a distance in kilometres and a bearing in degrees
    public static Point destinationPoint(Point point, double radius, double angle) {
        // Spherical destination formula, with the distance divided by 6371.008 km to get the
        // angular distance. Example: 0.003 km north from latitude 0 moves about 0.000027 degrees.
        try {
            LocationPoint newPoint = new LocationPoint(point.longitude(), point.latitude(), 0);

            double lng2 = degToRad(newPoint.longitude);
            double lat2 = degToRad(newPoint.latitude);
            double azimuth = degToRad(angle);
            double var_a = radius / 6371.008;
            double destLatRad = Math.asin(Math.sin(lat2) * Math.cos(var_a)
                    + Math.cos(lat2) * Math.sin(var_a) * Math.cos(azimuth));
            Double destLong = radToDeg(lng2 + Math.atan2(Math.sin(azimuth) * Math.sin(var_a) * Math.cos(lat2),
                    Math.cos(var_a) - Math.sin(lat2) * Math.sin(destLatRad)));
            double destLat = radToDeg(destLatRad);
            return Point.fromLngLat(destLong, destLat);
        } catch (Exception e) {
            Log.e("Error", "Exception from the _00110000010001001100 function \n" + e.toString());
            return null;
        }
    }

    /**
     * Radians to degrees; π/2 gives 90.
     */
    public static Double radToDeg(Double value) {
        return value * 180.0 / 3.141592653589793;
    }

    /**
     * Degrees to radians; 180 gives π.
     */
    public static Double degToRad(Double value) {
        return value * 3.141592653589793 / 180.0;
    }

    /**
     * Computes a fix from a copy of visibleBeacons, the copy being what computeTrilateration
     * clears, and adds it to the recent window; runs only while clusterEnabled is true.
     */
    public static void updateFloorFromBeacons() {
        try {
            List near = new ArrayList();
            near.addAll(visibleBeacons);

            if ((near.size() > 0) && clusterEnabled) {
                new ArrayList();
                FloorPosition newFloorPosition = computeTrilateration(near);
                near.clear();

                if (newFloorPosition.lat != 0.0) {
                    addRecentLocation(newFloorPosition);
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from the _00110000010100001100 function \n" + e.toString());
        }
    }

    // function to update level of the floor based on beacons nearby
    public static void updateFloorLevel(List<Beacon> beacons) {
        // Takes the floor of the first beacon in the list, the nearest in updateLocation's
        // ordering. The first reading is taken as is; a later change also re-enables the sector
        // filter. An empty list throws and is logged, leaving the floor as it was.
        try {
            Log.d("Test_level", "----------------------------------");
            for (int i = 0; i < beacons.size(); i++) {
                Log.d("Test_level", "Beacon Distance" + beacons.get(i).distance);
            }
            int detectedLevel = beacons.get(0).location.floor;
            Log.d("Test_level", "Current Level : " + detectedLevel);

            if (firstFloorRead) {
                currentFloor = detectedLevel;
                firstFloorRead = false;
            } else if (currentFloor != beacons.get(0).location.floor) {
                int popularvalue = beacons.get(0).location.floor;
                currentFloor = detectedLevel;
                filterEnabled = true;
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000010101001100 function \n" + e.toString());
        }
    }

    /////////////////////kontakt io//////////////////////////////////////////////////////
    public static void filterBeaconsByProximity() {
        // Rebuilds visibleBeacons and all_beacons from recentBeacons in its sorted order, keeping
        // beacons found in allBeaconRefs and attaching their configured position, floor and id.
        // The entries in recentBeacons themselves are replaced, because near is the same list, not
        // a copy. An empty recentBeacons leaves both lists untouched.
        try {
            if (recentBeacons.size() > 0) {
                new ArrayList();
                List near = recentBeacons;
                visibleBeacons.clear();
                all_beacons.clear();
                new ArrayList();
                List all_available_beacons = allBeaconRefs;

                for (int i = 0; i < near.size(); i++) {
                    // Key format is UUID+MAJOR+MINOR in upper case; proximityId keeps the JSON
                    // quotes from Gson's toString, so the key is wrapped in quotes to compare.
                    // Example: uuid abc, major 1, minor 2 becomes "ABC+1+2" with the quotes.
                    String unique_code = (((Beacon) near.get(i)).uuid + "+" + ((Beacon) near.get(i)).major + "+"
                            + ((Beacon) near.get(i)).minor).toUpperCase();
                    for (int j = 0; j < all_available_beacons.size(); j++) {
                        BeaconProximity reference = (BeaconProximity) all_available_beacons.get(j);
                        if (reference.proximityId.toString().equals("\"" + unique_code + "\"")) {
                            Beacon matched = (Beacon) near.get(i);
                            matched.lat = reference.location.latitude;
                            matched.lng = reference.location.longitude;
                            matched.floor = reference.location.floor;
                            matched.id = reference.id;

                            LocationPoint location = new LocationPoint(matched.lng, matched.lat, matched.floor);
                            near.set(i, new Beacon(matched.distance, location, matched.proximity, matched.uuid,
                                    matched.major, matched.minor, matched.id));

                            // While beaconslevel_flag is false, beacons configured for a floor
                            // other than beacons_level go only into all_beacons, not
                            // visibleBeacons.
                            if (reference.location.floor != beacons_level && !beaconslevel_flag) {
                                all_beacons.add(near.get(i));
                                addBeaconToWindow((Beacon) near.get(i));
                            } else {
                                visibleBeacons.add(near.get(i));
                                all_beacons.add(near.get(i));
                                addBeaconToWindow((Beacon) near.get(i));
                            }
                        }
                    }
                }
                Log.d("beaconssize", "Filter Beacon : " + all_beacons.size());
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000010110001100 function \n" + e.toString());
        }
    }

    /**
     * Keeps a short window of beacon keys for findMostCommonRouteName: the window is emptied once
     * it holds more than 5, so it reaches at most 6. Beacons with empty proximity are skipped, and
     * with the filter off only beacons at distance 2 or less are recorded.
     */
    public static void addBeaconToWindow(final Beacon beacon) {
        try {
            final int count = visibleBeacons.size();
            if (recentBeaconIds.size() > 5) {
                recentBeaconIds.clear();
            }
            if (!beacon.proximity.equals("")) {
                if (filterEnabled) {
                    recentBeaconIds.add(beacon.uuid + beacon.major + beacon.minor);
                } else if (beacon.distance <= 2.0) {
                    recentBeaconIds.add(beacon.uuid + beacon.major + beacon.minor);
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00011100100111100011 function \n" + e.toString());
        }
    }

    /////////////////////kontakt io//////////////////////////////////////////////////////
    public static void matchBeacons() {
        // Attaches configured positions to a copy of recentBeacons and updates visibleBeacons and
        // all_beacons in place, using the index indexOfBeacon finds in visibleBeacons for both
        // lists. filterBeaconsByProximity runs right after it in the update chain and rebuilds
        // both lists.
        try {
            List near = new ArrayList();
            near.addAll(recentBeacons);

            List all_available_beacons = new ArrayList();
            all_available_beacons.addAll(allBeaconRefs);

            for (int i = 0; i < near.size(); i++) {
                String unique_code = (((Beacon) near.get(i)).uuid + "+" + ((Beacon) near.get(i)).major + "+"
                        + ((Beacon) near.get(i)).minor).toUpperCase();

                for (int j = 0; j < all_available_beacons.size(); j++) {
                    BeaconProximity reference = (BeaconProximity) all_available_beacons.get(j);
                    // Same quoted UUID+MAJOR+MINOR key as filterBeaconsByProximity.
                    if (reference.proximityId.equals("\"" + unique_code + "\"")) {
                        Beacon matched = (Beacon) near.get(i);
                        int found_at = indexOfBeacon(matched);
                        matched.lng = reference.location.longitude;
                        matched.lat = reference.location.latitude;
                        matched.floor = reference.location.floor;
                        matched.id = reference.id;

                        near.add(new Beacon(matched.lng, matched.lat, matched.floor, matched.id));

                        Log.d("m_beacon", "is isrecorded : " + found_at);

                        if (reference.location.floor != beacons_level && !beaconslevel_flag) {
                            if (found_at == -1) {
                                all_beacons.add(near.get(i));
                            } else {
                                all_beacons.set(found_at, near.get(i));
                            }
                        } else {
                            if (found_at == -1) {
                                visibleBeacons.add(near.get(i));
                                all_beacons.add(near.get(i));
                            } else {
                                visibleBeacons.set(found_at, near.get(i));
                                all_beacons.set(found_at, near.get(i));
                            }
                        }
                        // The configured position of the latest match is kept in lastLatitude and
                        // lastLongitude.
                        lastLatitude = reference.location.latitude;
                        lastLongitude = reference.location.longitude;
                    }
                }
            }
            Log.d("beaconssize", "Match Beacon : " + all_beacons.size());
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000010111001100 function \n" + e.toString());
        }
    }

    // checks whether the user is within 4 meters of a route point on a neighbouring floor
    @TargetApi(Build.VERSION_CODES.R)
    public static void checkFloorRoute(LocationPoint fixLocation) {
        // For each route point on the current floor or one floor above or below, a fix within 4 m
        // sets arrivalFlag and reports the point's name through onRouteMessage; a fix farther away
        // calls onRouteStop if the flag was set and clears it. Points are checked in order, so a
        // later distant point can clear a flag set by an earlier one. Example: 0.003 km is 3 m,
        // inside the radius.
        try {
            int floor = currentFloor;
            if (routeFeatures.size() > 0) {
                for (int index = 0; index <= routeFeatures.size() - 1; index++) {
                    RouteFeature feature = (RouteFeature) routeFeatures.get(index);
                    CLLocationCoordinate2D coordinate = (CLLocationCoordinate2D) feature.geometry.coordinates.get(0);
                    TurfTransformation.circle(Point.fromLngLat(coordinate.longitude, coordinate.latitude), 0.004);

                    Point p = Point.fromLngLat(fixLocation.longitude, fixLocation.latitude);

                    int featureFloor = feature.properties.floor;
                    if (featureFloor == floor || featureFloor + 1 == floor || featureFloor - 1 == floor) {
                        double candidateMarkerDist = TurfMeasurement.distance(
                                Point.fromLngLat(coordinate.longitude, coordinate.latitude),
                                Point.fromLngLat(p.longitude(), p.latitude()));

                        if (candidateMarkerDist * 1000 <= 4.0) {
                            arrivalFlag = true;
                            onRouteMessage(feature.properties.name);
                        } else {
                            if (arrivalFlag) {
                                onRouteStop();
                            }
                            arrivalFlag = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000011000001100 function \n" + e.toString());
        }
    }

    /**
     * Copies the outer ring into the polygon library's builder with longitude as x and latitude as
     * y and asks whether the point is inside; any failure returns false.
     */
    public static boolean isPointInPolygon(Polygon gon, Point point) {
        try {
            com.snatik.polygon.Polygon.Builder build = new com.snatik.polygon.Polygon.Builder();
            for (int i = 0; i < gon.coordinates().get(0).size(); i++) {
                build.addVertex(new com.snatik.polygon.Point(gon.coordinates().get(0).get(i).longitude(),
                        gon.coordinates().get(0).get(i).latitude()));
            }
            return build.build().contains(new com.snatik.polygon.Point(point.longitude(), point.latitude()));
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000011001001100 function \n" + e.toString());
            return false;
        }
    }

    /**
     * Stores the destination coordinates and level; checkArrival compares routeZLevel with
     * routeFloor.
     */
    public static void setDestination(double latitude, double longitude, int zLevel) {
        routeLatitude = latitude;
        routeLongitude = longitude;
        routeZLevel = zLevel;
    }

    // called when a location fix was found
    public static void updateLocationFromFix(LocationPoint fixLocation) {
        // Central position update used by beacon fixes, the start-point fallback, GPS and
        // animation; a zero latitude is ignored. With a route, the fix is snapped to the nearest
        // vertex of a segment on its floor when close enough, or a new route step is requested.
        // Then, if the latitude changed, currentFloorPoint and currentFloor are updated, the floor
        // is voted from nearby beacons and the page is told the floor and asked to fly to the fix.
        try {
            if (fixLocation.latitude != 0.0) {
                if (hasRoute && routeSegments.size() != 0) {
                    int lastIndex = routeSegments.size() - 1;
                    RouteSegment currentSegment = (RouteSegment) routeSegments.get(lastIndex);

                    // A pending route step animates from the fix to the last point of the last
                    // segment and ends this call, so neither snapping nor the page update runs
                    // this time.
                    if (routeStepPending) {
                        routeStepPending = false;
                        List<Point> seg = currentSegment.line.coordinates();
                        Point startPoint = seg.get(seg.size() - 1);
                        startSegmentAnimation(fixLocation,
                                new LocationPoint(startPoint.longitude(), startPoint.latitude(), routeFloor));
                        return;
                    }

                    checkFloorRoute(fixLocation);

                    for (int index = 0; index < routeSegments.size(); index++) {
                        RouteSegment segment = (RouteSegment) routeSegments.get(index);
                        // Segments parsed with floor 0 take the current floor on first use.
                        if (segment.floor == 0) {
                            segment.floor = currentFloor;
                        }
                        Point pos = Point.fromLngLat(fixLocation.longitude, fixLocation.latitude);
                        Point p2 = Point.fromLngLat(routeLatitude, routeLongitude);
                        // distanceToRoute is scaled by 100, and 15 is the on-route limit.
                        double distance = distanceToRoute(pos, segment) * 100.0;

                        if (segment.floor == currentFloor) {
                            // On the route: snap to the nearest vertex, check arrival against the
                            // route end, then overwrite the fix with the snapped point; later
                            // segments in the loop see the snapped position.
                            if (distance <= 15.0) {
                                LocationPoint path = nearestPointOnLine(segment.line, fixLocation);

                                if (visibleBeacons.size() > 0) {
                                    Destination_z_lvl = path.floor;
                                }

                                List<Point> lp = segment.line.coordinates();
                                List<Point> pp = currentSegment.line.coordinates();
                                // last point of the current segment
                                Point endPoint = pp.get(pp.size() - 1);
                                Point startPoint = lp.get(routeStartIndex);
                                checkArrival(new LocationPoint(path.longitude, path.latitude, path.floor),
                                        new LocationPoint(endPoint.longitude(), endPoint.latitude(), routeFloor));
                                if (routeStartIndex + 1 != lp.size()) {
                                    Point endPoint2 = lp.get(routeStartIndex + 1);
                                    new LocationPoint(startPoint.longitude(), startPoint.latitude(), 0);
                                    new LocationPoint(endPoint2.longitude(), endPoint2.latitude(), 0);
                                }

                                fixLocation.longitude = path.longitude;
                                fixLocation.latitude = path.latitude;
                                fixLocation.floor = path.floor;
                            } else if (distance > 15.0) {
                                // Off the route: the rounded distance is compared with the one
                                // recorded for segment 0, and a change on segment 0 requests a new
                                // route step. Example: 40 recorded, then 40 again does nothing,
                                // then 55 on segment 0 requests a step.
                                int distanceFromRoute = (int) distance;
                                if (floorDistanceFirst) {
                                    if (index == 0) {
                                        pendingFloorDistance = distanceFromRoute;
                                        routeStepPending = true;
                                        floorDistanceFirst = false;
                                    }
                                } else if (pendingFloorDistance == distanceFromRoute) {
                                    floorDistanceFirst = false;
                                } else if (index == 0) {
                                    pendingFloorDistance = distanceFromRoute;
                                    routeStepPending = true;
                                    floorDistanceFirst = false;
                                }
                            }
                        } else if (segment.floor != 0 && currentFloor == 0) {
                            // A fix on floor 0, from the fallback or GPS, against a segment on a
                            // known floor cancels any pending step.
                            routeStepPending = false;
                        } else if (distance > 15.0) {
                            // Segments on other floors use the same off-route rule.
                            int distanceFromRoute = (int) distance;
                            if (floorDistanceFirst) {
                                if (index == 0) {
                                    pendingFloorDistance = distanceFromRoute;
                                    routeStepPending = true;
                                    floorDistanceFirst = false;
                                }
                            } else if (pendingFloorDistance == distanceFromRoute) {
                                floorDistanceFirst = false;
                            } else if (index == 0) {
                                pendingFloorDistance = distanceFromRoute;
                                routeStepPending = true;
                                floorDistanceFirst = false;
                            }
                        }
                    }
                }
                // Snapping can set the latitude from the route; a zero result stops here.
                if (fixLocation.latitude == 0.0) {
                    return;
                }
                Double previousLat = currentFloorPoint.lat;
                Double fixLat = fixLocation.latitude;
                // Only a changed latitude updates the stored point and floor and reaches the page.
                if (previousLat != fixLat) {
                    currentFloorPoint = new GeoPoint(fixLocation.longitude, fixLat);
                    currentFloor = fixLocation.floor;
                    firstFloorRead = false;

                    if (mapWebView != null) {
                        Log.d("Most_common", "floor before validate : " + floor_index);

                        Log.d("all_beacons", "------------------------------------------------------");
                        for (int i = 0; i < all_beacons.size(); i++) {
                            Log.d("all_beacons", ((Beacon) all_beacons.get(i)).minor + " , " + ((Beacon) all_beacons.get(i)).distance
                                    + " , " + ((Beacon) all_beacons.get(i)).location.floor + " , " + ((Beacon) all_beacons.get(i)).proximity);
                        }

                        List allbeacons = Collections.synchronizedList(new ArrayList());
                        allbeacons.addAll(all_beacons);

                        // most exact beacons to set current level
                        List m_index = Collections.synchronizedList(new ArrayList());
                        // Beacons whose distance rounds to 25 or less vote on the floor, so 25.4
                        // counts and 25.5 does not; the first of them, the nearest, decides on
                        // first detection.
                        for (int i = 0; i < allbeacons.size(); i++) {
                            if (Math.round(((Beacon) allbeacons.get(i)).distance) <= 25) {
                                m_index.add(allbeacons.get(i));
                            }
                        }

                        for (int i = 0; i < m_index.size(); i++) {
                            Log.d("all_beacons", " --- " + ((Beacon) m_index.get(i)).minor + " , " + ((Beacon) m_index.get(i)).distance);
                        }

                        if (z_level_flag) {
                            // first detection of the floor
                            if (m_index.size() > 0) {
                                // First detection takes the nearest voting beacon's floor and sets
                                // first_z_flag so the page gets the extra first-floor calls.
                                z_level_flag = false;
                                first_z_flag = true;
                                floor_index = ((Beacon) m_index.get(0)).location.floor;
                                beacons_level = floor_index;
                                Log.d("all_beacons", "Initail Floor ------> " + floor_index);
                            } else {
                                // With no voting beacon, nine samples are gathered first; at the
                                // tenth call the most frequent first-beacon floor is accepted if
                                // it matches the most frequent of the per-cycle majorities or
                                // either of the first two majorities. z_level_flag stays set on
                                // this path, so the decision is repeated on later calls until a
                                // voting beacon appears.
                                if (error == 9) {
                                    int fi_array_index = getPopularElement(errorr_array_first);
                                    if (fi_array_index == getPopularElement(errorr_array_most_common)) {
                                        floor_index = fi_array_index;
                                        beacons_level = fi_array_index;
                                    } else if (fi_array_index == errorr_array_most_common[0]) {
                                        floor_index = fi_array_index;
                                        beacons_level = fi_array_index;
                                    } else if (fi_array_index == errorr_array_most_common[1]) {
                                        floor_index = fi_array_index;
                                        beacons_level = fi_array_index;
                                    }
                                } else {
                                    // An empty all_beacons makes get(0) throw; the catch at the
                                    // end logs it and the page update is skipped.
                                    errorr_array_first[error] = ((Beacon) allbeacons.get(0)).location.floor;
                                    int[] int_array = new int[allbeacons.size()];
                                    for (int j = 0; j < allbeacons.size(); j++) {
                                        int_array[j] = ((Beacon) allbeacons.get(j)).location.floor;
                                    }
                                    errorr_array_most_common[error] = getPopularElement(int_array);
                                    error += 1;
                                }
                            }
                        } else if (m_index.size() > 0) {
                            // After first detection, the nearest voting beacon's floor is sampled
                            // each call and the majority of four samples becomes the floor:
                            // samples 2, 2, 3, 2 give 2.
                            Floors_indexes.add(((Beacon) m_index.get(0)).location.floor);

                            if (zlevel == 3) {
                                int[] int_array = new int[Floors_indexes.size()];
                                for (int j = 0; j < Floors_indexes.size(); j++) {
                                    int_array[j] = (Integer) Floors_indexes.get(j);
                                }
                                Floors_indexes.clear();
                                floor_index = getPopularElement(int_array);
                                beacons_level = floor_index;
                                Log.d("all_beacons", "Initail Floor ------> " + floor_index);
                                zlevel = 0;
                            } else {
                                zlevel += 1;
                            }
                        }

                        Log.d("Routestatus", "floor_index   : " + floor_index);
                        Log.d("Routestatus", "beacons_level : " + beacons_level);
                        Log.d("Most_common", "Final current floor : " + floor_index);

                        // Page updates are sent only when the fix lies inside a fixed latitude and
                        // longitude box and a floor has been detected.
                        if (fixLocation.latitude < 24.744634207022628 && fixLocation.latitude > 24.73609430646613
                                && !z_level_flag && fixLocation.longitude < 46.702893031730355
                                && fixLocation.longitude > 46.695738660861025) {
                            // Each page call goes through the executor and then post to the web
                            // view's UI thread; the floor update and the fly-to are separate
                            // tasks.
                            final String javascriptMethod = "update_current_lvl(" + floor_index + ");";
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    mapWebView.post(new Runnable() {
                                        @TargetApi(Build.VERSION_CODES.R)
                                        @Override
                                        public void run() {
                                            mapWebView.evaluateJavascript("javascript:" + javascriptMethod, null);
                                        }
                                    });
                                }
                            };
                            executor.execute(runnable);
                            Log.d("next_location", fixLocation.longitude + "," + fixLocation.latitude + "," + floor_index);
                            final String flyTo_js = "FlyTo_animation2(" + fixLocation.longitude + "," + fixLocation.latitude + "," + floor_index + ");";
                            Runnable flyToCoordinates = new Runnable() {
                                public void run() {
                                    mapWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mapWebView.evaluateJavascript("javascript:" + flyTo_js, null);
                                        }
                                    });
                                }
                            };
                            executor.execute(flyToCoordinates);
                            // On the first update after detection the same two calls are sent
                            // again, followed by firsttimefloor(true).
                            if (first_z_flag) {
                                first_z_flag = false;
                                final String firstLevelMethod = "update_current_lvl(" + floor_index + ");";
                                Runnable firstLevelRunnable = new Runnable() {
                                    public void run() {
                                        mapWebView.post(new Runnable() {
                                            @TargetApi(Build.VERSION_CODES.R)
                                            @Override
                                            public void run() {
                                                mapWebView.evaluateJavascript("javascript:" + firstLevelMethod, null);
                                            }
                                        });
                                    }
                                };
                                executor.execute(firstLevelRunnable);
                                Log.d("next_location", fixLocation.longitude + "," + fixLocation.latitude + "," + floor_index);
                                final String firstflyTo = "FlyTo_animation2(" + fixLocation.longitude + "," + fixLocation.latitude + "," + floor_index + ");";
                                Runnable flyToFirstCoordinates = new Runnable() {
                                    public void run() {
                                        mapWebView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mapWebView.evaluateJavascript("javascript:" + firstflyTo, null);
                                            }
                                        });
                                    }
                                };
                                executor.execute(flyToFirstCoordinates);

                                Runnable firstflooor = new Runnable() {
                                    public void run() {
                                        mapWebView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mapWebView.evaluateJavascript("javascript:firsttimefloor(true);", null);
                                            }
                                        });
                                    }
                                };
                                executor.execute(firstflooor);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000011010001100 function \n" + e.toString());
        }
    }

    /**
     * Sets the expected beacon floor used by the matching filters.
     */
    public static void update_beacons_zlevel(int beacons_level) {
        MapView.beacons_level = beacons_level;
    }

    /**
     * Most frequent value by nested counting: each candidate a[i], except the last element, is
     * counted against a[1] onward, skipping a[0], and must strictly beat the current count, which
     * starts at 1; ties keep the earlier winner and the default is a[0]. Example: [2, 3, 3] gives
     * 3 and [5, 7] gives 5. An empty array throws.
     */
    public static int getPopularElement(int[] a) {
        int count = 1, tempCount;
        int popular = a[0];
        int temp;
        for (int i = 0; i < (a.length - 1); i++) {
            temp = a[i];
            tempCount = 0;
            for (int j = 1; j < a.length; j++) {
                if (temp == a[j])
                    tempCount++;
            }
            if (tempCount > count) {
                popular = temp;
                count = tempCount;
            }
        }
        return popular;
    }

    /**
     * Stores the blue dot position and level passed in.
     */
    public static void get_current_location(double blueDot_lng, double blueDot_lat, int blueDot_lvl) {
        MapView.blueDot_lng = blueDot_lng;
        MapView.blueDot_lat = blueDot_lat;
        MapView.blueDot_lvl = blueDot_lvl;
    }

    public void Move_Step(double bearing, double lon1, double lat1) {
        double bearingRad = Math.toRadians(bearing);
        double latRad = Math.toRadians(lat1);
        double lonRad = Math.toRadians(lon1);

        double angularDistance = 2.5e-7;
        double myLat = Math.asin(Math.sin(latRad) * Math.cos(angularDistance)
                + Math.cos(latRad) * Math.sin(angularDistance) * Math.cos(bearingRad));
        double myLon = lonRad + Math.atan2(Math.sin(bearingRad) * Math.sin(angularDistance) * Math.cos(latRad),
                Math.cos(angularDistance) - Math.sin(latRad) * Math.sin(myLat));

        Math.toDegrees(myLat);
        Math.toDegrees(myLon);
    }

    /**
     * Stores the given coordinates in Currentlng and Currentlat.
     */
    public static void getcurrentlocation(double value_lng, double value_lat) {
        Currentlng = value_lng;
        Currentlat = value_lat;
    }

    /**
     * Counts each element in a HashMap and returns one with the highest count; among ties the
     * winner depends on the map's iteration order. An empty list leaves max null and throws.
     */
    public static <T> T mostCommon(List<T> list) {
        Map<T, Integer> map = new HashMap<>();

        for (T t : list) {
            Integer val = map.get(t);
            map.put(t, val == null ? 1 : val + 1);
        }

        Map.Entry<T, Integer> max = null;

        for (Map.Entry<T, Integer> e : map.entrySet()) {
            if (max == null || e.getValue() > max.getValue())
                max = e;
        }

        return max.getKey();
    }

    /**
     * Same rules as addBeaconToWindow: the window is emptied after more than 5 keys, empty
     * proximity is skipped, and with the filter off only beacons at distance 2 or less are
     * recorded. Keys are uuid, major and minor joined without separators, the form updateLocation
     * compares with the nearest beacon.
     */
    public static void addRecentBeacon(final Beacon beacon) {
        try {
            if (recentBeaconIds.size() > 5) {
                recentBeaconIds.clear();
            }

            if (!beacon.proximity.equalsIgnoreCase("")) {
                if (filterEnabled) {
                    recentBeaconIds.add(beacon.uuid + beacon.major + beacon.minor);
                } else if (beacon.distance <= 2.0) {
                    recentBeaconIds.add(beacon.uuid + beacon.major + beacon.minor);
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000011101001100 function \n" + e.toString());
        }
    }

    /**
     * Position of the beacon in visibleBeacons by uuid, major and minor, or -1 when absent; an
     * exception returns 0.
     */
    public static int indexOfBeacon(Beacon b) {
        try {
            for (int i = 0; i < visibleBeacons.size(); i++) {
                if (b.major.equals(((Beacon) visibleBeacons.get(i)).major) && b.minor.equals(((Beacon) visibleBeacons.get(i)).minor)
                        && b.uuid.equals(((Beacon) visibleBeacons.get(i)).uuid)) {
                    return i;
                }
            }
            return -1;
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000011110001100 function \n" + e.toString());
            return 0;
        }
    }

    /**
     * Adds a fix unless an equal one is present. When six are held, the newest entry is removed
     * before the new one is appended, so the first five stay and only the last slot changes: [a,
     * b, c, d, e, f] plus g becomes [a, b, c, d, e, g].
     */
    public static void addRecentLocation(FloorPosition location) {
        try {
            if (recentLocations.size() < 1) {
                recentLocations.add(location);
            } else if (!containsLocation(recentLocations, location)) {
                if (recentLocations.size() >= 6) {
                    recentLocations.remove(recentLocations.size() - 1);
                    recentLocations.add(location);
                } else {
                    recentLocations.add(location);
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000011111001100 function \n" + e.toString());
        }
    }

    // reverses NearMotion000A1: each group is a key digit followed by two hex digits
    public static String decodeString(String message) {
        // Worked example: "342", or "3-42" since dashes are removed first, gives digit 3 and hex
        // 42 = 66, and 66 xor 3 = 65, "A".
        String sub = "";
        String msg1 = message.replace("-", "");

        for (int i = 0; i < msg1.length(); i = i + 3) {
            int number = Integer.parseInt(msg1.substring(i + 1, i + 3), 16);
            int position = Integer.parseInt(String.valueOf(msg1.charAt(i)));
            sub += (char) (position ^ number);
        }

        return sub;
    }

    /**
     * True when an entry has the same status, lat, lng and floor under ==; an empty list or an
     * exception gives false.
     */
    public static boolean containsLocation(List<FloorPosition> arr, FloorPosition location) {
        try {
            if (arr.size() > 0) {
                for (int i = 0; i < arr.size(); i++) {
                    if ((arr.get(i).status == location.status) && (arr.get(i).lat == location.lat)
                            && (arr.get(i).lng == location.lng) && (arr.get(i).floor == location.floor)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000100000001100 function \n" + e.toString());
            return false;
        }
    }

    // called when the gps has a fix
    @TargetApi(Build.VERSION_CODES.R)
    public static void updateFromGPS(Double lat, Double lng) {
        // Passes a GPS reading on as a floor-0 location, with latitude and longitude placed in the
        // longitude-first constructor order.
        try {
            updateLocationFromFix(new LocationPoint(lng, lat, 0));
        } catch (Exception e) {
            Log.e("Error", "Exception from updateFromGPS function \n" + e.toString());
        }
    }

    /**
     * Initial great-circle bearing from start to end in degrees, from −180 to 180 as atan2 returns
     * it; due east along the equator gives 90. A failure returns 0.
     */
    public static double bearingBetween(Point startPoint, Point endPoint) {
        try {
            Point f_point = Point.fromLngLat(startPoint.longitude(), startPoint.latitude());
            Point s_point = Point.fromLngLat(endPoint.longitude(), endPoint.latitude());

            double flng = degToRad(f_point.longitude());
            double slng = degToRad(s_point.longitude());
            double flat = degToRad(f_point.latitude());
            double slat = degToRad(s_point.latitude());

            double longitudeDiffrence = slng - flng;
            return radToDeg(Math.atan2(Math.sin(longitudeDiffrence) * Math.cos(slat),
                    Math.cos(flat) * Math.sin(slat) - Math.sin(flat) * Math.cos(slat) * Math.cos(longitudeDiffrence)));
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000100001001100 function \n" + e.toString());
            return 0.0;
        }
    }

    /**
     * Empties routeSegments; routeFeatures and hasRoute are left as they are.
     */
    public static void clearRouteFeatures() {
        routeSegments.clear();
    }

    /**
     * Sets the floor compared with routeZLevel in checkArrival and given to the route end in
     * updateLocationFromFix.
     */
    public static void setRouteFloor(int floor) {
        routeFloor = floor;
    }

    // takes the route geojson and builds the route segments and route points
    public static void parseRouteJson(String jsonResponse) throws JSONException {
        // Replaces the route with the features of a GeoJSON FeatureCollection. Messages carrying
        // routingEnabled, firstFlag or parkLngLat are skipped and leave the current route
        // untouched. LineString features become RouteSegments and Point features become route
        // stops in routeFeatures; a parse error stops the loop, keeping the features read so far.
        try {
            JSONObject json = new JSONObject(jsonResponse);

            if (!json.has("routingEnabled") && !json.has("firstFlag") && !json.has("parkLngLat")) {
                JSONArray features = json.getJSONArray("features");

                String name = "";

                routeSegments.clear();
                routeFeatures.clear();
                routeIdList.clear();
                for (int i = 0; i < features.length(); i++) {
                    List<Point> allPoints = new ArrayList<>();
                    JSONObject fu = (JSONObject) features.get(i);
                    String type = fu.get("type").toString();
                    String geometryType = fu.getJSONObject("geometry").getString("type");

                    List points = new ArrayList();

                    JSONArray coordinates = fu.getJSONObject("geometry").getJSONArray("coordinates");

                    List<CLLocationCoordinate2D> clffs = new ArrayList<>();

                    // GeoJSON stores longitude first, so each pair is read as longitude, latitude
                    // and stored latitude first in CLLocationCoordinate2D.
                    if (geometryType.equals("LineString")) {
                        for (int j = 0; j < coordinates.length(); j++) {
                            JSONArray coordinateArray = coordinates.getJSONArray(j);
                            points.add(Point.fromLngLat(coordinateArray.getDouble(0), coordinateArray.getDouble(1)));
                        }
                        for (int k = 0; k < points.size(); k++) {
                            clffs.add(new CLLocationCoordinate2D(
                                    ((Point) points.get(k)).latitude(),
                                    ((Point) points.get(k)).longitude()));
                        }
                    } else if (geometryType.equals("Point")) {
                        clffs.add(new CLLocationCoordinate2D(
                                coordinates.getDouble(1),
                                coordinates.getDouble(0)));

                        // A property string in brackets lists route ids: the brackets are stripped
                        // and the ids split on commas. Example: "[2,3]" gives ids 2 and 3 and
                        // routeFirstId 2; an empty string sets routeFirstId to 0.
                        String rawName = fu.getJSONObject("properties").getString("");

                        if ((rawName != null) && (rawName.length() > 0)) {
                            if (rawName.length() > 1) {
                                routeRawName = rawName.substring(1, rawName.length() - 1);
                            } else {
                                routeRawName = rawName;
                            }

                            String[] routeIds = new String[rawName.length()];
                            if (routeRawName.length() > 1) {
                                routeIds = routeRawName.split(",");
                            } else if (routeRawName.length() == 1) {
                                routeIds[0] = routeRawName;
                            } else {
                                routeIds[0] = "1";
                            }

                            for (String routeId : routeIds) {
                                routeIdList.add(Integer.parseInt(routeId));
                            }

                            if (routeIdList.get(0) == null) {
                                routeFirstId = (Integer) routeIdList.get(1) - 1;
                            } else {
                                routeFirstId = (Integer) routeIdList.get(0);
                            }
                        } else {
                            routeFirstId = 0;
                        }

                        // name lives outside the loop, so LineString features after a point carry
                        // that point's name, and routeFirstId likewise carries over as their
                        // floor.
                        name = fu.getJSONObject("properties").getString("routepoint");
                    }

                    RouteGeometry fuGeometry = new RouteGeometry(geometryType, clffs);
                    RoutePointInfo fuProperties = new RoutePointInfo(name, routeFirstId);

                    RouteFeature firout = new RouteFeature(type, fuGeometry, fuProperties);

                    for (int k = 0; k < firout.geometry.coordinates.size(); k++) {
                        CLLocationCoordinate2D coordinate = (CLLocationCoordinate2D) firout.geometry.coordinates.get(k);
                        allPoints.add(Point.fromLngLat(coordinate.longitude, coordinate.latitude));
                    }

                    String geo_type = firout.geometry.geometryType;

                    if (geo_type.equals("LineString")) {
                        hasRoute = true;
                        LineString lineString = LineString.fromLngLats(allPoints);
                        // Heading stays null here; the floor is the routeFirstId current at this
                        // feature.
                        RouteSegment routeSegment = new RouteSegment(lineString, null, firout.properties.floor);
                        routeSegments.add(routeSegment);
                    }

                    if (geo_type.equals("Point")) {
                        routeFeatures.add(firout);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Exception from _00110000100011001100 function \n" + e.toString());
        }
    }

    /**
     * Stores b as routeBearing, the centre of the sector and band tests.
     */
    public void setZoomLevel(Double b) {
        routeBearing = b;
    }

    /**
     * Parses an application configuration with a client built from empty strings, filling
     * triggerList, configRangeList and allBeaconRefs.
     */
    public static void Beacons_parse_json_application(String s) {
        new NearMotionClient("", "", "").parseJson(s);
    }

    /**
     * Stores the "triggers" array of the JSON object for check_triggers.
     */
    public static void Trigger_parse_json(String s) {
        Trigger_object = ((JsonObject) new JsonParser().parse(s)).getAsJsonArray("triggers");
        for (int i = 0; i < Trigger_object.size(); i++) {
            Trigger_object.get(i).getAsJsonObject().get("").getAsInt();
            JsonArray beacons_ids = Trigger_object.get(i).getAsJsonObject().get("beacon_ids").getAsJsonArray();
            for (int j = 0; j < beacons_ids.size(); j++) {
            }
        }
    }

    /**
     * Adds a BeaconProximity to allBeaconRefs for each beacon with a non-null longitude.
     * proximity_id is stored through toString and keeps its JSON quotes, which is why the matching
     * code wraps its key in quotes. Existing references are not cleared, so parsing twice adds
     * duplicates.
     */
    public static void Beacons_parse_json(String s) {
        JsonArray beacons = ((JsonObject) new JsonParser().parse(s)).getAsJsonArray("beacons");
        for (int i = 0; i < beacons.size(); i++) {
            if (!beacons.get(i).getAsJsonObject().get("longitude").isJsonNull()) {
                LocationPoint location = new LocationPoint(0.0, 0.0, 0);
                BeaconProximity reference = new BeaconProximity();
                location.floor = Integer.parseInt(beacons.get(i).getAsJsonObject().get("building_floor_id").toString());
                location.longitude = beacons.get(i).getAsJsonObject().get("longitude").getAsDouble();
                location.latitude = beacons.get(i).getAsJsonObject().get("latitude").getAsDouble();
                reference.proximityId = beacons.get(i).getAsJsonObject().get("proximity_id").toString();
                reference.id = beacons.get(i).getAsJsonObject().get("").getAsInt();
                reference.location = location;
                allBeaconRefs.add(reference);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.R)
    public static void onRouteUpdated(LocationPoint fromLoc, LocationPoint toLoc) {
    }

    // wraps an angle into the range [0, 360)
    public static double normalizeDegrees(double degrees) {
        // Java's % keeps the sign of the dividend, hence the correction: -30 gives -30 and then
        // 330, and 725 gives 5.
        double value = degrees % 360.0;
        return value < 0.0 ? value + 360.0 : value;
    }

    /**
     * Receives the name of a route point that checkFloorRoute reaches within 4 m.
     */
    public static void onRouteMessage(String msg) {
    }

    /**
     * Called by checkFloorRoute when the fix leaves a route point and by checkArrival before
     * announcing arrival.
     */
    @TargetApi(Build.VERSION_CODES.R)
    public static void onRouteStop() {
    }

    /**
     * Receives both ends of a route step from startSegmentAnimation.
     */
    @TargetApi(Build.VERSION_CODES.R)
    public static void onSegmentChanged(PathNode node, PathNode nextNode) {
    }

    /**
     * Degrees to radians, used by calcCrow; 180 gives π.
     */
    public static double toRad(double degrees) {
        return degrees * 3.141592653589793 / 180.0;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    //////////////////Models//////////////////////////////

    public static class NamedPlace {
        public String name;
        public int id;
        public double latitude;
        public double longitude;

        public NamedPlace(int id, String name, double latitude, double longitude) {
            this.name = name;
            this.id = id;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static class ValueCount {
        /**
         * Result of findMostCommonRouteName: the key and how many times it occurs.
         */
        public String value;
        public int count;

        public ValueCount(String value, int count) {
            this.value = value;
            this.count = count;
        }
    }

    ///////// latitude, longitude, status and floor of a position \\\\\\\\\
    public static class FloorPosition {
        /**
         * Boxed fields: status is "" inside the sector filter, "out" outside it and null with the
         * filter off; latitude 0 means no fix.
         */
        public Double lat;
        public Double lng;
        public String status;
        public Integer floor;

        public FloorPosition(Double lat, Double lng, String status, Integer floor) {
            this.lat = lat;
            this.lng = lng;
            this.status = status;
            this.floor = floor;
        }
    }

    ///////// a point holding only latitude and longitude \\\\\\\\\
    public static class GeoPoint extends LocationPoint {
        /**
         * The constructor takes longitude first; its own lat and lng fields are separate from the
         * inherited longitude and latitude, which stay null here.
         */
        public Double lat;
        public Double lng;

        public GeoPoint(Double longitude, Double latitude) {
            this.lat = latitude;
            this.lng = longitude;
        }
    }

    ///////// location and floor of a route node \\\\\\\\\
    public static class PathNode {
        /**
         * A route node as passed to onSegmentChanged: a point and its floor.
         */
        public GeoPoint point;
        public Integer floor;

        public PathNode(GeoPoint point, Integer floor) {
            this.point = point;
            this.floor = floor;
        }
    }

    ///////// beacon reference received from the configuration \\\\\\\\\
    public static class BeaconProximity {
        /**
         * A configured beacon: proximityId keeps the JSON quotes from the source text, id is the
         * configured id that triggers refer to, and the floor sits in location.floor.
         */
        public LocationPoint location;
        public String proximityId;
        public int id;
    }

    ///////// beacon format used to match beacons \\\\\\\\
    public static class Beacon {
        /**
         * Scanned beacon. Matching fills lat, lng, floor and id from the configuration and then
         * location through the seven-argument constructor; distance is boxed and stays null with
         * the four-argument constructor.
         */
        public double lng;
        public double lat;
        public int floor;
        public int id;
        public Double distance;
        public LocationPoint location;
        public String proximity;
        public String uuid;
        public String major;
        public String minor;

        public Beacon() {
        }

        public Beacon(double distance, LocationPoint location, String proximity, String uuid, String major, String minor) {
            this.distance = distance;
            this.location = location;
            this.proximity = proximity;
            this.uuid = uuid;
            this.major = major;
            this.minor = minor;
        }

        public Beacon(double distance, LocationPoint location, String proximity, String uuid, String major, String minor, int id) {
            this.distance = distance;
            this.location = location;
            this.proximity = proximity;
            this.uuid = uuid;
            this.major = major;
            this.minor = minor;
            this.id = id;
        }

        public Beacon(double distance, String proximity, String uuid, String major, String minor, int id) {
            this.distance = distance;
            this.proximity = proximity;
            this.uuid = uuid;
            this.major = major;
            this.minor = minor;
            this.id = id;
        }

        public Beacon(double lng_double, double lat_double, int floor_int, int id_int) {
            this.lng = lng_double;
            this.lat = lat_double;
            this.floor = floor_int;
            this.id = id_int;
        }
    }

    public static class CustomAttribute {
        /**
         * Name and value pair that fireTriggerNotifications shows as a notification title and
         * text.
         */
        public int id;
        public String name;
        public String value;

        public CustomAttribute(int id, String name, String value) {
            this.id = id;
            this.name = name;
            this.value = value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class Trigger {
        /**
         * type selects the notification kind (custom, url or coupon), event the enter or leave
         * check in findMatchingTrigger, and rangeIds holds the configured beacon ids the trigger
         * reacts to.
         */
        public List attributes = null;
        public int id = 0;
        public String name = null;
        public String url = null;
        public String type = null;
        public String event = null;
        public ArrayList rangeIds;

        public Trigger(List<CustomAttribute> attributes, int id, String name, String url, String type, String event,
                ArrayList<Integer> rangeIds) {
            ArrayList custom = new ArrayList();
            this.attributes = attributes;
            this.id = id;
            this.name = name;
            this.url = url;
            this.type = type;
            this.event = event;
            this.rangeIds = rangeIds;
        }
    }

    ///////////////////////////////////// Routing segment //////////////////////////////////
    public static class RouteSegment {
        /**
         * A route segment: the LineString, the heading animateLocation compares with, and a floor
         * where 0 means not yet known.
         */
        LineString line;
        Double heading;
        Integer floor;

        public RouteSegment(LineString line, Double heading, Integer floor) {
            this.line = line;
            this.heading = heading;
            this.floor = floor;
        }

        public RouteSegment() {
        }
    }

    /////////////////// LocationPoint is a set of ( Lng, Lat, Z ) \\\\\\\\\
    public static class LocationPoint extends Point {
        /**
         * Longitude, latitude and floor as boxed fields; the no-argument constructor leaves them
         * null, which animateStep tests. The overridden Point methods bbox, coordinates and type
         * return null.
         */
        public Double longitude;
        public Double latitude;
        public Integer floor;

        public LocationPoint(Double longitude, Double latitude, Integer floor) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.floor = floor;
        }

        public LocationPoint() {
        }

        @Nullable
        @Override
        public BoundingBox bbox() {
            return null;
        }

        @NonNull
        @Override
        public List<Double> coordinates() {
            return null;
        }

        @NonNull
        @Override
        public String type() {
            return null;
        }
    }

    public static class RouteFeature {
        /**
         * One parsed GeoJSON feature: its type, its geometry and the name and floor in its
         * properties.
         */
        String type = "";
        RouteGeometry geometry = new RouteGeometry("", new ArrayList<CLLocationCoordinate2D>());
        RoutePointInfo properties;

        public RouteFeature(String type, RouteGeometry geometry, RoutePointInfo properties) {
            new RoutePointInfo("", 0);
            this.type = type;
            this.geometry = geometry;
            this.properties = properties;
        }
    }

    public static class RouteGeometry {
        /**
         * Geometry type name and coordinates as CLLocationCoordinate2D values, latitude first.
         */
        public String geometryType;
        public List coordinates;

        public RouteGeometry(String geometryType, List<CLLocationCoordinate2D> coordinates) {
            this.geometryType = geometryType;
            this.coordinates = coordinates;
        }
    }

    public static class NameCode {
        public String name;
        public int code;

        public NameCode(String name, int code) {
            this.name = name;
            this.code = code;
        }
    }

    public static class RoutePointInfo {
        /**
         * Name of a route point from its routepoint property and the floor taken from
         * routeFirstId.
         */
        public String name = "";
        public Integer floor;

        public RoutePointInfo(String name, Integer floor) {
            this.name = name;
            this.floor = floor;
        }
    }


    ///////////////// client for the configuration service
    public static class NearMotionClient extends AppCompatActivity {
        /**
         * Client for the configuration service; it extends AppCompatActivity but is created with
         * new and used as a plain object, with baseUrl and credentials fixed in the constructor.
         */
        int attributeId;
        String attributeValue;
        String attributeName;
        String payloadUrl;
        public Credentials credentials = new Credentials();
        /**
         * Base from a system property with a fixed default, followed by saas_companies/; the
         * constructor appends the company name.
         */
        public String baseservice = System.getProperty("nearmotion.url", "https://platform.example/") + "saas_companies/";
        public String saascompany;
        public String baseUrl;
        public String conToken;

        public NearMotionClient(String saascompany, String client_id, String client_secret) {
            this.saascompany = saascompany;
            baseUrl = baseservice + saascompany + decodeString("");
            credentials.client_id = client_id;
            credentials.client_secret = client_secret;
            conToken = "";
        }

        @TargetApi(Build.VERSION_CODES.R)
        public List<BeaconProximity> getConfiguration() throws IOException, NoSuchFieldException {
            // Blocking GET to baseUrl + /configurations, so it has to run off the main thread,
            // where Android throws NetworkOnMainThreadException. The body, or the error stream for
            // a non-200 code, is read in 2048-byte chunks and parsed; the shared configRangeList
            // is returned, including entries from earlier parses, and any failure returns null.
            try {
                URL url = new URL(baseUrl.concat("/configurations"));
                HttpURLConnection httpconn = (HttpURLConnection) url.openConnection();
                // Splits the bearer string at double quotes and sends the first piece as the
                // Authorization header.
                String[] temp = ("Bearer " + conToken).split("\"");
                httpconn.setRequestMethod("GET");
                httpconn.setRequestProperty("Content-Type", "application/json");
                httpconn.setAllowUserInteraction(true);
                httpconn.setRequestProperty("Authorization", temp[0]);

                InputStream is;
                if (httpconn.getResponseCode() == 200) {
                    is = httpconn.getInputStream();
                } else {
                    /* error from server */
                    is = httpconn.getErrorStream();
                }

                byte[] buffer = new byte[2048];
                int l;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((l = is.read(buffer)) > -1) {
                    baos.write(buffer, 0, l);
                }
                parseJson(baos.toString());

                return configRangeList;
            } catch (Exception e) {
                Log.e("Error", "Exception from getConfiguration function \n" + e.toString());
                return null;
            }
        }

        /**
         * Same reflection as objectToJson: declared fields only, values as strings.
         */
        public String toJSON(Object object) throws JSONException, IllegalAccessException {
            // read the fields of the object by reflection and put each one into a JSON object
            Class cls = object.getClass();
            Field[] fields = cls.getDeclaredFields();
            JSONObject json = new JSONObject();
            for (Field field : fields) {
                field.setAccessible(true);
                json.put(field.getName(), String.valueOf(field.get(object)));
            }
            return json.toString();
        }

        // parses the triggers and the beacon ranges of the application configuration
        public void parseJson(String jsonString) {
            // Reads application.triggers and application.ranges. Each trigger is rebuilt from the
            // JSON text by string splitting and appended to triggerList; each range becomes a
            // BeaconProximity appended to configRangeList and allBeaconRefs. Nothing is cleared
            // first, so parsing twice doubles the entries.
            JsonParser parser = new JsonParser();
            JsonObject mainJson = (JsonObject) parser.parse(jsonString);

            JsonObject application = mainJson.getAsJsonObject("application");

            JsonArray tri = application.getAsJsonArray("triggers");
            if (tri.size() > 0) {
                for (int i = 0; i <= tri.size() - 1; i++) {
                    ArrayList<Integer> range_ids = new ArrayList<>();
                    List customAttributes = Collections.synchronizedList(new ArrayList());

                    JsonArray activity_attr = (JsonArray) tri.get(i).getAsJsonObject().get("activity").getAsJsonObject().get("custom_attributes");
                    String act_attr_string = String.valueOf(tri.get(i).getAsJsonObject().get("activity").getAsJsonObject().get("custom_attributes").toString());
                    int activity_id = Integer.parseInt(String.valueOf(tri.get(i).getAsJsonObject().get("activity").getAsJsonObject().get("").toString()));

                    // The custom_attributes JSON text is split on commas: the first piece,
                    // stripped of brackets, braces and colons, gives the id from its fourth
                    // character on, and the second and third pieces give name and value after
                    // their first colon with quotes removed, so "name":"Sale" gives Sale. Only the
                    // first attribute is read.
                    String[] attre = act_attr_string.split(",");

                    String firs = attre[0].replaceAll("", "").replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(":", "")
                            .replaceAll("", "").replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(":", "");

                    String customIdString = null;
                    if (firs.length() > 3) {
                        customIdString = firs.substring(3);
                    }

                    if (customIdString != null) {
                        attributeId = Integer.parseInt(customIdString);

                        attributeName = attre[1].split(":")[1].replaceAll("", "").replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(":", "").replaceAll("\"", "");

                        attributeValue = attre[2].split(":")[1].replaceAll("", "").replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(":", "").replaceAll("\"", "");

                        customAttributes.add(new CustomAttribute(attributeId, attributeName, attributeValue));
                    }

                    // Name and type are the JSON text of the fields with quotes removed; a missing
                    // field gives the text "null".
                    String triggerName = String.valueOf(tri.get(i).getAsJsonObject().get("activity").getAsJsonObject().get("name")).replaceAll("\"", "");
                    String triggerType = String.valueOf(tri.get(i).getAsJsonObject().get("activity").getAsJsonObject().get("type")).replaceAll("\"", "");

                    // payloadUrl is the fourth piece when the payload text is split on double
                    // quotes: {"url":"x"} gives x. It is a field, so a trigger without a url
                    // payload takes the value left by an earlier trigger.
                    if (tri.get(i).getAsJsonObject().get("activity").getAsJsonObject().get("payload") != null) {
                        String act_pay_string = String.valueOf(tri.get(i).getAsJsonObject().get("activity").getAsJsonObject().get("payload"));
                        try {
                            if (act_pay_string.contains("url")) {
                                payloadUrl = act_pay_string.split("\"")[3];
                            }
                        } catch (Exception e) {
                        }
                    }

                    // The event is the text after the first colon of the first comma-separated
                    // piece of the conditions JSON.
                    String trigger_event = String.valueOf(tri.get(i).getAsJsonObject().get("conditions")).split(",")[0].split(":")[1].replaceAll("", "");
                    switch (trigger_event) {
                        case "enter":
                            trigger_event = "enter";
                            break;
                        case "leave":
                            trigger_event = "leave";
                            break;
                    }

                    // Range ids are the range_ids JSON text with brackets and quotes removed,
                    // split on commas: [3,"7"] gives 3 and 7. A piece that fails to parse ends the
                    // loop and keeps the ids read so far.
                    try {
                        String[] all_ranges_ids = String.valueOf(tri.get(i).getAsJsonObject().get("range_ids"))
                                .replaceAll("", "").replaceAll("\\[", "").replaceAll("\"", "").replaceAll("]", "").split(",");
                        for (int k = 0; k < all_ranges_ids.length; k++) {
                            range_ids.add(Integer.parseInt(all_ranges_ids[k]));
                        }
                    } catch (Exception e) {
                    }

                    // The activity id becomes the trigger id, which fireTriggerNotifications
                    // records once the trigger has fired.
                    Trigger trigger = new Trigger(
                            customAttributes,
                            activity_id,
                            triggerName,
                            payloadUrl,
                            triggerType,
                            trigger_event,
                            range_ids);

                    triggerList.add(trigger);
                }
                // Runs once after all triggers are added, leaving lastTrigger set to the copy of
                // the last one.
                refreshTriggers();
            }

            JsonArray range_array = application.getAsJsonArray("ranges");

            // A null latitude or longitude becomes 0.0 and a null floor id becomes floor 1.
            for (int i = 0; i < range_array.size(); i++) {
                LocationPoint v1 = new LocationPoint(0.0, 0.0, 0);
                BeaconProximity v2 = new BeaconProximity();

                if (range_array.get(i).getAsJsonObject().get("latitude").isJsonNull()) {
                    v1.latitude = 0.0;
                } else {
                    v1.latitude = range_array.get(i).getAsJsonObject().get("latitude").getAsDouble();
                }
                if (range_array.get(i).getAsJsonObject().get("longitude").isJsonNull()) {
                    v1.longitude = 0.0;
                } else {
                    v1.longitude = range_array.get(i).getAsJsonObject().get("longitude").getAsDouble();
                }
                if (range_array.get(i).getAsJsonObject().get("building_floor_id").isJsonNull()) {
                    v1.floor = 1;
                } else {
                    v1.floor = range_array.get(i).getAsJsonObject().get("building_floor_id").getAsInt();
                }

                // proximity_id is stored as JSON text with its quotes, the form the matching code
                // compares against.
                v2.proximityId = range_array.get(i).getAsJsonObject().get("proximity_id").toString();
                v2.id = range_array.get(i).getAsJsonObject().get("").getAsInt();
                v2.location = v1;

                configRangeList.add(v2);
                allBeaconRefs.add(v2);
            }
        }

        public class Credentials {
            /**
             * Inner, non-static class, so each instance belongs to a client instance; the client
             * creates one in its field initialiser.
             */
            public String client_id;
            public String client_secret;
            public String grant_type = decodeString("");
            public String user_id = decodeString("");
            public String os = decodeString("");
            public String environment = decodeString("");
        }
    }

    // stops the web view from loading the app's own deep link scheme
    public static class DeepLinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("appscheme://")) {
                return true;
            }
            return false;
        }
    }
}
