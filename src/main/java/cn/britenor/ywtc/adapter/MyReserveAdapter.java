/*
 * Shows reservation records as list rows: the parking address, the payable fee after a yuan sign,
 * start and end time joined by 至, and a state label. Rows are inflated from the layout passed to
 * the constructor only when no recycled view is supplied. An itemView holder kept in the view tag
 * carries the four TextViews between calls. The state label comes from the reservation's state
 * string, and the payment and expiry flags refine the waiting case.
 */
package cn.britenor.ywtc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.Reserve;

import java.util.List;

/**
 * 预约列表数据适配器
 *
 */
public class MyReserveAdapter extends ArrayAdapter<Reserve> {

    private int itemLayout;
    private LayoutInflater inflater;
    public MyReserveAdapter(Context context,
                            int itemLayout, List<Reserve> list) {
        super(context, itemLayout, list);
        this.itemLayout = itemLayout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int psoition, View view, ViewGroup parent) {
        Reserve reserve = getItem(psoition);
        itemView itemview;
        if (view == null) {
            itemview = new itemView();
            view = inflater.inflate(itemLayout, null);
            itemview.tv_release_parkName = (TextView) view
                    .findViewById(R.id.tv_release_parkName);
            itemview.tv_release_price = (TextView) view
                    .findViewById(R.id.tv_release_price);
            itemview.tv_release_state = (TextView) view
                    .findViewById(R.id.tv_release_state);
            itemview.tv_release_time = (TextView) view
                    .findViewById(R.id.tv_release_time);
            view.setTag(itemview);
        } else {
            itemview = (itemView) view.getTag();
        }
        itemview.tv_release_parkName.setText(reserve.getFullAddress());
        itemview.tv_release_price.setText("￥"+reserve.getPayablefee());
        itemview.tv_release_time.setText(reserve.getStartTime() + "至"
                + reserve.getEndTime());
        // Reset to black on every bind because only the completed branch turns the text red, and a
        // recycled row may still carry that red colour.
        itemview.tv_release_state.setTextColor(Color.BLACK);
        // equals is called on getState, so a null state throws. WAITUSE shows paid when paid. An
        // unpaid row shows unpaid unless isExpire is 1, in which case the second setText replaces
        // it, so an unpaid WAITUSE with isExpire 1 ends as 已过期.
        if(reserve.getState().equals("WAITUSE")){
            if(reserve.isPaymentstate()){
                itemview.tv_release_state.setText("已支付");
            }else{
                itemview.tv_release_state.setText("未支付");
                if(reserve.getIsExpire()==1){
                    itemview.tv_release_state.setText("已过期");
                }
            }
        }else if(reserve.getState().equals("ENTER_PARK")){
            itemview.tv_release_state.setText("已进场");
        }else if(reserve.getState().equals("CANCEL")){
            itemview.tv_release_state.setText("已取消");
        }else {
            itemview.tv_release_state.setText("交易完成");
            itemview.tv_release_state.setTextColor(Color.RED);
        }
        return view;
    }

    static class itemView {
        TextView tv_release_parkName;
        TextView tv_release_price;
        TextView tv_release_state;
        TextView tv_release_time;
    }
}
