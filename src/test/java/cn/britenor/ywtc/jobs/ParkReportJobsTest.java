/*
 * Tests reporting a park and listing one's reports, logged in as ZHANG on the base class's stub
 * server. openReportForm reaches the form from the main screen's map tab. Its parts are filled by
 * picker screens whose results come back through answer, by dialogs accepted with confirm, or by
 * setting field texts directly. pickPhoto feeds a real JPEG back as a gallery result, and
 * submitted reports are read from the store's reports, whose park field is a JSON object.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.park.MyReportActivity;
import cn.britenor.ywtc.ui.activity.park.ParkReportActivity;
import cn.britenor.ywtc.ui.activity.park.ParkReportModifyLatLngActivity;

/**
 * P5 reporting a new park (map picker, city picker, a photo) and its rules, P6 my reports in tabs and
 * editing a report that did not pass.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkReportJobsTest extends ParkScreens {

    @Before
    public void setUp() throws Exception {
        // The report's userId is checked against this user.
        YouWeiScreens.logIn(server, ZHANG);
    }

    /** The report form, as the map tab's report button opens it. */
    private ParkReportActivity openReportForm() {
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        // Selects the map tab before its report button is tapped.
        main.findViewById(R.id.rb_youwei).performClick();
        tap(main, R.id.btn_park_report);
        return follow(main, ParkReportActivity.class);
    }

    private static void fillIn(ParkReportActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Picks a photo from the gallery. */
    private static void pickPhoto(ParkReportActivity form) throws Exception {
        // The upload prompt lists choices; item 1 starts a gallery pick, as the ACTION_PICK check
        // confirms.
        tap(form, R.id.tv_upload_photo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A real 64x48 JPEG is written to a temp file so that the form has an actual image file to
        // load.
        File photo = File.createTempFile("park", ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Delivers the file URI as the result of the gallery request that was just recorded.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void p5_aNewParkIsReportedWithThePlacePickedOnTheMapARegionAndAPhoto() throws Exception {
        ParkReportActivity form = openReportForm();
        // The form starts at the user's position.
        assertEquals(String.valueOf(YouWeiScreens.CENTRE_LAT), text(form, R.id.tv_park_latitude));

        tap(form, R.id.tv_modify_latlng);
        ParkReportModifyLatLngActivity picker = follow(form, ParkReportModifyLatLngActivity.class);
        MapView map = picker.findViewById(R.id.mv_modify_latlng);
        TestServer.waitFor(() -> Math.abs(map.getMap().getMapStatus().target.latitude - YouWeiScreens.CENTRE_LAT) < 1e-9);
        YouWeiScreens.quiet();
        GeoCoder.ANSWERS.add(new ReverseGeoCodeResult("天河区体育东路1号"));
        // Drags the map, and the queued reverse-geocode answer becomes the address.
        YouWeiScreens.touch(map, 240, 400, 200, 420);
        YouWeiScreens.quiet();
        // The latitude is read after the map has settled and is expected on the form once the
        // picker answers.
        double latitude = map.getMap().getMapStatus().target.latitude;
        tap(picker, R.id.tv_modify_latlng_confirm);
        // answer hands the picker's result back to the form.
        answer(form, picker);
        assertEquals("天河区体育东路1号", text(form, R.id.et_park_address));
        assertEquals(String.valueOf(latitude), text(form, R.id.tv_park_latitude));

        tap(form, R.id.tv_park_location);
        // Confirming the region picker without changing it gives 北京市北京市东城区, which is later sent as
        // district 110101.
        confirm();
        assertEquals("北京市北京市东城区", text(form, R.id.tv_park_location));
        fillIn(form, R.id.et_park_name, "体育东停车场");
        fillIn(form, R.id.et_landmark, "体育东路口");
        fillIn(form, R.id.tv_park_total_space, "45");
        tap(form, R.id.iv_park_report_add1);
        LinearLayout sections = form.findViewById(R.id.ll_time_section);
        // Tapping add appends a time section, so the last child of the sections layout is the one
        // just added.
        View section = sections.getChildAt(sections.getChildCount() - 1);
        ((android.widget.TextView) section.findViewById(R.id.tv_time_section_begin_time)).setText("08:00");
        ((android.widget.TextView) section.findViewById(R.id.tv_time_section_end_time)).setText("20:00");
        ((EditText) section.findViewById(R.id.et_fee)).setText("5");
        ((EditText) section.findViewById(R.id.et_minute)).setText("60");
        ((EditText) section.findViewById(R.id.et_item_max_cost)).setText("40");
        pickPhoto(form);
        assertEquals(1, ((GridView) form.findViewById(R.id.gv_park_photo)).getAdapter().getCount());

        tap(form, R.id.tv_report);
        waitForToast("上报成功");
        // After a successful report the form opens my reports, which follow checks.
        follow(form, MyReportActivity.class);
        // Reports are appended to the store, so the new one is last.
        Store.Report report = server.store().reports.get(server.store().reports.size() - 1);
        assertEquals(60002, report.status);
        assertEquals(server.store().userByPhone(ZHANG).id, report.userId);
        assertEquals(1, report.pics.size());
        JsonObject park = report.park;
        assertEquals("体育东停车场", park.get("FName").getAsString());
        assertEquals("天河区体育东路1号", park.get("FAddress").getAsString());
        assertEquals(latitude, park.get("FLatitude").getAsDouble(), 1e-9);
        assertEquals("110101", park.get("district").getAsString());
        // The section's fee travels as charge in FChargeConfig's first section.
        assertEquals("5", park.getAsJsonObject("FChargeConfig").getAsJsonArray("sections").get(0)
                .getAsJsonObject().get("charge").getAsString());
    }

    @Test
    public void reportNeedsEveryStarredField_andANameNoParkHas() throws Exception {
        ParkReportActivity form = openReportForm();
        tap(form, R.id.tv_park_location);
        confirm();
        fillIn(form, R.id.et_park_address, "东风中路259号");
        fillIn(form, R.id.et_park_name, "中山纪念堂地下停车场");
        fillIn(form, R.id.tv_park_total_space, "80");
        pickPhoto(form);

        tap(form, R.id.tv_report);
        // Without a landmark, the form refuses with the required-fields toast.
        assertEquals("带红色*为必填信息，请填写完整", toast());
        fillIn(form, R.id.et_landmark, "中山纪念堂");
        tap(form, R.id.tv_report);
        // With every required field filled, the name is checked with the server, and a name
        // already used by a park is refused with park_name_exit.
        waitForToast(form.getString(R.string.park_name_exit));
        // The store still holds only the one report it already had, so nothing was submitted.
        assertEquals(1, server.store().reports.size());
        assertTrue(server.received().contains("POST /bbpark_new/app/park/checkParkName"));
    }

    @Test
    public void p6_myReportsInTabs_aReportThatDidNotPassIsEditedAndGoesToBeChecked() throws Exception {
        ParkReportActivity form = openReportForm();
        tap(form, R.id.tv_my_report);
        MyReportActivity reports = follow(form, MyReportActivity.class);
        ViewPager tabs = reports.findViewById(R.id.vp_my_report_container);
        assertEquals("未通过", tabs.getAdapter().getPageTitle(0));
        YouWeiScreens.settle();
        RecyclerView notPassed = tabs.getChildAt(0).findViewById(R.id.rv_my_report);
        // The first tab lists reports that did not pass, and the seed has one.
        TestServer.waitFor(() -> YouWeiScreens.rows(notPassed) == 1);
        View row = YouWeiScreens.showRow(notPassed, 0);
        assertEquals("体育西路临时停车场", text(row, R.id.tv_report_park_name));

        // The second page made its own first load (of the first tab's kind); it lands before its tab is chosen,
        // so the tab's reload is the last word.
        View checking = tabs.getChildAt(1);
        RecyclerView checkingList = checking.findViewById(R.id.rv_my_report);
        // The stray first load is waited out before the tab switch, so the empty note that follows
        // comes from the tab's own reload.
        TestServer.waitFor(() -> YouWeiScreens.rows(checkingList) == 1);
        tabs.setCurrentItem(1);
        YouWeiScreens.quiet();
        TestServer.waitFor(() -> checking.findViewById(R.id.empty_data_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, checking.findViewById(R.id.empty_data_view).getVisibility());

        // Edit opens the report form prefilled from the chosen report.
        tap(row.findViewById(R.id.tv_edit_report));
        ParkReportActivity edit = follow(reports, ParkReportActivity.class);
        TestServer.waitFor(() -> "体育西路临时停车场".equals(text(edit, R.id.et_park_name)));
        assertEquals("广东省广州市天河区", text(edit, R.id.tv_park_location));
        assertEquals("60", text(edit, R.id.tv_park_total_space));
        assertEquals("体育西便利店满30减5", ((EditText) edit.findViewById(R.id.et_coupon)).getText().toString());
        fillIn(edit, R.id.tv_park_total_space, "70");
        tap(edit, R.id.tv_report);
        TestServer.waitFor(edit::isFinishing);
        // Editing updates the existing report in place rather than adding one: it gets status
        // 60002, the new space count, its region and its one photo.
        Store.Report report = server.store().reports.get(0);
        assertEquals(60002, report.status);
        assertEquals("70", report.park.get("FTotalSpace").getAsString());
        assertEquals("440106", report.park.get("district").getAsString());
        assertEquals(1, report.pics.size());

        // Switching away and back reloads the checking tab, which now lists the edited report.
        tabs.setCurrentItem(0);
        tabs.setCurrentItem(1);
        YouWeiScreens.quiet();
        TestServer.waitFor(() -> YouWeiScreens.rows(checkingList) == 1);
        assertEquals("70", text(YouWeiScreens.showRow(checkingList, 0), R.id.tv_report_total_space));
    }
}
