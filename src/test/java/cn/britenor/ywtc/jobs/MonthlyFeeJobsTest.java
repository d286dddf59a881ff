/*
 * Walks the monthly-fee screens as a logged-in user against the stub server. The path runs from My
 * Cars to a plate's fees, into a renewal priced by the server, through payment by wallet, WeChat
 * or Alipay, and to the renewal records. The WeChat and Alipay stubs are switched to paying only
 * inside a test, so unpay resets both after each one. monthlyFees, also used by MineRulesTest, and
 * renewal are the shared ways in. The expected dates and prices follow the store's fee of 300 a
 * month for 2016-06-01 to 2016-06-30.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.mine.MyCarsActivity;
import cn.britenor.ywtc.ui.activity.mine.MyMonthlyFeeActivity;
import cn.britenor.ywtc.ui.activity.mine.RenewMonthlyFeeActivity;
import cn.britenor.ywtc.ui.activity.mine.RenewRecordsActivity;
import cn.britenor.ywtc.ui.activity.order.PaySuccessActivity;
import cn.britenor.ywtc.wxapi.WXPayEntryActivity;

/**
 * U4 monthly fees of a plate, U5 renewing one and paying from the wallet, WeChat or Alipay, U6 its renewal records.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthlyFeeJobsTest extends LoggedInTest {
    /**
     * Runs after each test, so a stub left paying never carries into the next test.
     */
    @After
    public void unpay() {
        WXAPIFactory.setPaid(false);
        PayTask.setPaid(false);
    }

    /** The monthly fees of the plate, opened as MyCars opens them (a tap on the car). */
    static MyMonthlyFeeActivity monthlyFees(String plate) throws InterruptedException {
        Intent intent = new Intent().putExtra("extra_plate_number", plate);
        MyMonthlyFeeActivity fees = YouWeiScreens.start(MyMonthlyFeeActivity.class, intent).get();
        // Waits for exactly one fee row, so callers get a list whose first row is ready to tap.
        MineScreens.loaded(fees, R.id.rv_my_monthly_fee, 1);
        return fees;
    }

    private static String rowText(RecyclerView list, int id) {
        // showRow brings row 0 into view before one field is read from it.
        return ((TextView) YouWeiScreens.showRow(list, 0).findViewById(id)).getText().toString();
    }

    /** The renewal of the list's first monthly fee, as a tap on its row opens it, priced. */
    private static RenewMonthlyFeeActivity renewal(MyMonthlyFeeActivity fees, RecyclerView list) throws InterruptedException {
        YouWeiScreens.showRow(list, 0).performClick();
        RenewMonthlyFeeActivity renew = MineScreens.follow(fees, RenewMonthlyFeeActivity.class);
        // Pay is enabled once the price has loaded, so waiting for it means the renewal is priced.
        TestServer.waitFor(() -> renew.findViewById(R.id.tv_pay).isEnabled());
        return renew;
    }

    @Test
    public void u4_aCarShowsItsMonthlyFees() throws Exception {
        MyCarsActivity cars = MineScreens.open(MineScreens.mineTab(), R.id.ll_my_cars, MyCarsActivity.class);
        // The user has one car. Tapping its row opens that plate's fees through the intent the car
        // list wrote.
        RecyclerView carList = MineScreens.loaded(cars, R.id.rv_my_cars, 1);
        YouWeiScreens.showRow(carList, 0).performClick();
        MyMonthlyFeeActivity fees = MineScreens.follow(cars, MyMonthlyFeeActivity.class);
        RecyclerView list = MineScreens.loaded(fees, R.id.rv_my_monthly_fee, 1);
        assertEquals("天河城停车场", rowText(list, R.id.tv_monthly_fee_park));
        assertEquals("2016-06-01 至 2016-06-30", rowText(list, R.id.tv_monthly_fee_date));
        assertEquals("¥300.0/月", rowText(list, R.id.tv_monthly_fee_price));
    }

    @Test
    public void u5_renewTwoMonthsWithARandomDiscountAndPayFromTheWallet_thenAMonthByWeChatAndByAlipay() throws Exception {
        // A balance of 1000 covers 595, so the wallet pays, and 1000 - 595 leaves the 405 checked
        // below.
        user().balance = 1000;
        MyMonthlyFeeActivity fees = monthlyFees("粤A12345");
        RecyclerView list = fees.findViewById(R.id.rv_my_monthly_fee);
        RenewMonthlyFeeActivity renew = renewal(fees, list);
        // One month on from the fee ending 2016-06-30 expires 2016-07-31.
        assertEquals("2016-07-31", MineScreens.text(renew, R.id.tv_expiration_date));

        // Adding a month makes 2 x 300 = 600 and moves the expiry to 2016-08-31.
        MineScreens.tap(renew, R.id.rl_add_month);
        TestServer.waitFor(() -> MineScreens.text(renew, R.id.tv_month).equals("2"));
        assertEquals("2016-08-31", MineScreens.text(renew, R.id.tv_expiration_date));
        assertEquals("¥600.0", MineScreens.text(renew, R.id.tv_total_monthly_fee));
        // The server's random discount takes 5.0 off, so 600 - 5 = 595.
        MineScreens.tap(renew, R.id.tv_get_random_coupon);
        TestServer.waitFor(() -> MineScreens.text(renew, R.id.tv_final_price).equals("¥595.0"));
        assertEquals("随机立减5.0元", MineScreens.text(renew, R.id.tv_get_random_coupon));
        TestServer.waitFor(() -> MineScreens.text(renew, R.id.tv_wallet_balance).equals("余额：¥1000.0"));

        MineScreens.tap(renew, R.id.tv_pay);
        // A wallet payment finishes the renewal and starts the pay-success screen with the
        // monthly-fee pay type.
        TestServer.waitFor(renew::isFinishing);
        Intent success = shadowOf(renew).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("pay_monthly_fee", success.getStringExtra("extra_pay_type"));
        assertEquals(405f, user().balance, 0.001);
        assertEquals("2016-08-31", server.store().monthFees.get(0).endDate);
        // The store's wallet entry at index 3 holds the charge of -595.
        assertEquals(-595f, server.store().walletEntries.get(3).amount, 0.001);

        // Hands the renewal's result back to the fee list, which must reload and show the new end
        // date.
        shadowOf(fees).receiveResult(renew.getIntent(), shadowOf(renew).getResultCode(), null);
        TestServer.waitFor(() -> rowText(list, R.id.tv_monthly_fee_date).endsWith("2016-08-31"));
        assertEquals("2016-06-01 至 2016-08-31", rowText(list, R.id.tv_monthly_fee_date));

        // WeChat and Alipay pay once they tell the server
        RenewMonthlyFeeActivity byWeChat = renewal(fees, list);
        MineScreens.tap(byWeChat, R.id.rb_wechat);
        WXAPIFactory.setPaid(true);
        MineScreens.tap(byWeChat, R.id.tv_pay);
        TestServer.waitFor(() -> shadowOf(byWeChat).peekNextStartedActivity() != null);
        // The WeChat stub's payment only counts once the store is told: the prepay id of the last
        // PayReq sent to WeChat is marked paid, and then the result page is followed.
        server.store().wxPaid(((PayReq) WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1)).prepayId);
        MineScreens.follow(byWeChat, WXPayEntryActivity.class);
        TestServer.waitFor(byWeChat::isFinishing);
        // Each later renewal is one month: 2016-09-30 after WeChat, then 2016-10-31 after Alipay.
        assertEquals("2016-09-30", server.store().monthFees.get(0).endDate);
        RenewMonthlyFeeActivity byAlipay = renewal(fees, list);
        MineScreens.tap(byAlipay, R.id.rb_alipay);
        PayTask.setPaid(true);
        MineScreens.tap(byAlipay, R.id.tv_pay);
        TestServer.waitFor(byAlipay::isFinishing);
        // Alipay's notice reaches the server only after the screen finishes, so the end date is
        // read after it.
        TestServer.alipayNotice();
        assertEquals("2016-10-31", server.store().monthFees.get(0).endDate);
        assertEquals("支付宝支付", server.store().renewals.get(server.store().renewals.size() - 1).payTypeName);
        // The WeChat and Alipay payments leave the wallet at 405.
        assertEquals(405f, user().balance, 0.001);
    }

    @Test
    public void u6_aMonthlyFeeShowsItsRenewalRecords() throws Exception {
        MyMonthlyFeeActivity fees = monthlyFees("粤A12345");
        // The records link inside the row opens the records; a tap on the row itself would open
        // the renewal.
        YouWeiScreens.showRow(fees.findViewById(R.id.rv_my_monthly_fee), 0).findViewById(R.id.tv_renew_records).performClick();
        RenewRecordsActivity records = MineScreens.follow(fees, RenewRecordsActivity.class);
        RecyclerView list = MineScreens.loaded(records, R.id.rv_renew_records, 1);
        assertEquals("2016-05-28 10:00", rowText(list, R.id.tv_renew_record_date));
        assertEquals("2016-06-01 至 2016-06-30", rowText(list, R.id.tv_renew_record_period));
        // One record: 300 for the June period.
        assertEquals("¥300  钱包支付", rowText(list, R.id.tv_renew_record_amount));
    }
}
