/*
 * Drives version B's market, posting, wallet, voucher and ad screens as a user would, against a
 * stub server, and checks both what the screens show and what the server's store holds afterwards.
 * Tests reach their screens through VersionBScreens (home, start, next). They wait with
 * TestServer.waitFor for network replies before asserting, since screens fill in only once a reply
 * arrives. tearDown resets the Alipay PayTask stub's paid flag and closes the opened screens, so
 * nothing set in one test reaches the next. The rows, type and confirm helpers read a list's rows
 * once it has an adapter, fill a text field, and press the positive button of the newest alert
 * dialog.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.CarBuyListDetailActivity_;
import cn.britenor.ywtc.activitys.CarInsureListActivity_;
import cn.britenor.ywtc.activitys.CarSaleListActivity_;
import cn.britenor.ywtc.activitys.CarSaleListItemActivity_;
import cn.britenor.ywtc.activitys.IncomeDetailActivity_;
import cn.britenor.ywtc.activitys.LikeCarListActivity_;
import cn.britenor.ywtc.activitys.MainActivity;
import cn.britenor.ywtc.activitys.MoreActivity_;
import cn.britenor.ywtc.activitys.MyBusinessActivity_;
import cn.britenor.ywtc.activitys.MyBusinessDetailActivity_;
import cn.britenor.ywtc.activitys.MyPurseActivity_;
import cn.britenor.ywtc.activitys.PersonalActivity_;
import cn.britenor.ywtc.activitys.RechargeActivity_;
import cn.britenor.ywtc.activitys.SuitcaseActivity_;
import cn.britenor.ywtc.activitys.VoucherActivity_;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.widget.XListView;

/**
 * B12 to B15, B19: version B's space trading market and one's own posts, the wallet (records, withdrawal,
 * recharge), vouchers and sharing for them, and the "more" screen's two ad lists.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionBWalletMarketTest {
    /**
     * Phone number of the seeded user the logged-in tests use; it is also expected as the contact
     * number on a sale's detail page.
     */
    private static final String ZHANG = "13800138000";
    /**
     * Tests read its store to check what a screen's action changed, and its received-request log
     * to check that a request was never sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test gets its own started stub server.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // b14 sets the flag to true; left set, a later recharge would look paid without anyone
        // paying.
        PayTask.setPaid(false);
        // Closes the screens opened through VersionBScreens.
        VersionBScreens.closeAll();
    }

    /**
     * Waits for a non-null adapter because the list fills only after its request returns; reading
     * earlier would give an empty row list.
     */
    private static List<View> rows(Activity activity, int id) throws InterruptedException {
        XListView lv = (XListView) activity.findViewById(id);
        TestServer.waitFor(() -> lv.getAdapter() != null);
        return VersionBScreens.rows(lv);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Delete actions ask for confirmation first, so the request is sent only after this click on
     * the newest dialog's positive button.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void b12_theMarketFromTheGrid_sellAndBuyBoards_searchAndDetail() throws Exception {
        MainActivity home = VersionBScreens.home();
        home.findViewById(R.id.ib_sale).performClick();
        CarSaleListActivity_ market = VersionBScreens.next(home);
        // The seed holds two sale posts; the first row shows park name, address and the price with
        // "元".
        List<View> sales = rows(market, R.id.lv_sale);
        assertEquals(Arrays.asList("天河城停车场", "天河路208号", "150000.0元"), Screens.texts(sales.get(0)));
        assertEquals(2, sales.size());
        // Switching to the buy board makes lv_buy visible and loads the asks; a range price reads
        // "min-max元".
        market.findViewById(R.id.ll_buy).performClick();
        assertEquals(View.VISIBLE, market.findViewById(R.id.lv_buy).getVisibility());
        assertEquals(Arrays.asList("公园前地铁站停车场", "求购地下车位", "80000.0-120000.0元"),
                Screens.texts(rows(market, R.id.lv_buy).get(0)));

        // Returns to the sale board so the search that follows lists into lv_sale.
        market.findViewById(R.id.ll_sale).performClick();
        // A search with an empty field only shows a toast and sends no request.
        market.findViewById(R.id.ib_search).performClick();
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        type(market, R.id.et_search, "步行街");
        market.findViewById(R.id.ib_search).performClick();
        XListView lv = (XListView) market.findViewById(R.id.lv_sale);
        // The search reply arrives asynchronously, so the test waits for the list to shrink to the
        // one matching row before reading it.
        TestServer.waitFor(() -> VersionBScreens.rows(lv).size() == 1);
        List<View> found = VersionBScreens.rows(lv);
        assertEquals("北京路步行街停车场", Screens.texts(found.get(0)).get(0));
        // Item positions run one ahead of row indexes here: row 0 is clicked as position 1, just
        // as b14 clicks row 1 as position 2.
        lv.performItemClick(found.get(0), 1, 0);
        CarSaleListItemActivity_ detail = VersionBScreens.next(market);
        TextView space = (TextView) detail.findViewById(R.id.tv_parking_SpaceNo);
        // The space number fills in only after the detail request returns.
        TestServer.waitFor(() -> space.length() > 0);
        assertEquals("C-003", space.getText().toString());
        assertEquals("13800138000", ((TextView) detail.findViewById(R.id.tv_parking_link)).getText().toString());
    }

    @Test
    public void b12_anothersPostIsNotWithdrawn() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        CarBuyListDetailActivity_ ask = VersionBScreens.start(CarBuyListDetailActivity_.intent(VersionBScreens.app()).get()
                .putExtra("parkSpaceAskId", 1));
        // Waits for the ask to load before deleting, so the delete acts on a loaded post.
        TestServer.waitFor(() -> ((TextView) ask.findViewById(R.id.tv_parking_price)).length() > 0);
        ask.findViewById(R.id.btn_delete).performClick();
        confirm();
        TestServer.waitFor(() -> "只能撤消自己发布的信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("只能撤消自己发布的信息", ShadowToast.getTextOfLatestToast());
        // The refused withdrawal leaves the stored ask (store index 0) at status 0, and the screen
        // stays open.
        assertEquals(0, server.store().asks.get(0).status);
        assertFalse(ask.isFinishing());
    }

    @Test
    public void b13_myPostsFromTheMenu_aNewAskIsPosted_myOwnSaleIsWithdrawn() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        MainActivity home = VersionBScreens.home();
        home.findViewById(R.id.ll_my_buy_sell).performClick();
        MyBusinessActivity_ mine = VersionBScreens.next(home);
        List<View> posts = rows(mine, R.id.lv_myBusiness);
        // The first of my posts shows name with space number, the selling state and the price; the
        // trailing space is part of the expected text.
        assertEquals(Arrays.asList("北京路步行街停车场 C-003", "出售中", "售价98000.0元 "), Screens.texts(posts.get(0)));

        mine.findViewById(R.id.bt_addParking).performClick();
        MyBusinessDetailActivity_ form = VersionBScreens.next(mine);
        ((CheckBox) form.findViewById(R.id.cb_buy)).setChecked(true);
        type(form, R.id.et_business_parkName, "天河城停车场");
        type(form, R.id.et_business_parkAddress, "天河路208号");
        // A lone "." is refused as a minimum price with the "请输入最低价格" toast.
        type(form, R.id.et_business_buy_startPrice, ".");
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入最低价格", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_business_buy_startPrice, "50000");
        type(form, R.id.et_business_buy_endPrice, "80000");
        type(form, R.id.et_business_buy_linkman, "张先生");
        form.findViewById(R.id.bt_submit).performClick();
        // A missing contact phone is caught on the device, and the check after it proves no add
        // request left the app.
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(server.received().contains("POST /api/parkSpaceAsk/add"));
        type(form, R.id.et_business_buy_linkphone, ZHANG);
        form.findViewById(R.id.bt_submit).performClick();
        // The form finishes once the server accepts the post; the new ask lands after the seeded
        // one at store index 1, with its price held as a float.
        TestServer.waitFor(form::isFinishing);
        Store.Ask ask = server.store().asks.get(1);
        assertEquals(50000f, ask.startPrice, 0.001);
        assertEquals("天河城停车场", ask.parkName);

        XListView lv = (XListView) mine.findViewById(R.id.lv_myBusiness);
        // Reuses the row view captured before the form was opened to open my own sale.
        lv.performItemClick(posts.get(0), 1, 0);
        CarSaleListItemActivity_ sale = VersionBScreens.next(mine);
        TestServer.waitFor(() -> ((TextView) sale.findViewById(R.id.tv_parking_SpaceNo)).length() > 0);
        sale.findViewById(R.id.btn_delete).performClick();
        confirm();
        // Unlike b12, the server accepts this withdrawal and the detail screen closes.
        TestServer.waitFor(sale::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The sale at store index 1 is the one shown first in my posts; after the withdrawal its
        // status is 2.
        assertEquals(2, server.store().sells.get(1).status);
    }

    @Test
    public void b14_theWalletFromThePersonalPage_recordsTheirDetailAWithdrawalAndARecharge() throws Exception {
        Store.User zhang = VersionBScreens.logIn(server, ZHANG);
        PersonalActivity_ personal = VersionBScreens.start(PersonalActivity_.intent(VersionBScreens.app()).get());
        personal.findViewById(R.id.ib_my_wallet).performClick();
        MyPurseActivity_ purse = VersionBScreens.next(personal);
        // The seeded balance 88.5 is shown with two decimals, next to the user's id.
        assertEquals("88.50", ((TextView) purse.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("1001", ((TextView) purse.findViewById(R.id.tv_name_id)).getText().toString());
        List<View> records = rows(purse, R.id.lv_MyPurse);
        assertEquals(3, records.size());
        assertEquals(Arrays.asList("预约支出", "11.5元", "2016-06-10 10:30:00", "已完成"), Screens.texts(records.get(0)));
        ((XListView) purse.findViewById(R.id.lv_MyPurse)).performItemClick(records.get(1), 2, 0);
        IncomeDetailActivity_ detail = VersionBScreens.next(purse);
        TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_order_type)).length() > 0);
        assertEquals("充值收入", ((TextView) detail.findViewById(R.id.tv_order_type)).getText().toString());
        assertEquals("W20160520101200001", ((TextView) detail.findViewById(R.id.tv_order_number)).getText().toString());

        // Raises the stored balance so a 150 withdrawal passes; 200 - 150 leaves the 50.00 checked
        // further down.
        zhang.balance = 200;
        purse.findViewById(R.id.bt_suitcase).performClick();
        // The purse starts the withdrawal screen for a result, so the test starts that intent
        // itself and hands the result back later.
        ShadowActivity.IntentForResult withdraw = shadowOf(purse).getNextStartedActivityForResult();
        SuitcaseActivity_ suitcase = VersionBScreens.start(withdraw.intent);
        type(suitcase, R.id.et_suitcase_money, "150");
        type(suitcase, R.id.et_suitcase_name, "张三");
        type(suitcase, R.id.et_suitcase_num, "zhang@example.com");
        suitcase.findViewById(R.id.btn_suitcase).performClick();
        TestServer.waitFor(suitcase::isFinishing);
        // Passing the withdrawal screen's result back to the purse makes it reload its balance and
        // records.
        shadowOf(purse).receiveResult(withdraw.intent, shadowOf(suitcase).getResultCode(), shadowOf(suitcase).getResultIntent());
        TextView money = (TextView) purse.findViewById(R.id.tv_money);
        TestServer.waitFor(() -> "50.00".equals(money.getText().toString()));
        assertEquals("50.00", money.getText().toString());
        XListView list = (XListView) purse.findViewById(R.id.lv_MyPurse);
        // The withdrawal adds a fourth record at the top; its time (text index 2) is skipped
        // because it is the moment of the request.
        TestServer.waitFor(() -> VersionBScreens.rows(list).size() == 4);
        List<String> withdrawn = Screens.texts(VersionBScreens.rows(list).get(0));
        assertEquals(Arrays.asList("提现支出", "150.0元", "进行中"), Arrays.asList(withdrawn.get(0), withdrawn.get(1), withdrawn.get(3)));

        purse.findViewById(R.id.bt_enough).performClick();
        ShadowActivity.IntentForResult charge = shadowOf(purse).getNextStartedActivityForResult();
        RechargeActivity_ recharge = VersionBScreens.start(charge.intent);
        type(recharge, R.id.et_money, "50");
        // Makes the PayTask stub report the payment as done.
        PayTask.setPaid(true);
        recharge.findViewById(R.id.tv_recharge).performClick();
        // The recharge order exists on the server only after the recharge request returns; its
        // order number is needed for the notice below.
        TestServer.waitFor(() -> !server.store().rechargeOrders.isEmpty());
        String tradeNo = server.store().rechargeOrders.get(0).orderNo;
        // Alipay's notice to the server comes before the app hears that it is paid.
        new URL(server.getBaseUrl() + "/api/alipay/notify?trade_status=TRADE_SUCCESS&out_trade_no=" + tradeNo).openStream().close();
        // The screen closes with "充值成功" only once the server counts the order as paid.
        TestServer.waitFor(recharge::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // PayTask.ORDERS keeps the order strings the app handed to Alipay; the last one must carry
        // this trade number and the 50.0 fee.
        String order = PayTask.ORDERS.get(PayTask.ORDERS.size() - 1);
        assertTrue(order.contains("out_trade_no=\"" + tradeNo + "\""));
        assertTrue(order.contains("total_fee=\"50.0\""));
        // Handing the result back makes the purse reload: 50.00 + 50 gives 100.00.
        shadowOf(purse).receiveResult(charge.intent, shadowOf(recharge).getResultCode(), null);
        TestServer.waitFor(() -> "100.00".equals(money.getText().toString()));
        assertEquals("100.00", money.getText().toString());
    }

    @Test
    public void b14_aWithdrawalUnder100IsNotSent_oneOverTheBalanceIsRefused() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        SuitcaseActivity_ suitcase = VersionBScreens.start(SuitcaseActivity_.intent(VersionBScreens.app()).get());
        // 50 is under the 100 minimum, so the screen only shows a toast and never sends the cash
        // request.
        type(suitcase, R.id.et_suitcase_money, "50");
        suitcase.findViewById(R.id.btn_suitcase).performClick();
        assertEquals("提现金额要大于100元", ShadowToast.getTextOfLatestToast());
        assertFalse(server.received().contains("POST /api/purse/cashApply"));
        // Exactly 100 passes the device's check, but the server refuses it because the balance is
        // 88.5.
        type(suitcase, R.id.et_suitcase_money, "100");
        type(suitcase, R.id.et_suitcase_name, "张三");
        type(suitcase, R.id.et_suitcase_num, "zhang@example.com");
        suitcase.findViewById(R.id.btn_suitcase).performClick();
        TestServer.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(suitcase.isFinishing());
        // A refused withdrawal leaves the stored balance unchanged.
        assertEquals(88.5f, server.store().userByPhone(ZHANG).balance, 0.001);
    }

    @Test
    public void b15_vouchersFromTheMenu_sharingToMomentsBringsOneMoreOncePerDay() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        MainActivity home = VersionBScreens.home();
        home.findViewById(R.id.ll_vouchers).performClick();
        VoucherActivity_ vouchers = VersionBScreens.next(home);
        List<View> rows = rows(vouchers, R.id.lv_voucher);
        assertEquals(2, rows.size());
        // A voucher row splits its validity into start date with dash, the " 至 " separator and end
        // date.
        assertEquals(Arrays.asList("10", "SN303", "2016.06.03-", " 至 ", "2099.12.31"), Screens.texts(rows.get(1)));

        // A first share on the day adds a 5-yuan voucher at the top, so the list grows from 2 to
        // 3.
        vouchers.findViewById(R.id.btn_share).performClick();
        XListView lv = (XListView) vouchers.findViewById(R.id.lv_voucher);
        TestServer.waitFor(() -> VersionBScreens.rows(lv).size() == 3);
        assertEquals("5", Screens.texts(VersionBScreens.rows(lv).get(0)).get(0));

        // A second share on the same day is refused, and the store's total coupon count is left at
        // 6.
        vouchers.findViewById(R.id.btn_share).performClick();
        TestServer.waitFor(() -> "今天已经分享过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今天已经分享过了", ShadowToast.getTextOfLatestToast());
        assertEquals(6, server.store().coupons.size());
    }

    @Test
    public void b19_moreFromTheGrid_theTwoAdLists() throws Exception {
        MainActivity home = VersionBScreens.home();
        home.findViewById(R.id.ib_more).performClick();
        MoreActivity_ more = VersionBScreens.next(home);
        // The rl_function_introduce row opens the car ad list; rl_version_update below opens the
        // insurance ad list.
        more.findViewById(R.id.rl_function_introduce).performClick();
        LikeCarListActivity_ cars = VersionBScreens.next(more);
        List<View> ads = rows(cars, R.id.lv_like_car);
        assertEquals(Arrays.asList("新车团购"), Screens.texts(ads.get(0)));
        // Tapping an ad's picture starts an activity whose data is the ad's link under the stub
        // server's base URL.
        ads.get(0).findViewById(R.id.iv_picture).performClick();
        Intent link = shadowOf(cars).getNextStartedActivity();
        assertEquals(server.getBaseUrl() + "/web/car1.html", link.getDataString());

        more.findViewById(R.id.rl_version_update).performClick();
        CarInsureListActivity_ insurance = VersionBScreens.next(more);
        assertEquals(Arrays.asList("车险8折起"), Screens.texts(rows(insurance, R.id.lv_carinsure).get(0)));
    }
}
