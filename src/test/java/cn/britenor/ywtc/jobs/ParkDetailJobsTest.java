/*
 * Robolectric job tests for the park detail screen, which the base class's openNearestParkDetail
 * opens in setUp as ZHANG; the asserted URLs show it is park 4. Tests drive the screen by tapping
 * its views or by calling the page's JavaScript bridge object directly. They then follow the
 * recorded intent and check the stub store, toasts and the extras that were sent. Library test
 * doubles such as GeoCoder.ANSWERS and Platform.SHARED are static collections that the tests fill
 * or clear.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.map.BNavigatorActivity;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.park.CorrectParkLocationActivity;
import cn.britenor.ywtc.ui.activity.park.ParkDetailActivity;
import cn.britenor.ywtc.ui.activity.park.ParkDetailWebInterface;
import cn.britenor.ywtc.ui.activity.park.ParkErrorCorrectionActivity;
import cn.britenor.ywtc.ui.activity.park.ParkListContainerActivity;
import cn.britenor.ywtc.ui.base.BaseWebViewActivity;
import cn.britenor.ywtc.widgets.WebLayout;
import cn.sharesdk.framework.Platform;

/**
 * P1 the park detail page and its JavaScript bridge, P2 the park list tabs it opens, P3 error correction
 * and P4 correcting the position from its menu, P14 navigation, P15 sharing the park; opened from the
 * park's card on the map, as the user does.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkDetailJobsTest extends ParkScreens {
    /**
     * Opened again before every test, so each test starts from its own detail screen.
     */
    private ParkDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        detail = openNearestParkDetail(server, ZHANG);
    }

    private int collects(int userId) {
        // Counts the store's collect records that belong to one user and to park 4, the park this
        // detail shows.
        int count = 0;
        for (Store.Collect c : server.store().collects) {
            count += c.userId == userId && c.parkId == 4 ? 1 : 0;
        }
        return count;
    }

    private int collectIcon() {
        ImageView icon = detail.findViewById(R.id.iv_collect_park);
        // Robolectric's drawable shadow records the resource a drawable was created from, which is
        // how the icon's state is compared with R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private WebView page() {
        // The WebView sits inside the custom WebLayout, so it is reached through getWebView.
        return ((WebLayout) detail.findViewById(R.id.web_layout)).getWebView();
    }

    /** What the page's JavaScript calls. */
    private ParkDetailWebInterface pageBridge() {
        // Looks up the object registered under "YWParkAndroidInterface"; calling its methods does
        // what the page's JavaScript would do, without running the page.
        return (ParkDetailWebInterface) shadowOf(page()).getJavascriptInterface("YWParkAndroidInterface");
    }

    @Test
    public void p1_detailPageLoadsThePark_collectsAndUncollects_opensTheCommentPage() throws Exception {
        int userId = server.store().userByPhone(ZHANG).id;
        // The loaded URL carries park 4 and the user's token, so the page is fetched as this user.
        assertEquals(server.getBaseUrl() + "/appParkDetails.html?parkId=4&token=" + server.store().userByPhone(ZHANG).token,
                shadowOf(page()).getLastLoadedUrl());
        assertNotNull(pageBridge());
        // The collected state is requested after the page loads; quiet lets its answer be applied
        // before the icon is read.
        TestServer.waitFor(() -> server.received().contains("POST /bbpark_new/app/park/isCollected"));
        YouWeiScreens.quiet();
        assertEquals(R.drawable.icon_gray_uncorrect, collectIcon());

        // The first tap collects and the second uncollects; each waits for its toast so the store
        // is read after the server has answered.
        tap(detail, R.id.iv_collect_park);
        waitForToast(detail.getString(R.string.collect_success));
        assertEquals(1, collects(userId));
        assertEquals(R.drawable.icon_yellow_collect, collectIcon());
        tap(detail, R.id.iv_collect_park);
        waitForToast(detail.getString(R.string.cancel_collect_success));
        assertEquals(0, collects(userId));
        assertEquals(R.drawable.icon_gray_uncorrect, collectIcon());

        tap(detail, R.id.iv_comment_park);
        // follow checks the next started screen and starts it; the comment page is a generic web
        // screen that takes its title and URL from extras.
        BaseWebViewActivity comment = follow(detail, BaseWebViewActivity.class);
        assertEquals(detail.getString(R.string.park_evaluate), comment.getIntent().getStringExtra("key_web_title"));
        assertTrue(comment.getIntent().getStringExtra("key_web_url").endsWith("/writeComment.html?parkId=4&token="
                + server.store().userByPhone(ZHANG).token));
    }

    @Test
    public void p2_thePagesParkListLinkOpensTheListTabs_nearestThenCheapest() throws Exception {
        // Calling the bridge method directly acts as the page's park-list link.
        pageBridge().navigateToParkList();
        ParkListContainerActivity lists = follow(detail, ParkListContainerActivity.class);
        ViewPager pager = lists.findViewById(R.id.vp_activity_park_list_container);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("距离最近", pager.getAdapter().getPageTitle(0));
        YouWeiScreens.settle();
        RecyclerView nearest = pager.getChildAt(0).findViewById(R.id.rv_common_list);
        // Polls until at least six rows are bound, then checks that the nearest park heads the
        // list.
        TestServer.waitFor(() -> YouWeiScreens.rows(nearest) >= 6);
        assertEquals("公园前地铁站停车场", YouWeiScreens.rowName(nearest, 0));

        // The second page's own first load lands before its tab is chosen, so the tab's reload is the last word.
        RecyclerView cheapest = pager.getChildAt(1).findViewById(R.id.rv_common_list);
        TestServer.waitFor(() -> YouWeiScreens.rows(cheapest) >= 6);
        pager.setCurrentItem(1);
        YouWeiScreens.settle();
        // Both the count and the first name must match, because rows from the page's earlier load
        // could satisfy the count alone.
        TestServer.waitFor(() -> YouWeiScreens.rows(cheapest) >= 6 && "白云机场P3停车场".equals(YouWeiScreens.rowName(cheapest, 0)));
        assertEquals("白云机场P3停车场", YouWeiScreens.rowName(cheapest, 0));
    }

    @Test
    public void p3_errorCorrectionFromTheMenuShowsTheParkAndSendsTheChosenReasonAndANewName() throws Exception {
        tap(detail, R.id.iv_more);
        // The more button shows a popup, and Robolectric keeps the latest popup on the
        // application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.tv_icon_park_error_correction));
        ParkErrorCorrectionActivity correction = follow(detail, ParkErrorCorrectionActivity.class);
        assertEquals("公园前地铁站停车场", text(correction, R.id.tv_park_name));
        assertEquals("中山五路219号", text(correction, R.id.tv_park_address));
        // The space count comes from a separate request, so it is polled even though name and
        // address are already shown.
        TestServer.waitFor(() -> "150".equals(text(correction, R.id.tv_park_space)));
        assertEquals("150", text(correction, R.id.tv_park_space));
        // The expected distance is recomputed with the same Baidu utility, from the user's
        // position to park 4's coordinates, cast to whole metres and formatted with the same
        // distance_m string.
        int metres = (int) DistanceUtil.getDistance(new LatLng(YouWeiScreens.CENTRE_LAT, YouWeiScreens.CENTRE_LNG),
                new LatLng(23.128, 113.262));
        assertEquals(correction.getString(R.string.distance_m, metres), text(correction, R.id.tv_distance));
        assertEquals("5", text(correction, R.id.tv_parking_price));

        // Choosing shut-down asks for confirmation; after confirm, the toast marks the submission
        // and the store holds the first correction.
        tap(correction, R.id.tv_park_shut_down);
        confirm();
        waitForToast(correction.getString(R.string.submit_success));
        Store.Correction sent = server.store().corrections.get(0);
        assertEquals(4, sent.parkId);
        assertEquals(correction.getString(R.string.park_shut_down), sent.reason);

        // The name dialog opens prefilled with the current name, and confirming sends the typed
        // name as a second correction.
        tap(correction, R.id.iv_edit_park_name);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_modify_content);
        assertEquals("公园前地铁站停车场", name.getText().toString());
        name.setText("公园前地下停车场");
        confirm();
        TestServer.waitFor(() -> server.store().corrections.size() == 2);
        assertEquals("公园前地下停车场", server.store().corrections.get(1).name);
    }

    @Test
    public void p4_thePositionDraggedOnTheMapIsSentAsTheCorrection() throws Exception {
        tap(detail, R.id.iv_more);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_icon_park_error_correction));
        ParkErrorCorrectionActivity correction = follow(detail, ParkErrorCorrectionActivity.class);
        tap(correction, R.id.tv_park_location_inaccurate);
        CorrectParkLocationActivity locate = follow(correction, CorrectParkLocationActivity.class);
        MapView map = locate.findViewById(R.id.mv_collect_location);
        // The map is polled until it is centred on the user, and quiet lets pending map events
        // finish before the undragged commit is tried.
        TestServer.waitFor(() -> Math.abs(map.getMap().getMapStatus().target.latitude - YouWeiScreens.CENTRE_LAT) < 1e-9);
        YouWeiScreens.quiet();

        tap(locate, R.id.tv_commit_corrected_location);
        // Committing without dragging is refused with the drag-first toast.
        assertEquals("请拖动地图到正确的位置再提交", toast());

        // Queues the reverse-geocode answer that the drag below will receive.
        GeoCoder.ANSWERS.add(new ReverseGeoCodeResult("越秀区中山五路221号"));
        YouWeiScreens.touch(map, 200, 300, 150, 250);
        TestServer.waitFor(() -> "越秀区中山五路221号".equals(text(locate, R.id.tv_corrected_location)));
        // The map centre after the drag is what the correction must carry.
        LatLng corrected = map.getMap().getMapStatus().target;
        tap(locate, R.id.tv_commit_corrected_location);
        // The screen finishes once the correction has been sent.
        TestServer.waitFor(locate::isFinishing);
        Store.Correction sent = server.store().corrections.get(0);
        assertEquals(corrected.latitude, sent.latitude, 1e-9);
        assertEquals(corrected.longitude, sent.longitude, 1e-9);
        assertEquals(locate.getString(R.string.park_location_inaccurate), sent.reason);
        assertEquals(locate.getString(R.string.submit_success), toast());
    }

    @Test
    public void p14_thePagesRouteLinkPlansTheRouteFromHereAndOpensTheGuidance() throws Exception {
        // Coordinates are passed as strings, as the page's JavaScript passes them.
        pageBridge().routePlanToNavi("23.1280", "113.2620");
        // Idling lets the route planning run and start the guidance screen.
        shadowOf(Looper.getMainLooper()).idle();
        BNavigatorActivity guidance = follow(detail, BNavigatorActivity.class);
        // The route starts at the user's position, not at the park.
        BNRoutePlanNode start = (BNRoutePlanNode) guidance.getIntent().getSerializableExtra("routePlanNode");
        assertEquals(YouWeiScreens.CENTRE_LAT, start.getLatitude(), 1e-9);
        assertEquals(YouWeiScreens.CENTRE_LNG, start.getLongitude(), 1e-9);
        guidance.onBackPressed();
        assertTrue(guidance.isFinishing());
    }

    @Test
    public void p15_sharingSendsTheParksNameAddressAndPage() throws Exception {
        // Cleared first because Platform.SHARED is static and keeps entries from earlier shares.
        Platform.SHARED.clear();
        tap(detail, R.id.iv_share_park);
        assertEquals(1, Platform.SHARED.size());
        Map<String, Object> shared = Platform.SHARED.get(0).values;
        assertEquals("公园前地铁站停车场", shared.get("title"));
        assertEquals("中山五路219号", shared.get("text"));
        // The shared link is exactly the URL the detail page loaded, token included.
        assertEquals(shadowOf(page()).getLastLoadedUrl(), shared.get("url"));
        waitForToast("分享成功");
    }
}
