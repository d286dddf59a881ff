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

    /* 各类消息未读数: token */
    public static final String MESSAGE_COUNT = "/bbpark_new/app/message/messageCount";

    /* 消息列表: token, page (从1起), pageSize, category */
    public static final String MESSAGE_LIST = "/bbpark_new/app/message/messageList";

    /* 标记已读: token, category, messageId (0 该类全部) */
    public static final String MARK_MESSAGE_READ = "/bbpark_new/app/message/markRead";

    /* 清空消息: token, category */
    public static final String CLEAR_MESSAGE = "/bbpark_new/app/message/clearMessage";

    /* 消息详情: token, messageId */
    public static final String MESSAGE_DETAIL = "/bbpark_new/app/message/messageDetail";

    /* 搜索车场: keyword, longitude, latitude */
    public static final String SEARCH_PARKS = "/bbpark_new/app/park/searchParks";

    /* 周边分类 */
    public static final String NEARBY_POI_LIST = "/bbpark_new/app/nearby/poiList";

    /* 天气: city */
    public static final String WEATHER = "/bbpark_new/app/nearby/weather";

    /* 附近加油站: latitude, longitude, pageSize, page (从1起) */
    public static final String OIL_STATIONS = "/bbpark_new/app/nearby/oilStations";

    /* 地图车场: latitude, longitude, radius (米) */
    public static final String MAP_PARKS = "/bbpark_new/app/park/mapParks";

    /* 一键停车, 附近车场: latitude, longitude */
    public static final String NEARBY_PARKS = "/bbpark_new/app/park/nearbyParks";

    /* 车场列表: latitude, longitude, pageSize, page (从1起), listType (1 距离 0 价格), reservedFilter (2 可预约) */
    public static final String PARK_LIST = "/bbpark_new/app/park/parkList";

    /* 车位共享首页: token */
    public static final String SHARE_INFO = "/bbpark_new/app/share/shareInfo";

    /* 提交车位审核: token, companyId, parkId, space, surname, phone, sex (0 女士 1 先生) */
    public static final String SUBMIT_SPACE = "/bbpark_new/app/share/submitSpace";

    /* 放租周期 */
    public static final String PUBLISH_CYCLES = "/bbpark_new/app/share/publishCycles";

    /* 发布车位: token, FID, startDate, endDate (yyyy-MM-dd), startTime, endTime (HH:mm), cycleIds (逗号分隔) */
    public static final String PUBLISH_SPACE = "/bbpark_new/app/share/publishSpace";

    /* 我的发布: token, listType, page (从1起), pageSize */
    public static final String PUBLISH_LIST = "/bbpark_new/app/share/publishList";

    /* 取消发布: token, FID */
    public static final String CANCEL_PUBLISH = "/bbpark_new/app/share/cancelPublish";

    /* 预约车场信息: token, parkId, latitude, longitude */
    public static final String RESERVE_PARK_INFO = "/bbpark_new/app/park/reserveParkInfo";

    /* 我的车辆: token */
    public static final String MY_CARS = "/bbpark_new/app/car/myCars";

    /* 绑定车牌: token, carNo */
    public static final String BIND_CAR = "/bbpark_new/app/car/bindCar";

    /* 解绑车牌: token, carNo */
    public static final String UNBIND_CAR = "/bbpark_new/app/car/unbindCar";

    /* 修改头像: token, image (Base64), fileType */
    public static final String UPLOAD_AVATAR = "/bbpark_new/app/user/uploadHeadPic";

    /* 修改资料: token, nickName 或 gender (0 男 1 女) */
    public static final String SAVE_USER_INFO = "/bbpark_new/app/user/saveUserInfo";

    /* 车辆的月租: token, carNo */
    public static final String MONTHLY_FEES = "/bbpark_new/app/monthFee/monthFeeList";

    /* 月租续费报价: token, groupId, monthCount */
    public static final String RENEW_MONTH_FEE = "/bbpark_new/app/monthFee/renewFee";

    /* 随机立减: token, amount */
    public static final String RANDOM_COUPON = "/bbpark_new/app/monthFee/randomCoupon";

    /* 月租钱包支付: token, fee, totalAmount, discountAmount, beginTime, endTime, groupId, monthCount, schemeId */
    public static final String MONTH_FEE_WALLET_PAY = "/bbpark_new/app/monthFee/walletPay";

    /* 月租微信预支付订单: 同钱包支付 */
    public static final String MONTH_FEE_WX_ORDER = "/bbpark_new/app/monthFee/wxOrder";

    /* 月租微信订单状态: token, orderNo */
    public static final String MONTH_FEE_WX_ORDER_STATE = "/bbpark_new/app/monthFee/wxOrderState";

    /* 续费记录: token, groupId, page (从1起), pageSize */
    public static final String RENEW_RECORDS = "/bbpark_new/app/monthFee/renewRecords";

    /* 收藏的车场: token, page (从1起), pageSize */
    public static final String COLLECT_PARKS = "/bbpark_new/app/park/collectParks";

    /* 收藏车场: token, parkId */
    public static final String COLLECT_PARK = "/bbpark_new/app/park/collectPark";

    /* 取消收藏: token, collectId */
    public static final String CANCEL_COLLECT_PARK = "/bbpark_new/app/park/cancelCollect";

    /* 预约车位: token, parkId, companyId, carNo, planOutTime (yyyy-MM-dd HH:mm) */
    public static final String RESERVE_PARKING = "/bbpark_new/app/order/reserveParking";

    /* 续费报价: token, orderId */
    public static final String RENEW_ORDER = "/bbpark_new/app/order/renewOrder";

    /* 自动扣费与锁车状态: token */
    public static final String AUTO_PAY_LOCK_STATE = "/bbpark_new/app/user/autoPayLockState";

    /* 设置自动扣费: token, state (0 关闭 1 开启) */
    public static final String SET_AUTO_PAY = "/bbpark_new/app/wallet/setAutoPay";

    /* 设置自动锁车: token, state (0 关闭 1 开启) */
    public static final String SET_LOCK_STATE = "/bbpark_new/app/user/setLockState";

    /* 消息设置: token */
    public static final String MESSAGE_SETTINGS = "/bbpark_new/app/message/messageSettings";

    /* 修改消息设置: token, fid, isReceive (0 不接收 1 接收) */
    public static final String SET_MESSAGE_SETTING = "/bbpark_new/app/message/setMessageSetting";

    /* 充值金额: token */
    public static final String RECHARGE_AMOUNTS = "/bbpark_new/app/wallet/rechargeAmounts";

    /* 充值微信预支付订单: token, payAmount, prefer, schemeId */
    public static final String RECHARGE_WX_ORDER = "/bbpark_new/app/wallet/wxRechargeOrder";

    /* 充值微信订单状态: token, orderNo */
    public static final String RECHARGE_ORDER_STATE = "/bbpark_new/app/wallet/rechargeOrderState";

    /* 钱包明细, 一年按月: token, year (0 最近一年), walletType */
    public static final String WALLET_MONTH_FEES = "/bbpark_new/app/wallet/monthFees";

    /* 钱包明细, 一个月: token, year, month, walletType */
    public static final String WALLET_MONTH_DETAIL = "/bbpark_new/app/wallet/monthDetail";

    /* 意见反馈: token, content, images (Base64, 逗号分隔), types (逗号分隔) */
    public static final String USER_FEEDBACK = "/bbpark_new/app/user/feedback";

    /* 订单锁车、解锁: token, orderId, state (1 锁车 0 解锁) */
    public static final String SWITCH_LOCK_STATE = "/bbpark_new/app/order/switchLockState";

    /* 历史订单: token, page (从1起), pageSize, orderType (0 全部 50101 预约单) */
    public static final String HISTORY_ORDERS = "/bbpark_new/app/order/historyOrders";

    /* 删除历史订单: token, orderId */
    public static final String DELETE_ORDER = "/bbpark_new/app/order/deleteOrder";

    /* 当前订单详情: token, orderId */
    public static final String CURRENT_ORDER_DETAIL = "/bbpark_new/app/order/currentOrderDetail";

    /* 历史订单详情: token, orderId */
    public static final String HISTORY_ORDER_DETAIL = "/bbpark_new/app/order/historyOrderDetail";

    /* 计算费用: token, orderId, couponInfos (JSON: FType, FID, FValue, FSourceType), queryType (1 推荐优惠券 0 已选优惠券) */
    public static final String CALCULATE_CHARGE = "/bbpark_new/app/order/calculateCharge";

    /* 订单钱包支付: token, orderId, finalAmount, totalAmount, penaltyAmount, preferAmount, discountAmount, preferDuration, freeMinute, orderType, couponIds (逗号分隔), payTime */
    public static final String ORDER_WALLET_PAY = "/bbpark_new/app/pay/walletPay";

    /* 订单微信预支付订单: 同钱包支付 */
    public static final String ORDER_WX_ORDER = "/bbpark_new/app/pay/wxOrder";

    /* 订单状态: token, orderId */
    public static final String ORDER_STATE = "/bbpark_new/app/order/orderState";

    /* 我的优惠券: token, status (51201 可用 51202 失效), page (从1起), pageSize, couponType (51001, 51002; 不传为全部) */
    public static final String COUPON_LIST = "/bbpark_new/app/coupon/couponList";

    /* 订单可用优惠券: token, orderType, page (从1起), pageSize, couponType, parkId */
    public static final String ORDER_COUPONS = "/bbpark_new/app/coupon/orderCoupons";

    /* 车场是否已收藏: token, parkId */
    public static final String PARK_COLLECTED = "/bbpark_new/app/park/isCollected";

    /* 车场信息: token, parkId */
    public static final String PARK_INFO = "/bbpark_new/app/park/parkInfo";

    /* 车场纠错: token, parkId, reason 或 name, 位置纠错另有 type, latitude, longitude */
    public static final String CORRECT_PARK = "/bbpark_new/app/park/correctPark";

    /* 车场名称是否已存在: token, name */
    public static final String CHECK_PARK_NAME = "/bbpark_new/app/park/checkParkName";

    /* 上报车场: token, park (JSON) */
    public static final String REPORT_PARK = "/bbpark_new/app/park/reportPark";

    /* 修改上报的车场: token, park (JSON, 带 FID) */
    public static final String UPDATE_REPORT_PARK = "/bbpark_new/app/park/updateReportPark";

    /* 我的上报: token, reportType (60001 未通过 60002 审核中 60003 已通过), page (从1起), pageSize */
    public static final String REPORT_LIST = "/bbpark_new/app/park/reportList";
}
