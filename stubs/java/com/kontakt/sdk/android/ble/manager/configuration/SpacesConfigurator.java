// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.ble.manager.configuration;

import com.kontakt.sdk.android.common.profile.IBeaconRegion;

import java.util.Collection;

/** The beacon regions a proximity manager scans for. */
public interface SpacesConfigurator {
    SpacesConfigurator iBeaconRegions(Collection<IBeaconRegion> regions);
}
