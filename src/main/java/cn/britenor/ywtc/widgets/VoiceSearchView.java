/*
 * Shows a voice-input overlay backed by an iFlytek SpeechRecognizer, with a volume panel and a
 * result panel that slide in and out. show() slides the volume panel in, and listening starts only
 * when that animation ends. The recognizer callback drives the microphone image through setVolume
 * and passes each result fragment to handleResult. On the last fragment, the recognized text goes
 * to an editable result panel, or the panels are dismissed if nothing was said. The animation-end
 * listeners hide the panels, and hide the whole view once neither panel is visible. Call release()
 * when done so the recognizer is cancelled and destroyed.
 */
package cn.britenor.ywtc.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.utils.JsonResultParser;
import cn.britenor.ywtc.widgets.progressbar.CircularProgressBar;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des: 自定义VoiceSearchView
 */
public class VoiceSearchView extends RelativeLayout implements View.OnClickListener {
    Context context;
    LinearLayout volumeLayout;
    LinearLayout resultLayout;
    private EditText resultText;
    ImageView micImage;
    CircularProgressBar loadingProgress;
    /**
     * When false, handleResult and onError do not slide the panels, though they still update the
     * microphone and spinner.
     */
    boolean volumeAnimEnabled = true;
    private OnVoiceRecognizeListener resultListener;

    private Animation fromLeftAnim;
    private Animation fromRightAnim;
    private Animation toLeftAnim;
    Animation toRightAnim;

    SpeechRecognizer recognizer;

    /**
     * A LinkedHashMap, so fragments are joined in arrival order. A fragment with an sn already
     * present replaces the earlier text but keeps its position. It is cleared before each new
     * listening session.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();
    /**
     * One callback instance is reused for every startListening call.
     */
    RecognizerListener recognizerListener = new SpeechRecognizerCallback(this);


    public VoiceSearchView(Context context) {
        this(context, null);
    }

