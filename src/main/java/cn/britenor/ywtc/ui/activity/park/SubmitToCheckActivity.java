/*
 * Collects a park, space number, surname, contact number and title, and submits them for review.
 * The park comes either from launch extras or from SelectPublishableParkActivity, whose result
 * under code 512 sets parkName, parkId and companyId. Submit validates the fields in order,
 * stopping at the first problem with a toast. It then calls SubmitParkPresenter, whose
 * SubmitCallback answer either closes the screen with a success toast or shows the error.
 * selectedSex follows the radio group.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ParkEntity;
import cn.britenor.ywtc.presenter.impl.SubmitParkPresenter;
import cn.britenor.ywtc.callback.SubmitCallback;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.PhoneNumberValidator;

/**
 * 提交车位审核
 */
public class SubmitToCheckActivity extends BaseActivity implements SubmitCallback {
    @BindView(R.id.tv_submit_park_name)
    TextView mSubmitParkNameTv;
    @BindView(R.id.et_submit_parking_space)
    EditText mParkingSpaceEt;
    @BindView(R.id.et_submit_first_name)
    EditText mFirstNameEt;
    @BindView(R.id.et_submit_contract_number)
    EditText mContractNumberEt;
    @BindView(R.id.rg_sex)
    RadioGroup mRadioGroup;

    /**
     * From extra "extra_company_id", or from the park picked here.
     */
    private int companyId;

    /**
     * Created in initViews; onDestroy checks for null in case initViews never ran.
     */
    private SubmitParkPresenter submitPresenter;

    /**
     * Empty or null means no park has been chosen yet, and submit refuses to proceed.
     */
    private String parkName;
    /**
     * Defaults to 0 when neither the extras nor a picked park supply it.
     */
    private int parkId;
    /**
     * Starts at 1, the value the gentlemen button maps to. Until the radio group reports a change,
     * 1 is sent.
     */
    int selectedSex = 1;

    @Override
    public void onRequestFailed(Object obj) {
        GsonResponse response = (GsonResponse) obj;
        handleError(response);
    }

    @Override
    public void onRequestSucceeded(Object obj) {
        GsonResponse response = (GsonResponse) obj;
        onSubmitSuccess(response);
    }

    @OnClick({R.id.tv_submit_park_name, R.id.tv_submit_to_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_park_name:
                // 512 must match the request code handled in onActivityResult.
                openActivityForResult(SelectPublishableParkActivity.class, 512);
                break;
            case R.id.tv_submit_to_check:
                String parkingSpaceNumber = mParkingSpaceEt.getText().toString();
                String firstName = mFirstNameEt.getText().toString();
                String contractNumber = mContractNumberEt.getText().toString();
                // Checks run in form order and return after the first toast, so only one problem
                // is reported per tap.
                if (TextUtils.isEmpty(parkName)) {
                    showToast("请选择车场");
                    return;
                }
                if (TextUtils.isEmpty(parkingSpaceNumber)) {
                    showToast("请输入车位编号");
                    return;
                }
                if (TextUtils.isEmpty(firstName)) {
                    showToast("输入您的贵姓");
                    return;
                }
                if (TextUtils.isEmpty(contractNumber)) {
                    showToast("请输入您的联系方式");
                    return;
                }
                // A contact passes if it is either a mobile or a landline number; only when both
                // checks fail is the mobile-error toast shown.
                if (!PhoneNumberValidator.isMobileNumber(contractNumber)) {
                    if (!PhoneNumberValidator.isTelephoneNumber(contractNumber)) {
                        showToast(getString(R.string.mobile_error));
                        return;
                    }
                }
                showLoading("正在提交");
                // parkId and companyId are sent as they are; the earlier parkName check is the
                // only proof that a park was chosen.
                submitPresenter.submitPark(requestTag, companyId, parkId, parkingSpaceNumber, firstName, contractNumber, selectedSex);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancelRequests(requestTag);
        if (submitPresenter != null) {
            submitPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null && !bundle.isEmpty()) {
            // Missing keys leave parkName null and both ids at 0, so the user must pick a park
            // before submitting.
            parkName = bundle.getString("extra_park_name");
            parkId = bundle.getInt("extra_park_id");
            companyId = bundle.getInt("extra_company_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_to_check;
    }

    @Override
    protected void initViews() {
        // Only a name supplied in the extras is shown; otherwise the field keeps its layout text
        // until a park is picked.
        if (!TextUtils.isEmpty(parkName)) {
            mSubmitParkNameTv.setText(parkName);
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons leave selectedSex unchanged.
                switch (checkedId) {
                    case R.id.rb_ladies:
                        selectedSex = 0;
                        break;
                    case R.id.rb_gentlemen:
                        selectedSex = 1;
                        break;
                }
            }
        });
        // The presenter is created last, after the views it reports to are set up.
        submitPresenter = new SubmitParkPresenter(this);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    public void onSubmitSuccess(GsonResponse response) {
        // Loading is hidden before the toast and finish, so the indicator does not outlive the
        // screen.
        hideLoading();
        showToast(R.string.submit_success);
        finish();
    }

    public void handleError(GsonResponse response) {
        // Hides loading so a failed submit leaves the form usable before the base class reports
        // the error.
        hideLoading();
        super.handleError(response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out of the picker, leaves the current
        // park unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 512:
                        // With RESULT_OK the picker always puts a park in the intent, so data is
                        // not checked for null here.
                        ParkEntity parkEntity = data.getParcelableExtra("extra_park_info");
                        if (parkEntity != null) {
                            parkName = parkEntity.getFName();
                            parkId = parkEntity.getPID();
                            // companyId is replaced along with the park, so it always matches the
                            // park that was picked last.
                            companyId = parkEntity.getFCompany();
                            mSubmitParkNameTv.setText(parkName);
                        }
                        break;
                }
                break;
        }
    }
}
