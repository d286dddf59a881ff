/*
 * Checks the wallet screens reached from the Mine tab for a logged-in user (LoggedInTest): the
 * balance and its auto-pay switch, the bill grouped by month under tabs, recharge through the
 * WeChat and Alipay stubs, and the recharge-success page's car list. Every test asserts on both
 * the screen and the stub server's store or user record. wallet(), amountButtons() and addCar()
 * are shared steps that reach a screen or drive a widget. unpay clears both payment stubs' paid
 * flags after each test, because u10 sets them to true.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.mine.MyWalletActivity;
import cn.britenor.ywtc.ui.activity.mine.WalletDetailContainerActivity;
import cn.britenor.ywtc.ui.activity.mine.WalletRechargeActivity;
import cn.britenor.ywtc.ui.activity.mine.WalletRechargeSuccessActivity;
import cn.britenor.ywtc.ui.fragment.BindCarFragment;
import cn.britenor.ywtc.utils.AppSettingsUtils;
import cn.britenor.ywtc.widgets.SwitchButton;
import cn.britenor.ywtc.wxapi.WXPayEntryActivity;

/**
 * U8 wallet, U9 wallet bill, U10 recharge through WeChat or Alipay, U11 the recharge-success page with the cars.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends LoggedInTest {
    @After
    public void unpay() {
        WXAPIFactory.setPaid(false);
        PayTask.setPaid(false);
    }

    /** The wallet as the Mine tab opens it. */
    static MyWalletActivity wallet() {
        // Opens the wallet by tapping its row on the Mine tab, as a user would.
        return MineScreens.open(MineScreens.mineTab(), R.id.rl_my_wallet, MyWalletActivity.class);
    }

    /** The amount buttons built from the server's recharge schemes, in order. */
    static List<RadioButton> amountButtons(WalletRechargeActivity recharge) {
        // Walks each row of ll_recharge_amount and each child in that row, collecting rb_amount
        // buttons in row-then-column order; children without one are skipped. The list is empty
        // until the recharge schemes load, so callers wait for its size.
        List<RadioButton> buttons = new ArrayList<>();
        LinearLayout rows = recharge.findViewById(R.id.ll_recharge_amount);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View button = row.getChildAt(j).findViewById(R.id.rb_amount);
                if (button != null) {
                    buttons.add((RadioButton) button);
                }
            }
        }
        return buttons;
    }

    @Test
    public void u8_walletShowsTheBalanceHidesItAndSwitchesAutoPay() throws Exception {
        MyWalletActivity wallet = wallet();
        SwitchButton autoPay = wallet.findViewById(R.id.sb_auto_pay);
        // The test waits until the switch is enabled before reading the balance or the switch
        // state.
        TestServer.waitFor(autoPay::isEnabled);
        assertEquals("¥88.5", MineScreens.text(wallet, R.id.tv_balance_my_wallet));
        assertEquals(false, autoPay.isChecked());

        // Turning auto-pay on is sent to the server: the user record gets autoPay 1 and a "开启成功"
        // toast.
        MineScreens.tap(wallet, R.id.sb_auto_pay);
        TestServer.waitFor(() -> "开启成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, user().autoPay);
        assertTrue(autoPay.isChecked());

        // Hiding the balance masks it with a password transformation, stores the choice in
        // AppSettingsUtils, and sets RESULT_OK for the screen that opened the wallet.
        MineScreens.tap(wallet, R.id.iv_set_balance_visible);
        assertTrue(((TextView) wallet.findViewById(R.id.tv_balance_my_wallet)).getTransformationMethod()
                instanceof PasswordTransformationMethod);
        assertEquals(false, AppSettingsUtils.isBalanceVisible(wallet));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(wallet).getResultCode());
    }

    @Test
    public void u9_walletBillShowsMonthsByTabAndAMonthsEntries() throws Exception {
        WalletDetailContainerActivity bill = MineScreens.open(wallet(), R.id.tv_bill, WalletDetailContainerActivity.class);
        ViewPager pager = bill.findViewById(R.id.vp_wallet_detail);
        assertEquals(Arrays.asList("全部", "充值", "支付"), Screens.texts(bill.findViewById(R.id.stl_wallet_detail)));
        // Advances the main looper's clock past the delay before the lists' first load.
        YouWeiScreens.settle();
        ExpandableListView all = (ExpandableListView) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0)
                .getView().findViewById(R.id.fel_wallet_detail);
        TestServer.waitFor(() -> all.getExpandableListAdapter().getGroupCount() == 2);
        // Collapsed, each month shows only its name and total: -11.5 for June, 100.0 for May.
        assertEquals(Arrays.asList("2016年6月", "¥-11.5", "2016年5月", "¥100.0"), Screens.texts(all));

        // Clicking group 0 expands June, inserting its one entry's type, way, time and amount
        // between the two months.
        all.performItemClick(all.getChildAt(0), 0, 0);
        TestServer.waitFor(() -> all.isGroupExpanded(0));
        assertEquals(Arrays.asList("2016年6月", "¥-11.5", "支付", "钱包", "2016-06-10 10:30:00", "¥-11.5", "2016年5月", "¥100.0"),
                Screens.texts(all));

        // The second page's own first load (of all entries) lands before its tab is chosen, so the tab's reload
        // is the last word.
        ExpandableListView recharges = (ExpandableListView) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(1)
                .getView().findViewById(R.id.fel_wallet_detail);
        // Waits for the all-entries load first (2 months), so that the reload after selecting the
        // tab is the one the later wait sees.
        TestServer.waitFor(() -> recharges.getExpandableListAdapter().getGroupCount() == 2);
        pager.setCurrentItem(1);
        // The recharge tab reloads with only recharges, leaving May alone.
        TestServer.waitFor(() -> recharges.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(Arrays.asList("2016年5月", "¥100.0"), Screens.texts(recharges));
    }

    @Test
    public void u10_rechargeAnOfferedAmountThroughWechat_thenThroughAlipay() throws Exception {
        WalletRechargeActivity recharge = MineScreens.open(wallet(), R.id.ll_wallet_recharge, WalletRechargeActivity.class);
        // The server offers three schemes; the third credits 200 and sells for 180.
        TestServer.waitFor(() -> amountButtons(recharge).size() == 3);
        RadioButton twoHundred = amountButtons(recharge).get(2);
        assertEquals("200.0元\n售价：180.0元", twoHundred.getText().toString());
        twoHundred.performClick();
        // Picking a scheme fills the amount field with its selling price, not the credited amount.
        assertEquals("180.0", ((EditText) recharge.findViewById(R.id.et_money_recharge)).getText().toString());

        WXAPIFactory.setPaid(true);
        MineScreens.tap(recharge, R.id.tv_pay);
        // Paying creates an order on the server and then starts the WeChat entry screen; the test
        // waits for that start.
        TestServer.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Store.RechargeOrder order = server.store().rechargeOrders.get(0);
        // The order pays 180, records the 20 difference from 200 as prefer, and keeps the scheme
        // id 3.
        assertEquals(180f, order.payAmount, 0.001);
        assertEquals(20f, order.prefer, 0.001);
        assertEquals(3, order.schemeId);
        // WeChat answers paid before its notice reaches the server: not confirmed, the screen stays
        MineScreens.follow(recharge, WXPayEntryActivity.class);
        TestServer.waitFor(() -> "支付状态：未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付状态：未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());

        // A second try creates a new order at index 1; marking it paid in the store before the
        // entry screen runs makes the check that follows see it paid.
        MineScreens.tap(recharge, R.id.tv_pay);
        TestServer.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        order = server.store().rechargeOrders.get(1);
        server.store().rechargePaid(order.orderNo);
        MineScreens.follow(recharge, WXPayEntryActivity.class);
        TestServer.waitFor(recharge::isFinishing);
        Intent success = shadowOf(recharge).getNextStartedActivity();
        assertEquals(WalletRechargeSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success page and the balance get the credited 200, not the 180 paid: 88.5 + 200 =
        // 288.5.
        assertEquals(200f, success.getFloatExtra("extra_wallet_recharge_money", 0), 0.001);
        assertEquals(288.5f, user().balance, 0.001);
        assertEquals(order.orderNo, server.store().walletEntries.get(3).tradeNo);

        // The same scheme again, this time choosing Alipay; the screen finishes before the notice
        // is sent.
        WalletRechargeActivity byAlipay = MineScreens.open(wallet(), R.id.ll_wallet_recharge, WalletRechargeActivity.class);
        TestServer.waitFor(() -> amountButtons(byAlipay).size() == 3);
        amountButtons(byAlipay).get(2).performClick();
        MineScreens.tap(byAlipay, R.id.rb_alipay);
        PayTask.setPaid(true);
        MineScreens.tap(byAlipay, R.id.tv_pay);
        TestServer.waitFor(byAlipay::isFinishing);
        TestServer.alipayNotice();
        // The Alipay notice credits another 200 (288.5 to 488.5) and adds entry 4 with Alipay as
        // its way.
        assertEquals(488.5f, user().balance, 0.001);
        assertEquals("支付宝", server.store().walletEntries.get(4).wayName);
    }

    static void addCar(WalletRechargeSuccessActivity success, String plate) {
        MineScreens.tap(success, R.id.tv_add_car_number);
        // The bind-car fragment is found by the tag "WalletRechargeSuccessActivity"; its confirm
        // button sends the typed plate.
        BindCarFragment bind = (BindCarFragment) success.getSupportFragmentManager().findFragmentByTag("WalletRechargeSuccessActivity");
        ((EditText) bind.getView().findViewById(R.id.et_car_number)).setText(plate);
        bind.getView().findViewById(R.id.tv_bind_car_confirm).performClick();
    }

    @Test
    public void u11_rechargeSuccessShowsTheAmountAndManagesTheCars() throws Exception {
        // Starts the success page directly with a 115 amount extra, without going through a
        // recharge; the user starts with one bound car.
        Intent intent = new Intent().putExtra("extra_wallet_recharge_money", 115f);
        WalletRechargeSuccessActivity success = YouWeiScreens.start(WalletRechargeSuccessActivity.class, intent).get();
        LinearLayout cars = success.findViewById(R.id.ll_car_number);
        // With the one seeded car, the list holds two child views while only its plate reads as
        // text; after the delete it holds none.
        TestServer.waitFor(() -> cars.getChildCount() == 2);
        assertEquals("您已成功充值 ¥ 115.0", MineScreens.text(success, R.id.tv_recharge_price));
        assertEquals(Arrays.asList("粤A12345"), Screens.texts(cars));
        assertEquals(View.VISIBLE, success.findViewById(R.id.tv_not_these_cars).getVisibility());

        ((ViewGroup) cars.getChildAt(0)).getChildAt(1).performClick();
        // Runs the main looper so that the confirmation dialog is shown before it is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        MineScreens.confirm();
        TestServer.waitFor(() -> cars.getChildCount() == 0);
        assertTrue(user().cars.isEmpty());
        // tv_not_these_cars is hidden while the user has no cars and shown again once a car is
        // bound.
        assertEquals(View.GONE, success.findViewById(R.id.tv_not_these_cars).getVisibility());

        addCar(success, "粤C24680");
        TestServer.waitFor(() -> cars.getChildCount() == 2);
        assertEquals(Arrays.asList("粤C24680"), user().cars);
        assertEquals(Arrays.asList("粤C24680"), Screens.texts(cars));
        assertEquals(View.VISIBLE, success.findViewById(R.id.tv_not_these_cars).getVisibility());
    }
}
