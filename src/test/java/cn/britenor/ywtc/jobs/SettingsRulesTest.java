/*
 * Checks the settings and update rules with no login. Each test starts a fresh stub server, opens
 * a screen, and proves the outcome from the server's request log, a toast or the file system.
 * tearDown closes the screens that were opened. The update tests depend on the store's version
 * data: setting versionNo to the app's own 1.0 makes the check report no update, while the default
 * offer leads to a download that is refused here, since no signatures are registered as
 * U17AppUpdateTest does.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.service.DownloadService;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.mine.AboutUsActivity;
import cn.britenor.ywtc.ui.activity.mine.SystemSettingActivity;

/**
 * The rules of the settings and the update, logged out: the personal rows ask for the login and the
 * auto-lock switch sends nothing; an app that is up to date says so; a download not signed like the app
 * is deleted, not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        YouWeiScreens.closeAll();
    }

    @Test
    public void loggedOutSettingsAskForTheLoginAndSendNothing() throws Exception {
        SystemSettingActivity settings = MineScreens.open(MineScreens.mineTab(), R.id.rl_system_setting, SystemSettingActivity.class);
        // When logged out, the logout entry is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
        // The message and feedback rows lead to the login screen instead of their own screens.
        MineScreens.open(settings, R.id.rl_message_setting, LoginActivity.class);
        MineScreens.open(settings, R.id.rl_user_feedback, LoginActivity.class);
        // Tapping the auto-lock switch sends no setLockState request to the server.
        MineScreens.tap(settings, R.id.sb_auto_lock_car);
        YouWeiScreens.quiet();
        assertFalse(server.received().contains("POST /bbpark_new/app/user/setLockState"));
    }

    @Test
    public void anAppUpToDateSaysSo() throws Exception {
        // The app reports version 1.0, so a server version of 1.0 means there is no update.
        server.store().version.versionNo = "1.0";
        AboutUsActivity about = YouWeiScreens.start(AboutUsActivity.class).get();
        MineScreens.tap(about, R.id.ll_app_version);
        TestServer.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadNotSignedLikeTheAppIsDeletedNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AboutUsActivity about = YouWeiScreens.start(AboutUsActivity.class).get();
        MineScreens.tap(about, R.id.ll_app_version);
        TestServer.waitFor(() -> MineScreens.dialog() != null && MineScreens.dialog().isShowing());
        MineScreens.confirm();
        // Confirming the update starts DownloadService. Robolectric does not run started services,
        // so the test builds the service from the captured intent and delivers one start command.
        Intent download = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        File apk = new File(AppConstants.APK_PATH);
        // No signatures are registered for the app or the apk, so the downloaded file is removed
        // and no installer activity starts.
        TestServer.waitFor(() -> !apk.exists());
        assertFalse(apk.exists());
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
