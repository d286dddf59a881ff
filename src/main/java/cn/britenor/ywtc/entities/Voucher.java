/*
 * Mutable holder for a voucher record: two time strings kept unparsed, a float amount, a string
 * code and an int status, each behind a plain getter and setter.
 */
package cn.britenor.ywtc.entities;

public class Voucher {
    private String createTime;
    private String expireTime;
    /**
     * Held as float, whereas VoucherEntity uses double, so copying a value from VoucherEntity into
     * here needs a narrowing cast.
     */
    private float money;
    private String sncode;
    private int status;

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public float getMoney() {
        return money;
    }

    public String getSncode() {
        return sncode;
    }

    public int getStatus() {
        return status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setSncode(String sncode) {
        this.sncode = sncode;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
