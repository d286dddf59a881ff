/*
 * Lists search-history records in a ListView with two row kinds, told apart by whether the entry
 * is null. Subclasses supply onClearRecords, which the clear row's own click listener calls. Taps
 * on ordinary rows are left to the ListView's item click.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.SearchRecord;
import cn.britenor.ywtc.utils.AppUtils;

import java.util.List;

/**
 * Rows of the search history (name, address, distance). A null entry is the "clear history" row:
 * its tap goes to onClearRecords instead of the list's item click.
 */
public abstract class SearchRecordAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Kept as given, not copied, and null means no rows.
     */
    private List<SearchRecord> records;

    public SearchRecordAdapter(Context context) {
        this.context = context;
    }

    /** The "clear history" row was tapped. */
    protected abstract void onClearRecords();

    public void setData(List<SearchRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public SearchRecord getItem(int position) {
        // Returns null for the clear row, and getItemViewType and getView both rely on that.
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With two types the ListView hands a clear-row view back only for the clear row, so
        // getView never refills a clear row with record data.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the clear row and 0 a record.
        return getItem(position) == null ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchRecord record = getItem(position);
        if (record == null) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_clear_search_record, parent, false);
                // Set only when the row is inflated, because a recycled clear row of type 1
                // already carries its listener.
                convertView.setOnClickListener(new ClearClickListener(this));
            }
            return convertView;
        }
        if (convertView == null) {
            // A recycled record row is reused as it is, and all three texts are set again below so
            // none of them shows the earlier record.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_record, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_record_name)).setText(record.getName());
        ((TextView) convertView.findViewById(R.id.tv_record_address)).setText(record.getAddress());
        ((TextView) convertView.findViewById(R.id.tv_record_distance)).setText(AppUtils.formatDistance(record.getDistance()));
        return convertView;
    }

    private static class ClearClickListener implements View.OnClickListener {
        private final SearchRecordAdapter adapter;

        ClearClickListener(SearchRecordAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.onClearRecords();
        }
    }
}
