/*
 * Reads QR codes from the camera preview with ZBar, parses the decoded text as JSON into an
 * EnterOut, and posts it to the park scanning endpoint to record an entry or an exit. init opens
 * the camera, sets up the scanner and hands previewCb and autoFocusCB to a CameraPreview.
 * previewCb scans each frame: on a QR code whose text parses, it stops the preview and calls
 * getEnterPark, and otherwise it restarts scanning. The IsPreview flag gates the repeating
 * autofocus loop, and IsScanned marks that a request has been sent so that onResume does not
 * reopen the camera. onPause releases the camera, and the server's reply decides which result
 * screen opens before the activity finishes.
 */
package cn.britenor.ywtc.activitys;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entities.Enter;
import cn.britenor.ywtc.entities.EnterOut;
import cn.britenor.ywtc.result.EnterResult;
import cn.britenor.ywtc.widget.CameraPreview;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.sweep_qrcode)
public class SweepQRCodeActivity extends BaseActivity {
    static {
        // Loaded once when the class is initialised, so the native library is in place before any
        // ZBar scanner code runs.
        System.loadLibrary("iconv");
    }

    @ViewById
    FrameLayout cameraPreview;
    @ViewById
    RelativeLayout rl_sweep;
    @ViewById
    ImageButton ib_back;
    @ViewById
    ImageView iv_line;

    /**
     * Null after releaseCamera or when no camera could be opened, and onResume uses that null to
     * decide whether to reopen.
     */
    private Camera mCamera;
    private CameraPreview mPreview;
    private Handler mAutoFocusHandler;
    private ImageScanner mScanner;
    private PopupWindow mPopupWindow;

    /**
     * Set true only when a scanned QR code parsed into an EnterOut and the request was sent. While
     * it is true, onResume does not reopen the camera.
     */
    private boolean IsScanned = false;
    /**
     * True while frames are being delivered. doAutoFocus checks it, so the focus loop stops once a
     * code is found or the camera is released.
     */
    private boolean IsPreview = true;

    /**
     * Raw text of the last QR symbol handled, kept as the input to the JSON parse.
     */
    private String msg = "";

