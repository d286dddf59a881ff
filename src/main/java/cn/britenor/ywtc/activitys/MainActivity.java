/*
 * Hosts the app's main screen: a drawer layout with a side-menu fragment and a home fragment, plus
 * an update check that runs when the screen is built. onCreate inflates the layout, stores this
 * instance in Global and calls initViews. initViews adds the home fragment, wires the drawer
 * listener and sends the version request. If NewsVersionCallback gets update data, it opens a
 * dialog; accepting it calls downloadApk, whose DownloadCallback keeps one progress notification
 * current and, on success, writes the file and passes it to installApk. downloadProgress is the
 * state that downloadApk and that callback share.
 */
package cn.britenor.ywtc.activitys;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.SimpleDrawerListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import cn.britenor.utils.Tools;

import cn.britenor.http.HttpClient;
import cn.britenor.util.AppUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.BaseActivity;
import cn.britenor.ywtc.utils.AppUpdateUtil;
import cn.britenor.ywtc.utils.CacheStore;
import cn.britenor.ywtc.entities.Update;
import cn.britenor.ywtc.entities.UserInfo;
import cn.britenor.ywtc.fragments.CenterFragment;
import cn.britenor.ywtc.fragments.LeftFragment;
import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.result.UpdateResult;
import cn.britenor.ywtc.util.Global;

import com.baidu.location.LocationClientOption;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

/**
 * 主程序
 */
public class MainActivity extends BaseActivity {

    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Found from the layout in initViews. DrawerStateListener calls its checkStatus each time the
     * menu opens.
     */
    LeftFragment leftFragment;
    CenterFragment homeFragment;
    private DrawerLayout drawerLayout;
    /**
     * The drawer's view shares R.id.left_fragment with leftFragment. DrawerLayout's open, close
     * and isDrawerOpen calls take this view, not the fragment object.
     */
    private View leftDrawer;

    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String coordType = "bd09ll";

    /**
     * Time in ms of the back press that last showed the quit prompt. It starts at 0, so the first
     * press always prompts.
     */
    private long lastBackPressTime;

    /**
     * Toggles the side menu: closes it if it is open, otherwise opens it.
     */
    public void showLeft() {
        if (drawerLayout.isDrawerOpen(leftDrawer)) {
            drawerLayout.closeDrawer(leftDrawer);
        } else {
            drawerLayout.openDrawer(leftDrawer);
        }
    }

