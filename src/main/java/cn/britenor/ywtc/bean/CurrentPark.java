/*
 * Carries one parking lot's details: ids, distance, total, available and remaining space counts,
 * address and name, latitude and longitude as doubles, comment count and grade, reservation and
 * cooperation values, an hourly price, a merchant count and a company id. writeToParcel and the
 * Parcel constructor handle the same seventeen fields in declaration order. CurrentOrder nests an
 * instance through writeParcelable, and CREATOR hands the reading to CurrentParkCreator.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentPark implements Parcelable{

    private int FID;
    /**
     * A whole number; this class fixes no unit for it.
     */
    private int distance;
    private int PID;
    /**
     * FTotalSpace, availableSpace and FRemainSpace are stored independently, and no relation
     * between them is checked here.
     */
    private int FTotalSpace;
    private String FAddress;
    /**
     * The coordinates are not next to each other in the parcel: FLatitude is the sixth field
     * written and FLongitude the sixteenth.
     */
    private double FLatitude;
    private String FName;
    private int commentCount;
    /**
     * Kept as an int, so a fractional grade cannot be held.
     */
    private int compositeGrade;
    private int FReservation;
    private int FCooperation;
    private int availableSpace;
    /**
     * Kept as an int, unlike the float amounts in ChargeMessage, so a fractional price cannot be
     * held.
     */
    private int hoursPrice;
    private int FRemainSpace;
    private int merchanCount;
    private double FLongitude;
    private int FCompany;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getPID() {
        return PID;
    }

    public void setPID(int PID) {
        this.PID = PID;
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

    public int getCompositeGrade() {
        return compositeGrade;
    }

    public void setCompositeGrade(int compositeGrade) {
        this.compositeGrade = compositeGrade;
    }

    public int getFReservation() {
        return FReservation;
    }

    public void setFReservation(int FReservation) {
        this.FReservation = FReservation;
    }

    public int getFCooperation() {
        return FCooperation;
    }

    public void setFCooperation(int FCooperation) {
        this.FCooperation = FCooperation;
    }

    public int getAvailableSpace() {
        return availableSpace;
    }

    public void setAvailableSpace(int availableSpace) {
        this.availableSpace = availableSpace;
    }

    public int getHoursPrice() {
        return hoursPrice;
    }

    public void setHoursPrice(int hoursPrice) {
        this.hoursPrice = hoursPrice;
    }

    public int getFRemainSpace() {
        return FRemainSpace;
    }

    public void setFRemainSpace(int FRemainSpace) {
        this.FRemainSpace = FRemainSpace;
    }

    public int getMerchanCount() {
        return merchanCount;
    }

    public void setMerchanCount(int merchanCount) {
        this.merchanCount = merchanCount;
    }

    public double getFLongitude() {
        return FLongitude;
    }

    public void setFLongitude(double FLongitude) {
        this.FLongitude = FLongitude;
    }

    public int getFCompany() {
        return FCompany;
    }

    public void setFCompany(int FCompany) {
        this.FCompany = FCompany;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.FID);
        dest.writeInt(this.distance);
        dest.writeInt(this.PID);
        dest.writeInt(this.FTotalSpace);
        dest.writeString(this.FAddress);
        dest.writeDouble(this.FLatitude);
        dest.writeString(this.FName);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.compositeGrade);
        dest.writeInt(this.FReservation);
        dest.writeInt(this.FCooperation);
        dest.writeInt(this.availableSpace);
        dest.writeInt(this.hoursPrice);
        dest.writeInt(this.FRemainSpace);
        dest.writeInt(this.merchanCount);
        dest.writeDouble(this.FLongitude);
        dest.writeInt(this.FCompany);
    }

    /**
     * Leaves every int and double at 0 and every string null.
     */
    public CurrentPark() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, with the two doubles as the sixth and
     * sixteenth reads.
     */
    protected CurrentPark(Parcel in) {
        this.FID = in.readInt();
        this.distance = in.readInt();
        this.PID = in.readInt();
        this.FTotalSpace = in.readInt();
        this.FAddress = in.readString();
        this.FLatitude = in.readDouble();
        this.FName = in.readString();
        this.commentCount = in.readInt();
        this.compositeGrade = in.readInt();
        this.FReservation = in.readInt();
        this.FCooperation = in.readInt();
        this.availableSpace = in.readInt();
        this.hoursPrice = in.readInt();
        this.FRemainSpace = in.readInt();
        this.merchanCount = in.readInt();
        this.FLongitude = in.readDouble();
        this.FCompany = in.readInt();
    }

    /**
     * Android finds this static field by name when CurrentOrder calls readParcelable for its
     * currentPark.
     */
    public static final Creator<CurrentPark> CREATOR = new CurrentParkCreator();
}
