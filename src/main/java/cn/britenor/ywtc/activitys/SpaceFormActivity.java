/*
 * Holds the form for renting out an own space. Subclasses supply the space-number and month-date
 * fields and send(), and they must bind the view fields before calling listenRentType or the form
 * methods. submit either sends at once or first uploads the picked photo on a worker thread.
 * uploaded then runs back on the main thread and passes the returned url to send(). params builds
 * the request from whichever rent type is chosen, and post sends it, closing the screen with
 * result 1 on success.
 */
package cn.britenor.ywtc.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.UploadFileUtil;
import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.result.UploadPicResult;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.ywtc.widget.DatePickDialogUtil;
import cn.britenor.ywtc.widget.DateTimePickDialogUtil;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.http.Header;

/**
 * The form of an own space for rent, shared by the screens that publish one (ReleaseCarportActivity) and edit
 * one (OnLineShareParkingActivity): by the hour (first period and each further period, with their minutes,
 * from a date-time to a date-time) or by the month (a monthly fee between two dates), a notice, and the photo
 * of the space's certificate, which is uploaded before the form is sent.
 */
abstract class SpaceFormActivity extends BaseActivity {

    /**
     * Request codes for the notice editor and the photo picker. The notice editor is also expected
     * to answer with NOTICE as its result code.
     */
    static final int NOTICE = 6;
    static final int PICK_PIC = 7;
    /**
     * Choices offered by chooseMinutes; the tapped row's index selects the text, so the second row
     * writes "30".
     */
    static final String[] MINUTES = {"15", "30", "60", "120"};

    /**
     * These view fields are not assigned in this class; they must be bound before listenRentType,
     * setRentType, verifyForm or params run.
     */
    CheckBox cb_hour, cb_month;
    EditText et_rent_first, et_rent_add, et_month_everyday;
    TextView tv_time_first, tv_time_add, tv_notice, tv_starttime, tv_endtime;
    ImageView iv_pic;
    LinearLayout ll_hour, ll_month;

    /**
     * sdf parses the hourly start and end date-times; sdf2 parses the monthly start and end days.
     */
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    /** 1 by the hour, 3 by the month */
    int rentType = 1;
    /** The certificate photo picked, sent with the form. */
    File picFile = null;

    /** The space number's field. */
    abstract TextView spaceNo();

    /** The fields of the first and last day of a monthly rent. */
    abstract TextView monthStart();

    abstract TextView monthEnd();

    /** Sends the form, with the url of the certificate photo. */
    abstract void send(String spaceCert);

    /**
     * Only checking a box changes the rent type. Unchecking the checked box changes neither
     * rentType nor the other box.
     */
    void listenRentType() {
        cb_hour.setOnCheckedChangeListener(new RentTypeListener(this, 1));
        cb_month.setOnCheckedChangeListener(new RentTypeListener(this, 3));
    }

    /**
     * Check the month box and RentTypeListener(3) calls this. cb_hour.setChecked(false) fires the
     * hour listener with false, which ignores it. cb_month is already checked, so setting it again
     * fires nothing, and the calls do not loop.
     */
    void setRentType(int type) {
        rentType = type;
        cb_hour.setChecked(type == 1);
        cb_month.setChecked(type == 3);
        ll_hour.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ll_month.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
    }

    void pickDateTime(TextView target) {
        // The dialog starts from the field's current text and is given the field itself.
        new DateTimePickDialogUtil(this, target.getText().toString()).dateTimePicKDialog(target);
    }

    void pickDate(TextView target) {
        new DatePickDialogUtil(this, target.getText().toString()).dateTimePicKDialog(target);
    }

    void chooseMinutes(TextView target) {
        new AlertDialog.Builder(this).setItems(MINUTES, new MinutesListener(target)).show();
    }

    void pickPic() {
        // The chosen image comes back in onActivityResult under PICK_PIC.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PIC);
    }

    void editNotice() {
        Intent intent = NoticeActivity_.intent(this).get();
        // The current notice is passed in under "notice", and the edited text is read back under
        // the same key.
        intent.putExtra("notice", tv_notice.getText().toString());
        startActivityForResult(intent, NOTICE);
    }

    /** The space number, the fees of the rent type and a later end than start are given. */
    boolean verifyForm() {
        // The space number is checked first for both rent types.
        if (TextUtils.isEmpty(spaceNo().getText())) {
            showMessage("请输入车位编号");
            return false;
        }
        try {
            // Each rent type checks only its own fees and dates, because params sends only those.
            if (rentType == 1) {
                if (TextUtils.isEmpty(et_rent_first.getText()) || TextUtils.isEmpty(et_rent_add.getText())) {
                    showMessage("请输入首停和续停费用");
                    return false;
                }
                return later(sdf, tv_starttime, tv_endtime);
            }
            if (TextUtils.isEmpty(et_month_everyday.getText())) {
                showMessage("请输入月租金");
                return false;
            }
            return later(sdf2, monthStart(), monthEnd());
        } catch (ParseException e) {
            showMessage("请输入出租时间");
            return false;
        }
    }

    private boolean later(SimpleDateFormat format, TextView start, TextView end) throws ParseException {
        // The end must be strictly later: a start and end in the same minute, or on the same day
        // for monthly rent, are rejected.
        if (format.parse(end.getText().toString()).getTime() <= format.parse(start.getText().toString()).getTime()) {
            showMessage("结束时间要大于开始时间");
            return false;
        }
        return true;
    }

