/*
 * Robolectric tests for reserving and renewing parking spaces: the home tile that lists reservable
 * parks, a reservation made from a park's page together with its allocated space and prepay, and
 * the renewal of a prepaid reservation paid through WeChat. They extend ParkScreens, whose setup
 * starts the stub server with the user at the map centre and whose teardown closes every screen
 * started with launch or follow. Helpers build each screen in the order a user reaches it
 * (openRenewal goes through openReservationDetail), and each test checks both the screen text and
 * the store's orders, spaces, coupons and balances.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Calendar;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.order.CurrentOrderDetailActivity;
import cn.britenor.ywtc.ui.activity.order.MyOrdersContainerActivity;
import cn.britenor.ywtc.ui.activity.order.PayActivity;
import cn.britenor.ywtc.ui.activity.order.PaySuccessActivity;
import cn.britenor.ywtc.ui.activity.park.AllocateParkingSpaceSuccessActivity;
import cn.britenor.ywtc.ui.activity.park.NearbyReservedParkActivity;
import cn.britenor.ywtc.ui.activity.park.ParkDetailActivity;
import cn.britenor.ywtc.ui.activity.park.RenewOrderActivity;
import cn.britenor.ywtc.ui.activity.park.ReserveParkingSpaceActivity;
import cn.britenor.ywtc.wxapi.WXPayEntryActivity;

/**
 * P8 the nearby reservable parks (home tile), P9 reserving a shared space from a park's page, the space it
 * is given and its prepay, P10 the renewal of a reservation from its detail and its payment; and their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveJobsTest extends ParkScreens {

    /** The reserve screen of the park nearest the centre (park 4), from its page, once the user's cars are in. */
    private ReserveParkingSpaceActivity openReserve(String phone) throws InterruptedException {
        // The reserve button sits on the detail page of the park nearest the centre, park 4.
        ParkDetailActivity detail = openNearestParkDetail(server, phone);
        tap(detail, R.id.tv_reserve_park_detail);
        ReserveParkingSpaceActivity reserve = follow(detail, ReserveParkingSpaceActivity.class);
        // The car plate field is filled from the myCars reply, so the test waits for that request
        // before reading the screen.
        TestServer.waitFor(() -> server.received().contains("POST /bbpark_new/app/car/myCars"));
        YouWeiScreens.quiet();
        return reserve;
    }

    /** Plans to leave tomorrow at this time of day: the date picker's next day, the time picker as it opens. */
    private static void planToLeaveTomorrow(ReserveParkingSpaceActivity reserve) {
        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so this works on the last day of a month or
        // a year.
        tomorrow.add(Calendar.DATE, 1);
        tap(reserve, R.id.tv_plan_out_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months and DatePickerDialog months are both counted from zero, so the month
        // passes through unchanged.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(reserve, R.id.tv_plan_out_time);
        // The time picker is confirmed as it opens, so the planned time of day is the current one.
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void p8_theReserveTileListsOnlyReservableParks_aRowOpensItsDetail_theIconMyReservations() throws Exception {
        YouWeiScreens.logIn(server, ZHANG);
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        // Logged in as ZHANG, the tile opens the nearby reservable parks screen.
        tap(main, R.id.rl_parking_space_reserve);
        NearbyReservedParkActivity nearby = follow(main, NearbyReservedParkActivity.class);
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.iv_reserved_order).getVisibility());
        ViewPager tabs = nearby.findViewById(R.id.vp_nearby_reserved_park);
        // The first tab's view must be laid out before its list can be found through
        // getChildAt(0).
        YouWeiScreens.settle();
        RecyclerView parks = tabs.getChildAt(0).findViewById(R.id.rv_common_list);
        // Three rows: only the reservable parks of the seed are listed.
        TestServer.waitFor(() -> YouWeiScreens.rows(parks) == 3);
        assertEquals(3, YouWeiScreens.rows(parks));
        assertEquals("公园前地铁站停车场", YouWeiScreens.rowName(parks, 0));
        assertEquals("天河城停车场", YouWeiScreens.rowName(parks, 1));
        assertEquals("广州塔停车场", YouWeiScreens.rowName(parks, 2));
        YouWeiScreens.showRow(parks, 0).performClick();
        Intent detail = shadowOf(nearby).getNextStartedActivity();
        assertEquals(ParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is park 4, the park nearest the centre, passed on as extra_fid.
        assertEquals(4, detail.getIntExtra("extra_fid", 0));

        tap(nearby, R.id.iv_reserved_order);
        Intent orders = shadowOf(nearby).getNextStartedActivity();
        assertEquals(MyOrdersContainerActivity.class.getName(), orders.getComponent().getClassName());
        // 50101 is the order type the reservation queries in these tests use, so the icon opens
        // the user's reservations.
        assertEquals(50101, orders.getIntExtra("extra_order_type", 0));
    }

    @Test
    public void p9_aSharedSpaceIsReservedForTheCarAndTheAllocatedSpaceIsShown() throws Exception {
        ReserveParkingSpaceActivity reserve = openReserve(ZHANG);
        assertEquals("公园前地铁站停车场", text(reserve, R.id.tv_reserve_park_name));
        assertEquals("剩余1车位", text(reserve, R.id.tv_remain_reserved_space));
        assertEquals("粤A12345", text(reserve, R.id.tv_reserve_car_number));
        assertEquals(View.VISIBLE, reserve.findViewById(R.id.tv_charge_tip).getVisibility());
        assertTrue(reserve.findViewById(R.id.tv_reserve_immediately).isEnabled());
        planToLeaveTomorrow(reserve);

        tap(reserve, R.id.tv_reserve_immediately);
        // peekNextStartedActivity leaves the intent in place, so follow can still take it once the
        // reservation reply has started the screen.
        TestServer.waitFor(() -> shadowOf(reserve).peekNextStartedActivity() != null);
        AllocateParkingSpaceSuccessActivity allocated = follow(reserve, AllocateParkingSpaceSuccessActivity.class);
        assertEquals(allocated.getString(R.string.parking_space_tip, "B2-016"), text(allocated, R.id.tv_allocate_parking_space));
        assertEquals(allocated.getString(R.string.last_out_time_tip, "2030-12-31 23:59:00"), text(allocated, R.id.tv_last_out_time));
        assertEquals(allocated.getString(R.string.car_num, "粤A12345"), text(allocated, R.id.tv_allocate_car_number));
        assertEquals("¥6.0", text(allocated, R.id.tv_pay_price));
        Store.Order order = server.store().currentOrders(server.store().userByPhone(ZHANG).id, 50101).get(0);
        // The store allocated space 702, B2-016 on screen, to the car, and the order is waiting
        // for its prepay.
        assertEquals(702, order.spaceId);
        assertEquals("粤A12345", order.carNo);
        assertEquals(50001, order.state);

        // The prepay, from the wallet with the coupon the server recommends (the 10 yuan voucher covers it all)
        tap(allocated, R.id.tv_prepay_immediately);
        PayActivity pay = follow(allocated, PayActivity.class);
        // The 10 yuan voucher covers the whole 6 yuan prepay: the discount is shown as 6 and the
        // price due is 0.
        TestServer.waitFor(() -> "¥0.0".equals(text(pay, R.id.tv_pay_final_price)) && text(pay, R.id.tv_wallet_balance).length() > 0);
        assertEquals("-¥6.0（1张）", text(pay, R.id.tv_pay_coupon_price));
        tap(pay, R.id.tv_pay);
        TestServer.waitFor(pay::isFinishing);
        PaySuccessActivity success = follow(pay, PaySuccessActivity.class);
        assertEquals("您已成功支付预订费用", text(success, R.id.tv_pay_price));
        // Nothing was charged, so ZHANG's balance stays at 88.5.
        assertEquals(88.5f, server.store().userByPhone(ZHANG).balance, 0.001f);
        assertTrue(coupon(303).used);
        // a payment of nothing leaves no wallet entry
        assertEquals(3, server.store().walletEntries.size());
        assertTrue(order.prepaid);
        // Prepaying sets the prepaid flag but leaves the state at 50001.
        assertEquals(50001, order.state);
    }

    @Test
    public void reservingNeedsACar_addedThere_andIsRefusedWhileAnotherReservationHolds() throws Exception {
        // MEI has no car but holds reservation 5002, which drives both halves of this test.
        ReserveParkingSpaceActivity reserve = openReserve(MEI);
        assertEquals("剩余1车位", text(reserve, R.id.tv_remain_reserved_space));
        assertEquals(reserve.getString(R.string.add_car_number), text(reserve, R.id.tv_reserve_car_number));
        planToLeaveTomorrow(reserve);
        tap(reserve, R.id.tv_reserve_immediately);
        // Without a plate the reservation is refused on the device, with a toast.
        assertEquals("请添加车牌", toast());

        tap(reserve, R.id.tv_reserve_car_number);
        // The plate dialog is the only fragment in the support fragment manager at this point.
        View plate = ((DialogFragment) reserve.getSupportFragmentManager().getFragments().get(0)).getView();
        ((EditText) plate.findViewById(R.id.et_car_number)).setText("粤b67890");
        tap(plate.findViewById(R.id.tv_bind_car_confirm));
        waitForToast("添加成功");
        // The plate typed with a lower-case letter is stored and shown in upper case.
        assertEquals("粤B67890", text(reserve, R.id.tv_reserve_car_number));
        assertTrue(server.store().userByPhone(MEI).cars.contains("粤B67890"));

        tap(reserve, R.id.tv_reserve_immediately);
        waitForToast("您已有预约中的订单");
        // The refusal leaves MEI with the one reservation she already had.
        assertEquals(1, server.store().currentOrders(server.store().userByPhone(MEI).id, 50101).size());
    }

    /** The detail screen of MEI's prepaid reservation 5002, as the reservations' list opens it. */
    private CurrentOrderDetailActivity openReservationDetail() throws Exception {
        YouWeiScreens.logIn(server, MEI);
        // It is started with launch, so ParkScreens' teardown closes it with the other screens.
        CurrentOrderDetailActivity detail = launch(CurrentOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CurrentOrderDetailActivity.class).putExtra("extra_order_id", 5002)
                        .putExtra("extra_coupon_type", 0).putExtra("extra_coupon_is_auto_select", false));
        // The pay button's label depends on the loaded order, so the test waits for the price.
        TestServer.waitFor(() -> text(detail, R.id.tv_final_price).length() > 0);
        return detail;
    }

    /** The renewal screen, from the renew button of the reservation's detail screen. */
    private RenewOrderActivity openRenewal() throws Exception {
        CurrentOrderDetailActivity detail = openReservationDetail();
        // A prepaid reservation offers a renewal on this button, not a payment.
        assertEquals("续费", text(detail, R.id.tv_current_order_pay));
        tap(detail, R.id.tv_current_order_pay);
        RenewOrderActivity renew = follow(detail, RenewOrderActivity.class);
        // The renewal screen's price and times come from the renewOrder reply.
        TestServer.waitFor(() -> server.received().contains("POST /bbpark_new/app/order/renewOrder"));
        YouWeiScreens.quiet();
        return renew;
    }

    @Test
    public void p10_aRenewalPaidThroughWeChatKeepsTheSpaceAnHourLonger() throws Exception {
        RenewOrderActivity renew = openRenewal();
        assertEquals("¥6.0", text(renew, R.id.tv_renew_pay_price));
        assertEquals(renew.getString(R.string.parking_space_tip, "B2-015"), text(renew, R.id.tv_renew_parking_space));
        // A renewal keeps the space for one more hour, until 20:00.
        assertEquals("续费后，可保留车位至：2016-06-12 20:00:00", text(renew, R.id.tv_retain_time));
        assertTrue(renew.findViewById(R.id.tv_renew).isEnabled());

        tap(renew, R.id.tv_renew);
        // The renewal screen finishes as it starts the pay screen.
        assertTrue(renew.isFinishing());
        PayActivity pay = follow(renew, PayActivity.class);
        TestServer.waitFor(() -> "¥6.0".equals(text(pay, R.id.tv_pay_final_price)) && server.received().contains("POST /bbpark_new/app/order/calculateCharge"));
        YouWeiScreens.quiet();
        // 5 yuan in the wallet is too little: WeChat pays, and tells the server so
        tap(pay, R.id.rl_wechat);
        // SENT is cleared here because ParkScreens does not reset the WeChat fake between tests.
        WXAPIFactory.SENT.clear();
        WXAPIFactory.setPaid(true);
        // The finally block turns the paid switch off even if a wait fails, since no teardown here
        // resets it.
        try {
            tap(pay, R.id.tv_pay);
            TestServer.waitFor(() -> !WXAPIFactory.SENT.isEmpty());
            // The store is told the prepay id was paid before WeChat's answer reaches the app, as
            // WeChat tells the server first.
            server.store().wxPaid(((PayReq) WXAPIFactory.SENT.get(0)).prepayId);
            follow(pay, WXPayEntryActivity.class);
        } finally {
            WXAPIFactory.setPaid(false);
        }
        TestServer.waitFor(pay::isFinishing);
        assertEquals("您已成功支付预订费用", text(follow(pay, PaySuccessActivity.class), R.id.tv_pay_price));
        Store.Order order = server.store().currentOrder(server.store().userByPhone(MEI).id, 5002);
        // The renewal moved the expiry to 20:00 and raised the paid amount to 12.
        assertEquals("2016-06-12 20:00:00", order.expirationTime);
        assertEquals(12f, order.paidAmount, 0.001f);
        // WeChat paid, so MEI's 5 yuan wallet is untouched.
        assertEquals(5f, server.store().userByPhone(MEI).balance, 0.001f);
    }

    @Test
    public void aReservationNotPrepaidOffersItsPrepay_notARenewal() throws Exception {
        Store.Order order = server.store().currentOrder(server.store().userByPhone(MEI).id, 5002);
        // The stored order is changed before the detail screen opens, so the screen loads it as
        // not prepaid.
        order.prepaid = false;
        order.paidAmount = 0;
        CurrentOrderDetailActivity detail = openReservationDetail();
        assertEquals("支付", text(detail, R.id.tv_current_order_pay));
        assertEquals("¥6.0", text(detail, R.id.tv_final_price));
        tap(detail, R.id.tv_current_order_pay);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen is asked for order type 0, a plain payment, not a renewal.
        assertEquals(0, pay.getIntExtra("extra_order_type", -1));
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

    @Test
    public void noRenewalWhenLessThanARenewalIsLeftBeforeTheSharingEnds() throws Exception {
        // Every space with id 701 gets the new end; if none has that id, nothing changes and the
        // later checks fail.
        for (Store.Space s : server.store().spaces) {
            if (s.id == 701) {
                // Sharing now ends at 19:30, which is earlier than the 20:00 a renewal would keep
                // the space until.
                s.endDate = "2016-06-12";
                s.endTime = "19:30";
            }
        }
        RenewOrderActivity renew = openRenewal();
        assertEquals("距最迟停放时间已不足60分钟，无法续费", text(renew, R.id.tv_retain_time));
        // The renew button is disabled, so no renewal can be paid for.
        assertFalse(renew.findViewById(R.id.tv_renew).isEnabled());
    }
}
