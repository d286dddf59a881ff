/*
 * Plain bean for one station with three getter/setter pairs and no validation; unset strings are
 * null and distance is 0.
 */
package cn.britenor.ywtc.bean;

/**
 * One oil station near the user: name, address and distance in metres.
 */
public class OilStationEntity {
    private String FName;
    private String FAddress;
    /**
     * Stored unrounded as a double.
     */
    private double distance;

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
