/*
 * Wraps a single boolean flag, false until setHasCheck(true) is called.
 */
package cn.britenor.ywtc.entity;

public class HasCheck {
    private boolean hasCheck;


    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }
}
