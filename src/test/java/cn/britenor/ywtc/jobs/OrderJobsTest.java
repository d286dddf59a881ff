/*
 * Robolectric job tests for the order screens. Each test starts a stub server and logs the seed
 * phone in, then opens screens the way a user would: through the mine tab's orders row, a list
 * row, or a push-notification broadcast. It waits on lists the server fills and checks visible
 * texts, started intents, toasts and the stub store. openMyOrders and opened pop the intent a
 * screen recorded and start its target with that intent, while page switches a tab pager and
 * returns that tab's view once it has settled. Tests edit server.store() directly to shape what
 * the next request answers.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.jpush.android.api.JPushInterface;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.bean.CurrentOrder;
import cn.britenor.ywtc.ui.activity.order.CurrentOrderDetailActivity;
import cn.britenor.ywtc.ui.activity.order.HistoryOrderDetailActivity;
import cn.britenor.ywtc.ui.activity.order.MyOrdersContainerActivity;
import cn.britenor.ywtc.ui.activity.order.PayActivity;

/**
 * O1 (my orders in tabs), O2 (current order detail with its countdown), O3 (history order detail), as
 * the signed-in user 13800138000 of the seed, who is parking (order 5001) and parked once (order 5003).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * The seed user's phone: setUp logs in with it, and the notification tests depend on that
     * session being present.
     */
    static final String PHONE = "13800138000";

    /**
     * Its store() holds the seed data the tests edit, and its received() records requests as
     * "METHOD path" strings that tests search for.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Logging in here matters because the order lists are requested as this user, and the
        // signed-out test has to clear the session explicitly.
        YouWeiScreens.logIn(server, PHONE);
    }

    @After
    public void tearDown() {
        YouWeiScreens.closeAll();
    }

    @Test
    public void o1_myOrdersRowOfTheMineTabListsCurrentAndHistoryOrders_aReservationByItsTime() throws Exception {
        // This indexes the seed list by position, so it relies on 5002 being the second order;
        // once it is reassigned, the current tab is expected to hold two rows instead of one.
        server.store().orders.get(1).userId = 1001; // the seed's reservation 5002 is this user's too
        MyOrdersContainerActivity orders = openMyOrders();
        ListView current = page(orders, 0).findViewById(R.id.lv_my_order_list);
        // The list fills asynchronously from the server, so the count is polled: 2 means the
        // parking order plus the reassigned reservation.
        TestServer.waitFor(() -> current.getAdapter().getCount() == 2);
        // Row 0 is checked with contains because it may show more texts than these, while row 1 is
        // compared in full and in order, which pins the reservation row to its reserved time.
        List<String> row = Screens.texts(current.getAdapter().getView(0, null, current));
        assertTrue(row.toString(), row.contains("粤A12345") && row.contains("天河城停车场") && row.contains("停车中"));
        assertEquals(Arrays.asList("粤B67890", "公园前地铁站停车场", "预订时间：2016-06-12 18:00", "预定中"),
                Screens.texts(current.getAdapter().getView(1, null, current)));

        // The history tab is a RecyclerView, so rows are counted through YouWeiScreens.rows and a
        // row must be bound with showRow before its texts can be read.
        RecyclerView history = page(orders, 1).findViewById(R.id.rv_history_order);
        TestServer.waitFor(() -> YouWeiScreens.rows(history) == 1);
        List<String> historyRow = Screens.texts(YouWeiScreens.showRow(history, 0));
        assertTrue(historyRow.toString(), historyRow.contains("北京路步行街停车场"));
    }

    @Test
    public void o2_aCurrentRowOpensItsDetailWhosePayButtonStopsWhenTheChargeTimesOut() throws Exception {
        MyOrdersContainerActivity orders = openMyOrders();
        ListView current = page(orders, 0).findViewById(R.id.lv_my_order_list);
        TestServer.waitFor(() -> current.getAdapter().getCount() == 1);
        // Clicking the item itself, rather than a view inside the row, goes through the ListView's
        // item-click listener, and that listener is what starts the detail screen.
        current.performItemClick(current.getAdapter().getView(0, null, current), 0, 0);
        CurrentOrderDetailActivity detail = opened(orders, CurrentOrderDetailActivity.class);
        TextView finalPrice = detail.findViewById(R.id.tv_final_price);
        // The price arrives with the detail request, so an empty final-price text means the order
        // has not loaded yet.
        TestServer.waitFor(() -> finalPrice.getText().length() > 0);

        List<String> texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("订单编号：P20160612093000001", "车牌号码：粤A12345",
                "停车场：天河城停车场", "订单状态：停车中", "未支付", "停车总费用：¥20.0", "¥20.0")));
        // Either minute is accepted because the shown duration can cross a minute boundary while
        // the test is running.
        assertTrue(texts.toString(), texts.contains("停车时长：1小时35分钟") || texts.contains("停车时长：1小时36分钟"));
        detail.findViewById(R.id.tv_current_order_pay).performClick();
        // getNextStartedActivity consumes the recorded intent, so the assertNull below only sees
        // starts made after the second click.
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("extra_order_type", -1));
        // The order reaches the payment screen as a parcelable CurrentOrder, not as a bare id.
        assertEquals(5001, ((CurrentOrder) pay.getParcelableExtra("extra_order_info")).getOrder().getFOrderID());

        // The charge holds until the third hour begins, 25 minutes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(25));
        // After the main looper is advanced 25 minutes, the same tap must toast pay_time_out and
        // start nothing.
        detail.findViewById(R.id.tv_current_order_pay).performClick();
        assertEquals(detail.getString(R.string.pay_time_out), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void o3_aHistoryRowOpensTheFinishedOrder() throws Exception {
        RecyclerView history = page(openMyOrders(), 1).findViewById(R.id.rv_history_order);
        TestServer.waitFor(() -> YouWeiScreens.rows(history) == 1);
        YouWeiScreens.showRow(history, 0).performClick();
        // The history list's context is the hosting orders activity, and that activity is where
        // the row's click recorded the started screen.
        HistoryOrderDetailActivity detail = opened((Activity) history.getContext(), HistoryOrderDetailActivity.class);
        // Waiting for the order number shows the detail request has answered before the remaining
        // texts are read.
        TestServer.waitFor(() -> Screens.texts(detail).contains("订单编号：P20160610081500003"));

        List<String> texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("车牌号码：粤A12345", "停车场：北京路步行街停车场",
                "停车时长：2小时10分钟", "停车总费用：¥36.0", "支付方式：钱包支付", "支付状态：已支付")));
    }

    @Test
    public void o7_aTappedOrderNotificationOpensTheOrderScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A type-2 extra with an order id opens the history detail carrying that id, while type 1
        // (further down) opens the orders container.
        tapNotification("{\"type\":2,\"orderId\":5003}");
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(5003, history.getIntExtra("extra_order_id", 0));
        // The broadcast only records the intent, so the test starts the detail with it itself to
        // show that the id loads the matching order.
        HistoryOrderDetailActivity detail = YouWeiScreens.start(HistoryOrderDetailActivity.class, history).get();
        TestServer.waitFor(() -> Screens.texts(detail).contains("订单编号：P20160610081500003"));
        assertTrue(Screens.texts(detail).contains("订单编号：P20160610081500003"));

        tapNotification("{\"type\":1,\"orderId\":5001}");
        assertEquals(MyOrdersContainerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderNotificationsNeedALogin_signedOutATapOpensNothing() throws Exception {
        // With the user info cleared, the same type-2 notification that opens the history detail
        // in o7 starts nothing.
        YwParkApplication.clearUserInfo(RuntimeEnvironment.getApplication());
        tapNotification("{\"type\":2,\"orderId\":5003}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void reservationsView_withoutReservationsShowsTheEmptyNote_aLaterOneHidesIt() throws Exception {
        // Started with this extra_order_type value, the container shows the reservation titles
        // asserted next instead of the order tabs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrdersContainerActivity.class).putExtra("extra_order_type", 50101);
        ActivityController<MyOrdersContainerActivity> screen = YouWeiScreens.start(MyOrdersContainerActivity.class, intent);
        MyOrdersContainerActivity reservations = screen.get();
        assertTrue(Screens.texts(reservations).containsAll(Arrays.asList("我的预订", "当前预订", "历史预订")));
        android.view.View current = page(reservations, 0);
        // Waiting for the request first makes sure the empty note is checked after the server has
        // answered, not before the first load.
        TestServer.waitFor(() -> server.received().contains("POST /bbpark_new/app/order/currentOrder"));
        TestServer.waitFor(() -> Screens.texts(current).contains("暂无预订"));
        assertEquals(View.VISIBLE, current.findViewById(R.id.empty_data_view).getVisibility());
        assertEquals(0, ((ListView) current.findViewById(R.id.lv_my_order_list)).getAdapter().getCount());

        // Here order 5002 is found by id; it is handed to the user only after the empty state has
        // been seen.
        server.store().orders.stream().filter(o -> o.id == 5002).findFirst().get().userId = 1001;
        // Pausing and resuming makes the current page request again, which picks up the reassigned
        // reservation and hides the empty note.
        screen.pause().resume();
        TestServer.waitFor(() -> ((ListView) current.findViewById(R.id.lv_my_order_list)).getAdapter().getCount() == 1);
        assertEquals(View.GONE, current.findViewById(R.id.empty_data_view).getVisibility());
    }

    @Test
    public void currentRowLock_aTapUnlocksTheLockedCar() throws Exception {
        ListView current = page(openMyOrders(), 0).findViewById(R.id.lv_my_order_list);
        TestServer.waitFor(() -> current.getAdapter().getCount() == 1);
        // The row view is built fresh from the adapter, so the lock label reflects the adapter's
        // data at this moment.
        TextView lock = current.getAdapter().getView(0, null, current).findViewById(R.id.tv_order_lock);
        assertEquals("解锁", lock.getText().toString());
        lock.performClick();
        // The unlock request is asynchronous, and the success toast marks its answer.
        TestServer.waitFor(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));

        // The store's lockState for order 5001 becomes 0, and a newly built row then offers 锁车
        // instead of 解锁.
        assertEquals(0, server.store().currentOrder(1001, 5001).lockState);
        assertEquals("锁车", ((TextView) current.getAdapter().getView(0, null, current).findViewById(R.id.tv_order_lock)).getText().toString());
    }

    @Test
    public void historyDelete_confirmedTheOrderIsGoneFromServerAndList() throws Exception {
        RecyclerView history = page(openMyOrders(), 1).findViewById(R.id.rv_history_order);
        TestServer.waitFor(() -> YouWeiScreens.rows(history) == 1);
        // Deleting asks first, and the positive button of the latest dialog confirms it.
        YouWeiScreens.showRow(history, 0).findViewById(R.id.tv_delete_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> YouWeiScreens.rows(history) == 0);

        assertEquals(0, YouWeiScreens.rows(history));
        // The deletion reaches the server, not just the list: the store's order list has shrunk as
        // well.
        assertEquals(2, server.store().orders.size());
    }

    /**
     * Sends the push library's notification-opened broadcast with the JSON extra, scoped to the
     * app's package, then idles the main looper so the receiver runs and any start it makes is
     * recorded on the application.
     */
    private static void tapNotification(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MyOrdersContainerActivity openMyOrders() {
        // Starts the main screen, switches to the mine tab, taps the orders row, then follows the
        // intent that tap recorded.
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.rl_my_orders).performClick();
        return opened(main, MyOrdersContainerActivity.class);
    }

    /** The screen that from started, started with its intent. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // Fails unless the next recorded start targets the expected class, and consumes it, so a
        // second call for the same start finds no intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return YouWeiScreens.start(screen, intent).get();
    }

    static android.view.View page(Activity tabs, int position) {
        // One helper serves two containers: the orders container's pager id, or otherwise the
        // coupon container's.
        ViewPager pager = tabs.findViewById(tabs instanceof MyOrdersContainerActivity ? R.id.vp_orders_container : R.id.vp_coupon_container);
        pager.setCurrentItem(position);
        // Settling lets the pager attach the chosen fragment, so its view exists when it is
        // returned.
        YouWeiScreens.settle();
        // Pages come from the FragmentPagerItemAdapter, so position follows the tab order.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position).getView();
    }
}
