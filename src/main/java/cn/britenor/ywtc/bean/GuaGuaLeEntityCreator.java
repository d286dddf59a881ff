/*
 * Creator that hands the parcel to GuaGuaLeEntity's Parcel constructor and allocates arrays of the
 * requested size.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

class GuaGuaLeEntityCreator implements Parcelable.Creator<GuaGuaLeEntity> {
    @Override
    public GuaGuaLeEntity createFromParcel(Parcel source) {
        return new GuaGuaLeEntity(source);
    }

    @Override
    public GuaGuaLeEntity[] newArray(int size) {
        return new GuaGuaLeEntity[size];
    }
}
