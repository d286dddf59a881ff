/*
 * Shows the amount just recharged and lets the user see, add and unbind car numbers, building each
 * car row by hand inside mCarNumberLl. initViews sets the amount text and asks a CarBindPresenter
 * for the car list. The presenter answers through the CarActionCallback methods, and each answer
 * first hides the loading indicator. addCar and unbindCar show a loading message and send the
 * requests. A row's delete icon records that row and its divider in carLayout and divider and
 * opens CarUnbindDialogFragment, and carCount tracks the rows so the "not these cars" label hides
 * when the last one goes.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.MyCarEntity;
import cn.britenor.ywtc.mvp.presenter.CarBindPresenter;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.ui.fragment.BindCarFragment;
import cn.britenor.ywtc.ui.fragment.CarUnbindDialogFragment;
import cn.britenor.ywtc.view.CarActionCallback;

import java.util.List;

/**
 * 充值成功
 */
public class WalletRechargeSuccessActivity extends BaseActivity implements CarActionCallback, BindCarFragment.BindCarListener, CarUnbindDialogFragment.ConfirmListener {

    CarUnbindDialogFragment unbindDialog;
    /**
     * Row and divider of the car whose delete icon was tapped most recently; onCarUnbound removes
     * exactly these two views.
     */
    LinearLayout carLayout;
    View divider;
    @BindView(R.id.tv_recharge_price)
    TextView mRechargeMoneyTv;
    @BindView(R.id.tv_not_these_cars)
    TextView mNotTheseCarsTv;
    @BindView(R.id.ll_car_number)
    LinearLayout mCarNumberLl;
    /**
     * Read with getFloat, so a missing extra yields 0.0.
     */
    private float rechargeMoney;
    private BindCarFragment carNumberDialog;
    /**
     * Number of car rows shown: it is reset from each loaded list, raised on add and lowered on
     * unbind, and at 0 the label is hidden.
     */
    private int carCount;
    private CarBindPresenter presenter;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        rechargeMoney = extras.getFloat("extra_wallet_recharge_money");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_recharge_success;
    }

    @Override
    protected void initViews() {
        // The float is concatenated as is, so a recharge of 50 shows as "50.0".
        mRechargeMoneyTv.setText("您已成功充值 ¥ " + rechargeMoney);
        presenter = new CarBindPresenter(this);
        showLoading();
        // The loading indicator stays up until onCarsLoaded or onCarsError hides it.
        presenter.getCarList(requestTag, 396);
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @OnClick({R.id.tv_add_car_number})
    public void onClick(View v) {
        // The dialog is created once and reused; the isAdded check keeps a second tap from showing
        // it again while it is still attached.
        if (carNumberDialog == null) {
            carNumberDialog = BindCarFragment.newInstance();
        }
        if (!carNumberDialog.isAdded()) {
            carNumberDialog.show(getSupportFragmentManager(), requestTag);
        }
    }

    @Override
    public void addCar(String carNo) {
        showLoading("正在添加");
        presenter.addCar(requestTag, 406, carNo);
    }

    @Override
    public void unbindCar(String carNo) {
        showLoading("正在解绑");
        presenter.unbindCar(requestTag, 416, carNo);
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancel(requestTag);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onCarsLoaded(GsonResponse response) {
        hideLoading();
        // CarListTypeToken carries the generic List<MyCarEntity> type for parsing; a null result
        // leaves the screen untouched.
        List<MyCarEntity> list = response.parseTypedData(new CarListTypeToken(this));
        if (list != null) {
            // An empty list leaves the label as it was.
            if (list.size() != 0) {
                mNotTheseCarsTv.setVisibility(View.VISIBLE);
            }
            carCount = list.size();
            // Clearing first means a repeated load replaces the rows instead of adding duplicates.
            mCarNumberLl.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                addCarView(list.get(i).getFCarNo());
            }
        }
    }

    @Override
    public void onCarsError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    @Override
    public void onCarAdded(GsonResponse response, String carNo) {
        hideLoading();
        showToast("添加成功");
        // The new row goes at the end with the number entered, and the label is shown because at
        // least one car now exists.
        addCarView(carNo);
        carCount++;
        mNotTheseCarsTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCarChanged(GsonResponse response) {
        //ignore
    }

    @Override
    public void onAddCarFailed(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    @Override
    public void onCarUnbound(GsonResponse response) {
        hideLoading();
        showToast("解绑成功");
        // Removes whichever row and divider the most recently tapped delete icon recorded.
        mCarNumberLl.removeView(carLayout);
        mCarNumberLl.removeView(divider);
        carCount--;
        // With one row left, a successful unbind drops carCount from 1 to 0 and hides the label.
        if (carCount == 0) {
            mNotTheseCarsTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnbindCarFailed(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    // Adds a row with the car number and an unbind button, followed by a divider
    private void addCarView(String carNo) {
        LinearLayout carItem = new LinearLayout(this);
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parentParams.gravity = Gravity.CENTER_VERTICAL;
        carItem.setLayoutParams(parentParams);
        carItem.setOrientation(LinearLayout.HORIZONTAL);
        // setPadding takes raw pixels, not dp, so this spacing varies with screen density.
        carItem.setPadding(68, 0, 40, 0);

        TextView tv = new TextView(this);
        // Weight 1 lets the number take the space left beside the icon, which pushes the icon to
        // the right end of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.gravity = Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(params);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.text_color_default));
        tv.setText(carNo);
        carItem.addView(tv);

        ImageView unbind = new ImageView(this);
        unbind.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        unbind.setImageResource(R.drawable.icon_delete);
        unbind.setPadding(28, 30, 28, 30);
        carItem.addView(unbind);
        mCarNumberLl.addView(carItem);

        View carDivider = new View(this);
        // The divider height comes from a dimension resource and is already converted to pixels.
        carDivider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
        carDivider.setBackgroundColor(getResources().getColor(R.color.color_divider));
        mCarNumberLl.addView(carDivider);

        // The listener captures this row, its divider and its number, so each delete icon acts on
        // its own car.
        unbind.setOnClickListener(new RemoveCarListener(this, carItem, carDivider, carNo));
    }

    /**
     * The subclass lets Gson read the full generic type at runtime; the activity argument is not
     * stored.
     */
    static class CarListTypeToken extends TypeToken<List<MyCarEntity>> {
        CarListTypeToken(WalletRechargeSuccessActivity activity) {
        }
    }

    /**
     * The delete icon of a car row: remembers the row and its divider for onCarUnbound and asks to
     * confirm the unbinding.
     */
    static class RemoveCarListener implements View.OnClickListener {
        private final WalletRechargeSuccessActivity activity;
        private final LinearLayout carItem;
        private final View carDivider;
        private final String carNo;

        RemoveCarListener(WalletRechargeSuccessActivity activity, LinearLayout carItem, View carDivider, String carNo) {
            this.activity = activity;
            this.carItem = carItem;
            this.carDivider = carDivider;
            this.carNo = carNo;
        }

        @Override
        public void onClick(View v) {
            // The views are recorded before the dialog opens so onCarUnbound knows which ones to
            // remove after a successful unbind.
            activity.carLayout = carItem;
            activity.divider = carDivider;
            activity.unbindDialog = CarUnbindDialogFragment.newInstance(carNo);
            activity.unbindDialog.show(activity.getSupportFragmentManager(), activity.requestTag);
        }
    }
}
