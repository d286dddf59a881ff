/*
 * Plain holder of one search result: a name, an address and a latitude/longitude pair as doubles,
 * stored and returned unchanged.
 */
package cn.britenor.ywtc.entity;

/**
 * A place found by the search: a car park with its position.
 */
public class Search {
    private String name;
    private String address;
    /**
     * Latitude and longitude default to 0.0 until set, so an unset result reads as the point 0,0.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
