// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.common;

/** Entry point of the SDK. */
public final class KontaktSDK {
    private KontaktSDK() {
    }

    /** The API key only opens the vendor cloud, which the stand-in does not reach. */
    public static void initialize(String apiKey) {
    }
}
