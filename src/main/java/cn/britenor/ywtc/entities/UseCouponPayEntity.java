/*
 * Single-field holder for a float fee, which reads 0 until setActualFee is called.
 */
package cn.britenor.ywtc.entities;

public class UseCouponPayEntity {
    private float actualFee; //实际支付费用


    public float getActualFee() {
        return actualFee;
    }

    public void setActualFee(float actualFee) {
        this.actualFee = actualFee;
    }

}
