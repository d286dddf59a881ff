/*
 * Creator that passes the parcel to MyPublishEntity's Parcel constructor and allocates arrays of
 * the given size.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

class MyPublishEntityCreator implements Parcelable.Creator<MyPublishEntity> {
    @Override
    public MyPublishEntity createFromParcel(Parcel source) {
        return new MyPublishEntity(source);
    }

    @Override
    public MyPublishEntity[] newArray(int size) {
        return new MyPublishEntity[size];
    }
}
