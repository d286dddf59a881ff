/*
 * Plain holder of one system message's title, body and creation time; the time is kept as the
 * string it arrives as, with no parsing or format check.
 */
package cn.britenor.ywtc.entity;

/**
 * One system message in full.
 */
public class SystemMessageDetail {
    private String title;
    private String contents;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
