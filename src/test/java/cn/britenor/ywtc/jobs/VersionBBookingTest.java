/*
 * Drives version B's booking screens under Robolectric against a stub server that is started
 * before each test, with the device placed at a fixed centre. Each test starts an activity through
 * VersionBScreens and waits with TestServer.waitFor until the server's answer fills a view. It
 * then clicks and checks the Intent queued for the next screen, starting that screen from the
 * Intent only where the flow goes on. Helpers build the reservation screen's extras, fill in a
 * two-hour request, poll for the next started activity and read the matching popup by reflection.
 * Tear-down closes the screens the test opened.
 */
package cn.britenor.ywtc.jobs;

import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LAT;
import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LNG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.BookSpaceActivity_;
import cn.britenor.ywtc.activitys.OrderCarportActivity;
import cn.britenor.ywtc.activitys.OrderCarportActivity_;
import cn.britenor.ywtc.activitys.OrderParkingLotActivity_;
import cn.britenor.ywtc.activitys.OrderParkingLotDetailActivity_;
import cn.britenor.ywtc.activitys.PayActivity_;
import cn.britenor.ywtc.activitys.SearchActivity_;
import cn.britenor.ywtc.entities.PayInfo;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.util.Global;
import cn.britenor.ywtc.widget.XListView;

