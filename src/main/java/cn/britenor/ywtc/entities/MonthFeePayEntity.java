/*
 * Holds the payment details of a monthly-fee order as a mutable bean, with one getter and setter
 * per field and no validation.
 */
package cn.britenor.ywtc.entities;

public class MonthFeePayEntity {
    /**
     * orderId is a long, so identifiers above 2147483647 still fit.
     */
    private long orderId;// 订单ID
    private int payAmount;// 支付金额
    private String payType;
    /**
     * paymentstate and status are separate int codes, and nothing here links one to the other.
     */
    private int paymentstate;
    private int status;// 订单状态

    public long getOrderId() {
        return orderId;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPayType() {
        return payType;
    }

    public int getPaymentstate() {
        return paymentstate;
    }

    public int getStatus() {
        return status;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPaymentstate(int paymentstate) {
        this.paymentstate = paymentstate;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
