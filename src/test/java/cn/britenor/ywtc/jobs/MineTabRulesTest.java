/*
 * Opens MainActivity, switches to the Mine tab and taps each entry, reading the intent the tap
 * started without starting that screen. PERSONAL_ENTRIES and PERSONAL_PAGES are parallel arrays.
 * Logged out, every entry in the first must lead to the login. Logged in, the entry at index i
 * must open the page at the same index. Each test starts its own stub server, and tearDown closes
 * every screen. The balance test pauses and resumes the activity so the tab reads the visibility
 * setting again.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.mine.MyCarsActivity;
import cn.britenor.ywtc.ui.activity.mine.MyParksActivity;
import cn.britenor.ywtc.ui.activity.mine.MyWalletActivity;
import cn.britenor.ywtc.ui.activity.mine.PersonalProfileActivity;
import cn.britenor.ywtc.ui.activity.mine.SystemSettingActivity;
import cn.britenor.ywtc.ui.activity.order.MyOrdersContainerActivity;
import cn.britenor.ywtc.ui.activity.park.ParkReportActivity;
import cn.britenor.ywtc.utils.AppSettingsUtils;

/**
 * The rules of the Mine tab's entries: logged out, every personal entry opens the login and only
 * the settings open as they are; logged in, each entry opens its page; a hidden balance shows
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabRulesTest {
    /**
     * The order must line up with PERSONAL_PAGES, index by index.
     */
    private static final int[] PERSONAL_ENTRIES = {R.id.rl_avatar, R.id.ll_my_cars, R.id.rl_my_wallet,
            R.id.rl_my_parks, R.id.rl_my_orders, R.id.rl_park_report};
    private static final Class<?>[] PERSONAL_PAGES = {PersonalProfileActivity.class, MyCarsActivity.class,
            MyWalletActivity.class, MyParksActivity.class, MyOrdersContainerActivity.class, ParkReportActivity.class};

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        YouWeiScreens.closeAll();
    }

    private MainActivity openMineTab() {
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        main.findViewById(R.id.rb_mine).performClick();
        return main;
    }

    /**
     * Idles first so the next click is accepted after the previous one. It reads the intent the
     * tap started and returns its class name, or null if the tap started none.
     */
    private String opened(MainActivity main, int entry) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutEntriesGoToTheLogin() {
        MainActivity main = openMineTab();
        for (int entry : PERSONAL_ENTRIES) {
            assertEquals(LoginActivity.class.getName(), opened(main, entry));
        }
        // Settings is the one entry that opens as it is while logged out.
        assertEquals(SystemSettingActivity.class.getName(), opened(main, R.id.rl_system_setting));
        // The integration entry starts nothing and only shows a toast.
        assertEquals(null, opened(main, R.id.ll_my_integration));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The service entry starts a dial intent rather than a page.
        main.findViewById(R.id.tv_service_personal_center).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void loggedInEntriesOpenTheirPages() throws Exception {
        YouWeiScreens.logIn(server, "13900139000");
        MainActivity main = openMineTab();
        // Each entry is compared with the page at the same index in PERSONAL_PAGES.
        for (int i = 0; i < PERSONAL_ENTRIES.length; i++) {
            assertEquals(PERSONAL_PAGES[i].getName(), opened(main, PERSONAL_ENTRIES[i]));
        }
    }

    @Test
    public void aHiddenBalanceShowsNothing() throws Exception {
        YouWeiScreens.logIn(server, "13900139000");
        ActivityController<MainActivity> controller = YouWeiScreens.start(MainActivity.class);
        controller.get().findViewById(R.id.rb_mine).performClick();
        TextView balance = controller.get().findViewById(R.id.tv_balance_personal_center);
        // Waits for the balance to arrive from the server, 5.0 for this user.
        TestServer.waitFor(() -> balance.getText().length() > 0);
        assertEquals("¥5.0", balance.getText().toString());

        // The setting is stored, then pause and resume make the tab show the balance again, now as
        // empty text.
        AppSettingsUtils.setBalanceVisible(controller.get(), false);
        controller.pause().resume();
        TestServer.waitFor(() -> balance.getText().length() == 0);
        assertEquals("", balance.getText().toString());
    }
}
