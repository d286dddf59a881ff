/*
 * Asks the update server for a newer version and offers it in a dialog. On acceptance it starts
 * DownloadService with a result receiver that turns progress results into a notification.
 * checkUpdate posts the request, and NewsVersionListener or UpdateErrorListener handles the reply.
 * startDownload prepares the target file and starts the service. DownloadReceiver calls
 * installApk, which opens the installer only for an archive whose package name and signatures
 * match the installed app.
 */
package cn.britenor.ywtc.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.os.ResultReceiver;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.PostRequest;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.service.DownloadService;
import cn.britenor.ywtc.ui.base.BaseActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Checks for a new app version, downloads the APK through DownloadService and installs it.
 * isDownloading is one process-wide flag: progress results set it, and a progress of 100 or a
 * failed download clears it.
 */
public class AppUpdateUtil {

    //is downloading apk now
    private static boolean isDownloading;

    /**
     * When isFromMain is false, server messages, the up-to-date notice and network errors stay
     * silent.
     */
    public static void checkUpdate(final Context context, final boolean isFromMain) {

        // While a download runs, context must be a BaseActivity or this cast throws.
        if (isDownloading) {
            ((BaseActivity) context).showToast("正在下载更新");
            return;
        }
        // The server receives the app name string and the current version name.
        Map<String, Object> params = new HashMap<>();
        params.put("appName", context.getString(R.string.app_name));
        params.put("versionNo", AppUtils.getVersionName(context));

        // The leading 1 is Volley's method code for POST.
        PostRequest request = new PostRequest(1, AppConstants.UPDATE_SERVER + AppConstants.GET_NEWS_VERSION, params, new NewsVersionListener(context, isFromMain), new UpdateErrorListener(isFromMain, context));
        RequestManager.getInstance().add(request);
    }

    private static void startDownload(Context context, String downloadApkUrl) {

        // The parent directory is created first, because createNewFile fails when it is missing.
        File destDir = new File(AppConstants.APK_PATH).getParentFile();
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        File destFile = new File(AppConstants.APK_PATH);
        // Any earlier file is deleted and an empty one is created in its place. An IOException
        // here is only logged, and the service still starts.
        if (destFile.exists()) {
            destFile.delete();
        }
        try {
            destFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("download_url", downloadApkUrl);
        // The Handler is bound to the calling thread's Looper, so results arrive on that thread. A
        // thread with no Looper makes new Handler() throw.
        intent.putExtra("receiver", new DownloadReceiver(context, new Handler()));
        context.startService(intent);
    }

    private static void installApk(Context context, File apkFile) {

        // A file that fails the check is deleted, and nothing is installed or shown to the user.
        if (!isSignedLikeInstalledApp(context, apkFile)) {
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Returns true only when the archive parses, names this app's package, carries at least one
     * signature, and has a signature set equal to the installed app's. Both sides become HashSets,
     * so order and duplicates do not affect the result.
     */
    public static boolean isSignedLikeInstalledApp(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null
                    && new HashSet<>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the app's own package counts as a mismatch.
            return false;
        }
    }

    private static class DownloadReceiver extends ResultReceiver {

        private Context mContext;

        private NotificationManager nm;
        private Notification notification;
        private RemoteViews contentView;

        /**
         * Creation, every progress update and the final cancel all use this one id, so each update
         * replaces the same notification.
         */
        private static final int NOTIFICATION_ID = 0x100;

        /**
         * Reuses ResultReceiver's CREATOR. The copy the service receives is a plain ResultReceiver
         * whose send still reaches this object's onReceiveResult.
         */
        public static final Creator<ResultReceiver> CREATOR = ResultReceiver.CREATOR;

        public DownloadReceiver(Context context, Handler handler) {
            super(handler);
            mContext = context;
            contentView = new RemoteViews(mContext.getPackageName(), R.layout.app_update_notification);
            nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new NotificationCompat.Builder(mContext)
                    .setSmallIcon(R.mipmap.ic_launcher) //设置通知图标
                    .setContent(contentView)
                    .setContentTitle(mContext.getString(R.string.app_name))
                    .setWhen(System.currentTimeMillis())
                    .build();
            // The notification is posted once from the constructor, before any progress result
            // arrives.
            nm.notify(NOTIFICATION_ID, notification);

        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            super.onReceiveResult(resultCode, resultData);

            // This result code carries progress; any other is a failed download.
            if (resultCode == 0x2098) {
                //loading data
                isDownloading = true;
                // The flag set just above is raised by each progress result rather than by
                // startDownload.
                int progress = resultData.getInt("progress");
                contentView.setTextViewText(R.id.tv_process, "已下载" + progress + "%");
                // The bar's maximum is 100, so progress is read as a percentage; for example, 45
                // shows as 45%.
                contentView.setProgressBar(R.id.pb_update, 100, progress, false);
                notification.contentView = contentView;
                nm.notify(NOTIFICATION_ID, notification);

                // Install runs only on exactly 100.
                if (progress == 100) {
                    // The flag is cleared before installApk, which may still delete the file
                    // instead of installing it.
                    isDownloading = false;
                    installApk(mContext, new File(AppConstants.APK_PATH));
                    nm.cancel(NOTIFICATION_ID);
                }
            } else {
                // Any other result code clears the flag and removes the notification without
                // telling the user.
                isDownloading = false;
                nm.cancel(NOTIFICATION_ID);
            }
        }
    }

    /**
     * The version reply: a newer version (data: versionNo, downloadUrl, description) is offered
     * for download; "up to date" and failures are told only on a check the user asked for.
     */
    private static class NewsVersionListener implements Response.Listener<GsonResponse> {
        private final Context context;
        private final boolean isFromMain;

        NewsVersionListener(Context context, boolean isFromMain) {
            this.context = context;
            this.isFromMain = isFromMain;
        }

        @Override
        public void onResponse(GsonResponse response) {
            // A failed reply shows the server's own message text.
            if (!response.isSuccess()) {
                if (isFromMain) {
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // A null map is taken to mean the app is already current.
            final Map version = response.parseData(Map.class);
            if (version == null) {
                if (isFromMain) {
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Values are shown through String.valueOf, so a missing key prints as the text null.
            // The download starts only from the positive button; the negative button just closes
            // the dialog.
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + version.get("versionNo"))
                    .setMessage(String.valueOf(version.get("description")))
                    .setPositiveButton("立即更新", (dialog, which) -> startDownload(context, String.valueOf(version.get("downloadUrl"))))
                    .setNegativeButton("以后再说", null)
                    .show();
        }
    }

    private static class UpdateErrorListener implements Response.ErrorListener {
        private final boolean isFromMain;
        private final Context context;

        UpdateErrorListener(boolean isFromMain, Context context) {
            this.isFromMain = isFromMain;
            this.context = context;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A network error shows the generic failure toast only when isFromMain is true.
            if (isFromMain) {
                Toast.makeText(context, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
