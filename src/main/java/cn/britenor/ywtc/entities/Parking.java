/*
 * Holds a summary of one rentable parking space as a mutable bean. Each setter stores its value
 * unchanged and each getter returns it.
 */
package cn.britenor.ywtc.entities;

public class Parking {
    private String address;
    /**
     * checkStatus is an int code stored as given, with no range check.
     */
    private int checkStatus;
    /**
     * The start and end times are strings, with no parsing or ordering check.
     */
    private String endTime;
    private int parkSpaceRentId;
    /**
     * periods is a single free-form string, whereas MyParkingDetail splits periods into
     * weekPeriods and monthPeriods.
     */
    private String periods;
    private String spaceNo;
    private String startTime;
    private boolean visible;

    public String getAddress() {
        return address;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getParkSpaceRentId() {
        return parkSpaceRentId;
    }

    public String getPeriods() {
        return periods;
    }

    public String getSpaceNo() {
        return spaceNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setParkSpaceRentId(int parkSpaceRentId) {
        this.parkSpaceRentId = parkSpaceRentId;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * This getter uses the boolean is- prefix, so bean-style readers see a property named visible.
     */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
