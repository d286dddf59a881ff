/*
 * Bundles everything about the order in progress so it can pass between components as one
 * Parcelable: charge details, order data, candidate coupons, the space and park, a scratch-card
 * entity with its enable flag, pay and calculation status, an allow-pay value, a message and a
 * recalculation minute count. writeToParcel and the Parcel constructor handle the same fifteen
 * fields in the same order. Nested objects go through writeParcelable and readParcelable, the
 * coupon list through a typed list, and booleans as single bytes.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CurrentOrder implements Parcelable {

    private ChargeMessage charge;
    private String FPayStatusName;
    private int FPayStatus;
    private int CalStatus;
    private OrderMessage order;
    /**
     * Written with writeTypedList, so a null list comes back null and an empty list comes back as
     * an empty ArrayList.
     */
    private List<ChargingCouponEntity> referential;
    private boolean autoSelect;
    private int sourceType;
    private CurrentSpace currentSpace;
    private CurrentPark currentPark;
    private GuaGuaLeEntity guaGua;
    private boolean isGuaGuaEnable;
    /**
     * Returned exactly as stored; this class gives its values no meaning.
     */
    private int allowPay;
    private String msg;
    private int FRecalculateMinute;

    public int getAllowPay() {
        return allowPay;
    }

    public void setAllowPay(int allowPay) {
        this.allowPay = allowPay;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isGuaGuaEnable() {
        return isGuaGuaEnable;
    }

    public void setGuaGuaEnable(boolean guaGuaEnable) {
        isGuaGuaEnable = guaGuaEnable;
    }

    public GuaGuaLeEntity getGuaGua() {
        return guaGua;
    }

    public void setGuaGua(GuaGuaLeEntity guaGua) {
        this.guaGua = guaGua;
    }

    public CurrentPark getCurrentPark() {
        return currentPark;
    }

    public void setCurrentPark(CurrentPark currentPark) {
        this.currentPark = currentPark;
    }

    public CurrentSpace getCurrentSpace() {
        return currentSpace;
    }

    public void setCurrentSpace(CurrentSpace currentSpace) {
        this.currentSpace = currentSpace;
    }

    public void setCharge(ChargeMessage charge) {
        this.charge = charge;
    }

    public void setFPayStatusName(String FPayStatusName) {
        this.FPayStatusName = FPayStatusName;
    }

    public void setFPayStatus(int FPayStatus) {
        this.FPayStatus = FPayStatus;
    }

    public void setCalStatus(int CalStatus) {
        this.CalStatus = CalStatus;
    }

    public void setOrder(OrderMessage order) {
        this.order = order;
    }

    public ChargeMessage getCharge() {
        return charge;
    }

    public String getFPayStatusName() {
        return FPayStatusName;
    }

    public int getFPayStatus() {
        return FPayStatus;
    }

    public int getCalStatus() {
        return CalStatus;
    }

    public OrderMessage getOrder() {
        return order;
    }

    public List<ChargingCouponEntity> getReferential() {
        return referential;
    }

    public void setReferential(List<ChargingCouponEntity> referential) {
        this.referential = referential;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getFRecalculateMinute() {
        return FRecalculateMinute;
    }

    public void setFRecalculateMinute(int FRecalculateMinute) {
        this.FRecalculateMinute = FRecalculateMinute;
    }

    public CurrentOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name and accepts null, so unset nested objects
        // come back as null.
        dest.writeParcelable(this.charge, flags);
        dest.writeString(this.FPayStatusName);
        dest.writeInt(this.FPayStatus);
        dest.writeInt(this.CalStatus);
        dest.writeParcelable(this.order, flags);
        dest.writeTypedList(this.referential);
        // Each boolean is stored as a byte, 1 for true and 0 for false, and read back as true for
        // any non-zero byte.
        dest.writeByte(this.autoSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sourceType);
        dest.writeParcelable(this.currentSpace, flags);
        dest.writeParcelable(this.currentPark, flags);
        dest.writeByte(this.isGuaGuaEnable?(byte)1:(byte)0);
        dest.writeParcelable(this.guaGua,flags);
        dest.writeInt(this.allowPay);
        dest.writeString(this.msg);
        dest.writeInt(this.FRecalculateMinute);
    }

    protected CurrentOrder(Parcel in) {
        // Each nested object is read with its own class's loader so that the stored class name can
        // be resolved.
        this.charge = in.readParcelable(ChargeMessage.class.getClassLoader());
        this.FPayStatusName = in.readString();
        this.FPayStatus = in.readInt();
        this.CalStatus = in.readInt();
        this.order = in.readParcelable(OrderMessage.class.getClassLoader());
        // Depends on ChargingCouponEntity.CREATOR to rebuild each element.
        this.referential = in.createTypedArrayList(ChargingCouponEntity.CREATOR);
        this.autoSelect = in.readByte() != 0;
        this.sourceType = in.readInt();
        this.currentSpace=in.readParcelable(CurrentSpace.class.getClassLoader());
        this.currentPark=in.readParcelable(CurrentPark.class.getClassLoader());
        this.isGuaGuaEnable=in.readByte()!=0;
        this.guaGua=in.readParcelable(GuaGuaLeEntity.class.getClassLoader());
        this.allowPay=in.readInt();
        this.msg=in.readString();
        this.FRecalculateMinute=in.readInt();
    }

    /**
     * Android finds this static field by name when it unparcels an order; CurrentOrderCreator does
     * the reading.
     */
    public static final Creator<CurrentOrder> CREATOR = new CurrentOrderCreator();

}
