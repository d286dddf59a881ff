/*
 * Drives the home screen's Mine tab in Robolectric against a stub server started before each test.
 * Logged out, the test checks the default avatar, the log-in prompt, an empty balance, and that
 * the wallet row leads to the login screen. It then logs a seeded user in and resumes the screen.
 * It waits for the server-backed nickname and balance and for the avatar request, and finally
 * checks that the wallet row now opens the wallet. `YouWeiScreens.closeAll` runs after each test
 * to tear down the screens the test started.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.mine.MyWalletActivity;

/**
 * U1: the Mine tab asks a logged-out user to log in, and shows the logged-in user's avatar (asked of the
 * server), nickname and wallet balance and opens the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class U1MineTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a freshly started stub server, so the user, balance and request log it
        // sees are those of the server's seed data.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Closes every screen `YouWeiScreens` started, so no activity from this test leaks into
        // the next.
        YouWeiScreens.closeAll();
    }

    @Test
    public void u1_mineTabShowsTheUserAndTheirBalance() throws Exception {
        ActivityController<MainActivity> controller = YouWeiScreens.start(MainActivity.class);
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_mine).performClick();
        TextView nickName = main.findViewById(R.id.tv_nick_name);
        TextView balance = main.findViewById(R.id.tv_balance_personal_center);
        ImageView avatar = main.findViewById(R.id.iv_avatar);
        // Logged out, the avatar must still be the bundled default drawable, checked by the
        // resource it was created from.
        assertEquals(R.drawable.icon_avatar_default, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals("请登陆", nickName.getText().toString());
        // The balance view stays empty, not zero, while nobody is logged in.
        assertEquals("", balance.getText().toString());
        main.findViewById(R.id.rl_my_wallet).performClick();
        // The wallet row does not open the wallet when logged out; the next started activity is
        // the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        YouWeiScreens.logIn(server, "13800138000");
        // The activity is paused and resumed after the log-in, so the already-shown Mine tab gets
        // the chance to reload for the now logged-in user.
        controller.pause().resume();
        // The balance is filled in asynchronously from the server, so the test waits until the
        // view has any text before comparing the nickname and the amount.
        TestServer.waitFor(() -> balance.getText().length() > 0);
        assertEquals("小张", nickName.getText().toString());
        assertEquals("¥88.5", balance.getText().toString());
        // The avatar image is requested from the server by path; the test waits for that request
        // to show up in the server's log rather than checking the pixels.
        TestServer.waitFor(() -> server.received().contains("GET /img/head/1001.png"));
        assertTrue(server.received().contains("GET /img/head/1001.png"));

        // This is the same row clicked above, but now with a logged-in user, so it must start the
        // wallet screen instead of the login.
        main.findViewById(R.id.rl_my_wallet).performClick();
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
    }
}
