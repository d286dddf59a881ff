/*
 * Holds one system message: title, contents, creation time as a string, a read status and an id.
 * Each is a plain stored field with a getter and setter.
 */
package cn.britenor.ywtc.bean;

public class SystemMessage {
    private String FContents;
    private String FTitle;
    private String createTime;
    /**
     * The read status is an int passed through unchanged. It defaults to 0 when never set, and the
     * class gives no meaning to its values.
     */
    private int FReadStatus;
    private int sysMessageId;

    public int getSysMessageId() {
        return sysMessageId;
    }

    public void setSysMessageId(int sysMessageId) {
        this.sysMessageId = sysMessageId;
    }

    public String getFTitle() {
        return FTitle;
    }

    public void setFTitle(String FTitle) {
        this.FTitle = FTitle;
    }

    public String getFContents() {
        return FContents;
    }

    public void setFContents(String FContents) {
        this.FContents = FContents;
    }

    public int getFReadStatus() {
        return FReadStatus;
    }

    public void setFReadStatus(int FReadStatus) {
        this.FReadStatus = FReadStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