    public VoiceSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.mic_phone_pannel, this);
        // define views
        volumeLayout = (LinearLayout) ButterKnife.findById(this, R.id.ll_volume);
        resultLayout = (LinearLayout) ButterKnife.findById(this, R.id.ll_voice_search_result);
        resultText = (EditText) ButterKnife.findById(this, R.id.et_voice_search_result);
        micImage = (ImageView) ButterKnife.findById(this, R.id.iv_mic_phone);
        loadingProgress = (CircularProgressBar) ButterKnife.findById(this, R.id.loading_progress);
        // define button's click listener
        findViewById(R.id.tv_speaking_finish).setOnClickListener(this);
        findViewById(R.id.tv_volume_cancel).setOnClickListener(this);
        findViewById(R.id.tv_result_cancel).setOnClickListener(this);
        findViewById(R.id.tv_result_confirm).setOnClickListener(this);
        findViewById(R.id.tv_re_speaking).setOnClickListener(this);
        // animations
        fromLeftAnim = AnimationUtils.loadAnimation(context, R.anim.translate_from_left);
        fromRightAnim = AnimationUtils.loadAnimation(context, R.anim.translate_from_right);
        toLeftAnim = AnimationUtils.loadAnimation(context, R.anim.translate_to_left);
        toRightAnim = AnimationUtils.loadAnimation(context, R.anim.translate_to_right);
        // fromLeftAnim gets no listener, so the result panel finishing its slide-in triggers
        // nothing.
        fromRightAnim.setAnimationListener(new FromRightAnimationListener(this));
        toLeftAnim.setAnimationListener(new ToLeftAnimationListener(this));
        toRightAnim.setAnimationListener(new ToRightAnimationListener(this));
        // 1. 创建SpeechRecognizer对象，第二个参数为初始化监听器
        recognizer = SpeechRecognizer.createRecognizer(context, new SpeechInitListener(this));
        // 2. 设置听写参数
        configureRecognizer();
    }

    /**
     * 显示音量面板并播放进入动画
     */
    public void show() {
        // Listening does not begin here; FromRightAnimationListener starts it when this slide-in
        // ends.
        setVisibility(View.VISIBLE);
        volumeLayout.setVisibility(View.VISIBLE);
        volumeLayout.startAnimation(fromRightAnim);
    }

    /**
     * 释放：必须要释放
     */
    public void release() {
        if(recognizer != null) {
            // Cancelling first ends any session still running; destroy then frees the recognizer.
            recognizer.cancel();
            recognizer.destroy();
        }
    }

    //+-----------------------+
    //| interface             |
    //+-----------------------+
    public interface OnVoiceRecognizeListener {
        void onResult(String result);
    }
    public void setOnVoiceRecognizeListener(OnVoiceRecognizeListener resultListener) {
        this.resultListener = resultListener;
    }
    //+-----------------------+
    //| on click listener     |
    //+-----------------------+
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_speaking_finish: // 语音输入完成
                // stopListening ends recording, but the final result still arrives through
                // handleResult. Meanwhile, the spinner replaces the microphone.
                if(recognizer.isListening()) { //完成语音识别
                    recognizer.stopListening();
                }
                //显示转圈的loading
                micImage.setVisibility(View.INVISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_volume_cancel: // 取消
                // cancel drops the session without a result. The panel slides out, and
                // ToRightAnimationListener hides the whole view unless the result panel is
                // showing.
                if(recognizer.isListening()) { //取消语音识别
                    recognizer.cancel();
                }
                volumeLayout.startAnimation(toRightAnim);
                break;
            case R.id.tv_result_confirm: // 确定
                resultLayout.startAnimation(toLeftAnim);
                // The text is read from the EditText at confirm time, so any edits the user made
                // are what the listener receives.
                resultListener.onResult(resultText.getText().toString());
                break;
            case R.id.tv_re_speaking: // 重说
                resultLayout.startAnimation(toLeftAnim);
                // The volume panel is made visible before the result panel's slide-out ends, so
                // ToLeftAnimationListener keeps the view shown.
                volumeLayout.setVisibility(View.VISIBLE);
                volumeLayout.startAnimation(fromRightAnim);
                // Listening starts here at once. The isListening guard in
                // FromRightAnimationListener then skips a second start when the slide-in ends.
                if(!recognizer.isListening()){ //开始语音识别
                    resultMap.clear();
                    recognizer.startListening(recognizerListener);
                }
                break;
            case R.id.tv_result_cancel: // 取消
                resultLayout.startAnimation(toLeftAnim);
                break;
        }
    }
    //+-----------------------+
    //| 私有方法              |
    //+-----------------------+
    private void configureRecognizer(){
        // 设置参数, 清空参数
        recognizer.setParameter("params", null);
        // 设置听写引擎
        recognizer.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        recognizer.setParameter("result_type","json");
        // 设置领域和语言
        recognizer.setParameter("domain","iat");
        recognizer.setParameter("language","zh_cn");
        recognizer.setParameter("accent","mandarin");
        //设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter("vad_bos","4000");
        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter("vad_eos","3000");
        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        recognizer.setParameter("asr_ptt","0");
        // 设置听写结果是否结果动态修正，为“1”则在听写过程中动态递增地返回结果，否则只在听写结束之后返回最终结果
        recognizer.setParameter("asr_dwa","0");
    }

    /**
     * Each call stores one fragment under its sn and rebuilds the full text from every stored
     * fragment. For example, fragments with sn 1 giving "A" and sn 2 giving "B" produce "AB". The
     * panels change only when isLast is true.
     */
    final void handleResult(RecognizerResult results, boolean isLast) {
        String text = JsonResultParser.parseResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON cannot be parsed, sn stays null and the fragment is stored under the
            // null key, which LinkedHashMap allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(sn, text);
        // The text is rebuilt from scratch on every fragment rather than appended, so a replaced
        // fragment is reflected correctly.
        StringBuffer sb = new StringBuffer();
        for(String key : resultMap.keySet()) {
            sb.append(resultMap.get(key));
        }
        if( isLast ) {
            if(recognizer.isListening()) { //完成语音识别
                recognizer.stopListening();
            }
            /*
             * 有识别结果时显示结果面板，否则提示没有说话
             */
            if (!TextUtils.isEmpty(sb.toString())) {
                // 在回调中显示识别结果
                resultText.setText("");
                resultText.setText(sb.toString());
                // The panels swap only while the volume panel is visible, so a panel the user
                // already cancelled is not animated again. The spinner is left on here;
                // FromRightAnimationListener resets it when the volume panel next slides in.
                if (volumeLayout.getVisibility() == View.VISIBLE && volumeAnimEnabled) {
                    volumeLayout.startAnimation(toRightAnim);
                    resultLayout.setVisibility(View.VISIBLE);
                    resultLayout.startAnimation(fromLeftAnim);
                }
            } else {
                if (volumeLayout.getVisibility() == View.VISIBLE && volumeAnimEnabled) {
                    volumeLayout.startAnimation(toRightAnim);
                }
                // With an empty result, the microphone returns and the spinner is hidden so the
                // panel is ready if it shows again.
                micImage.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                Toast.makeText(context, "您好像没有说话", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps the reported volume onto nine microphone images by ascending thresholds. For example, 5
     * is under 6 and gives image b, 13 is under 14 and gives d, and 30 passes every test and gives
     * i. Any value below 3, including negatives, gives a.
     */
    public void setVolume(int volume) {
        if (volume < 3) {
            micImage.setBackgroundResource(R.drawable.drawable_microphone_a);
        } else if (volume < 6) {
            micImage.setBackgroundResource(R.drawable.drawable_microphone_b);
        } else if (volume < 10) {
            micImage.setBackgroundResource(R.drawable.drawable_microphone_c);
        } else if (volume < 14) {
            micImage.setBackgroundResource(R.drawable.drawable_microphone_d);
        } else if (volume < 17) {
            micImage.setBackgroundResource(R.drawable.drawable_microphone_e);
        } else if (volume < 21) {
            micImage.setBackgroundResource(R.drawable.drawable_microphone_f);
        } else if (volume < 24) {
            micImage.setBackgroundResource(R.drawable.drawable_microphone_g);
        } else if (volume < 27) {
            micImage.setBackgroundResource(R.drawable.drawable_microphone_h);
        } else {
            micImage.setBackgroundResource(R.drawable.drawable_microphone_i);
        }
    }

    /** Hands the recognizer's volume and results to the view; an error brings the microphone back. */
    static class SpeechRecognizerCallback implements RecognizerListener {
        private final VoiceSearchView view;

        SpeechRecognizerCallback(VoiceSearchView view) {
            this.view = view;
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            view.setVolume(volume);
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
            // Speech has ended, but results are still pending, so the spinner shows until onResult
            // or onError.
            view.micImage.setVisibility(View.INVISIBLE);
            view.loadingProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            view.handleResult(results, isLast);
        }

        @Override
        public void onError(SpeechError error) {
            // Same reset as an empty result: the microphone comes back, the spinner goes, and the
            // volume panel slides out if it is showing.
            view.micImage.setVisibility(View.VISIBLE);
            view.loadingProgress.setVisibility(View.GONE);
            if (view.volumeLayout.getVisibility() == View.VISIBLE && view.volumeAnimEnabled) {
                view.volumeLayout.startAnimation(view.toRightAnim);
            }
            // The recognizer's own readable error description is shown to the user.
            Toast.makeText(view.context, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    }

    /** Tells when the recognizer could not be set up. */
    static class SpeechInitListener implements InitListener {
        private final VoiceSearchView view;

        SpeechInitListener(VoiceSearchView view) {
            this.view = view;
        }

        @Override
        public void onInit(int code) {
            // Only a nonzero code is reported, and it is shown in the toast text.
            if (code != 0) {
                Toast.makeText(view.context, "语音初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The volume panel has slid in: listening starts. */
    static class FromRightAnimationListener implements Animation.AnimationListener {
        private final VoiceSearchView view;

        FromRightAnimationListener(VoiceSearchView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears any spinner left from an earlier session before a new one begins.
            view.micImage.setVisibility(View.VISIBLE);
            view.loadingProgress.setVisibility(View.GONE);
            // Guards against a second start when tv_re_speaking has already begun listening. The
            // map is cleared so old fragments do not join the new text.
            if (!view.recognizer.isListening()) {
                view.resultMap.clear();
                view.recognizer.startListening(view.recognizerListener);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** The result panel has slid out: it goes, and the whole view with it unless the volume panel shows. */
    static class ToLeftAnimationListener implements Animation.AnimationListener {
        private final VoiceSearchView view;

        ToLeftAnimationListener(VoiceSearchView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.resultLayout.setVisibility(View.GONE);
            // The whole view hides only when the volume panel is not visible, so a re-speak that
            // is sliding the volume panel in keeps the view shown.
            if (view.volumeLayout.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** The volume panel has slid out: it goes, and the whole view with it unless the result panel shows. */
    static class ToRightAnimationListener implements Animation.AnimationListener {
        private final VoiceSearchView view;

        ToRightAnimationListener(VoiceSearchView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.volumeLayout.setVisibility(View.GONE);
            // Mirrors ToLeftAnimationListener: the view stays visible while the result panel that
            // handleResult just slid in is showing.
            if (view.resultLayout.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
