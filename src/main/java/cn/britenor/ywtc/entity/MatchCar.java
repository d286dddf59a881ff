/*
 * Mutable bean carrying a space number, a rental window, a rent type code, a notice and several
 * fee figures. It only stores and returns values, with no validation or computation. Start and end
 * times are plain strings, so their format is whatever the caller supplies.
 */
package cn.britenor.ywtc.entity;

public class MatchCar {
    private double hoursMarketFee;
    private String startTime;
    private String spaceNo;
    private double monthMarketfee;
    private String notice;
    private String endTime;
    /**
     * An int, while the market fees are double and the first and added fees are float. Assigning a
     * double here needs an explicit cast, which drops the fraction, so 12.5 becomes 12.
     */
    private int monthFee;
    private int rentType;
    private float firstParkFee;

    /**
     * The minute counts are stored apart from the fee fields, and this class never combines them
     * into a price.
     */
    private int firstParkMinute;
    private int everyAddMinute;
    private float everyAddFee;

    public double getHoursMarketFee() {
        return hoursMarketFee;
    }

    public void setHoursMarketFee(double hoursMarketFee) {
        this.hoursMarketFee = hoursMarketFee;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSpaceNo() {
        return spaceNo;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }

    public double getMonthMarketfee() {
        return monthMarketfee;
    }

    public void setMonthMarketfee(double monthMarketfee) {
        this.monthMarketfee = monthMarketfee;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getMonthFee() {
        return monthFee;
    }

    public void setMonthFee(int monthFee) {
        this.monthFee = monthFee;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public float getFirstParkFee() {
        return firstParkFee;
    }

    public void setFirstParkFee(float firstParkFee) {
        this.firstParkFee = firstParkFee;
    }

    public float getEveryAddFee() {
        return everyAddFee;
    }

    public void setEveryAddFee(float everyAddFee) {
        this.everyAddFee = everyAddFee;
    }

    public int getEveryAddMinute() {
        return everyAddMinute;
    }

    public void setEveryAddMinute(int everyAddMinute) {
        this.everyAddMinute = everyAddMinute;
    }

    public int getFirstParkMinute() {
        return firstParkMinute;
    }

    public void setFirstParkMinute(int firstParkMinute) {
        this.firstParkMinute = firstParkMinute;
    }
}
