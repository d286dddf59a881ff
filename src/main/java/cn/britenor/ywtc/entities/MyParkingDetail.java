/*
 * Holds the details of one rentable parking-space listing as a mutable bean whose setters store
 * values unchanged and whose getters return them. It covers location, the pricing fields, rental
 * periods, review state and structure pictures. Times, periods and the monthly fee are all
 * strings, so any parsing or arithmetic on them is left to callers. The picture list is kept by
 * reference, so a caller that holds the list can still change what this object returns.
 */
package cn.britenor.ywtc.entities;

import java.util.List;

public class MyParkingDetail {
    private String address;
    private int checkStatus;//审核状态
    private String endTime;
    /**
     * The first-period fee and minutes and the per-increment fee and minutes are only stored here.
     * No arithmetic is done on them.
     */
    private float everyAddFee;
    private int everyAddMinute;
    private float firstParkFee;
    private int firstParkMinute;
    /**
     * monthFee is a String rather than a number. Its explicit null is the same as the default, so
     * callers must handle null when setMonthFee was never called.
     */
    private String monthFee = null;
    private String monthPeriods;//月租计费时间段
    private String notice;
    private int ownerUid;
    private int parkId;
    private String parkName;
    private int parkSpaceRentId;
    private int parkType;
    /**
     * rentType and parkType are int codes stored as given, with no range check.
     */
    private int rentType;
    private String spaceCert;//权属证书
    private String spaceNo;
    /**
     * startTime and endTime are strings, so no ordering between them is enforced.
     */
    private String startTime;
    /**
     * structurePics holds AD elements. The setter keeps the given list object itself, so later
     * changes to that list show through getStructurePics.
     */
    private List<AD> structurePics;
    private boolean visible;//是否可见
    private String weekPeriods;

    public String getAddress() {
        return address;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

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

    public String getMonthFee() {
        return monthFee;
    }

    public String getMonthPeriods() {
        return monthPeriods;
    }

    public String getNotice() {
        return notice;
    }

    public int getOwnerUid() {
        return ownerUid;
    }

    public int getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public int getParkSpaceRentId() {
        return parkSpaceRentId;
    }

    public int getParkType() {
        return parkType;
    }

    public int getRentType() {
        return rentType;
    }

    public String getSpaceCert() {
        return spaceCert;
    }

    public String getSpaceNo() {
        return spaceNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<AD> getStructurePics() {
        return structurePics;
    }

    public String getWeekPeriods() {
        return weekPeriods;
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

    public void setMonthFee(String monthFee) {
        this.monthFee = monthFee;
    }

    public void setMonthPeriods(String monthPeriods) {
        this.monthPeriods = monthPeriods;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOwnerUid(int ownerUid) {
        this.ownerUid = ownerUid;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setParkSpaceRentId(int parkSpaceRentId) {
        this.parkSpaceRentId = parkSpaceRentId;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setSpaceCert(String spaceCert) {
        this.spaceCert = spaceCert;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Passing null stores null, so getStructurePics can return null rather than an empty list.
     */
    public void setStructurePics(List<AD> structurePics) {
        this.structurePics = structurePics;
    }

    /**
     * This getter follows the boolean is- naming, so bean-style readers see a property named
     * visible.
     */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setWeekPeriods(String weekPeriods) {
        this.weekPeriods = weekPeriods;
    }
}
