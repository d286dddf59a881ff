/*
 * Generic holder of one list whose element type is T; list is null until it is set or filled.
 */
package cn.britenor.ywtc.bean;

import java.util.List;

/**
 * A server list reply: {"list": [...]}.
 */
public class CommonListEntity<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
