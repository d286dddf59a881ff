/*
 * Plain bean holding one item's message text and creation time, each with a getter and setter.
 */
package cn.britenor.ywtc.bean;

/**
 * One "有位动态" news item.
 */
public class YouWeiDynamicEntity {
    private String message;
    /**
     * Stored as a raw long; nothing here converts or formats it.
     */
    private long createTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
