/*
 * Holds one recharge option as plain get/set pairs with no logic or checks: four amounts typed as
 * Number, so a value may be integral or decimal, and two int codes. The Number fields stay null
 * and the int fields stay 0 until set, and nothing here ties finalAmount or totalAmount to the
 * other amounts.
 */
package cn.britenor.ywtc.bean;

public class WalletRechargeAmountEntity {

    private Number amount;
    private Number finalAmount;
    private Number prefer;
    private Number totalAmount;
    private  int preferType;
    private  int schemeId;

    public Number getAmount() {
        return amount;
    }

    public void setAmount(Number amount) {
        this.amount = amount;
    }

    public Number getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(Number finalAmount) {
        this.finalAmount = finalAmount;
    }

    public Number getPrefer() {
        return prefer;
    }

    public void setPrefer(Number prefer) {
        this.prefer = prefer;
    }

    public Number getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Number totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getPreferType() {
        return preferType;
    }

    public void setPreferType(int preferType) {
        this.preferType = preferType;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }
}
