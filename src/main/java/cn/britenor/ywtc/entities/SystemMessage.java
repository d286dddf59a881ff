/*
 * Holds one pushed system message as a mutable bean: title, contents, creation time, read status
 * and id, each with a plain getter and setter.
 */
package cn.britenor.ywtc.entities;

/**
 * 推送消息列表
 */
public class SystemMessage {
    private String contents;
    /**
     * createTime is a string, so sorting messages by it depends on its format.
     */
    private String createTime;
    /**
     * readStatus is an int rather than a boolean, so any int value can be stored. No range is
     * checked.
     */
    private int readStatus;
    private int sysMessageId;
    private String title;

    public String getContents() {
        return contents;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public int getSysMessageId() {
        return sysMessageId;
    }

    public String getTitle() {
        return title;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setSysMessageId(int sysMessageId) {
        this.sysMessageId = sysMessageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
