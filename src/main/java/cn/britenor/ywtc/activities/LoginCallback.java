package cn.britenor.ywtc.activities;

import android.app.Activity;

import cn.britenor.ywtc.base.BaseActivity;
import cn.britenor.ywtc.base.ResultCallback;
import cn.britenor.ywtc.entities.UserInfo;
import cn.britenor.ywtc.net.GsonHelper;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.ywtc.utils.CacheStore;

/**
 * A log-in or a registration succeeded: the user the server answers is kept for the older screens under
 * "static_value_user_info", and the screen closes with RESULT_OK.
 */
class LoginCallback extends ResultCallback {

    LoginCallback(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onResult(BaseResult<?> result) {
        CacheStore.putObject("static_value_user_info", GsonHelper.getInstance().convert(result.getData(), UserInfo.class));
        activity.showMessage("登录成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
