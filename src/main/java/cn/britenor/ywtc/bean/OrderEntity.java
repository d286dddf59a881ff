/*
 * Order detail record carrying an order's state, times, amounts, location, lock and payment fields
 * plus a list of ChargingCouponEntity, and moving between Android components as a Parcelable.
 * writeToParcel writes the fields in one fixed order and the protected Parcel constructor reads
 * them back in exactly that order. CREATOR is the hook Android uses to rebuild single instances
 * and arrays. Getters and setters do no checks, so any state code, time text or amount is stored
 * and passed on unchanged. Adding, removing or reordering a field means changing the write and
 * read sequences together.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单详情接口返回
 */

public class OrderEntity implements Parcelable {

    /**
     * 0	未处理
     * 1	成功
     * 2	进行中
     */

    private int FState;

    /**
     * Numeric order id; FOrderNo is a separate String, and this class does not tie the two
     * together.
     */
    private int FOrderID;

    /**
     * Times are plain strings here and in the other time fields; no parsing or format check is
     * done in this class.
     */
    private String FOutTime;

    /**
     * Amounts are float, as are the other money fields of this class, so most decimal cent values
     * are held only approximately, and larger sums lose precision in the lower digits.
     */
    private float FTotalAmount;

    private float FFinalAmount;

    private String FEnterTime;

    private String FOrderNo;

    private String FCarNO;

    private String FName;

    /**
     * Latitude and longitude are doubles and cross the Parcel with writeDouble/readDouble, so they
     * keep full double precision.
     */
    private double FLatitude;

    private double FLongitude;

    /**
     * Park number stored as an int with no range check.
     */
    private int FPark;  //停车场编号

    private int FPayStatus;     //支付类型 1 = 现金完成 0 = 未完成

    private int FLockState;     // 地锁状态 1 = 开启 0 = 关闭

    private int FOrderType;     // 订单类型

    private String FPayTime;    //支付时间

    private String FReservationTime;//预约时间

    /**
     * The Cal-prefixed amounts, times and status form a group separate from the F-prefixed fields;
     * this class keeps both and never derives one from the other.
     */
    private float CalFinalAmount;

    private float CalTotalAmount;

    private String CalTime;

    private int calStatus;//订单状态  0 正常  1 超时

    private String FFExpirationTime;

    //超时费用
    private float CalPenaltyAmount;
    /**优惠额*/
    private float CalPreferAmount;
    /**优惠后需支付*/
    private float CalDiscountAmount;
    /*可优惠时长*/
    private float CalPreferDuration;
    /**免费停车时长--分钟**/
    private int CalFreeMinute;
    /**是否使用优惠券**/
    private boolean FUsedCoupon;
    /***使用的优惠券**/
    private List<ChargingCouponEntity> referential;
    /***计算支付方式，1：余额支付**/
    private String CalCarPayTypeName;
    /*** 计费时长*/
    private String FTotalDuration;
    /*** 0 待付款 1 已付款 2 退款*/
    private String FPayStatusName;

    /**
     * Name form of a pay type; nothing here maps it to or from a numeric code.
     */
    private String FPayTypeName;

    private float FPreferAmount;
    /*实际**/
    private float FCashAmount;
    /*预约费用**/
    private float FReservationAmount;

    /**
     * Integer code with no meaning defined in this class; it is stored and parcelled as given.
     */
    private int FOutType;
    /***预约中***/
    private String FStateName;

    private String FSpace;


    /**
     * The FState codes listed on the field are not enforced; any int is accepted and later
     * parcelled unchanged.
     */
    public void setFState(int FState) {
        this.FState = FState;
    }

    public void setFOrderID(int FOrderID) {
        this.FOrderID = FOrderID;
    }

