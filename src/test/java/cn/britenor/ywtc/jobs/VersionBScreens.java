package cn.britenor.ywtc.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.LoginActivity_;
import cn.britenor.ywtc.activitys.MainActivity;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.util.Global;

/**
 * What the version-B (activitys/) tests do as the user: start a screen with the intent its caller builds,
 * log in through version B's login, read list rows.
 */
final class VersionBScreens {

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private VersionBScreens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the screen of intent (built by a Foo_ intent builder) as the system does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
        Global.setIsLogin(false);
    }

    /** Logs in through version B's login (activitys.LoginActivity), which leaves the user's fields in the
     *  preferences "ywtc" (BaseActivity.setUser) and the login flag. */
    static Store.User logIn(StubServer server, String phone) throws Exception {
        Store.User u = server.store().userByPhone(phone);
        Activity login = start(LoginActivity_.intent(app()).get());
        ((EditText) login.findViewById(R.id.et_mobile)).setText(u.phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(u.password);
        login.findViewById(R.id.btn_login).performClick();
        TestServer.waitFor(login::isFinishing);
        // the login's progress dialog is not the tests' business
        ShadowAlertDialog.reset();
        return u;
    }

    /** Drags the map (mv_map) of a version-B map screen so that the point comes to its centre, once the answers
     *  of its first loads have landed. */
    static void dragToCentre(Activity screen, double latitude, double longitude) throws InterruptedException {
        YouWeiScreens.quiet();
        MapView mapView = (MapView) screen.findViewById(R.id.mv_map);
        Point p = mapView.getMap().getProjection().toScreenLocation(new LatLng(latitude, longitude));
        YouWeiScreens.touch(mapView, p.x, p.y, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
    }

    /** The rows of a list, without its header and footer, laid out. */
    static List<View> rows(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(list.getChildAt(i - list.getFirstVisiblePosition()));
        }
        return rows;
    }

    /** Version B's home with its side menu, as the lists' home button and the expired login's dialog open it. */
    static MainActivity home() throws Exception {
        return start(new Intent(app(), MainActivity.class));
    }

    /** The next screen that activity starts (waiting for the server's answer), started. */
    static <T extends Activity> T next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /** A reservation of phone's user on space (Store.SpaceRent id) from start to end (yyyy-MM-dd HH:mm). */
    static Store.RentOrder reservation(StubServer server, String phone, int space, String start, String end,
                                       boolean paid, String state) {
        Store.RentOrder o = new Store.RentOrder();
        o.orderid = "T" + (server.store().rentOrders.size() + 1);
        o.userId = server.store().userByPhone(phone).id;
        o.spaceRentId = space;
        o.startTime = start;
        o.endTime = end;
        o.totalPrice = 15;
        o.paymentstate = paid;
        o.state = state;
        server.store().rentOrders.add(o);
        return o;
    }

    /** now + minutes, as version B writes hourly times */
    static String minutesFromNow(int minutes) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis() + minutes * 60000L);
    }
}
