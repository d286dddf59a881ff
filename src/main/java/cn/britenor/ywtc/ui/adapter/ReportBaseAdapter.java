package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import cn.britenor.ywtc.bean.ReportListEntity;

/**
 * A paged list of the user's park reports; an editable list lets its rows open the report for
 * editing. A new list is editable, as the first kind (60001) is.
 */
public abstract class ReportBaseAdapter extends BaseListAdapter<ReportListEntity.ListEntity> {
    protected boolean editable = true;

    public ReportBaseAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
