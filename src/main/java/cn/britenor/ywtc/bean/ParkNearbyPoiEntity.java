/*
 * Plain holder for one nearby point of interest: an icon URL, a name, an index, an ID and an extra
 * int ResId, each behind a getter and setter with no checks.
 */
package cn.britenor.ywtc.bean;

public class ParkNearbyPoiEntity {

    private String FIconUrl;
    private String FName;
    private int FIndex;
    private int FID;

    public String getFIconUrl() {
        return FIconUrl;
    }

    public void setFIconUrl(String FIconUrl) {
        this.FIconUrl = FIconUrl;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public int getFIndex() {
        return FIndex;
    }

    public void setFIndex(int FIndex) {
        this.FIndex = FIndex;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    private int ResId;

    public int getResId() {
        return ResId;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment targets the field
     * without needing this.
     */
    public void setResId(int resId) {
        ResId = resId;
    }
}
