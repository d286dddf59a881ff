/*
 * Shows one car park's details and lets the user report problems with it. The park id, name and
 * address come from the launch arguments. initViews shows the name and address at once and asks
 * CorrectLocationPresenter to load the rest; the response comes back through the GsonCallback
 * methods and fills in distance, rating, price, environment, service and space. Status reports go
 * through one shared confirmation dialog and name edits through one shared text dialog, and both
 * submit through the presenter with the stored park id. Coordinates saved from the loaded data
 * enable navigation, and onDestroy cancels requests under requestTag and releases the presenter.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ParkInfoEntity;
import cn.britenor.ywtc.map.LocationManager;
import cn.britenor.ywtc.map.MapNavigator;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.presenter.impl.CorrectLocationPresenter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.view.GsonCallback;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class ParkErrorCorrectionActivity extends BaseActivity implements GsonCallback {
    @BindView(R.id.tv_park_name)
    TextView mParkNameTv;
    @BindView(R.id.tv_park_address)
    TextView mParkAddressTv;
    @BindView(R.id.tv_distance)
    TextView mDistanceTv;
    @BindView(R.id.tv_park_environment)
    TextView mParkEnvironmentTv;
    @BindView(R.id.tv_service_quality)
    TextView mServiceQualityTv;
    @BindView(R.id.tv_parking_price)
    TextView mParkingPriceTv;
    @BindView(R.id.tv_park_space)
    TextView mParkSpaceTv;
    @BindView(R.id.tv_park_not_exit)
    TextView mParkNotExitTv;
    @BindView(R.id.tv_park_shut_down)
    TextView mParkShutDownTv;
    @BindView(R.id.tv_park_repeat)
    TextView mParkRepeatTv;
    @BindView(R.id.rb_error_collection_rating)
    RatingBar mGradeRb;
    /**
     * Both dialogs are built on first use and then reused, so their button listeners read fields
     * at click time instead of capturing the arguments of the first call.
     */
    private AlertDialog mConfirmDialog;
    private AlertDialog mModifyDialog;
    /**
     * Both coordinates stay 0 until the park info loads, and navigation treats 0 as no location.
     */
    private double mLatitude;
    private double mLongitude;

    CorrectLocationPresenter mPresenter;
    int mParkFid;
    String mParkName, mParkAddress, mPendingValue;
    TextView mModifyContentTv;
    //0:修改停车场名称 1:修改停车场地址
    int mEditType;

    /**
     * All four callbacks cast the raw object to GsonResponse, so the presenter must deliver that
     * type or a ClassCastException follows.
     */
    @Override
    public void onRequestError(Object json) {
        handleFailure((GsonResponse) json);
    }

    @Override
    public void onRequestSuccess(Object json) {
        showSubmitSuccess((GsonResponse) json);
    }

    @Override
    public void onRequestCancel(Object json) {
        handleError((GsonResponse) json);
    }

    @Override
    public void onRequestStart(Object json) {
        showParkInfo((GsonResponse) json);
    }

    /**
     * One handler serves every bound view and dispatches on the view's id. The three status cases
     * share the confirmation dialog, each with its own question and value. The two edit cases
     * first record mEditType, which the modify dialog's confirm button reads.
     */
    @OnClick
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_park_not_exit:
                showConfirmDialog("您确定车场不存在吗?", getString(R.string.park_not_exit));
                break;
            case R.id.tv_park_shut_down:
                showConfirmDialog("您确定车场已关闭吗?", getString(R.string.park_shut_down));
                break;
            case R.id.tv_park_repeat:
                showConfirmDialog("您确定车场重复吗?", getString(R.string.park_repeat));
                break;
            case R.id.iv_edit_park_name:
                mEditType = 0;
                showModifyDialog("修改车场名称", mParkName);
                break;
            case R.id.iv_edit_park_address:
                mEditType = 1;
                showModifyDialog("修改车场地址", mParkAddress);
                break;
            case R.id.tv_park_location_inaccurate:
                bundle = new Bundle();
                bundle.putInt("extra_fid", mParkFid);
                // Only the park id is passed to CorrectParkLocationActivity, which handles the
                // location correction.
                openActivity(CorrectParkLocationActivity.class, bundle);
                break;
            case R.id.rl_error_collection_navigation:
                // Both coordinates must be non-zero, so a tap before showParkInfo has stored them
                // does nothing.
                if (mLatitude != 0 && mLongitude != 0) {
                    MapNavigator.navigate(this, mLatitude, mLongitude);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this screen's requestTag are cancelled first, then the presenter is
        // released, and only then does the base class finish destroying.
        RequestManager.getInstance().cancelRequests(requestTag);
        if (mPresenter != null) {
            mPresenter.release();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void readArguments(Bundle args) {
        // A missing extra gives 0 for the id and null for the name or address. The name is read
        // from the key_web_title extra.
        mParkFid = args.getInt("extra_fid");
        mParkAddress = args.getString("extra_park_address");
        mParkName = args.getString("key_web_title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_park_error_correction;
    }

    @Override
    protected void initViews() {
        mParkNameTv.setText(mParkName);
        mParkAddressTv.setText(mParkAddress);
        // The presenter is created here, after the views are bound. Every later submit from the
        // dialogs relies on it being non-null.
        mPresenter = new CorrectLocationPresenter(this);
        showLoading();
        // The loading indicator shown just above is hidden again in showParkInfo or in one of the
        // error handlers.
        mPresenter.loadParkInfo(requestTag, 286, mParkFid);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    public void showParkInfo(GsonResponse response) {
        // If the data or its park part is missing, the fields keep their layout defaults and only
        // the loading indicator is hidden.
        ParkInfoEntity infoEntity = response.parseData(ParkInfoEntity.class);
        if (infoEntity != null && infoEntity.getPark() != null) {
            ParkInfoEntity.ParkEntity parkEntity = infoEntity.getPark();
            double gpsLat = LocationManager.getInstance().getLatitude();
            double gpsLng = LocationManager.getInstance().getLongitude();
            LatLng sourceLatLng = new LatLng(gpsLat, gpsLng);
            LatLng targetLatLng = new LatLng(parkEntity.getFLatitude(), parkEntity.getFLongitude());
            // Distance from the device's last known position to the park, cast to whole metres.
            int distance = (int) DistanceUtil.getDistance(sourceLatLng, targetLatLng);
            // Above 1000 m the distance is shown in whole kilometres by integer division, so 2750
            // m displays as 2, while exactly 1000 m still takes the metres branch.
            if (distance > 1000) {
                mDistanceTv.setText(getString(R.string.distance_km, distance / 1000));
            } else {
                mDistanceTv.setText(getString(R.string.distance_m, distance));
            }
            mGradeRb.setRating(parkEntity.getCompositeGrade());
            mParkingPriceTv.setText(String.valueOf(parkEntity.getParkPrice()));
            mParkEnvironmentTv.setText(String.valueOf(parkEntity.getParkCondition()));
            mServiceQualityTv.setText(String.valueOf(parkEntity.getServiceManner()));
            mParkSpaceTv.setText(String.valueOf(parkEntity.getFTotalSpace()));
            // The coordinates are stored only on a successful load, which is what makes the
            // navigation tap work.
            mLatitude = parkEntity.getFLatitude();
            mLongitude = parkEntity.getFLongitude();
        }
        hideLoading();
    }

    public void handleError(GsonResponse response) {
        hideLoading();
        super.handleError(response);
    }

    public void showSubmitSuccess(GsonResponse response) {
        hideLoading();
        showToast(R.string.submit_success);
    }

    /**
     * handleError and handleFailure both hide the loading indicator and then defer to the base
     * class's handleError.
     */
    public void handleFailure(GsonResponse response) {
        hideLoading();
        super.handleError(response);
    }

    private void showConfirmDialog(String title, String tag) {
        // The value is stored in a field because the positive-button listener is created only on
        // the first call. Later calls change the value and the message but reuse that listener.
        mPendingValue = tag;
        if (mConfirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(title);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showLoading();
                    // Sends the pending status value for this park; the success or error callback
                    // hides the loading indicator again.
                    mPresenter.submitCorrection(requestTag, 285, mParkFid, String.valueOf(mPendingValue));
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            mConfirmDialog = builder.create();
        } else {
            mConfirmDialog.setMessage(title);
        }
        mConfirmDialog.show();
    }

    private void showModifyDialog(String title, String defaultName) {
        if (mModifyDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.modify_dialog, null);
            // The input field is looked up once, together with the dialog view, and reused on
            // every later show.
            mModifyContentTv = (TextView) ButterKnife.findById(dialogView, R.id.et_modify_content);
            builder.setView(dialogView);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String content = mModifyContentTv.getText().toString();
                    // An empty entry only shows a toast and sends no request. Because AlertDialog
                    // buttons dismiss the dialog, the user must reopen it to try again.
                    if (TextUtils.isEmpty(content)) {
                        showToast("输入的内容不能为空!");
                        return;
                    }
                    // Only name edits (mEditType 0) are submitted; address edits show an
                    // under-development toast instead.
                    if (mEditType == 0) {
                        showLoading();
                        mPresenter.submitCorrection(requestTag, 284, mParkFid, content);
                    } else {
                        showToast(R.string.under_development);
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            mModifyDialog = builder.create();
        }
        // The title and text are reset on every show, so the reused dialog starts from the current
        // name or address rather than the previous input.
        mModifyDialog.setTitle(title);
        mModifyContentTv.setText(defaultName);
        mModifyDialog.show();
    }
}
