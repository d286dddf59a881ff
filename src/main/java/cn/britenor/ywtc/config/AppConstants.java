package cn.britenor.ywtc.config;

import android.os.Environment;

import cn.britenor.ywtc.http.Urls;

/**
 * 常量与接口地址. The servers are read through the setting ywtc.server (see http.Urls.server).
 * Requests are form POSTs; a signed-in request sends the user's FToken as parameter "token".
 */
public class AppConstants {

    /* 本地文件 */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getPath() + "/ywtc";

    public static final String APK_PATH = APP_DIR + "/ywtc.apk";

    public static final String AVATAR_PATH = APP_DIR + "/avatar.jpg";

    public static final String TAKE_PHOTO_PATH = APP_DIR + "/photo.jpg";

    public static final String cameraPhoto = APP_DIR + "/camera.jpg";

    /* 百度导航: MainActivity hands it to BaiduNaviManager.init as the SD-card root */
    public static final String BAIDU_NAVI_APP_KEY = Environment.getExternalStorageDirectory().getPath();

    /* 服务端 */
    public static final String SERVER = Urls.server("http://cloud.service.example");

    /* 版本更新服务端 */
    public static final String UPDATE_SERVER = Urls.server("http://update.example");

    /* 检查新版本: appName, versionNo */
    public static final String GET_NEWS_VERSION = "/app/manager/android/getNewsVersion";

    /* 用户须知 */
    public static final String USER_INSTRUCTIONS = "/bbpark_new/app/user/userInstructions";

    /* 获取短信验证码: phone */
    public static final String GET_REG_CODE = "/bbpark_new/app/user/getRegCode";

    /* 验证码登录: phone, code, channel */
    public static final String LOGIN = "/bbpark_new/app/user/login";

    /* 用户信息: token */
    public static final String USER_INFO = "/bbpark_new/app/user/getUserInfo";

    /* 钱包余额: token */
    public static final String WALLET_BALANCE = "/bbpark_new/app/wallet/getBalance";

    /* 首页轮播图 */
    public static final String BANNER_LIST = "/bbpark_new/app/home/bannerList";

    /* 有位动态 */
    public static final String NEWS_LIST = "/bbpark_new/app/home/newsList";

    /* 当前订单: token */
    public static final String CURRENT_ORDER = "/bbpark_new/app/order/currentOrder";

    /* 未读消息数: token */
    public static final String NEW_MESSAGE_COUNT = "/bbpark_new/app/message/newMessageCount";

    /* 地图车场: latitude, longitude, radius (米) */
    public static final String MAP_PARKS = "/bbpark_new/app/park/mapParks";

    /* 一键停车, 附近车场: latitude, longitude */
    public static final String NEARBY_PARKS = "/bbpark_new/app/park/nearbyParks";

    /* 车场列表: latitude, longitude, pageSize, page (从1起), listType (0 距离 1 价格), reservedFilter (2 可预约) */
    public static final String PARK_LIST = "/bbpark_new/app/park/parkList";
}
