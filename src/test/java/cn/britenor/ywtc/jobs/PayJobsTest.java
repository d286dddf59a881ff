/*
 * Robolectric tests that pay parking order 5001 through the real screens and check the results
 * against the stub server's store. Each test reaches the pay screen through openPay, which opens
 * the order's detail and taps its pay button, and then taps through the screen with click. It then
 * checks the screen text and the store objects fetched in setUp: the user's balance, the order's
 * state and pay type, and each coupon's used flag. WeChat and Alipay are fakes with static state
 * (a paid switch, and WeChat's list of sent requests), so setUp and tearDown reset that state
 * around every test.
 */
package cn.britenor.ywtc.jobs;

import static cn.britenor.ywtc.jobs.OrderJobsTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.coupon.PayCouponContainerActivity;
import cn.britenor.ywtc.ui.activity.order.CurrentOrderDetailActivity;
import cn.britenor.ywtc.ui.activity.order.PayActivity;
import cn.britenor.ywtc.ui.activity.order.PayFailureActivity;
import cn.britenor.ywtc.ui.activity.order.PaySuccessActivity;
import cn.britenor.ywtc.wxapi.WXPayEntryActivity;

/**
 * O4 (pay an order by wallet, WeChat or Alipay with coupons), O5 (pick coupons), O6 (success and failure
 * screens): user 13800138000 pays the 20 yuan of parking order 5001 from its detail screen; the server
 * recommends the 10 yuan voucher 303.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    private StubServer server;
    private Store.User user;
    private Store.Order order;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        YouWeiScreens.logIn(server, OrderJobsTest.PHONE);
        user = server.store().userByPhone(OrderJobsTest.PHONE);
        // Later assertions read this object's state and pay type after paying, so it has to be the
        // store's own order and not a copy taken before the payment.
        order = server.store().currentOrder(user.id, 5001);
        // SENT is static, so a request left over from an earlier test could satisfy the waits on
        // it below before this test has sent anything.
        WXAPIFactory.SENT.clear();
    }

    @After
    public void tearDown() {
        YouWeiScreens.closeAll();
        // The paid switches are static and default to not paid, and some tests turn them on;
        // resetting them keeps the next test starting unpaid.
        WXAPIFactory.setPaid(false);
        PayTask.setPaid(false);
    }

    @Test
    public void o4_walletPaysTheFeeLessTheRecommendedCoupon() throws Exception {
        PayActivity pay = openPay();
        // 20 yuan fee, and the recommended 10 yuan voucher 303 shows as one coupon worth -¥10.0.
        assertEquals("-¥10.0（1张）", text(pay, R.id.tv_pay_coupon_price));
        assertEquals("余额：¥88.5", text(pay, R.id.tv_wallet_balance));

        click(pay, R.id.tv_pay);
        TestServer.waitFor(pay::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The wallet is charged only the price after the voucher: 88.5 - 10 = 78.5.
        assertEquals(78.5f, user.balance, 0.001f);
        assertEquals(50003, order.state);
        assertTrue(coupon(303).used);
        // Coupon 301, the 5 yuan parking coupon picked in the o5 test, is left unused because only
        // the recommended voucher was applied.
        assertFalse(coupon(301).used);
    }

    @Test
    public void o4_weChatPaysWhenWeChatSaysPaid() throws Exception {
        PayActivity pay = openPay();
        click(pay, R.id.rl_wechat);
        // The switch must be on before the pay tap, so the fake reports success when the app hands
        // it the request.
        WXAPIFactory.setPaid(true);
        click(pay, R.id.tv_pay);
        TestServer.waitFor(() -> !WXAPIFactory.SENT.isEmpty());
        // WeChat tells the server it was paid, then answers the app.
        server.store().wxPaid(((PayReq) WXAPIFactory.SENT.remove(0)).prepayId);
        // This stands in for WeChat's answer reaching the app; the pay screen finishes only after
        // that.
        opened(pay, WXPayEntryActivity.class);
        TestServer.waitFor(pay::isFinishing);

        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("微信支付", order.payTypeName);
        assertEquals(50003, order.state);
        // WeChat paid, so the wallet keeps its 88.5.
        assertEquals(88.5f, user.balance, 0.001f);
    }

    @Test
    public void o4_weChatLeavesTheOrderUnpaidWhenWeChatDoesNotPay() throws Exception {
        PayActivity pay = openPay();
        click(pay, R.id.rl_wechat);
        click(pay, R.id.tv_pay);
        TestServer.waitFor(() -> !WXAPIFactory.SENT.isEmpty());
        // The request is dropped without telling the store it was paid, and the paid switch is
        // still off, so WeChat's answer is a failure.
        WXAPIFactory.SENT.clear();
        opened(pay, WXPayEntryActivity.class);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(pay.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // 50002 is the state before payment; it does not move, and the voucher stays unspent.
        assertEquals(50002, order.state);
        assertFalse(coupon(303).used);
    }

    @Test
    public void o5_theCouponsPickedReplaceTheRecommendedOne_eachTabKeepsItsOwnPick() throws Exception {
        PayActivity pay = openPay();
        PayCouponContainerActivity coupons = openCoupons(pay);
        ViewPager pager = coupons.findViewById(R.id.vp_pay_coupon_container);
        // The screen opens on tab 1, whose one coupon is the recommended voucher 303; tab 0 holds
        // two coupons.
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        RecyclerView parkingCoupons = couponList(coupons, 0);
        assertTrue(Screens.texts(YouWeiScreens.showRow(parkingCoupons, 0)).contains("5元停车券"));
        YouWeiScreens.showRow(parkingCoupons, 0).performClick();
        Intent picked = confirm(coupons);
        assertEquals("301", picked.getStringExtra("extra_coupon_ids"));

        // The test delivers the coupon screen's result to the pay screen by hand, as the framework
        // would when the coupon screen ends.
        shadowOf(pay).receiveResult(coupons.getIntent(), Activity.RESULT_OK, picked);
        // Price recomputed with the 5 yuan coupon in place of the voucher: 20 - 5 = 15.
        TestServer.waitFor(() -> "¥15.0".equals(text(pay, R.id.tv_pay_final_price)));
        assertEquals("¥15.0", text(pay, R.id.tv_pay_final_price));
        assertEquals("-¥5.0（1张）", text(pay, R.id.tv_pay_coupon_price));

        // Opened again, the pick is its own tab's: confirmed untouched it stands; the voucher ticked replaces it.
        assertEquals("301", confirm(openCoupons(pay)).getStringExtra("extra_coupon_ids"));
        // A fresh coupon screen whose voucher tab is ticked: the voucher replaces the coupon
        // picked on the other tab.
        coupons = openCoupons(pay);
        YouWeiScreens.showRow(couponList(coupons, 1), 0).performClick();
        assertEquals("303", confirm(coupons).getStringExtra("extra_coupon_ids"));
    }

    /** The coupon screen as the pay screen's coupon row opens it, with both tabs' coupons loaded. */
    private PayCouponContainerActivity openCoupons(PayActivity pay) throws InterruptedException {
        click(pay, R.id.rl_pay_coupon);
        PayCouponContainerActivity coupons = YouWeiScreens.start(PayCouponContainerActivity.class,
                shadowOf(pay).getNextStartedActivityForResult().intent).get();
        // The pager's fragments must be created and laid out before couponList can reach their
        // views.
        YouWeiScreens.settle();
        // The waits are 2 rows on tab 0 and 1 row on tab 1, the coupons this seed holds for the
        // order.
        TestServer.waitFor(() -> YouWeiScreens.rows(couponList(coupons, 0)) == 2 && YouWeiScreens.rows(couponList(coupons, 1)) == 1);
        return coupons;
    }

    private static RecyclerView couponList(PayCouponContainerActivity coupons, int tab) {
        ViewPager pager = coupons.findViewById(R.id.vp_pay_coupon_container);
        // getPage returns the fragment for a tab; its view exists only once the page has been
        // created.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab).getView().findViewById(R.id.rv_coupon);
    }

    private static Intent confirm(PayCouponContainerActivity coupons) {
        click(coupons, R.id.tv_pay_coupon_confirm);
        // Confirming finishes the coupon screen, and its result intent carries the picked coupon
        // ids.
        assertTrue(coupons.isFinishing());
        return shadowOf(coupons).getResultIntent();
    }

    @Test
    public void o4_o6_alipayPaidShowsTheSuccessScreen_itsNoticeSettlesTheOrder() throws Exception {
        PayActivity pay = openPay();
        click(pay, R.id.rl_alipay);
        PayTask.setPaid(true);
        click(pay, R.id.tv_pay);
        TestServer.waitFor(pay::isFinishing);
        // The pay screen finishes when the Alipay fake reports paid, but the order is settled only
        // by the notice Alipay sends the server, so the store checks come after it.
        TestServer.alipayNotice();
        assertEquals("支付宝支付", order.payTypeName);
        assertEquals(50003, order.state);
        assertTrue(coupon(303).used);

        PaySuccessActivity success = opened(pay, PaySuccessActivity.class);
        List<String> texts = Screens.texts(success);
        // The success screen shows 10.0 yuan, the 20 yuan fee less the voucher.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("订单编号：" + order.orderNo, "您已成功支付停车费10.0元",
                "温馨提示：请在15分钟内出场！")));
        click(success, R.id.tv_back);
        assertTrue(success.isFinishing());
    }

    @Test
    public void o6_aRefusedWalletPaymentShowsTheFailureScreen() throws Exception {
        PayActivity pay = openPay();
        // The recommended coupon is spent meanwhile: the server refuses it.
        coupon(303).used = true;
        click(pay, R.id.tv_pay);
        // The button enables again once the server's refusal has arrived, which tells the test the
        // request has finished.
        TestServer.waitFor(() -> pay.findViewById(R.id.tv_pay).isEnabled());

        PayFailureActivity failure = opened(pay, PayFailureActivity.class);
        assertTrue(Screens.texts(failure).contains("订单编号：" + order.orderNo));
        // The refusal leaves both the balance and the order state as they were.
        assertEquals(88.5f, user.balance, 0.001f);
        assertEquals(50002, order.state);
        click(failure, R.id.tv_back);
        assertTrue(failure.isFinishing());
    }

    @Test
    public void walletPayNeedsTheBalance_tooLittleAsksForAnotherWayAndSendsNothing() throws Exception {
        // 5 yuan is below the 10 yuan due after the voucher, so the wallet cannot cover it.
        user.balance = 5;
        PayActivity pay = openPay();
        click(pay, R.id.tv_pay);

        List<String> dialog = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains(pay.getString(R.string.Insufficient_hint)));
        // The check is on the server's request log: the app must ask for another way to pay before
        // it sends anything.
        assertFalse(server.received().contains("POST /bbpark_new/app/pay/walletPay"));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** The pay screen as the current order's detail opens it, with the server's charge shown. */
    private PayActivity openPay() throws InterruptedException {
        // As the current orders' list writes it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentOrderDetailActivity.class)
                .putExtra("extra_order_id", order.id).putExtra("extra_coupon_type", 0).putExtra("extra_coupon_is_auto_select", false);
        // The intent extras match what the current orders' list writes, so the detail screen loads
        // as it does in the app.
        CurrentOrderDetailActivity detail = YouWeiScreens.start(CurrentOrderDetailActivity.class, intent).get();
        // The pay button is tapped only after the detail has loaded its price from the server.
        TestServer.waitFor(() -> text(detail, R.id.tv_final_price).length() > 0);
        click(detail, R.id.tv_current_order_pay);
        PayActivity pay = opened(detail, PayActivity.class);
        // Both the charge and the wallet balance come back from the server at their own time, so
        // the wait covers both before any tap.
        TestServer.waitFor(() -> "¥10.0".equals(text(pay, R.id.tv_pay_final_price)) && text(pay, R.id.tv_wallet_balance).length() > 0);
        assertEquals("¥10.0", text(pay, R.id.tv_pay_final_price));
        return pay;
    }

    /** Taps the view and lets the main looper run, as a user's next tap comes later. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Running the main looper lets what the tap posted run, so the screen is ready for the
        // next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Store.Coupon coupon(int id) {
        for (Store.Coupon c : server.store().coupons) {
            if (c.id == id) {
                return c;
            }
        }
        // A missing id is a broken seed, so the test fails here and does not go on with a null
        // coupon.
        throw new AssertionError("no coupon " + id);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
