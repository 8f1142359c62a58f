// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.ble.manager;

import android.content.Context;

import com.kontakt.sdk.android.ble.configuration.ActivityCheckConfiguration;
import com.kontakt.sdk.android.ble.configuration.ForceScanConfiguration;
import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.configuration.FiltersConfigurator;
import com.kontakt.sdk.android.ble.manager.configuration.GeneralConfigurator;
import com.kontakt.sdk.android.ble.manager.configuration.SpacesConfigurator;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.ble.manager.listeners.ScanStatusListener;
import com.kontakt.sdk.android.ble.manager.listeners.SecureProfileListener;
import com.kontakt.sdk.android.ble.manager.listeners.SpaceListener;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;

import java.util.Collection;

/** Creates proximity managers. */
public final class ProximityManagerFactory {
    private ProximityManagerFactory() {
    }

    public static ProximityManager create(Context context) {
        return new Manager();
    }

    /** Keeps the connection and scan state; the service is ready at once and reports no device. */
    private static class Manager implements ProximityManager, GeneralConfigurator, SpacesConfigurator {
        private boolean connected;
        private boolean scanning;

        @Override
        public GeneralConfigurator configuration() {
            return this;
        }

        @Override
        public FiltersConfigurator filters() {
            // Gives null in this stub, unlike the real SDK, which returns a filters configurator,
            // so chaining a filter call throws NullPointerException.
            return null;
        }

        @Override
        public SpacesConfigurator spaces() {
            return this;
        }

        @Override
        public void connect(OnServiceReadyListener listener) {
            connected = true;
            // Calls back at once on the caller's thread, whereas the real SDK binds its scan
            // service and reports readiness later.
            listener.onServiceReady();
        }

        @Override
        public void disconnect() {
            scanning = false;
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isScanning() {
            return scanning;
        }

        @Override
        public void startScanning() {
            scanning = connected;
        }

        @Override
        public void stopScanning() {
            scanning = false;
        }

        @Override
        public void restartScanning() {
            startScanning();
        }

        /**
         * This and the listener setters below drop their listener, so the app never receives a
         * beacon event, unlike the real SDK.
         */
        @Override
        public void setIBeaconListener(IBeaconListener listener) {
        }

        @Override
        public void setEddystoneListener(EddystoneListener listener) {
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

        /**
         * Settings are ignored here; each setter only returns this for chaining.
         */
        @Override
        public GeneralConfigurator scanMode(ScanMode scanMode) {
            return this;
        }

        @Override
        public GeneralConfigurator scanPeriod(ScanPeriod scanPeriod) {
            return this;
        }

        @Override
        public GeneralConfigurator activityCheckConfiguration(ActivityCheckConfiguration configuration) {
            return this;
        }

        @Override
        public GeneralConfigurator forceScanConfiguration(ForceScanConfiguration configuration) {
            return this;
        }

        @Override
        public GeneralConfigurator deviceUpdateCallbackInterval(long intervalMillis) {
            return this;
        }

        @Override
        public SpacesConfigurator iBeaconRegions(Collection<IBeaconRegion> regions) {
            return this;
        }
    }
}
