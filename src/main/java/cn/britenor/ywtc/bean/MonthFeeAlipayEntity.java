/*
 * Mutable bean with a getter and setter per field and no checks; numbers default to 0 and the two
 * times to null until set.
 */
package cn.britenor.ywtc.bean;

/**
 * Alipay extra of a monthly-fee renewal, sent as JSON.
 */
public class MonthFeeAlipayEntity {
    private int userId;
    private int groupId;
    /**
     * Money is held as float, so decimal amounts are approximations; for example, 0.1f is not
     * exactly 0.1.
     */
    private float fee;
    /**
     * Both times are plain strings that are never parsed here; their format is whatever the caller
     * sets.
     */
    private String beginTime;
    private String endTime;
    /**
     * monthCount is stored as given, with no check that it is positive or agrees with the two
     * times.
     */
    private int monthCount;
    private float totalAmount;
    private float discountAmount;
    private int schemeId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }
}
