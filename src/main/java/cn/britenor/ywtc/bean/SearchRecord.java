/*
 * Plain bean for one search history entry: name, address, distance and coordinates, each with a
 * getter and setter and no checks.
 */
package cn.britenor.ywtc.bean;

/**
 * One place in the search history.
 */
public class SearchRecord {
    private String name;
    private String address;
    /**
     * distance is an int, so a fractional value must be converted before it is set.
     */
    private int distance;
    /**
     * Coordinates are plain doubles with no range check.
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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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
