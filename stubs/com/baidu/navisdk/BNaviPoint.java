// Stand-in for the Baidu navigation SDK 1.x's BNaviPoint: a start or end point of a route.
package com.baidu.navisdk;

public class BNaviPoint {
    final double longitude;
    final double latitude;
    final String name;

    public enum CoordinateType {
        BD09_MC, BD09LL
    }

    public BNaviPoint(double longitude, double latitude, String name, CoordinateType type) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
    }
}
