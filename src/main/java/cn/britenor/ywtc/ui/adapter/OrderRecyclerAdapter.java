/*
 * Binds finished orders from BaseListAdapter's data into item_history_order rows, each OrderHolder
 * caching its six text views. bindItem shows the car number, park name, enter–exit span, the
 * amount through the money_sign format and the state name. It also wires the delete button to
 * onDeleteClick, an empty hook that a subclass overrides to act on the order. Paging is left to
 * the base class and is switched on or off through setHasMore.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.OrderEntity;

/**
 * The user's finished orders, a page at a time. A row's delete button hands its order to
 * onDeleteClick.
 */
public class OrderRecyclerAdapter extends BaseListAdapter<OrderEntity> {

    public OrderRecyclerAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    /** Whether a next page may exist (load more). */
    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    /** The delete button of order's row was tapped. */
    protected void onDeleteClick(OrderEntity order) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching (false) so RecyclerView adds the row itself while the
        // parent's layout params still apply.
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_history_order, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final OrderEntity item, int position) {
        OrderHolder orderHolder = (OrderHolder) holder;
        orderHolder.carNumTv.setText(item.getFCarNO());
        orderHolder.parkNameTv.setText(item.getFName());
        orderHolder.timeTv.setText(item.getFEnterTime() + " - " + item.getFOutTime());
        orderHolder.amountTv.setText(context.getString(R.string.money_sign, String.valueOf(item.getFTotalAmount())));
        orderHolder.stateTv.setText(item.getFStateName());
        // Set on every bind rather than in the holder, because holders are recycled across orders;
        // the final item makes each click report the order currently bound.
        orderHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(item);
            }
        });
    }

    /**
     * Looks the views up once per holder, so binding a recycled row needs no further findViewById
     * calls.
     */
    static class OrderHolder extends RecyclerView.ViewHolder {
        final TextView carNumTv;
        final TextView parkNameTv;
        final TextView timeTv;
        final TextView amountTv;
        final TextView stateTv;
        final TextView deleteTv;

        OrderHolder(View itemView) {
            super(itemView);
            carNumTv = (TextView) itemView.findViewById(R.id.tv_history_car_num);
            parkNameTv = (TextView) itemView.findViewById(R.id.tv_history_park_name);
            timeTv = (TextView) itemView.findViewById(R.id.tv_history_time);
            amountTv = (TextView) itemView.findViewById(R.id.tv_history_amount);
            stateTv = (TextView) itemView.findViewById(R.id.tv_history_state);
            deleteTv = (TextView) itemView.findViewById(R.id.tv_delete_order);
        }
    }
}
