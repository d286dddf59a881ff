package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.SearchEntity;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of places found by a POI search, with a "loading" footer while more pages exist. The list
 * given to setData is kept (callers append to it and notify). A place without a name in the first
 * row stands for the server's matching parks (setSearchEntities), listed in that row one per line.
 * A tap hands the place (for a park, a place made from it) to the ItemClickListener.
 */
public class PoiListAdapter extends FooterListAdapter<PoiInfo> {
    private ItemClickListener itemClickListener;
    private List<SearchEntity> searchEntities;

    public PoiListAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Keeps the list itself; null clears the rows. */
    public void setData(List<PoiInfo> data) {
        items = data == null ? new ArrayList<PoiInfo>() : data;
        notifyDataSetChanged();
    }

    /** Rows were added to the list given to setData. */
    public void notifyDataAppended() {
        notifyDataSetChanged();
    }

    public void setSearchEntities(List<SearchEntity> entities) {
        searchEntities = entities;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_poi_result;
    }

    @Override
    protected void bindItem(View itemView, PoiInfo item, int position) {
        TextView nameTv = (TextView) itemView.findViewById(R.id.tv_poi_name);
        TextView addressTv = (TextView) itemView.findViewById(R.id.tv_poi_address);
        LinearLayout entitiesLayout = (LinearLayout) itemView.findViewById(R.id.ll_search_entities);
        entitiesLayout.removeAllViews();
        if (position == 0 && item.name == null && searchEntities != null) {
            nameTv.setVisibility(View.GONE);
            addressTv.setVisibility(View.GONE);
            entitiesLayout.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(null);
            for (SearchEntity entity : searchEntities) {
                View row = LayoutInflater.from(context).inflate(R.layout.item_search_entity, entitiesLayout, false);
                ((TextView) row.findViewById(R.id.tv_search_entity_name)).setText(entity.getFName());
                ((TextView) row.findViewById(R.id.tv_search_entity_address)).setText(entity.getFAddress());
                PoiInfo info = new PoiInfo();
                info.name = entity.getFName();
                info.address = entity.getFAddress();
                info.location = new LatLng(entity.getFLatitude(), entity.getFLongitude());
                row.setOnClickListener(new PoiClickListener(this, info));
                entitiesLayout.addView(row);
            }
            return;
        }
        nameTv.setVisibility(View.VISIBLE);
        addressTv.setVisibility(View.VISIBLE);
        entitiesLayout.setVisibility(View.GONE);
        nameTv.setText(item.name);
        addressTv.setText(item.address);
        itemView.setOnClickListener(new PoiClickListener(this, item));
    }

    void onPoiClick(PoiInfo info) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(info);
        }
    }

    private static class PoiClickListener implements View.OnClickListener {
        private final PoiListAdapter adapter;
        private final PoiInfo info;

        PoiClickListener(PoiListAdapter adapter, PoiInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            adapter.onPoiClick(info);
        }
    }
}
