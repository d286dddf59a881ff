package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the screen that a caller asked for, with the caller's own intent, and ends them all after a test.
 */
final class CallerStarts {

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private CallerStarts() {
    }

    /** The screen the caller started last: it must be of class screen; started with the caller's intent. */
    static <T extends Activity> T next(Activity caller, Class<T> screen) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** The callee finished: its result goes back to the caller, as the system hands it on. */
    static void returnResult(Activity callee, Activity caller) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The screens on top of it closed: the screen shows again. */
    static void backTo(Activity screen) {
        for (ActivityController<? extends Activity> controller : STARTED) {
            if (controller.get() == screen) {
                controller.pause().resume();
            }
        }
    }

    static void closeAll() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
        YouWeiScreens.closeAll();
    }
}
