/*
 * Checks the coupon screens for a logged-in user against the replacement server: the coupon list
 * reached from the main screen's tile, its invalid-coupon list, the cards-and-vouchers hub, and
 * the switch to login when the token is rejected. Each test starts the server and logs the user in
 * before any screen starts. Rows are read only once TestServer.waitFor sees the expected count.
 * tearDown closes the screens started through YouWeiScreens.
 */
package cn.britenor.ywtc.jobs;

import static cn.britenor.ywtc.jobs.OrderJobsTest.opened;
import static cn.britenor.ywtc.jobs.OrderJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.coupon.CouponContainerActivity;
import cn.britenor.ywtc.ui.activity.coupon.InvalidCouponActivity;
import cn.britenor.ywtc.ui.activity.coupon.MyCouponActivity;
import cn.britenor.ywtc.ui.activity.home.MainActivity;

/**
 * K1 (my coupons in tabs), K2 (invalid coupons), K3 (cards and vouchers hub) of user 13800138000: parking
 * coupons 301 and 302, voucher 303 valid; 304 expired, 305 used.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Logs in before any screen is built, so the coupon screens start out with this user.
        YouWeiScreens.logIn(server, OrderJobsTest.PHONE);
    }

    @After
    public void tearDown() {
        YouWeiScreens.closeAll();
    }

    @Test
    public void k1_theHomeCouponTileListsValidCouponsByType() throws Exception {
        CouponContainerActivity coupons = openCoupons();
        RecyclerView parking = page(coupons, 0).findViewById(R.id.rv_coupon);
        // Rows load from the server after the page shows, so the count is awaited before the names
        // are read.
        TestServer.waitFor(() -> YouWeiScreens.rows(parking) == 2);
        assertEquals(Arrays.asList("5元停车券", "3元天河城停车券"), names(parking));
        // Row 1 of the parking page is the 3-yuan coupon, which shows its amount and the park it
        // is for.
        assertTrue(Screens.texts(YouWeiScreens.showRow(parking, 1)).containsAll(Arrays.asList("¥3.0", "天河城停车场")));

        RecyclerView vouchers = page(coupons, 1).findViewById(R.id.rv_coupon);
        TestServer.waitFor(() -> YouWeiScreens.rows(vouchers) == 1);
        assertEquals(Arrays.asList("10元代金券"), names(vouchers));
    }

    @Test
    public void k2_invalidCouponsListsTheExpiredAndTheUsed() throws Exception {
        CouponContainerActivity coupons = openCoupons();
        coupons.findViewById(R.id.tv_invalid_coupon).performClick();
        InvalidCouponActivity invalid = opened(coupons, InvalidCouponActivity.class);
        RecyclerView list = invalid.findViewById(R.id.rv_invalid_coupon);
        YouWeiScreens.settle();
        TestServer.waitFor(() -> YouWeiScreens.rows(list) == 2);
        // Only the expired and the used coupons appear here, in this order.
        assertEquals(Arrays.asList("8元停车券", "2元代金券"), names(list));
    }

    @Test
    public void k3_theVouchersRowOfTheHubOpensMyCoupons() throws Exception {
        // Nothing in the app starts the hub.
        MyCouponActivity hub = YouWeiScreens.start(MyCouponActivity.class).get();
        hub.findViewById(R.id.ll_youwei_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The card row starts no screen; only the vouchers row leads to the coupon list.
        assertNull(shadowOf(hub).getNextStartedActivity());
        hub.findViewById(R.id.ll_coupon_vouchers).performClick();
        assertEquals(CouponContainerActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponsNeedAValidToken_anExpiredOneOpensTheLogin() throws Exception {
        // Changing the stored token on the server makes the app's token stale without touching the
        // app's cache.
        server.store().userByPhone(OrderJobsTest.PHONE).token = "expired";
        CouponContainerActivity coupons = openCoupons();
        YouWeiScreens.settle();
        // peek leaves the intent in place, so the get on the next line still returns it.
        TestServer.waitFor(() -> shadowOf(coupons).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }

    private CouponContainerActivity openCoupons() {
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        // The coupon tile on the main screen is the way into the coupon list for these tests.
        main.findViewById(R.id.rl_my_coupon).performClick();
        return opened(main, CouponContainerActivity.class);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The row count is read anew on each pass, and each name is the first text of the
        // coupon-name view in the row that showRow returns.
        for (int i = 0; i < YouWeiScreens.rows(list); i++) {
            names.add(Screens.texts(YouWeiScreens.showRow(list, i).findViewById(R.id.tv_coupon_name)).get(0));
        }
        return names;
    }
}
