/*
 * Adds to ParkAdapter2 a scroll listener that calls loadMore whenever the last adapter position is
 * visible, in any scroll direction. loadMore's own hasMore, loading and listener checks decide
 * whether a request goes out, so this trigger and the footer bind never both send one for the same
 * page. The listener setters only forward to the parent's.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;

/**
 * The park rows of a picker: ParkAdapter2 with a scroll listener that asks for the next page when
 * the last row comes into view.
 */
public class ParkListAdapter extends ParkAdapter2 {

    public ParkListAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        setOnItemSelectListener(listener);
    }

    public void setItemClickListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return new LastRowScrollListener(this);
    }

    private static class LastRowScrollListener extends RecyclerView.OnScrollListener {
        private final ParkListAdapter adapter;

        LastRowScrollListener(ParkListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // getItemCount includes the footer while hasMore is true: with 10 parks it is 11, so
            // position 10 becoming visible triggers; once hasMore is false, loadMore returns
            // without asking.
            if (adapter.layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                adapter.loadMore();
            }
        }
    }
}
