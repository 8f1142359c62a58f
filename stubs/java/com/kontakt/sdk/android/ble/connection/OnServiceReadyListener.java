// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.ble.connection;

/** Told when the scan service is connected and scanning can start. */
public interface OnServiceReadyListener {
    void onServiceReady();
}
