/*
 * Runs an unbound Android service that scans continuously for iBeacons and rebroadcasts each
 * discovery to the app. onCreate builds the proximity manager, sets ranging with the balanced mode
 * and attaches a discovery listener. The first onStartCommand connects the manager and starts
 * scanning once the SDK reports ready; later start requests change nothing. Each beacon that has a
 * unique id raises a running count and is sent as a broadcast carrying the device and the count.
 * onDestroy disconnects and drops the manager.
 */
package com.sdk.nearmotion.android_sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.ble.manager.ProximityManagerFactory;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.ble.manager.listeners.simple.SimpleIBeaconListener;
import com.kontakt.sdk.android.common.KontaktSDK;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.util.concurrent.TimeUnit;

public class BackgroundScanService extends Service {
    private final Handler handler = new Handler();
    /**
     * Set by the first onStartCommand, so repeated start requests do not connect and start a
     * second scan.
     */
    private boolean isRunning;
    ProximityManager proximityManager;

    private int devicesCount;

    private static final long TIMEOUT =  TimeUnit.HOURS.toHours(999999999);

    public BackgroundScanService() {
    }

    // when service created
    @Override
    public void onCreate() {
       KontaktSDK.initialize("YOUR_API_KEY");
        super.onCreate();
        // The manager must exist before onStartCommand, because connect is called on it there.
        setupProximityManager();
        isRunning = false;

    }

    //setup proximity manager for scanning ibeacons
    private void setupProximityManager() {
        proximityManager = ProximityManagerFactory.create(this);
        // Configure proximity manager basic options
        proximityManager.configuration()
                // Using ranging for continuous scanning or MONITORING for scanning with intervals:
                .scanPeriod(ScanPeriod.RANGING)
                // Using BALANCED for best performance/battery ratio
                .scanMode(ScanMode.BALANCED);

        // Setting up iBeacon listener
        proximityManager.setIBeaconListener(createIBeaconListener());

    }


    //called when the service is started
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android may call onStartCommand many times on one instance. START_STICKY asks the system
        // to recreate the service if it is killed; the intent itself is never read.
        if (isRunning) {
            return START_STICKY;
        }
        startScanning();
        isRunning = true;
        return START_STICKY;
    }

    // start scanning for ibeacons
    private void startScanning() {
        // Scanning can only begin once the SDK's background service is bound, so startScanning
        // waits for the ready callback.
        proximityManager.connect(new OnServiceReadyListener() {
            @Override
            public void onServiceReady() {
                proximityManager.startScanning();
                devicesCount = 0;
            }
        });
    }

    //create an ibeanconlistener
    private IBeaconListener createIBeaconListener() {
        return new SimpleIBeaconListener() {
            @Override
            public void onIBeaconDiscovered(IBeaconDevice iBeacon, IBeaconRegion region) {
                onDeviceDiscovered(iBeacon);
            }
        };
    }

    //called when an ibeacon is discovered - sending a broadcast
    public void onDeviceDiscovered(RemoteBluetoothDevice device) {


        // Devices without a unique id are neither counted nor broadcast.
        if(device.getUniqueId()!=null) {

            devicesCount++;
            Intent intent = new Intent();
            intent.setAction("DeviceDiscoveredAction");
            // Receivers of "DeviceDiscoveredAction" get the device and the running count; the
            // third broadcast since scanning began carries DevicesCountExtra 3.
            intent.putExtra("DeviceExtra", device);
            intent.putExtra("DevicesCountExtra", devicesCount);
            sendBroadcast(intent);

        }
    }


    //is called when the service is destroyed- stopping the scan
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (proximityManager != null) {
            // Disconnecting stops the scan and releases the SDK service. Setting the field to null
            // makes the guard skip this block if onDestroy runs again.
            proximityManager.disconnect();
            proximityManager = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }


}
