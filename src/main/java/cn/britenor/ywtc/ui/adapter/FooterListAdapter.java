package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one item type with a "loading" footer while more pages exist. Showing the footer (or
 * scrolling to it) asks the ItemSelectListener for the next page, once until new data or
 * setHasMore arrives. Subclasses make and fill the rows.
 */
abstract class FooterListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_MORE = 1;

    protected final Context context;
    protected final LinearLayoutManager layoutManager;
    protected List<T> items = new ArrayList<>();
    private boolean hasMore;
    private boolean loading;
    ItemSelectListener itemSelectListener;

    FooterListAdapter(Context context, LinearLayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
    }

    /** The layout of one row. */
    protected abstract int getItemLayoutId();

    /** Fills the row of the item at position. */
    protected abstract void bindItem(View itemView, T item, int position);

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        notifyDataSetChanged();
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return new FooterScrollListener(this);
    }

    /** Asks for the next page if there is one and none is on its way. */
    void loadMore() {
        if (hasMore && !loading && itemSelectListener != null) {
            loading = true;
            itemSelectListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return (items == null ? 0 : items.size()) + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return items != null && position < items.size() ? TYPE_ITEM : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? getItemLayoutId() : R.layout.item_load_more;
        return new RowHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MORE) {
            loadMore();
            return;
        }
        bindItem(holder.itemView, items.get(position), position);
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FooterScrollListener extends RecyclerView.OnScrollListener {
        private final FooterListAdapter<?> adapter;

        FooterScrollListener(FooterListAdapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (adapter.layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                adapter.loadMore();
            }
        }
    }
}
