/*
 * Creator that leaves all field reads to MonthlyFeeEntity's Parcel constructor and allocates
 * MonthlyFeeEntity arrays of the requested size.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

class MonthlyFeeEntityCreator implements Parcelable.Creator<MonthlyFeeEntity> {
    @Override
    public MonthlyFeeEntity createFromParcel(Parcel source) {
        return new MonthlyFeeEntity(source);
    }

    @Override
    public MonthlyFeeEntity[] newArray(int size) {
        return new MonthlyFeeEntity[size];
    }
}
