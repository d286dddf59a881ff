/*
 * First-launch walkthrough that pages through four drawables in a ViewPager. The pager's field
 * comes from GuideActivity$$ViewBinder before initViews runs. The first three pages are built by
 * ListPagerAdapter. The last page uses its own layout with a start button. That button clears the
 * first-launch flag that SplashActivity reads, opens MainActivity and closes the guide.
 */
package cn.britenor.ywtc.ui.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.adapter.ListPagerAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppSettingsUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_activity_guide)
    ViewPager mViewPager;

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        ListPagerAdapter adapter = new GuidePagerAdapter(this, this);
        List<Integer> idList = new ArrayList<>();
        idList.add(R.drawable.guide_page1);
        idList.add(R.drawable.guide_page2);
        idList.add(R.drawable.guide_page3);
        // Order decides page order. guide_page is added last, so it is the page that carries the
        // start button.
        idList.add(R.drawable.guide_page);
        adapter.setData(idList);
        // The offscreen limit equals the page count (4), so every page stays built while swiping.
        mViewPager.setOffscreenPageLimit(idList.size());
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    /**
     * The guide pages; the last one carries the button that clears the first-launch flag and
     * leaves to the main screen.
     */
    static class GuidePagerAdapter extends ListPagerAdapter {
        private final GuideActivity activity;

        GuidePagerAdapter(GuideActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With 4 pages, positions 0 to 2 come from the base adapter and position 3 is built
            // below.
            if (position < getCount() - 1) {
                return super.instantiateItem(container, position);
            }
            // context and data are the base adapter's fields. data holds the drawable ids set in
            // initViews.
            View page = LayoutInflater.from(context).inflate(R.layout.guide_last_page, container, false);
            ((ImageView) page.findViewById(R.id.iv_guide_page)).setImageResource(data.get(position));
            page.findViewById(R.id.tv_guide_start).setOnClickListener(v -> {
                // Once the flag is false, SplashActivity goes straight to MainActivity on later
                // launches.
                AppSettingsUtils.setFirstLaunch(activity, false);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            });
            container.addView(page);
            return page;
        }
    }
}