/**
 * B1 to B5: version B's booking side, from the map or the list of parks through a park's detail to the
 * reservation (matched with a nearby park when need be) and its payment, and the place search.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionBBookingTest {
    /**
     * Set in setUp. Tests that log in, inspect the store or check which requests arrived use it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test. The tests below rely on the parks, users and orders it answers
        // with, such as parks 1 and 4.
        server = TestServer.start();
        // Every screen that asks for location gets this point, so the map's first query and the
        // list's distances (281米 for the nearest park) are measured from here. b1_noParkAround
        // calls standAt again, before starting the map, to stand elsewhere.
        YouWeiScreens.standAt(CENTRE_LAT, CENTRE_LNG);
    }

    @After
    public void tearDown() {
        // Without this, screens opened by one test would stay open into the next.
        VersionBScreens.closeAll();
    }

    /**
     * Callers must already have started the map. The pager only gets an adapter once the park
     * query has answered, so the wait ends when the cards exist. b5 calls this only for that wait.
     */
    private static ViewPager cards(BookSpaceActivity_ map) throws InterruptedException {
        ViewPager cards = (ViewPager) map.findViewById(R.id.vp_info);
        TestServer.waitFor(() -> cards.getAdapter() != null);
        // Without this idle the pager may have added no page views yet, and getChildAt(0) would
        // find nothing to read texts from.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the frame that lays the cards out
        return cards;
    }

    /** The bundle a park's row, card or detail hands to the reservation screen. */
    private static Intent reserve(String name, int parkId, boolean cooperation) {
        // Only the name, park id and partner flag vary between callers; the address and park type
        // are fixed. The keys match those b1 checks on the Intent the card's reserve icon queues.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("address", "天河路208号");
        bundle.putString("parktype", "室内");
        bundle.putInt("parkId", parkId);
        bundle.putBoolean("cooperation", cooperation);
        // Returns an Intent and does not start anything; callers pass it to VersionBScreens.start.
        return OrderCarportActivity_.intent(VersionBScreens.app()).get().putExtras(bundle);
    }

    /** Asks for the hours from the preset start until two hours later, agreement ticked. */
    private static void askTwoHours(OrderCarportActivity_ order) throws Exception {
        // Parsing and formatting share one minute pattern, so the end is exact to the minute: a
        // preset start of "2030-06-01 10:00" plus 7,200,000 ms gives "2030-06-01 12:00". A start
        // that does not parse throws ParseException out of the test.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String start = ((TextView) order.findViewById(R.id.tv_starttime)).getText().toString();
        ((TextView) order.findViewById(R.id.tv_endtime)).setText(format.format(format.parse(start).getTime() + 2 * 3600000L));
        ((CheckBox) order.findViewById(R.id.cb_prompt)).setChecked(true);
        // Sends the request. Depending on the park, the login and the end time, the test then sees
        // the pay screen, the matching popup or a refusal.
        order.findViewById(R.id.btn_next).performClick();
    }

    /**
     * The next screen starts only after the server answers, so this polls rather than reading
     * once.
     */
    private static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the first non-null value must
        // be kept. The one-element array carries it out of the lambda, which may only capture
        // effectively final locals.
        TestServer.waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void b1_mapShowsTheParksAround_aCardOpensTheParkOrReserves() throws Exception {
        // With the device at the centre, the map's first query returns the two nearby parks
        // checked below.
        BookSpaceActivity_ map = VersionBScreens.start(BookSpaceActivity_.intent(VersionBScreens.app()).get());
        ViewPager cards = cards(map);

        // The parks within the map's height of the centre, nearest first, with their bookable spaces.
        assertEquals(2, cards.getAdapter().getCount());
        // A card's texts in order: the park name, the detail link, the bookable count, navigation
        // and reserve.
        assertEquals(Arrays.asList("公园前地铁站停车场", "详情", "可预订车位：1个", "导航", "预订"), Screens.texts(cards.getChildAt(0)));
        assertEquals("中山纪念堂地下停车场", Screens.texts(cards.getChildAt(1)).get(0));

        // The reserve icon queues the reservation screen with the card's park, id 4, flagged as a
        // partner. The Intent is checked without starting that screen.
        cards.getChildAt(0).findViewById(R.id.iv_appointment).performClick();
        Intent order = shadowOf(map).getNextStartedActivity();
        assertEquals(OrderCarportActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals("公园前地铁站停车场", order.getStringExtra("name"));
        assertEquals(4, order.getIntExtra("parkId", 0));
        assertEquals("室内", order.getStringExtra("parktype"));
        assertTrue(order.getBooleanExtra("cooperation", false));

        // The detail link carries the same park id and partner flag that the reserve icon's Intent
        // does.
        cards.getChildAt(0).findViewById(R.id.ll_detail).performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(OrderParkingLotDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("parkId", 0));
        assertTrue(detail.getBooleanExtra("cooperation", false));

        // The list button switches to the list of parks.
        map.findViewById(R.id.ib_list).performClick();
        assertEquals(OrderParkingLotActivity_.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        // A tap on the map hides the cards. Dragged to 北京路, the map asks again around its new centre and shows them.
        View info = map.findViewById(R.id.ll_info);
        // A tap at map point (5, 5) hides the card panel.
        YouWeiScreens.touch((MapView) map.findViewById(R.id.mv_map), 5, 5, 5, 5);
        assertEquals(View.GONE, info.getVisibility());
        // Moving the map's centre makes it query again around the new point.
        VersionBScreens.dragToCentre(map, 23.1265, 113.2698);
        // Waits on the same pager until the new answer has replaced the adapter's two parks with
        // one.
        TestServer.waitFor(() -> cards.getAdapter().getCount() == 1);
        // cards(map) is called again so that the new page is laid out before its texts are read.
        assertEquals("北京路步行街停车场", Screens.texts(cards(map).getChildAt(0)).get(0));
        assertEquals(View.VISIBLE, info.getVisibility());
    }

    @Test
    public void b1_noParkAround_theMapSaysSo() throws Exception {
        // Stands at a point where no seeded park lies within the map's range.
        YouWeiScreens.standAt(39.9087, 116.3975);
        BookSpaceActivity_ map = VersionBScreens.start(BookSpaceActivity_.intent(VersionBScreens.app()).get());
        ViewPager cards = (ViewPager) map.findViewById(R.id.vp_info);
        TestServer.waitFor(() -> "没有找到相关车位".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有找到相关车位", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, cards.getVisibility());
        // When nothing is found, the pager never gets an adapter and stays hidden.
        assertNull(cards.getAdapter());
    }

    @Test
    public void b2_listShowsTheParksByDistance_aRowReservesOrOpensThePark() throws Exception {
        OrderParkingLotActivity_ list = VersionBScreens.start(OrderParkingLotActivity_.intent(VersionBScreens.app()).get());
        XListView lv = (XListView) list.findViewById(R.id.lv_parking_lot);
        // The list fills only after the server answers, which is when its adapter is set.
        TestServer.waitFor(() -> lv.getAdapter() != null);
        List<View> rows = VersionBScreens.rows(lv);
        // All six seeded parks, nearest first; the farthest is the airport park.
        assertEquals(6, rows.size());
        assertEquals(Arrays.asList("公园前地铁站停车场", "281米", "可预订：", "1", "    总车位：", "150个"), Screens.texts(rows.get(0)));
        assertEquals("白云机场P3停车场", Screens.texts(rows.get(5)).get(0));

        // The arrow opens the row's actions; "预订" reserves that park.
        rows.get(0).findViewById(R.id.iv_arrow).performClick();
        // Rows are read again so that the expanded actions panel is seen as drawn after the
        // arrow's click.
        rows = VersionBScreens.rows(lv);
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.ll_order_and_here).getVisibility());
        rows.get(0).findViewById(R.id.ll_order_reserve).performClick();
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderCarportActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals(4, order.getIntExtra("parkId", 0));

        // A row (after the list's header) opens the park with its partner flag.
        lv.performItemClick(rows.get(3), 4, 0);
        // XListView's header takes position 0, so row index 3 is clicked as position 4; that row
        // is park 1.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderParkingLotDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("parkId", 0));
        assertTrue(detail.getBooleanExtra("cooperation", false));
    }

    @Test
    public void b3_parkDetailShowsThePark_aPartnerParkIsReserved() throws Exception {
        Bundle bundle = new Bundle();
        // Opens park 1 directly, as a row or card would, flagged as a partner.
        bundle.putInt("parkId", 1);
        bundle.putBoolean("cooperation", true);
        OrderParkingLotDetailActivity_ detail = VersionBScreens.start(
                OrderParkingLotDetailActivity_.intent(VersionBScreens.app()).get().putExtras(bundle));
        TextView name = (TextView) detail.findViewById(R.id.tv_parklot_name);
        // The name is empty until the park's detail has arrived.
        TestServer.waitFor(() -> name.length() > 0);
        // subList(1, 4) skips the first text under the root view and keeps the name, address and
        // type.
        assertEquals(Arrays.asList("天河城停车场", "天河路208号", "室内"), Screens.texts(detail.findViewById(R.id.tv_parklot_name).getRootView())
                .subList(1, 4));
        // The park's advertising pager has two pages.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp_ad)).getAdapter().getCount());
        // Its structure plan stands below, one picture.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_structure)).getChildCount());

        // The order button hands the park on to the reservation screen.
        detail.findViewById(R.id.ib_order).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderCarportActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals("天河城停车场", order.getStringExtra("name"));
        assertEquals(1, order.getIntExtra("parkId", 0));
        // The partner flag goes on, so the reservation offers hours.
        assertTrue(order.getBooleanExtra("cooperation", false));
    }

    @Test
    public void b4_reserveTwoHours_thenPayFromTheWallet() throws Exception {
        // logIn returns the store's own user, so the balance can be checked after the server
        // charges it.
        Store.User user = VersionBScreens.logIn(server, "13800138000");
        OrderCarportActivity_ order = VersionBScreens.start(reserve("天河城停车场", 1, true));
        askTwoHours(order);
        // The pay screen opens only after the server has placed the order.
        Intent pay = nextStarted(order);
        assertEquals(PayActivity_.class.getName(), pay.getComponent().getClassName());
        PayInfo payInfo = (PayInfo) pay.getSerializableExtra("payInfo");
        // Space B2-015: 5 for the first hour, 2 for each further half hour.
        assertEquals("B2-015", payInfo.getSpaceNo());
        // Two hours cost 5 for the first hour plus 2 for each of the two further half hours: 5 + 2
        // + 2 = 9.
        assertEquals(9.0f, payInfo.getTotalPrice(), 0.001);

        PayActivity_ payment = VersionBScreens.start(pay);
        // The pay screen lists the park, the space, the price and the wallet balance of 88.5
        // before payment.
        assertTrue(Screens.texts(payment).containsAll(Arrays.asList("天河城停车场", "B2-015", "￥9.0", "钱包余额：￥88.5")));
        payment.findViewById(R.id.btn_pay).performClick();
        TestServer.waitFor(payment::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 88.5 − 9 = 79.5, read from the store's user object.
        assertEquals(79.5f, user.balance, 0.001);
        // The order this reservation added sits at index 2 of the store's list and is now marked
        // paid.
        assertTrue(server.store().rentOrders.get(2).paymentstate);
    }

    @Test
    public void b4_noSpaceInThePark_aNearbyMatchIsOffered_andTheWalletMayFallShort() throws Exception {
        // This user's reservation at park 3 finds no free space, so the server offers a nearby
        // park.
        VersionBScreens.logIn(server, "13900139000");
        OrderCarportActivity_ order = VersionBScreens.start(reserve("中山纪念堂地下停车场", 3, true));
        askTwoHours(order);
        // The popup exists only after the order request has been answered. Both conditions are
        // polled because popup() returns null until then.
        TestServer.waitFor(() -> server.received().contains("POST /api/order/addOrder") && popup(order) != null
                && popup(order).isShowing());
        TextView content = (TextView) popup(order).getContentView().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("北京路步行街停车场"));
        // Accepting the match goes on to payment with the other park's space, C-008.
        popup(order).getContentView().findViewById(R.id.tv_accept).performClick();
        Intent pay = nextStarted(order);
        PayInfo payInfo = (PayInfo) pay.getSerializableExtra("payInfo");
        assertEquals("北京路步行街停车场", payInfo.getParkName());
        assertEquals("C-008", payInfo.getSpaceNo());

        // 12 to pay, 5 in the wallet.
        PayActivity_ payment = VersionBScreens.start(pay);
        // The order costs 12 and the wallet holds 5, so payment is refused with the shortfall
        // toast.
        payment.findViewById(R.id.btn_pay).performClick();
        TestServer.waitFor(() -> "钱包余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("钱包余额不足", ShadowToast.getTextOfLatestToast());
        // The pay screen stays open after a refused payment.
        assertFalse(payment.isFinishing());
    }

    /**
     * Reads the reservation screen's private popMatch field, which is null until a match is
     * offered.
     */
    private static PopupWindow popup(OrderCarportActivity order) {
        try {
            Field field = OrderCarportActivity.class.getDeclaredField("popMatch");
            field.setAccessible(true);
            return (PopupWindow) field.get(order);
        } catch (ReflectiveOperationException e) {
            // Turns a missing or inaccessible field into a test failure, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void b4_noEndTime_orAnExpiredLogin_isRefused() throws Exception {
        // Logs in, so that the first refusal below can only come from the missing end time.
        VersionBScreens.logIn(server, "13800138000");
        OrderCarportActivity_ order = VersionBScreens.start(reserve("天河城停车场", 1, true));
        ((CheckBox) order.findViewById(R.id.cb_prompt)).setChecked(true);
        // Ticked agreement but no end time.
        order.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入结束时间", ShadowToast.getTextOfLatestToast());
        // The check happens on the screen, before any order request is sent.
        assertFalse(server.received().contains("POST /api/order/addOrder"));

        // The server no longer knows the token: the login is wiped and the user asked to log in again.
        server.store().userByPhone("13800138000").token = "signed-in-elsewhere";
        // This time the request goes out with a token the server no longer matches.
        askTwoHours(order);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The saved token is emptied to "" rather than removed.
        assertEquals("", order.getSharedPreferences("ywtc", Context.MODE_PRIVATE).getString("userinfo_token", null));
        assertFalse(Global.getIsLogin());
    }

    @Test
    public void b5_searchAPlace_theMapMovesThere() throws Exception {
        BookSpaceActivity_ map = VersionBScreens.start(BookSpaceActivity_.intent(VersionBScreens.app()).get());
        // Called only to wait until the map has loaded its parks.
        cards(map);
        map.findViewById(R.id.ll_search).performClick();
        // The search screen is started for a result, and the request code SEARCH is how the map
        // recognises its answer.
        ShadowActivity.IntentForResult forResult = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(SearchActivity_.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(BookSpaceActivity_.SEARCH, forResult.requestCode);

        // Starts the search screen from the captured Intent, so its result can later be handed
        // back to the map.
        SearchActivity_ search = VersionBScreens.start(forResult.intent);
        ((EditText) search.findViewById(R.id.et_search)).setText("天河");
        search.findViewById(R.id.ib_search).performClick();
        ListView found = (ListView) search.findViewById(R.id.lv_search);
        TestServer.waitFor(() -> found.getAdapter() != null);
        List<View> rows = VersionBScreens.rows(found);
        // "天河" matches one place, park 1.
        assertEquals(1, rows.size());
        assertEquals(Arrays.asList("天河城停车场", "天河路208号"), Screens.texts(rows.get(0)));
        // A plain ListView has no header, so row 0 is position 0.
        found.performItemClick(rows.get(0), 0, 0);
        // Result code 1 carries the chosen place's coordinates, the park's latitude 23.1323 among
        // them.
        assertEquals(1, shadowOf(search).getResultCode());
        Intent place = shadowOf(search).getResultIntent();
        assertEquals(23.1323, place.getDoubleExtra("latitude", 0), 1e-6);

        ViewPager cards = (ViewPager) map.findViewById(R.id.vp_info);
        // Hands the result back as if the search screen had closed. The map then moves to the
        // place and queries again.
        shadowOf(map).receiveResult(forResult.intent, 1, place);
        // Waits until the first card shows the park at the searched place.
        TestServer.waitFor(() -> "天河城停车场".equals(Screens.texts(cards.getChildAt(0)).get(0)));
        assertEquals("天河城停车场", Screens.texts(cards.getChildAt(0)).get(0));
    }

    @Test
    public void b5_noKeyword_orNothingFound() throws Exception {
        SearchActivity_ search = VersionBScreens.start(SearchActivity_.intent(VersionBScreens.app()).get());
        // With no keyword, the request is refused on the screen and no search request is sent.
        search.findViewById(R.id.ib_search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertFalse(server.received().contains("POST /api/park/search"));

        ((EditText) search.findViewById(R.id.et_search)).setText("火星");
        search.findViewById(R.id.ib_search).performClick();
        // When nothing is found, the search screen closes after showing its toast.
        TestServer.waitFor(search::isFinishing);
        assertEquals("没有找到搜索的地点", ShadowToast.getTextOfLatestToast());
    }
}
