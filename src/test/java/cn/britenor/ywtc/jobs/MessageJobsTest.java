/*
 * Tests the message centre, list and detail screens for a user logged in against the stub server,
 * with each screen taken from the activity that started it through CallerStarts. openCentre goes
 * from MainActivity's message icon to the centre and waits for its unread markers; openList opens
 * one category from a centre row. The tests add messages to the store, page through the list, mark
 * all as read, clear a category, open a detail and hand its result back, and check that an expired
 * token leads to the login screen. tearDown closes the screens CallerStarts started.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.message.MessageCenterActivity;
import cn.britenor.ywtc.ui.activity.message.MessageDetailActivity;
import cn.britenor.ywtc.ui.activity.message.MessageListActivity;

/**
 * Jobs M1 (message centre), M2 (message list) and M3 (message detail), and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private static final String PHONE = "13800138000";

    private StubServer server;
    /**
     * The store's record for PHONE; tests count its unread messages and overwrite its token.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        YouWeiScreens.logIn(server, PHONE);
        // Looked up after login, so the record is the one the app's requests act on.
        user = server.store().userByPhone(PHONE);
    }

    @After
    public void tearDown() {
        CallerStarts.closeAll();
    }

    @Test
    public void m1_theCentreMarksTheCategoriesWithUnreadMessagesAndOpensOne() throws Exception {
        MessageCenterActivity centre = openCentre();

        // With the seeded messages, the entry/exit and coupon rows carry an unread marker while
        // the others and monthly-fee rows do not.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_enter_out_message).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_coupon_message).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.iv_others).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.iv_month_fee_message).getVisibility());
        MessageListActivity list = openList(centre, R.id.rl_coupon_message);
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        waitForRows(rows, 1);
        // Text index 1 of a row is the message title.
        assertEquals("优惠券到账", rowTexts(rows, 0).get(1));
    }

    @Test
    public void m2_theListPagesMarksAllReadAndClearsTheCategory() throws Exception {
        // Adds eleven messages with ids 101 to 111 to category 61301, alongside the one seeded
        // message that the entry/exit list shows in m3.
        for (int i = 1; i <= 11; i++) {
            addMessage(100 + i, 61301, "入场通知" + i);
        }
        MessageCenterActivity centre = openCentre();
        MessageListActivity list = openList(centre, R.id.rl_enter_out_message);
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        // The first page holds 11 rows; showing row 10 reaches the end, and the list grows to 12,
        // which is the seeded message plus the eleven added.
        waitForRows(rows, 10 + 1);
        YouWeiScreens.showRow(rows, 10);
        waitForRows(rows, 12);
        assertEquals("入场通知11", rowTexts(rows, 11).get(1));
        assertEquals(View.VISIBLE, YouWeiScreens.showRow(rows, 11).findViewById(R.id.iv_message_unread).getVisibility());

        list.findViewById(R.id.tv_mark_as_read).performClick();
        // After marking all as read, one unread message from another category remains, and the
        // list reloads back to 11 rows.
        TestServer.waitFor(() -> server.store().unreadMessages(user.id) == 1 && YouWeiScreens.rows(rows) == 11);
        assertEquals(1, server.store().unreadMessages(user.id));
        assertEquals(View.GONE, YouWeiScreens.showRow(rows, 0).findViewById(R.id.iv_message_unread).getVisibility());

        list.findViewById(R.id.tv_clear_message).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button of the confirmation actually clears the category.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> list.findViewById(R.id.ll_empty_message).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(list).contains("暂无消息"));
        assertFalse(Screens.texts(list).contains("清空消息"));
        // Clearing deletes this category's messages from the store and leaves two messages there.
        assertEquals(2, server.store().messages.size());
        list.finish();
        // Returning to the centre lets it reload, after which the entry/exit marker is gone.
        CallerStarts.backTo(centre);
        TestServer.waitFor(() -> centre.findViewById(R.id.iv_enter_out_message).getVisibility() == View.GONE);
        assertEquals(View.GONE, centre.findViewById(R.id.iv_enter_out_message).getVisibility());
    }

    @Test
    public void m3_aTappedMessageShowsItsDetailAndReadsAsRead() throws Exception {
        MessageCenterActivity centre = openCentre();
        MessageListActivity list = openList(centre, R.id.rl_enter_out_message);
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        waitForRows(rows, 1);
        View row = YouWeiScreens.showRow(rows, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_message_unread).getVisibility());
        row.performClick();
        // CallerStarts.next gives the MessageDetailActivity that the row click started from the
        // list.
        MessageDetailActivity detail = CallerStarts.next(list, MessageDetailActivity.class);
        TestServer.waitFor(() -> text(detail, R.id.tv_message_title).length() > 0);

        assertEquals("入场通知", text(detail, R.id.tv_message_title));
        // The detail shows the creation time to the minute.
        assertEquals("2016-06-12 09:30", text(detail, R.id.tv_message_time));
        assertEquals("您的爱车已进入天河城停车场", text(detail, R.id.tv_message_content));
        // Opening the detail marks the message as read in the store.
        assertTrue(server.store().messages.get(0).read);
        detail.finish();
        // Handing the detail's result back to the list is what hides the row's unread dot.
        CallerStarts.returnResult(detail, list);
        assertEquals(View.GONE, YouWeiScreens.showRow(rows, 0).findViewById(R.id.iv_message_unread).getVisibility());
    }

    @Test
    public void emptyCategory_showsNoMessagesAndNoBottomBar() throws Exception {
        // The monthly-fee category has no messages, so the list shows its empty state and hides
        // the bottom bar.
        MessageListActivity list = openList(openCentre(), R.id.rl_month_fee_message);
        TestServer.waitFor(() -> list.findViewById(R.id.ll_empty_message).getVisibility() == View.VISIBLE);

        assertTrue(Screens.texts(list).contains("暂无消息"));
        assertEquals(View.GONE, list.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void refused_anExpiredTokenOpensTheLoginAndAMessageGoneMeanwhileIsToldOf() throws Exception {
        MessageListActivity list = openList(openCentre(), R.id.rl_enter_out_message);
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        waitForRows(rows, 1);
        // The message is removed after its row is shown, so the detail's request finds nothing,
        // shows a toast and ends with RESULT_CANCELED.
        server.store().messages.remove(0);
        YouWeiScreens.showRow(rows, 0).performClick();
        MessageDetailActivity detail = CallerStarts.next(list, MessageDetailActivity.class);
        TestServer.waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());

        // A token the store no longer matches makes the next request fail; the list then opens the
        // login screen and the app reads as logged out.
        user.token = "expired";
        list.findViewById(R.id.tv_mark_as_read).performClick();
        // peek leaves the recorded start in place so getNextStartedActivity can read it below.
        TestServer.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertFalse(YwParkApplication.isLoggedIn());
    }

    private MessageCenterActivity openCentre() throws InterruptedException {
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        main.findViewById(R.id.iv_home_message).performClick();
        MessageCenterActivity centre = CallerStarts.next(main, MessageCenterActivity.class);
        TestServer.waitFor(() -> centre.findViewById(R.id.iv_enter_out_message).getVisibility() == View.VISIBLE);
        return centre;
    }

    private static MessageListActivity openList(MessageCenterActivity centre, int row) {
        centre.findViewById(row).performClick();
        MessageListActivity list = CallerStarts.next(centre, MessageListActivity.class);
        // Lets the new list start its loading before the caller looks for rows.
        YouWeiScreens.settle();
        return list;
    }

    private void addMessage(int id, int category, String title) {
        Store.Message m = new Store.Message();
        m.id = id;
        m.userId = user.id;
        m.category = category;
        m.title = title;
        m.contents = title;
        // All added messages share one creation time.
        m.createTime = "2016-06-13 08:00";
        server.store().messages.add(m);
    }

    private static void waitForRows(RecyclerView rows, int count) throws InterruptedException {
        TestServer.waitFor(() -> YouWeiScreens.rows(rows) == count);
        // Repeats the count check so that a wait which ends without the count fails the test here.
        assertEquals(count, YouWeiScreens.rows(rows));
    }

    private static List<String> rowTexts(RecyclerView rows, int position) {
        return Screens.texts(YouWeiScreens.showRow(rows, position));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
