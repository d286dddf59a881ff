/*
 * Holds one wallet transaction record as a mutable bean, with creation time, amount, record id,
 * status and trade type. Each field has a plain getter and setter.
 */
package cn.britenor.ywtc.entities;

public class MyPurse {
    private String createTime;
    /**
     * money is a float, so amounts such as 0.1 are approximate. Its sign is stored as given and
     * not checked.
     */
    private float money;
    private int purseRecordId;
    private int status;
    private int tradeType;

    public String getCreateTime() {
        return createTime;
    }

    public float getMoney() {
        return money;
    }

    public int getPurseRecordId() {
        return purseRecordId;
    }

    public int getStatus() {
        return status;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPurseRecordId(int purseRecordId) {
        this.purseRecordId = purseRecordId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }
}
