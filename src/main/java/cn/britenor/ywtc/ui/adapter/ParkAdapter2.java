/*
 * Lists ParkEntity rows plus one footer row while hasMore is true. Binding the footer calls
 * loadMore, which sends one request and sets loading until addData, setData or setHasMore clears
 * it. Park rows reuse ParkPagerAdapter.bindPark for their shared views and show the reserve mark
 * only when setShowOrderIcon(true) is set and the park is reservable. Taps go through onParkClick.
 * layoutManager is protected and loadMore package-level, so ParkListAdapter can add a scroll-based
 * trigger on the same flags.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ParkEntity;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of parks with a "loading" footer while more pages exist. Showing the footer asks the
 * ItemSelectListener for the next page (once until new data or setHasMore arrives); a tap on a row
 * goes to onParkClick, which hands the park to the ItemClickListener.
 */
public class ParkAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Park rows sit at positions below parks.size(), and the footer sits at parks.size().
     */
    private static final int TYPE_PARK = 0;
    private static final int TYPE_MORE = 1;

    protected final Context context;
    protected final LinearLayoutManager layoutManager;
    private final List<ParkEntity> parks = new ArrayList<>();
    private boolean hasMore;
    /**
     * Guards loadMore: a request sets it and any new data or setHasMore clears it, so rebinding
     * the footer asks only once per page.
     */
    private boolean loading;
    private boolean showOrderIcon;
    private ItemSelectListener itemSelectListener;
    private ItemClickListener itemClickListener;

    public ParkAdapter2(Context context, LinearLayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Marks the reservable parks in the rows. */
    public void setShowOrderIcon(boolean show) {
        showOrderIcon = show;
        notifyDataSetChanged();
    }

    public void setData(List<ParkEntity> list) {
        parks.clear();
        // Goes through addData, which accepts null and resets loading, so setData(null) empties
        // the list and also allows a new request.
        addData(list);
    }

    public void addData(List<ParkEntity> list) {
        if (list != null) {
            parks.addAll(list);
        }
        loading = false;
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        // Notifies because the footer row appears or vanishes with hasMore, changing getItemCount
        // by one.
        notifyDataSetChanged();
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
    }

    protected void onParkClick(ParkEntity park) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(park);
        }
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
        // With 10 parks and hasMore, the count is 11 and position 10 is the footer; with hasMore
        // false, the count is 10 and there is no footer.
        return parks.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < parks.size() ? TYPE_PARK : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_PARK ? R.layout.item_park_list : R.layout.item_load_more;
        return new RowHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MORE) {
            // The footer has no data to bind; showing it is the load trigger, and loading keeps
            // repeated binds of it from asking again.
            loadMore();
            return;
        }
        ParkEntity park = parks.get(position);
        ParkPagerAdapter.bindPark(holder.itemView, park);
        // tv_park_reserve must be in item_park_list; its visibility is set on every bind so a
        // recycled row doesn't keep another park's mark.
        holder.itemView.findViewById(R.id.tv_park_reserve)
                .setVisibility(showOrderIcon && park.isReservation() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new RowClickListener(this, park));
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A static nested class that holds the adapter and park explicitly; the click goes through
     * onParkClick so a subclass can override what a tap does.
     */
    private static class RowClickListener implements View.OnClickListener {
        private final ParkAdapter2 adapter;
        private final ParkEntity park;

        RowClickListener(ParkAdapter2 adapter, ParkEntity park) {
            this.adapter = adapter;
            this.park = park;
        }

        @Override
        public void onClick(View v) {
            adapter.onParkClick(park);
        }
    }
}
