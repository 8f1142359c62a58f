// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.ble.configuration;

/** Continuous scanning (ranging). */
public enum ScanPeriod {
    RANGING
}