    /**
     * Parsed QR payload, or null when parsing failed. getEnterPark reads parkId, deviceNo and type
     * from it, and the success handler reads type again to pick a screen.
     */
    private EnterOut enterOut = null;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

    }

    @AfterViews
    void init() {
        mAutoFocusHandler = new Handler();
        mCamera = getCameraInstance();

        // When no camera could be opened, a dialog tells the user, and its only button finishes
        // the activity.
        if (mCamera == null) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            mBuilder.setTitle("二维码");
            mBuilder.setMessage("获取相机失败，请重试！");
            mBuilder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface mDialogInterface,
                                int mIndex) {
                            finish();
                        }
                    });
            AlertDialog mDialog = mBuilder.create();
            mDialog.show();
        }

        mScanner = new ImageScanner();
        // Symbology 0 applies the setting to all symbol types. A density of 3 makes the scanner
        // check every third pixel row and column, trading some accuracy for speed.
        mScanner.setConfig(0, Config.X_DENSITY, 3);
        mScanner.setConfig(0, Config.Y_DENSITY, 3);
        mPreview = new CameraPreview(SweepQRCodeActivity.this, mCamera,
                previewCb, autoFocusCB);
        cameraPreview.addView(mPreview);

        // Restarts the preview, the frame callback and the focus loop if a scan has already been
        // handled.
        if (IsScanned) {
            IsScanned = false;
            mCamera.setPreviewCallback(previewCb);
            mCamera.startPreview();
            IsPreview = true;
            mCamera.autoFocus(autoFocusCB);
        }

        // Posted so it runs after layout; before that, rl_sweep.getHeight() would still be 0 and
        // the line would not move.
        rl_sweep.post(new Runnable() {

            @Override
            public void run() {

                int[] location = new int[2];
                rl_sweep.getLocationOnScreen(location);

                int[] locationAnimation = new int[2];
                iv_line.getLocationInWindow(locationAnimation);

                int sX = 0;
                int sY = 0;
                int eX = sX;
                // The line moves straight down from the top of the scan box by its full height.
                // For a 600 px box, it moves from y 0 to y 600 over 5 s.
                int eY = sY + rl_sweep.getHeight();

                TranslateAnimation translateAnimation = new TranslateAnimation(
                        sX, eX, sY, eY);
                translateAnimation.setDuration(5000);
                // -1 is Animation.INFINITE, so the sweep restarts from the top until the view is
                // gone.
                translateAnimation.setRepeatCount(-1);
                iv_line.startAnimation(translateAnimation);
                translateAnimation.startNow();
            }
        });

    }

    /**
     * Copies the view's current margins, sets the top margin to y and the bottom margin to height
     * + y, then applies them as RelativeLayout params, so the view must sit in a RelativeLayout.
     * For y 50 and height 20, the top margin is 50 and the bottom margin is 70.
     */
    public static void setLayoutY(View view, int y) {

        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                view.getLayoutParams());
        margin.setMargins(margin.leftMargin, y, margin.rightMargin, margin.height + y);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                margin);
        view.setLayoutParams(layoutParams);
    }

    @Click({ R.id.ib_back })
    void click(View view) {
        switch (view.getId()) {
        case R.id.ib_back:
            finish();
            break;
        }
    }

    /**
     * autoFocusCB posts this one second after each focus attempt, so the two form a loop that
     * refocuses about once a second while the preview is on.
     */
    private Runnable doAutoFocus = new Runnable() {
        public void run() {
            if (IsPreview)
                mCamera.autoFocus(autoFocusCB);
        }
    };

    /** 相机捕捉图像预览回调函数 */
    private Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        // Called for every preview frame until the callback is cleared.
        public void onPreviewFrame(byte[] data, Camera camera) {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size mSize = parameters.getPreviewSize();
            // Y800 makes ZBar read the buffer as 8-bit greyscale. The default NV21 preview buffer
            // starts with a width×height luminance plane, which is the part that gets scanned.
            Image mResult = new Image(mSize.width, mSize.height, "Y800");
            mResult.setData(data);

            // Returns the number of symbols found. Zero means nothing was decoded, and the next
            // frame is tried.
            int mResultCode = mScanner.scanImage(mResult);

            if (mResultCode != 0) {
                // Stops the frame flow first, so no further frames are scanned while the results
                // are handled.
                IsPreview = false;
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();

                SymbolSet Syms = mScanner.getResults();
                // Reset here and set true only when a QR symbol's text parses. The restart step
                // below depends on that.
                IsScanned = false;
                for (Symbol mSym : Syms) {
                    if (mSym.getType() == Symbol.QRCODE) {
                        Vibrator mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        // Vibrates for 400 ms for any QR symbol, even one whose text later fails
                        // to parse.
                        mVibrator.vibrate(400);

                        msg = mSym.getData();

                        try {
                            // Malformed JSON makes Gson throw. The catch turns that into a null
                            // enterOut, so that symbol is skipped.
                            enterOut = Tools.getGson().fromJson(msg, EnterOut.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            enterOut = null;
                        }
                        if (enterOut != null) {
                            getEnterPark();

                            IsScanned = true;
                            // The first QR symbol that parses wins, and any later symbols in the
                            // set are ignored.
                            break;
                        }
                    }
                }
                // No usable QR code was found, so the callback cleared above is registered again
                // and scanning resumes with the focus loop.
                if (!IsScanned) {
                    mCamera.setPreviewCallback(previewCb);
                    mCamera.startPreview();
                    IsPreview = true;
                    mCamera.autoFocus(autoFocusCB);
                }
            }
        }
    };

    // Mimic continuous auto-focusing
    private Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            // Schedules the next focus attempt whether or not this one succeeded.
            mAutoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause so that other apps can open it, and onResume
        // reopens it.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens only if the camera was released, init has already built a preview, and no scan
        // is waiting on the server.
        if (mCamera == null && mPreview != null && !IsScanned) {
            mCamera = getCameraInstance();
            if (mCamera != null) {
                IsPreview = true;
                // The old preview view is bound to the released camera, so it is swapped for a new
                // one bound to the new instance.
                cameraPreview.removeView(mPreview);
                mPreview = new CameraPreview(SweepQRCodeActivity.this, mCamera,
                        previewCb, autoFocusCB);
                cameraPreview.addView(mPreview);
            }
        }
    }

    /** A safe way to get an instance of the Camera object. */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static Camera getCameraInstance() {
        Camera mCamera = null;
        try {
            // Camera.open() returns the first back-facing camera, or null when there is none,
            // which triggers the front-camera search below.
            mCamera = Camera.open();
            if (mCamera == null) {

                Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();

                int cameraCount = Camera.getNumberOfCameras();

                for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                    Camera.getCameraInfo(camIdx, mCameraInfo);
                    if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        // Opens a camera whose facing is front, for devices without a back camera.
                        mCamera = Camera.open(camIdx);
                    }
                }
            }
        } catch (Exception e) {

            // Camera.open throws when the camera is in use or unavailable. The method then returns
            // null, and callers must check for it.
            e.printStackTrace();
        }

        return mCamera;
    }

    /** 释放摄像头资源 */
    private void releaseCamera() {
        // The null check lets this run more than once, for example on repeated pauses.
        if (mCamera != null) {
            // Cleared before release, so a pending doAutoFocus does not call autoFocus on a
            // released camera.
            IsPreview = false;
            // Removes the frame callback so no frame is delivered during or after release.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 扫描入场
     */
    private void getEnterPark() {
        String url = Urls.SERVER + "/api/park/scanningQrCode";
        Tools.print(url);
        RequestParams requestParams = new RequestParams();
        requestParams.setContentEncoding("UTF-8");
        requestParams.put("token", getUserInfo().getToken());
        requestParams.put("parkId", enterOut.getParkId());
        requestParams.put("deviceNo", enterOut.getDeviceNo());
        requestParams.put("type", enterOut.getType());
        Tools.print(requestParams);
        HttpUtil.post(url, requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // Shown for the whole request. onFinish dismisses it after either success or
                // failure.
                showProgress("正在加载数据");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String response = new String(bytes);
                    Tools.print(response);
                    EnterResult enterResult = Tools.getGson().fromJson(response,
                            EnterResult.class);
                    if (enterResult.getCode() == Code.CODE_SUCCESS) {
                        Enter enter = enterResult.getData();
                        // Type 0 opens the entry result screen, and any other type opens the exit
                        // screen. Both receive the park name and space number as newline-separated
                        // text.
                        if (enterOut.getType() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("content", "入场成功\n停车场：" + enter.getParkName() + "\n停车位：" + enter.getSpaceNo());
                            Intent intent = EnterSuccessActivity_.intent(SweepQRCodeActivity.this).get().putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("content", "出场成功\n停车场：" + enter.getParkName() + "\n停车位：" + enter.getSpaceNo());
                            Intent intent = OutSuccessActivity_.intent(SweepQRCodeActivity.this).get().putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } else if (enterResult.getCode() == Code.CODE_TOKEN) {
                        // An expired or invalid token leads to showExit, and the scanner closes.
                        showExit();
                        finish();
                    } else if (enterResult.getCode() == Code.CODE_CONTRACT) {
                        // The server message and the returned Enter object are both passed on, the
                        // Enter as a Serializable extra.
                        Enter enter = enterResult.getData();

                        Bundle bundle = new Bundle();
                        bundle.putString("content", enterResult.getMsg());
                        bundle.putSerializable("enter", enter);
                        Intent intent = ShowContentActivity_.intent(SweepQRCodeActivity.this).get().putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        // For any other code, the server message is shown in a prompt screen, and
                        // the web address from R.string.web is also opened with ACTION_VIEW.
                        Bundle bundle = new Bundle();
                        bundle.putString("content", enterResult.getMsg());
                        Intent intent = ShowPromptActivity_.intent(SweepQRCodeActivity.this).get().putExtras(bundle);
                        startActivity(intent);
                        finish();

                        Intent intentWeb = new Intent();
                        intentWeb.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(getString(R.string.web));
                        intentWeb.setData(content_url);
                        startActivity(intentWeb);
                    }
                } catch (Exception e) {
                    // Any failure while handling the reply, including a null body or null data,
                    // ends in a message and closes the screen.
                    e.printStackTrace();
                    showMessage("操作失败，请重试！");
                    finish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On a network or HTTP failure, the error is reported and the scanner closes
                // without retrying.
                printError(throwable);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }
        });
    }

}
