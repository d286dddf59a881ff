/*
 * Holds the payment details of one parking order as a serializable bean. It is filled either
 * through the seven-argument constructor or through setters on an empty instance. The boxed
 * frozenMoney may be null, while the primitive totalPrice always has a value.
 */
package cn.britenor.ywtc.entities;

import java.io.Serializable;

public class PayInfo implements Serializable {

    private String address;
    /**
     * The field is named isExtendOrder, so its accessors are isExtendOrder and setExtendOrder.
     */
    private boolean isExtendOrder;
    /**
     * frozenMoney is a boxed Float, so it can be null. Assigning a null getFrozenMoney() result to
     * a float throws NullPointerException.
     */
    private Float frozenMoney;
    private String orderid;//停车订单id
    private String parkName;
    private boolean paymentstate;
    private String spaceNo;//车位编码
    private float totalPrice;

    public PayInfo() {
    }

    /**
     * The parameter order differs from the field order. Because parkName, spaceNo, address and
     * orderid are all Strings, swapping two of them still compiles. isExtendOrder is not set here
     * and stays false.
     */
    public PayInfo(boolean paymentstate, String parkName, String spaceNo, String address, String orderid,
                   float totalPrice, Float frozenMoney) {
        this.paymentstate = paymentstate;
        this.parkName = parkName;
        this.spaceNo = spaceNo;
        this.address = address;
        this.orderid = orderid;
        this.totalPrice = totalPrice;
        this.frozenMoney = frozenMoney;
    }

    public boolean isExtendOrder() {
        return isExtendOrder;
    }

    public boolean isPaymentstate() {
        return paymentstate;
    }

    public String getAddress() {
        return address;
    }

    public Float getFrozenMoney() {
        return frozenMoney;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getParkName() {
        return parkName;
    }

    public String getSpaceNo() {
        return spaceNo;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setExtendOrder(boolean extendOrder) {
        isExtendOrder = extendOrder;
    }

    public void setFrozenMoney(Float frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setPaymentstate(boolean paymentstate) {
        this.paymentstate = paymentstate;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
