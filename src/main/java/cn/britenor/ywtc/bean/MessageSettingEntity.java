/*
 * Holds an int FID, an int FIsReceive and a String FName with plain accessors. FIsReceive is an
 * int rather than a boolean, so callers compare its value themselves.
 */
package cn.britenor.ywtc.bean;

public class MessageSettingEntity {
    private int FID;
    private int FIsReceive;
    private String FName;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getFIsReceive() {
        return FIsReceive;
    }

    public void setFIsReceive(int FIsReceive) {
        this.FIsReceive = FIsReceive;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }
}
