/*
 * Holds the fields of one user account: a token, ids, name and contact strings, a balance and
 * several int flags. Each is stored and returned unchanged with no checks.
 */
package cn.britenor.ywtc.bean;

public class UserInfo {
    /**
     * The token is kept as a plain string in memory and returned as is by getFToken().
     */
    private String FToken;
    private int FUserID;
    private String FNumber;
    private String FHeadUrl;
    /**
     * The balance is a float, so amounts are binary approximations; for example, 0.1f is held as
     * about 0.100000001. This matters for any exact comparison or running sum done on it.
     */
    private float FBalance;
    private String FName;
    private String FCouponCode;
    /**
     * FLock, FAutoPay and FGender are ints passed through as stored. The class gives no meaning to
     * particular values, and each is 0 when unset.
     */
    private int FLock;
    private int FAutoPay;
    private int FGender;

    public String getFToken() {
        return FToken;
    }

    public void setFToken(String FToken) {
        this.FToken = FToken;
    }

    public int getFUserID() {
        return FUserID;
    }

    public void setFUserID(int FUserID) {
        this.FUserID = FUserID;
    }

    public String getFNumber() {
        return FNumber;
    }

    public void setFNumber(String FNumber) {
        this.FNumber = FNumber;
    }

    public String getFHeadUrl() {
        return FHeadUrl;
    }

    public void setFHeadUrl(String FHeadUrl) {
        this.FHeadUrl = FHeadUrl;
    }

    public float getFBalance() {
        return FBalance;
    }

    public void setFBalance(float FBalance) {
        this.FBalance = FBalance;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFCouponCode() {
        return FCouponCode;
    }

    public void setFCouponCode(String FCouponCode) {
        this.FCouponCode = FCouponCode;
    }

    public int getFLock() {
        return FLock;
    }

    public void setFLock(int FLock) {
        this.FLock = FLock;
    }

    public int getFAutoPay() {
        return FAutoPay;
    }

    public void setFAutoPay(int FAutoPay) {
        this.FAutoPay = FAutoPay;
    }

    public int getFGender() {
        return FGender;
    }

    public void setFGender(int FGender) {
        this.FGender = FGender;
    }
}
