package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.home.MainActivity;

/**
 * What the Mine tests do as the user: open the Mine tab, tap, follow a screen to the one it opened
 * (with the intent it wrote), read texts, answer dialogs.
 */
final class MineScreens {

    private MineScreens() {
    }

    static MainActivity mineTab() {
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        main.findViewById(R.id.rb_mine).performClick();
        return main;
    }

    /** Taps the view; first runs the main looper, which re-enables ButterKnife's debounced clicks. */
    static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that from asked for, with the intent from wrote. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return YouWeiScreens.start(expected, next).get();
    }

    /** Taps the view and starts the screen it opens. */
    static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        tap(from, id);
        return follow(from, expected);
    }

    /** The list once it shows count rows, after the lists' delayed first load. */
    static RecyclerView loaded(Activity screen, int listId, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        YouWeiScreens.settle();
        TestServer.waitFor(() -> YouWeiScreens.rows(list) == count);
        return list;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The dialog shown last (the support library's AlertDialog). */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
