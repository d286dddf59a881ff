/*
 * Drives version B's home, account, message, feedback, settings and agreement screens in
 * Robolectric against a stub server started per test. `VersionBScreens` opens screens, logs users
 * in and closes them all after each test. Started activities are read back from the shadows and
 * opened by hand, and results are handed back with `receiveResult`, so the tests play the
 * framework's part in the start-and-return handshake. Asynchronous server work is awaited with
 * `TestServer.waitFor`, and the store and the log of received requests show what the screens sent.
 * The update tests also rest on the download path given by `apk()`.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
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
import java.util.Arrays;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activities.RegisterActivity;
import cn.britenor.ywtc.activitys.ExitActivity_;
import cn.britenor.ywtc.activitys.FindPasswrodActivity_;
import cn.britenor.ywtc.activitys.FunctionActivity_;
import cn.britenor.ywtc.activitys.IdeaFeedbackActivity_;
import cn.britenor.ywtc.activitys.LoginActivity_;
import cn.britenor.ywtc.activitys.MainActivity;
import cn.britenor.ywtc.activitys.OrderDetailActivity_;
import cn.britenor.ywtc.activitys.PersonalActivity_;
import cn.britenor.ywtc.activitys.SystemMessageActivity_;
import cn.britenor.ywtc.activitys.SystemMessageDetailActivity_;
import cn.britenor.ywtc.activitys.SystemSettingActivity_;
import cn.britenor.ywtc.activitys.UserKnowActivity_;
import cn.britenor.ywtc.activitys.WarmPromptActivity_;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.util.Global;
import cn.britenor.ywtc.widget.XListView;

/**
 * B17, B18, B20, B21, B22: version B's home with its side menu and grid, the account (log in, register,
 * reset the password, the personal page, log out), system messages, feedback, the user notes, the feature
 * introduction, the agreement, and the home's self-update.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionBAccountTest {
    /**
     * Phone number of the seed user whose nickname, balance and messages the tests expect.
     */
    private static final String ZHANG = "13800138000";
    private StubServer server;

    /** Where the home saves the update. */
    private static java.io.File apk() {
        // The update file lives under external storage in a ywtc directory with a fixed name, so
        // the tests can check whether it was kept or deleted.
        return new java.io.File(Environment.getExternalStorageDirectory() + "/ywtc", "ywtc.apk");
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Closes all screens started through `VersionBScreens`, so none carries over into the next
        // test.
        VersionBScreens.closeAll();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the list has an adapter, which the screen sets only once the server's data has
     * arrived.
     */
    private static XListView loaded(android.app.Activity activity, int id) throws InterruptedException {
        XListView lv = (XListView) activity.findViewById(id);
        TestServer.waitFor(() -> lv.getAdapter() != null);
        return lv;
    }

    /** The frames of the drawer's slide (Robolectric draws none). */
    private static void slide(DrawerLayout drawer) {
        // Twenty 50 ms steps give the drawer one second of looper time, calling `computeScroll`
        // each step so its slide animation advances to the end.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void b22_homeShowsTheAdsAndTheAccount_itsMenuAndGridOpenTheScreens() throws Exception {
        // Logging in before the home opens lets it show the user's name and balance right away.
        VersionBScreens.logIn(server, ZHANG);
        MainActivity home = VersionBScreens.home();
        ViewPager ads = (ViewPager) home.findViewById(R.id.vp_ad);
        TestServer.waitFor(() -> ads.getAdapter() != null);
        // The ad pager holds the server's ads, two in the seed data.
        assertEquals(2, ads.getAdapter().getCount());
        // Name and balance share one view, split by a newline, with the balance to two decimals.
        assertEquals("小张\n￥88.50元", text(home, R.id.tv_name));
        TestServer.waitFor(() -> server.received().contains("GET /img/head/1001.png"));
        assertTrue(server.received().contains("GET /img/head/1001.png"));

        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.ib_person).performClick();
        slide(drawer);
        // Clicking the person button opens the side menu from the start edge once the slide has
        // run.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.iv_head).performClick();
        assertEquals(PersonalActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Clicking the head opens the personal page and closes the menu, which the second slide
        // lets finish.
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        home.findViewById(R.id.ll_system_setting).performClick();
        assertEquals(SystemSettingActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ib_insure).performClick();
        // The insure grid button opens the same settings screen as the menu entry.
        assertEquals(SystemSettingActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ib_like_car).performClick();
        // The like-car grid button passes 1 in the "ids" extra, which is all this test checks of
        // its intent.
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("ids", 0));
    }

    @Test
    public void b22_loggedOut_theGridAsksToLogInFirst() throws Exception {
        // Opened without a log-in, so the header shows its placeholder text.
        MainActivity home = VersionBScreens.home();
        assertEquals("这里是昵称", text(home, R.id.tv_name));
        home.findViewById(R.id.ib_book_space).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A grid button while logged out shows a toast and opens version B's login screen.
        assertEquals(LoginActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void b22_theHomeOffersTheNewerVersion_andInstallsItsDownload() throws Exception {
        // Both signatures given here are equal, unlike the next test which passes two different
        // ones; the home is opened only afterwards, so its update check runs under this setup.
        U17AppUpdateTest.signedBy(VersionBScreens.app(), new Signature("30820122"), apk(), new Signature("30820122"));
        MainActivity home = VersionBScreens.home();
        // The update offer is shown as an alert once the server's version answer arrives.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本2.1.0", shadowOf(offer).getTitle().toString());
        // Accepting the offer starts the download.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity shadow = shadowOf(home);
        // A one-slot array lets the lambda keep the intent it polls, since lambdas may only
        // capture effectively final locals.
        Intent[] install = new Intent[1];
        TestServer.waitFor(() -> (install[0] = shadow.getNextStartedActivity()) != null);
        // The started activity carries the package-archive MIME type, i.e. an install request for
        // the downloaded file.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(server.received().contains("GET /app/download/ywtc.apk"));
        // The file the install intent points at must exceed 64 KiB (65536 bytes), so a full
        // download from the server was written.
        assertTrue(new java.io.File(install[0].getData().getPath()).length() > 64 * 1024);
    }

    @Test
    public void b22_aDownloadSignedByAnotherKeyIsDeleted_notInstalled() throws Exception {
        U17AppUpdateTest.signedBy(VersionBScreens.app(), new Signature("30820122"), apk(), new Signature("30820133"));
        MainActivity home = VersionBScreens.home();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the download was requested and the file is gone again, since checking the
        // deletion too early would pass trivially.
        TestServer.waitFor(() -> server.received().contains("GET /app/download/ywtc.apk") && !apk().exists());
        assertFalse(apk().exists());
        // No install activity may have been started for the mismatched download.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void b22_logOutFromThePersonalPage() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        PersonalActivity_ personal = VersionBScreens.start(PersonalActivity_.intent(VersionBScreens.app()).get());
        // The personal page loads the user's car number from the server.
        assertEquals("粤A12345", text(personal, R.id.et_car_num));
        ((EditText) personal.findViewById(R.id.et_nickname)).setText("张三");
        personal.findViewById(R.id.ib_submit).performClick();
        TestServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving sends the new nickname, which the store now holds for this user.
        assertEquals("张三", server.store().userByPhone(ZHANG).name);

        personal.findViewById(R.id.btn_out_login).performClick();
        // Log-out opens a confirm screen for a result; its intent is taken from the shadow and
        // built by hand.
        ShadowActivity.IntentForResult confirm = shadowOf(personal).getNextStartedActivityForResult();
        ExitActivity_ exit = VersionBScreens.start(confirm.intent);
        exit.findViewById(R.id.tv_exit).performClick();
        // Hands the confirm screen's result code back to the personal page, as the framework would
        // when it returned.
        shadowOf(personal).receiveResult(confirm.intent, shadowOf(exit).getResultCode(), null);
        assertTrue(personal.isFinishing());
        assertFalse(Global.getIsLogin());
        // The stored token is emptied to "" rather than removed; the null default would show a
        // removal instead.
        assertEquals("", personal.getSharedPreferences("ywtc", Context.MODE_PRIVATE).getString("userinfo_token", null));
    }

    @Test
    public void b18_logInFromTheMenuHeader_theHeaderShowsTheUser() throws Exception {
        MainActivity home = VersionBScreens.home();
        home.findViewById(R.id.iv_head).performClick();
        // The header starts login for a result, so the home can refresh when it comes back.
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        LoginActivity_ screen = VersionBScreens.start(login.intent);
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(ZHANG);
        ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
        screen.findViewById(R.id.btn_login).performClick();
        TestServer.waitFor(screen::isFinishing);
        assertTrue(Global.getIsLogin());
        // Returns the login's result and data to the home, after which the header shows the user.
        shadowOf(home).receiveResult(login.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("小张\n￥88.50元", text(home, R.id.tv_name));

        // The login screen's register link leads to the register screen.
        screen.findViewById(R.id.tv_now_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void b18_resetThePasswordBySmsCode() throws Exception {
        LoginActivity_ login = VersionBScreens.start(LoginActivity_.intent(VersionBScreens.app()).get());
        login.findViewById(R.id.tv_forget_password).performClick();
        // The forgot-password link starts the recovery screen, which `next` opens from the login's
        // started intent.
        FindPasswrodActivity_ find = VersionBScreens.next(login);
        ((EditText) find.findViewById(R.id.et_mobile)).setText(ZHANG);
        find.findViewById(R.id.btn_code).performClick();
        // The code is sent asynchronously; its presence in the store means the request was
        // handled.
        TestServer.waitFor(() -> server.store().lastCode(ZHANG) != null);
        // Version B also asks for SMS type 2 for a password reset.
        assertEquals(2, server.store().outbox().get(0).type);
        ((EditText) find.findViewById(R.id.et_code)).setText(server.store().lastCode(ZHANG));
        ((EditText) find.findViewById(R.id.et_password)).setText("abcdef");
        ((EditText) find.findViewById(R.id.et_repassword)).setText("abcdef");
        find.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(find::isFinishing);
        // The reset finishes the screen and stores the new password.
        assertEquals("abcdef", server.store().userByPhone(ZHANG).password);
    }

    @Test
    public void b18_anEmptyMobileIsNotSent_aWrongPasswordIsRefused() throws Exception {
        LoginActivity_ login = VersionBScreens.start(LoginActivity_.intent(VersionBScreens.app()).get());
        // With an empty mobile the screen refuses with a toast before any request is sent.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(server.received().contains("POST /api/user/login"));
        ((EditText) login.findViewById(R.id.et_mobile)).setText(ZHANG);
        ((EditText) login.findViewById(R.id.et_password)).setText("1234567");
        login.findViewById(R.id.btn_login).performClick();
        // The server's refusal arrives asynchronously as a toast; the screen stays open and nobody
        // is logged in.
        TestServer.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(Global.getIsLogin());
    }

    @Test
    public void b18_aPasswordOfMoreThan20CharactersThatTheResetTakesLogsIn() throws Exception {
        // A 25-character password, set in the store directly, must be sent whole and accepted.
        server.store().userByPhone(ZHANG).password = "abcdefghijklmnopqrstuvwxy";
        LoginActivity_ login = VersionBScreens.start(LoginActivity_.intent(VersionBScreens.app()).get());
        ((EditText) login.findViewById(R.id.et_mobile)).setText(ZHANG);
        ((EditText) login.findViewById(R.id.et_password)).setText("abcdefghijklmnopqrstuvwxy");
        login.findViewById(R.id.btn_login).performClick();
        TestServer.waitFor(login::isFinishing);
        assertTrue(Global.getIsLogin());
    }

    @Test
    public void b17_systemMessagesFromTheMenu_theDetailMarksOneRead() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        MainActivity home = VersionBScreens.home();
        home.findViewById(R.id.ll_system_message).performClick();
        SystemMessageActivity_ messages = VersionBScreens.next(home);
        // Waits for the server's first page of messages before reading rows.
        XListView lv = loaded(messages, R.id.lv_system_message);
        List<View> rows = VersionBScreens.rows(lv);
        // The seed holds three messages for this user, and the first row shows title, time and
        // content in that order.
        assertEquals(3, rows.size());
        assertEquals(Arrays.asList("入场通知", "2016-06-12 09:30", "您的爱车已进入天河城停车场"), Screens.texts(rows.get(0)));

        // Clicks the first row view, passing position 1 with it.
        lv.performItemClick(rows.get(0), 1, 0);
        ShadowActivity.IntentForResult open = shadowOf(messages).getNextStartedActivityForResult();
        SystemMessageDetailActivity_ detail = VersionBScreens.start(open.intent);
        // The detail text is filled from the server, so its non-empty content marks the load as
        // done.
        TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_contents)).length() > 0);
        assertEquals("入场通知", text(detail, R.id.tv_title));
        // Opening the detail marks the first stored message as read.
        assertTrue(server.store().messages.get(0).read);
        detail.findViewById(R.id.ib_back).performClick();
        shadowOf(messages).receiveResult(open.intent, shadowOf(detail).getResultCode(), null);
        // Back from the detail, the list is requested again, making two list requests in all.
        TestServer.waitFor(() -> server.received().stream().filter("POST /api/sysmsg/list"::equals).count() == 2);
        assertEquals(2, server.received().stream().filter("POST /api/sysmsg/list"::equals).count());
    }

    @Test
    public void b17_moreThanAPageOfMessages_theNextPageLoads() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        // Adds nine messages for the same user on top of the three seeded, twelve in all.
        for (int i = 0; i < 9; i++) {
            Store.Message m = new Store.Message();
            m.id = 100 + i;
            m.userId = server.store().userByPhone(ZHANG).id;
            m.title = "通知" + i;
            m.contents = "";
            // The day is built from a single digit 1 to 9, so this format only fits up to nine
            // extra messages.
            m.createTime = "2016-05-0" + (i + 1) + " 08:00";
            server.store().messages.add(m);
        }
        SystemMessageActivity_ messages = VersionBScreens.start(SystemMessageActivity_.intent(VersionBScreens.app()).get());
        XListView lv = loaded(messages, R.id.lv_system_message);
        // The first page holds ten rows, leaving two for the next page.
        assertEquals(10, VersionBScreens.rows(lv).size());
        View more = lv.findViewById(R.id.xlistview_footer_content);
        // The footer is visible while more pages remain.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // Clicking the footer loads the remaining two rows, twelve in all, after which the footer
        // is hidden.
        TestServer.waitFor(() -> VersionBScreens.rows(lv).size() == 12);
        assertEquals(12, VersionBScreens.rows(lv).size());
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void b20_feedbackFromTheSettings() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        SystemSettingActivity_ settings = VersionBScreens.start(SystemSettingActivity_.intent(VersionBScreens.app()).get());
        settings.findViewById(R.id.rl_idea_feedback).performClick();
        IdeaFeedbackActivity_ feedback = VersionBScreens.next(settings);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("地图加载慢");
        // The counter shows what is left of 200 characters: five typed leaves 195.
        assertEquals("还可以输入195字", text(feedback, R.id.tv_remain));
        feedback.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(feedback::isFinishing);
        // The first stored feedback is the text just sent, since the fresh store held none before.
        assertEquals("地图加载慢", server.store().feedbacks.get(0).content);
    }

    @Test
    public void b20_afterAForcedLogout_feedbackIsRefusedAgainWithoutACrash() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        // Replacing the server-side token leaves the app holding a stale one, so its next
        // authenticated request is refused.
        server.store().userByPhone(ZHANG).token = "signed-in-elsewhere";
        IdeaFeedbackActivity_ feedback = VersionBScreens.start(IdeaFeedbackActivity_.intent(VersionBScreens.app()).get());
        feedback.findViewById(R.id.btn_submit).performClick();
        // An empty text is refused locally before the stale token matters.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("好用");
        // Submits twice, clearing the dialog record each time, to show the refusal repeats on a
        // second try without a crash.
        for (int i = 0; i < 2; i++) {
            ShadowAlertDialog.reset();
            feedback.findViewById(R.id.btn_submit).performClick();
            // Waits for a showing alert that is not the progress dialog, i.e. the refusal itself.
            TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
        // No feedback was stored, and the app now counts the user as logged out.
        assertTrue(server.store().feedbacks.isEmpty());
        assertFalse(Global.getIsLogin());
    }

    @Test
    public void b21_userNotesFromTheSettings_theFeatureIntroduction_andTheRentalAgreement() throws Exception {
        // Logs in a second seed user, whose data the rental order below is expected to match.
        VersionBScreens.logIn(server, "13900139000");
        SystemSettingActivity_ settings = VersionBScreens.start(SystemSettingActivity_.intent(VersionBScreens.app()).get());
        settings.findViewById(R.id.rl_user_know).performClick();
        UserKnowActivity_ notes = VersionBScreens.next(settings);
        WebView page = (WebView) notes.findViewById(R.id.wv_user_know);
        // The notes page is loaded as data rather than from a URL, so the shadow's last loaded
        // data holds the server's text.
        TestServer.waitFor(() -> shadowOf(page).getLastLoadData() != null);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("使用本应用预约车位前，请确认车牌号码无误。"));

        FunctionActivity_ intro = VersionBScreens.start(FunctionActivity_.intent(VersionBScreens.app()).get());
        // The feature list holds two rows, and the text of the second row's first view carries the
        // rental feature.
        List<View> rows = VersionBScreens.rows(loaded(intro, R.id.lv_function));
        assertEquals(2, rows.size());
        assertTrue(Screens.texts(rows.get(1)).get(0).contains("发布车位：把自己的车位按时段出租。"));

        Bundle bundle = new Bundle();
        // Opens the detail for the store's first rental order by its order number, passed as the
        // bundle extra the screen reads.
        bundle.putString("orderNum", server.store().rentOrders.get(0).orderid);
        OrderDetailActivity_ detail = VersionBScreens.start(OrderDetailActivity_.intent(VersionBScreens.app()).get().putExtras(bundle));
        // The notice row opens the agreement screen, whose title and web content come from the
        // server.
        detail.findViewById(R.id.ll_notice).performClick();
        WarmPromptActivity_ agreement = VersionBScreens.next(detail);
        assertEquals("车位租赁协议", text(agreement, R.id.tv_title));
        WebView terms = (WebView) agreement.findViewById(R.id.wv_warm_prompt);
        TestServer.waitFor(() -> shadowOf(terms).getLastLoadData() != null);
        assertTrue(shadowOf(terms).getLastLoadData().data.contains("请按预约时间停车"));
    }
}
