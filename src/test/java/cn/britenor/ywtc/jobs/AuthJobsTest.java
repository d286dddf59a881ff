/*
 * Drives the splash, guide, login and user-notes screens in Robolectric against the replacement
 * server. The server is started before each test and records the requests it gets, along with the
 * codes, users and texts it holds. Timed steps run on the main looper's virtual clock through
 * idleFor, while answers from the server are awaited with TestServer.waitFor on a condition before
 * any assertion. Each test checks both the screen that comes next and the state left behind:
 * finishing flags, toasts, the cached user, settings and the push alias.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.auth.GuideActivity;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.auth.UserNotesActivity;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.utils.AppSettingsUtils;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.jpush.android.api.JPushInterface;

/**
 * Jobs S1 (launcher start), S2 (first-launch guide), A1 (SMS-code login), A2 (user agreement), and the
 * rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    /**
     * The phone used for the code request; it is expected afterwards as the push alias and as the
     * last account.
     */
    private static final String PHONE = "13800138000";

    /**
     * Started afresh for each test; its store supplies the SMS code, the user's token and the
     * notes text, and received() lists the requests it got.
     */
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void s1_launcherShowsTheSplashFor3SecondsThenTheGuideOnFirstLaunch() {
        Activity splash = launch();
        // 2900 ms of virtual time is just short of the 3 s delay, so nothing has been started yet
        // and the splash is still open.
        idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The last 100 ms reaches 3000 ms, when the splash starts the guide and finishes itself.
        idleFor(100);
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchOrNot_laterLaunchesGoFromTheSplashStraightToTheMainScreen() {
        // Clearing the first-launch flag before the splash starts is what sends it to the main
        // screen instead of the guide.
        AppSettingsUtils.setFirstLaunch(context, false);
        Activity splash = launch();
        idleFor(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void s2_theGuideLeavesFromItsLastPageToTheMainScreenAndClearsTheFirstLaunchFlag() {
        Activity splash = launch();
        idleFor(3000);
        GuideActivity guide = (GuideActivity) Robolectric.buildActivity(GuideActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_activity_guide);
        assertEquals(4, pager.getAdapter().getCount());

        // Index 3 is the last of the four pages; jumping there without smooth scroll and then
        // idling lets the page's start button be found.
        pager.setCurrentItem(3, false);
        idle();
        TextView start = guide.findViewById(R.id.tv_guide_start);
        assertEquals("立即体验", start.getText().toString());
        start.performClick();
        idle();

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertFalse(AppSettingsUtils.isFirstLaunch(context));
    }

    @Test
    public void a1_logInWithTheSmsCodeFromTheServersOutbox() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
        TextView loginButton = login.findViewById(R.id.tv_login);
        // The login button stays disabled until both a phone number and a code are entered.
        assertFalse(loginButton.isEnabled());

        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        click(login.findViewById(R.id.tv_get_reg_code));
        // Waits both for the code to be stored on the server and for the countdown to disable the
        // button, so the code read next is the one just sent.
        TestServer.waitFor(() -> server.store().lastCode(PHONE) != null && !login.findViewById(R.id.tv_get_reg_code).isEnabled());
        String code = server.store().lastCode(PHONE);
        assertTrue(((TextView) login.findViewById(R.id.tv_get_reg_code)).getText().toString().endsWith("秒后重新获取"));

        ((EditText) login.findViewById(R.id.et_reg_code)).setText(code);
        // Entering the code is enough to enable the button.
        assertTrue(loginButton.isEnabled());
        click(loginButton);
        TestServer.waitFor(login::isFinishing);

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The cached user must carry the token the server issued for this phone, which shows the
        // login answer was stored.
        UserInfo user = CacheUtils.get("user_info", UserInfo.class);
        assertEquals(server.store().userByPhone(PHONE).token, user.getFToken());
        assertEquals(PHONE, JPushInterface.alias);
        assertEquals(PHONE, AppSettingsUtils.getLastAccount(context));
    }

    @Test
    public void loginRules_emptyOrMalformedPhoneAndAWrongCodeDoNotLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
        click(login.findViewById(R.id.tv_get_reg_code));
        // An empty phone is turned away by the screen itself with a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_account)).setText("12345");
        click(login.findViewById(R.id.tv_get_reg_code));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // No request reached the server, so both phone checks run on the device.
        assertTrue(server.received().isEmpty());

        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        click(login.findViewById(R.id.tv_get_reg_code));
        TestServer.waitFor(() -> server.store().lastCode(PHONE) != null && !login.findViewById(R.id.tv_get_reg_code).isEnabled());
        // Picks a code that cannot match the issued one: 111111 if the server sent 000000,
        // otherwise 000000.
        String wrong = server.store().lastCode(PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_reg_code)).setText(wrong);
        click(login.findViewById(R.id.tv_login));
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The rejected code leaves the screen open and caches no user, even though the login
        // request was sent.
        assertFalse(login.isFinishing());
        assertNull(CacheUtils.get("user_info", UserInfo.class));
        assertTrue(server.received().contains("POST /bbpark_new/app/user/login"));
    }

    @Test
    public void a2_theAgreementLinkShowsTheServersUserNotes() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
        click(login.findViewById(R.id.tv_agreement));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserNotesActivity.class.getName(), next.getComponent().getClassName());

        UserNotesActivity notes = Robolectric.buildActivity(UserNotesActivity.class, next).setup().get();
        android.webkit.WebView webView = ((cn.britenor.ywtc.widgets.WebLayout) notes.findViewById(R.id.web_layout)).getWebView();
        // The notes arrive from the server asynchronously, so the test waits until the web view
        // has been given data.
        TestServer.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);

        // The web view gets exactly the server's instructions text as its data.
        assertEquals(server.store().instructions, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertTrue(server.received().contains("GET /bbpark_new/app/user/userInstructions"));
        assertTrue(Screens.texts(notes).contains("用户协议"));
    }

    /** Starts what the manifest's MAIN/LAUNCHER intent resolves to, as the launcher does. */
    private Activity launch() {
        // Resolves the launcher activity from the manifest instead of naming it, so the test also
        // checks which screen the launcher opens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes a test failure, and no caller has to declare a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static void click(View view) {
        view.performClick();
        // Runs what the click posted to the main looper before the test looks at the result.
        idle();
    }

    /**
     * Runs the tasks due now without moving the clock on, so delayed tasks such as the splash
     * timer stay pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper's virtual clock on by millis and runs the tasks that come due, so a 3 s
     * delay passes without real waiting.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
