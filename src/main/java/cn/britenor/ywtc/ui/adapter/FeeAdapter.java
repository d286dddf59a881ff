package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.MonthlyFeeEntity;

/**
 * The monthly fees of a car. A tap on a row hands its MonthlyFeeEntity to the ItemClickListener; the
 * row's records button calls onRecordsClick with it.
 */
public class FeeAdapter extends PagedListAdapter<MonthlyFeeEntity> {

    public FeeAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager, R.layout.item_monthly_fee);
    }

    /** The renewal records button of the fee's row was tapped. */
    protected void onRecordsClick(MonthlyFeeEntity item) {
    }

    @Override
    protected void bindItem(Holder holder, final MonthlyFeeEntity item) {
        ((TextView) holder.find(R.id.tv_monthly_fee_park)).setText(item.getParkName());
        ((TextView) holder.find(R.id.tv_monthly_fee_date)).setText(item.getFBeginDate() + " 至 " + item.getFEndDate());
        ((TextView) holder.find(R.id.tv_monthly_fee_price)).setText(
                context.getString(R.string.money_sign, String.valueOf(item.getFMonthFee())) + "/月");
        holder.find(R.id.tv_renew_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordsClick(item);
            }
        });
    }
}
