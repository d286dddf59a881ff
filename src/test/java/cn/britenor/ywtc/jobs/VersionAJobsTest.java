/*
 * Exercises version A's appointment, password-recovery, feedback and fragment-host screens end to
 * end in Robolectric against a fresh stub server per test. It checks both what the screens show
 * and what the server's store records. `setUp` also clears the cached user info and the queued
 * route answers, so each test begins logged out with no driving route unless it adds one. Screens
 * are driven through the private `type`, `click` and `pick` helpers, and each click idles the main
 * looper so that toasts and dialogs posted by the click exist before the asserts. Server replies
 * arrive asynchronously and are awaited with `TestServer.waitFor`.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activities.AppointmentActivity;
import cn.britenor.ywtc.activities.FindBackPasswordActivity;
import cn.britenor.ywtc.activities.LoginActivity;
import cn.britenor.ywtc.activities.OpinionActivity;
import cn.britenor.ywtc.base.FragmentContainerActivity;
import cn.britenor.ywtc.entities.UserInfo;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.fragment.CouponListFragment;
import cn.britenor.ywtc.utils.CacheStore;

/**
 * Version A: V1 (reserve for an arrival time), V2 (password recovery by SMS code), V3 (feedback), V4 (the
 * fragment host, shown with the program's coupon list), and the rules they rest on. Log-ins go through version
 * A's own login screen (V4's through the program's, whose token the coupon list sends).
 */
@RunWith(RobolectricTestRunner.class)
public class VersionAJobsTest {

