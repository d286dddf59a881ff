// Stand-in for the Baidu map SDK's Projection: Web-Mercator conversion between the map view's pixels and
// latitude/longitude, for the map's current zoom and centre (256 px world at zoom 0).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /**
     * Only zoom and centre enter both conversions; on a real Baidu map the rotation and overlook
     * tilt also move points on screen, and the stub has neither.
     */
    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        Point c = map.center();
        double x = worldX(map.target.longitude, size) + point.x - c.x;
        double y = worldY(map.target.latitude, size) + point.y - c.y;
        double longitude = x / size * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(latitude, longitude);
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize();
        Point c = map.center();
        long x = Math.round(c.x + worldX(latLng.longitude, size) - worldX(map.target.longitude, size));
        long y = Math.round(c.y + worldY(latLng.latitude, size) - worldY(map.target.latitude, size));
        return new Point((int) x, (int) y);
    }

    private double worldSize() {
        return 256.0 * Math.pow(2, map.zoom);
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180.0) / 360.0 * size;
    }

    private static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }
}
