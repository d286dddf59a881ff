package cn.britenor.ywtc.entity;

/**
 * A wallet recharge order: its trade number and amount, paid through Alipay.
 */
public class Recharge {
    private String tradeNo;
    private float money;

    public String getTradeNo() {
        return tradeNo;
    }

    public float getMoney() {
        return money;
    }
}
