/*
 * Parcelable holder for a charge breakdown: amounts, discounts, free and preferential durations, a
 * pay type, begin, end and calculation times, and a description. Setters only assign and getters
 * only return, so no amount is computed or reconciled here. writeToParcel copies all eighteen
 * fields so the object can travel between Android components.
 */
package cn.britenor.ywtc.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargeMessage implements Parcelable {

    /**
     * Android locates this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<ChargeMessage> CREATOR = new b_2();

    private String desc;
    /**
     * Amounts are floats, while preferentialDuration, preferDuration and freeMinute are int
     * counts.
     */
    private float discountAmount;
    private float finalAmount;
    private float totalAmount;
    private float preferAmount;
    private int preferentialDuration;
    private int preferDuration;
    private int freeMinute;
    private float reservationAmount;
    private float penaltyAmount;

    private String scheme;
    private String carPayType;
    private String carPayTypeName;


    /**
     * These five are Strings, so the total and final durations and the three times are carried as
     * text and never parsed in this class.
     */
    private String totalDuration;
    private String beginTime;
    private String endTime;
    private String calTime;
    private String finalDuration;

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order follows neither declaration nor type grouping: String, float, String, String,
        // int, float, float, String, int, String, float, String, float, String, String, int,
        // String, float. A reader that gets one position wrong shifts every later value, so any
        // change here must be mirrored where the parcel is read.
        dest.writeString(this.totalDuration);
        dest.writeFloat(this.preferAmount);
        dest.writeString(this.scheme);
        dest.writeString(this.carPayTypeName);
        dest.writeInt(this.freeMinute);
        dest.writeFloat(this.discountAmount);
        dest.writeFloat(this.reservationAmount);
        dest.writeString(this.carPayType);
        dest.writeInt(this.preferDuration);
        dest.writeString(this.finalDuration);
        dest.writeFloat(this.totalAmount);
        dest.writeString(this.calTime);
        dest.writeFloat(this.finalAmount);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.preferentialDuration);
        dest.writeString(this.desc);
        dest.writeFloat(this.penaltyAmount);
    }

    /**
     * Each setter stores its argument as given. finalAmount is not derived from totalAmount or the
     * discounts in this class, so callers set every amount themselves.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFinalAmount(float finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPreferAmount(float preferAmount) {
        this.preferAmount = preferAmount;
    }

    public void setPreferentialDuration(int preferentialDuration) {
        this.preferentialDuration = preferentialDuration;
    }

    public void setPreferDuration(int preferDuration) {
        this.preferDuration = preferDuration;
    }

    public void setFreeMinute(int freeMinute) {
        this.freeMinute = freeMinute;
    }

    public void setReservationAmount(float reservationAmount) {
        this.reservationAmount = reservationAmount;
    }

    public void setPenaltyAmount(float penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setCarPayType(String carPayType) {
        this.carPayType = carPayType;
    }

    public void setCarPayTypeName(String carPayTypeName) {
        this.carPayTypeName = carPayTypeName;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCalTime(String calTime) {
        this.calTime = calTime;
    }

    public void setFinalDuration(String finalDuration) {
        this.finalDuration = finalDuration;
    }

    /**
     * Getters return fields unchanged: unset Strings come back null and unset numbers come back 0.
     */
    public String getDesc() {
        return desc;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public float getFinalAmount() {
        return finalAmount;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public float getPreferAmount() {
        return preferAmount;
    }

    public int getPreferentialDuration() {
        return preferentialDuration;
    }

    public int getPreferDuration() {
        return preferDuration;
    }

    public int getFreeMinute() {
        return freeMinute;
    }

    public float getReservationAmount() {
        return reservationAmount;
    }

    public float getPenaltyAmount() {
        return penaltyAmount;
    }

    public String getScheme() {
        return scheme;
    }

    public String getCarPayType() {
        return carPayType;
    }

    public String getCarPayTypeName() {
        return carPayTypeName;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCalTime() {
        return calTime;
    }

    public String getFinalDuration() {
        return finalDuration;
    }
}
