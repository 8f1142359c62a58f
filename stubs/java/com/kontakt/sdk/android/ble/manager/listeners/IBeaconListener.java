// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.ble.manager.listeners;

import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;

import java.util.List;

/** Told about iBeacons found, updated and lost in a region. */
public interface IBeaconListener {
    void onIBeaconDiscovered(IBeaconDevice ibeacon, IBeaconRegion region);

    void onIBeaconsUpdated(List<IBeaconDevice> ibeacons, IBeaconRegion region);

    void onIBeaconLost(IBeaconDevice ibeacon, IBeaconRegion region);
}
