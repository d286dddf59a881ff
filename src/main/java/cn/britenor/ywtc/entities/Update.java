/*
 * Mutable holder of six string fields and four int fields, each read and written through a plain
 * getter and setter with no validation or conversion. Nothing links the fields to each other, so
 * callers must set whatever they later read; an unset string reads null and an unset int reads 0.
 */
package cn.britenor.ywtc.entities;

public class Update {
    private String url;
    private String os;
    private String versionNo;
    /**
     * Kept as a raw string; this class does no date parsing, formatting or comparison.
     */
    private String createTime;
    private String title;
    private String linkUrl;
    private int id;
    private int visible;
    private int natureNo;
    /**
     * Like the other int fields this defaults to 0, so a 0 read back looks the same as a value
     * that was never set.
     */
    private int updateLevel;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getNatureNo() {
        return natureNo;
    }

    public String getOs() {
        return os;
    }

    public String getTitle() {
        return title;
    }

    public int getUpdateLevel() {
        return updateLevel;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public int getVisible() {
        return visible;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNatureNo(int natureNo) {
        this.natureNo = natureNo;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateLevel(int updateLevel) {
        this.updateLevel = updateLevel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
