// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.ble.device;

import com.kontakt.sdk.android.common.profile.IBeaconRegion;

import java.util.UUID;

/** An iBeacon region: a name and the proximity UUID its beacons advertise. */
public class BeaconRegion implements IBeaconRegion {
    private final String identifier;
    private final UUID proximity;

    private BeaconRegion(String identifier, UUID proximity) {
        this.identifier = identifier;
        this.proximity = proximity;
    }

    public static class Builder {
        private String identifier;
        private UUID proximity;

        public Builder identifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder proximity(UUID proximity) {
            this.proximity = proximity;
            return this;
        }

        public BeaconRegion build() {
            return new BeaconRegion(identifier, proximity);
        }
    }
}
