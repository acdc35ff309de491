/*
 * Turns a center, radius and angle into a point on that circle, rounding each coordinate to the
 * nearest integer.
 */
package pl.rennovel.msc.android.utility.math;

import android.graphics.Point;

public final class CircularUtils {

    public static Point coordinatesOnCircleFromDegrees(Point cirleCenterPoint, float radius, float degree) {
        return coordinatesOnCircleFromRadians(cirleCenterPoint, radius, (float) Math.toRadians(degree));
    }

    public static Point coordinatesOnCircleFromRadians(Point cirleCenterPoint, float radius, float radians) {
        // Example: center (10,10), radius 5, 90 degrees gives (10,15).
        int x = (int) Math.round(radius * Math.cos(radians) + cirleCenterPoint.x);
        int y = (int) Math.round(radius * Math.sin(radians) + cirleCenterPoint.y);
        return new Point(x, y);
    }
}
