/*
 * Serializable bean for an order in progress. It holds park and order ids, lock type and state,
 * times, several amounts, and payment and extension flags, each with a getter and setter.
 * Implementing Serializable lets an instance be written with Java serialization, for example into
 * an Intent extra or a Bundle.
 */
package cn.britenor.ywtc.entities;

import java.io.Serializable;

public class CurrentOrder implements Serializable {
    private int car_controller_type;
    /**
     * The coupon id and other object fields stay null until set.
     */
    private String coupon_sncode_id;
    /**
     * Dates and times stay as unparsed strings.
     */
    private String create_date;
    private String end_time;  //到期时间
    private boolean is_extend_order;
    private int lockState; // 车位器状态
    private String name;
    private String orderid;
    private int park_id;
    /**
     * Three amounts sit side by side: payablefee, product_total_price and total_price. This class
     * neither relates nor computes them; all are floats that default to 0.
     */
    private float payablefee;//应付金额

    /**
     * Both boolean getters use a get prefix and do not mirror their setters' names
     * (setPaymentstate, setIs_extend_order).
     */
    public boolean getPaymentstate() {
        return paymentstate;
    }

    public boolean getIsExtendOrder() {
        return is_extend_order;
    }

    private float product_total_price; //订单总金额
    private String start_time;  //开始时间
    private String state; //订单状态
    private float total_price;
    private boolean paymentstate;

    public int getCar_controller_type() {
        return car_controller_type;
    }

    public String getCoupon_sncode_id() {
        return coupon_sncode_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getLockState() {
        return lockState;
    }

    public String getName() {
        return name;
    }

    public String getOrderid() {
        return orderid;
    }

    public int getPark_id() {
        return park_id;
    }

    public float getPayablefee() {
        return payablefee;
    }

    public float getProduct_total_price() {
        return product_total_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getState() {
        return state;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setCar_controller_type(int car_controller_type) {
        this.car_controller_type = car_controller_type;
    }

    public void setCoupon_sncode_id(String coupon_sncode_id) {
        this.coupon_sncode_id = coupon_sncode_id;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_extend_order(boolean is_extend_order) {
        this.is_extend_order = is_extend_order;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPark_id(int park_id) {
        this.park_id = park_id;
    }

    public void setPayablefee(float payablefee) {
        this.payablefee = payablefee;
    }

    public void setPaymentstate(boolean paymentstate) {
        this.paymentstate = paymentstate;
    }

    public void setProduct_total_price(float product_total_price) {
        this.product_total_price = product_total_price;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }
}
