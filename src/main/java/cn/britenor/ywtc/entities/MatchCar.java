/*
 * Carries one parking-space offer for the multi-car match view as a mutable bean whose setters
 * store values unchanged and whose getters return them. It does not implement Serializable, so it
 * cannot be passed where a serializable object is required. Start and end times are kept as
 * strings and are not parsed or compared here.
 */
package cn.britenor.ywtc.entities;

/**
 * 多车匹配样式
 */
public class MatchCar {
    private String endTime;
    /**
     * The fee fields mix float, double and int types, and they are only stored. No fee is computed
     * here from the first-period or per-increment values.
     */
    private float everyAddFee;
    private int everyAddMinute;
    private float firstParkFee;
    private int firstParkMinute;
    private double hoursMarketFee;
    /**
     * monthFee is an int, so a fractional monthly amount such as 99.5 cannot be stored.
     * monthMarketfee next to it is a double.
     */
    private int monthFee;
    private double monthMarketfee;
    private String notice;
    private int rentType;
    private String spaceNo;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public float getEveryAddFee() {
        return everyAddFee;
    }

    public int getEveryAddMinute() {
        return everyAddMinute;
    }

    public float getFirstParkFee() {
        return firstParkFee;
    }

    public int getFirstParkMinute() {
        return firstParkMinute;
    }

    public double getHoursMarketFee() {
        return hoursMarketFee;
    }

    public int getMonthFee() {
        return monthFee;
    }

    public double getMonthMarketfee() {
        return monthMarketfee;
    }

    public String getNotice() {
        return notice;
    }

    public int getRentType() {
        return rentType;
    }

    public String getSpaceNo() {
        return spaceNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEveryAddFee(float everyAddFee) {
        this.everyAddFee = everyAddFee;
    }

    public void setEveryAddMinute(int everyAddMinute) {
        this.everyAddMinute = everyAddMinute;
    }

    public void setFirstParkFee(float firstParkFee) {
        this.firstParkFee = firstParkFee;
    }

    public void setFirstParkMinute(int firstParkMinute) {
        this.firstParkMinute = firstParkMinute;
    }

    public void setHoursMarketFee(double hoursMarketFee) {
        this.hoursMarketFee = hoursMarketFee;
    }

    public void setMonthFee(int monthFee) {
        this.monthFee = monthFee;
    }

    public void setMonthMarketfee(double monthMarketfee) {
        this.monthMarketfee = monthMarketfee;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
