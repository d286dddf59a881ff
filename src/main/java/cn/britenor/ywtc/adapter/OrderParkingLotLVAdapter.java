/*
 * Lists car parks for ordering, and each row can expand to show go-here and reserve actions. The
 * expanded state lives in each CarPark's check flag rather than in the view, so it survives row
 * recycling. The arrow click flips the flag and calls notifyDataSetChanged, which makes the list
 * call getView again and redraw the row expanded or collapsed. The two action buttons pass the row
 * position to the Option callback given at construction, which handles navigation and ordering.
 */
package cn.britenor.ywtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.CarPark;

import java.util.List;

public class OrderParkingLotLVAdapter extends ArrayAdapter<CarPark> {


    private int itemLayout;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row bound most recently; each getView call reassigns it before use.
     */
    private itemView itemview = null;
    /**
     * Receives the go-here and order clicks, with the adapter position of the clicked row.
     */
    private Option option;
    public OrderParkingLotLVAdapter(Context context, int itemLayout,
                                    List<CarPark> list, Option option) {
        super(context, itemLayout, list);
        this.itemLayout = itemLayout;
        this.option = option;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int psoition, View view, ViewGroup parent) {
        final CarPark carPark = getItem(psoition);
        if (view == null) {
            view = inflater.inflate(itemLayout, null);
            itemview = new itemView();
            itemview.tv_parklot_name = (TextView) view.findViewById(R.id.tv_parklot_name);
            itemview.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            itemview.tv_allow_order = (TextView) view.findViewById(R.id.tv_can_order_number);
            itemview.tv_all_space = (TextView) view.findViewById(R.id.tv_park_number);
            itemview.ll_go_here = (TextView) view.findViewById(R.id.ll_go_here);
            itemview.ll_order = (TextView) view.findViewById(R.id.ll_order_reserve);
            itemview.ll_order_and_here = (LinearLayout) view.findViewById(R.id.ll_order_and_here);
            itemview.iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
            itemview.iv_left = (ImageView) view.findViewById(R.id.iv_left);

            view.setTag(itemview);
        } else {
            itemview = (itemView) view.getTag();
        }
        itemview.tv_parklot_name.setText(carPark.getName());
        // Distance is shown in metres, the bookable count as a bare number, and total spaces with
        // 个 appended.
        itemview.tv_distance.setText(carPark.getDistance() + "米");
        itemview.tv_allow_order.setText(carPark.getAllowBookCount() + "");
        itemview.tv_all_space.setText(carPark.getSpaceCount() + "个");

        // Both branches set all three views, so a recycled row never keeps the expansion of the
        // item it showed before. Checked shows the left image, an up arrow and the action bar.
        // Unchecked hides the left image and the action bar with GONE, so the row collapses, and
        // shows a down arrow.
        if (carPark.isCheck()) {
            itemview.iv_left.setVisibility(View.VISIBLE);
            itemview.iv_arrow.setBackgroundResource(R.drawable.arrow_up);
            itemview.ll_order_and_here.setVisibility(View.VISIBLE);
        }else{
            itemview.iv_left.setVisibility(View.GONE);
            itemview.iv_arrow.setBackgroundResource(R.drawable.arrow_down);
            itemview.ll_order_and_here.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so that they refer to the item now in this row, not
        // the one the recycled view first held.
        itemview.iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(carPark.isCheck()){
                    carPark.setCheck(false);
                }else{
                    carPark.setCheck(true);
                }
                OrderParkingLotLVAdapter.this.notifyDataSetChanged();
            }
        });


        itemview.ll_go_here.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.goHere(psoition);
            }
        });

        itemview.ll_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.order(psoition);
            }
        });

        return view;
    }

    /**
     * Implemented by the caller to act on a row; index is the position in this adapter.
     */
    public interface Option {
        void goHere(int index);

        void  order(int  index);
    }

    /**
     * Caches the views found when a row is inflated, including the action bar and arrow used for
     * expanding.
     */
    static class itemView {
        TextView tv_parklot_name;
        TextView tv_distance;
        TextView tv_allow_order;
        TextView tv_all_space;
        TextView ll_go_here;
        TextView ll_order;
        LinearLayout ll_order_and_here;
        ImageView iv_arrow;
        ImageView iv_left;
    }
}
