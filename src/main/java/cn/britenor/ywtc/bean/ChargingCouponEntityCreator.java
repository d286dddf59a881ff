/*
 * Creator that rebuilds a ChargingCouponEntity by handing the parcel to its Parcel constructor,
 * and sizes arrays for array reads.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

class ChargingCouponEntityCreator implements Parcelable.Creator<ChargingCouponEntity> {
    @Override
    public ChargingCouponEntity createFromParcel(Parcel source) {
        return new ChargingCouponEntity(source);
    }

    @Override
    public ChargingCouponEntity[] newArray(int size) {
        return new ChargingCouponEntity[size];
    }
}
