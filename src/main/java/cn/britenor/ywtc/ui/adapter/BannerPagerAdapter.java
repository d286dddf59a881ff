/*
 * instantiateItem builds and adds one ImageView per position and returns it as the page key;
 * isViewFromObject matches by identity, and destroyItem removes that view. Pages are not clickable
 * here. getBannerCount and getCount both report the size of the list last given to setData.
 */
package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.britenor.ywtc.bean.BannerEntity;
import cn.britenor.ywtc.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages: each shows the picture of one BannerEntity (a banner without a picture shows an
 * empty page).
 */
public class BannerPagerAdapter extends PagerAdapter {

    protected Context context;
    protected List<BannerEntity> banners = new ArrayList<>();

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BannerEntity> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    /**
     * This equals getCount in this adapter.
     */
    public int getBannerCount() {
        return banners.size();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String picUrl = banners.get(position).getFPicUrl();
        // An empty or null URL skips the load, so the page stays a blank cropped ImageView.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoader.load(context, imageView, picUrl);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
