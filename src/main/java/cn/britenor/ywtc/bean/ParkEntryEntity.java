/*
 * Plain holder for one park entry: a numeric FID, merchant information text and an entry ID kept
 * as a String, each behind a getter and setter with no checks.
 */
package cn.britenor.ywtc.bean;

public class ParkEntryEntity {

    private int FID;
    private String FMerchantInfo;
    private String FEntryID;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public String getFMerchantInfo() {
        return FMerchantInfo;
    }

    public void setFMerchantInfo(String FMerchantInfo) {
        this.FMerchantInfo = FMerchantInfo;
    }

    public String getFEntryID() {
        return FEntryID;
    }

    public void setFEntryID(String FEntryID) {
        this.FEntryID = FEntryID;
    }
}
