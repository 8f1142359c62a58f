// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.ble.manager.configuration;

import com.kontakt.sdk.android.ble.configuration.ActivityCheckConfiguration;
import com.kontakt.sdk.android.ble.configuration.ForceScanConfiguration;
import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;

/** Scan settings of a proximity manager; each setter returns the configurator for chaining. */
public interface GeneralConfigurator {
    GeneralConfigurator scanMode(ScanMode scanMode);

    GeneralConfigurator scanPeriod(ScanPeriod scanPeriod);

    GeneralConfigurator activityCheckConfiguration(ActivityCheckConfiguration configuration);

    GeneralConfigurator forceScanConfiguration(ForceScanConfiguration configuration);

    GeneralConfigurator deviceUpdateCallbackInterval(long intervalMillis);
}
