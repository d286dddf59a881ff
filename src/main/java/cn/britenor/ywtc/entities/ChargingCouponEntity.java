/*
 * Parcelable holder for a charging coupon's id, type code and value, with plain accessors.
 */
package cn.britenor.ywtc.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargingCouponEntity implements Parcelable {

    private double FValue;
    private int FID;
    private int FType;

    public ChargingCouponEntity(){

    }

    public double getFValue() {
        return FValue;
    }

    public int getFID() {
        return FID;
    }

    public int getFType() {
        return FType;
    }

    public void setFValue(double FValue) {
        this.FValue = FValue;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public void setFType(int FType) {
        this.FType = FType;
    }

    /**
     * Declared after the accessors, but still the static CREATOR field Android looks up to
     * unparcel this class.
     */
    public static final Creator<ChargingCouponEntity> CREATOR = new c_2();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in declaration order, double, int, int, and the reading side must use the same
        // order.
        dest.writeDouble(this.FValue);
        dest.writeInt(this.FID);
        dest.writeInt(this.FType);
    }
}
