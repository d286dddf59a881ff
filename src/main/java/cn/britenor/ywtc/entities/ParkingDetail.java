/*
 * Holds a parking lot's name, address, type and two picture lists as a mutable bean, with one
 * getter and setter per field.
 */
package cn.britenor.ywtc.entities;

import java.util.List;

/**
 * 停车场详情参数
 */
public class ParkingDetail{
    private String address;
    private String name;
    private int parkType;
    /**
     * Both picture lists are kept by reference. A setter stores the list it is given, and the
     * getter returns that same object, which may be null.
     */
    private List<AD> parkPics;
    private List<AD> structurePics;

    public String getAddress() {
        return address;
    }


    public String getName() {
        return name;
    }

    public List<AD> getParkPics() {
        return parkPics;
    }

    public int getParkType() {
        return parkType;
    }

    public List<AD> getStructurePics() {
        return structurePics;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setParkPics(List<AD> parkPics) {
        this.parkPics = parkPics;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public void setStructurePics(List<AD> structurePics) {
        this.structurePics = structurePics;
    }
}
