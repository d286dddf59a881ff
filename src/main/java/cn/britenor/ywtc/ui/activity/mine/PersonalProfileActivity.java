/*
 * Shows and edits the user's profile. initViews fills the avatar, nickname, phone and gender from
 * the cached user info, and each change is sent through ProfilePresenter, whose result arrives in
 * one of six callbacks. Gender is saved as soon as a radio button changes, and savedGender with
 * restoringGender roll the selection back silently on failure. The nickname is edited in a dialog
 * built on first use. The avatar is picked via ImageUtils, then scaled, shown rounded and uploaded
 * in onActivityResult. Success callbacks store the new value in AppSettingsUtils and reload the
 * user info, and all but the gender one also set RESULT_OK.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.base.YwParkApplication;
import cn.britenor.ywtc.bean.AvatarUrl;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.presenter.impl.ProfilePresenter;
import cn.britenor.ywtc.views.ProfileView;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.AppSettingsUtils;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.utils.image.BitmapUtils;
import cn.britenor.ywtc.utils.image.ImageLoader;
import cn.britenor.ywtc.utils.image.ImageUtils;

/**
 * Description：个人资料界面
 */
public class PersonalProfileActivity extends BaseActivity implements ProfileView {
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.tv_nick_name)
    TextView mNickNameTv;
    @BindView(R.id.tv_phone)
    TextView mPhoneTv;
    @BindView(R.id.rg_sex)
    RadioGroup mRadioGroup;

    ProfilePresenter profilePresenter; // 个人资料Presenter

    String nickName;             //记录修改后的昵称
    EditText nickNameEdit;       //修改昵称的Edit
    /**
     * 0 selects rb_man and any other value selects rb_women; it is set before the save request and
     * restored from savedGender on failure.
     */
    int gender;                  //记录的修改后的性别

    /**
     * Built on first use by showNickNameDialog and reused afterwards, so nickNameEdit keeps
     * pointing at the field inside this dialog.
     */
    private AlertDialog editDialog;
    private int savedGender;          //服务器已保存的性别
    private boolean restoringGender;  //恢复选中状态时不发送请求

    @Override
    protected boolean isLoginRequired() {
        return false;
    }
    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_profile;
    }

    @Override
    protected void initViews() {
        // Without cached info the views keep their layout defaults, and gender and savedGender
        // stay 0.
        UserInfo userInfo = CacheUtils.get("user_info", UserInfo.class);
        if(userInfo != null){
            nickName = userInfo.getFName();
            gender = userInfo.getFGender(); //默认男0  1女
            savedGender = gender;
            mPhoneTv.setText(userInfo.getFNumber());
            if(!TextUtils.isEmpty(userInfo.getFName())) {
                mNickNameTv.setText(userInfo.getFName());
            }
            if(!TextUtils.isEmpty(userInfo.getFHeadUrl())) {
                ImageLoader.load(this,mAvatarIv, userInfo.getFHeadUrl());
            }
            // Any value other than 0 is shown as female; for example, a value of 2 checks
            // rb_women.
            if(gender == 0){
                mRadioGroup.check(R.id.rb_man);
            }else{
                mRadioGroup.check(R.id.rb_women);
            }
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup.check calls this listener synchronously, so onGenderFailed raises
                // this flag around its own check to keep the rollback from sending another save.
                if (restoringGender) {
                    return;
                }
                //调网络请求，修改性别
                showLoading();
                gender = checkedId == R.id.rb_man ? 0:1;
                profilePresenter.saveGender(requestTag,gender);
            }
        });
        // Created after the listener is set; the initial check above runs before the listener
        // exists, so the presenter is only reached on later changes.
        profilePresenter = new ProfilePresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with requestTag are cancelled before the presenter is detached.
        RequestManager.getInstance().cancel(requestTag);
        if (profilePresenter != null){
            profilePresenter.detachView();
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_avatar, R.id.ll_nick_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:   //更换头像
                // 256 and 512 are the request codes that onActivityResult later tells apart.
                ImageUtils.startImagePicker(this, AppConstants.AVATAR_PATH, 256, 512);
                break;
            case R.id.ll_nick_name://更改昵称
                showNickNameDialog();
                break;
        }
    }

    /**
     * 上传头像结果回调
     */
    @Override
    public void onAvatarUploaded(GsonResponse response) {
        hideLoading();
        AvatarUrl item = response.parseData(AvatarUrl.class);
        String fheadurl = item.getHeadUrl();
        // An empty URL skips the local update, but the upload is still reported as successful.
        if (!TextUtils.isEmpty(fheadurl)) {
            AppSettingsUtils.put(this, "userinfo_headPic", fheadurl);
            YwParkApplication.loadUserInfo(this);
        }
        setResult(RESULT_OK);
        showToast("上传成功");
    }

    @Override
    public void onAvatarFailed(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    /**
     * 保存昵称回调
     */
    @Override
    public void onNickNameSaved(GsonResponse response) {
        hideLoading();
        // nickName was set from the dialog before the request was sent, so here it already holds
        // the saved value.
        mNickNameTv.setText(nickName);
        AppSettingsUtils.put(this, "userinfo_nickname", nickName);
        YwParkApplication.loadUserInfo(this);
        setResult(RESULT_OK);
        showToast("保存成功");
    }

    @Override
    public void onNickNameFailed(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    /**
     * 保存性别回调
     */
    @Override
    public void onGenderSaved(GsonResponse response) {
        hideLoading();
        // savedGender advances only here, so a later failure rolls back to the last value the
        // server confirmed.
        AppSettingsUtils.put(this, "userinfo_gender", gender);
        savedGender = gender;
        YwParkApplication.loadUserInfo(this);
        showToast("修改成功");
    }

    @Override
    public void onGenderFailed(GsonResponse response) {
        hideLoading();
        // Example: with 0 saved, the user taps female so gender becomes 1; the request fails,
        // gender returns to 0 and rb_man is checked again.
        gender = savedGender;
        restoringGender = true;
        mRadioGroup.check(gender == 0 ? R.id.rb_man : R.id.rb_women);
        restoringGender = false;
        handleError(response);
    }

    /**
     * 获取回调bitmap显示图片,上传图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Bitmap bitmap;
            // size is the on-screen avatar diameter, while uploadSize bounds the scaled bitmap
            // that is compressed and sent.
            int size = getResources().getDimensionPixelSize(R.dimen.avatar_diameter);
            int uploadSize = getResources().getDimensionPixelSize(R.dimen.upload_photo_height);
            switch (requestCode) {
                case 256:
                    // Request 256 reads the image from AVATAR_PATH and request 512 from the path
                    // in the returned intent; any other code returns without doing anything.
                    bitmap = BitmapUtils.scaleBitmap(AppConstants.AVATAR_PATH, null, null, uploadSize, uploadSize, true);
                    break;
                case 512:// 选择图片后返回
                    bitmap = BitmapUtils.scaleBitmap(ImageUtils.getPathFromIntent(this, data), null, null, uploadSize, uploadSize, true);
                    break;
                default:
                    return;
            }
            // On a null bitmap only a toast is shown and nothing is uploaded.
            if (bitmap == null) {
                showToast(R.string.upload_failure);
            } else {
                // 加载图片
                Bitmap viewBitmap = ImageUtils.roundCorners(bitmap, size, size, 200f);
                mAvatarIv.setImageBitmap(viewBitmap);
                //上传图片
                showLoading("正在上传");
                profilePresenter.uploadAvatar(requestTag,366,
                        ImageUtils.compressToBytes(bitmap),"jpg");
            }
        }
    }

    /**
     * 显示修改昵称对话框
     */
    private void showNickNameDialog() {
        // The dialog and its EditText are built once, and each call refills the field with the
        // current nickName before showing it.
        if (editDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View layout = LayoutInflater.from(this).inflate(R.layout.modify_dialog, null);
            nickNameEdit = ButterKnife.findById(layout, R.id.et_modify_content);
            builder.setTitle("修改昵称");
            builder.setView(layout);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An empty entry only shows a toast and sends nothing.
                    if(TextUtils.isEmpty(nickNameEdit.getText().toString())){
                        showToast("昵称不能为空");
                        return;
                    }
                    dialog.dismiss();
                    // nickName is set before the request so that onNickNameSaved can display and
                    // store it; on failure it keeps the unsaved text, which the next dialog shows.
                    nickName = nickNameEdit.getText().toString();
                    showLoading();
                    profilePresenter.saveNickName(requestTag,nickName);

                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            editDialog = builder.create();
        }
        nickNameEdit.setText(nickName);
        editDialog.show();
    }

}
