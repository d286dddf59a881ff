package cn.britenor.ywtc.bean;

/**
 * Reply of the avatar upload.
 */
public class AvatarUrl {
    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
