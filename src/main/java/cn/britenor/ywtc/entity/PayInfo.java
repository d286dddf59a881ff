/*
 * Carries the payment summary of an order: park name, space number, address, order id, total
 * price, deposit, whether the first payment is made, and an extension flag. Values are set through
 * the constructor and plain setters with no checks. Serializable works here because every field is
 * a primitive, a String or a Float.
 */
package cn.britenor.ywtc.entity;

import java.io.Serializable;

public class PayInfo implements Serializable{
    /**
     * Not a constructor parameter, so it is false until setExtendOrder(true) is called.
     */
    private boolean isExtendOrder;
    private boolean paymentstate;//首付款是否已经支付
    private String parkName;//车场名称
    private String spaceNo;//车位编号
    private String address;//车场详细地址
    private String orderid;//订单编号
    private float totalPrice;//总价
    /**
     * Boxed Float, so unlike totalPrice it may be null; unboxing a null result, as in float f =
     * getFrozenMoney(), throws NullPointerException.
     */
    private Float frozenMoney;//保证金
    /**
     * The only constructor, so every instance needs all seven values; there is no no-argument
     * form.
     */
    public PayInfo(boolean paymentstate, String parkName, String spaceNo,
                   String address, String orderid, float totalPrice,
                   Float frozenMoney) {
        super();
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

    public void setExtendOrder(boolean isExtendOrder) {
        this.isExtendOrder = isExtendOrder;
    }

    public boolean isPaymentstate() {
        return paymentstate;
    }
    public void setPaymentstate(boolean paymentstate) {
        this.paymentstate = paymentstate;
    }
    public String getParkName() {
        return parkName;
    }
    public void setParkName(String parkName) {
        this.parkName = parkName;
    }
    public String getSpaceNo() {
        return spaceNo;
    }
    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getOrderid() {
        return orderid;
    }
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
    public float getTotalPrice() {
        return totalPrice;
    }
    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
    public Float getFrozenMoney() {
        return frozenMoney;
    }
    public void setFrozenMoney(Float frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

}
