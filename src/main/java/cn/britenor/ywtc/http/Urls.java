/*
 * REST paths of the server API as string constants, plus SERVER, the base address. Paths start
 * with a slash and hold no host, so a full address is SERVER followed by a path, as in SERVER +
 * LOGIN. SERVER is computed once, when the class is initialised, so setting ywtc.server after that
 * changes nothing for it.
 */
package cn.britenor.ywtc.http;

/**
 * 接口Url
 */
public class Urls {
    /* 服务端: the setting ywtc.server, else the code's own address */
    public static final String SERVER = server("http://203.0.113.10:7777");

    /**
     * Every server address and web-page host of the code is read through the Java system property
     * ywtc.server (a base URL); own is the code's own address, used when the setting is not given.
     */
    public static String server(String own) {
        // The property is read on each call, but SERVER's initialiser calls this only once, so its
        // value is fixed at class load.
        return System.getProperty("ywtc.server", own);
    }

    /* 注册 */
    public static final String REGISTER = "/api/user/register";

    /* 登录 */
    public static final String LOGIN = "/api/user/login";

    /* 获取验证码 */
    public static final String GET_CODE = "/api/user/getValidateCode";

    /* 发布车位 */
    public static final String PUBLISH_PARK_SPACE = "/api/park/publishParkSpace";

    /* 住处个人信息 */
    public static final String SAVE_INFO = "/api/user/saveInfo";

    /* 保存车位 */
    public static final String SAVE_PARK_SAPCE = "/api/park/saveParkSpace";

    /* 预定停车位列表 */
    public static final String PARKSPACERENT_LIST = "/api/parkSpaceRent/list";

    /* 微信支付 */
    public static final String WEI_PAY = "/api/order/weiPay";

    /* 购买 */
    public static final String PURSE_PAY = "/api/order/pursePay";

    /* 开门 */
    public static final String PARK_ENTER = "/api/park/enter";

    /* 锁门  */
    public static final String PARK_OUT = "/api/park/out";

    /* 顺承 */
    public static final String ADD_ORDER = "/api/order/addOrder";

    /* 续延时间 */
    public static final String CREATEEXTENDORDER = "/api/order/createExtendOrder";

    /* 续延选择的时间 */
    public static final String TO_EXTENDTIMES = "/api/order/toExtendTimes";

    /* 随机匹配停车位 */
    public static final String MATCH_ORDER = "/api/order/matchOrder";

    /* 退单 */
    public static final String CANCEL = "/api/order/cancel";

    /* 看是否超时 */
    public static final String ISEXPIRE = "/api/order/isExpire";

    /**
     * The only path here under /api/app/android, so it is platform-specific, unlike the shared
     * /api paths.
     */
    public static final String GET_NEWS_VERSION = "/api/app/android/getNewsVersion";

    /**
     * Unfiltered list under /api/park, next to SEARCH and GET_MAP_PARK_LIST, which use the same
     * prefix.
     */
    public static final String PARK_LIST = "/api/park/list";

    /* 系统消息列表 */
    public static final String SYS_MSG_LIST = "/api/sysmsg/list";

    /* 系统消息详情 */
    public static final String SYS_MSG_LIST_DETAIL = "/api/sysmsg/detail";

    /* 最新消息数量 */
    public static final String NEW_MESSAGECONT = "/api/sysmsg/getNewMessageCount";

    /* 分享 */
    public static final String SHARE_TIME_LINE = "/api/user/shareTimeline";

    /* 留言反馈 */
    public static final String FEEDBACK_ADD = "/api/feedback/add";

    /* 重置密码 */
    public static final String RESET_PASSWORD = "/api/user/resetPwd";

    /* 回去车位金额 */
    public static final String GET_BALANCE = "/api/purse/getBalance";

    /* 充值 */
    public static final String GET_RECHARGE = "/api/purse/chongzhi";

