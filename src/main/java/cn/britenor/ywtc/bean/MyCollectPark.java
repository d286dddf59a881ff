/*
 * Holds one entry of park details. Address, name, flag name and add time are strings; collect and
 * comment counts are ints; the grade is a float; there are several int ids, a double coordinate
 * pair, FReservation, an available-space count and FCompany. The class only stores values through
 * getters and setters. No method computes, validates or links fields, and the class is not
 * Parcelable.
 */
package cn.britenor.ywtc.bean;

public class MyCollectPark {
    private String FAddress;
    private String FName;
    private String flagName;
    private String addTime;
    private int collectCount;
    private int commentCount;
    /**
     * compositeGrade is a float that defaults to 0.0f when never set, so an unset grade cannot be
     * told apart from a real zero.
     */
    private float compositeGrade;
    /**
     * id, parkId and PID are three separate ints, each with its own accessors. Setting one never
     * changes another, so callers must pick the one their lookup needs.
     */
    private int id;
    private int parkId;
    /**
     * Latitude and longitude are doubles that default to 0.0, so an unset pair reads as 0.0, 0.0
     * rather than as missing.
     */
    private double FLatitude;
    private double FLongitude;
    private int FReservation;
    /**
     * availableSpace is an int with no bound check here, so any value is stored exactly as given,
     * negative values included.
     */
    private int availableSpace;
    private int PID;
    private int FCompany;

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public float getCompositeGrade() {
        return compositeGrade;
    }

    public void setCompositeGrade(float compositeGrade) {
        this.compositeGrade = compositeGrade;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public double getFLatitude() {
        return FLatitude;
    }

    public void setFLatitude(double FLatitude) {
        this.FLatitude = FLatitude;
    }

    public double getFLongitude() {
        return FLongitude;
    }

    public void setFLongitude(double FLongitude) {
        this.FLongitude = FLongitude;
    }

    public int getFReservation() {
        return FReservation;
    }

    public void setFReservation(int FReservation) {
        this.FReservation = FReservation;
    }

    public int getAvailableSpace() {
        return availableSpace;
    }

    public void setAvailableSpace(int availableSpace) {
        this.availableSpace = availableSpace;
    }

    public int getPID() {
        return PID;
    }

    public void setPID(int PID) {
        this.PID = PID;
    }

    public int getFCompany() {
        return FCompany;
    }

    public void setFCompany(int FCompany) {
        this.FCompany = FCompany;
    }
}
