/*
 * Carries a coupon applied to a charge: a double value plus integer id, type and source type.
 * writeToParcel and the Parcel constructor handle the same four fields in the same order, the
 * double first and then three ints. CurrentOrder rebuilds lists of these through CREATOR.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargingCouponEntity implements Parcelable {

    private double FValue;
    private int FID;
    private int FType;
    private int FSourceType;

    public double getFValue() {
        return FValue;
    }

    public void setFValue(double FValue) {
        this.FValue = FValue;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.FValue);
        dest.writeInt(this.FID);
        dest.writeInt(this.FType);
        dest.writeInt(this.FSourceType);
    }

    public ChargingCouponEntity() {
    }

    /**
     * Must mirror writeToParcel exactly (FValue, FID, FType, FSourceType), or the values land in
     * the wrong fields.
     */
    protected ChargingCouponEntity(Parcel in) {
        this.FValue = in.readDouble();
        this.FID = in.readInt();
        this.FType = in.readInt();
        this.FSourceType = in.readInt();
    }

    /**
     * CurrentOrder's createTypedArrayList uses this to build each element of its coupon list.
     */
    public static final Creator<ChargingCouponEntity> CREATOR = new ChargingCouponEntityCreator();

}
