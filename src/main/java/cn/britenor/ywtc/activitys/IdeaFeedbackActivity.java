/*
 * Collects a free-text feedback message of up to 200 characters and posts it with the user's token
 * to the feedback endpoint. editRemain() attaches a TextWatcher that keeps a remaining-characters
 * label in step with the input. Submit runs check() before postFeedback(), and the screen closes
 * only after the server reports success. Each TextWatcher callback also logs its arguments at
 * error level.
 */
package cn.britenor.ywtc.activitys;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.idea_feedback)
public class IdeaFeedbackActivity extends BaseActivity {

    @ViewById
    Button btn_submit;
    @ViewById
    ImageButton ib_back;
    @ViewById
    EditText et_feedback;
    @ViewById
    TextView tv_remain;

    /**
     * Trimmed feedback text stored by check(); postFeedback() reads the view again rather than
     * this field.
     */
    private String content = "";

    /**
     * Success flag for the current submission, reset in onStart and read in onFinish to decide
     * whether to close the screen.
     */
    private boolean tag = false;

    @AfterViews
    void init() {
        editRemain();
    }

    @Click({R.id.ib_back, R.id.btn_submit})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            case R.id.btn_submit:
                if (check()) {
                    postFeedback();
                }
                break;
            default:
                break;
        }
    }

    private void postFeedback() {
        String url = Urls.SERVER + "/api/feedback/add";
        Tools.print(url);
        RequestParams params = new RequestParams();
        // The token is taken from the user info held by the base class.
        params.put("token", getUserInfo().getToken());
        params.put("contents", et_feedback.getText().toString().trim());
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                tag = false;
                showProgress("正在提交");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Only CODE_SUCCESS sets tag; CODE_TOKEN goes to showExit() and other codes show
                // the server's message, while a parse error is only printed and shows the user
                // nothing.
                try {
                    String result = new String(bytes);
                    BaseResult baseResult = Tools.getGson().fromJson(result, BaseResult.class);
                    if (baseResult.getCode() == Code.CODE_SUCCESS) {
                        showMessage(R.string.feedback_success);
                        tag = true;
                    } else if (baseResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                printError(throwable);
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or failure, so tag reflects this submission, and the
                // progress dialog is dismissed before the screen finishes.
                super.onFinish();
                dismissProgress();
                if (tag) {
                    finish();
                }
            }
        });
    }

    /**
     * Length is counted after trimming, so leading and trailing spaces do not count: 200
     * characters pass and 201 show the range message.
     */
    private boolean check() {
        content = et_feedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showMessage(R.string.feedback_no_input);
            return false;
        } else if (content.length() > 200) {
            showMessage(R.string.feedback_no_in_range);
            return false;
        }
        return true;
    }

    private void editRemain() {
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("beforeTextChanged", "-----------------------");
                Log.e("beforeTextChanged", "s:" + s + " start:" + start + " count:" + count + " after:" + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("onTextChanged", "-----------------------");
                Log.e("onTextChanged", "s:" + s + " start:" + start + " before:" + before + " count:" + count);
                // The remaining count is 200 minus the current untrimmed length, so 150 characters
                // show 50. The label is hidden at exactly 200; above 200 it shows a negative
                // number, such as -5 for 205, and check() then rejects the text if its trimmed
                // length is still over 200.
                tv_remain.setText("还可以输入" + (200 - s.length()) + "字");
                if (s.length() == 200) {
                    tv_remain.setVisibility(View.GONE);
                } else {
                    tv_remain.setVisibility(View.VISIBLE);
                    tv_remain.setText("还可以输入" + (200 - s.length()) + "字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("afterTextChanged", "-----------------------");
                Log.e("afterTextChanged", "s:" + s);
            }
        });
    }

}
