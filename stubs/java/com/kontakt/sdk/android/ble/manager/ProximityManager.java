// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.ble.manager;

import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.configuration.FiltersConfigurator;
import com.kontakt.sdk.android.ble.manager.configuration.GeneralConfigurator;
import com.kontakt.sdk.android.ble.manager.configuration.SpacesConfigurator;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.ble.manager.listeners.ScanStatusListener;
import com.kontakt.sdk.android.ble.manager.listeners.SecureProfileListener;
import com.kontakt.sdk.android.ble.manager.listeners.SpaceListener;

/** Connects to the beacon scan service, configures it and starts or stops scanning. */
public interface ProximityManager {
    GeneralConfigurator configuration();

    FiltersConfigurator filters();

    SpacesConfigurator spaces();

    void connect(OnServiceReadyListener listener);

    void disconnect();

    boolean isConnected();

    boolean isScanning();

    void startScanning();

    void stopScanning();

    void restartScanning();

    void setIBeaconListener(IBeaconListener listener);

    void setEddystoneListener(EddystoneListener listener);

    void setScanStatusListener(ScanStatusListener listener);

    void setSecureProfileListener(SecureProfileListener listener);

    void setSpaceListener(SpaceListener listener);
}
