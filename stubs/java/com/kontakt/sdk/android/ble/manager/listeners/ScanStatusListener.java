// Stand-in for the Kontakt.io beacon SDK (not served): only the members the app calls; no beacon hardware, so no beacon is ever found.
package com.kontakt.sdk.android.ble.manager.listeners;

/** Told when scanning starts or stops. */
public interface ScanStatusListener {
}
