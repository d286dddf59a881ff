/*
 * Carries the charge details of a parking order between Android components. It holds amounts as
 * floats, some durations as strings and others as numbers, and times as strings. writeToParcel
 * writes all twenty fields in one fixed order. CREATOR hands the reading to ChargeMessageCreator,
 * which must read back the same types in the same order. CurrentOrder nests an instance of this
 * class through writeParcelable.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargeMessage implements Parcelable{

    /**
     * totalDuration and finalDuration are strings, while preferDuration is a double and freeMinute
     * and preferentialDuration are ints; nothing in this class converts between them.
     */
    private String totalDuration;
    private float preferAmount;
    private String scheme;
    private String carPayTypeName;
    private int freeMinute;
    private float discountAmount;
    private float reservationAmount;
    private int carPayType;
    private double preferDuration;
    private String finalDuration;
    /**
     * Amounts are floats, so a value such as 0.1 is stored inexactly, and sums of several amounts
     * can show small rounding errors.
     */
    private float totalAmount;
    private String calTime;
    private float finalAmount;
    private String beginTime;
    private String endTime;
    private int preferentialDuration;
    private String desc;
    //罚金
    private float penaltyAmount;
    //优惠金额总和
    private float preferAmountTotal;
    /**
     * A plain int with no unit fixed here; it is 0 when never set.
     */
    private int timeOut;

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setPreferAmount(float preferAmount) {
        this.preferAmount = preferAmount;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setCarPayTypeName(String carPayTypeName) {
        this.carPayTypeName = carPayTypeName;
    }

    public void setFreeMinute(int freeMinute) {
        this.freeMinute = freeMinute;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setReservationAmount(float reservationAmount) {
        this.reservationAmount = reservationAmount;
    }

    public void setCarPayType(int carPayType) {
        this.carPayType = carPayType;
    }

    public void setPreferDuration(double preferDuration) {
        this.preferDuration = preferDuration;
    }

    public void setFinalDuration(String finalDuration) {
        this.finalDuration = finalDuration;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCalTime(String calTime) {
        this.calTime = calTime;
    }

    public void setFinalAmount(float finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPreferentialDuration(int preferentialDuration) {
        this.preferentialDuration = preferentialDuration;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public float getPreferAmount() {
        return preferAmount;
    }

    public String getScheme() {
        return scheme;
    }

    public String getCarPayTypeName() {
        return carPayTypeName;
    }

    public int getFreeMinute() {
        return freeMinute;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public float getReservationAmount() {
        return reservationAmount;
    }

    public int getCarPayType() {
        return carPayType;
    }

    public double getPreferDuration() {
        return preferDuration;
    }

    public String getFinalDuration() {
        return finalDuration;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public String getCalTime() {
        return calTime;
    }

    public float getFinalAmount() {
        return finalAmount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getPreferentialDuration() {
        return preferentialDuration;
    }

    public String getDesc() {
        return desc;
    }

    public float getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(float penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public float getPreferAmountTotal() {
        return preferAmountTotal;
    }

    public void setPreferAmountTotal(float preferAmountTotal) {
        this.preferAmountTotal = preferAmountTotal;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalDuration);
        dest.writeFloat(this.preferAmount);
        dest.writeString(this.scheme);
        dest.writeString(this.carPayTypeName);
        dest.writeInt(this.freeMinute);
        dest.writeFloat(this.discountAmount);
        dest.writeFloat(this.reservationAmount);
        dest.writeInt(this.carPayType);
        dest.writeDouble(this.preferDuration);
        dest.writeString(this.finalDuration);
        dest.writeFloat(this.totalAmount);
        dest.writeString(this.calTime);
        dest.writeFloat(this.finalAmount);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.preferentialDuration);
        // writeString accepts null, and readString gives null back, so unset string fields survive
        // the round trip.
        dest.writeString(this.desc);
        // penaltyAmount, preferAmountTotal and timeOut come last. A new field must go in the same
        // slot on both the write side and the read side.
        dest.writeFloat(this.penaltyAmount);
        dest.writeFloat(this.preferAmountTotal);
        dest.writeInt(this.timeOut);
    }

    /**
     * Android looks this static field up by name when it unparcels the object, including when
     * CurrentOrder reads its charge.
     */
    public static final Creator<ChargeMessage> CREATOR = new ChargeMessageCreator();


}
