package cn.britenor.ywtc.listener;

/**
 * A list row was tapped; the adapter passes the row's item (or its position).
 */
public interface ItemClickListener {
    void onItemClick(Object item);
}
