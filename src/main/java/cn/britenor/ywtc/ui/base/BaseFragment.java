package cn.britenor.ywtc.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.utils.AppUtils;

/**
 * Base of the program's fragments: inflates getLayoutId(), binds the views, then calls initViews()
 * and loadData() (the first load) once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity, set on attach. */
    protected Activity activity;
    /** Tag of this fragment's requests (and of its log lines). */
    protected String requestTag = getClass().getSimpleName();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void loadData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /** A failed reply: 40001 (token expired) opens the login, any other code shows the server's message. */
    public void handleError(GsonResponse response) {
        if (response.getCode() == Code.CODE_TOKEN) {
            AppUtils.goToLogin(activity);
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            showToast(response.getMsg());
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(activity, cls), requestCode);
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
}
