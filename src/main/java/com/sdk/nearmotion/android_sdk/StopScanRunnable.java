/*
 * Disconnects the scanning service's proximity manager, then stops that service.
 */
package com.sdk.nearmotion.android_sdk;

class StopScanRunnable implements Runnable {

    BackgroundScanService service;

    @Override
    public void run() {
        service.proximityManager.disconnect();
        service.stopSelf();
    }
}
