/*
 * Serializable bean for one order record: address, park name, space number, start and end times, a
 * penalty fee and an int code. It only stores values.
 */
package cn.britenor.ywtc.entities;

import java.io.Serializable;

public class Enter implements Serializable {

    private String address; //地址
    /**
     * code is a raw int; this class defines no values for it.
     */
    private  int code;
    private String endTime; //  结束时间
    private String orderid; //订单编号
    private String parkName; //车场名称
    private float penaltyFee; //罚金
    private String spaceNo; //车位编号
    /**
     * Times stay as unparsed strings, and penaltyFee defaults to 0 when unset.
     */
    private String startTime; // 开始时间

    public String getAddress() {
        return address;
    }

    public int getCode() {
        return code;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getParkName() {
        return parkName;
    }

    public float getPenaltyFee() {
        return penaltyFee;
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setPenaltyFee(float penaltyFee) {
        this.penaltyFee = penaltyFee;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
