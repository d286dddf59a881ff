/*
 * Covers the update download. The About screen's version check offers a newer version, confirming
 * it starts DownloadService, and the test runs that service by hand from the captured intent.
 * signedBy sets up the package manager so that the installed app and the downloaded archive each
 * report a chosen signature. With matching signatures the installer opens. A download from a
 * missing path leaves no file, no notification and no installer. Each test starts a new stub
 * server, and tearDown closes the screens opened.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.service.DownloadService;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.mine.AboutUsActivity;

/**
 * U17: the update check offers the newer version; the download runs in DownloadService with its
 * progress in a notification, and the installer opens with the package, which is signed like the app.
 */
@RunWith(RobolectricTestRunner.class)
public class U17AppUpdateTest {
    /**
     * Id under which the test reads DownloadService's progress notification.
     */
    private static final int NOTIFICATION_ID = 0x100;

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        YouWeiScreens.closeAll();
    }

    /** The device: the app is installed signed with key, and the package manager reads the downloaded apk as signed with apkKey. */
    static void signedBy(Context context, Signature key, File apk, Signature apkKey) {
        PackageManager pm = context.getPackageManager();
        // Puts the installed app's signatures on the shadow's package record, which the package
        // manager then returns for the app.
        shadowOf(pm).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = context.getPackageName();
        archive.signatures = new Signature[]{apkKey};
        // Registers archive info for the apk path, so reading the downloaded file's package info
        // yields apkKey without parsing the file.
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    @Test
    public void u17_downloadTheNewVersionWithProgressAndInstallIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same signature on both sides, so the signature check passes and the installer can
        // start.
        signedBy(app, new Signature("30820122"), new File(AppConstants.APK_PATH), new Signature("30820122"));
        AboutUsActivity about = YouWeiScreens.start(AboutUsActivity.class).get();
        MineScreens.tap(about, R.id.ll_app_version);
        TestServer.waitFor(() -> MineScreens.dialog() != null && MineScreens.dialog().isShowing());
        MineScreens.confirm();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The Notification object is captured right after confirming, and its content view is
        // applied at the end, so the test sees the last text set on it even after it is cancelled.
        Notification progress = shadowOf(notifications).getNotification(NOTIFICATION_ID);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run a started service, so the test creates it and delivers one
        // start command itself.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);

        // The wait ends when the installer activity has been started.
        TestServer.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(AppConstants.APK_PATH);
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // A size over 64 KiB shows that a full body, not an empty or stub file, was written.
        assertTrue(apk.length() > 64 * 1024);
        TextView done = progress.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv_process);
        assertEquals("已下载100%", done.getText().toString());
        // The progress notification is cancelled once the download ends.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void u17_aFailedDownloadLeavesNoFileAndNoProgress() throws Exception {
        // Points the offered download at a path that, as the test expects, the stub server cannot
        // serve.
        server.store().version.url = "/app/download/gone.apk";
        Application app = RuntimeEnvironment.getApplication();
        AboutUsActivity about = YouWeiScreens.start(AboutUsActivity.class).get();
        MineScreens.tap(about, R.id.ll_app_version);
        TestServer.waitFor(() -> MineScreens.dialog() != null && MineScreens.dialog().isShowing());
        MineScreens.confirm();

        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Once the failed download has removed the notification, no apk remains and no installer
        // has started.
        TestServer.waitFor(() -> shadowOf(notifications).size() == 0);
        assertFalse(new File(AppConstants.APK_PATH).exists());
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
