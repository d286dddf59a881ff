/*
 * Order list entry carrying reservation, state, location, lock, payment and duration fields,
 * passed between Android components as a Parcelable. Compared with OrderEntity it adds a company
 * code, pay type codes and share end times, and carries only a FUsedCoupon flag, not a coupon
 * list. writeToParcel and the protected Parcel constructor walk the fields in one shared order,
 * and CREATOR rebuilds instances from that stream. Getters and setters copy values without checks,
 * so codes and text pass through unchanged.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单列表返回结果
 */

public class OrderMessage implements Parcelable {

    /**
     * 0 = 未处理
     * 1 = 成功
     * 2 = 进行中
     * 3 = 结束订单
     */

    //预约时间
    private String FReservationTime;

    //订单状态 0 正常订单  1 过期订单  2 进行车牌匹配中
    private String FStateName;
    //支付类型 0 现金  1 电子支付
    private int FPayType;
    //支付状态 0 待付款 1 已付款
    private String FPayStatusName;

    /**
     * Reservation fee as a float; it is parcelled and returned as given.
     */
    private float FReservationAmount;

    //过期时间
    private String FFExpirationTime;
    //车位名称
    private String FName;
    //纬度
    private double FLatitude;
    //地锁状态 0 未预约 1 预约成功 2 预约锁定 3 锁车完成 4 开锁完成
    //车位订单状态上传的参数 与预约状态类似 1 预约成功 2 预约锁定...
    private int FLockState;
    //车位状态
    private int FState;

    /**
     * Park number stored as an int with no range check.
     */
    private int FPark;


    /**
     * 地锁类型 1 起始 2 结束 3 开锁 4 锁车
     */

    private int FOrderType;

    //订单编号
    private int FOrderID;
    //支付时间
    private String FPayTime;
    //支付名称
    private String FPayTypeName;
    //出场时间
    private String FOutTime;
    //支付状态 1 已支付
    private int FPayStatus;

    /**
     * Total amount, held alongside FFinalAmount, FPreferAmount and FCashAmount; this class
     * computes none of them from the others.
     */
    private float FTotalAmount;

    //结算价格
    private float FFinalAmount;
    //进场时间
    private String FEnterTime;
    //订单
    private String FOrderNo;
    //车牌号
    private String FCarNO;
    //经度
    private double FLongitude;

    /**
     * Coupon use is only a flag here; the list of coupons is carried by OrderEntity, not by this
     * class.
     */
    private boolean FUsedCoupon;

    /**
     * Company code as an int; no meaning is attached to its values in this class.
     */
    private int FCompany;

    //支付方式 北京支付宝 北京微信 浙江支付宝 南京支付宝 北京现金 浙江现金
    private String FCarPayTypeName;

    //优惠金额
    private float FPreferAmount;

    //停车时间
    private String FTotalDuration;

    //实际支付也有报销
    private float FCashAmount;

    //结束时间  评论完成页面使用
    private String overTime;

    /**
     * FShareEndTime and shareEndTime are separate fields, parcelled independently, so setting one
     * leaves the other unchanged.
     */
    private String FShareEndTime;

    private String FSpace;

    /**
     * Separate from FTotalDuration; each is written and read on its own, and neither is derived
     * from the other.
     */
    private String totalDuration;

    //判定支付名称 FCarPayTypeName
    private int FCarPayType;

    private String shareEndTime;


    public void setFReservationTime(String FReservationTime) {
        this.FReservationTime = FReservationTime;
    }

    public void setFStateName(String FStateName) {
        this.FStateName = FStateName;
    }

    public void setFPayType(int FPayType) {
        this.FPayType = FPayType;
    }

    public void setFPayStatusName(String FPayStatusName) {
        this.FPayStatusName = FPayStatusName;
    }

    public void setFReservationAmount(float FReservationAmount) {
        this.FReservationAmount = FReservationAmount;
    }

