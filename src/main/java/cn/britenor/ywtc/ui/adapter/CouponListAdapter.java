package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.britenor.ywtc.bean.CouponEntity;

/**
 * The user's coupons of one type, a page at a time.
 */
public class CouponListAdapter extends BaseListAdapter<CouponEntity> {

    public CouponListAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    /** Whether a next page may exist (load more). */
    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(parent);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, CouponEntity item, int position) {
        ((CouponHolder) holder).bind(item);
    }
}
