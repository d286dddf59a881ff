/*
 * Plain value holder for a monthly renewal fee: begin and end dates kept as strings, a float fee,
 * an int named times, an int allowPay and a message. Nothing here parses the dates or checks
 * allowPay.
 */
package cn.britenor.ywtc.bean;

/**
 * 续包月费用
 */

public class RenewMonthFee {
    private String beginDate;
    private String endDate;
    /**
     * A float keeps about seven significant digits, so the fee is a binary approximation rather
     * than an exact decimal.
     */
    private float monthFee;
    private int times;
    private int allowPay;
    private String msg;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public float getMonthFee() {
        return monthFee;
    }

    public void setMonthFee(float monthFee) {
        this.monthFee = monthFee;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getAllowPay() {
        return allowPay;
    }

    public void setAllowPay(int allowPay) {
        this.allowPay = allowPay;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
