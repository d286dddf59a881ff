/*
 * Holds one monthly fee record: begin and end date strings, a car count, an id, a standard fee and
 * a custom fee, a name, two car number strings, and a park id and park name. It implements
 * Parcelable, so writeToParcel and the protected Parcel constructor must list the fields in
 * identical order and with identical types. That pairing is the only logic in the class.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthlyFeeEntity implements Parcelable {
    private String FBeginDate;
    private int FCarNum;
    private String FEndDate;
    private int FID;
    /**
     * FMonthFee and monthFeeCustom are separate floats. Nothing here chooses between them or keeps
     * them equal.
     */
    private float FMonthFee;
    private String FName;
    /**
     * carNo and otherCarNo are independent strings, each parceled on its own. Either may be null,
     * and readString restores a null as null.
     */
    private String carNo;
    private String otherCarNo;
    private float monthFeeCustom;
    private int parkId;
    private String parkName;

    public String getFBeginDate() {
        return FBeginDate;
    }

    public void setFBeginDate(String FBeginDate) {
        this.FBeginDate = FBeginDate;
    }

    public int getFCarNum() {
        return FCarNum;
    }

    public void setFCarNum(int FCarNum) {
        this.FCarNum = FCarNum;
    }

    public String getFEndDate() {
        return FEndDate;
    }

    public void setFEndDate(String FEndDate) {
        this.FEndDate = FEndDate;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public float getFMonthFee() {
        return FMonthFee;
    }

    public void setFMonthFee(float FMonthFee) {
        this.FMonthFee = FMonthFee;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getOtherCarNo() {
        return otherCarNo;
    }

    public void setOtherCarNo(String otherCarNo) {
        this.otherCarNo = otherCarNo;
    }

    public float getMonthFeeCustom() {
        return monthFeeCustom;
    }

    public void setMonthFeeCustom(float monthFeeCustom) {
        this.monthFeeCustom = monthFeeCustom;
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is string, int, string, int, float, then three strings, then float, int,
        // string. The Parcel constructor mirrors it, so a new field must be added at the same
        // position in both places.
        dest.writeString(this.FBeginDate);
        dest.writeInt(this.FCarNum);
        dest.writeString(this.FEndDate);
        dest.writeInt(this.FID);
        dest.writeFloat(this.FMonthFee);
        dest.writeString(this.FName);
        dest.writeString(this.carNo);
        dest.writeString(this.otherCarNo);
        dest.writeFloat(this.monthFeeCustom);
        dest.writeInt(this.parkId);
        dest.writeString(this.parkName);
    }

    /**
     * This explicit no-argument constructor is needed because declaring the Parcel constructor
     * suppresses the implicit one.
     */
    public MonthlyFeeEntity() {
    }

    protected MonthlyFeeEntity(Parcel in) {
        this.FBeginDate = in.readString();
        this.FCarNum = in.readInt();
        this.FEndDate = in.readString();
        this.FID = in.readInt();
        this.FMonthFee = in.readFloat();
        this.FName = in.readString();
        this.carNo = in.readString();
        this.otherCarNo = in.readString();
        this.monthFeeCustom = in.readFloat();
        this.parkId = in.readInt();
        this.parkName = in.readString();
    }

    public static final Creator<MonthlyFeeEntity> CREATOR = new MonthlyFeeEntityCreator();
}
