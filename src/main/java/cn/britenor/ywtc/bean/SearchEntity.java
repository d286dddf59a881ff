/*
 * Holds one search result as plain fields, each with a getter and setter and no checks or
 * computation. Coordinates and distance are doubles. hoursPrice, whenval and the counts are ints,
 * so fractional values for them are lost before they are set. Unset fields keep Java defaults: 0,
 * 0.0, false or null.
 */
package cn.britenor.ywtc.bean;

public class SearchEntity {
    private int FID;
    private String FName;
    private String FAddress;
    private int FTotalSpace;
    /**
     * The two coordinates are declared together but stored and accessed separately. Both default
     * to 0.0 when unset, the same value as a real point at zero.
     */
    private double FLatitude,FLongitude;
    private double distance;
    private int hoursPrice;
    /**
     * whenval is returned as stored; nothing here gives it a range.
     */
    private int whenval;
    private int commentCount;
    /**
     * Read through isReserve(); it is false when never set.
     */
    private boolean reserve;


    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getHoursPrice() {
        return hoursPrice;
    }

    public void setHoursPrice(int hoursPrice) {
        this.hoursPrice = hoursPrice;
    }

    public int getWhenval() {
        return whenval;
    }

    public void setWhenval(int whenval) {
        this.whenval = whenval;
    }

    public boolean isReserve() {
        return reserve;
    }

    public void setReserve(boolean reserve) {
        this.reserve = reserve;
    }

    public int getFTotalSpace() {
        return FTotalSpace;
    }

    public void setFTotalSpace(int FTotalSpace) {
        this.FTotalSpace = FTotalSpace;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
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

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

}
