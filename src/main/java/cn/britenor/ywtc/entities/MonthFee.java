/*
 * Holds one monthly-fee record for a car at a parking lot as a serializable bean. Each field has a
 * getter and setter that store and return the value unchanged.
 */
package cn.britenor.ywtc.entities;

import java.io.Serializable;

public class MonthFee implements Serializable{
    private String carNo;
    private int id;
    /**
     * month_fee is a float, so cent amounts are approximate. The underscore spelling carries into
     * the accessor names getMonth_fee and setMonth_fee.
     */
    private float month_fee;
    private String name;
    private int parkId;
    private String parkName;
    /**
     * The start and stop dates are plain strings. There is no format check and no ordering check
     * between them.
     */
    private String startDate;
    private String stopDate;

    public String getCarNo() {
        return carNo;
    }

    public int getId() {
        return id;
    }

    public float getMonth_fee() {
        return month_fee;
    }

    public String getName() {
        return name;
    }

    public int getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMonth_fee(float month_fee) {
        this.month_fee = month_fee;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }
}
