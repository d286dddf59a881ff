/*
 * Each page is a new ImageView made in instantiateItem and used as the page's own key, so
 * isViewFromObject compares identity and destroyItem removes that same view. setData swaps in the
 * caller's list, and getCount follows it. Subclasses override onBannerClick to act on taps.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.britenor.ywtc.bean.BannerEntity;
import cn.britenor.ywtc.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages: each shows the picture of one BannerEntity (titled by its FTitle); a tap goes to
 * onBannerClick.
 */
public class BannerAdapter extends PagerAdapter {

    protected Context context;
    protected List<BannerEntity> banners = new ArrayList<>();

    public BannerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BannerEntity> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    protected void onBannerClick(BannerEntity banner) {
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This is final and captured by the listener, so a tap reports the banner this page was
        // built for.
        final BannerEntity banner = banners.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Gives screen readers the banner title.
        imageView.setContentDescription(banner.getFTitle());
        ImageLoader.load(context, imageView, banner.getFPicUrl());
        imageView.setOnClickListener(v -> onBannerClick(banner));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
