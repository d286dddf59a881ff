/*
 * Creator that rebuilds a ChargeMessage from a parcel by filling an empty instance through its
 * setters, and sizes arrays for array reads.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the fields in ChargeMessage.writeToParcel's order.
 */
class ChargeMessageCreator implements Parcelable.Creator<ChargeMessage> {
    @Override
    public ChargeMessage createFromParcel(Parcel in) {
        // Parcel values carry no names, so a read of the wrong type or in the wrong place shifts
        // every later field. Any field added to writeToParcel needs a read at the same position
        // here.
        ChargeMessage message = new ChargeMessage();
        message.setTotalDuration(in.readString());
        message.setPreferAmount(in.readFloat());
        message.setScheme(in.readString());
        message.setCarPayTypeName(in.readString());
        message.setFreeMinute(in.readInt());
        message.setDiscountAmount(in.readFloat());
        message.setReservationAmount(in.readFloat());
        message.setCarPayType(in.readInt());
        // This is the only double read; its matching write must also be a double, unlike the
        // surrounding floats.
        message.setPreferDuration(in.readDouble());
        message.setFinalDuration(in.readString());
        message.setTotalAmount(in.readFloat());
        message.setCalTime(in.readString());
        message.setFinalAmount(in.readFloat());
        message.setBeginTime(in.readString());
        message.setEndTime(in.readString());
        message.setPreferentialDuration(in.readInt());
        message.setDesc(in.readString());
        message.setPenaltyAmount(in.readFloat());
        message.setPreferAmountTotal(in.readFloat());
        message.setTimeOut(in.readInt());
        return message;
    }

    @Override
    public ChargeMessage[] newArray(int size) {
        return new ChargeMessage[size];
    }
}
