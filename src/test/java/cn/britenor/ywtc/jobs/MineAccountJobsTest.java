/*
 * Tests the profile, car and favourite-park screens opened from the Mine tab, with LoggedInTest
 * logging in 小张 before each test and closing screens after it. Each test opens its screen through
 * MineScreens, acts through dialogs and list rows, and then checks both the screen and the store's
 * user record returned by user().
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.mine.MyCarsActivity;
import cn.britenor.ywtc.ui.activity.mine.MyParksActivity;
import cn.britenor.ywtc.ui.activity.park.ParkDetailActivity;
import cn.britenor.ywtc.ui.activity.mine.PersonalProfileActivity;
import cn.britenor.ywtc.ui.fragment.BindCarFragment;

/**
 * U2 profile, U3 cars, U7 favourite parks: opened from the Mine tab by a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAccountJobsTest extends LoggedInTest {
    @Test
    public void u2_editTheNicknameGenderAndAvatar() throws Exception {
        // The avatar row of the Mine tab opens the profile screen, which shows the seeded nickname
        // and phone.
        PersonalProfileActivity profile = MineScreens.open(MineScreens.mineTab(), R.id.rl_avatar, PersonalProfileActivity.class);
        assertEquals("小张", MineScreens.text(profile, R.id.tv_nick_name));
        assertEquals(PHONE, MineScreens.text(profile, R.id.tv_phone));

        MineScreens.tap(profile, R.id.ll_nick_name);
        ((EditText) MineScreens.dialog().findViewById(R.id.et_modify_content)).setText("老张");
        // Confirming the edit dialog sends the new nickname, and the store's user name and the
        // screen both follow.
        MineScreens.confirm();
        TestServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("老张", user().name);
        assertEquals("老张", MineScreens.text(profile, R.id.tv_nick_name));

        MineScreens.tap(profile, R.id.rb_women);
        // Choosing the women option sets the store's gender to 1.
        TestServer.waitFor(() -> user().gender == 1);
        assertEquals(1, user().gender);

        // Writes a 40 by 30 PNG into AppConstants.APP_DIR to serve as the picked image.
        File picked = new File(AppConstants.APP_DIR, "picked.png");
        picked.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MineScreens.tap(profile, R.id.ll_avatar);
        // Item 1 of the avatar dialog starts an activity; its result is delivered as RESULT_OK
        // with the file's Uri, as if a picker had returned the image.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        TestServer.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The upload is stored under a head-image path that begins with /img/head/1001-.
        assertTrue(user().headUrl, user().headUrl.startsWith("/img/head/1001-"));
    }

    @Test
    public void u3_bindAndUnbindAPlate() throws Exception {
        MyCarsActivity cars = MineScreens.open(MineScreens.mineTab(), R.id.ll_my_cars, MyCarsActivity.class);
        // The car list shows the one seeded plate.
        RecyclerView list = MineScreens.loaded(cars, R.id.rv_my_cars, 1);
        assertEquals("粤A12345", MineScreens.text(cars, R.id.tv_car_no));

        MineScreens.tap(cars, R.id.rl_bind_car);
        BindCarFragment bind = (BindCarFragment) cars.getSupportFragmentManager().findFragmentByTag("MyCarsActivity");
        ((EditText) bind.getView().findViewById(R.id.et_car_number)).setText("粤b88888");
        bind.getView().findViewById(R.id.tv_bind_car_confirm).performClick();
        TestServer.waitFor(() -> YouWeiScreens.rows(list) == 2);
        assertEquals(Arrays.asList("粤A12345", "粤B88888"), user().cars);
        assertEquals("登记成功", ShadowToast.getTextOfLatestToast());

        YouWeiScreens.showRow(list, 0).findViewById(R.id.tv_unbind_car).performClick();
        // Runs the main Looper so that the unbind confirmation is showing before confirm() is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        MineScreens.confirm();
        TestServer.waitFor(() -> YouWeiScreens.rows(list) == 1);
        // Unbinding the first row removes the original plate and leaves only the new one.
        assertEquals(Arrays.asList("粤B88888"), user().cars);
        assertEquals("粤B88888", ((TextView) YouWeiScreens.showRow(list, 0).findViewById(R.id.tv_car_no)).getText().toString());
    }

    @Test
    public void u7_openAndUncollectAFavouritePark() throws Exception {
        MyParksActivity parks = MineScreens.open(MineScreens.mineTab(), R.id.rl_my_parks, MyParksActivity.class);
        RecyclerView list = MineScreens.loaded(parks, R.id.rv_my_parks, 1);
        View row = YouWeiScreens.showRow(list, 0);
        // The seeded favourite is the only row.
        assertEquals("广州塔停车场", ((TextView) row.findViewById(R.id.tv_collect_park_name)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(parks).getNextStartedActivity();
        assertEquals(ParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("extra_fid", 0));
        // The detail gets the park id 5 and a web URL carrying the same park id and the user's
        // current token.
        assertTrue(detail.getStringExtra("key_web_url").endsWith("/appParkDetails.html?parkId=5&token=" + user().token));

        row.findViewById(R.id.tv_cancel_collect).performClick();
        // After confirming, the collect record leaves the store and the screen switches to its
        // empty view and message.
        MineScreens.confirm();
        TestServer.waitFor(() -> YouWeiScreens.rows(list) == 0);
        assertTrue(server.store().collects.isEmpty());
        assertEquals(View.VISIBLE, parks.findViewById(R.id.empty_data_view).getVisibility());
        assertEquals("您暂时没有收藏的车场！", MineScreens.text(parks, R.id.tv_empty_data_message));
    }
}
