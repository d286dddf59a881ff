/*
 * Robolectric tests drive MainActivity against a stub server that is started fresh for each test.
 * They cover the update dialog, tab switching and exit on a second back press, the home banners,
 * the news flipper and the current-order card, the login gate on the home tiles, and a JPush
 * custom message reaching the flipper. setUp resets the DynamicCache singleton by reflection and
 * tearDown clears the LocationClient location, so neither carries over between tests. The private
 * helpers start the activity, dismiss the update dialog, log in through LoginActivity, and run the
 * main Looper after each click so that posted work finishes before the assertions.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.YouWeiDynamicEntity;
import cn.britenor.ywtc.service.YouWeiDynamicService;
import cn.britenor.ywtc.storage.DynamicCache;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.coupon.CouponContainerActivity;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.jpush.android.api.JPushInterface;

/**
 * Jobs S3 (main tab host), H1 (home dashboard), H2 (pushed news reaches the home flipper), and the rule
 * that the home tiles need a login.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Phone number that logIn types into the login screen and that h1 uses to find the user and
     * its order in the stub store.
     */
    private static final String PHONE = "13800138000";

    private StubServer server;
    private Application context;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and its store is the reference the screens are compared
        // against.
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
        // The news cache is a process-wide singleton; each test starts with this app's own (empty) one.
        Field instance = DynamicCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object is null; the next DynamicCache.getInstance
        // call builds a fresh cache for this test's application.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Clears the Shenzhen position set in h1 so later tests do not start with it.
        LocationClient.setLocation(null);
    }

    @Test
    public void s3_mainScreenChecksForAnUpdateSwitchesTabsAndExitsOnTheSecondBack() throws Exception {
        MainActivity main = startMain();
        // The update dialog appears on start once the getNewsVersion request has been answered;
        // the request itself is checked just below.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertTrue(server.received().contains("POST /app/manager/android/getNewsVersion"));
        Dialog update = ShadowDialog.getLatestDialog();
        List<String> updateTexts = Screens.texts(update.getWindow().getDecorView());
        // The full text list is the failure message, so a mismatch shows what the dialog actually
        // contained.
        assertTrue(updateTexts.toString(), updateTexts.contains("发现新版本 " + server.store().version.versionNo));
        assertTrue(updateTexts.contains(server.store().version.description));
        update.dismiss();

        // The tab fragments are found by the tags "0", "1" and "3"; each click should show exactly
        // its own fragment and hide the one before it.
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("0").isVisible());
        assertFalse(fm.findFragmentByTag("1").isVisible());
        assertFalse(fm.findFragmentByTag("3").isVisible());
        click(main.findViewById(R.id.rb_mine));
        assertTrue(fm.findFragmentByTag("3").isVisible());
        assertFalse(fm.findFragmentByTag("0").isVisible());
        click(main.findViewById(R.id.rb_youwei));
        assertTrue(fm.findFragmentByTag("1").isVisible());
        assertFalse(fm.findFragmentByTag("3").isVisible());
        click(main.findViewById(R.id.rb_home));
        assertTrue(fm.findFragmentByTag("0").isVisible());

        // The first back press only shows the exit_tip toast and leaves the activity running; the
        // second one finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void h1_homeShowsTheCityBannersNewsAndTheSignedInUsersCurrentOrder() throws Exception {
        logIn();
        // The location is set and the Looper run before MainActivity starts, so the city label can
        // read it; "深圳市" is expected to appear as "深圳".
        LocationClient.setLocation(new BDLocation(22.543099, 114.057868, "深圳市", "深南大道"));
        idle();
        MainActivity main = startMain();
        dismissUpdateDialog();
        ViewPager banners = main.findViewById(R.id.vp_home);
        AdapterViewFlipper news = main.findViewById(R.id.adapter_view_flipper);
        View orderCard = main.findViewById(R.id.ll_current_order);
        // Banners, news and the order card load independently, so the test waits for all three
        // before asserting.
        TestServer.waitFor(() -> orderCard.getVisibility() == View.VISIBLE && news.getAdapter().getCount() > 0
                && banners.getAdapter().getCount() > 0);

        assertEquals("深圳", ((TextView) main.findViewById(R.id.tv_location_city)).getText().toString());
        assertEquals(server.store().banners.size(), banners.getAdapter().getCount());
        // The dot indicator has one child per banner.
        assertEquals(server.store().banners.size(), ((ViewGroup) main.findViewById(R.id.dots_indexer_home)).getChildCount());
        // The banner pager advances by itself from the first item to the second.
        TestServer.waitFor(() -> banners.getCurrentItem() == 1);
        assertEquals(1, banners.getCurrentItem());
        assertEquals(server.store().news.size(), news.getAdapter().getCount());
        assertEquals(server.store().news.get(0).title, ((YouWeiDynamicEntity) news.getAdapter().getItem(0)).getMessage());
        assertEquals(server.store().news.get(0).title, shownNews(news));

        // The order the card should show is the first current order of the logged-in user in the
        // store.
        Store.Order order = server.store().currentOrders(server.store().userByPhone(PHONE).id, 0).get(0);
        // The plate is followed by a full-width bar separator in the same TextView.
        assertEquals(order.carNo + "｜", ((TextView) main.findViewById(R.id.tv_car_number)).getText().toString());
        // The pattern accepts 35 or 36 minutes, so a minute boundary passing during the test does
        // not fail it.
        assertTrue(((TextView) main.findViewById(R.id.tv_parking_duration)).getText().toString().matches("1小时3[56]分钟"));

        click(main.findViewById(R.id.iv_lock_car));
        TestServer.waitFor(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        // The unlock request changes the store's order object itself, which is why its lockState
        // can be read here.
        assertEquals(0, order.lockState);

        click(main.findViewById(R.id.rl_my_coupon));
        // While logged in, the coupon tile opens CouponContainerActivity instead of the login
        // screen.
        assertEquals(CouponContainerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeTilesNeedLogin_signedOutTheyOpenTheLogin() throws Exception {
        // There is no logIn call, so the user is signed out for this test.
        MainActivity main = startMain();
        dismissUpdateDialog();
        // Waiting for the currentOrder request makes sure the card stays hidden after the
        // response, not merely before it.
        TestServer.waitFor(() -> server.received().contains("POST /bbpark_new/app/order/currentOrder"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_current_order).getVisibility());

        // getNextStartedActivity consumes each recorded start, so every tile, the message icon
        // included, must open its own LoginActivity.
        for (int tile : new int[]{R.id.rl_my_coupon, R.id.rl_park_around, R.id.rl_parking_space_share,
                R.id.rl_parking_space_reserve, R.id.iv_home_message}) {
            click(main.findViewById(tile));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void h2_aPushedCustomMessageReachesTheHomeNewsFlipper() throws Exception {
        MainActivity main = startMain();
        dismissUpdateDialog();
        // Robolectric leaves the window's visibility at GONE; on a device the views learn that their window shows,
        // and only then does the flipper flip.
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        AdapterViewFlipper news = main.findViewById(R.id.adapter_view_flipper);
        // The flipper must first hold exactly the seeded news, so the later count of seeded news
        // plus one can only come from the push.
        TestServer.waitFor(() -> news.getAdapter().getCount() == server.store().news.size());
        // MainActivity started YouWeiDynamicService; Robolectric only records the start, so the
        // test creates the service from that recorded intent before sending the push.
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(YouWeiDynamicService.class.getName(), started.getComponent().getClassName());
        ServiceController<YouWeiDynamicService> service = Robolectric.buildService(YouWeiDynamicService.class, started).create();

        String message = "粤B***90 刚在北京路步行街停车场停车";
        // The broadcast uses the JPush message action, carries the app package as both category
        // and package, and puts the text in EXTRA_MESSAGE.
        context.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(context.getPackageName()).setPackage(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        TestServer.waitFor(() -> DynamicCache.getInstance(context).getCount() == server.store().news.size() + 1);
        // The pushed message is stored first, ahead of the seeded news.
        assertEquals(message, DynamicCache.getInstance(context).getAll().get(0).getMessage());

        // The next flip starts again at the newest item.
        idleFor(10_600);
        assertEquals(message, shownNews(news));
        // Destroys the service so it does not outlive the test.
        service.destroy();
    }

    private static String shownNews(AdapterViewFlipper flipper) {
        // Returns null while the flipper shows no view; otherwise returns the message text of the
        // shown item.
        View current = flipper.getCurrentView();
        return current == null ? null : ((TextView) current.findViewById(R.id.tv_dynamic_message)).getText().toString();
    }

    private MainActivity startMain() {
        // setup() takes the activity from create through resume and makes it visible, so its
        // start-up requests go out.
        return Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
    }

    /** Answers the update offer the main screen shows on start, as a user who waits does. */
    private static void dismissUpdateDialog() throws InterruptedException {
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // Runs whatever dismissing the dialog posted before the caller goes on.
        idle();
    }

    /** Logs in through the app's own login screen with the code the server sent. */
    private void logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        click(login.findViewById(R.id.tv_get_reg_code));
        // Reads the code from the store only after the get-code button has been disabled.
        TestServer.waitFor(() -> !login.findViewById(R.id.tv_get_reg_code).isEnabled());
        ((EditText) login.findViewById(R.id.et_reg_code)).setText(server.store().lastCode(PHONE));
        click(login.findViewById(R.id.tv_login));
        // A login screen that finishes marks a successful login; the assertion fails the test
        // otherwise.
        TestServer.waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
    }

    private static void click(View view) {
        // Runs the main Looper after the click so that handlers posted by it run before any check.
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Moves the main Looper's clock forward and runs the delayed tasks that fall due, such as
        // the flipper's next flip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
