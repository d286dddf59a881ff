package cn.britenor.ywtc.bean;

/**
 * Alipay extra of a wallet recharge, sent as JSON.
 */
public class WalletRechargeAliPayEntity {
    private int userId;
    private float prefer;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public float getPrefer() {
        return prefer;
    }

    public void setPrefer(float prefer) {
        this.prefer = prefer;
    }
}
