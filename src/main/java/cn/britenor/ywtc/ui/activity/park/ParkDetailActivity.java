/*
 * Shows a park's details in a web view and adds native actions around it: collecting or
 * uncollecting the park, commenting, sharing, publishing, reserving, and a bottom popup of report
 * options. readArguments loads the park's ids and flags from the launching bundle. initWebView
 * registers the JavaScript bridge, decides what publish and reserve allow, and starts the
 * collected check through a ParkDetailPresenter. Results come back through the
 * GsonResponseCallback methods, which update collectEntity, collectState, collectId and the
 * collect icon, and onClick reads that state to pick its request.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.bean.IsParkCollectedEntity;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.presenter.impl.ParkDetailPresenter;
import cn.britenor.ywtc.callback.GsonResponseCallback;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.base.BaseWebViewActivity;
import cn.britenor.ywtc.utils.AppUtils;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.http.Urls;
import cn.sharesdk.onekeyshare.ShareUtil;

import com.google.gson.internal.LinkedTreeMap;

public class ParkDetailActivity extends BaseWebViewActivity implements GsonResponseCallback {
    /**
     * parkId goes to the publish and reserve screens, while fid is used by the collect check, the
     * collect request, the comment page and error correction. fid is package-visible so the static
     * popup listener can read it.
     */
    private int parkId;
    int fid;
    private int availableSpace;
    @BindView(R.id.iv_collect_park)
    ImageView mIsCollectedIv;
    @BindView(R.id.tv_publish_park_detail)
    TextView mPublishTv;

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_collect_park, R.id
            .iv_comment_park, R.id.iv_share_park, R.id.tv_publish_park_detail,
            R.id.tv_reserve_park_detail})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                showReportPopup();
                break;
            case R.id.iv_collect_park:
                // collectEntity stays null until the collected check succeeds, so taps before
                // then, or after a failed check, do nothing.
                if (null != collectEntity) {
                    // collectState 1 means collected. Cancelling sends collectId, collecting sends
                    // fid, and the result handlers then flip the state and the icon.
                    if (collectState == 1) {
                        showLoading("正在取消收藏");
                        parkPresenter.cancelCollectPark(requestTag,
                                516,
                                collectId);
                    } else {
                        showLoading("正在收藏");
                        parkPresenter.collectPark(requestTag,
                                656,
                                fid);
                    }
                }
                break;
            case R.id.iv_comment_park:
                // A cached user with a non-empty token goes to the comment page. A missing user or
                // an empty token opens the login screen instead.
                UserInfo user = CacheUtils.get("user_info", UserInfo.class);
                if ((user != null && (!TextUtils.isEmpty(user.getFToken())))) {
                    // The comment page address carries fid as parkId and the user's token as query
                    // parameters.
                    String url = Urls.server("https://static.parking.example") + "/writeComment" + "" + "" + "" + ".html?parkId=" + fid + "&token=" + user
                            .getFToken();
                    bundle = new Bundle();
                    bundle.putString("key_web_title", getString(R.string
                            .park_evaluate));
                    bundle.putString("key_web_url", url);
                    openActivity(BaseWebViewActivity.class, bundle);
                } else {
                    openActivity(LoginActivity.class);
                }


                break;
            case R.id.iv_share_park:
                // Sharing sends the web title, the address from the launch bundle and the web URL.
                if (YwParkApplication.isLoggedIn()) {
                    ShareUtil.sharePark(this, webTitle, parkAddress, webUrl);
                } else {
                    AppUtils.goToLogin(this);
                }
                break;
            case R.id.tv_publish_park_detail:
                // canPublish and canReserve are set in initWebView; when a flag is false, a toast
                // explains instead of opening the screen.
                if (canPublish) {
                    bundle = new Bundle();
                    bundle.putString("extra_park_name", webTitle);
                    bundle.putInt("extra_park_id", parkId);
                    openActivity(SubmitToCheckActivity.class, bundle);
                } else {
                    showToast("该车场暂不支持发布");
                }
                break;
            case R.id.tv_reserve_park_detail:
                if (canReserve) {
                    bundle = new Bundle();
                    bundle.putInt("extra_park_id", parkId);
                    bundle.putInt("extra_company_id", companyId);
                    openActivity(ReserveParkingSpaceActivity.class, bundle);
                } else {
                    showToast("该车场暂无可预订的车位");
                }
                break;
        }
    }

    private ParkDetailPresenter parkPresenter;
    private int companyId;
    private int collectState;
    private int collectId;
    private IsParkCollectedEntity collectEntity;
    private boolean isReservation;
    private boolean canPublish;
    private boolean canReserve;

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with requestTag before detaching the presenter. The null check
        // covers a destroy that comes before initWebView has created the presenter.
        RequestManager.getInstance().cancelRequests(requestTag);
        if (null != parkPresenter)
            parkPresenter.detach();
        super.onDestroy();
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The bundle must not be null here. Missing keys read as 0, false or null, so a missing
        // extra_available_space turns reserving off.
        parkId = bundle.getInt("extra_park_id");
        fid = bundle.getInt("extra_fid");
        availableSpace = bundle.getInt("extra_available_space");
        companyId = bundle.getInt("extra_company_id");
        isReservation = bundle.getBoolean("extra_is_reservation");
        parkAddress = bundle.getString("extra_park_address");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_park_detail;
    }

    @Override
    protected void initWebView() {
        // Pages loaded in the web view can call ParkDetailWebInterface under the name
        // YWParkAndroidInterface.
        ParkDetailWebInterface pdwi = new ParkDetailWebInterface(this);
        webLayout.getWebView().addJavascriptInterface(pdwi, "YWParkAndroidInterface");
        // Publishing needs a reservation park, and reserving also needs free spaces. For example,
        // isReservation true with availableSpace 0 gives canPublish true and canReserve false, and
        // isReservation false turns both off whatever availableSpace holds.
        if (!isReservation) {
            canPublish = false;
            canReserve = false;
        } else {
            canPublish = true;
            if (availableSpace != 0) {
                canReserve = true;
            } else {
                canReserve = false;
            }
        }
        // The presenter is created here, so collect requests and the detach in onDestroy both
        // depend on initWebView having run.
        parkPresenter = new ParkDetailPresenter(this);
        //检查车场是否已收藏
        parkPresenter.checkParkCollected(requestTag,
                286, fid);
    }

    /**
     * Each callback casts its Object argument to GsonResponse and hands it to the matching typed
     * handler below.
     */
    @Override
    public void onCheckCollectError(Object o) {
        onError((GsonResponse) o);
    }

    @Override
    public void onCheckCollectResult(Object o) {
        onIsCollectedLoaded((GsonResponse) o);
    }

    @Override
    public void onCollectError(Object o) {
        onCollectFailed((GsonResponse) o);
    }

    @Override
    public void onCancelCollectResult(Object o) {
        onCancelCollectSuccess((GsonResponse) o);
    }

    @Override
    public void onCancelCollectError(Object o) {
        onCancelCollectFailed((GsonResponse) o);
    }

    @Override
    public void onCollectResult(Object o) {
        onCollectSuccess((GsonResponse) o);
    }

    public void onCollectSuccess(GsonResponse response) {
        hideLoading();
        try {
            // Gson stores untyped JSON numbers as Double inside a LinkedTreeMap, so the id is cast
            // to Double and truncated. If data has no id or another shape, the exception is
            // printed and the old collectId stays, while the state still becomes collected.
            collectId = ((Double) ((LinkedTreeMap) response.data).get("id")).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        collectState = 1;
        mIsCollectedIv.setImageResource(R.drawable.icon_yellow_collect);
        showToast(R.string.collect_success);
    }

    public void onCancelCollectFailed(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    public void onCancelCollectSuccess(GsonResponse response) {
        hideLoading();
        // Resetting the state to 0 makes the next collect tap send a new collect request with fid.
        collectState = 0;
        mIsCollectedIv.setImageResource(R.drawable.icon_gray_uncorrect);
        showToast(R.string.cancel_collect_success);
    }

    public void onCollectFailed(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    public void onIsCollectedLoaded(GsonResponse response) {
        // hasCollect 1 shows the collected icon and any other value shows the uncollected one.
        // collectState keeps the raw value, so only 1 leads to a cancel on the next tap.
        collectEntity = response.parseData(IsParkCollectedEntity.class);
        collectState = collectEntity.getHasCollect();
        collectId = collectEntity.getCollectId();
        if (collectEntity.getHasCollect() == 1)
            mIsCollectedIv.setImageResource(R.drawable.icon_yellow_collect);
        else
            mIsCollectedIv.setImageResource(R.drawable.icon_gray_uncorrect);
    }

    /**
     * A failed collected check only reaches handleError, leaving collectEntity unset and the
     * collect icon inert.
     */
    public void onError(GsonResponse response) {
        handleError(response);
    }

    /**
     * popupWindow is built once and reused, and parkAddress comes from the launch bundle. Both are
     * package-visible for the static listeners.
     */
    PopupWindow popupWindow;
    String parkAddress;

    private void showReportPopup() {
        // The content view and its listeners are created only on the first show; later calls reuse
        // the same window.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout
                    .park_report_popup_window, null);

            contentView.findViewById(R.id.tv_new_park).setOnClickListener
                    (new NewParkClickListener(ParkDetailActivity.this));

            contentView.findViewById(R.id.tv_real_time_space).setOnClickListener
                    (new RealTimeSpaceClickListener(ParkDetailActivity.this));

            contentView.findViewById(R.id.tv_business_coupon).setOnClickListener
                    (new BusinessCouponClickListener(ParkDetailActivity.this));

            contentView.findViewById(R.id.tv_icon_park_error_correction)
                    .setOnClickListener(new ErrorCorrectionClickListener
                            (ParkDetailActivity.this));

            contentView.findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener
                    (ParkDetailActivity.this));

            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
            popupWindow.setAnimationStyle(R.style.bottom_popup_window_style);
            // A focusable popup receives key events, so the back key dismisses it and the dismiss
            // listener restores the alpha.
            popupWindow.setFocusable(true);
        }
        // Dims the activity window to half alpha before showing. mPublishTv only supplies the
        // window token, and Gravity.BOTTOM with 0, 0 pins the popup to the bottom edge.
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mPublishTv, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置window透明度
     */
    private void setWindowAlpha(float alpha) {
        // The attributes are read, changed and written back because edits to the returned params
        // take effect only through setAttributes. FLAG_DIM_BEHIND is added on each call and stays
        // set.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /** Popup item "new park": the report form. */
    static class NewParkClickListener implements View.OnClickListener {
        private final ParkDetailActivity activity;

        NewParkClickListener(ParkDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.popupWindow.dismiss();
            activity.openActivity(ParkReportActivity.class);
        }
    }

    /**
     * Both the real-time space item and the business coupon item close the popup and show the
     * under-development toast.
     */
    static class RealTimeSpaceClickListener implements View.OnClickListener {
        private final ParkDetailActivity activity;

        RealTimeSpaceClickListener(ParkDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.popupWindow.dismiss();
            activity.showToast(R.string.under_development);
        }
    }

    static class BusinessCouponClickListener implements View.OnClickListener {
        private final ParkDetailActivity activity;

        BusinessCouponClickListener(ParkDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.popupWindow.dismiss();
            activity.showToast(R.string.under_development);
        }
    }

    /** Popup item "error correction": the park's fid, address and name go to the correction screen. */
    static class ErrorCorrectionClickListener implements View.OnClickListener {
        private final ParkDetailActivity activity;

        ErrorCorrectionClickListener(ParkDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.popupWindow.dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("extra_fid", activity.fid);
            bundle.putString("extra_park_address", activity.parkAddress);
            bundle.putString("key_web_title", activity.webTitle);
            activity.openActivity(ParkErrorCorrectionActivity.class, bundle);
        }
    }

    /**
     * Closing only dismisses the popup; the dismiss listener then brings the window alpha back to
     * 1.
     */
    static class CloseClickListener implements View.OnClickListener {
        private final ParkDetailActivity activity;

        CloseClickListener(ParkDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.popupWindow.dismiss();
        }
    }

    /** The window gets its full alpha back when the popup closes. */
    static class PopupDismissListener implements PopupWindow.OnDismissListener {
        private final ParkDetailActivity activity;

        PopupDismissListener(ParkDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            activity.setWindowAlpha(1f);
        }
    }
}
