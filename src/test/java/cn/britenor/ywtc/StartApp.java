package cn.britenor.ywtc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;

/**
 * The start: runs the app in Robolectric against the replacement server, from the activity the
 * manifest's MAIN/LAUNCHER intent resolves to, and prints each screen it reaches with its visible texts.
 * Not part of the normal test run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void position() {
        if (System.getProperty("ywtc.location") == null) {
            System.setProperty("ywtc.location", "23.129163,113.264435,广州市,越秀区中山五路219号");
        }
    }

    @Test
    public void start() throws Exception {
        System.out.println("Replacement server: " + TestServer.start().getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = show(intent);
        for (int i = 0; i < 5 && activity != null; i++) {
            // Each screen runs until it leaves (the splash after 3 s) or its requests are answered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            settle();
            print(activity, "");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog: " + Screens.texts(dialog.getWindow().getDecorView()));
                dialog.dismiss();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = leave(activity);
            }
            activity = next == null ? null : show(next);
        }
    }

    /** The guide ends with its last page's button; the main screen shows its other tabs. */
    private static Intent leave(Activity activity) throws InterruptedException {
        if (activity.findViewById(R.id.rg_tab) != null) {
            for (int tab : new int[]{R.id.rb_youwei, R.id.rb_mine}) {
                activity.findViewById(tab).performClick();
                settle();
                print(activity, " tab " + ((android.widget.TextView) activity.findViewById(tab)).getText());
            }
            return null;
        }
        View start = activity.findViewById(R.id.tv_guide_start);
        if (start == null) {
            return null;
        }
        ((ViewPager) activity.findViewById(R.id.vp_activity_guide)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  tap: " + ((android.widget.TextView) start).getText());
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(Activity activity, String part) {
        System.out.println("Screen " + activity.getClass().getSimpleName() + part + ": " + Screens.texts(activity));
    }

    /** Lets the replies of the server (network threads) reach the screen: about 2 s of the main looper. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
