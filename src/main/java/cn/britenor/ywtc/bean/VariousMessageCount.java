/*
 * Pairs an id and a name with a count. All three are plain fields with a getter and setter each,
 * and count is 0 until set.
 */
package cn.britenor.ywtc.bean;

public class VariousMessageCount {
    private int FID;
    private String FName;
    private int count;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
