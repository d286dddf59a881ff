package cn.britenor.ywtc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.britenor.ywtc.base.YwParkApplication;

/**
 * WeChat starts this screen with its answer to a payment request. The answer goes to the paying
 * screen (YwParkApplication.wxApi): paid (errCode 0) to onPayRetry, failed (-1) or cancelled (-2)
 * to onWxPayResult.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (YwParkApplication.wxApi != null) {
            if (resp.errCode == 0) {
                YwParkApplication.wxApi.onPayRetry();
            } else {
                YwParkApplication.wxApi.onWxPayResult(resp.errCode);
            }
        }
        finish();
    }
}
