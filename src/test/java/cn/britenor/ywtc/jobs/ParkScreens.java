package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.park.ParkDetailActivity;

/**
 * Base of the park job tests: each starts from the replacement server's seed with the user standing at
 * the map centre. What they do as the user: follow a screen to the one it starts (with the intent it
 * wrote), open a park's detail page from its card on the map, tap, answer dialogs, read toasts and texts.
 */
abstract class ParkScreens {
    static final String ZHANG = "13800138000";
    static final String MEI = "13900139000";

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    protected StubServer server;

    @Before
    public void startFromTheSeedAtTheCentre() throws Exception {
        server = TestServer.start();
        YouWeiScreens.standAt(YouWeiScreens.CENTRE_LAT, YouWeiScreens.CENTRE_LNG);
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /** Starts the screen with the intent its caller writes; closeAll ends it. */
    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Starts the screen that from started last, with the intent it wrote; it must be of the class expected. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /** The screen that from started last, for a result, answers it with the intent it set; the screen ends. */
    static void answer(Activity from, Activity answering) {
        assertEquals(true, answering.isFinishing());
        shadowOf(from).receiveResult(answering.getIntent(), shadowOf(answering).getResultCode(),
                shadowOf(answering).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
        YouWeiScreens.closeAll();
    }

    /** Logs in and opens the detail page of the park nearest the map centre (park 4) from its card. */
    static ParkDetailActivity openNearestParkDetail(StubServer server, String phone) throws InterruptedException {
        YouWeiScreens.logIn(server, phone);
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        main.findViewById(R.id.rb_youwei).performClick();
        ViewPager cards = main.findViewById(R.id.vp_park_list);
        TestServer.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        YouWeiScreens.currentCard(cards).performClick();
        return follow(main, ParkDetailActivity.class);
    }

    /** A tap, then what it posted runs (ButterKnife takes taps again only after that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Presses the button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog shown last. */
    static void press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(((AlertDialog) dialog).getButton(button));
    }

    static void confirm() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the toast shown last says text. */
    static void waitForToast(String text) throws InterruptedException {
        TestServer.waitFor(() -> text.equals(toast()));
        assertEquals(text, toast());
    }
}
