// Stand-in for the com.snatik.polygon library (not served): a point of the plane, x and y.
package com.snatik.polygon;

public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
