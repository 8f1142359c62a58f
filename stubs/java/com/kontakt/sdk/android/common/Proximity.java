// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.common;

/** How near a beacon is. */
public enum Proximity {
    IMMEDIATE, NEAR, FAR, UNKNOWN
}
