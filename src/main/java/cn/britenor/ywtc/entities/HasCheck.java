/*
 * Single-flag bean whose hasCheck value starts false until set.
 */
package cn.britenor.ywtc.entities;

public class HasCheck {

    private boolean hasCheck;

    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }
}
