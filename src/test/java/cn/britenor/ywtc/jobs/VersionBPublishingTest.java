/*
 * Robolectric tests that drive version B's publishing screens against a stub server started before
 * each test, with the device placed at a fixed point first. Each test starts its screens through
 * VersionBScreens.start. That records their controllers, so tearDown can pause, stop and destroy
 * them and clear the login flag. Tests wait with TestServer.waitFor until the server's answers
 * have landed. They then read or click views and check either the intent a screen starts next or
 * the records the stub store holds afterwards. Results from one screen to another, such as the
 * photo picker's and the notice screen's, are handed back by hand with receiveResult, because no
 * real activity returns them.
 */
package cn.britenor.ywtc.jobs;

import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LAT;
import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LNG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.BookingDetailActivity_;
import cn.britenor.ywtc.activitys.MyBookingListActivity_;
import cn.britenor.ywtc.activitys.NoticeActivity_;
import cn.britenor.ywtc.activitys.OnLineShareParkingActivity_;
import cn.britenor.ywtc.activitys.OrderParkingLotActivity_;
import cn.britenor.ywtc.activitys.ParkingLotActivity_;
import cn.britenor.ywtc.activitys.ParkingLotDetailActivity_;
import cn.britenor.ywtc.activitys.ReleaseCarportActivity_;
import cn.britenor.ywtc.activitys.ReleaseParkingLotDetailActivity_;
import cn.britenor.ywtc.activitys.ReleaseSpaceActivity_;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.widget.XListView;

