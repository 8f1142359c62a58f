package com.sdk.nearmotion.android_sdk;

/**
 * Latitude and longitude, in degrees, of one point of a route feature.
 */
public class CLLocationCoordinate2D {

    public double latitude;
    public double longitude;

    public CLLocationCoordinate2D(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
