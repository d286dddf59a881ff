/*
 * Builds a title bar from the title_bar layout, which has a back image and a title text. The title
 * comes from the first TitleBar styleable attribute in XML. By default, tapping back finishes the
 * hosting activity. Callers can replace the back listener or change the title after inflation.
 */
package cn.britenor.ywtc.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.britenor.ywtc.R;

/**
 * Des: 自定义TitleBar
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    /**
     * onClick casts this to Activity, so the default back action needs the bar to be created with
     * an Activity context.
     */
    private Context context;
    private ImageView backButton;
    private TextView titleText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.title_bar, this);
        backButton = (ImageView) ButterKnife.findById(this, R.id.iv_back);
        titleText = (TextView) ButterKnife.findById(this, R.id.tv_title);
        // Index 0 is the first attribute declared in R.styleable.TitleBar; the array is recycled
        // as soon as the title is read.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyle, 0);
        CharSequence title = mTypedArray.getString(0);
        titleText.setText(title);
        mTypedArray.recycle();
        backButton.setOnClickListener(this);
    }

    /**
     * A null listener is ignored, so the default finish-on-back behaviour stays in place.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        if (listener != null) {
            backButton.setOnClickListener(listener);
        }
    }

    /**
     * A null or empty title is ignored and the previous text remains, so this cannot clear the
     * title.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ((Activity) context).finish();
                break;
        }
    }
}
