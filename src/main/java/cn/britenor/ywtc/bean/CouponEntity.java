/*
 * Carries one coupon for the user: names, creation and expiry dates as strings, a double value,
 * integer id, type, source type and status, a park name and a source-type name. writeToParcel
 * writes the eleven fields in a fixed order. CREATOR hands the reading to CouponEntityCreator,
 * which must read the same types in that order.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponEntity implements Parcelable{

    /**
     * The only field with an m prefix; it is reached through getName and setName, not through
     * accessors named after the field.
     */
    private String mName;
    private String couponName;
    /**
     * Both dates stay as strings; nothing here compares creation with expiry.
     */
    private String FCreateDate;
    private String FExpirationDate;
    /**
     * Coupon value as a double; this class fixes no unit for it.
     */
    private double FValue;
    private int CID;
    private int FType;
    private int FSourceType;
    private String parkName;
    /**
     * Integer status with no values defined here; it is 0 when unset.
     */
    private int FStatus;
    //优惠券来源名称
    private String FCouponSourceTypeName;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setFCreateDate(String FCreateDate) {
        this.FCreateDate = FCreateDate;
    }

    public void setFExpirationDate(String FExpirationDate) {
        this.FExpirationDate = FExpirationDate;
    }

    public void setFValue(double FValue) {
        this.FValue = FValue;
    }

    public void setCID(int CID) {
        this.CID = CID;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getFCreateDate() {
        return FCreateDate;
    }

    public String getFExpirationDate() {
        return FExpirationDate;
    }

    public double getFValue() {
        return FValue;
    }

    public int getCID() {
        return CID;
    }

    public int getFType() {
        return FType;
    }

    public void setFType(int FType) {
        this.FType = FType;
    }

    public int getFSourceType() {
        return FSourceType;
    }

    public void setFSourceType(int FSourceType) {
        this.FSourceType = FSourceType;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public int getFStatus() {
        return FStatus;
    }

    public void setFStatus(int FStatus) {
        this.FStatus = FStatus;
    }

    public String getFCouponSourceTypeName() {
        return FCouponSourceTypeName;
    }

    public void setFCouponSourceTypeName(String FCouponSourceTypeName) {
        this.FCouponSourceTypeName = FCouponSourceTypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.couponName);
        dest.writeString(this.FCreateDate);
        dest.writeString(this.FExpirationDate);
        dest.writeDouble(this.FValue);
        dest.writeInt(this.CID);
        dest.writeInt(this.FType);
        dest.writeInt(this.FSourceType);
        dest.writeString(this.parkName);
        dest.writeInt(this.FStatus);
        dest.writeString(this.FCouponSourceTypeName);
    }

    /**
     * Android finds this static field by name when it unparcels a coupon; the reading is done by
     * CouponEntityCreator.
     */
    public static final Creator<CouponEntity> CREATOR = new CouponEntityCreator();
}
