/*
 * Base support-library fragment that gives subclasses a progress dialog, toast and confirm-dialog
 * helpers, and keeps the signed-in user's fields in the private "ywtc" SharedPreferences. onCreate
 * builds the progress dialog and then sets the preferences and editor, so put, setUser and
 * getUserInfo work only after some fragment's onCreate has run. The preferences, editor and
 * builder are static and so shared by every instance, and each onCreate replaces them. setUser
 * writes user fields through put, and getUserInfo reads them back into one cached UserInfo.
 */
package cn.britenor.ywtc.fragments.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.entities.UserInfo;

public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog = null;
    /**
     * Static, so shared by all subclasses; it stays null until the first onCreate and is replaced
     * by each later one.
     */
    protected static SharedPreferences preferences = null;
    protected static SharedPreferences.Editor editor = null;

    protected static AlertDialog.Builder builder = null;
    protected UserInfo userInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(); // 初始化控件
        // Needs an attached activity, because getActivity is dereferenced here; when that holds,
        // the editor on the next line is built from this same store.
        preferences = this.getActivity().getSharedPreferences("ywtc", Context.MODE_PRIVATE); // SharedPreferences初始化
        editor = preferences.edit();
    }

    private void initView() {
        progressDialog = new ProgressDialog(getActivity());
    }

    /**
     * @param content 设置对话框信息
     */
    protected void showProgress(String content) {
        showProgress("", content);
    }

    protected void showProgress(String title, String content) {
        // Any dialog still showing is dismissed first, so at most one progress dialog is on
        // screen; ProgressDialog.show then builds a new one, which replaces the one from initView.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        progressDialog = ProgressDialog.show(getActivity(), title, content);
    }

    protected void dismissProgress() {
        // If showProgress was never called, this dismisses the unshown dialog from initView.
        progressDialog.dismiss();
    }

    /**
     * 弹出浮动信息
     *
     * @param msg
     */
    protected void showMessage(String msg) {
        // A detached fragment has no activity, and the toast is then skipped silently.
        if (this.getActivity() != null)
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /* 退出 **/
    protected void showExit() {
    }

    protected void showDialog(Context context, String title, String Message,
                              DialogInterface.OnClickListener Positive,
                              DialogInterface.OnClickListener Negative) {
        // Each call replaces the static builder shared by all fragments, and show builds and
        // displays the dialog at once.
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(Message);
        builder.setPositiveButton("确定", Positive);
        builder.setNegativeButton("取消", Negative);
        builder.show();
    }

    /**
     * Only String, Boolean, Float, Integer and Long are stored; any other type, or null, writes
     * nothing but is still committed. For example, put("k", 5) stores int 5, while put("k", 5.0)
     * stores nothing because 5.0 is a Double.
     */
    protected static void put(String key, Object value) {
        if (value instanceof String)
            editor.putString(key, String.valueOf(value));
        else if (value instanceof Boolean)
            editor.putBoolean(key, Boolean.valueOf(value.toString()));
        else if (value instanceof Float)
            editor.putFloat(key, Float.valueOf(value.toString()));
        else if (value instanceof Integer)
            editor.putInt(key, Integer.valueOf(value.toString()));
        else if (value instanceof Long)
            editor.putLong(key, Long.valueOf(value.toString()));
        editor.commit();
    }

    /* 登录之后成功设置用户信息 */
    protected void setUser(UserInfo userInfo) {
        put("userinfo_mobile", userInfo.getMobile());
        // The password key is removed and committed on its own, so getUserInfo later returns ""
        // for the password.
        editor.remove("userinfo_password").commit();
        put("userinfo_token", userInfo.getToken());
        put("userinfo_headPic", userInfo.getHeadUrl());
    }

    /**
     * The same UserInfo object is reused, and each call overwrites all four fields from the store;
     * a missing key yields "".
     */
    protected UserInfo getUserInfo() {
        if (userInfo == null)
            userInfo = new UserInfo();
        userInfo.setToken(preferences.getString("userinfo_token", ""));
        userInfo.setMobile(preferences.getString("userinfo_mobile", ""));
        userInfo.setPassword(preferences.getString("userinfo_password", ""));
        userInfo.setHeadUrl(preferences.getString("userinfo_headPic", ""));
        return userInfo;
    }

    /**
     * The stack trace is printed and the network_error string is shown, whatever kind of throwable
     * arrives.
     */
    protected void printError(Throwable throwable) {
        throwable.printStackTrace();
        showMessage(R.string.network_error);
    }

    protected void showMessage(int msgId) {
        if (this.getActivity() != null)
            Toast.makeText(getActivity(), msgId, Toast.LENGTH_SHORT).show();
    }

}
