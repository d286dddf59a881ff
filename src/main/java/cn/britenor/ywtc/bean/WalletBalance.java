/*
 * Holds one float balance, which is 0 until set; a float cannot hold every decimal amount exactly.
 */
package cn.britenor.ywtc.bean;

public class WalletBalance {
    private float balance;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }
}
