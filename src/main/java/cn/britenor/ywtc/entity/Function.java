/*
 * Plain data holder pairing a text body with a list of PicUrl items; both fields stay null until
 * their setters are called.
 */
package cn.britenor.ywtc.entity;

import java.util.List;

public class Function {
    private String contents;
    private List<PicUrl> picUrlMapList;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public List<PicUrl> getPicUrlMapList() {
        return picUrlMapList;
    }

    public void setPicUrlMapList(List<PicUrl> picUrlMapList) {
        this.picUrlMapList = picUrlMapList;
    }


}
