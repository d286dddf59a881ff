package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.britenor.ywtc.bean.CouponEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupons to choose from for a payment, each row with a check box. The choice is kept as a map of
 * row index to chosen; a tap on a row toggles it (see CouponBaseAdapter for when it may be chosen).
 */
public class PayCouponAdapter extends BaseListAdapter<CouponEntity> {

    protected HashMap<Integer, Boolean> selectedMap;

    public PayCouponAdapter(Context context, LinearLayoutManager layoutManager, HashMap<Integer, Boolean> selectedMap) {
        super(context, layoutManager);
        this.selectedMap = selectedMap == null ? new HashMap<Integer, Boolean>() : selectedMap;
    }

    public HashMap<Integer, Boolean> getSelectedMap() {
        return selectedMap;
    }

    public List getData() {
        return data;
    }

    /** The source type of the chosen coupons (51001, 51002), 0 when none is chosen. */
    public int getSelectedCouponType() {
        for (Map.Entry<Integer, Boolean> e : selectedMap.entrySet()) {
            if (e.getValue() && e.getKey() < data.size()) {
                return data.get(e.getKey()).getFSourceType();
            }
        }
        return 0;
    }

    /** The number of chosen coupons. */
    protected int getSelectedCount() {
        int count = 0;
        for (Boolean selected : selectedMap.values()) {
            if (selected) {
                count++;
            }
        }
        return count;
    }

    /** Toggles the row at position. */
    protected void toggle(int position) {
        selectedMap.put(position, !isSelected(position));
        notifyDataSetChanged();
    }

    protected boolean isSelected(int position) {
        Boolean selected = selectedMap.get(position);
        return selected != null && selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CouponHolder holder = new CouponHolder(parent);
        holder.checkBox.setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, CouponEntity item, int position) {
        ((CouponHolder) holder).bind(item);
        ((CouponHolder) holder).checkBox.setChecked(isSelected(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position);
            }
        });
    }
}
