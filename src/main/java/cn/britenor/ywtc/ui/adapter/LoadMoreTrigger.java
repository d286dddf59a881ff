package cn.britenor.ywtc.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.britenor.ywtc.listener.ItemSelectListener;

/**
 * Asks the listener for the next page when the list is scrolled down to its last row, once per page
 * (the adapter calls pageLoaded() when the page arrives), while more pages may exist.
 */
class LoadMoreTrigger extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    ItemSelectListener listener;
    boolean enabled;
    private boolean loading;

    LoadMoreTrigger(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    void pageLoaded() {
        loading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (enabled && !loading && listener != null && dy > 0
                && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            loading = true;
            listener.onLoadMore();
        }
    }
}
