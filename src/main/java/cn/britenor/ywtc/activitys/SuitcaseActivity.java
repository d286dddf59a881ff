/*
 * Withdrawal form that shows the stored balance and checks the entered amount, Alipay name and
 * account. It then posts a cash-out request with the user's token. onSuccess parses the response
 * into suitcaseResult, handles an expired token and shows the server message for other non-success
 * codes. onFinish then acts on the parsed code and, on success, returns result code 6 and closes.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entity.Suitcase;
import cn.britenor.ywtc.result.SuitcaseResult;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.suitcase_detail)
public class SuitcaseActivity extends BaseActivity {

    @ViewById
    TextView tv_suitcase_allmoney;

    @ViewById
    EditText et_suitcase_money;

    @ViewById
    EditText et_suitcase_name;

    @ViewById
    EditText et_suitcase_num;

    private Suitcase suitcase;

    /**
     * Reset in onStart and set only by a successful parse, so onFinish can tell whether there is a
     * response to act on.
     */
    private SuitcaseResult suitcaseResult;

    private String name;

    private String num;

    /**
     * Integer part of the entered amount, used only for the minimum check.
     */
    private int money;

    @AfterViews
    void init() {
        // Shows the balance string saved in preferences, or an empty string if none is stored.
        tv_suitcase_allmoney.setText(getPre().getString("userinfo_balance", ""));
    }

    @Click({R.id.btn_suitcase, R.id.ib_back})
    void click(final View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.btn_suitcase:
                if (checkSuitcase()) {
                    getSuitcase();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when all three inputs pass; otherwise it shows the message for the first
     * problem found, checking the amount, then the name, then the account.
     */
    private boolean checkSuitcase() {
        name = et_suitcase_name.getText().toString();
        num = et_suitcase_num.getText().toString();
        if (TextUtils.isEmpty(et_suitcase_money.getText().toString())) {
            showMessage("请输入提现金额");
        } else {
            // The cast drops the fraction, so 99.9 becomes 99 and is rejected, while 100.5 becomes
            // 100 and passes.
            money = (int) Float.parseFloat(et_suitcase_money.getText().toString());
            if (money < 100) {
                showMessage("提现金额要大于100元");
            } else if (TextUtils.isEmpty(name)) {
                showMessage("请输入支付宝姓名");
            } else if (TextUtils.isEmpty(num)) {
                showMessage("请输入支付宝账号");
            } else {
                return true;
            }
        }
        return false;
    }

    private void getSuitcase() {
        String urlStr = Urls.SERVER + "/api/purse/cashApply";
        Tools.print(urlStr);
        RequestParams params = new RequestParams();
        params.put("token", getPre().getString("userinfo_token", ""));
        // The amount sent is the full float parsed from the text, not the truncated money, so
        // 150.5 goes out as 150.5.
        params.put("money", Float.valueOf(et_suitcase_money.getText().toString()));
        params.put("alipayRealname", et_suitcase_name.getText().toString());
        params.put("alipayNo", et_suitcase_num.getText().toString());
        Tools.print(params);
        HttpUtil.post(urlStr, params, new AsyncHttpResponseHandler() {

            public void onStart() {
                super.onStart();
                showProgress("正在提交");
                // Clearing the previous result keeps a response from an earlier submission from
                // being handled again in onFinish.
                suitcaseResult = null;
            }

            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                String content = new String(responseBody);
                Tools.print(content);
                try {
                    suitcaseResult = Tools.getGson().fromJson(content, SuitcaseResult.class);
                    if (suitcaseResult.getCode() == Code.CODE_SUCCESS) {
                    } else if (suitcaseResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(suitcaseResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
                showMessage("提交失败，请检查网络");
            }

            public void onFinish() {
                super.onFinish();
                dismissProgress();
                // no result when the request failed or the response could not be parsed
                if (suitcaseResult == null) {
                    return;
                }
                // Codes -1 and -2 get fixed local messages once the progress dialog is closed;
                // other codes lead to no further action here.
                switch (suitcaseResult.getCode()) {
                    case Code.CODE_SUCCESS:
                        showMessage("提现成功");
                        Intent intent = new Intent();
                        // Result code 6 tells the caller the withdrawal succeeded; the intent
                        // carries no extras.
                        setResult(6, intent);
                        finish();
                        break;

                    case -1:
                        showMessage("余额不足");
                        break;

                    case -2:
                        showMessage("提现金额不能少于100");
                        break;

                    default:
                        break;
                }
            }
        });
    }
}
