/*
 * Drives the parking-space sharing flows for a logged-in user, using helpers inherited from
 * ParkScreens (tap, follow, answer, text, toast, confirm, waitForToast, and the MEI and ZHANG
 * accounts). openHub logs in, opens the hub from the home tile and waits for its list to fill.
 * openMyPublications goes on from there through the hub's popup menu. Each test then acts on the
 * screens and checks both the views and the stub server's Store, which space() searches by space
 * number. pick sets a date or a time in the dialog that a field opens and returns the text the
 * field then shows.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.order.MyOrdersContainerActivity;
import cn.britenor.ywtc.ui.activity.park.MyPublishContainerActivity;
import cn.britenor.ywtc.ui.activity.park.ParkingSpaceShareActivity;
import cn.britenor.ywtc.ui.activity.park.PublishParkingSpaceActivity;
import cn.britenor.ywtc.ui.activity.park.SelectPublishableParkActivity;
import cn.britenor.ywtc.ui.activity.park.SubmitToCheckActivity;

/**
 * P7 the sharing hub (home tile), P11 submitting one's space for checking with the park picker, P12
 * publishing a checked space, P13 my published spaces and cancelling one; and their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceShareJobsTest extends ParkScreens {

    /** Logs in and opens the sharing hub from the home screen's tile. */
    private ParkingSpaceShareActivity openHub(String phone) throws InterruptedException {
        // Login must happen before MainActivity starts; the wait below makes later reads of the
        // rows see loaded data.
        YouWeiScreens.logIn(server, phone);
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        tap(main, R.id.rl_parking_space_share);
        ParkingSpaceShareActivity hub = follow(main, ParkingSpaceShareActivity.class);
        RecyclerView rows = hub.findViewById(R.id.rv_parking_space_share);
        TestServer.waitFor(() -> YouWeiScreens.rows(rows) > 0);
        return hub;
    }

    /** My publications, from the hub's "more" menu. */
    private MyPublishContainerActivity openMyPublications(String phone) throws InterruptedException {
        ParkingSpaceShareActivity hub = openHub(phone);
        tap(hub, R.id.iv_more);
        // The menu is a popup window, so its item is found through the latest popup's content view
        // rather than the activity.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_my_publish));
        MyPublishContainerActivity publications = follow(hub, MyPublishContainerActivity.class);
        YouWeiScreens.settle();
        return publications;
    }

    private static RecyclerView list(MyPublishContainerActivity publications, int tab) {
        // Indexes the pager's child views, so only pages the pager has already created can be
        // read; the tests read tab 0 as spaces waiting to publish and tab 1 as published ones.
        return ((ViewPager) publications.findViewById(R.id.vp_my_publish_container)).getChildAt(tab).findViewById(R.id.rv_my_publish);
    }

    private Store.Space space(String number) {
        // Linear scan of the store by space number; returns null when no space matches.
        for (Store.Space s : server.store().spaces) {
            if (s.space.equals(number)) {
                return s;
            }
        }
        return null;
    }

    /** Picks a date (day > 0) or a time in the picker that the field opens; gives the field's text. */
    private static String pick(Activity screen, int field, int yearOrHour, int monthOrMinute, int day) {
        tap(screen, field);
        Dialog picker = ShadowDialog.getLatestDialog();
        // A positive day selects the date picker, whose month is zero-based, so (2030, 0, 7) shows
        // as 2030-01-07; otherwise hour and minute go to the time picker.
        if (day > 0) {
            ((DatePickerDialog) picker).updateDate(yearOrHour, monthOrMinute, day);
        } else {
            ((TimePickerDialog) picker).updateTime(yearOrHour, monthOrMinute);
        }
        // Confirming with the positive button lets the dialog's listener write the value into the
        // field.
        tap(((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE));
        return text(screen, field);
    }

    private static void fillIn(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void p7_theHubShowsMyReservationAndMySharedSpace_andItsMenuOpensMyReservations() throws Exception {
        ParkingSpaceShareActivity hub = openHub(MEI);
        RecyclerView rows = hub.findViewById(R.id.rv_parking_space_share);
        // MEI has two hub rows: her reservation first, then her shared space.
        assertEquals(2, YouWeiScreens.rows(rows));
        assertEquals("我的预约：公园前地铁站停车场 B2-015号车位", text(YouWeiScreens.showRow(rows, 0), R.id.tv_share_title));
        assertEquals("粤B67890 预约中 保留至2016-06-12 19:00:00", text(YouWeiScreens.showRow(rows, 0), R.id.tv_share_content));
        assertEquals("我的车位：公园前地铁站停车场 B2-016号车位", text(YouWeiScreens.showRow(rows, 1), R.id.tv_share_title));

        tap(hub, R.id.iv_more);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_my_reserve));
        Intent reservations = shadowOf(hub).getNextStartedActivity();
        assertEquals(MyOrdersContainerActivity.class.getName(), reservations.getComponent().getClassName());
        // The reservations menu item opens the orders screen with an order-type extra.
        assertEquals(50101, reservations.getIntExtra("extra_order_type", 0));
    }

    @Test
    public void p11_aSpaceIsSubmittedForCheckingAtTheParkPicked_onceOnly() throws Exception {
        ParkingSpaceShareActivity hub = openHub(MEI);
        tap(hub, R.id.ll_publish_parking_space);
        SubmitToCheckActivity submit = follow(hub, SubmitToCheckActivity.class);
        tap(submit, R.id.tv_submit_park_name);
        SelectPublishableParkActivity picker = follow(submit, SelectPublishableParkActivity.class);
        YouWeiScreens.settle();
        RecyclerView parks = picker.findViewById(R.id.rv_select_published_park);
        // The picker lists three parks loaded from the server.
        TestServer.waitFor(() -> YouWeiScreens.rows(parks) == 3);
        assertEquals(3, YouWeiScreens.rows(parks));
        assertEquals("公园前地铁站停车场", YouWeiScreens.rowName(parks, 0));
        YouWeiScreens.showRow(parks, 0).performClick();
        // answer hands the picker's result back to the submit screen, which then shows the picked
        // park's name.
        answer(submit, picker);
        assertEquals("公园前地铁站停车场", text(submit, R.id.tv_submit_park_name));

        fillIn(submit, R.id.et_submit_parking_space, "B2-015");
        fillIn(submit, R.id.et_submit_first_name, "梅");
        fillIn(submit, R.id.et_submit_contract_number, "020-83331234");
        tap(submit, R.id.rb_ladies);
        tap(submit, R.id.tv_submit_to_check);
        // B2-015 already exists in the store, so the server refuses a second submission and the
        // screen stays open.
        waitForToast("该车位已提交过");
        assertFalse(submit.isFinishing());

        // A new number succeeds and closes the screen.
        fillIn(submit, R.id.et_submit_parking_space, "B2-020");
        tap(submit, R.id.tv_submit_to_check);
        TestServer.waitFor(submit::isFinishing);
        assertEquals(submit.getString(R.string.submit_success), toast());
        Store.Space sent = space("B2-020");
        // The store records the picked park's id and company, sex 0 from the ladies button, the
        // contact number, and an unchecked state.
        assertEquals(4, sent.parkId);
        assertEquals(11, sent.company);
        assertEquals(0, sent.sex);
        assertEquals("020-83331234", sent.phone);
        assertFalse(sent.checked);
    }

    @Test
    public void submittingNeedsTheSpaceAndAPhoneNumber_theHubGivesThePark() throws Exception {
        ParkingSpaceShareActivity hub = openHub(ZHANG);
        // For ZHANG the hub's first row names the current park, and the submit screen opens with
        // that park already filled in.
        assertEquals("当前停车场：天河城停车场",
                text(YouWeiScreens.showRow(hub.findViewById(R.id.rv_parking_space_share), 0), R.id.tv_share_title));
        tap(hub, R.id.ll_publish_parking_space);
        SubmitToCheckActivity submit = follow(hub, SubmitToCheckActivity.class);
        assertEquals("天河城停车场", text(submit, R.id.tv_submit_park_name));
        fillIn(submit, R.id.et_submit_first_name, "张");
        fillIn(submit, R.id.et_submit_contract_number, "12345");
        // Validation runs in order: the missing space number is reported first, then the
        // five-digit contact number is rejected; neither attempt reaches submitSpace.
        tap(submit, R.id.tv_submit_to_check);
        assertEquals("请输入车位编号", toast());
        fillIn(submit, R.id.et_submit_parking_space, "A1-001");
        tap(submit, R.id.tv_submit_to_check);
        assertEquals(submit.getString(R.string.mobile_error), toast());
        assertFalse(server.received().contains("POST /bbpark_new/app/share/submitSpace"));
    }

    @Test
    public void p12_aCheckedSpaceIsPublishedOnTheChosenWeekdays_andMovesToPublished() throws Exception {
        MyPublishContainerActivity publications = openMyPublications(ZHANG);
        RecyclerView waiting = list(publications, 0);
        TestServer.waitFor(() -> YouWeiScreens.rows(waiting) == 1);
        View row = YouWeiScreens.showRow(waiting, 0);
        assertEquals("C3-101号车位", text(row, R.id.tv_publish_space));
        assertEquals("审核通过", text(row, R.id.tv_publish_status));
        // A checked but unpublished space shows no date yet.
        assertEquals("", text(row, R.id.tv_publish_date));
        tap(row.findViewById(R.id.tv_publish_action));
        PublishParkingSpaceActivity publish = follow(publications, PublishParkingSpaceActivity.class);
        LinearLayout cycles = publish.findViewById(R.id.ll_publish_cycle);
        // The weekday check boxes are added after loading, so the wait ends when all seven exist.
        TestServer.waitFor(() -> cycles.getChildCount() == 7);
        assertEquals("周一", ((CheckBox) cycles.getChildAt(0)).getText().toString());

        // Dates are checked before weekdays: with no dates the screen asks for dates, and with
        // dates and times set but no day checked it asks for the cycle.
        tap(publish, R.id.tv_confirm_publish);
        assertEquals("请选择放租日期", toast());
        String from = pick(publish, R.id.tv_publish_start_date, 2030, 0, 7);
        // Month 1 is February, so the range runs from 2030-01-07 to 2030-02-07.
        String to = pick(publish, R.id.tv_publish_end_date, 2030, 1, 7);
        assertEquals("08:00", pick(publish, R.id.tv_publish_start_time, 8, 0, -1));
        assertEquals("20:00", pick(publish, R.id.tv_publish_end_time, 20, 0, -1));
        tap(publish, R.id.tv_confirm_publish);
        assertEquals("请选择放租周期", toast());
        // The boxes at index 0 and 2 reach the server as cycle ids "1,3".
        tap(cycles.getChildAt(0));
        tap(cycles.getChildAt(2));
        tap(publish, R.id.tv_confirm_publish);
        TestServer.waitFor(publish::isFinishing);
        assertEquals("发布成功", toast());
        Store.Space published = space("C3-101");
        assertTrue(published.published);
        assertEquals("1,3", published.cycleIds);
        assertEquals("2030-01-07", from);
        assertEquals(from, published.beginDate);
        assertEquals("2030-02-07", published.endDate);
        assertEquals("20:00", published.endTime);

        // Returning from the publish screen switches the container to the published tab.
        answer(publications, publish);
        ViewPager tabs = publications.findViewById(R.id.vp_my_publish_container);
        assertEquals(1, tabs.getCurrentItem());
        RecyclerView shared = list(publications, 1);
        // The published list now has two rows, with C3-101 second.
        TestServer.waitFor(() -> YouWeiScreens.rows(shared) == 2);
        assertEquals("C3-101号车位", text(YouWeiScreens.showRow(shared, 1), R.id.tv_publish_space));
    }

    @Test
    public void p13_aPublicationIsCancelled_butNotOneThatIsReserved() throws Exception {
        MyPublishContainerActivity publications = openMyPublications(MEI);
        ((ViewPager) publications.findViewById(R.id.vp_my_publish_container)).setCurrentItem(1);
        RecyclerView shared = list(publications, 1);
        TestServer.waitFor(() -> YouWeiScreens.rows(shared) == 2);
        View reserved = YouWeiScreens.showRow(shared, 1);
        assertEquals("B2-015号车位", text(reserved, R.id.tv_publish_space));
        assertEquals("已预约", text(reserved, R.id.tv_publish_status));
        // The reserved publication asks for confirmation and is then refused by the server; the
        // store keeps it published.
        tap(reserved.findViewById(R.id.tv_publish_action));
        confirm();
        waitForToast("车位已被预约，不能取消发布");
        assertTrue(space("B2-015").published);

        View free = YouWeiScreens.showRow(shared, 0);
        assertEquals("B2-016号车位", text(free, R.id.tv_publish_space));
        // The free publication is cancelled, leaves the published list and reappears in the
        // waiting list; both lists reload, so the wait checks both counts.
        tap(free.findViewById(R.id.tv_publish_action));
        confirm();
        waitForToast("取消成功");
        assertFalse(space("B2-016").published);
        TestServer.waitFor(() -> YouWeiScreens.rows(shared) == 1 && YouWeiScreens.rows(list(publications, 0)) == 1);
        assertEquals(1, YouWeiScreens.rows(shared));
        assertEquals("B2-016号车位", text(YouWeiScreens.showRow(list(publications, 0), 0), R.id.tv_publish_space));
    }
}
