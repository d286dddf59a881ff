package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.MyCollectPark;

/**
 * The user's collected parks. A tap on a row hands its MyCollectPark to the ItemClickListener; the
 * row's comments and cancel buttons call onCommentsClick and onCancelCollectClick with it.
 */
public class ParkAdapter extends PagedListAdapter<MyCollectPark> {

    public ParkAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager, R.layout.item_collect_park);
    }

    /** The comments button of the park's row was tapped. */
    protected void onCommentsClick(MyCollectPark item) {
    }

    /** The cancel-collect button of the park's row was tapped. */
    protected void onCancelCollectClick(MyCollectPark item) {
    }

    @Override
    protected void bindItem(Holder holder, final MyCollectPark item) {
        ((TextView) holder.find(R.id.tv_collect_park_name)).setText(item.getFName());
        ((TextView) holder.find(R.id.tv_collect_park_address)).setText(item.getFAddress());
        ((TextView) holder.find(R.id.tv_collect_park_space)).setText("空余车位：" + item.getAvailableSpace());
        TextView commentsTv = holder.find(R.id.tv_collect_park_comments);
        commentsTv.setText("评论(" + item.getCommentCount() + ")");
        commentsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentsClick(item);
            }
        });
        holder.find(R.id.tv_cancel_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelCollectClick(item);
            }
        });
    }
}
