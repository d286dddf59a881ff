package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged RecyclerView list of one item type. Subclasses make and fill the rows (onCreateViewHolder,
 * bindItem); a tap on a row hands its item to the ItemClickListener, and binding the last row asks
 * the ItemSelectListener for the next page while load more is enabled.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected LinearLayoutManager layoutManager;
    protected List<T> data = new ArrayList<>();
    protected int listType;
    private ItemSelectListener itemSelectListener;
    private ItemClickListener itemClickListener;
    private boolean loadMoreEnabled;

    public BaseListAdapter(Context context, LinearLayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
    }

    /** Fills the row of item. */
    protected abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position);

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(context, layoutManager.getOrientation());
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /** Replaces the rows; null clears them. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T item = data.get(position);
        bindItem(holder, item, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
        // One request per page: load more stays off until the page's reply enables it again.
        if (position == data.size() - 1 && loadMoreEnabled && itemSelectListener != null) {
            loadMoreEnabled = false;
            itemSelectListener.onLoadMore();
        }
    }
}
