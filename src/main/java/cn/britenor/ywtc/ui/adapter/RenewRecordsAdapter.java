/*
 * Shows each renewal as its date, the covered period as begin 至 end, and the amount with the money
 * sign followed by the payment type name.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.RenewRecord;
import cn.britenor.ywtc.listener.ItemSelectListener;

/**
 * The renewals of a monthly fee, paged.
 */
public class RenewRecordsAdapter extends PagedListAdapter<RenewRecord> {

    public RenewRecordsAdapter(Context context, LinearLayoutManager layoutManager) {
        // The row layout is handed to PagedListAdapter here, so no layout method is overridden.
        super(context, layoutManager, R.layout.item_renew_record);
    }

    public void setOnLoadMoreListener(ItemSelectListener listener) {
        // The load-more listener goes in through setOnItemSelectListener, the same setter an item
        // select listener uses.
        setOnItemSelectListener(listener);
    }

    @Override
    protected void bindItem(Holder holder, RenewRecord item) {
        ((TextView) holder.find(R.id.tv_renew_record_date)).setText(item.getFDate());
        ((TextView) holder.find(R.id.tv_renew_record_period)).setText(item.getFBeginDate() + " 至 " + item.getFEndDate());
        ((TextView) holder.find(R.id.tv_renew_record_amount)).setText(
                context.getString(R.string.money_sign, String.valueOf(item.getFAmount())) + "  " + item.getPayTypeName());
    }
}
