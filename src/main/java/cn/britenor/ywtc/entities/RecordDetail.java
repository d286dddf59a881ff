/*
 * Holds the details of one transaction record as a mutable bean. It records where and when the
 * transaction happened, the amount, the trade number and two int codes, each with a plain getter
 * and setter.
 */
package cn.britenor.ywtc.entities;

/**
 * 交易记录详情
 */
public class RecordDetail {
    private String address;
    private String createTime;
    /**
     * money is a float, so amounts are approximate, and its sign is stored as given.
     */
    private float money;
    private String parkName;
    private String spaceNo;
    /**
     * status and tradeType are int codes kept as given, with no range check.
     */
    private int status;
    /**
     * tradeNo is a string, and its format is not checked here.
     */
    private String tradeNo;
    private int tradeType;

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getMoney() {
        return money;
    }

    public String getParkName() {
        return parkName;
    }

    public String getSpaceNo() {
        return spaceNo;
    }

    public int getStatus() {
        return status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }
}