    /** false while a finger is on the home's ad pager, so its swipes don't pull the menu out */
    public void isShowLeft(boolean show) {
        // LOCK_MODE_LOCKED_CLOSED keeps the menu shut against edge swipes, though showLeft can
        // still open and close it by code. Passing true restores normal swiping.
        drawerLayout.setDrawerLockMode(show ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open menu (the start-edge drawer). The double-press exit rule
        // applies only while the menu is shut.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(leftDrawer);
        } else {

            // Exit needs two presses within 2000 ms. A press at 10000 ms prompts and records
            // 10000; a press at 11500 (gap 1500) finishes; a press at 12500 instead (gap 2500)
            // prompts again and records 12500. The time is updated only on the prompting branch.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                showMessage(getResources().getString(R.string.quit_rpompt));
            } else {
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Makes this instance reachable through the static Global.mainActivity field.
        Global.mainActivity = this;
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the location (map.MapManager) is the whole program's and keeps running
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftFragment = (LeftFragment) getSupportFragmentManager().findFragmentById(R.id.left_fragment);

        leftDrawer = findViewById(R.id.left_fragment);

        // 显示首页
        {
            // Adds a new CenterFragment into the f_home container on each initViews call.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            homeFragment = new CenterFragment();
            ft.add(R.id.f_home, homeFragment);
            ft.commit();
        }


        // The menu starts shut.
        drawerLayout.closeDrawer(leftDrawer);

        // The listener holds this activity and refreshes the menu's account state on every open.
        drawerLayout.setDrawerListener(new DrawerStateListener(this));

        // The update check runs once per creation of this activity.
        checkNewVersion();
    }

    /**
     * 下载apk并在通知栏显示进度
     *
     * @param url 下载地址
     */

    private void downloadApk(String url, final String savePath, final String filename) {
        AppUtil.log("url:" + url);
        // Resets the shared high-water mark so that DownloadCallback reports from 0% again for
        // this download.
        downloadProgress = 0;
        AppUtil.log("url:" + url);
        // Creates the target folder, then replaces any old file with a new empty one at
        // savePath/filename. DownloadCallback later writes the whole body to this same path. A
        // failed createNewFile is only printed, and the download still starts.
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File apkFile = new File(savePath + "/" + filename);
        if (apkFile.exists()) {
            apkFile.delete();
        }
        try {
            apkFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Builds the progress notification from the download_notification_progress layout and
        // posts it under id 1. DownloadCallback reuses this id to update and cancel it, so only
        // one entry exists.
        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = getString(R.string.app_name) + "更新";
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.contentView = new RemoteViews(getPackageName(), R.layout.download_notification_progress);
        notificationManager.notify(1, notification);
        // BinaryHttpResponseHandler accepts a reply only when its content type matches one of
        // these patterns; a reply of another type goes to onFailure.
        String[] allowedTypes = {"application/octet-stream"};

        // The callback receives the notification and its RemoteViews, so progress updates edit and
        // repost that same notification.
        HttpClient.download(url, new DownloadCallback(this, allowedTypes, savePath, filename, notificationManager, notification.contentView, notification));

    }

    /**
     * Highest whole percentage shown so far for the current download. downloadApk writes it, and
     * so does DownloadCallback.onProgress.
     */
    int downloadProgress = 0;

    private void installApk(File file) {
        // As in the current version, only a package signed like this app is offered for install.
        if (!AppUpdateUtil.isSignedLikeInstalledApp(this, file)) {
            // A package that fails the check is deleted, and no install screen opens.
            file.delete();
            return;
        }
        // ACTION_VIEW with the package-archive MIME type opens the system installer on the file
        // URI. FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void checkNewVersion() {
        UserInfo userInfo = CacheStore.getObject("static_value_user_info", UserInfo.class);
        if (userInfo != null &&!TextUtils.isEmpty(userInfo.getToken())) {
            userInfo.getToken();
        }

        // Builds the endpoint from Urls.server's base plus the version path.
        String strUrl = Urls.server("http://m.carspace.example") + "/api/app/android/getNewsVersion";
        AppUtil.log(strUrl);
        // Sends a fixed app name and the installed version number from AppUtil.getVersion, UTF-8
        // encoded. NewsVersionCallback handles the reply.
        RequestParams param = new RequestParams();
        param.setContentEncoding("UTF-8");
        param.put("appname", "MovingDoctor");
        param.put("versionNo", "" + AppUtil.getVersion(getApplicationContext()));
        AppUtil.log(param);
        HttpClient.request(strUrl, param, new NewsVersionCallback(this));
    }

    /** The side menu shows the account as it is now each time it opens. */
    static class DrawerStateListener extends SimpleDrawerListener {
        private final MainActivity activity;

        DrawerStateListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Runs each time the drawer finishes opening. leftFragment must already be set by
            // initViews.
            activity.leftFragment.checkStatus();
        }
    }

    /** A newer version (UpdateResult's data, none when this one is the newest) is offered for download. */
    static class NewsVersionCallback extends AsyncHttpResponseHandler {
        private final MainActivity activity;

        NewsVersionCallback(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Parses the body with Gson as UpdateResult and takes its data. A null value means
            // there is no newer version, so nothing is shown.
            final Update update = Tools.getGson().fromJson(new String(responseBody), UpdateResult.class).getData();
            // The dialog needs a live activity window, so a reply that arrives after the activity
            // has started finishing is dropped.
            if (update == null || activity.isFinishing()) {
                return;
            }
            new AlertDialog.Builder(activity).setTitle("发现新版本" + update.getVersionNo())
                    .setMessage(update.getTitle())
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Downloads to ywtc/ywtc.apk under the external storage root. The
                            // negative button only closes the dialog.
                            activity.downloadApk(update.getUrl(),
                                    Environment.getExternalStorageDirectory() + "/ywtc", "ywtc.apk");
                        }
                    })
                    .setNegativeButton("以后再说", null).show();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed check is only logged; the user sees nothing.
            AppUtil.log(error);
        }
    }

    /** Writes the downloaded APK, shows the progress in the notification, then installs it. */
    static class DownloadCallback extends BinaryHttpResponseHandler {
        private final MainActivity activity;
        private final String savePath;
        private final String filename;
        private final NotificationManager notificationManager;
        private final RemoteViews contentView;
        private final Notification notification;

        DownloadCallback(MainActivity activity, String[] allowedTypes, String savePath, String filename,
                         NotificationManager notificationManager, RemoteViews contentView, Notification notification) {
            super(allowedTypes);
            this.activity = activity;
            this.savePath = savePath;
            this.filename = filename;
            this.notificationManager = notificationManager;
            this.contentView = contentView;
            this.notification = notification;
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            // Computes an integer percentage, multiplying before dividing so no precision is lost:
            // 512000 of 2048000 bytes gives 51200000 / 2048000 = 25. An unknown or zero total
            // gives 0 and avoids division by zero.
            int progress = totalSize > 0 ? (int) (bytesWritten * 100 / totalSize) : 0;
            // Only a higher percentage reposts the notification, so at most 100 updates are sent
            // per download.
            if (progress > activity.downloadProgress) {
                activity.downloadProgress = progress;
                contentView.setProgressBar(R.id.pb_update, 100, progress, false);
                contentView.setTextViewText(R.id.tv_process, progress + "%");
                notificationManager.notify(1, notification);
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
            // The progress notice is removed before the write; the failure path below removes it
            // too.
            notificationManager.cancel(1);
            File apkFile = new File(savePath + "/" + filename);
            try {
                // The finally block closes the stream even if the write throws. Any IOException
                // skips installApk and shows the failure message.
                FileOutputStream out = new FileOutputStream(apkFile);
                try {
                    out.write(binaryData);
                } finally {
                    out.close();
                }
                activity.installApk(apkFile);
            } catch (IOException e) {
                e.printStackTrace();
                activity.showMessage("下载失败");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
            // Every failed request, including a rejected content type, clears the notice and shows
            // the same message.
            notificationManager.cancel(1);
            activity.showMessage("下载失败");
        }
    }
}
