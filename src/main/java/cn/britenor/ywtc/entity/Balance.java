/*
 * Holds the wallet balance as a single float with a getter and setter.
 */
package cn.britenor.ywtc.entity;

/**
 * The wallet balance.
 */
public class Balance {
    private float balance;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }
}
