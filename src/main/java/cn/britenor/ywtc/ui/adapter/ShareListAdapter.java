/*
 * Shows a short list of two-line rows (title and content) on the sharing screen, and each row type
 * picks which part of a ParkingSpaceShareEntity it reads. The caller passes the row types and the
 * entity together through setData, which refreshes every row.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ParkingSpaceShareEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the parking-space sharing screen, one per row type: 0 the park the user is in, 1 nothing
 * shared or reserved, 2 the user's reservation, 3 the user's shared space.
 */
public class ShareListAdapter extends RecyclerView.Adapter<ShareListAdapter.ShareHolder> {

    protected Context context;
    /**
     * Starts empty, so the list shows nothing before setData; a list passed in later is kept, not
     * copied.
     */
    private List<Integer> rowTypes = new ArrayList<>();
    private ParkingSpaceShareEntity shareEntity;

    public ShareListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rows of type 0, 2 and 3 read the entity, so it must hold the matching current park, order or
     * space.
     */
    public void setData(List<Integer> rowTypes, ParkingSpaceShareEntity shareEntity) {
        this.rowTypes = rowTypes;
        this.shareEntity = shareEntity;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type doubles as the RecyclerView view type.
        return rowTypes.get(position);
    }

    @Override
    public int getItemCount() {
        return rowTypes.size();
    }

    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type uses the same layout, so the view type only changes which text is bound.
        return new ShareHolder(LayoutInflater.from(context).inflate(R.layout.item_share_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ShareHolder holder, int position) {
        // A value other than 0 to 3 matches no case and leaves the holder's texts as they were.
        switch (getItemViewType(position)) {
            case 0:
                holder.titleTv.setText("当前停车场：" + shareEntity.getCurrentPark().getFName());
                holder.contentTv.setText(shareEntity.getCurrentPark().getFAddress());
                break;
            case 1:
                holder.titleTv.setText("暂无预约和共享车位");
                holder.contentTv.setText("预约车位或发布您的车位");
                break;
            case 2:
                ParkingSpaceShareEntity.CurrentOrderEntity order = shareEntity.getCurrentOrder();
                // For park name A and space 12 the title reads 我的预约：A 12号车位.
                holder.titleTv.setText("我的预约：" + order.getParkName() + " " + order.getFSpace() + "号车位");
                holder.contentTv.setText(order.getFCarNo() + " " + order.getReservationStatusName()
                        + " 保留至" + order.getFFExpirationTime());
                break;
            case 3:
                ParkingSpaceShareEntity.CurrentSpaceEntity space = shareEntity.getCurrentSpace();
                holder.titleTv.setText("我的车位：" + space.getParkName() + " " + space.getFSpace() + "号车位");
                // The status name comes first, then the begin and end dates joined by 至.
                holder.contentTv.setText(space.getStatusName() + " " + space.getFBeginDate() + "至" + space.getFEndDate());
                break;
        }
    }

    static class ShareHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView contentTv;

        ShareHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_share_title);
            contentTv = (TextView) itemView.findViewById(R.id.tv_share_content);
        }
    }
}
