/*
 * Creator that hands the parcel to CurrentOrder's Parcel constructor and allocates arrays of the
 * requested size.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

class CurrentOrderCreator implements Parcelable.Creator<CurrentOrder> {
    @Override
    public CurrentOrder createFromParcel(Parcel source) {
        return new CurrentOrder(source);
    }

    @Override
    public CurrentOrder[] newArray(int size) {
        return new CurrentOrder[size];
    }
}