    public void setFOutTime(String FOutTime) {
        this.FOutTime = FOutTime;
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

    public void setFName(String FName) {
        this.FName = FName;
    }

    public void setFLatitude(double FLatitude) {
        this.FLatitude = FLatitude;
    }

    public void setFLongitude(double FLongitude) {
        this.FLongitude = FLongitude;
    }

    public int getFState() {
        return FState;
    }

    public int getFOrderID() {
        return FOrderID;
    }

    public String getFOutTime() {
        return FOutTime;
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

    public String getFName() {
        return FName;
    }

    public double getFLatitude() {
        return FLatitude;
    }

    public double getFLongitude() {
        return FLongitude;
    }

    public int getFPark() {
        return FPark;
    }

    public void setFPark(int FPark) {
        this.FPark = FPark;
    }

    public int getFPayStatus() {
        return FPayStatus;
    }

    public void setFPayStatus(int FPayStatus) {
        this.FPayStatus = FPayStatus;
    }

    public int getFLockState() {
        return FLockState;
    }

    public void setFLockState(int FLockState) {
        this.FLockState = FLockState;
    }

    public int getFOrderType() {
        return FOrderType;
    }

    public void setFOrderType(int FOrderType) {
        this.FOrderType = FOrderType;
    }

    public String getFPayTime() {
        return FPayTime;
    }

    public void setFPayTime(String FPayTime) {
        this.FPayTime = FPayTime;
    }

    public String getFReservationTime() {
        return FReservationTime;
    }

    public void setFReservationTime(String FReservationTime) {
        this.FReservationTime = FReservationTime;
    }

    public float getCalFinalAmount() {
        return CalFinalAmount;
    }

    /**
     * Assigns without this. because the lower-case parameter name differs from the capitalised
     * field name, so there is no shadowing.
     */
    public void setCalFinalAmount(float calFinalAmount) {
        CalFinalAmount = calFinalAmount;
    }

    public float getCalTotalAmount() {
        return CalTotalAmount;
    }

    public void setCalTotalAmount(float calTotalAmount) {
        CalTotalAmount = calTotalAmount;
    }

    public String getCalTime() {
        return CalTime;
    }

    public void setCalTime(String calTime) {
        CalTime = calTime;
    }

    public int getCalStatus() {
        return calStatus;
    }

    public void setCalStatus(int calStatus) {
        this.calStatus = calStatus;
    }

    public String getFFExpirationTime() {
        return FFExpirationTime;
    }

    public void setFFExpirationTime(String FFExpirationTime) {
        this.FFExpirationTime = FFExpirationTime;
    }

    public float getCalPenaltyAmount() {
        return CalPenaltyAmount;
    }

    public void setCalPenaltyAmount(float calPenaltyAmount) {
        CalPenaltyAmount = calPenaltyAmount;
    }

    public float getCalPreferAmount() {
        return CalPreferAmount;
    }

    public void setCalPreferAmount(float calPreferAmount) {
        CalPreferAmount = calPreferAmount;
    }

    public float getCalDiscountAmount() {
        return CalDiscountAmount;
    }

    public void setCalDiscountAmount(float calDiscountAmount) {
        CalDiscountAmount = calDiscountAmount;
    }

    public float getCalPreferDuration() {
        return CalPreferDuration;
    }

    public void setCalPreferDuration(float calPreferDuration) {
        CalPreferDuration = calPreferDuration;
    }

    public int getCalFreeMinute() {
        return CalFreeMinute;
    }

    public void setCalFreeMinute(int calFreeMinute) {
        CalFreeMinute = calFreeMinute;
    }

    public void setFUsedCoupon(boolean FUsedCoupon) {
        this.FUsedCoupon = FUsedCoupon;
    }

    public List<ChargingCouponEntity> getReferential() {
        return referential;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getReferential.
     */
    public void setReferential(List<ChargingCouponEntity> referential) {
        this.referential = referential;
    }

    public String getCalCarPayTypeName() {
        return CalCarPayTypeName;
    }

    public void setCalCarPayTypeName(String calCarPayTypeName) {
        CalCarPayTypeName = calCarPayTypeName;
    }

    public String getFTotalDuration() {
        return FTotalDuration;
    }

    public void setFTotalDuration(String FTotalDuration) {
        this.FTotalDuration = FTotalDuration;
    }

    public String getFPayStatusName() {
        return FPayStatusName;
    }

    public void setFPayStatusName(String FPayStatusName) {
        this.FPayStatusName = FPayStatusName;
    }

    public String getFPayTypeName() {
        return FPayTypeName;
    }

    public void setFPayTypeName(String FPayTypeName) {
        this.FPayTypeName = FPayTypeName;
    }

    public float getFPreferAmount() {
        return FPreferAmount;
    }

    public void setFPreferAmount(float FPreferAmount) {
        this.FPreferAmount = FPreferAmount;
    }

    public float getFCashAmount() {
        return FCashAmount;
    }

    public void setFCashAmount(float FCashAmount) {
        this.FCashAmount = FCashAmount;
    }

    public float getFReservationAmount() {
        return FReservationAmount;
    }

    public void setFReservationAmount(float FReservationAmount) {
        this.FReservationAmount = FReservationAmount;
    }

    public int getFOutType() {
        return FOutType;
    }

    public void setFOutType(int FOutType) {
        this.FOutType = FOutType;
    }

    public String getFStateName() {
        return FStateName;
    }

    public void setFStateName(String FStateName) {
        this.FStateName = FStateName;
    }

    public String getFSpace() {
        return FSpace;
    }

    public void setFSpace(String FSpace) {
        this.FSpace = FSpace;
    }

    /**
     * No-arg constructor leaves numbers at 0, booleans false and references null; fields are
     * filled only through the setters or the Parcel constructor.
     */
    public OrderEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * The order of writes here is the wire format: a Parcel carries no field names, so each write
     * must match the read at the same position in the Parcel constructor, with the same type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.FState);
        dest.writeInt(this.FOrderID);
        dest.writeString(this.FOutTime);
        dest.writeFloat(this.FTotalAmount);
        dest.writeFloat(this.FFinalAmount);
        dest.writeString(this.FEnterTime);
        dest.writeString(this.FOrderNo);
        dest.writeString(this.FCarNO);
        dest.writeString(this.FName);
        dest.writeDouble(this.FLatitude);
        dest.writeDouble(this.FLongitude);
        dest.writeInt(this.FPark);
        dest.writeInt(this.FPayStatus);
        dest.writeInt(this.FLockState);
        dest.writeInt(this.FOrderType);
        dest.writeString(this.FPayTime);
        dest.writeString(this.FReservationTime);
        dest.writeFloat(this.CalFinalAmount);
        dest.writeFloat(this.CalTotalAmount);
        dest.writeString(this.CalTime);
        dest.writeInt(this.calStatus);
        dest.writeString(this.FFExpirationTime);
        dest.writeFloat(this.CalPenaltyAmount);
        dest.writeFloat(this.CalPreferAmount);
        dest.writeFloat(this.CalDiscountAmount);
        dest.writeFloat(this.CalPreferDuration);
        dest.writeInt(this.CalFreeMinute);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.FUsedCoupon ? (byte) 1 : (byte) 0);
        // Each coupon is written through its own ChargingCouponEntity parcelling, and a null list
        // is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.referential);
        dest.writeString(this.CalCarPayTypeName);
        dest.writeString(this.FTotalDuration);
        dest.writeString(this.FPayStatusName);
        dest.writeString(this.FPayTypeName);
        dest.writeFloat(this.FPreferAmount);
        dest.writeFloat(this.FCashAmount);
        dest.writeFloat(this.FReservationAmount);
        dest.writeInt(this.FOutType);
        dest.writeString(this.FStateName);
        dest.writeString(this.FSpace);
    }