    /* 消费明细 */
    public static final String PURSERECORD_LIST = "/api/purse/getPurseRecordList";

    /* 现金申请 */
    public static final String CASHAPPLY = "/api/purse/cashApply";

    /* 详情 */
    public static final String RECORD_DETAIL = "/api/purse/recordDetail";

    /* 搜索 */
    public static final String SEARCH = "/api/park/search";

    /**
     * Read-side coupon path under /api/coupon, while USE_COUPON below acts under /api/order
     * instead.
     */
    public static final String GET_MY_COUPON_SNCODES="/api/coupon/getMyCouponSncodes";

    /* 使用优惠券 */
    public static final String USE_COUPON="/api/order/usecoupon";

    /* 获取我的订单 */
    public static final String MY_RESERVE="/api/order/getMyOrderList";

    /* 获取我的订单详情 */
    public static final String GET_ORDER_DETAIL = "/api/order/getOrderDetail";

    /*发布停车位详情*/
    public static final String PUBLISH_PARK_DETAIL = "/api/park/detail";

    /*我的预约列表详情*/
    public static final String MYPARKSPACERENT_ORDER_LIST = "/api/order/getMyParkSpaceRentOrderList";

    /* 取消停车位*/
    public static final String CANCEL_PARKSPACE = "/api/park/cancelParkSpace";

    /* 开车*/
    public static final String SCANNINGQRCODE = "/api/park/scanningQrCode";

    /* 轮播广告 */
    public static final String ADIMAGE_LIST = "/api/adImage/list";

    /* 首页 停车位和停车位出售 列表*/
    public static final String PARK_SPACE_ASK = "/api/parkSpaceAsk/list";

    /**
     * Sell-side counterpart of PARK_SPACE_ASK; the comment above that constant covers both lists.
     */
    public static final String PARK_SPACE_SELL = "/api/parkSpaceSell/list";

    /*出售停车位详情*/
    public static final String PARK_DETAIL_SALE = "/api/parkSpaceSell/detail";

    /*愿购停车位详情*/
    public static final String PARK_DETAIL_BUY = "/api/parkSpaceAsk/detail";

    /* 发布出售停车位*/
    public static final String ADD_SPACESELL = "/api/parkSpaceSell/add";

    /* 发布愿购车位*/
    public static final String ADD_SPACEASK_ = "/api/parkSpaceAsk/add";

    /* 删除出售车位 */
    public static final String DELETE_SPACE_SELL = "/api/parkSpaceSell/remove";

    /* 删除愿购车位 */
    public static final String DELETE_SPACE_ASK = "/api/parkSpaceAsk/remove";

    /**
     * Sits under /api/parkSpaceRent, with PARKSPACERENT_LIST and MY_PARKSPACERENT.
     */
    public static final String HAS_CHECK = "/api/parkSpaceRent/hasCheck";

    /**
     * The only path under /upload rather than /api, so it is not grouped with the other API calls.
     */
    public static final String UPLOAD_MULTIPIC = "/upload/uploadMultiPic";

    /*匹配最新车位*/
    public static final String MATCH_LATEST_SPACE_RENT = "/api/park/matchLatestSpaceRent";

    /*指导*/
    public static final String INSTRUCTION_LIST = "/api/instruction/list";

    /*我的车位详情*/
    public static final String MY_PARKSPACERENT="/api/parkSpaceRent/detail";

    /*获取车位地址附近的车位*/
    public static final String GET_MAP_PARK_LIST = "/api/park/getMapParklist";

    /* 介绍 */
    public static final String INTRODUCE_LIST = "/api/introduce/list";

    /*我的发布*/
	public static final String MY_BUSINESS="/api/parkSpaceSell/getMySellAskList";

    /*温馨提示*/
	public static final String WARM_PROMPT="/api/prompt/detail";

    /* 支付宝异步通知 (notify_url of Alipay's payments) */
    public static final String ALIPAY_NOTIFY = "/api/alipay/notify";
}
