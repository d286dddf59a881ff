/*
 * Lists parking cards with the address, start and end time separated by three spaces, the periods,
 * and a review status label. A row is inflated from the constructor's layout only when no recycled
 * view is given, and its four TextViews are cached in an itemView holder set as the tag.
 */
package cn.britenor.ywtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.Parking;

import java.util.List;

/**
 * 停车卡列表适配器
 *
 */
public class MyparkingAdapter extends ArrayAdapter<Parking> {

    private int itemLayout;
    private LayoutInflater inflater;
    public MyparkingAdapter(Context context,
                            int itemLayout, List<Parking> list) {
        super(context, itemLayout, list);
        this.itemLayout = itemLayout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int psoition, View view, ViewGroup parent) {
        Parking parking = getItem(psoition);
        itemView itemview;
        // A row is only built when view is null. Every branch below sets tv_checkStatus, so no
        // stale label survives recycling.
        if (view == null) {
            itemview = new itemView();
            view = inflater.inflate(itemLayout, null);
            itemview.tv_address = (TextView) view
                    .findViewById(R.id.tv_address);
            itemview.tv_checkStatus = (TextView) view
                    .findViewById(R.id.tv_checkStatus);
            itemview.tv_time = (TextView) view
                    .findViewById(R.id.tv_time);
            itemview.tv_periods = (TextView) view
                    .findViewById(R.id.tv_periods);
            view.setTag(itemview);
        } else {
            itemview = (itemView) view.getTag();
        }
        itemview.tv_address.setText(parking.getAddress());
        itemview.tv_time.setText(parking.getStartTime()+"   "+parking.getEndTime());
        itemview.tv_periods.setText(parking.getPeriods());
        // Visibility takes precedence: a card that is not visible shows as delisted whatever its
        // check status. Visible cards map check status 0 to pending review, 1 to passed, and every
        // other value, negative ones included, to not passed.
        if(!parking.isVisible()){
            itemview.tv_checkStatus.setText("已下架");
        }else{
            if (parking.getCheckStatus() == 0) {
                itemview.tv_checkStatus.setText("待审核");
            } else if (parking.getCheckStatus() == 1) {
                itemview.tv_checkStatus.setText("通过");
            } else {
                itemview.tv_checkStatus.setText("不通过");
            }
        }
        return view;
    }

    static class itemView {
        TextView tv_address;
        TextView tv_time;
        TextView tv_periods;
        TextView tv_checkStatus;
    }
}
