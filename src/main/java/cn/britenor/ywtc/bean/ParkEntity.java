/*
 * Holds one parking lot's details (identity, name, address, coordinates, space counts, price,
 * grade, comment count, two flags) and lets Android move it between components through a Parcel.
 * Setters fill the fields. writeToParcel flattens all eighteen fields in one fixed order, and the
 * protected Parcel constructor reads them back in that same order. CREATOR is the static field
 * that Android's Parcelable machinery looks up to rebuild instances. Nothing is validated, so
 * counts, coordinates and strings are whatever the caller set.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkEntity implements Parcelable {

    private int FID;
    private String FName;
    private boolean FCooperation;
    private String FAddress;
    private double FLongitude;
    private double FLatitude;
    private int FTotalSpace;
    private int FRemainSpace;
    private int ParkType;
    private int FCompany;
    private int FCount;
    private double distance;
    private float hoursPrice;
    private float compositeGrade;
    private int commentCount;
    private boolean FReservation;
    private int PID;
    private int availableSpace;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    /**
     * Read accessor for FCooperation. Its name drops the F prefix that the setter setFCooperation
     * keeps, so the two do not form a matching pair by name; isReservation and setFReservation
     * follow the same pattern.
     */
    public boolean isCooperation() {
        return FCooperation;
    }

    public void setFCooperation(boolean FCooperation) {
        this.FCooperation = FCooperation;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public double getFLongitude() {
        return FLongitude;
    }

    public void setFLongitude(double FLongitude) {
        this.FLongitude = FLongitude;
    }

    public double getFLatitude() {
        return FLatitude;
    }

    public void setFLatitude(double FLatitude) {
        this.FLatitude = FLatitude;
    }

    public int getFTotalSpace() {
        return FTotalSpace;
    }

    public void setFTotalSpace(int FTotalSpace) {
        this.FTotalSpace = FTotalSpace;
    }

    public int getFRemainSpace() {
        return FRemainSpace;
    }

    public void setFRemainSpace(int FRemainSpace) {
        this.FRemainSpace = FRemainSpace;
    }

    public int getParkType() {
        return ParkType;
    }

    public void setParkType(int ParkType) {
        this.ParkType = ParkType;
    }

    public int getFCompany() {
        return FCompany;
    }

    public void setFCompany(int FCompany) {
        this.FCompany = FCompany;
    }

    public int getFCount() {
        return FCount;
    }

    public void setFCount(int FCount) {
        this.FCount = FCount;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public float getHoursPrice() {
        return hoursPrice;
    }

    public void setHoursPrice(float hoursPrice) {
        this.hoursPrice = hoursPrice;
    }

    public float getCompositeGrade() {
        return compositeGrade;
    }

    public void setCompositeGrade(float compositeGrade) {
        this.compositeGrade = compositeGrade;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isReservation() {
        return FReservation;
    }

    public void setFReservation(boolean FReservation) {
        this.FReservation = FReservation;
    }

    public int getPID() {
        return PID;
    }

    public void setPID(int PID) {
        this.PID = PID;
    }

    /**
     * The no-argument constructor leaves every numeric field at 0, both booleans false and both
     * strings null until the setters run.
     */
    public ParkEntity() {

    }

    public int getAvailableSpace() {
        return availableSpace;
    }

    public void setAvailableSpace(int availableSpace) {
        this.availableSpace = availableSpace;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.FID);
        dest.writeString(this.FName);
        // Each flag is stored as a byte, 1 for true and 0 for false, and the constructor turns it
        // back with != 0.
        dest.writeByte(this.FCooperation ? (byte) 1 : (byte) 0);
        dest.writeString(this.FAddress);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.FLongitude);
        dest.writeDouble(this.FLatitude);
        dest.writeInt(this.FTotalSpace);
        dest.writeInt(this.FRemainSpace);
        dest.writeInt(this.ParkType);
        dest.writeFloat(this.hoursPrice);
        dest.writeInt(this.FCompany);
        dest.writeInt(this.FCount);
        dest.writeFloat(this.compositeGrade);
        dest.writeInt(this.commentCount);
        dest.writeByte(this.FReservation ? (byte) 1 : (byte) 0);
        dest.writeInt(this.PID);
        dest.writeInt(this.availableSpace);

    }

    /**
     * Rebuilds an instance by reading values in the same sequence writeToParcel wrote them, so
     * adding a field means adding it at the same position in both methods. A null string written
     * by writeString comes back as null from readString.
     */
    protected ParkEntity(Parcel in) {
        this.FID = in.readInt();
        this.FName = in.readString();
        this.FCooperation = in.readByte() != 0;
        this.FAddress = in.readString();
        this.distance = in.readDouble();
        this.FLongitude = in.readDouble();
        this.FLatitude = in.readDouble();
        this.FTotalSpace = in.readInt();
        this.FRemainSpace = in.readInt();
        this.ParkType = in.readInt();
        this.hoursPrice = in.readFloat();
        this.FCompany = in.readInt();
        this.FCount = in.readInt();
        this.compositeGrade = in.readFloat();
        this.commentCount = in.readInt();
        this.FReservation = in.readByte() != 0;
        this.PID = in.readInt();
        this.availableSpace = in.readInt();
    }

    /**
     * Android finds this field by name when it unparcels a ParkEntity, so it must stay public,
     * static and named CREATOR for instances to be read back from a Parcel or Bundle.
     */
    public static final Creator<ParkEntity> CREATOR = new ParkEntityCreator();

}
