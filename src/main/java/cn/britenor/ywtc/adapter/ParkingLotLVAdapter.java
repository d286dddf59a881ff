/*
 * Lists car parks with the name, distance in metres and address, and each row offers a release
 * action. Rows are inflated from the constructor's layout only when no recycled view is supplied.
 * An itemView holder in the tag keeps the views that were looked up. The release click reports the
 * row position to the Option given at construction.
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

public class ParkingLotLVAdapter extends ArrayAdapter<CarPark> {


    private int itemLayout;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call to the holder of the row being bound.
     */
    private itemView itemview = null;
    private Option option;
    public ParkingLotLVAdapter(Context context, int itemLayout,
                               List<CarPark> list, Option option) {
        super(context, itemLayout, list);
        this.itemLayout = itemLayout;
        this.option = option;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int psoition, View view, ViewGroup parent) {
        CarPark carPark = getItem(psoition);
        if (view == null) {
            view = inflater.inflate(itemLayout, null);
            itemview = new itemView();
            itemview.tv_parklot_name = (TextView) view
                    .findViewById(R.id.tv_parklot_name);

            itemview.tv_distance = (TextView) view
                    .findViewById(R.id.tv_distance);
            itemview.tv_address = (TextView) view
                    .findViewById(R.id.tv_address);
            itemview.ll_release_carpark = (TextView) view
                    .findViewById(R.id.ll_release_carpark);
            itemview.iv_left = (ImageView) view
                    .findViewById(R.id.iv_left);
            itemview.iv_release_pic = (ImageView) view
                    .findViewById(R.id.iv_release_pic);
            itemview.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);

            view.setTag(itemview);
        } else {
            itemview = (itemView) view.getTag();
        }
        itemview.tv_parklot_name.setText(carPark.getName());
        itemview.tv_distance.setText(carPark.getDistance()+"米");
        itemview.tv_address.setText(carPark.getAddress());

        // A new listener is attached on each bind and captures the current psoition. A recycled
        // row therefore reports the item it shows now, not the one it was created for.
        itemview.ll_release_carpark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.release(psoition);
            }
        });
        return view;
    }

    /**
     * Callback for the release action; index is the adapter position, which the caller can pass to
     * getItem to fetch the CarPark.
     */
    public interface Option {
        void release(int index);
    }

    /**
     * Caches the views found when a row is inflated so that later binds reuse them instead of
     * searching the layout again.
     */
    static class itemView {
        TextView tv_parklot_name;
        TextView tv_distance;
        TextView tv_address;
        TextView ll_release_carpark;
        ImageView iv_left;
        ImageView iv_release_pic;
        LinearLayout ll_item;

    }
}