/**
 * B6 to B9 and B24: version B's publishing side, from the map or the list of parks to publishing an own space
 * with its certificate photo and a notice, and my published space: editing, withdrawing, its bookings.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionBPublishingTest {
    /**
     * Set in setUp. Tests seed its store with extra parks or read back the uploads and space
     * records that the screens' requests left there.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Fixes where the device stands before any screen starts, so screens that ask for a
        // location get the same point every run.
        YouWeiScreens.standAt(CENTRE_LAT, CENTRE_LNG);
    }

    @After
    public void tearDown() {
        // Without this, screens and the login flag from one test would carry into the next, since
        // closeAll idles the main looper, destroys every started screen and logs out.
        VersionBScreens.closeAll();
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // hands each started intent out once, so the one that ends the wait is the one returned.
        TestServer.waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    private static List<View> loadedRows(XListView list, int count) throws InterruptedException {
        // The adapter's count includes the list's header and footer, so loadedRows(lv, 6) waits
        // for a count of 8. Waiting on the exact count also waits out a second page, as 10 becomes
        // 12 in the load-more test.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 2);
        // Rows are read only after the count matches. rows lays the list out 4000 pixels tall so
        // every row exists as a child view.
        return VersionBScreens.rows(list);
    }

    /** The bundle a park's row or card hands to the publishing screen. */
    private static Intent publish(int parkId, boolean cooperation) {
        // Name, address and type are fixed. Only the park id and the partner flag change between
        // tests, and b8 reads these three strings back as the screen's second to fourth texts.
        Bundle bundle = new Bundle();
        bundle.putString("name", "天河城停车场");
        bundle.putString("address", "天河路208号");
        bundle.putString("parktype", "室内");
        bundle.putInt("parkId", parkId);
        bundle.putBoolean("cooperation", cooperation);
        // The intent comes from the screen's generated builder, so its component names the
        // underscore class that VersionBScreens.start loads by name.
        return ReleaseCarportActivity_.intent(VersionBScreens.app()).get().putExtras(bundle);
    }

    @Test
    public void b6_mapShowsTheParksAround_aCardPublishesThere() throws Exception {
        ReleaseSpaceActivity_ map = VersionBScreens.start(ReleaseSpaceActivity_.intent(VersionBScreens.app()).get());
        ViewPager cards = (ViewPager) map.findViewById(R.id.vp_info);
        // The cards come from a server answer, so their adapter may still be null right after
        // setup.
        TestServer.waitFor(() -> cards.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the frame that lays the cards out
        assertEquals(2, cards.getAdapter().getCount());
        // The first card is 公园前地铁站停车场, which the store gives park id 4 and a partner flag, as the
        // release intent below carries.
        assertEquals(Arrays.asList("公园前地铁站停车场", "详情", "可预订车位：1个", "导航", "发布"), Screens.texts(cards.getChildAt(0)));

        cards.getChildAt(0).findViewById(R.id.iv_release).performClick();
        // Each getNextStartedActivity call takes the oldest intent not yet read. That is why the
        // detail click's intent is read separately below and is not the release intent again.
        Intent release = shadowOf(map).getNextStartedActivity();
        assertEquals(ReleaseCarportActivity_.class.getName(), release.getComponent().getClassName());
        assertEquals("公园前地铁站停车场", release.getStringExtra("name"));
        assertEquals(4, release.getIntExtra("parkId", 0));
        assertTrue(release.getBooleanExtra("cooperation", false));
        cards.getChildAt(0).findViewById(R.id.ll_detail).performClick();
        assertTrue(shadowOf(map).getNextStartedActivity().getBooleanExtra("cooperation", false));

        map.findViewById(R.id.ib_list).performClick();
        // The list button opens the park list screen, which b7 drives.
        assertEquals(ParkingLotActivity_.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        // Back hides the cards. Dragged to 北京路, the map asks again around its new centre and shows them.
        map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back only hides the card strip here; the map screen stays open.
        assertEquals(View.GONE, map.findViewById(R.id.ll_info).getVisibility());
        VersionBScreens.dragToCentre(map, 23.1265, 113.2698);
        // The count dropping from 2 to 1 shows that the search around the new centre has replaced
        // the first answer's cards.
        TestServer.waitFor(() -> cards.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("北京路步行街停车场", Screens.texts(cards.getChildAt(0)).get(0));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_info).getVisibility());
    }

    @Test
    public void b7_listAndDetailOfAParkLeadToPublishing() throws Exception {
        ParkingLotActivity_ list = VersionBScreens.start(ParkingLotActivity_.intent(VersionBScreens.app()).get());
        XListView lv = (XListView) list.findViewById(R.id.lv_parking_lot);
        // Six parks come back. Row 3, 天河城停车场, is park 1 with its address and a publish button.
        List<View> rows = loadedRows(lv, 6);
        assertEquals(Arrays.asList("天河城停车场", "5965米", "天河路208号", "发布车位"), Screens.texts(rows.get(3)));
        rows.get(3).findViewById(R.id.ll_release_carpark).performClick();
        Intent release = shadowOf(list).getNextStartedActivity();
        assertEquals(ReleaseCarportActivity_.class.getName(), release.getComponent().getClassName());
        assertEquals(1, release.getIntExtra("parkId", 0));

        // Position 4 is row index 3 plus the one header view the list puts in front.
        lv.performItemClick(rows.get(3), 4, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ReleaseParkingLotDetailActivity_.class.getName(), detailIntent.getComponent().getClassName());
        ReleaseParkingLotDetailActivity_ detail = VersionBScreens.start(detailIntent);
        TextView name = (TextView) detail.findViewById(R.id.tv_parklot_name);
        // The detail screen fetches the park itself, so the name is empty until the answer lands.
        TestServer.waitFor(() -> name.length() > 0);
        assertEquals("天河城停车场", name.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ib_issue).getVisibility());
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_structure)).getChildCount());
        detail.findViewById(R.id.ib_issue).performClick();
        Intent fromDetail = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReleaseCarportActivity_.class.getName(), fromDetail.getComponent().getClassName());
        assertEquals("天河路208号", fromDetail.getStringExtra("address"));
        // The partner flag goes on, so hours may be offered.
        assertTrue(fromDetail.getBooleanExtra("cooperation", false));
    }

    @Test
    public void b2_b7_afterLoadingMore_aRowActsOnItsOwnPark() throws Exception {
        // Adds six parks with ids 101 to 106, clear of the existing ids. With the six parks
        // already listed, that makes twelve: a first page of 10 and a second of 2.
        for (int i = 0; i < 6; i++) {
            Store.Park far = new Store.Park();
            far.id = 101 + i;
            far.name = "远郊停车场" + i;
            far.address = "从化区" + i;
            far.latitude = 23.5 + i * 0.01;
            far.longitude = 113.5;
            server.store().parks.add(far);
        }
        OrderParkingLotActivity_ booking = VersionBScreens.start(OrderParkingLotActivity_.intent(VersionBScreens.app()).get());
        ParkingLotActivity_ publishing = VersionBScreens.start(ParkingLotActivity_.intent(VersionBScreens.app()).get());
        for (Activity screen : Arrays.asList(booking, publishing)) {
            XListView lv = (XListView) screen.findViewById(R.id.lv_parking_lot);
            // First page: 10 rows, footer excluded.
            loadedRows(lv, 10);
            // Clicking the footer asks for the next page. The wait below for 12 rows shows it
            // appends to the first page.
            lv.findViewById(R.id.xlistview_footer_content).performClick();
            List<View> rows = loadedRows(lv, 12);
            // Row 2 of the first page: park 2, whatever page came last.
            if (screen == booking) {
                // On the booking list the arrow opens the row first. Rows are then read again,
                // because opening one re-lays the list before its reserve button is clicked.
                rows.get(2).findViewById(R.id.iv_arrow).performClick();
                VersionBScreens.rows(lv).get(2).findViewById(R.id.ll_order_reserve).performClick();
            } else {
                rows.get(2).findViewById(R.id.ll_release_carpark).performClick();
            }
            // Both screens must hand on park 2 from row 2, not whichever park sits at that
            // position in the last loaded page.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals("北京路步行街停车场", next.getStringExtra("name"));
            assertEquals(2, next.getIntExtra("parkId", 0));
        }
    }

    @Test
    public void b8_publishASpaceWithItsCertificateAndANotice() throws Exception {
        // Publishing stores the logged-in user as the owner, checked as ownerId below.
        Store.User user = VersionBScreens.logIn(server, "13800138000");
        ReleaseCarportActivity_ release = VersionBScreens.start(publish(1, true));
        // Text 0 is skipped; texts 1 to 3 are the bundle's name, address and type.
        assertEquals(Arrays.asList("天河城停车场", "天河路208号", "室内"), Screens.texts(release).subList(1, 4));
        ((EditText) release.findViewById(R.id.et_parking_space)).setText("B2-088");
        ((EditText) release.findViewById(R.id.et_rent_first)).setText("8");
        ((EditText) release.findViewById(R.id.et_rent_add)).setText("3");
        // The start time the screen fills in itself is kept here, and must reach the server
        // unchanged as startTime.
        String start = ((TextView) release.findViewById(R.id.tv_starttime)).getText().toString();
        ((TextView) release.findViewById(R.id.tv_endtime)).setText("2030-01-01 00:00");

        // The certificate photo, from the picker.
        release.findViewById(R.id.iv_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real 30×20 PNG is written to the cache, so the upload's recorded size can be compared
        // with this file's length.
        File photo = new File(release.getCacheDir(), "cert.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is a file URI. The screen must turn it into the preview checked on
        // the next line.
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(((ImageView) release.findViewById(R.id.iv_pic)).getDrawable()); // the preview

        // The notice, written on its own screen.
        release.findViewById(R.id.ll_notice).performClick();
        ShadowActivity.IntentForResult noticeIntent = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(NoticeActivity_.class.getName(), noticeIntent.intent.getComponent().getClassName());
        NoticeActivity_ notice = VersionBScreens.start(noticeIntent.intent);
        ((EditText) notice.findViewById(R.id.et_content_notice)).setText("夜间可停");
        notice.findViewById(R.id.bt_submit).performClick();
        // The notice screen finishes with result code 6 and the text in its result intent. Both
        // are passed to the publishing screen by hand below.
        assertEquals(6, shadowOf(notice).getResultCode());
        shadowOf(release).receiveResult(noticeIntent.intent, 6, shadowOf(notice).getResultIntent());
        assertEquals("夜间可停", ((TextView) release.findViewById(R.id.tv_notice)).getText().toString());

        ((CheckBox) release.findViewById(R.id.cb_prompt)).setChecked(true);
        release.findViewById(R.id.btn_release).performClick();
        // The screen finishes only after the upload and the publish request have both been
        // answered.
        TestServer.waitFor(release::isFinishing);
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Store.Upload upload = server.store().uploads.get(0);
        assertEquals("parkcertpic", upload.type);
        assertEquals(photo.length(), upload.size);
        // Index 4 is the record appended after the four spaces the store starts with.
        Store.SpaceRent space = server.store().spaceRents.get(4);
        assertEquals(user.id, space.ownerId);
        assertEquals(1, space.parkId);
        assertEquals("B2-088", space.spaceNo);
        // Rent type 1 with the hourly fees. The partner flag was on, so hours were offered.
        assertEquals(1, space.rentType);
        assertEquals(start, space.startTime);
        assertEquals(8f, space.firstParkFee, 0.001);
        // Only the fees 8 and 3 were typed. These 60 and 30 minute values come from the screen
        // itself, not from the fields set above.
        assertEquals(60, space.firstParkMinute);
        assertEquals(30, space.everyAddMinute);
        assertEquals("夜间可停", space.notice);
        assertTrue(space.spaceCert.endsWith(upload.url));
        // Check status 0 is what the toast calls waiting for review.
        assertEquals(0, space.checkStatus);
    }

    @Test
    public void b8_aPartnerlessParkRentsByTheMonth_andThePhotoIsNeeded() throws Exception {
        VersionBScreens.logIn(server, "13800138000");
        ReleaseCarportActivity_ release = VersionBScreens.start(publish(3, false));
        // Without the partner flag, the hourly choice is hidden and only the monthly fields show.
        assertEquals(View.INVISIBLE, release.findViewById(R.id.cb_hour).getVisibility());
        assertEquals(View.VISIBLE, release.findViewById(R.id.ll_month).getVisibility());
        assertEquals(View.GONE, release.findViewById(R.id.ll_hour).getVisibility());
        ((EditText) release.findViewById(R.id.et_parking_space)).setText("B1-001");
        ((EditText) release.findViewById(R.id.et_month_everyday)).setText("350");
        ((TextView) release.findViewById(R.id.tv_endtime2)).setText("2030-01-01");
        ((CheckBox) release.findViewById(R.id.cb_prompt)).setChecked(true);
        release.findViewById(R.id.btn_release).performClick();
        // The missing photo is caught on the device: the toast appears and no upload request
        // reaches the server.
        assertEquals("请上传车位产权证照片", ShadowToast.getTextOfLatestToast());
        assertFalse(server.received().contains("POST /upload/uploadMultiPic"));
    }

    /** My space as MyParkingActivity opens it: its row's id and check status. */
    private static OnLineShareParkingActivity_ mySpace(int id, int checkStatus) throws Exception {
        // Built directly rather than through a builder. start only needs the component's class
        // name to load the screen.
        Intent intent = new Intent(VersionBScreens.app(), OnLineShareParkingActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parkSpaceRentId", id);
        bundle.putInt("checkStatus", checkStatus);
        OnLineShareParkingActivity_ space = VersionBScreens.start(intent.putExtras(bundle));
        TextView spaceNo = (TextView) space.findViewById(R.id.tv_parking_space);
        // The space's fields come from the server. The space number filling in marks that the
        // answer has landed.
        TestServer.waitFor(() -> spaceNo.length() > 0);
        return space;
    }

    @Test
    public void b9_mySpaceShowsItsBookings_andIsEdited() throws Exception {
        VersionBScreens.logIn(server, "13800138000");
        // Space 3003 with check status 1, as its row would pass it, in contrast to the waiting
        // space 3004 below.
        OnLineShareParkingActivity_ space = mySpace(3003, 1);
        assertTrue(Screens.texts(space).containsAll(Arrays.asList("北京路步行街停车场", "C-008", "6.0", "60", "3.0", "30", "限高2米")));
        // Fields stay locked until the revise box is checked, as the assertion after checking it
        // shows.
        assertFalse(space.findViewById(R.id.tv_parking_space).isEnabled());

        // The bookings on it, and one of them.
        space.findViewById(R.id.ll_order_list).performClick();
        Intent bookingsIntent = shadowOf(space).getNextStartedActivity();
        assertEquals(MyBookingListActivity_.class.getName(), bookingsIntent.getComponent().getClassName());
        MyBookingListActivity_ bookings = VersionBScreens.start(bookingsIntent);
        XListView lv = (XListView) bookings.findViewById(R.id.lv_mybookingList);
        // Two bookings on this space: the first paid, the second shown as 交易完成.
        List<View> rows = loadedRows(lv, 2);
        assertEquals(Arrays.asList("北京路步行街停车场 北京路328号", "已支付", "2016-06-12 10:00至2016-06-12 12:00", "￥12.0"), Screens.texts(rows.get(0)));
        assertEquals("交易完成", Screens.texts(rows.get(1)).get(1));
        // Position 1 is row 0 plus the header.
        lv.performItemClick(rows.get(0), 1, 0);
        Intent detailIntent = shadowOf(bookings).getNextStartedActivity();
        assertEquals(BookingDetailActivity_.class.getName(), detailIntent.getComponent().getClassName());
        BookingDetailActivity_ detail = VersionBScreens.start(detailIntent);
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("B20160612100000001", "北京路步行街停车场", "C-008", "12.0", "已支付")));

        // 修改: the first hour costs 7 now; the space is checked again.
        ((CheckBox) space.findViewById(R.id.cb_revise)).setChecked(true);
        assertTrue(space.findViewById(R.id.tv_parking_space).isEnabled());
        ((EditText) space.findViewById(R.id.et_rent_first)).setText("7");
        space.findViewById(R.id.btn_release).performClick();
        TestServer.waitFor(space::isFinishing);
        // Result code 1 tells the opening list that the space changed.
        assertEquals(1, shadowOf(space).getResultCode());
        Store.SpaceRent edited = server.store().spaceRent(3003);
        assertEquals(7f, edited.firstParkFee, 0.001);
        assertEquals("C-008", edited.spaceNo);
        // Any edit sends the space back to waiting: status goes from 1 to 0 while the unchanged
        // space number is kept.
        assertEquals(0, edited.checkStatus);
    }

    @Test
    public void b9_aSpaceIsWithdrawnAfterConfirming_aWaitingOneHasNoBookings() throws Exception {
        VersionBScreens.logIn(server, "13800138000");
        OnLineShareParkingActivity_ space = mySpace(3004, 0);
        // A waiting space (status 0) hides its booking list.
        assertEquals(View.GONE, space.findViewById(R.id.ll_booking_list).getVisibility());
        assertEquals(View.VISIBLE, space.findViewById(R.id.ll_month).getVisibility());
        space.findViewById(R.id.btn_delete).performClick();
        // logIn cleared the login's progress dialog, so the latest dialog is the withdraw
        // confirmation.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(space::isFinishing);
        assertEquals("已取消发布", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(space).getResultCode());
        // Withdrawing keeps the record in the store and only clears its visible flag.
        assertFalse(server.store().spaceRent(3004).visible);
    }

    @Test
    public void b24_placeholderParkDetail() throws Exception {
        // Started without extras; its buttons need none.
        ParkingLotDetailActivity_ detail = VersionBScreens.start(ParkingLotDetailActivity_.intent(VersionBScreens.app()).get());
        detail.findViewById(R.id.ib_release).performClick();
        // The release button here only shows a toast with its own label.
        assertEquals("发布", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.ib_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
