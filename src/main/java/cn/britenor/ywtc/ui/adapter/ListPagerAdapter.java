/*
 * Backs a ViewPager with one ImageView per drawable resource id, built in instantiateItem and
 * removed again in destroyItem; the page object returned is the view itself, which is what
 * isViewFromObject compares.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages that each show one drawable, full size.
 */
public class ListPagerAdapter extends PagerAdapter {

    protected Context context;
    protected List<Integer> data = new ArrayList<>();

    public ListPagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Integer> drawableResIds) {
        // Keeps the caller's list rather than copying it, so the caller's later changes show after
        // the next notify; a null list would make getCount throw.
        data = drawableResIds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(data.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
