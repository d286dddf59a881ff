/*
 * Holds one banner record: ids for the record, user and module, a title, picture and link URLs, a
 * display index, a date string and a status flag. Every field has a getter and setter except
 * FStatus, which has only a setter.
 */
package cn.britenor.ywtc.bean;

public class BannerEntity {

    private int FID;
    private int FUser;
    private int FModule;
    private String FTitle;
    private String FPicUrl;
    private String FLinkUrl;
    /**
     * Display position as an int; nothing in this class sorts by it.
     */
    private int FIndex;
    private String FDate;
    /**
     * False until setFStatus is called.
     */
    private boolean FStatus;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getFUser() {
        return FUser;
    }

    public void setFUser(int FUser) {
        this.FUser = FUser;
    }

    public int getFModule() {
        return FModule;
    }

    public void setFModule(int FModule) {
        this.FModule = FModule;
    }

    public String getFTitle() {
        return FTitle;
    }

    public void setFTitle(String FTitle) {
        this.FTitle = FTitle;
    }

    public String getFPicUrl() {
        return FPicUrl;
    }

    public void setFPicUrl(String FPicUrl) {
        this.FPicUrl = FPicUrl;
    }

    public String getFLinkUrl() {
        return FLinkUrl;
    }

    public void setFLinkUrl(String FLinkUrl) {
        this.FLinkUrl = FLinkUrl;
    }

    public int getFIndex() {
        return FIndex;
    }

    public void setFIndex(int FIndex) {
        this.FIndex = FIndex;
    }

    public String getFDate() {
        return FDate;
    }

    public void setFDate(String FDate) {
        this.FDate = FDate;
    }

    public void setFStatus(boolean FStatus) {
        this.FStatus = FStatus;
    }
}
