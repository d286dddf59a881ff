/*
 * Holds one news item: an integer id plus a title, a link URL and a date kept as strings, each
 * with a plain getter and setter.
 */
package cn.britenor.ywtc.bean;

public class AppNewsEntity {

    private int FID;
    private String FTitle;
    private String FLinkUrl;
    /**
     * Kept as text; nothing here parses or formats it.
     */
    private String FDate;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public String getFTitle() {
        return FTitle;
    }

    public void setFTitle(String FTitle) {
        this.FTitle = FTitle;
    }

    public String getFLinkUrl() {
        return FLinkUrl;
    }

    public void setFLinkUrl(String FLinkUrl) {
        this.FLinkUrl = FLinkUrl;
    }

    public String getFDate() {
        return FDate;
    }

    public void setFDate(String FDate) {
        this.FDate = FDate;
    }
}
