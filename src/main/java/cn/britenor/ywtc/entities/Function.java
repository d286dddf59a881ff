/*
 * Bean holding a text body and a list of PicUrl entries. The list is returned as stored, so it is
 * null until set.
 */
package cn.britenor.ywtc.entities;

import java.util.List;

public class Function {
    private String contents;
    private List<PicUrl> picUrlMapList;

    public String getContents() {
        return contents;
    }

    public List<PicUrl> getPicUrlMapList() {
        return picUrlMapList;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setPicUrlMapList(List<PicUrl> picUrlMapList) {
        this.picUrlMapList = picUrlMapList;
    }
}
