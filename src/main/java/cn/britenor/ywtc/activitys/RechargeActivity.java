/*
 * Reads an amount and posts it with the stored token to get a recharge order from the server. The
 * order's trade number and amount are then handed to alipay. The Alipay outcome comes back through
 * onAlipay, which on success sets a result code for MyPurseActivity and closes the screen.
 */
package cn.britenor.ywtc.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entity.Recharge;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.result.RechargeResult;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 充值: the server makes a recharge order of the amount, which is paid through Alipay.
 */
@EActivity(R.layout.recharge)
public class RechargeActivity extends BaseActivity {

    @ViewById
    EditText et_money;

    @Click({R.id.ib_back, R.id.tv_recharge})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_recharge:
                // Only emptiness of the trimmed text is checked here; the trimmed text is sent
                // unchanged as money.
                String money = et_money.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    showMessage("请输入充值金额");
                } else {
                    recharge(money);
                }
                break;
        }
    }

    private void recharge(String money) {
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("money", money);
        HttpUtil.post(Urls.SERVER + Urls.GET_RECHARGE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在提交");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                RechargeResult result = Tools.getGson().fromJson(new String(bytes), RechargeResult.class);
                if (result.getCode() == Code.CODE_SUCCESS) {
                    // alipay gets the trade number and amount from the server's order, so what is
                    // paid is the order as the server recorded it, not the typed text.
                    Recharge recharge = result.getData();
                    alipay(recharge.getTradeNo(), "钱包充值", recharge.getMoney());
                } else if (result.getCode() == Code.CODE_TOKEN) {
                    // CODE_TOKEN goes to showExit, and other codes show the server's msg.
                    showExit();
                } else {
                    showMessage(result.getMsg());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                printError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows success and failure alike, so the progress dialog does not stay
                // up.
                dismissProgress();
            }
        });
    }

    @Override
    protected void onAlipay(boolean paid) {
        if (paid) {
            showMessage("充值成功");
            // MyPurseActivity.REQUEST_CODE is used as the result code, so the caller must compare
            // resultCode against it rather than against RESULT_OK.
            setResult(MyPurseActivity.REQUEST_CODE);
            finish();
        } else {
            // On failure the screen stays open, so the amount can be tried again.
            showMessage("充值失败");
        }
    }
}
