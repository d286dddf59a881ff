/*
 * Hosts the app's main screen: a tab radio group switches among three fragments that a
 * FragmentSwitcher holds under keys 0, 1 and 3. Other code reaches the YouWei fragment (key 1)
 * through this activity to switch to its tab, open a park detail, center it on a search result, or
 * read its map center. initViews builds the switcher and adds the fragments before the tab
 * listener is attached, so every tab change finds a ready switcher. Back first closes the YouWei
 * park list if it is showing; otherwise a second press within 2000 ms exits the app.
 */
package cn.britenor.ywtc.ui.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.base.AppManager;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.ui.activity.mine.PersonalCenterFragment;
import cn.britenor.ywtc.ui.activity.youwei.YouWeiFragment;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.ui.base.FragmentSwitcher;
import cn.britenor.ywtc.utils.AppUpdateUtil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BaiduNaviManager;

public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_tab)
    RadioGroup mTabRadioGroup;

    /**
     * Package-visible so CheckedChangeListener can reach it; stays null until initViews runs.
     */
    FragmentSwitcher fragmentSwitcher;
    /**
     * Time in ms of the last back press that showed the exit tip. It starts at 0, so the first
     * press always shows the tip.
     */
    private long lastBackPressTime;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        Log.d(requestTag, requestTag + " onCreate ");
        // Keys 0, 1 and 3 must match the switch in CheckedChangeListener, and every YouWei lookup
        // below uses key 1.
        fragmentSwitcher = new FragmentSwitcher(this, R.id.fragment_container);
        fragmentSwitcher.addFragment(0, new HomeFragment(), 512);
        fragmentSwitcher.addFragment(1, new YouWeiFragment(), 512);
        fragmentSwitcher.addFragment(3, new PersonalCenterFragment(), 512);
        // The home fragment is shown first.
        fragmentSwitcher.showFragment(0);

        // Attached after the fragments exist, so a check() that fires the listener can always show
        // one.
        mTabRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
        initNavi();
        // The navigation init and update check run once per initViews call; the init results are
        // only logged.
        AppUpdateUtil.checkUpdate(this, false);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d(requestTag, requestTag + " onRestoreInstanceState ");
        savedInstanceState.putBoolean("is_restore", true);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // getFragment may return null. The cast assumes key 1 always holds a YouWeiFragment.
        YouWeiFragment youWeiFragment = (YouWeiFragment) fragmentSwitcher.getFragment(1);
        if (youWeiFragment != null && youWeiFragment.isVisible() && youWeiFragment.isParkListShowing()) {
            youWeiFragment.hideParkList();
        } else {
            // Example: with lastBackPressTime 0, a press at t=10000 gives 10000 > 2000, so the
            // time is stored and the tip shown; a press at t=11500 gives 1500, so the app exits. A
            // gap of exactly 2000 also exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                String message = getResources().getString(R.string.exit_tip);
                showToast(message);
            } else {
                AppManager.getInstance().exitApp();
            }
        }
    }


    /**
     * 显示有位Tab
     */
    public void showYouWeiTab() {
        // If this button was not already checked, check() fires CheckedChangeListener, which shows
        // fragment 1. Nearby parks are requested either way.
        mTabRadioGroup.check(R.id.rb_youwei);

        YouWeiFragment youWeiFragment = (YouWeiFragment) fragmentSwitcher.getFragment(1);
        if (youWeiFragment != null) {
            youWeiFragment.requestNearbyParks();
        }
    }

    /**
     * 交给有位页面处理
     */
    public void navigateYouWei(int listType, String parkId, int totalOrderCount, int
            unassignedOrderCount, boolean hasFlexible, int addressComponentId, String addressComponentName) {
        // If the YouWei fragment is absent, the request is silently dropped.
        YouWeiFragment youWeiFragment = (YouWeiFragment) fragmentSwitcher.getFragment(1);
        if (youWeiFragment != null) {
            youWeiFragment.openParkDetail(listType, parkId, totalOrderCount, unassignedOrderCount,
                    hasFlexible, addressComponentId, addressComponentName);
        }
    }

    /**
     * 定位到有位的中心
     */
    public void showLocation(LatLng latLng) {
        mTabRadioGroup.check(R.id.rb_youwei);

        YouWeiFragment youWeiFragment = (YouWeiFragment) fragmentSwitcher.getFragment(1);
        if (youWeiFragment != null) {
            youWeiFragment.onSearchResult(latLng);
        }
    }

    /**
     * 获取有位中心纬度
     */
    public double getLatitude() {
        YouWeiFragment youWeiFragment = (YouWeiFragment) fragmentSwitcher.getFragment(1);
        // Falls back to the last LocationManager fix when no YouWei fragment is registered;
        // getLongitude does the same.
        return youWeiFragment != null ? youWeiFragment.getCenterLatitude() : LocationManager.getInstance()
                .getLatitude();
    }

    /**
     * 获取有位中心经度
     */
    public double getLongitude() {
        YouWeiFragment youWeiFragment = (YouWeiFragment) fragmentSwitcher.getFragment(1);
        return youWeiFragment != null ? youWeiFragment.getCenterLongitude() : LocationManager.getInstance()
                .getLongitude();
    }

    /**
     * 初始化百度导航
     */
    private void initNavi() {
        BaiduNaviManager.getInstance().init(this, AppConstants.BAIDU_NAVI_APP_KEY, "ywtc", new NaviInitListener(this), null);
    }

    /**
     * Tab buttons to switcher keys: home 0, YouWei 1, mine 3.
     */
    static class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        private final MainActivity activity;

        CheckedChangeListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Ids other than the three tab buttons leave the shown fragment unchanged.
            switch (checkedId) {
                case R.id.rb_home:
                    activity.fragmentSwitcher.showFragment(0);
                    break;
                case R.id.rb_youwei:
                    activity.fragmentSwitcher.showFragment(1);
                    break;
                case R.id.rb_mine:
                    activity.fragmentSwitcher.showFragment(3);
                    break;
                default:
                    break;
            }
        }
    }

    static class NaviInitListener implements BaiduNaviManager.NaviInitListener {
        private final MainActivity activity;

        NaviInitListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAuthResult(int status, String msg) {
            // Status 0 counts as a passed key check. Any other status is logged together with the
            // SDK's message.
            String authInfo = status == 0 ? "key校验成功!" : "key校验失败, " + msg;
            Log.d(activity.requestTag, authInfo);
        }

        @Override
        public void initStart() {
            Log.d(activity.requestTag, "百度导航引擎初始化开始");
        }

        @Override
        public void initSuccess() {
            Log.d(activity.requestTag, "百度导航引擎初始化成功");
        }

        @Override
        public void initFailed() {
            Log.d(activity.requestTag, "百度导航引擎初始化失败");
        }
    }
}
