/*
 * Plain bean for one entry of the user's booking list. Each value has a private field with a
 * getter and setter, and the class has no logic of its own.
 */
package cn.britenor.ywtc.entities;

/**
 * 我的预约列表
 */
public class BookingList {
    /**
     * Dates and times are kept as strings exactly as given; nothing here parses or checks them.
     */
    private String createDate;
    private String endTime;
    private String fullAddress;
    /**
     * Coordinates are floats here, unlike the doubles in CarPark.
     */
    private float latitude; // 纬度
    private float longitude; // 经度
    private String orderid;
    private float ownerPrice; // 预约时产生的价格
    private String parkName;
    private int rentType; // 时租0， 月租1
    private String spaceNo; // 车位编号
    private String startTime;
    private String state; // 预约状态
    /**
     * Payment flag, false until set, read through isPaymentstate.
     */
    private boolean paymentstate;

    public String getCreateDate() {
        return createDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getOrderid() {
        return orderid;
    }

    public float getOwnerPrice() {
        return ownerPrice;
    }

    public String getParkName() {
        return parkName;
    }

    /**
     * Returns the raw int. A value other than the two noted on the field passes through unchecked.
     */
    public int getRentType() {
        return rentType;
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

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOwnerPrice(float ownerPrice) {
        this.ownerPrice = ownerPrice;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public boolean isPaymentstate() {
        return paymentstate;
    }

    public void setPaymentstate(boolean paymentstate) {
        this.paymentstate = paymentstate;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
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
}
