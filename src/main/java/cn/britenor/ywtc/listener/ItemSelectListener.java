package cn.britenor.ywtc.listener;

/**
 * The list was scrolled to its end: load the next page.
 */
public interface ItemSelectListener {
    void onLoadMore();
}
