// Stand-in for the Baidu navigation SDK 3.x's BNRoutePlanNode: a point of a route (serializable for extras).
package com.baidu.navisdk.adapter;

import java.io.Serializable;

/**
 * The constructor drops the coordinate type; a node keeps only its two coordinates, name and
 * description.
 */
public class BNRoutePlanNode implements Serializable {
    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;

    public enum CoordinateType {
        BD09LL
    }

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType type) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
