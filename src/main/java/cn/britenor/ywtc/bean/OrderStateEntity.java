/*
 * Holds the status of one order: a completion status, a payment state, a pay type and amount, an
 * FState code, a long order id and a previous state, all set and read through unchecked accessors.
 */
package cn.britenor.ywtc.bean;

public class OrderStateEntity {

    //已完成0未完成
    private int status;

    /**
     * Payment state is kept apart from status and FState, and nothing here keeps the three
     * consistent.
     */
    private int paymentstate;
    private String payType;
    /**
     * Pay amount is an int, so fractional amounts cannot be stored here, unlike the float and
     * double amounts in the other order classes.
     */
    private int payAmount;

    private int FState;

    private long orderId;

    private int preState;

    public int getPreState() {
        return preState;
    }

    public void setPreState(int preState) {
        this.preState = preState;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }


    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPayType() {
        return payType;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public int getPaymentstate() {
        return paymentstate;
    }

    public void setPaymentstate(int paymentstate) {
        this.paymentstate = paymentstate;
    }

    public int getFState() {
        return FState;
    }

    public void setFState(int FState) {
        this.FState = FState;
    }
}
