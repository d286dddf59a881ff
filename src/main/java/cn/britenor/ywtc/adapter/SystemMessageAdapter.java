/*
 * Lists system messages with the title, creation time, contents and an unread marker image. A row
 * is inflated only when no recycled view is passed in. Its views are cached in an itemView holder
 * set as the tag, and each bind rewrites all four from the message at that position.
 */
package cn.britenor.ywtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.SystemMessage;

import java.util.List;

/**
 * 系统消息列表数据适配器
 *
 */
public class SystemMessageAdapter extends ArrayAdapter<SystemMessage> {


    private int itemLayout;
    private LayoutInflater inflater;

    public SystemMessageAdapter(Context context, int itemLayout,
                                List<SystemMessage> list) {
        super(context, itemLayout, list);
        this.itemLayout = itemLayout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int psoition, View view, ViewGroup parent) {
        SystemMessage systemMessage = getItem(psoition);
        itemView itemview;
        if (view == null) {
            itemview = new itemView();
            view = inflater.inflate(itemLayout, null);
            itemview.tv_title = (TextView) view
                    .findViewById(R.id.tv_title);
            itemview.tv_time = (TextView) view
                    .findViewById(R.id.tv_time);
            itemview.tv_contents = (TextView) view
                    .findViewById(R.id.tv_contents);

            itemview.iv_pic = (ImageView) view
                    .findViewById(R.id.iv_pic);


            view.setTag(itemview);
        } else {
            itemview = (itemView) view.getTag();
        }
        itemview.tv_title.setText(systemMessage.getTitle());
        itemview.tv_time.setText(systemMessage.getCreateTime());
        itemview.tv_contents.setText(systemMessage.getContents());
        // Read status 0 shows the marker; any other value hides it with INVISIBLE, which keeps its
        // space so the text does not shift between read and unread rows. Both branches set the
        // visibility, so a recycled row cannot keep the previous message's marker.
        if(systemMessage.getReadStatus()==0){
            itemview.iv_pic.setVisibility(View.VISIBLE);
        }else {
            itemview.iv_pic.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    static class itemView {
        TextView tv_title;
        TextView tv_time;
        TextView tv_contents;
        ImageView iv_pic;
    }
}
