/*
 * Carries a renewal order between Android components as a Parcelable: space, park, sharer and car
 * fields, time strings, coordinates, a float amount and a minute count. The 15 fields are written
 * by writeToParcel and read back by the Parcel constructor in one fixed sequence, which CREATOR
 * triggers when Android unparcels the object. All values are stored exactly as set; nothing here
 * computes the amount or checks that the times are in order.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 续时订单信息
 */

public class RenewOrderEntity implements Parcelable {

    private String FSpace;
    private String FShareBeginTime;
    private String FShareEndTime;
    /**
     * CalReservationAmount is a float and travels through writeFloat and readFloat, so it arrives
     * exactly as stored but with float's binary rounding.
     */
    private float CalReservationAmount;
    private String parkName;
    private double FLatitude;
    private double FLongitude;
    private String FSharerNumber;
    private String FSharerName;
    /**
     * FSharerSex is kept as a raw int with no mapping in this class.
     */
    private int FSharerSex;
    private String FReservationTime;
    private String FFExpirationTime;
    private String FCarNO;
    /**
     * shareEndTime and FShareEndTime are distinct fields with separate Parcel slots.
     */
    private String shareEndTime;
    /**
     * reserveMinutes is an int; nothing here ties it to the time strings, so changing one does not
     * update the others.
     */
    private int reserveMinutes;

    public String getFSpace() {
        return FSpace;
    }

    public void setFSpace(String FSpace) {
        this.FSpace = FSpace;
    }

    public String getFShareBeginTime() {
        return FShareBeginTime;
    }

    public void setFShareBeginTime(String FShareBeginTime) {
        this.FShareBeginTime = FShareBeginTime;
    }

    public String getFShareEndTime() {
        return FShareEndTime;
    }

    public void setFShareEndTime(String FShareEndTime) {
        this.FShareEndTime = FShareEndTime;
    }

    public float getCalReservationAmount() {
        return CalReservationAmount;
    }

    public void setCalReservationAmount(float CalReservationAmount) {
        this.CalReservationAmount = CalReservationAmount;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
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

    public String getFSharerNumber() {
        return FSharerNumber;
    }

    public void setFSharerNumber(String FSharerNumber) {
        this.FSharerNumber = FSharerNumber;
    }

    public String getFSharerName() {
        return FSharerName;
    }

    public void setFSharerName(String FSharerName) {
        this.FSharerName = FSharerName;
    }

    public int getFSharerSex() {
        return FSharerSex;
    }

    public void setFSharerSex(int FSharerSex) {
        this.FSharerSex = FSharerSex;
    }

    public String getFReservationTime() {
        return FReservationTime;
    }

    public void setFReservationTime(String FReservationTime) {
        this.FReservationTime = FReservationTime;
    }

    public String getFFExpirationTime() {
        return FFExpirationTime;
    }

    public void setFFExpirationTime(String FFExpirationTime) {
        this.FFExpirationTime = FFExpirationTime;
    }

    public String getFCarNO() {
        return FCarNO;
    }

    public void setFCarNO(String FCarNO) {
        this.FCarNO = FCarNO;
    }

    public String getShareEndTime() {
        return shareEndTime;
    }

    public void setShareEndTime(String shareEndTime) {
        this.shareEndTime = shareEndTime;
    }

    public int getReserveMinutes() {
        return reserveMinutes;
    }

    public void setReserveMinutes(int reserveMinutes) {
        this.reserveMinutes = reserveMinutes;
    }

    /**
     * Explicit no-arg constructor, required because declaring the Parcel constructor removes
     * Java's implicit default one; fields stay null, 0 or 0.0.
     */
    public RenewOrderEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must equal the read order in the Parcel constructor, value for value and type
     * for type. For example, writing reserveMinutes before shareEndTime without changing the
     * reader would make readString consume the int slot and leave every value after it misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FSpace);
        dest.writeString(this.FShareBeginTime);
        dest.writeString(this.FShareEndTime);
        // The amount goes through writeFloat, so the reader must call readFloat at this same
        // point; a different read type would take the wrong bytes.
        dest.writeFloat(this.CalReservationAmount);
        dest.writeString(this.parkName);
        dest.writeDouble(this.FLatitude);
        dest.writeDouble(this.FLongitude);
        dest.writeString(this.FSharerNumber);
        dest.writeString(this.FSharerName);
        dest.writeInt(this.FSharerSex);
        dest.writeString(this.FReservationTime);
        dest.writeString(this.FFExpirationTime);
        dest.writeString(this.FCarNO);
        dest.writeString(this.shareEndTime);
        dest.writeInt(this.reserveMinutes);
    }

    protected RenewOrderEntity(Parcel in) {
        this.FSpace = in.readString();
        this.FShareBeginTime = in.readString();
        this.FShareEndTime = in.readString();
        this.CalReservationAmount = in.readFloat();
        this.parkName = in.readString();
        this.FLatitude = in.readDouble();
        this.FLongitude = in.readDouble();
        this.FSharerNumber = in.readString();
        this.FSharerName = in.readString();
        this.FSharerSex = in.readInt();
        this.FReservationTime = in.readString();
        this.FFExpirationTime = in.readString();
        this.FCarNO = in.readString();
        this.shareEndTime = in.readString();
        this.reserveMinutes = in.readInt();
    }

    /**
     * Android finds this public static final field by the name CREATOR and calls createFromParcel,
     * which hands the Parcel to the protected constructor.
     */
    public static final Creator<RenewOrderEntity> CREATOR = new Creator<RenewOrderEntity>() {
        @Override
        public RenewOrderEntity createFromParcel(Parcel source) {
            return new RenewOrderEntity(source);
        }

        @Override
        public RenewOrderEntity[] newArray(int size) {
            return new RenewOrderEntity[size];
        }
    };
}
