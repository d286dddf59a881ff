/*
 * Binds system messages into rows of item_system_message and turns a row tap into a call on the
 * ItemClickListener with that row's position. The rows come from the inherited items field:
 * setItems starts a new list, addItems appends a page, and both refresh the whole view.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.SystemMessage;
import cn.britenor.ywtc.listener.ItemClickListener;
import cn.britenor.ywtc.listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of system messages (title, time, contents, a dot while unread) with a "loading" footer while
 * more pages exist. A tap hands the row's position (an Integer) to the ItemClickListener.
 */
public class PublishAdapter extends FooterListAdapter<SystemMessage> {
    /**
     * Null until setOnItemClickListener is called, and taps are dropped while it is null.
     */
    private ItemClickListener itemClickListener;

    public PublishAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        // Stores into an inherited field, not one declared in this class.
        itemSelectListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public List<SystemMessage> getItems() {
        // Returns the adapter's own list, not a copy, so changes to it reach the rows only after a
        // notify.
        return items;
    }

    public void setItems(List<SystemMessage> data) {
        // A fresh list, so a list passed in is never the one the adapter holds; null data leaves
        // it empty.
        items = new ArrayList<>();
        addItems(data);
    }

    public void addItems(List<SystemMessage> data) {
        if (data != null) {
            items.addAll(data);
        }
        // Runs even when data is null, so setItems(null) still clears the rows on screen.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_system_message;
    }

    @Override
    protected void bindItem(View itemView, SystemMessage item, final int position) {
        ((TextView) itemView.findViewById(R.id.tv_message_item_title)).setText(item.getFTitle());
        ((TextView) itemView.findViewById(R.id.tv_message_item_time)).setText(item.getCreateTime());
        ((TextView) itemView.findViewById(R.id.tv_message_item_content)).setText(item.getFContents());
        // Only a read status of 0 shows the unread dot, and any other value hides it.
        itemView.findViewById(R.id.iv_message_unread).setVisibility(item.getFReadStatus() == 0 ? View.VISIBLE : View.GONE);
        // A new listener on each bind, holding the position the row was bound at.
        itemView.setOnClickListener(new MessageClickListener(this, position));
    }

    void onMessageClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    private static class MessageClickListener implements View.OnClickListener {
        private final PublishAdapter adapter;
        private final int position;

        MessageClickListener(PublishAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.onMessageClick(position);
        }
    }
}
