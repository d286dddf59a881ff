/*
 * Holds one parking-lot entry for the map page as a mutable bean. Each private field has a plain
 * getter and setter that store or return the value with no validation or conversion. Implementing
 * Serializable lets an instance be written out whole, so every field travels with it. Nothing here
 * computes distance or counts; the values are only what the setters were given.
 */
package cn.britenor.ywtc.entities;

import java.io.Serializable;

/**
 * 地图页面
 */
public class MapInfo implements Serializable {
    private String address;
    private int allowBookCount;
    private int car_controller_type;
    private boolean cooperation;
    private double distance;
    /**
     * Latitude and longitude are doubles stored as given, and any double is accepted, so nothing
     * here keeps them within ±90 and ±180.
     */
    private double latitude;
    private double longitude;
    private String name;
    private int parkId;
    private int parkType;
    /**
     * Price is a float, so a decimal amount such as 0.1 is held only approximately.
     */
    private float price;
    private int spaceCount;//车位总数


    /**
     * This boolean getter uses the is- prefix, so bean-style readers see a property named
     * cooperation.
     */
    public boolean isCooperation() {
        return cooperation;
    }

    public String getAddress() {
        return address;
    }

    public int getAllowBookCount() {
        return allowBookCount;
    }

    public int getCar_controller_type() {
        return car_controller_type;
    }

    public double getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public int getParkId() {
        return parkId;
    }

    public int getParkType() {
        return parkType;
    }

    public float getPrice() {
        return price;
    }

    public int getSpaceCount() {
        return spaceCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAllowBookCount(int allowBookCount) {
        this.allowBookCount = allowBookCount;
    }

    public void setCar_controller_type(int car_controller_type) {
        this.car_controller_type = car_controller_type;
    }

    public void setCooperation(boolean cooperation) {
        this.cooperation = cooperation;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSpaceCount(int spaceCount) {
        this.spaceCount = spaceCount;
    }
}
