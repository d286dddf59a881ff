/*
 * Creator that leaves parcel reading to CurrentPark's Parcel constructor and allocates CurrentPark
 * arrays for array reads.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

class CurrentParkCreator implements Parcelable.Creator<CurrentPark> {
    @Override
    public CurrentPark createFromParcel(Parcel source) {
        return new CurrentPark(source);
    }

    @Override
    public CurrentPark[] newArray(int size) {
        return new CurrentPark[size];
    }
}
