package cn.britenor.ywtc.wxapi;

/**
 * A screen paying through WeChat; YwParkApplication.wxApi holds it, and the WeChat pay result
 * (BaseResp.errCode) is handed to it.
 */
public interface WxPayCallback {
    void onWxPayResult(int errCode);
}
