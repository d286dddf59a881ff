/*
 * Mutable holder for one order's payment figures: an int order id, several double amounts and
 * durations, an int type, a String of ids, a pay time kept as text and a penalty amount. Each is
 * read and written through a plain getter and setter, with no checks or conversion.
 */
package cn.britenor.ywtc.bean;

public class OrderAliPayEntity {


    /**
     * Held as an int, so an id above Integer.MAX_VALUE cannot be stored here, while
     * OrderStateEntity keeps its order id as a long.
     */
    private int orderId;
    /**
     * Money and time values are doubles, so sums of them can carry binary rounding error, and
     * nothing in this class rounds or validates them.
     */
    private double fee;
    private double total;
    private double prefer;
    private double discount;
    private double duration;
    private double min;
    private int type;
    private String cIds;
    /**
     * Kept as raw text; no format is parsed or checked here.
     */
    private String payTime;
    private double penaltyAmount;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setPrefer(double prefer) {
        this.prefer = prefer;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCIds(String cIds) {
        this.cIds = cIds;
    }

    public double getFee() {
        return fee;
    }

    public double getTotal() {
        return total;
    }

    public double getPrefer() {
        return prefer;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDuration() {
        return duration;
    }

    public double getMin() {
        return min;
    }

    public int getType() {
        return type;
    }

    public String getCIds() {
        return cIds;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public double getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(double penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }
}
