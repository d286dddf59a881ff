/*
 * Holds one car record as plain fields with getters and setters. FCarNo, FBrand, FModel,
 * FDrivingLicense, FCarColor and FBindDate are strings; FID, FLock and count are ints; FCarType is
 * typed as Object. No logic or validation runs here, and unlike several sibling beans the class is
 * not Parcelable.
 */
package cn.britenor.ywtc.bean;

public class MyCarEntity {

    private String FCarNo;
    private String FBrand;
    /**
     * FCarType is typed as Object, so its accessors accept and return any value. Callers must
     * check the runtime type before they use it.
     */
    private Object FCarType;
    private int FID;
    private String FModel;
    private int FLock;
    private String FDrivingLicense;
    private String FCarColor;
    private String FBindDate;
    /**
     * count is a plain int that defaults to 0; nothing in this class updates it.
     */
    private int count;

    public String getFModel() {
        return FModel;
    }

    public void setFModel(String FModel) {
        this.FModel = FModel;
    }

    public String getFDrivingLicense() {
        return FDrivingLicense;
    }

    public void setFDrivingLicense(String FDrivingLicense) {
        this.FDrivingLicense = FDrivingLicense;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getFLock() {
        return FLock;
    }

    public void setFLock(int FLock) {
        this.FLock = FLock;
    }

    public String getFCarNo() {
        return FCarNo;
    }

    public void setFCarNo(String FCarNo) {
        this.FCarNo = FCarNo;
    }

    public String getFBrand() {
        return FBrand;
    }

    public void setFBrand(String FBrand) {
        this.FBrand = FBrand;
    }

    public Object getFCarType() {
        return FCarType;
    }

    public void setFCarType(Object FCarType) {
        this.FCarType = FCarType;
    }

    public String getFCarColor() {
        return FCarColor;
    }

    public void setFCarColor(String FCarColor) {
        this.FCarColor = FCarColor;
    }

    public String getFBindDate() {
        return FBindDate;
    }

    public void setFBindDate(String FBindDate) {
        this.FBindDate = FBindDate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