    /**
     * Reads fields in the same order and with the same types as writeToParcel. A read out of step
     * would shift every later field onto the wrong bytes, so values come back wrong rather than
     * being rejected by name.
     */
    protected OrderEntity(Parcel in) {
        this.FState = in.readInt();
        this.FOrderID = in.readInt();
        this.FOutTime = in.readString();
        this.FTotalAmount = in.readFloat();
        this.FFinalAmount = in.readFloat();
        this.FEnterTime = in.readString();
        this.FOrderNo = in.readString();
        this.FCarNO = in.readString();
        this.FName = in.readString();
        this.FLatitude = in.readDouble();
        this.FLongitude = in.readDouble();
        this.FPark = in.readInt();
        this.FPayStatus = in.readInt();
        this.FLockState = in.readInt();
        this.FOrderType = in.readInt();
        this.FPayTime = in.readString();
        this.FReservationTime = in.readString();
        this.CalFinalAmount = in.readFloat();
        this.CalTotalAmount = in.readFloat();
        this.CalTime = in.readString();
        this.calStatus = in.readInt();
        this.FFExpirationTime = in.readString();
        this.CalPenaltyAmount = in.readFloat();
        this.CalPreferAmount = in.readFloat();
        this.CalDiscountAmount = in.readFloat();
        this.CalPreferDuration = in.readFloat();
        this.CalFreeMinute = in.readInt();
        // Any nonzero byte becomes true, mirroring the 1/0 byte written for FUsedCoupon.
        this.FUsedCoupon = in.readByte() != 0;
        // Builds a new ArrayList through ChargingCouponEntity.CREATOR, so the rebuilt order does
        // not share its list with the instance that was written.
        this.referential = in.createTypedArrayList(ChargingCouponEntity.CREATOR);
        this.CalCarPayTypeName = in.readString();
        this.FTotalDuration = in.readString();
        this.FPayStatusName = in.readString();
        this.FPayTypeName = in.readString();
        this.FPreferAmount = in.readFloat();
        this.FCashAmount = in.readFloat();
        this.FReservationAmount = in.readFloat();
        this.FOutType = in.readInt();
        this.FStateName = in.readString();
        this.FSpace = in.readString();
    }

    /**
     * Android finds this static field by its name when rebuilding OrderEntity; createFromParcel
     * hands the Parcel to the protected constructor.
     */
    public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel source) {
            return new OrderEntity(source);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the caller to fill.
            return new OrderEntity[size];
        }
    };
}
