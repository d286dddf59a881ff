package cn.britenor.ywtc.ui.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter of items of one type; the rows are made by the factory it is given.
 */
public class CarListAdapter<T> extends BaseAdapter {

    /** Makes (or refills convertView as) the row of one item. */
    public interface ItemViewFactory<T> {
        View getView(int position, T item, View convertView, ViewGroup parent);
    }

    private final ItemViewFactory<T> factory;
    private List<T> data;

    public CarListAdapter(ItemViewFactory<T> factory) {
        this.factory = factory;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return factory.getView(position, getItem(position), convertView, parent);
    }
}
