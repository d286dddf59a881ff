/*
 * Shows a list of AD entries as a swipeable pager of pictures, with a row of dots below it: one
 * dot per picture, and only the current dot enabled. setADPic replaces the list and rebuilds the
 * dots and the adapter. start() posts a Turn task on the view's handler; the task moves the pager
 * on one page every TURN_MILLIS and reposts itself until the view is detached. openPhoto and
 * openUrl act on the page the pager shows at the moment and read the same shared list.
 */
package cn.britenor.ywtc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.AD;
import cn.britenor.ywtc.util.ImageUtils;

/**
 * A carousel of pictures (ads or a park's photos) with a dot per picture; once started it turns to the next
 * picture every few seconds. A picture opens full screen, an ad its link.
 */
public class ADView extends FrameLayout {

    /**
     * Delay between automatic page turns, in milliseconds (4 seconds).
     */
    private static final long TURN_MILLIS = 4000;

    private final ViewPager vp_ad;
    private final LinearLayout ll_point;
    private final Handler handler = new Handler();
    private final Runnable turn = new Turn(this);
    /**
     * The one list that every adapter of this view reads; setADPic clears and refills it in place
     * rather than replacing it.
     */
    private final List<AD> ads = new ArrayList<>();
    /**
     * Stops the turn task from being posted twice. onDetachedFromWindow resets it, so start() must
     * be called again after the view returns to a window.
     */
    private boolean started;

    public ADView(Context context) {
        this(context, null);
    }

    public ADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ad, this);
        vp_ad = (ViewPager) findViewById(R.id.vp_ad);
        ll_point = (LinearLayout) findViewById(R.id.ll_point);
        // Keeps the dots in step with both swipes and automatic turns, since setCurrentItem also
        // reports the newly selected page.
        vp_ad.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPoint(position);
            }
        });
    }

    public void setADPic(List<AD> list) {
        ads.clear();
        if (list != null) {
            ads.addAll(list);
        }
        // The dots are rebuilt from scratch so their count always equals the number of pictures;
        // an empty or null list leaves no dots.
        ll_point.removeAllViews();
        for (int i = 0; i < ads.size(); i++) {
            LayoutInflater.from(getContext()).inflate(R.layout.ad_point, ll_point);
        }
        // A fresh adapter makes the pager drop the pages it built for the old list.
        vp_ad.setAdapter(new PicAdapter(ads));
        // Highlights the first dot.
        showPoint(0);
    }

    public void start() {
        if (!started) {
            started = true;
            // The first turn comes one full interval after starting, not at once.
            handler.postDelayed(turn, TURN_MILLIS);
        }
    }

    public ViewPager getVp() {
        return vp_ad;
    }

    /** The pictures full screen, from the one shown. */
    public void openPhoto() {
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.photo);
        ViewPager vp_photo = (ViewPager) dialog.findViewById(R.id.vp_photo);
        vp_photo.setAdapter(new PicAdapter(ads));
        // Opens on the picture the carousel is showing.
        vp_photo.setCurrentItem(vp_ad.getCurrentItem());
        dialog.show();
    }

    /** The link of the ad shown, in the browser. */
    public void openUrl() {
        // Guards the index lookup below against an empty list; an ad with an empty or null link
        // opens nothing.
        if (!ads.isEmpty()) {
            String link = ads.get(vp_ad.getCurrentItem()).getLinkUrl();
            if (link != null && link.length() > 0) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        }
    }

    private void showPoint(int position) {
        for (int i = 0; i < ll_point.getChildCount(); i++) {
            ll_point.getChildAt(i).setEnabled(i == position);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting turn so it no longer runs after the view leaves the window.
        handler.removeCallbacks(turn);
        started = false;
    }

    /**
     * The page-turning task; it reposts itself on each run, so a single post keeps the carousel
     * turning.
     */
    private static class Turn implements Runnable {
        private final ADView view;

        Turn(ADView view) {
            this.view = view;
        }

        @Override
        public void run() {
            int count = view.ads.size();
            // With zero or one picture there is nothing to turn to, but the task still reposts
            // itself. Example: with 3 pictures on page 2, (2 + 1) % 3 = 0 wraps back to the first
            // picture.
            if (count > 1) {
                view.vp_ad.setCurrentItem((view.vp_ad.getCurrentItem() + 1) % count);
            }
            view.handler.postDelayed(this, TURN_MILLIS);
        }
    }

    /**
     * Pager adapter that inflates one ImageView per picture and hands the picture's URL to
     * ImageUtils.
     */
    private static class PicAdapter extends PagerAdapter {
        private final List<AD> ads;

        PicAdapter(List<AD> ads) {
            this.ads = ads;
        }

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView picture = (ImageView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.ad_pic, container, false);
            ImageUtils.setImage(ads.get(position).getPicUrl(), picture);
            // The page must be added to the container here; destroyItem removes the same view when
            // the pager discards it.
            container.addView(picture);
            return picture;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