    public void setFFExpirationTime(String FFExpirationTime) {
        this.FFExpirationTime = FFExpirationTime;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public void setFLatitude(double FLatitude) {
        this.FLatitude = FLatitude;
    }

    public void setFLockState(int FLockState) {
        this.FLockState = FLockState;
    }

    public void setFState(int FState) {
        this.FState = FState;
    }

    public void setFPark(int FPark) {
        this.FPark = FPark;
    }

    public void setFOrderType(int FOrderType) {
        this.FOrderType = FOrderType;
    }

    public void setFOrderID(int FOrderID) {
        this.FOrderID = FOrderID;
    }

    public void setFPayTime(String FPayTime) {
        this.FPayTime = FPayTime;
    }

    /**
     * Assigns without this. because the parameter fPayTypeName differs in case from the field
     * FPayTypeName, so there is no shadowing.
     */
    public void setFPayTypeName(String fPayTypeName) {
        FPayTypeName = fPayTypeName;
    }

    public void setFOutTime(String FOutTime) {
        this.FOutTime = FOutTime;
    }

    public void setFPayStatus(int FPayStatus) {
        this.FPayStatus = FPayStatus;
    }

    public void setFTotalAmount(float FTotalAmount) {
        this.FTotalAmount = FTotalAmount;
    }

    public void setFFinalAmount(float FFinalAmount) {
        this.FFinalAmount = FFinalAmount;
    }

    public void setFEnterTime(String FEnterTime) {
        this.FEnterTime = FEnterTime;
    }

    public void setFOrderNo(String FOrderNo) {
        this.FOrderNo = FOrderNo;
    }

    public void setFCarNO(String FCarNO) {
        this.FCarNO = FCarNO;
    }

    public void setFLongitude(double FLongitude) {
        this.FLongitude = FLongitude;
    }


    public String getFReservationTime() {
        return FReservationTime;
    }

    public String getFStateName() {
        return FStateName;
    }

    public int getFPayType() {
        return FPayType;
    }

    public String getFPayStatusName() {
        return FPayStatusName;
    }

    public float getFReservationAmount() {
        return FReservationAmount;
    }

    public String getFFExpirationTime() {
        return FFExpirationTime;
    }

    public String getFName() {
        return FName;
    }

    public double getFLatitude() {
        return FLatitude;
    }

    public int getFLockState() {
        return FLockState;
    }

    public int getFState() {
        return FState;
    }

    public int getFPark() {
        return FPark;
    }

    public int getFOrderType() {
        return FOrderType;
    }

    public int getFOrderID() {
        return FOrderID;
    }

    public String getFPayTime() {
        return FPayTime;
    }

    public String getFPayTypeName() {
        return FPayTypeName;
    }

    public String getFOutTime() {
        return FOutTime;
    }

    public int getFPayStatus() {
        return FPayStatus;
    }

    public float getFTotalAmount() {
        return FTotalAmount;
    }

    public float getFFinalAmount() {
        return FFinalAmount;
    }

    public String getFEnterTime() {
        return FEnterTime;
    }

    public String getFOrderNo() {
        return FOrderNo;
    }

    public String getFCarNO() {
        return FCarNO;
    }

    public double getFLongitude() {
        return FLongitude;
    }

    /**
     * Boolean getter named with a get prefix; callers use getFUsedCoupon rather than an is-style
     * name.
     */
    public boolean getFUsedCoupon() {
        return FUsedCoupon;
    }

    public void setFUsedCoupon(boolean FUsedCoupon) {
        this.FUsedCoupon = FUsedCoupon;
    }

    public int getFCompany() {
        return FCompany;
    }

    public void setFCompany(int FCompany) {
        this.FCompany = FCompany;
    }

    public String getFCarPayTypeName() {
        return FCarPayTypeName;
    }

    public void setFCarPayTypeName(String FCarPayTypeName) {
        this.FCarPayTypeName = FCarPayTypeName;
    }

    public float getFPreferAmount() {
        return FPreferAmount;
    }

    public void setFPreferAmount(float FPreferAmount) {
        this.FPreferAmount = FPreferAmount;
    }

    public String getFTotalDuration() {
        return FTotalDuration;
    }

    public void setFTotalDuration(String FTotalDuration) {
        this.FTotalDuration = FTotalDuration;
    }

    public float getFCashAmount() {
        return FCashAmount;
    }

    public void setFCashAmount(float FCashAmount) {
        this.FCashAmount = FCashAmount;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getFShareEndTime() {
        return FShareEndTime;
    }

    public void setFShareEndTime(String FShareEndTime) {
        this.FShareEndTime = FShareEndTime;
    }

    public String getFSpace() {
        return FSpace;
    }

    public void setFSpace(String FSpace) {
        this.FSpace = FSpace;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getFCarPayType() {
        return FCarPayType;
    }

    public void setFCarPayType(int FCarPayType) {
        this.FCarPayType = FCarPayType;
    }

    public String getShareEndTime() {
        return shareEndTime;
    }

    public void setShareEndTime(String shareEndTime) {
        this.shareEndTime = shareEndTime;
    }

    /**
     * No-arg constructor leaves numbers at 0, the flag false and strings null until setters or the
     * Parcel constructor fill them.
     */
    public OrderMessage() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the wire format, so each write must match the read at the
        // same position and of the same type in the Parcel constructor.
        dest.writeString(this.FReservationTime);
        dest.writeString(this.FStateName);
        dest.writeInt(this.FPayType);
        dest.writeString(this.FPayStatusName);
        dest.writeFloat(this.FReservationAmount);
        dest.writeString(this.FFExpirationTime);
        dest.writeString(this.FName);
        dest.writeDouble(this.FLatitude);
        dest.writeInt(this.FLockState);
        dest.writeInt(this.FState);
        dest.writeInt(this.FPark);
        dest.writeInt(this.FOrderType);
        dest.writeInt(this.FOrderID);
        dest.writeString(this.FPayTime);
        dest.writeString(this.FPayTypeName);
        dest.writeString(this.FOutTime);
        dest.writeInt(this.FPayStatus);
        dest.writeFloat(this.FTotalAmount);
        dest.writeFloat(this.FFinalAmount);
        dest.writeString(this.FEnterTime);
        dest.writeString(this.FOrderNo);
        dest.writeString(this.FCarNO);
        dest.writeDouble(this.FLongitude);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.FUsedCoupon ? (byte) 1 : (byte) 0);
        dest.writeInt(this.FCompany);
        dest.writeString(this.FCarPayTypeName);
        dest.writeFloat(this.FPreferAmount);
        dest.writeString(this.FTotalDuration);
        dest.writeFloat(this.FCashAmount);
        dest.writeString(this.overTime);
        dest.writeString(this.FShareEndTime);
        dest.writeString(this.FSpace);
        dest.writeString(this.totalDuration);
        dest.writeInt(this.FCarPayType);
        dest.writeString(this.shareEndTime);
    }

    /**
     * Reads fields in the same order and with the same types as writeToParcel. Reading one out of
     * step would shift every later field onto the wrong bytes.
     */
    protected OrderMessage(Parcel in) {
        this.FReservationTime = in.readString();
        this.FStateName = in.readString();
        this.FPayType = in.readInt();
        this.FPayStatusName = in.readString();
        this.FReservationAmount = in.readFloat();
        this.FFExpirationTime = in.readString();
        this.FName = in.readString();
        this.FLatitude = in.readDouble();
        this.FLockState = in.readInt();
        this.FState = in.readInt();
        this.FPark = in.readInt();
        this.FOrderType = in.readInt();
        this.FOrderID = in.readInt();
        this.FPayTime = in.readString();
        this.FPayTypeName = in.readString();
        this.FOutTime = in.readString();
        this.FPayStatus = in.readInt();
        this.FTotalAmount = in.readFloat();
        this.FFinalAmount = in.readFloat();
        this.FEnterTime = in.readString();
        this.FOrderNo = in.readString();
        this.FCarNO = in.readString();
        this.FLongitude = in.readDouble();
        // Any nonzero byte becomes true, matching the 1/0 byte written for FUsedCoupon.
        this.FUsedCoupon = in.readByte() != 0;
        this.FCompany = in.readInt();
        this.FCarPayTypeName = in.readString();
        this.FPreferAmount = in.readFloat();
        this.FTotalDuration = in.readString();
        this.FCashAmount = in.readFloat();
        this.overTime = in.readString();
        this.FShareEndTime = in.readString();
        this.FSpace = in.readString();
        this.totalDuration = in.readString();
        this.FCarPayType = in.readInt();
        this.shareEndTime = in.readString();
    }

    /**
     * Android finds this static field by name when rebuilding OrderMessage; createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public static final Creator<OrderMessage> CREATOR = new Creator<OrderMessage>() {
        @Override
        public OrderMessage createFromParcel(Parcel source) {
            return new OrderMessage(source);
        }

        @Override
        public OrderMessage[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the caller to fill.
            return new OrderMessage[size];
        }
    };
}
