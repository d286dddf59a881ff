package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.MyCarEntity;

/**
 * The user's bound cars. A tap on a row hands its plate number (String) to the ItemClickListener; the
 * row's unbind button calls onUnbindClick with the plate.
 */
public class CarAdapter extends PagedListAdapter<MyCarEntity> {

    public CarAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager, R.layout.item_my_car);
    }

    /** The unbind button of the car's row was tapped. */
    protected void onUnbindClick(String carNo) {
    }

    @Override
    protected Object getClickedItem(MyCarEntity item) {
        return item.getFCarNo();
    }

    @Override
    protected void bindItem(Holder holder, final MyCarEntity item) {
        ((TextView) holder.find(R.id.tv_car_no)).setText(item.getFCarNo());
        holder.find(R.id.tv_unbind_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUnbindClick(item.getFCarNo());
            }
        });
    }
}
