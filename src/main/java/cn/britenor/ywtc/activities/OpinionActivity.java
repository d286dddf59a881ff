/*
 * Collects feedback text of up to 200 characters and posts it with the cached user's token. A text
 * watcher keeps a live character count while the user types. Submission validates the trimmed
 * text, and a user without a cached profile is sent to login instead. A success reply shows a
 * message and closes the screen.
 */
package cn.britenor.ywtc.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.http.HttpClient;
import cn.britenor.util.AppUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.BaseActivity;
import cn.britenor.ywtc.base.ResultCallback;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.ywtc.utils.CacheStore;
import cn.britenor.ywtc.utils.LoginRedirect;
import cn.britenor.ywtc.entities.UserInfo;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.RequestParams;

public class OpinionActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentInput;

    TextView countView;

    /**
     * Updated by ContentTextWatcher on every edit: true while the raw text is longer than 200
     * characters.
     */
    boolean limitExceeded = false;

    private void initViews() {
        findViewById(R.id.back_button).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
        findViewById(R.id.opinion_submit_button).setOnClickListener(this);
        contentInput = (EditText) findViewById(R.id.opinion_content_input);
        countView = (TextView) findViewById(R.id.edit_count_view);
        addTextWatcher();
    }

    private void addTextWatcher() {
        contentInput.addTextChangedListener(new ContentTextWatcher(this));

    }

    /**
     * Checks the trimmed text, while the counter shows the raw length, so the two can differ. With
     * two leading spaces and 200 letters, the counter reads 202/200 but validation passes.
     */
    private boolean validateContent() {
        boolean result = false;
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showMessage("请输入意见");
        } else if (content.length() > 200) {
            showMessage("字数不能超过200");
        } else {
            result = true;
        }
        return result;
    }

    private void submitFeedback() {
        // Without a cached user, the user is redirected to login and nothing is sent.
        UserInfo userInfo = CacheStore.getObject("static_value_user_info", UserInfo.class);

        if (null == userInfo) {
            LoginRedirect.toLogin(this);
        } else {
            AppUtil.logUrl(Urls.server("http://m.spotfinder.example") + "/api/feedback/add");
            RequestParams params = new RequestParams();
            params.put("token", userInfo.getToken());
            // The text is trimmed again here, exactly as validateContent checked it.
            params.put("contents", contentInput.getText().toString().trim());
            AppUtil.logParams(params);
            HttpClient.request(Urls.server("http://m.spotfinder.example") + "/api/feedback/add", params, new FeedbackCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.opinion_submit_button:
                if (validateContent()) {
                    submitFeedback();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_submit_layout);
        initViews();
    }

    /** Shows how many of the 200 characters are used */
    static class ContentTextWatcher implements TextWatcher {
        private final OpinionActivity activity;

        ContentTextWatcher(OpinionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the raw text, spaces included, so "  ok" shows 4/200.
            activity.limitExceeded = s.length() > 200;
            activity.countView.setText(s.length() + "/200");
        }
    }

    static class FeedbackCallback extends ResultCallback {
        FeedbackCallback(OpinionActivity activity) {
            super(activity);
        }

        @Override
        protected void onResult(BaseResult<?> result) {
            // Shows a success message and closes the feedback screen.
            activity.showMessage("提交成功");
            activity.finish();
        }
    }
}
