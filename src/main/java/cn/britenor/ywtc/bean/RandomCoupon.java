package cn.britenor.ywtc.bean;

/**
 * Random discount for a monthly-fee renewal; amount 0 means none was left.
 */
public class RandomCoupon {
    private float amount;
    private int schemeId;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }
}
