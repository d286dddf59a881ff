/*
 * Base for single-layout paged lists: a subclass supplies bindItem and may override
 * getClickedItem, while this class inflates itemLayoutId, binds each row and wires its tap. Paging
 * runs through the hasMore and loading flags, which every scroll listener from getScrollListener
 * shares. A request sets loading, and setData, addData or setHasMore clear it so the next last-row
 * scroll can ask again. The layout manager passed in must be the RecyclerView's own, since the
 * last-row check reads its visible positions.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one item layout over a list of T, for the "mine" lists. A tap on a row hands
 * getClickedItem(item) to the ItemClickListener; the scroll listener asks the ItemSelectListener for
 * the next page when the last row comes into view, once per page, while setHasMore(true).
 */
public abstract class PagedListAdapter<T> extends RecyclerView.Adapter<PagedListAdapter.Holder> {

    protected final Context context;
    private final LinearLayoutManager layoutManager;
    private final int itemLayoutId;
    protected final List<T> data = new ArrayList<>();
    private ItemClickListener clickListener;
    private ItemSelectListener loadMoreListener;
    private boolean hasMore;
    /**
     * True from a load-more request until the next setData, addData or setHasMore, which keeps it
     * to one request per page.
     */
    private boolean loading;

    protected PagedListAdapter(Context context, LinearLayoutManager layoutManager, int itemLayoutId) {
        this.context = context;
        this.layoutManager = layoutManager;
        this.itemLayoutId = itemLayoutId;
    }

    /** Shows the item in the row's views. */
    protected abstract void bindItem(Holder holder, T item);

    /** What a tap on the row hands to the ItemClickListener. */
    protected Object getClickedItem(T item) {
        return item;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        loadMoreListener = listener;
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        loading = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        // There is no null check here, so addData(null) throws NullPointerException; an empty list
        // only clears loading.
        data.addAll(list);
        loading = false;
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Clears loading as well, so a caller that receives no rows can still unblock the trigger
        // by reporting whether more pages exist.
        loading = false;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        // Each call makes a new listener, but all of them read the adapter's shared flags, so
        // attaching two still sends only one request per page.
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count: with 20 rows, the request goes out when position 19
                // is the last visible one.
                if (hasMore && !loading && loadMoreListener != null && dy > 0
                        && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final T item = data.get(position);
        bindItem(holder, item);
        // Reassigned on each bind because holders are recycled; clickListener is read at tap time,
        // so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(getClickedItem(item));
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * The view type is inferred from the caller's assignment, so a wrong type fails with
         * ClassCastException there, not inside find.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V find(int id) {
            return (V) itemView.findViewById(id);
        }
    }
}
