/*
 * Sets up the app process when Android creates it: stores the application context, starts the map,
 * analytics encryption, speech, networking and push SDKs, then loads the saved user into the
 * cache. The static helpers keep that user under the cache key "user_info" and mirror each change
 * to UserInfoUtils, so the login check and later launches see the same record.
 */
package cn.britenor.ywtc.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.map.MapManager;
import cn.britenor.ywtc.net.NetManager;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.utils.UserInfoUtils;
import cn.britenor.ywtc.wxapi.WxPayCallback;

import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.analytics.MobclickAgent;

public class YwParkApplication extends Application {
    /**
     * Assigned only in onCreate, so it stays null until the process's Application has been
     * created.
     */
    private static Context appContext;
    public static WxPayCallback wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        SDKInitializer.initialize(getApplicationContext());
        MapManager.getInstance().init(getApplicationContext());
        MobclickAgent.enableEncrypt(true);
        SpeechUtility.createUtility(YwParkApplication.this, "appid=YOUR_IFLYTEK_APP_ID");
        NetManager.getInstance().init(getApplicationContext());
        // Without it no push (and so no pushed news) arrives.
        JPushInterface.init(this);
        loadUserInfo(getApplicationContext());
    }

    public static void setWxApi(WxPayCallback api) {
        wxApi = api;
    }

    /**
     * True only if a cached user exists and its FToken is non-empty. It reads the cache alone, so
     * it reflects whatever loadUserInfo or saveUserInfo last put there.
     */
    public static boolean isLoggedIn(){
        UserInfo user=CacheUtils.get("user_info",UserInfo.class);
        return user!=null && !TextUtils.isEmpty(user.getFToken());
    }

    /**
     * Writes the cache first and then UserInfoUtils, so isLoggedIn sees the new user at once.
     */
    public static void saveUserInfo(Context context,UserInfo userInfo){
        CacheUtils.put("user_info",userInfo);
        UserInfoUtils.save(context,userInfo);
    }

    /**
     * Overwrites the cached entry with whatever UserInfoUtils.load returns, even when that is no
     * user.
     */
    public static UserInfo loadUserInfo(Context context){
        UserInfo userInfo= UserInfoUtils.load(context);
        CacheUtils.put("user_info",userInfo);
        return userInfo;
    }

    public static void clearUserInfo(Context context){
        // The cache entry becomes an empty string rather than a UserInfo, and then the stored copy
        // is cleared.
        CacheUtils.put("user_info","");
        UserInfoUtils.clear(context);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
