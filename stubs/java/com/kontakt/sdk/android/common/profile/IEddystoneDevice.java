// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.common.profile;

/** An Eddystone beacon seen by the scanner. */
public interface IEddystoneDevice extends RemoteBluetoothDevice {
}
