package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;

import org.robolectric.Robolectric;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;

/**
 * What the YouWei, park-list and Mine tab tests do as the user: stand somewhere, log in through
 * the login screen, tap and drag the map, read cards and list rows.
 */
final class YouWeiScreens {
    /** Guangzhou city centre (seed): parks 4, 3 and 2 lie within 1 km. */
    static final double CENTRE_LAT = 23.129163;
    static final double CENTRE_LNG = 113.264435;

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private YouWeiScreens() {
    }

    /** Starts the screen as the system does; closeAll ends it, so it hears no later location fixes. */
    static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        return start(screen, null);
    }

    /** Starts the screen with the intent its caller wrote (null: the plain intent). */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        return controller;
    }

    /** Also runs what the main looper holds, e.g. the re-enabling of ButterKnife's debounced clicks. */
    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by the delay of the lists' first load. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper for half a second of real time, so that replies on their way arrive. */
    static void quiet() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static void standAt(double latitude, double longitude) throws InterruptedException {
        LocationClient.setLocation(new BDLocation(latitude, longitude, "广州市", null));
        TestServer.waitFor(() -> LocationManager.getInstance().getLatitude() == latitude);
    }

    static void logIn(StubServer server, String phone) throws InterruptedException {
        LoginActivity login = start(LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        login.findViewById(R.id.tv_get_reg_code).performClick();
        TestServer.waitFor(() -> server.store().lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_reg_code)).setText(server.store().lastCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // The code may come before the main looper ran ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_login).performClick();
        TestServer.waitFor(YwParkApplication::isLoggedIn);
        assertTrue(YwParkApplication.isLoggedIn());
    }

    static void touch(MapView mapView, float downX, float downY, float upX, float upY) {
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, downX, downY, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, upX, upY, 0));
    }

    /** The card the pager shows. */
    static View currentCard(ViewPager cards) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            View child = cards.getChildAt(i);
            if (child.getLeft() == cards.getCurrentItem() * cards.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("no card shown");
    }

    static String parkName(View cardOrRow) {
        return ((TextView) cardOrRow.findViewById(R.id.tv_park_name)).getText().toString();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the row into view and lays the list out. */
    static View showRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowName(RecyclerView list, int position) {
        return parkName(showRow(list, position));
    }
}
