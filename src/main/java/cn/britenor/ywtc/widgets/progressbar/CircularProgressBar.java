/*
 * A ProgressBar whose indeterminate drawable is a ProgressDrawable configured from styled
 * attributes. The one- and two-argument constructors fall through to the three-argument one,
 * passing null attributes and R.attr.cpbStyle as the default style. In the layout editor it skips
 * attribute reading and builds the drawable with the builder's two-argument form. At run time,
 * each setting falls back to a resource default when the attribute is absent.
 */
package cn.britenor.ywtc.widgets.progressbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cn.britenor.ywtc.R;

/**
 * 自定义进行条
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.cpbStyle);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            setIndeterminateDrawable(new ProgressDrawable.Builder(context, true).build());
        } else {
            Resources res = context.getResources();
            // The numeric indices below are positions in the R.styleable.CircularProgressBar
            // array, so they must stay in step with that attribute declaration.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, defStyle, 0);
            int color = a.getColor(1, res.getColor(R.color.cpb_default_color));
            float strokeWidth = a.getDimension(3, res.getDimension(R.dimen.cpb_default_stroke_width));
            // The default speeds are stored as string resources and parsed here, so a non-numeric
            // default string throws NumberFormatException.
            float sweepSpeed = a.getFloat(6, Float.parseFloat(res.getString(R.string.cpb_default_sweep_speed)));
            float rotationSpeed = a.getFloat(7, Float.parseFloat(res.getString(R.string.cpb_default_rotation_speed)));
            // A result of 0 means no color-array attribute was given, which leaves colors null
            // below.
            int colorsId = a.getResourceId(2, 0);
            int minSweepAngel = a.getInteger(4, res.getInteger(R.integer.cpb_default_min_sweep_angle));
            int maxSweepAngle = a.getInteger(5, res.getInteger(R.integer.cpb_default_max_sweep_angle));
            // All reads happen before recycle, because the TypedArray must not be used after it is
            // recycled.
            a.recycle();
            int colors[] = null;
            if (colorsId != 0) {
                colors = res.getIntArray(colorsId);
            }
            final ProgressDrawable.Builder builder = new ProgressDrawable.Builder(context)
                    .setSweepSpeed(sweepSpeed)
                    .setRotationSpeed(rotationSpeed)
                    .setStrokeWidth(strokeWidth)
                    .setMinSweepAngle(minSweepAngel)
                    .setMaxSweepAngle(maxSweepAngle);
            // A non-empty color array takes precedence over the single color. A null or empty
            // array falls back to setColor.
            if (colors != null && colors.length > 0) {
                builder.setColors(colors);
            } else {
                builder.setColor(color);
            }
            setIndeterminateDrawable(builder.build());
        }
    }

}
