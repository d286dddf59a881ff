package cn.britenor.ywtc.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import cn.britenor.ywtc.base.AppManager;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.map.LocationHelper;
import cn.britenor.ywtc.map.LocationListener;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.utils.AppUtils;
import cn.britenor.ywtc.widgets.TitleBar;

/**
 * Base of the program's screens (the host of its fragments). onCreate hands the intent's extras to
 * readArguments, shows getLayoutId() (under a TitleBar when isTitleBarVisible()), binds the views
 * and calls initViews().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Tag of this screen's requests (and of its log lines and dialogs). */
    protected String requestTag = getClass().getSimpleName();
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    /** Receives the intent's extras (null when there are none), before the views exist. */
    protected abstract void readArguments(Bundle extras);

    protected abstract void initViews();

    protected abstract boolean isTitleBarVisible();

    protected abstract boolean isLoginRequired();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        if (isLoginRequired() && !YwParkApplication.isLoggedIn()) {
            AppUtils.goToLogin(this);
            finish();
            return;
        }
        readArguments(getIntent().getExtras());
        if (isTitleBarVisible()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            TitleBar titleBar = new TitleBar(this);
            titleBar.setTitle(String.valueOf(getTitle()));
            root.addView(titleBar);
            getLayoutInflater().inflate(getLayoutId(), root);
            setContentView(root);
        } else {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /** A message with an OK button; cancelable tells whether back or an outside tap closes it. */
    public void showMessageDialog(String message, boolean cancelable) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null)
                .setCancelable(cancelable).show();
    }

    public void showLoading() {
        showLoading(true, null);
    }

    public void showLoading(String message) {
        showLoading(true, message);
    }

    public void showLoading(boolean cancelable, String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** A failed reply: 40001 (token expired) opens the login, any other code shows the server's message. */
    public void handleError(GsonResponse response) {
        hideLoading();
        if (response.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(this);
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            showToast(response.getMsg());
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    public void openActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Binds the signed-in user's number to this device for pushed messages (the JPush alias). */
    public void bindUserNumber(String number) {
        JPushInterface.setAlias(getApplicationContext(), number, null);
    }

    /** Tells the listener of the next location fix, once. */
    public void requestLocation(LocationListener listener) {
        LocationHelper.getInstance().register(new OneShotLocationListener(listener));
    }

    /** A main-thread Handler that delivers its messages to handleMessage. */
    protected Handler createHandler() {
        return new Handler(Looper.getMainLooper(), msg -> {
            handleMessage(msg);
            return true;
        });
    }

    public void handleMessage(Message msg) {
    }

    private static class OneShotLocationListener implements LocationListener {
        private final LocationListener listener;

        OneShotLocationListener(LocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(BDLocation location) {
            LocationHelper.getInstance().unregister(this);
            listener.onLocationChanged(location);
        }
    }
}