    /** Uploads the photo picked, if any, then sends the form with its url (else with spaceCert). */
    void submit(String spaceCert) {
        // With no photo picked, spaceCert is sent unchanged. picFile is not cleared after an
        // upload, so a later submit uploads the same file again.
        if (picFile == null) {
            send(spaceCert);
        } else {
            showProgress("正在上传图片");
            // The stored token, or an empty string if none is stored, goes with the upload. The
            // thread keeps a reference to the activity until the answer is posted back.
            new Thread(new Upload(this, picFile, getPre().getString("userinfo_token", ""))).start();
        }
    }

    void uploaded(String json) {
        dismissProgress();
        // A null answer, or one that parses to null, counts as a failed upload.
        UploadPicResult result = json == null ? null : Tools.getGson().fromJson(json, UploadPicResult.class);
        if (result == null || result.getCode() != Code.CODE_SUCCESS || result.getData() == null || result.getData().isEmpty()) {
            showMessage(result == null ? "图片上传失败" : result.getMsg());
        } else {
            // Only the first returned url is used.
            send(result.getData().get(0).getUrl());
        }
    }

    RequestParams params(String spaceCert) {
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        // Only the space number is trimmed; the other fields are sent as typed.
        params.put("spaceNo", spaceNo().getText().toString().trim());
        params.put("rentType", rentType);
        // Both rent types send startTime and endTime. For monthly rent these hold the day values,
        // and the hourly fee and minute fields are left out.
        if (rentType == 1) {
            params.put("startTime", tv_starttime.getText().toString());
            params.put("endTime", tv_endtime.getText().toString());
            params.put("firstParkFee", et_rent_first.getText().toString());
            params.put("firstParkMinute", tv_time_first.getText().toString());
            params.put("everyAddFee", et_rent_add.getText().toString());
            params.put("everyAddMinute", tv_time_add.getText().toString());
        } else {
            params.put("startTime", monthStart().getText().toString());
            params.put("endTime", monthEnd().getText().toString());
            params.put("monthFee", et_month_everyday.getText().toString());
        }
        params.put("notice", tv_notice.getText().toString());
        params.put("spaceCert", spaceCert);
        return params;
    }

    /** Posts params to path; on success shows done and ends the screen with result 1. */
    void post(String path, RequestParams params, final String done) {
        // The progress view is shown in onStart and always dismissed in onFinish, whether the
        // request succeeded or failed.
        Tools.print(params);
        HttpUtil.post(Urls.SERVER + path, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在提交");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform's default charset before parsing.
                BaseResult result = Tools.getGson().fromJson(new String(bytes), BaseResult.class);
                if (result.getCode() == Code.CODE_SUCCESS) {
                    showMessage(done);
                    // Callers started for a result receive 1 as the result code after a successful
                    // post.
                    setResult(1);
                    finish();
                } else if (result.getCode() == Code.CODE_TOKEN) {
                    showExit();
                } else {
                    showMessage(result.getMsg());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                printError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The notice editor must return NOTICE as its result code; RESULT_OK is ignored here.
        if (requestCode == NOTICE && resultCode == NOTICE && data != null) {
            tv_notice.setText(data.getStringExtra("notice"));
        } else if (requestCode == PICK_PIC && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The picked image is copied into one fixed cache file, so each new pick
                // overwrites the previous copy.
                File file = new File(getCacheDir(), "parkcertpic.jpg");
                InputStream in = getContentResolver().openInputStream(data.getData());
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        // Copies in chunks of up to 8192 bytes and stops when read returns -1 at
                        // the end of the stream.
                        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                // picFile is set only after the copy finishes. If anything throws, it keeps its
                // earlier value and the error is passed to printError.
                picFile = file;
                iv_pic.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            } catch (Exception e) {
                printError(e);
            }
        }
    }

    /** The hour and month boxes act as one choice. */
    private static class RentTypeListener implements CompoundButton.OnCheckedChangeListener {
        private final SpaceFormActivity activity;
        /**
         * 1 or 3, the rent type this box selects when it becomes checked.
         */
        private final int type;

        RentTypeListener(SpaceFormActivity activity, int type) {
            this.activity = activity;
            this.type = type;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                activity.setRentType(type);
            }
        }
    }

    private static class MinutesListener implements DialogInterface.OnClickListener {
        private final TextView target;

        MinutesListener(TextView target) {
            this.target = target;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            target.setText(MINUTES[which]);
        }
    }

    /** The upload blocks: it runs on its own thread and hands the answer back to the main thread. */
    private static class Upload implements Runnable {
        private final SpaceFormActivity activity;
        private final File file;
        private final String token;

        Upload(SpaceFormActivity activity, File file, String token) {
            this.activity = activity;
            this.file = file;
            this.token = token;
        }

        @Override
        public void run() {
            // This call blocks on the network. Its answer, possibly null, is posted back so that
            // uploaded() touches views only on the main thread.
            final String json = new UploadFileUtil().uploadFiles(Urls.SERVER + Urls.UPLOAD_MULTIPIC, file, token,
                    UploadFileUtil.UPLOAD_TYPE_PARKCETPIC);
            activity.runOnUiThread(new Uploaded(activity, json));
        }
    }

    /**
     * Carries the upload's answer onto the main thread and hands it to uploaded().
     */
    private static class Uploaded implements Runnable {
        private final SpaceFormActivity activity;
        private final String json;

        Uploaded(SpaceFormActivity activity, String json) {
            this.activity = activity;
            this.json = json;
        }

        @Override
        public void run() {
            activity.uploaded(json);
        }
    }
}
