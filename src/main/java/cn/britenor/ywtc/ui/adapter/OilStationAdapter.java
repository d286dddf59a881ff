/*
 * Fills the oil-station rows of a FooterListAdapter: it supplies the row layout and binds name,
 * address and a formatted distance, while the items list and the listener field it sets come from
 * the base class.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.OilStationEntity;
import cn.britenor.ywtc.listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of oil stations (name, address, distance) with a "loading" footer while more pages exist.
 */
public class OilStationAdapter extends FooterListAdapter<OilStationEntity> {

    public OilStationAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    public void setListener(ItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public void setData(List<OilStationEntity> data) {
        // Starts a new list and reuses addData, so setData(null) leaves no rows and refreshes the
        // same way an append does.
        items = new ArrayList<>();
        addData(data);
    }

    public void addData(List<OilStationEntity> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_oil_station;
    }

    @Override
    protected void bindItem(View itemView, OilStationEntity item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_oil_station_name)).setText(item.getFName());
        ((TextView) itemView.findViewById(R.id.tv_oil_station_address)).setText(item.getFAddress());
        ((TextView) itemView.findViewById(R.id.tv_oil_station_distance)).setText(formatDistance(item.getDistance()));
    }

    /** 850 -> "850m", 1234 -> "1.2km". */
    private static String formatDistance(double metres) {
        if (metres < 1000) {
            // The cast truncates: 999.9 gives "999m", while 1000 goes to the km branch as "1.0km".
            return (int) metres + "m";
        }
        // Rounds to one decimal with the default locale's separator, e.g. 1260 gives "1.3km".
        return String.format("%.1fkm", metres / 1000);
    }
}
