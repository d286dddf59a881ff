/*
 * Feedback form: the user types text, may attach photos from the camera or the gallery, and
 * submits both through FeedbackPresenter. The grid's list always ends with a placeholder entry
 * added as an empty string, and each picked photo is inserted just before it. On submit the text
 * must not be empty. The images go as one comma-joined string, with a comma-joined list of types
 * of the same count. Success closes the screen, while failure keeps it open and passes the
 * response to handleError.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.presenter.impl.FeedbackPresenter;
import cn.britenor.ywtc.view.common.OrderDetailView;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.adapter.FeedbackImageAdapter;
import cn.britenor.ywtc.ui.base.BaseActivity;
import cn.britenor.ywtc.utils.image.ImageUtils;
import cn.britenor.ywtc.widgets.PhotoGridView;

public class UserFeedbackActivity extends BaseActivity implements
        OrderDetailView {
    @BindView(R.id.et_user_feedback)
    EditText mFeedBackEt;
    @BindView(R.id.gv_user_feedback)
    PhotoGridView mPhotoGridView;
    @BindView(R.id.tv_input_tip)
    TextView mInputTipTv;

    FeedbackImageAdapter imageAdapter;
    private FeedbackPresenter presenter;

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void readArguments(Bundle intentExtras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void initViews() {
        // The subclass receives the activity so that it can start the image picker with the
        // request codes that onActivityResult checks.
        imageAdapter = new FeedbackImageGridAdapter(this, this);
        // Starts the list with just the placeholder entry; onActivityResult keeps it in the last
        // position.
        imageAdapter.addItem("");
        imageAdapter.notifyDataSetChanged();
        mPhotoGridView.setAdapter(imageAdapter);

        mFeedBackEt.addTextChangedListener(new FeedbackTextWatcher(this));
        presenter = new FeedbackPresenter(this);
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancelAll(requestTag);
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @OnClick(R.id.tv_user_feedback_commit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_feedback_commit:
                String feedback = mFeedBackEt.getText().toString();
                // Only zero-length text is refused; TextUtils.isEmpty does not count whitespace,
                // so whitespace-only text is sent.
                if (TextUtils.isEmpty(feedback)) {
                    showToast(getString(R.string.empty_feedback_tip));
                    return;
                }
                showLoading("正在提交");
                // The reply comes back through onSuccess or onFailure, and both hide the loading
                // view shown above.
                presenter.submitFeedback(requestTag, 256, feedback,
                        getImagesParam(), getImageTypes());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 256:
                    // Example: [placeholder] becomes [camera photo, placeholder] after a camera
                    // pick; a later gallery pick gives [camera photo, gallery photo, placeholder].
                    // A camera result takes the fixed path AppConstants.cameraPhoto that was given
                    // to the picker.
                    imageAdapter.removeLastItem();
                    imageAdapter.addItem(AppConstants.cameraPhoto);
                    imageAdapter.addItem("");
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 512:
                    imageAdapter.removeLastItem();
                    // A gallery result takes its path from the returned intent through
                    // ImageUtils.getPathFromIntent.
                    imageAdapter.addItem(ImageUtils.getPathFromIntent(this, intent));
                    imageAdapter.addItem("");
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        showSubmitSuccess((GsonResponse) response);
    }

    @Override
    public void onFailure(Object response) {
        showSubmitError((GsonResponse) response);
    }

    public void showSubmitSuccess(GsonResponse response) {
        hideLoading();
        showToast("提交成功");
        finish();
    }

    public void showSubmitError(GsonResponse response) {
        hideLoading();
        handleError(response);
    }

    /**
     * 获取需要上传的图像参数
     */
    private String getImagesParam() {
        StringBuilder builder = new StringBuilder();

        if (imageAdapter.getImageList() != null) {
            // Converts each entry of getImageList with bitmapToString and separates entries with
            // commas, with no comma after the last. Three entries give "a,b,c"; a null or empty
            // list gives "". The cast needs every entry to be a Bitmap.
            for (int i = 0, size = imageAdapter.getImageList().size(); i < size; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(ImageUtils.bitmapToString((Bitmap) imageAdapter.getImageList().get(i)));
            }
        }

        return builder.toString();
    }

    /**
     * Writes one "jpg" for each entry of the same list, so its count matches getImagesParam: two
     * images give "jpg,jpg".
     */
    private String getImageTypes() {
        StringBuilder builder = new StringBuilder();

        if (imageAdapter.getImageList() != null) {
            for (int i = 0, size = imageAdapter.getImageList().size(); i < size; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                // 图片类型固定为jpg
                builder.append("jpg");
            }
        }

        return builder.toString();
    }

    /**
     * The photo grid: its add cell opens the picker (camera answers with 256, the gallery with 512).
     */
    static class FeedbackImageGridAdapter extends FeedbackImageAdapter {
        private final UserFeedbackActivity activity;

        FeedbackImageGridAdapter(UserFeedbackActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        protected void onAddImage() {
            // Passes the camera file path and both request codes, 256 and 512, that
            // onActivityResult switches on.
            ImageUtils.startImagePicker(activity, AppConstants.cameraPhoto, 256, 512);
        }
    }

    /**
     * Shows how many of the allowed characters the text uses.
     */
    static class FeedbackTextWatcher implements TextWatcher {
        private final UserFeedbackActivity activity;

        FeedbackTextWatcher(UserFeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Formats R.string.feedback_input_tip with the current text length after every edit;
            // for example, 25 typed characters are formatted as 25.
            activity.mInputTipTv.setText(activity.getString(R.string.feedback_input_tip, s.length()));
        }
    }
}
