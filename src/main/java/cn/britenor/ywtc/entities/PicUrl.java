package cn.britenor.ywtc.entities;

/**
 * One picture of a Function (feature introduction).
 */
public class PicUrl {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
