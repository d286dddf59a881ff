/*
 * Holds two integer flags, an auto-pay setting and a lock state, each with a getter and setter;
 * both are 0 until set.
 */
package cn.britenor.ywtc.bean;

public class AutoPayLockEntity {
    private int autoPay;
    private int lockState;

    public int getAutoPay() {
        return autoPay;
    }

    public void setAutoPay(int autoPay) {
        this.autoPay = autoPay;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }
}
