/*
 * Shows search results as rows of name and address, reusing recycled rows through an itemView
 * holder stored in the view tag.
 */
package cn.britenor.ywtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entity.Search;

import java.util.List;

public class SearchLVAdapter extends ArrayAdapter<Search> {


    private int itemLayout;
    private LayoutInflater inflater;
    public SearchLVAdapter(Context context, int itemLayout,
                           List<Search> list) {
        super(context, itemLayout, list);
        this.itemLayout = itemLayout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int psoition, View view, ViewGroup parent) {
        Search search = getItem(psoition);
        itemView itemview;
        // Only a null view is inflated and searched; a recycled view brings its holder in the tag.
        // Both texts are overwritten every time, so nothing from a previous item remains.
        if (view == null) {
            view = inflater.inflate(itemLayout, null);
            itemview = new itemView();
            itemview.tv_name = (TextView) view
                    .findViewById(R.id.tv_name);
            itemview.tv_address = (TextView) view
                    .findViewById(R.id.tv_address);


            view.setTag(itemview);
        } else {
            itemview = (itemView) view.getTag();
        }
        itemview.tv_name.setText(search.getName());
        itemview.tv_address.setText(search.getAddress());

        return view;
    }



    /**
     * Holder kept in each row's tag, holding the name and address views.
     */
    static class itemView {
        TextView tv_name;
        TextView tv_address;

    }
}
