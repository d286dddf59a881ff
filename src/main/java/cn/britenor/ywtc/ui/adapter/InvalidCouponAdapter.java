/*
 * Shows CouponEntity rows through CouponHolder with the value text in the hint colour, and hands
 * paging to a LoadMoreTrigger that the caller attaches to the RecyclerView through
 * getOnScrollListener. setData and addData both call pageLoaded() so the trigger may ask for the
 * next page again. setLoadMoreEnabled decides whether it asks at all, and no request goes out
 * until setOnLoadMoreListener has been called.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CouponEntity;
import cn.britenor.ywtc.listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons that are no longer valid. Its scroll listener (getOnScrollListener) asks for
 * the next page when the list is scrolled to its end.
 */
public class InvalidCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<CouponEntity> data = new ArrayList<>();
    /**
     * Holds the layout manager passed to the constructor, so that must be the RecyclerView's own
     * manager, or the last-row check reads the wrong positions.
     */
    private final LoadMoreTrigger loadMoreTrigger;

    public InvalidCouponAdapter(Context context, LinearLayoutManager layoutManager) {
        this.context = context;
        loadMoreTrigger = new LoadMoreTrigger(layoutManager);
    }

    public void setOnLoadMoreListener(ItemSelectListener listener) {
        loadMoreTrigger.listener = listener;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return loadMoreTrigger;
    }

    /** Replaces the rows; null clears them. */
    public void setData(List<CouponEntity> coupons) {
        data.clear();
        if (coupons != null) {
            data.addAll(coupons);
        }
        loadMoreTrigger.pageLoaded();
        notifyDataSetChanged();
    }

    public void addData(List<CouponEntity> coupons) {
        // Unlike setData, this takes no null: ArrayList.addAll(null) throws NullPointerException.
        data.addAll(coupons);
        loadMoreTrigger.pageLoaded();
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreTrigger.enabled = enabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CouponHolder holder = new CouponHolder(parent);
        // Set once per created holder rather than per bind, so every recycled row keeps the hint
        // colour.
        holder.valueTv.setTextColor(context.getResources().getColor(R.color.text_color_hint));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CouponHolder) holder).bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
