/*
 * Holds one record of int ids, date and time strings, a park name and a coordinate pair, and makes
 * it Parcelable so Android components can pass it to each other. writeToParcel flattens every
 * field in a fixed order, and the protected Parcel constructor reads them back in that same order,
 * so the two lists must always change together. Android finds the factory for this type through
 * the static CREATOR field, whose instance comes from CurrentSpaceCreator.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentSpace implements Parcelable {
    private int FID;
    private int FPark;
    private String FEndDate;
    private int FCompany;
    private String FSpace;
    /**
     * FShareEndTime and shareEndTime are two separate fields with their own accessors, and both
     * are parceled. Setting one never changes the other.
     */
    private String FShareEndTime;
    private String FBeginDate;
    private String shareEndTime;
    private String FShareBeginTime;
    private String parkName;
    /**
     * Coordinates are kept as doubles. If they are never set they stay 0.0, and 0.0 is what gets
     * parceled.
     */
    private double FLatitude;
    private double FLongitude;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getFPark() {
        return FPark;
    }

    public void setFPark(int FPark) {
        this.FPark = FPark;
    }

    public String getFEndDate() {
        return FEndDate;
    }

    public void setFEndDate(String FEndDate) {
        this.FEndDate = FEndDate;
    }

    public int getFCompany() {
        return FCompany;
    }

    public void setFCompany(int FCompany) {
        this.FCompany = FCompany;
    }

    public String getFSpace() {
        return FSpace;
    }

    public void setFSpace(String FSpace) {
        this.FSpace = FSpace;
    }

    public String getFShareEndTime() {
        return FShareEndTime;
    }

    public void setFShareEndTime(String FShareEndTime) {
        this.FShareEndTime = FShareEndTime;
    }

    public String getFBeginDate() {
        return FBeginDate;
    }

    public void setFBeginDate(String FBeginDate) {
        this.FBeginDate = FBeginDate;
    }

    public String getShareEndTime() {
        return shareEndTime;
    }

    public void setShareEndTime(String shareEndTime) {
        this.shareEndTime = shareEndTime;
    }

    public String getFShareBeginTime() {
        return FShareBeginTime;
    }

    public void setFShareBeginTime(String FShareBeginTime) {
        this.FShareBeginTime = FShareBeginTime;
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

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * empty one keeps plain construction available.
     */
    public CurrentSpace() {
    }


    @Override
    public int describeContents() {
        // Zero tells the framework that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and type here are a contract with the Parcel constructor: 3 ints, 7 strings and 2
        // doubles in this exact sequence. Swapping two writes, for example FPark and FEndDate,
        // makes the reader take string data where it expects an int and shifts every later field.
        dest.writeInt(this.FID);
        dest.writeInt(this.FPark);
        dest.writeString(this.FEndDate);
        dest.writeInt(this.FCompany);
        dest.writeString(this.FSpace);
        dest.writeString(this.FShareEndTime);
        dest.writeString(this.FBeginDate);
        dest.writeString(this.shareEndTime);
        dest.writeString(this.FShareBeginTime);
        dest.writeString(this.parkName);
        dest.writeDouble(this.FLatitude);
        dest.writeDouble(this.FLongitude);
    }

    protected CurrentSpace(Parcel in) {
        this.FID = in.readInt();
        this.FPark = in.readInt();
        // readString returns null for a string that was written as null, so unset string fields
        // come back as null after the round trip.
        this.FEndDate = in.readString();
        this.FCompany = in.readInt();
        this.FSpace = in.readString();
        this.FShareEndTime = in.readString();
        this.FBeginDate = in.readString();
        this.shareEndTime = in.readString();
        this.FShareBeginTime = in.readString();
        this.parkName = in.readString();
        this.FLatitude = in.readDouble();
        this.FLongitude = in.readDouble();
    }

    public static final Creator<CurrentSpace> CREATOR = new CurrentSpaceCreator();
}
