package cn.britenor.ywtc.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.util.Global;

/**
 * What the version-B (activitys/) tests do as the user: start a screen with the intent its caller builds,
 * be logged in as version B's login leaves it, read list rows.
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

    /** The state version B's login (activitys.LoginActivity, BaseActivity.setUser) leaves: the user's
     *  fields in the preferences "ywtc" and the login flag. */
    static Store.User logIn(StubServer server, String phone) {
        Store.User u = server.store().userByPhone(phone);
        SharedPreferences.Editor editor = app().getSharedPreferences("ywtc", Context.MODE_PRIVATE).edit();
        editor.putString("userinfo_mobile", u.phone).putString("userinfo_password", u.password)
                .putString("userinfo_token", u.token).putString("userinfo_nickname", u.name)
                .putString("userinfo_balance", String.valueOf(u.balance)).putInt("userinfo_uid", u.id).commit();
        Global.setIsLogin(true);
        return u;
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
}
