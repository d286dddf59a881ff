/*
 * Drives the Mine screens under Robolectric against the stub server, using the user and server
 * that LoggedInTest provides through user() and server. Each test starts its screen through
 * YouWeiScreens, acts on it through MineScreens, and uses TestServer.waitFor until an asynchronous
 * reply reaches the views. It then checks the toast, dialog or list the screen shows, and what the
 * server store holds afterwards. Several tests reuse helpers from MonthlyFeeJobsTest and
 * WalletJobsTest. The store's seed data fixes the expected numbers: a wallet balance of 88.5, one
 * bound plate and the wallet bill.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.mine.MyCarsActivity;
import cn.britenor.ywtc.ui.activity.mine.MyMonthlyFeeActivity;
import cn.britenor.ywtc.ui.activity.mine.MyParksActivity;
import cn.britenor.ywtc.ui.activity.mine.PersonalProfileActivity;
import cn.britenor.ywtc.ui.activity.mine.RenewMonthlyFeeActivity;
import cn.britenor.ywtc.ui.activity.mine.UserFeedbackActivity;
import cn.britenor.ywtc.ui.activity.mine.WalletDetailContainerActivity;
import cn.britenor.ywtc.ui.activity.mine.WalletRechargeActivity;
import cn.britenor.ywtc.ui.activity.mine.WalletRechargeSuccessActivity;
import cn.britenor.ywtc.wxapi.WXPayEntryActivity;

/**
 * The rules the Mine jobs rest on: empty fields send nothing, refused and expired requests, empty and
 * paged lists, the wallet's limits, a cancelled payment, a typed recharge amount, the car count of the
 * recharge-success page, the wallet bill's year before.
 */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest extends LoggedInTest {
    /**
     * Three forms are sent empty: the nickname dialog, the feedback page and the recharge page.
     * Each must refuse with its own toast. Afterwards the stored name must be unchanged, and no
     * feedback or recharge order may have reached the store.
     */
    @Test
    public void emptyFieldsSendNothing() throws Exception {
        PersonalProfileActivity profile = YouWeiScreens.start(PersonalProfileActivity.class).get();
        MineScreens.tap(profile, R.id.ll_nick_name);
        ((EditText) MineScreens.dialog().findViewById(R.id.et_modify_content)).setText("");
        // The text in the dialog's field was just blanked, so confirming must give the toast and
        // leave the nickname as it was.
        MineScreens.confirm();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        UserFeedbackActivity feedback = YouWeiScreens.start(UserFeedbackActivity.class).get();
        MineScreens.tap(feedback, R.id.tv_user_feedback_commit);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        WalletRechargeActivity recharge = YouWeiScreens.start(WalletRechargeActivity.class).get();
        MineScreens.tap(recharge, R.id.tv_pay);
        assertEquals("请选择或输入充值金额", ShadowToast.getTextOfLatestToast());
        // Lets pending work finish before the store is read, so a request sent late would still
        // show up in the counts below.
        YouWeiScreens.quiet();
        assertEquals("小张", user().name);
        // Adding both sizes gives 0 only if neither list grew.
        assertEquals(0, server.store().feedbacks.size() + server.store().rechargeOrders.size());
    }

    @Test
    public void aPlateBoundAlreadyIsRefused() throws Exception {
        MyCarsActivity cars = YouWeiScreens.start(MyCarsActivity.class).get();
        // The plate is the one the user already owns, as the assertion below shows. The server
        // refuses it, and the car list must still hold exactly that one plate, with no duplicate.
        cars.addCar("粤A12345");
        TestServer.waitFor(() -> "该车辆已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("粤A12345"), user().cars);
    }

    @Test
    public void anExpiredLoginOpensTheLogin() throws Exception {
        // Replacing the stored token means the token the app sends no longer matches the user's,
        // so the cars request is answered as a lapsed login.
        user().token = "signed-in-elsewhere";
        MyCarsActivity cars = YouWeiScreens.start(MyCarsActivity.class).get();
        YouWeiScreens.settle();
        // Waits for any screen to be started, then checks that it is the login.
        TestServer.waitFor(() -> shadowOf(cars).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCarWithoutMonthlyFeesShowsTheEmptyList() throws Exception {
        // This plate has no monthly fees in the store, going by the test's name, so the list loads
        // empty and the empty view shows its message.
        Intent intent = new Intent().putExtra("extra_plate_number", "粤B99999");
        MyMonthlyFeeActivity fees = YouWeiScreens.start(MyMonthlyFeeActivity.class, intent).get();
        // The view is looked up before settling, so the wait below polls the same view while the
        // load changes it.
        View empty = fees.findViewById(R.id.empty_data_view);
        YouWeiScreens.settle();
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("您的车辆暂时没有办理月租！", MineScreens.text(fees, R.id.tv_empty_data_message));
    }

    @Test
    public void favouriteParksPageOnBelowTheFirstTen() throws Exception {
        // Eleven favourites are added to whatever the store already holds. Park ids run 1 + i % 6,
        // so i = 6 gives park 1 again and some parks appear twice.
        for (int i = 0; i < 11; i++) {
            Store.Collect c = new Store.Collect();
            c.id = 9100 + i;
            c.userId = user().id;
            c.parkId = 1 + i % 6;
            server.store().collects.add(c);
        }
        MyParksActivity parks = YouWeiScreens.start(MyParksActivity.class).get();
        // The first load shows ten rows.
        RecyclerView list = MineScreens.loaded(parks, R.id.rv_my_parks, 10);
        // The list is measured and laid out by hand at 480x300 so that scrollBy can move it.
        // Scrolling past the end is what asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, 10000);
        // There are twelve rows after the next page against ten before, so the next page was added
        // below the first rather than replacing it.
        TestServer.waitFor(() -> YouWeiScreens.rows(list) == 12);
        assertEquals(12, YouWeiScreens.rows(list));
    }

    @Test
    public void aRenewalDearerThanTheWalletIsNotPaidFromIt() throws Exception {
        // The wallet holds 88.5, less than the fee's price, so paying from it must stop at the
        // insufficient-balance dialog.
        MyMonthlyFeeActivity fees = MonthlyFeeJobsTest.monthlyFees("粤A12345");
        YouWeiScreens.showRow(fees.findViewById(R.id.rv_my_monthly_fee), 0).performClick();
        RenewMonthlyFeeActivity renew = MineScreens.follow(fees, RenewMonthlyFeeActivity.class);
        // Waits until the balance has arrived and pay is enabled, so the tap below is not ignored.
        TestServer.waitFor(() -> MineScreens.text(renew, R.id.tv_wallet_balance).equals("余额：¥88.5")
                && renew.findViewById(R.id.tv_pay).isEnabled());
        MineScreens.tap(renew, R.id.tv_pay);
        assertEquals(renew.getString(R.string.Insufficient_hint),
                ((android.widget.TextView) MineScreens.dialog().findViewById(android.R.id.message)).getText().toString());
        YouWeiScreens.quiet();
        // The balance is still 88.5 and the store still holds a single renewal, so refusing the
        // payment charged nothing and recorded nothing.
        assertEquals(88.5f, user().balance, 0.001);
        assertEquals(1, server.store().renewals.size());
    }

    @Test
    public void aTypedAmountCancelledInWechatIsNotCredited() throws Exception {
        WalletRechargeActivity recharge = YouWeiScreens.start(WalletRechargeActivity.class).get();
        // Waits for the three preset amount buttons, so the amount is typed after they have
        // loaded.
        TestServer.waitFor(() -> WalletJobsTest.amountButtons(recharge).size() == 3);
        ((EditText) recharge.findViewById(R.id.et_money_recharge)).setText("30");
        // The amount 30 is typed with no preset chosen, so the order must carry payAmount 30 and
        // schemeId 0.
        MineScreens.tap(recharge, R.id.tv_pay);
        // Asking to pay leaves an order in the store and starts the payment screen before any
        // result is known.
        TestServer.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Store.RechargeOrder order = server.store().rechargeOrders.get(0);
        assertEquals(30f, order.payAmount, 0.001);
        assertEquals(0, order.schemeId);

        // Following to the WeChat result page without a payment gives the cancelled toast and no
        // further screen, and the balance stays 88.5.
        MineScreens.follow(recharge, WXPayEntryActivity.class);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals(88.5f, user().balance, 0.001);
    }

    @Test
    public void rechargeSuccessKeepsItsLabelWhileACarRemains() throws Exception {
        // Opened with a recharge of 50 in its intent.
        WalletRechargeSuccessActivity success = YouWeiScreens.start(WalletRechargeSuccessActivity.class,
                new Intent().putExtra("extra_wallet_recharge_money", 50f)).get();
        LinearLayout cars = success.findViewById(R.id.ll_car_number);
        // The car layout has two children before a plate is added and four after one more.
        TestServer.waitFor(() -> cars.getChildCount() == 2);
        WalletJobsTest.addCar(success, "粤C24680");
        TestServer.waitFor(() -> cars.getChildCount() == 4);
        ((ViewGroup) cars.getChildAt(0)).getChildAt(1).performClick();
        // The tap on the first car's second child opens a dialog. Idling shows it, and confirming
        // removes that car; the wait for two children shows that one car is left.
        shadowOf(Looper.getMainLooper()).idle();
        MineScreens.confirm();
        TestServer.waitFor(() -> cars.getChildCount() == 2);
        // With a car still listed, the not-these-cars label stays visible.
        assertEquals(View.VISIBLE, success.findViewById(R.id.tv_not_these_cars).getVisibility());
    }

    @Test
    public void theWalletBillPulledUpShowsTheYearBefore() throws Exception {
        // The bill's pager holds the fragments. Its first page carries the list of all entries,
        // and settling gives that fragment its view before getPage(0).getView() is called.
        WalletDetailContainerActivity bill = YouWeiScreens.start(WalletDetailContainerActivity.class).get();
        ViewPager pager = bill.findViewById(R.id.vp_wallet_detail);
        YouWeiScreens.settle();
        ExpandableListView all = (ExpandableListView) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0)
                .getView().findViewById(R.id.fel_wallet_detail);
        // The first load gives two month groups.
        TestServer.waitFor(() -> all.getExpandableListAdapter().getGroupCount() == 2);
        // A drag from y 400 up to y 100 within 100 ms pulls the list up, which loads the earlier
        // entries. Afterwards a single group is left, the December before, with one entry of 20.0.
        long t = SystemClock.uptimeMillis();
        all.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        all.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        TestServer.waitFor(() -> all.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(Arrays.asList("2015年12月", "¥20.0"), Screens.texts(all));
    }
}
