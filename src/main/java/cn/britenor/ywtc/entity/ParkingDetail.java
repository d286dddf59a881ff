/*
 * Bean for a parking lot's address, type code and name, plus two separate picture lists of AD, one
 * for the park and one for its structure.
 */
package cn.britenor.ywtc.entity;

import java.util.List;

public class ParkingDetail {
    private String address;
    private  int parkType;
    private String name;
    /**
     * Both lists start null, and the getters return the stored list itself rather than a copy.
     */
    private List<AD> parkPics;
    private List<AD> structurePics;

    public List<AD> getParkPics() {
        return parkPics;
    }

    public void setParkPics(List<AD> parkPics) {
        this.parkPics = parkPics;
    }

    public List<AD> getStructurePics() {
        return structurePics;
    }

    public void setStructurePics(List<AD> structurePics) {
        this.structurePics = structurePics;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getParkType() {
        return parkType;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
