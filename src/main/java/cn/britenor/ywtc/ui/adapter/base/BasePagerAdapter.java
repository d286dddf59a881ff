/*
 * Each page is a plain View that serves as its own key object. Removed pages go into a pool, and
 * the next new page reuses the oldest of them.
 */
package cn.britenor.ywtc.ui.adapter.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter of page views that keeps the views of removed pages and hands one back to
 * createPageView as convertView.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    protected Context context;
    private final List<View> recycledViews = new ArrayList<>();

    public BasePagerAdapter(Context context) {
        this.context = context;
    }

    public abstract View createPageView(int position, View convertView, ViewGroup container);

    public abstract void destroyPageView(int position, View view);

    public abstract int getPageCount();

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pooled views come out first in, first out; createPageView gets null when the pool is
        // empty and must then inflate its own view.
        View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(0);
        View view = createPageView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The subclass releases the page's content before the view goes back into the pool.
        destroyPageView(position, view);
        recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so refresh tears down and rebuilds all pages, reusing
        // pooled views.
        return POSITION_NONE;
    }
}
