package cn.britenor.ywtc.ui.activity.auth;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.adapter.ListPagerAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * First-launch guide, shown as swipeable full-screen images.
 */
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
        // List order is page order. guide_page is the last page.
        idList.add(R.drawable.guide_page1);
        idList.add(R.drawable.guide_page2);
        idList.add(R.drawable.guide_page3);
        idList.add(R.drawable.guide_page);
        adapter.setData(idList);
        // The limit equals the page count (4), so every page stays in memory while swiping.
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
}
