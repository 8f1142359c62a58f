// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.ble.configuration;

/** How eagerly the scanner listens. */
public enum ScanMode {
    LOW_LATENCY, BALANCED
}
