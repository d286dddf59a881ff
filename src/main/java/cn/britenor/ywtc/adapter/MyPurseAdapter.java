/*
 * Binds wallet transaction records (MyPurse) to list rows and turns numeric status and trade type
 * codes into Chinese labels. getView inflates a row only when the ListView offers no recycled
 * view. It caches the row's four TextViews in an itemView holder stored as the view's tag. On
 * every call it rewrites the text from the item at that position. The trade type switch runs after
 * the amount is written, so it can replace the amount.
 */
package cn.britenor.ywtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.MyPurse;

import java.util.List;

public class MyPurseAdapter extends ArrayAdapter<MyPurse> {

    private int itemLayout;
    private LayoutInflater inflater;
    public MyPurseAdapter(Context context,
                             int itemLayout, List<MyPurse> list) {
        super(context, itemLayout, list);
        this.itemLayout = itemLayout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int psoition, View view, ViewGroup parent) {
        MyPurse myPurse = getItem(psoition);
        itemView itemview;
        // A null view means no row can be recycled, so a new one is inflated and its TextViews are
        // looked up once. Otherwise the holder saved in the tag is reused and the findViewById
        // calls are skipped.
        if (view == null) {
            itemview = new itemView();
            view = inflater.inflate(R.layout.my_purse_list_item, null);
            itemview.tv_purse_status = (TextView) view
                    .findViewById(R.id.tv_purse_status);
            itemview.tv_purse_type = (TextView) view
                    .findViewById(R.id.tv_purse_type);
            itemview.tv_purse_time = (TextView) view
                    .findViewById(R.id.tv_purse_time);
            itemview.tv_purse_price = (TextView) view
                    .findViewById(R.id.tv_purse_price);
            view.setTag(itemview);
        } else {
            itemview = (itemView) view.getTag();
        }
        // Status 0 reads in progress, 1 completed and 2 trade closed. Any other value sets no
        // text, so a recycled row keeps the label it showed before.
        switch (myPurse.getStatus()) {
            case 0:
                itemview.tv_purse_status.setText("进行中");
                break;
            case 1:
                itemview.tv_purse_status.setText("已完成");
                break;
            case 2:
                itemview.tv_purse_status.setText("交易关闭");
                break;
        }
        itemview.tv_purse_time.setText(myPurse.getCreateTime());
        itemview.tv_purse_price.setText(myPurse.getMoney()+"元");

        // Codes 1 to 3 are income labels; 4 to 6, 8 and 9 are expense labels; 7 is a cancellation
        // refund, 13 a deposit return and 14 a deposit freeze. Codes 10 to 12 and any others write
        // no type text.
        switch (myPurse.getTradeType()){
            case 1:
                itemview.tv_purse_type.setText("放租收入");
                break;
            case 2:
                itemview.tv_purse_type.setText("充值收入");
                break;
            case 3:
                itemview.tv_purse_type.setText("违约收入");
                break;
            case 4:
                itemview.tv_purse_type.setText("预约支出");
                break;
            case 5:
                itemview.tv_purse_type.setText("违约支出");
                break;
            case 6:
                itemview.tv_purse_type.setText("提现支出");
                break;
            case 7:
                itemview.tv_purse_type.setText("撤单退款");
                break;
            case 8:
                itemview.tv_purse_type.setText("违约支出");
                break;
            case 9:
                itemview.tv_purse_type.setText("续约支出");
                break;
            case 13:
                itemview.tv_purse_type.setText("退还押金");
                break;
            case 14:
                itemview.tv_purse_type.setText("押金冻结");
                // Overwrites the amount written above with its negation, so a frozen deposit of 30
                // is shown with a minus sign before the yuan suffix. This depends on the switch
                // coming after the plain amount is set.
                itemview.tv_purse_price.setText(-myPurse.getMoney()+"元");
                break;
        }
        return view;
    }

    /**
     * Row holder kept in each inflated view's tag so that recycled rows skip the view lookups.
     */
    static class itemView {
        TextView tv_purse_status;
        TextView tv_purse_type;
        TextView tv_purse_time;
        TextView tv_purse_price;
    }
}
