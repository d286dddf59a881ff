/*
 * Runs the Mine tab's settings screens as a logged-in user, with server and user() coming from
 * LoggedInTest, reaching each screen through MineScreens.open from the system settings. The tests
 * check both the screen and the stub server's store. They cover the auto-lock switch and logout,
 * muting one message category, the guide page URL, a feedback post with one picked photo, and the
 * about screen's version, update offer, agreement row and dial intent.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.auth.UserNotesActivity;
import cn.britenor.ywtc.ui.activity.mine.AboutUsActivity;
import cn.britenor.ywtc.ui.activity.mine.MessageSettingActivity;
import cn.britenor.ywtc.ui.activity.mine.SystemSettingActivity;
import cn.britenor.ywtc.ui.activity.mine.UserFeedbackActivity;
import cn.britenor.ywtc.ui.activity.mine.UserGuideActivity;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.widgets.SwitchButton;
import cn.britenor.ywtc.widgets.WebLayout;

/**
 * U12 system settings, U13 message settings, U14 user guide, U15 feedback with a photo, U16 about us.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends LoggedInTest {
    /** The settings as the Mine tab opens them. */
    static SystemSettingActivity settings() {
        // Opens the Mine tab and taps its system-setting row, returning the SystemSettingActivity
        // it started; the other tests reach their screens from here.
        return MineScreens.open(MineScreens.mineTab(), R.id.rl_system_setting, SystemSettingActivity.class);
    }

    /** A picture file, as the gallery hands it back. */
    static Intent pickedPhoto() throws IOException {
        // Creates any missing parent directories so the output stream can open the file.
        File picked = new File(AppConstants.APP_DIR, "picked.png");
        picked.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a real 40 by 30 PNG, so the picked file holds a decodable image rather than
            // empty bytes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries only the file URI, as its data, in the form a gallery pick returns.
        return new Intent().setData(Uri.fromFile(picked));
    }

    @Test
    public void u12_switchAutoLockOffAndLogOut() throws Exception {
        SystemSettingActivity settings = settings();
        SwitchButton autoLock = settings.findViewById(R.id.sb_auto_lock_car);
        // The switch is set after the screen loads, so the test waits for it to turn on before
        // tapping it.
        TestServer.waitFor(autoLock::isChecked);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_logout).getVisibility());

        MineScreens.tap(settings, R.id.sb_auto_lock_car);
        TestServer.waitFor(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        // Turning the switch off must change three places: the server's user record, the switch
        // itself, and the cached user_info.
        assertEquals(0, user().lock);
        assertFalse(autoLock.isChecked());
        assertEquals(0, CacheUtils.get("user_info", UserInfo.class).getFLock());

        MineScreens.tap(settings, R.id.tv_logout);
        // Logout asks for confirmation first; once confirmed, the app is logged out and the
        // settings screen closes.
        MineScreens.confirm();
        assertFalse(YwParkApplication.isLoggedIn());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void u13_switchOffOneMessageCategory() throws Exception {
        MessageSettingActivity messages = MineScreens.open(settings(), R.id.rl_message_setting, MessageSettingActivity.class);
        SwitchButton coupons = messages.findViewById(R.id.sb_coupon);
        // The test waits for the switch to be enabled before reading its checked state.
        TestServer.waitFor(coupons::isEnabled);
        assertTrue(coupons.isChecked());

        MineScreens.tap(messages, R.id.sb_coupon);
        TestServer.waitFor(() -> !user().mutedCategories.isEmpty());
        // Only the coupon switch was turned off, and the server stores exactly one category code
        // for it.
        assertEquals(Arrays.asList(61302), user().mutedCategories);
        assertFalse(coupons.isChecked());
    }

    @Test
    public void u14_userGuideShowsTheGuidePage() {
        UserGuideActivity guide = MineScreens.open(settings(), R.id.rl_user_guide, UserGuideActivity.class);
        WebView page = ((WebLayout) guide.findViewById(R.id.web_layout)).getWebView();
        // The guide loads from the stub server's base URL plus a fixed page path.
        assertEquals(server.getBaseUrl() + "/web_new/htdocs/html/appDirections/appDirections.html",
                shadowOf(page).getLastLoadedUrl());
        assertEquals("使用指南", MineScreens.text(guide, R.id.tv_title));
    }

    @Test
    public void u15_sendFeedbackWithAPhoto() throws Exception {
        UserFeedbackActivity feedback = MineScreens.open(settings(), R.id.rl_user_feedback, UserFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_user_feedback)).setText("停车场入口难找");
        // The counter shows the characters typed against the 200 limit; the phrase has 7
        // characters.
        assertEquals("7/200", MineScreens.text(feedback, R.id.tv_input_tip));

        GridView photos = feedback.findViewById(R.id.gv_user_feedback);
        // Tapping the first grid cell opens a chooser, and item 1 starts an activity whose result
        // is then answered with the picked photo.
        photos.getAdapter().getView(0, null, photos).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK, pickedPhoto());
        // With the photo added, the grid grows to two items.
        assertEquals(2, photos.getAdapter().getCount());

        MineScreens.tap(feedback, R.id.tv_user_feedback_commit);
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Store.Feedback sent = server.store().feedbacks.get(0);
        assertEquals("停车场入口难找", sent.content);
        // The server stored the typed text and exactly one image.
        assertEquals(1, sent.images);
    }

    @Test
    public void u16_aboutUsShowsTheVersionOffersTheUpdateTheAgreementAndTheHotline() throws Exception {
        AboutUsActivity about = MineScreens.open(settings(), R.id.rl_about_us, AboutUsActivity.class);
        // The app's version is 1.0 while the stub server offers 2.1.0, so the check shows the
        // update dialog.
        assertEquals("1.0", MineScreens.text(about, R.id.tv_version));

        MineScreens.tap(about, R.id.ll_app_version);
        TestServer.waitFor(() -> MineScreens.dialog() != null && MineScreens.dialog().isShowing());
        assertEquals("发现新版本 2.1.0", ((android.widget.TextView) MineScreens.dialog().findViewById(R.id.alertTitle)).getText().toString());
        MineScreens.dialog().dismiss();

        // The agreement row opens UserNotesActivity; the hotline row starts an ACTION_DIAL intent,
        // which fills the dialler and places no call.
        MineScreens.open(about, R.id.rl_user_agreement, UserNotesActivity.class);
        MineScreens.tap(about, R.id.rl_contract_us);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://4000000000", dial.getDataString());
    }
}
