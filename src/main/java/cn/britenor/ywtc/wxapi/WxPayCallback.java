package cn.britenor.ywtc.wxapi;

/**
 * A screen paying through WeChat; YwParkApplication.wxApi holds it, and the WeChat pay result
 * (BaseResp.errCode) is handed to it: onPayRetry when WeChat reports it paid (the screen then asks the
 * server for the order's state), onWxPayResult otherwise.
 */
public interface WxPayCallback {
    void onWxPayResult(int errCode);

    void onPayRetry();
}
