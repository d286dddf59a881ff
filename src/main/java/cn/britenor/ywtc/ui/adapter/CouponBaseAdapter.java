package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import cn.britenor.ywtc.bean.CouponEntity;

import java.util.HashMap;
import java.util.List;

/**
 * The coupon choice of one coupon type's list in a payment. Coupons of one source type only are
 * used together: mode is the type that holds the choice (0: none). Choosing here makes this list's
 * type the mode and tells onSelectionChanged (the other list then drops its choice); limit caps the
 * number chosen (0: no cap).
 */
public class CouponBaseAdapter extends PayCouponAdapter {

    private int mode;
    private int limit;

    public CouponBaseAdapter(Context context, LinearLayoutManager layoutManager, HashMap<Integer, Boolean> selectedMap) {
        super(context, layoutManager, selectedMap);
    }

    /** The type holding the choice; a choice of another type in this list is dropped. */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode != 0 && !data.isEmpty() && getSelectedCount() != 0 && getSelectedCouponType() != mode) {
            selectedMap.clear();
            notifyDataSetChanged();
        }
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** The choice of this list changed: selectedType is its coupons' type, 0 when none is chosen. */
    protected void onSelectionChanged(int selectedType) {
    }

    /** New rows: a choice this list already holds (the caller's earlier one) is told as a change. */
    @Override
    public void setData(List<CouponEntity> items) {
        super.setData(items);
        if (getSelectedCouponType() != 0) {
            onSelectionChanged(getSelectedCouponType());
        }
    }

    @Override
    protected void toggle(int position) {
        if (!isSelected(position) && limit > 0 && getSelectedCount() >= limit) {
            return;
        }
        super.toggle(position);
        mode = getSelectedCouponType();
        onSelectionChanged(mode);
    }
}
