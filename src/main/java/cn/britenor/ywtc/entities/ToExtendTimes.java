/*
 * Holds the data for extending a parking-space rental as a mutable bean: latest end time,
 * rental-date id, penalty fee and type, each with a plain getter and setter.
 */
package cn.britenor.ywtc.entities;

public class ToExtendTimes {
    private String maxEndTime;
    /**
     * parkSpaceRentDateId is a long, so ids above 2147483647 still fit.
     */
    private long parkSpaceRentDateId;
    private float penaltyFee;
    private int type;

    public String getMaxEndTime() {
        return maxEndTime;
    }

    public long getParkSpaceRentDateId() {
        return parkSpaceRentDateId;
    }

    public float getPenaltyFee() {
        return penaltyFee;
    }

    public int getType() {
        return type;
    }

    public void setMaxEndTime(String maxEndTime) {
        this.maxEndTime = maxEndTime;
    }

    public void setParkSpaceRentDateId(long parkSpaceRentDateId) {
        this.parkSpaceRentDateId = parkSpaceRentDateId;
    }

    public void setPenaltyFee(float penaltyFee) {
        this.penaltyFee = penaltyFee;
    }

    public void setType(int type) {
        this.type = type;
    }
}
