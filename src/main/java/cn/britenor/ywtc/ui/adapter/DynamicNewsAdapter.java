/*
 * Backs an adapter view with a list of YouWeiDynamicEntity: setData swaps in the caller's list and
 * refreshes, and getView fills one TextView with the item's message.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.YouWeiDynamicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "有位动态" news lines of the home flipper, one message per view.
 */
public class DynamicNewsAdapter extends BaseAdapter {

    private final Context context;
    private List<YouWeiDynamicEntity> items = new ArrayList<>();

    public DynamicNewsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<YouWeiDynamicEntity> items) {
        // The list is held, not copied, so changes to it show on the next notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public YouWeiDynamicEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // There are no stable ids; the id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, and only the message text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_news, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_dynamic_message)).setText(getItem(position).getMessage());
        return convertView;
    }
}
