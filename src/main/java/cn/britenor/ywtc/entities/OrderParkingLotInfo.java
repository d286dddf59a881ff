/*
 * Holds the parking-lot details of an order as a serializable bean. Setters store values unchanged
 * and getters return them.
 */
package cn.britenor.ywtc.entities;

import java.io.Serializable;

public class OrderParkingLotInfo implements Serializable {
    /**
     * car_controller_type keeps its underscore spelling in getCar_controller_type and
     * setCar_controller_type.
     */
    private int car_controller_type;
    /**
     * endTime and startTime are strings, and no format or ordering check is done here.
     */
    private String endTime;
    /**
     * The flag field is named isCooperation, so its setter is setCooperation. Because the
     * parameter name differs, the setter assigns without this.
     */
    private boolean isCooperation;
    private int parkId;
    private String parkingLotName;
    private int rentType;
    private String startTime;


    public int getCar_controller_type() {
        return car_controller_type;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getParkId() {
        return parkId;
    }

    public String getParkingLotName() {
        return parkingLotName;
    }

    public int getRentType() {
        return rentType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCar_controller_type(int car_controller_type) {
        this.car_controller_type = car_controller_type;
    }

    public void setCooperation(boolean cooperation) {
        isCooperation = cooperation;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public void setParkingLotName(String parkingLotName) {
        this.parkingLotName = parkingLotName;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
