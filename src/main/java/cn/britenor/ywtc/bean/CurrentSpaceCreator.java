/*
 * Creator that passes the parcel to CurrentSpace's Parcel constructor and makes CurrentSpace
 * arrays of the given size.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

class CurrentSpaceCreator implements Parcelable.Creator<CurrentSpace> {
    @Override
    public CurrentSpace createFromParcel(Parcel source) {
        return new CurrentSpace(source);
    }

    @Override
    public CurrentSpace[] newArray(int size) {
        return new CurrentSpace[size];
    }
}
