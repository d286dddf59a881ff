package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.CurrentOrder;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.order.MyOrdersContainerActivity;
import cn.britenor.ywtc.ui.activity.order.PayActivity;
import cn.britenor.ywtc.ui.activity.park.AllocateParkingSpaceSuccessActivity;
import cn.britenor.ywtc.ui.activity.park.NearbyReservedParkActivity;
import cn.britenor.ywtc.ui.activity.park.ParkDetailActivity;
import cn.britenor.ywtc.ui.activity.park.RenewOrderActivity;
import cn.britenor.ywtc.ui.activity.park.ReserveParkingSpaceActivity;

/**
 * P8 the nearby reservable parks (home tile), P9 reserving a shared space from a park's page and the
 * space it is given, P10 the renewal of a reservation; and their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveJobsTest extends ParkScreens {

    /** The reserve screen of the park nearest the centre (park 4), from its page, once the user's cars are in. */
    private ReserveParkingSpaceActivity openReserve(String phone) throws InterruptedException {
        ParkDetailActivity detail = openNearestParkDetail(server, phone);
        tap(detail, R.id.tv_reserve_park_detail);
        ReserveParkingSpaceActivity reserve = follow(detail, ReserveParkingSpaceActivity.class);
        TestServer.waitFor(() -> server.received().contains("POST /bbpark_new/app/car/myCars"));
        YouWeiScreens.quiet();
        return reserve;
    }

    /** Plans to leave tomorrow at this time of day: the date picker's next day, the time picker as it opens. */
    private static void planToLeaveTomorrow(ReserveParkingSpaceActivity reserve) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tap(reserve, R.id.tv_plan_out_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(reserve, R.id.tv_plan_out_time);
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void p8_theReserveTileListsOnlyReservableParks_andItsIconOpensMyReservations() throws Exception {
        YouWeiScreens.logIn(server, ZHANG);
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        tap(main, R.id.rl_parking_space_reserve);
        NearbyReservedParkActivity nearby = follow(main, NearbyReservedParkActivity.class);
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.iv_reserved_order).getVisibility());
        ViewPager tabs = nearby.findViewById(R.id.vp_nearby_reserved_park);
        YouWeiScreens.settle();
        RecyclerView parks = tabs.getChildAt(0).findViewById(R.id.rv_common_list);
        TestServer.waitFor(() -> YouWeiScreens.rows(parks) == 3);
        assertEquals(3, YouWeiScreens.rows(parks));
        assertEquals("公园前地铁站停车场", YouWeiScreens.rowName(parks, 0));
        assertEquals("天河城停车场", YouWeiScreens.rowName(parks, 1));
        assertEquals("广州塔停车场", YouWeiScreens.rowName(parks, 2));

        tap(nearby, R.id.iv_reserved_order);
        Intent orders = shadowOf(nearby).getNextStartedActivity();
        assertEquals(MyOrdersContainerActivity.class.getName(), orders.getComponent().getClassName());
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
        TestServer.waitFor(() -> shadowOf(reserve).peekNextStartedActivity() != null);
        AllocateParkingSpaceSuccessActivity allocated = follow(reserve, AllocateParkingSpaceSuccessActivity.class);
        assertEquals(allocated.getString(R.string.parking_space_tip, "B2-016"), text(allocated, R.id.tv_allocate_parking_space));
        assertEquals(allocated.getString(R.string.last_out_time_tip, "2030-12-31 23:59:00"), text(allocated, R.id.tv_last_out_time));
        assertEquals(allocated.getString(R.string.car_num, "粤A12345"), text(allocated, R.id.tv_allocate_car_number));
        assertEquals("¥6.0", text(allocated, R.id.tv_pay_price));
        Store.Order order = server.store().currentOrders(server.store().userByPhone(ZHANG).id, 50101).get(0);
        assertEquals(702, order.spaceId);
        assertEquals("粤A12345", order.carNo);
        assertEquals(50001, order.state);

        tap(allocated, R.id.tv_prepay_immediately);
        Intent pay = shadowOf(allocated).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(0, pay.getIntExtra("extra_order_type", -1));
        assertEquals(order.id, ((CurrentOrder) pay.getParcelableExtra("extra_order_info")).getOrder().getFOrderID());
    }

    @Test
    public void reservingNeedsACar_addedThere_andIsRefusedWhileAnotherReservationHolds() throws Exception {
        ReserveParkingSpaceActivity reserve = openReserve(MEI);
        assertEquals("剩余1车位", text(reserve, R.id.tv_remain_reserved_space));
        assertEquals(reserve.getString(R.string.add_car_number), text(reserve, R.id.tv_reserve_car_number));
        planToLeaveTomorrow(reserve);
        tap(reserve, R.id.tv_reserve_immediately);
        assertEquals("请添加车牌", toast());

        tap(reserve, R.id.tv_reserve_car_number);
        View plate = ((DialogFragment) reserve.getSupportFragmentManager().getFragments().get(0)).getView();
        ((EditText) plate.findViewById(R.id.et_car_number)).setText("粤b67890");
        tap(plate.findViewById(R.id.tv_bind_car_confirm));
        waitForToast("添加成功");
        assertEquals("粤B67890", text(reserve, R.id.tv_reserve_car_number));
        assertTrue(server.store().userByPhone(MEI).cars.contains("粤B67890"));

        tap(reserve, R.id.tv_reserve_immediately);
        waitForToast("您已有预约中的订单");
        assertEquals(1, server.store().currentOrders(server.store().userByPhone(MEI).id, 50101).size());
    }

    /** The current order as its detail screen holds it (what it loads from the server) and hands on. */
    private CurrentOrder currentOrder(String phone, int orderId) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.getBaseUrl() + "/bbpark_new/app/order/currentOrderDetail").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("token=" + server.store().userByPhone(phone).token + "&orderId=" + orderId).getBytes(StandardCharsets.UTF_8));
        }
        GsonResponse response = new com.google.gson.Gson().fromJson(
                new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8), GsonResponse.class);
        return response.parseData(CurrentOrder.class);
    }

    /** The renewal screen, as the current order's detail screen opens it. */
    private RenewOrderActivity openRenewal() throws Exception {
        YouWeiScreens.logIn(server, MEI);
        Bundle extras = new Bundle();
        extras.putParcelable("extra_order_info", currentOrder(MEI, 5002));
        RenewOrderActivity renew = launch(RenewOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RenewOrderActivity.class).putExtras(extras));
        TestServer.waitFor(() -> server.received().contains("POST /bbpark_new/app/order/renewOrder"));
        YouWeiScreens.quiet();
        return renew;
    }

    @Test
    public void p10_theRenewalQuoteKeepsTheSpaceAnHourLonger_andGoesToPaymentWithItsPrice() throws Exception {
        RenewOrderActivity renew = openRenewal();
        assertEquals("¥6.0", text(renew, R.id.tv_renew_pay_price));
        assertEquals(renew.getString(R.string.parking_space_tip, "B2-015"), text(renew, R.id.tv_renew_parking_space));
        assertEquals("续费后，可保留车位至：2016-06-12 20:00:00", text(renew, R.id.tv_retain_time));
        assertTrue(renew.findViewById(R.id.tv_renew).isEnabled());

        tap(renew, R.id.tv_renew);
        Intent pay = shadowOf(renew).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        CurrentOrder order = pay.getParcelableExtra("extra_order_info");
        assertEquals(5002, order.getOrder().getFOrderID());
        assertEquals(6.0f, order.getOrder().getFFinalAmount(), 0);
        assertTrue(renew.isFinishing());
    }

    @Test
    public void noRenewalWhenLessThanARenewalIsLeftBeforeTheSharingEnds() throws Exception {
        for (Store.Space s : server.store().spaces) {
            if (s.id == 701) {
                s.endDate = "2016-06-12";
                s.endTime = "19:30";
            }
        }
        RenewOrderActivity renew = openRenewal();
        assertEquals("距最迟停放时间已不足60分钟，无法续费", text(renew, R.id.tv_retain_time));
        assertFalse(renew.findViewById(R.id.tv_renew).isEnabled());
    }
}
