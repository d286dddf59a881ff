/*
 * Mutable holder for one user's account data, with an unchecked getter and setter per field.
 * JPushBroadcastReceiver loads an instance from CacheStore under the key "static_value_user_info".
 * It acts on an opened notification only when getToken() is non-empty, so there the token serves
 * as the logged-in check.
 */
package cn.britenor.ywtc.entities;

/**
 * 用户信息
 */
public class UserInfo {

    /**
     * autoPay and lockState are plain ints that default to 0; this class gives no meaning to any
     * value and accepts any int.
     */
    private int autoPay; //是否签约无感支付
    private float balance; //账户余额
    private String cardNo;
    /**
     * The accessors keep the underscore as getCoupon_code and setCoupon_code, unlike the
     * camel-case accessors of every other field.
     */
    private String coupon_code; //优惠码
    private String headUrl; //用户头像url
    private int lockState; //锁定状态
    private String mobile; //登录手机号
    private String nickname; //用户名
    /**
     * Empty or null here makes JPushBroadcastReceiver ignore taps on notifications, even when the
     * payload is valid.
     */
    private String token;
    /**
     * Stored exactly as passed to setPassword, with no change or check in this class.
     */
    private String password;
    private int uid;
    private String drivingPicUrl; //行驶证认证url


    public int getAutoPay() {
        return autoPay;
    }

    public float getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getDrivingPicUrl() {
        return drivingPicUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getLockState() {
        return lockState;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public void setAutoPay(int autoPay) {
        this.autoPay = autoPay;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setDrivingPicUrl(String drivingPicUrl) {
        this.drivingPicUrl = drivingPicUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
