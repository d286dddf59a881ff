package cn.britenor.ywtc.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import cn.britenor.http.HttpClient;
import cn.britenor.util.AppUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.utils.CacheStore;
import cn.britenor.ywtc.entities.UserInfo;
import cn.britenor.ywtc.fragments.HomeFragment;
import cn.britenor.ywtc.fragments.LeftFragment;
import cn.britenor.ywtc.http.Urls;

import com.baidu.location.LocationClientOption;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;

/**
 * 主程序
 */
public class MainActivity extends BaseActivity {

    public static final String TAG = MainActivity.class.getSimpleName();
    LeftFragment leftFragment;
    HomeFragment homeFragment;
    private DrawerLayout drawerLayout;
    private View leftDrawer;

    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String coordType = "bd09ll";

    private long lastBackPressTime;

    public void openDrawer() {
        drawerLayout.h(leftDrawer);
    }

    @Override
    public void onBackPressed() {

        if (drawerLayout.d(Gravity.START)) {
            drawerLayout.i(leftDrawer);
        } else {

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
        setContentView(R.layout.activity_main);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (((YwParkApplication) getApplication()).locationClient != null) {
            ((YwParkApplication) getApplication()).locationClient.stop();
        }
        YwParkApplication.latitude = 0;
        YwParkApplication.longitude = 0;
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
        leftFragment = (LeftFragment) f().a(R.id.left_fragment);

        leftDrawer = findViewById(R.id.left_fragment);

        // 显示首页
        {
            FragmentTransaction ft = f().a();
            homeFragment = new HomeFragment();
            ft.a(R.id.f_home, homeFragment);
            ft.a();
        }


        drawerLayout.i(leftDrawer);

        drawerLayout.setDrawerListener(new DrawerStateListener(this));

        checkNewVersion();
    }

    /**
     * 下载apk并在通知栏显示进度
     *
     * @param url 下载地址
     */

    private void downloadApk(String url, final String savePath, final String filename) {
        AppUtil.log("url:" + url);
        downloadProgress = 0;
        AppUtil.log("url:" + url);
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

        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = getString(R.string.app_name) + "更新";
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.contentView = new RemoteViews(getPackageName(), R.layout.download_notification_progress);
        notificationManager.notify(1, notification);
        String[] allowedTypes = {"application/octet-stream"};

        HttpClient.download(url, new DownloadCallback(this, allowedTypes, savePath, filename, notificationManager, notification.contentView, notification));

    }

    int downloadProgress = 0;

    private void installApk(File file) {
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

        String strUrl = Urls.server("http://m.carspace.example") + "/api/app/android/getNewsVersion";
        AppUtil.log(strUrl);
        RequestParams param = new RequestParams();
        param.setContentEncoding("UTF-8");
        param.put("appname", "MovingDoctor");
        param.put("versionNo", "" + AppUtil.getVersion(getApplicationContext()));
        AppUtil.log(param);
        HttpClient.request(strUrl, param, new NewsVersionCallback(this));
    }
}
