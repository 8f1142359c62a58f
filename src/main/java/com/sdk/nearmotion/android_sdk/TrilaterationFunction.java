package com.sdk.nearmotion.android_sdk;

/**
 * The anchors of a trilateration and the measured distance to each of them: row i of the positions
 * is the coordinates of anchor i, and distances[i] is the distance from it.
 */
public class TrilaterationFunction {

    protected final double[][] positions;
    protected final double[] distances;

    public TrilaterationFunction(double[][] positions, double[] distances) {
        this.positions = positions;
        this.distances = distances;
    }

    public final double[][] getPositions() {
        return positions;
    }

    public final double[] getDistances() {
        return distances;
    }
}
