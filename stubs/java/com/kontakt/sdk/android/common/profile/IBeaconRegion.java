// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.common.profile;

/** A region of iBeacons to scan for. */
public interface IBeaconRegion {
}
