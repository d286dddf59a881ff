/*
 * Carries an enable flag, a float amount, a channel string, an int scheme id and a gCode string.
 * It implements Parcelable by writing and reading these five fields in one shared order. The flag
 * is set through setIsGuaGuaEnable and travels through the parcel along with the other fields.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuaGuaLeEntity implements Parcelable {
    private boolean isGuaGuaEnable;
    /**
     * amount is a float, so it goes through writeFloat and readFloat and keeps only single
     * precision.
     */
    private float amount;
    private String channel;
    private int schemeId;
    private String gCode;

    public void setIsGuaGuaEnable(boolean isGuaGuaEnable) {
        this.isGuaGuaEnable = isGuaGuaEnable;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public String getGCode() {
        return gCode;
    }

    public void setGCode(String gCode) {
        this.gCode = gCode;
    }

    public GuaGuaLeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as a single byte: true is written as 1 and false as 0.
        dest.writeByte(this.isGuaGuaEnable ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.amount);
        dest.writeString(this.channel);
        dest.writeInt(this.schemeId);
        dest.writeString(this.gCode);
    }

    protected GuaGuaLeEntity(Parcel in) {
        // Any nonzero byte reads back as true. For example, a byte of 1 restores true and a byte
        // of 0 restores false.
        this.isGuaGuaEnable = in.readByte() != 0;
        this.amount = in.readFloat();
        this.channel = in.readString();
        this.schemeId = in.readInt();
        this.gCode = in.readString();
    }

    public static final Creator<GuaGuaLeEntity> CREATOR = new GuaGuaLeEntityCreator();
}
