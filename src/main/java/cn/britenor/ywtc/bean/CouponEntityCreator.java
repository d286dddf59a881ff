/*
 * Creator that rebuilds a CouponEntity from a parcel by reading eleven values into an empty
 * instance through its setters.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the fields in CouponEntity.writeToParcel's order.
 */
class CouponEntityCreator implements Parcelable.Creator<CouponEntity> {
    @Override
    public CouponEntity createFromParcel(Parcel in) {
        // The read order alone ties each value to its setter, so it must match writeToParcel write
        // for write. fValue is a double, and the ids and types are ints.
        CouponEntity coupon = new CouponEntity();
        coupon.setName(in.readString());
        coupon.setCouponName(in.readString());
        coupon.setFCreateDate(in.readString());
        coupon.setFExpirationDate(in.readString());
        coupon.setFValue(in.readDouble());
        coupon.setCID(in.readInt());
        coupon.setFType(in.readInt());
        coupon.setFSourceType(in.readInt());
        coupon.setParkName(in.readString());
        coupon.setFStatus(in.readInt());
        coupon.setFCouponSourceTypeName(in.readString());
        return coupon;
    }

    @Override
    public CouponEntity[] newArray(int size) {
        return new CouponEntity[size];
    }
}
