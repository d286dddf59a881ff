/*
 * Shows the profile stored locally under userinfo_ keys and lets the user edit the nickname and
 * car number. Saving posts them to the server with the stored token, and only after the server
 * answers success are the new values written back locally. The logout button opens ExitActivity
 * for a result, and onActivityResult logs out and closes this screen when it answers 1. A progress
 * dialog is shown from the start of the request to its finish, whatever the outcome.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.ywtc.util.ImageUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 个人信息: the head picture, nickname and plate, saved to the server; the wallet; logging out (confirmed in
 * ExitActivity).
 */
@EActivity(R.layout.personal)
public class PersonalActivity extends BaseActivity {

    /** request code of ExitActivity, which answers 1 to log out */
    public static final int EXIT = 1;

    @ViewById
    ImageView iv_ghead;
    @ViewById
    EditText et_nickname, et_car_num;

    /**
     * Runs once the views are bound. The head picture is loaded only when a URL is stored, so an
     * empty value leaves iv_ghead untouched. Both text fields are always set, to empty text when
     * nothing is stored.
     */
    @AfterViews
    void init() {
        if (!TextUtils.isEmpty(getPre().getString("userinfo_headPic", ""))) {
            ImageUtils.setImageRound(getPre().getString("userinfo_headPic", ""), iv_ghead);
        }
        et_nickname.setText(getPre().getString("userinfo_nickname", ""));
        et_car_num.setText(getPre().getString("userinfo_carnum", ""));
    }

    @Click({R.id.ib_back, R.id.ib_my_wallet, R.id.ib_submit, R.id.btn_out_login})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_my_wallet:
                MyPurseActivity_.intent(this).start();
                break;
            case R.id.ib_submit:
                // Trimmed, so a nickname of only spaces counts as empty and is refused; the car
                // number may be empty and is sent trimmed.
                String nickname = et_nickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    showMessage("请输入昵称");
                } else {
                    saveInfo(nickname, et_car_num.getText().toString().trim());
                }
                break;
            case R.id.btn_out_login:
                // The answer arrives in onActivityResult under the EXIT request code.
                ExitActivity_.intent(this).startForResult(EXIT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the literal 1 rather than RESULT_OK (-1), so a back press, which gives
        // RESULT_CANCELED (0), keeps the user logged in.
        if (requestCode == EXIT && resultCode == 1) {
            logout();
            finish();
        }
    }

    /**
     * Both values are final so the response handler writes back exactly what was sent, even if the
     * fields are edited while the request is in flight.
     */
    private void saveInfo(final String nickname, final String cardNo) {
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("nickname", nickname);
        params.put("cardNo", cardNo);
        HttpUtil.post(Urls.SERVER + Urls.SAVE_INFO, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在保存");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is parsed as JSON into a BaseResult. Its code picks the branch:
                // CODE_SUCCESS stores the values, CODE_TOKEN leads to showExit, and any other code
                // shows the server's msg.
                BaseResult result = Tools.getGson().fromJson(new String(bytes), BaseResult.class);
                if (result.getCode() == Code.CODE_SUCCESS) {
                    // Local copies change only on success, so a failed save leaves the stored
                    // values as before while the edit fields still show the typed text.
                    put("userinfo_nickname", nickname);
                    put("userinfo_carnum", cardNo);
                    showMessage("保存成功");
                } else if (result.getCode() == Code.CODE_TOKEN) {
                    showExit();
                } else {
                    showMessage(result.getMsg());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Network or HTTP failures only reach printError; the stored values are left
                // unchanged.
                printError(throwable);
            }

            @Override
            public void onFinish() {
                // onFinish follows both onSuccess and onFailure, so the progress started in
                // onStart is always dismissed.
                super.onFinish();
                dismissProgress();
            }
        });
    }
}
