/*
 * Single-flag bean: isExpire() and setExpire read and write the flag, which starts false.
 */
package cn.britenor.ywtc.entities;

public class IsExpire {

    //是否过期 true是 false 否
    private  boolean isExpire;

    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }
}
