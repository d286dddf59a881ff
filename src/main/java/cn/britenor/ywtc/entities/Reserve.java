/*
 * Holds one parking reservation order as a Serializable bean, with getters and setters and no
 * logic of its own. Its fields cover the park and its location, the reservation and time window,
 * the device and space, and the amounts. Several ints and strings hold coded values, and two price
 * fields, totalPrice and total_price, exist side by side. Because it is Serializable, renaming or
 * retyping a field changes its serialized form.
 */
package cn.britenor.ywtc.entities;

import java.io.Serializable;

public class Reserve implements Serializable {

    private String address;
    private String createDate;
    private String deviceNo; //仪器号
    private String endTime; //结束时间
    /**
     * This is a boxed Float, so it stays null until set; unboxing getFrozenMoney() into a float
     * then throws.
     */
    private Float frozenMoney; //冻结金额
    private String fullAddress;
    private int isExpire;  // 0没有过期，1过期
    /**
     * Its accessors are named getExtendOrder and setExtendOrder, not isExtendOrder.
     */
    private boolean isExtendOrder;
    private double latitude;  	//纬度
    private double longitude;  	//经度
    private String orderid;   //订单id
    private int parkId;   //车场id
    private String parkName; //  车场名称
    private float payablefee; //停车费用(实付)
    private boolean paymentstate;

    public boolean getExtendOrder() {
        return isExtendOrder;
    }

    public boolean isPaymentstate() {
        return paymentstate;
    }

    /**
     * This is a boxed Integer and is null until set, unlike the int fields, which default to 0.
     */
    private Integer rentType;  // 1, 月租 0时租
    private String reservationDate; //预约时间
    private String sncode;   //sncode码
    private String spaceNo;  //车位号
    private String startTime; //开始时间
    /**
     * The state is kept as free text; this class gives it no fixed set of values.
     */
    private String state;
    private float totalPrice; //合计费用
    /**
     * This is kept apart from totalPrice; neither setter touches the other, so a reader must use
     * whichever field was filled.
     */
    private float total_price;

    public String getAddress() {
        return address;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public Float getFrozenMoney() {
        return frozenMoney;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    /**
     * This returns the raw int flag, so compare it with 0 and 1 rather than treating it as a
     * boolean.
     */
    public int getIsExpire() {
        return isExpire;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOrderid() {
        return orderid;
    }

    public int getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public float getPayablefee() {
        return payablefee;
    }

    public Integer getRentType() {
        return rentType;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public String getSncode() {
        return sncode;
    }

    public String getSpaceNo() {
        return spaceNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtendOrder(boolean extendOrder) {
        isExtendOrder = extendOrder;
    }

    public void setFrozenMoney(Float frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setPayablefee(float payablefee) {
        this.payablefee = payablefee;
    }

    public void setPaymentstate(boolean paymentstate) {
        this.paymentstate = paymentstate;
    }

    public void setRentType(Integer rentType) {
        this.rentType = rentType;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public void setSncode(String sncode) {
        this.sncode = sncode;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }
}
