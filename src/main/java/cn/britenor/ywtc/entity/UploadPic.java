package cn.britenor.ywtc.entity;

/**
 * A picture stored by the server, at its url.
 */
public class UploadPic {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
