// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.common.profile;

import com.kontakt.sdk.android.common.Proximity;

import java.util.UUID;

/** An iBeacon seen by the scanner. */
public interface IBeaconDevice extends RemoteBluetoothDevice {
    double getDistance();

    Proximity getProximity();

    UUID getProximityUUID();

    int getMajor();

    int getMinor();

    int getRssi();

    int getTxPower();
}
