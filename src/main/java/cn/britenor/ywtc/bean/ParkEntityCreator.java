/*
 * Creator that leaves parcel reading to ParkEntity's Parcel constructor and allocates ParkEntity
 * arrays for array reads.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

class ParkEntityCreator implements Parcelable.Creator<ParkEntity> {
    @Override
    public ParkEntity createFromParcel(Parcel source) {
        return new ParkEntity(source);
    }

    @Override
    public ParkEntity[] newArray(int size) {
        return new ParkEntity[size];
    }
}
