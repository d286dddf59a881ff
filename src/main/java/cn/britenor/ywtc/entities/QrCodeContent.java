/*
 * Holds the order details carried in a QR code as a serializable bean, with a getter and setter
 * for each field and no validation.
 */
package cn.britenor.ywtc.entities;

import java.io.Serializable;

public class QrCodeContent implements Serializable{
    private String carNum;
    /**
     * The date and time fields are strings with snake_case names. The accessors keep that
     * spelling, as in getCreate_date and setEnd_time.
     */
    private String create_date;
    private String end_time;
    private String name;
    private String orderid;
    /**
     * payablefee and total_price are floats stored independently. Nothing here checks that the
     * payable amount does not exceed the total.
     */
    private float payablefee;
    private String start_time;
    private float total_price;

    public String getCarNum() {
        return carNum;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getName() {
        return name;
    }

    public String getOrderid() {
        return orderid;
    }

    public float getPayablefee() {
        return payablefee;
    }

    public String getStart_time() {
        return start_time;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPayablefee(float payablefee) {
        this.payablefee = payablefee;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }
}
