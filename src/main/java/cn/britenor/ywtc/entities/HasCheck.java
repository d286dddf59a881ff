package cn.britenor.ywtc.entities;

public class HasCheck {

    private boolean hasCheck;

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }
}