    /**
     * Seed user's phone number, used by every log-in and recovery in this class.
     */
    private static final String PHONE = "13800138000";
    /**
     * The password the seed user starts with; the recovery rules test checks it is unchanged after
     * a refused reset.
     */
    private static final String PASSWORD = "123456";
    /**
     * Formats a time to the minute in the same pattern the arrival-time view shows, so `inMinutes`
     * results can be compared to its text; it is shared static state used only from the test
     * thread.
     */
    private static final SimpleDateFormat MINUTES = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test resets users, orders, SMS outbox and the received-request log.
        server = TestServer.start();
        // Clearing the cached user info logs out whoever the previous test logged in through
        // version A's screens.
        CacheStore.putObject("static_value_user_info", null);
        // The route search stub answers from this shared static queue, so leftovers from another
        // test would change the arrival time shown.
        RoutePlanSearch.ANSWERS.clear();
    }

    @Test
    public void v1_reserveForTheDrivingTimeAfterTheLoginTheScreenAsksFor() throws Exception {
        // Queues one driving route for the screen's route search; the assertion below expects the
        // arrival it yields to read ten minutes from now.
        RoutePlanSearch.ANSWERS.add(new DrivingRouteResult(Collections.singletonList(new DrivingRouteLine(600))));
        // The expected arrival is taken before the screen opens and again after it, because the
        // clock may cross a minute boundary during setup; `Arrays.asList` allows `set`, so the
        // second slot is filled in later.
        List<String> arrivals = Arrays.asList(inMinutes(10), null);
        AppointmentActivity screen = appointment(1);
        arrivals.set(1, inMinutes(10));
        String arrival = ((TextView) screen.findViewById(R.id.arrival_time_view)).getText().toString();
        // Accepts either minute, e.g. if setup starts at 10:59:59.9 and ends at 11:00:00.1 the
        // screen may show either ten-minutes-ahead value.
        assertTrue(arrival, arrivals.contains(arrival));
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("车场预约", "天河城停车场", "地址：天河路208号")));

        // Submitting while logged out must send the user to version A's login screen instead of
        // placing an order.
        click(screen.findViewById(R.id.submit_button));
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn(login, PASSWORD);
        // The log-in must store the server's token for this user in the cache the screens read.
        assertEquals(server.store().userByPhone(PHONE).token,
                CacheStore.getObject("static_value_user_info", UserInfo.class).getToken());

        click(screen.findViewById(R.id.submit_button));
        // A successful reservation finishes the screen, which is the signal that the server
        // answered.
        TestServer.waitFor(screen::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The newest order in the store is the one just placed.
        Store.Order order = server.store().orders.get(server.store().orders.size() - 1);
        assertEquals(1, order.parkId);
        assertEquals(1001, order.userId);
        // The stored reservation time must be exactly the text the screen showed.
        assertEquals(arrival, order.reservationTime);
        // After the order the store reports 41 free spaces for park 1, so the reservation is
        // reflected in the park's count.
        assertEquals(41, server.store().park(1).freeSpaces);
    }

    @Test
    public void appointmentRules_noTimePastTimesAndMoreThan15MinutesAheadStayHereAFullParkRefuses() throws Exception {
        // Logs in first with a plain login intent, so the submit attempts below reach the time
        // checks rather than the login redirect.
        logIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), PASSWORD);
        // Park 3 is the seed park the store holds as full, so the one time that passes the local
        // checks is refused by the server.
        AppointmentActivity screen = appointment(3);
        View submit = screen.findViewById(R.id.submit_button);
        // With no arrival time chosen the screen refuses locally with a toast.
        click(submit);
        assertEquals("请选择到达时间", ShadowToast.getTextOfLatestToast());

        // A time 30 minutes in the past is refused before any request is made.
        pick(screen, -30);
        click(submit);
        assertEquals("到达时间时间不能小于当前时间", ShadowToast.getTextOfLatestToast());
        // 30 minutes ahead is after now but is refused by the screen's rule that appointments may
        // be made at most 15 minutes ahead.
        pick(screen, 30);
        assertEquals(inMinutes(30), ((TextView) screen.findViewById(R.id.arrival_time_view)).getText().toString());
        click(submit);
        assertEquals("只能提前15分钟预约", ShadowToast.getTextOfLatestToast());
        // None of the three refusals may reach the server's order endpoint.
        assertFalse(server.received().contains("POST /api/order/addPreOrder"));

        // Five minutes ahead passes both local rules, so the request goes out and the server's
        // refusal for the full park is awaited as a toast.
        pick(screen, 5);
        click(submit);
        TestServer.waitFor(() -> "该车场暂无空余车位".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该车场暂无空余车位", ShadowToast.getTextOfLatestToast());
        // A refused order leaves the screen open for another try.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void v2_recoverThePasswordBySmsCodeFromTheLoginScreenThenLogInWithIt() throws Exception {
        // Builds version A's login screen directly so its forgot-password button can be followed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forget_password_button));
        // The recovery screen is built from the very intent the login screen started, so any
        // extras it passes are used.
        FindBackPasswordActivity screen = Robolectric.buildActivity(FindBackPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertTrue(Screens.texts(screen).contains("找回密码"));

        type(screen, R.id.mobile_input, PHONE);
        TextView getCode = screen.findViewById(R.id.get_code_button);
        click(getCode);
        // The code button is disabled once the SMS request succeeds and the countdown begins,
        // which is the signal to read the outbox.
        TestServer.waitFor(() -> !getCode.isEnabled());
        Store.Sms sms = server.store().outbox().get(0);
        assertEquals(PHONE, sms.phone);
        // The SMS the store recorded must be of type 2 for this phone.
        assertEquals(2, sms.type);
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));

        // Types the exact code the server sent, taken from the store's outbox.
        type(screen, R.id.code_input, sms.code);
        type(screen, R.id.password_input, "newpass88");
        type(screen, R.id.password_confirm_input, "newpass88");
        click(screen.findViewById(R.id.reset_password_button));
        TestServer.waitFor(screen::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The store now holds the new password for the seed user.
        assertEquals("newpass88", server.store().userByPhone(PHONE).password);

        // The original login screen is still open underneath and is reused to prove the new
        // password works.
        type(login, R.id.login_mobile_input, PHONE);
        type(login, R.id.login_password_input, "newpass88");
        click(login.findViewById(R.id.login_button));
        TestServer.waitFor(login::isFinishing);
        // A successful log-in finishes the login screen with `RESULT_OK` for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aPasswordOfMoreThan20CharactersThatTheRecoveryTakesLogsIn() throws Exception {
        // Sets a 25-character password in the store directly, longer than 20 characters, to show
        // the login screen sends it whole.
        server.store().userByPhone(PHONE).password = "abcdefghijklmnopqrstuvwxy";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_mobile_input, PHONE);
        type(login, R.id.login_password_input, "abcdefghijklmnopqrstuvwxy");
        click(login.findViewById(R.id.login_button));
        TestServer.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void passwordRecoveryRules_emptyMobileAndUnequalPasswordsStayHereAWrongCodeIsRefused() throws Exception {
        // Built without extras and with the mobile field left empty.
        FindBackPasswordActivity screen = Robolectric.buildActivity(FindBackPasswordActivity.class).setup().get();
        TextView getCode = screen.findViewById(R.id.get_code_button);
        click(getCode);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // The empty-mobile refusal is local: the server log is still empty.
        assertTrue(server.received().isEmpty());

        type(screen, R.id.mobile_input, PHONE);
        click(getCode);
        // Waits for the code to be sent before filling the rest, so the wrong code is judged
        // against a real pending code.
        TestServer.waitFor(() -> !getCode.isEnabled());
        // Picks a code certain to differ from the one sent: if the server's last code is "000000"
        // it types "111111", otherwise "000000".
        type(screen, R.id.code_input, "000000".equals(server.store().lastCode(PHONE)) ? "111111" : "000000");
        type(screen, R.id.password_input, "newpass88");
        type(screen, R.id.password_confirm_input, "newpass89");
        click(screen.findViewById(R.id.reset_password_button));
        // Unequal passwords are refused before the wrong code is ever sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.password_confirm_input, "newpass88");
        click(screen.findViewById(R.id.reset_password_button));
        // With equal passwords the request goes out and the server rejects the code; the test
        // waits for that toast.
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The refused reset leaves the seed password untouched and the screen open.
        assertEquals(PASSWORD, server.store().userByPhone(PHONE).password);
        assertFalse(screen.isFinishing());

        // Advances the main looper by 60 seconds so the resend countdown runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After the countdown the button is enabled again and shows its original label.
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void v3_sendFeedbackAsTheLoggedInUser() throws Exception {
        // Logs in first so the feedback is sent with the seed user's identity.
        logIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), PASSWORD);
        OpinionActivity screen = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        assertTrue(Screens.texts(screen).contains("意见反馈"));

        type(screen, R.id.opinion_content_input, "车位数不准");
        // The counter shows typed characters over the 200 limit; the five-character text gives
        // 5/200.
        assertEquals("5/200", ((TextView) screen.findViewById(R.id.edit_count_view)).getText().toString());
        click(screen.findViewById(R.id.opinion_submit_button));
        TestServer.waitFor(screen::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The newest stored feedback must carry the logged-in user's id and the typed text.
        Store.Feedback feedback = server.store().feedbacks.get(server.store().feedbacks.size() - 1);
        assertEquals(1001, feedback.userId);
        assertEquals("车位数不准", feedback.content);
    }

    @Test
    public void feedbackRules_emptyAndOver200CharactersAreNotSent() {
        // Not logged in, yet both refusals below are local, so the server never sees a request.
        OpinionActivity screen = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        click(screen.findViewById(R.id.opinion_submit_button));
        assertEquals("请输入意见", ShadowToast.getTextOfLatestToast());

        // 201 copies of one character: exactly one over the 200 limit.
        char[] text = new char[201];
        Arrays.fill(text, '好');
        type(screen, R.id.opinion_content_input, new String(text));
        // The counter still shows the over-limit count; only the submit refuses.
        assertEquals("201/200", ((TextView) screen.findViewById(R.id.edit_count_view)).getText().toString());
        click(screen.findViewById(R.id.opinion_submit_button));
        assertEquals("字数不能超过200", ShadowToast.getTextOfLatestToast());
        // Neither the empty nor the too-long text reached the server.
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void v4_theFragmentHostShowsTheNamedFragmentWithTheIntentsExtras() throws Exception {
        // Logs in through the program's own helper, whose token the coupon list sends.
        YouWeiScreens.logIn(server, PHONE);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("extra_coupon_type", 51002);
        // Starts the host from a bare activity, naming the fragment class and passing the coupon
        // type in the arguments bundle.
        FragmentContainerActivity.startFromActivityWithOptions(from, CouponListFragment.class, true, false, 0, args);

        // The host is built from the intent `startFromActivityWithOptions` produced, so the
        // fragment name and extras come only from that intent.
        FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        Fragment shown = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof CouponListFragment);
        // The host placed the fragment with one back-stack entry.
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
        // The vouchers (51002) alone, as the extra says.
        RecyclerView coupons = host.findViewById(R.id.rv_coupon);
        // Lets pending screen work run before waiting for the list.
        YouWeiScreens.settle();
        // The seed holds coupons of more than one type, but only the one row of the requested type
        // may be listed.
        TestServer.waitFor(() -> YouWeiScreens.rows(coupons) == 1);
        assertTrue(Screens.texts(YouWeiScreens.showRow(coupons, 0)).contains("10元代金券"));
        // Closes the screens opened through `YouWeiScreens`, since this class has no `tearDown` of
        // its own.
        YouWeiScreens.closeAll();
    }

    /** Opens the screen with the extras it reads, at seed park 1 or 3 (full). */
    private AppointmentActivity appointment(int parkId) {
        // Every extra the screen reads is copied from the store's seed park, so the displayed name
        // and address match the server's data.
        Store.Park park = server.store().park(parkId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentActivity.class)
                .putExtra("parkName", park.name)
                .putExtra("parkAddress", park.address)
                .putExtra("latitude", park.latitude)
                .putExtra("longitude", park.longitude)
                .putExtra("cooperation", park.cooperation)
                .putExtra("parkId", park.id)
                .putExtra("car_controller_type", 1);
        AppointmentActivity screen = Robolectric.buildActivity(AppointmentActivity.class, intent).setup().get();
        // Runs work the screen posted on creation, such as filling the arrival time from the route
        // answer, before the caller asserts.
        idle();
        return screen;
    }

    /** Picks now plus minutes in the arrival time's date and time dialogs. */
    private static void pick(AppointmentActivity screen, int minutes) {
        // The target time is computed once, so the date and time dialogs get the same instant even
        // if a minute passes meanwhile.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        // The date dialog opens first; confirming it opens the time dialog, which is why the
        // latest dialog is read again after each click.
        click(screen.findViewById(R.id.arrival_time_view));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `Calendar` months are zero-based and passed through unchanged to `updateDate`, which
        // uses the same convention.
        date.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Uses the 24-hour field, so e.g. 2:30 pm is set as 14 and 30.
        clock.updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        click(clock.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void logIn(Intent intent, String password) throws InterruptedException {
        // Builds the login screen from the given intent, either the one a screen started or a
        // plain one.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.login_mobile_input, PHONE);
        type(login, R.id.login_password_input, password);
        click(login.findViewById(R.id.login_button));
        // The login screen finishes on success; the toast then confirms it.
        TestServer.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    private static String inMinutes(int minutes) {
        // Adds minutes in milliseconds as a long, e.g. 10 becomes 600000 ms; negative minutes give
        // past times.
        return MINUTES.format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(View view) {
        // After the click the main looper is idled, so toasts, dialogs and started activities
        // posted by the handler exist before the caller checks them.
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs every task already queued on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
