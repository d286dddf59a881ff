/*
 * Draws one stroked arc whose start angle, length and colour all follow from the time since
 * start(). draw derives rotation, sweep and colour from the elapsed seconds, then asks for another
 * frame while running, so repeated redraws drive the animation and no timer is used. Builder
 * gathers colours, speeds, stroke width and angle limits, either from resources or from fixed
 * defaults, and the drawable keeps them final. After construction only running, startTime and
 * alpha change.
 */
package cn.britenor.ywtc.widgets.progressbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import cn.britenor.ywtc.R;

/**
 * The spinning arc of CircularProgressBar: it turns at rotationSpeed turns a second, its length swings
 * between the min and max sweep angles (sweepSpeed swings a second), and it takes the next colour with
 * each swing.
 */
public class ProgressDrawable extends Drawable implements Animatable {
    /**
     * One paint serves every frame; draw resets its colour and alpha each time, so values set on
     * it elsewhere last only until the next frame.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int[] colors;
    private final float sweepSpeed;
    private final float rotationSpeed;
    private final float strokeWidth;
    private final int minSweepAngle;
    private final int maxSweepAngle;
    private boolean running;
    private long startTime;
    /**
     * Requested overall alpha, 0 to 255; draw scales each colour's own alpha by it instead of
     * using it directly.
     */
    private int alpha = 255;

    private ProgressDrawable(Builder builder) {
        colors = builder.colors;
        sweepSpeed = builder.sweepSpeed;
        rotationSpeed = builder.rotationSpeed;
        strokeWidth = builder.strokeWidth;
        minSweepAngle = builder.minSweepAngle;
        maxSweepAngle = builder.maxSweepAngle;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        // colors must hold at least one entry: this line reads colors[0], and draw takes an index
        // modulo its length.
        paint.setColor(colors[0]);
    }

    @Override
    public void draw(Canvas canvas) {
        // When stopped the time counts as zero, which draws the arc at angle 0 with the minimum
        // sweep in the first colour.
        float seconds = running ? (SystemClock.uptimeMillis() - startTime) / 1000f : 0;
        // With rotationSpeed 1 and 1.5 s elapsed, 1.5 * 1 * 360 = 540, and 540 % 360 gives a start
        // angle of 180.
        float rotation = (seconds * rotationSpeed * 360) % 360;
        float swings = seconds * sweepSpeed;
        float phase = swings % 2;
        // phase runs from 0 to 2 over two swings; folding it gives a value that rises from 0 to 1
        // and falls back, so phase 1.5 gives share 0.5.
        float share = phase < 1 ? phase : 2 - phase;
        // The cast truncates before the modulo, so each whole swing moves to the next colour and
        // wraps around: with three colours, swings 4.2 picks index 1.
        int color = colors[(int) swings % colors.length];
        paint.setColor(color);
        // Combines the colour's own alpha byte with the drawable's alpha: a fully opaque colour at
        // alpha 128 gives 255 * 128 / 255 = 128.
        paint.setAlpha((color >>> 24) * alpha / 255);
        // With min 20, max 300 and share 0.5 the sweep is 20 + 280 * 0.5 = 160 degrees; useCenter
        // false draws only the arc, not a wedge.
        canvas.drawArc(arcBounds, rotation, minSweepAngle + (maxSweepAngle - minSweepAngle) * share, false, paint);
        // Requesting another draw from inside draw keeps frames coming until stop() clears
        // running.
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // bounds: width 8 on bounds 0..100 gives an arc rectangle of 4..96.
        arcBounds.set(bounds.left + strokeWidth / 2, bounds.top + strokeWidth / 2,
                bounds.right - strokeWidth / 2, bounds.bottom - strokeWidth / 2);
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored for draw, which overwrites the paint's alpha every frame.
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // A second start while running keeps the old startTime, so the animation does not jump
        // back.
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        // Redraws once more so the arc settles in its stopped look; draw then stops asking for
        // frames.
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public static class Builder {
        private int[] colors;
        private float sweepSpeed;
        private float rotationSpeed;
        private float strokeWidth;
        private int minSweepAngle;
        private int maxSweepAngle;

        public Builder(Context context) {
            this(context, false);
        }

        /** In edit mode (the layout editor) fixed defaults stand in for the resources. */
        public Builder(Context context, boolean editMode) {
            if (editMode) {
                colors = new int[]{0xFF1AAD5E};
                sweepSpeed = 1f;
                rotationSpeed = 1f;
                // Four density-independent pixels in screen pixels, for example 8 px at density 2.
                strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
                minSweepAngle = 20;
                maxSweepAngle = 300;
            } else {
                Resources res = context.getResources();
                colors = new int[]{res.getColor(R.color.cpb_default_color)};
                // The speeds are string resources parsed here; a string that is not a number
                // throws NumberFormatException.
                sweepSpeed = Float.parseFloat(res.getString(R.string.cpb_default_sweep_speed));
                rotationSpeed = Float.parseFloat(res.getString(R.string.cpb_default_rotation_speed));
                strokeWidth = res.getDimension(R.dimen.cpb_default_stroke_width);
                minSweepAngle = res.getInteger(R.integer.cpb_default_min_sweep_angle);
                maxSweepAngle = res.getInteger(R.integer.cpb_default_max_sweep_angle);
            }
        }

        public Builder setSweepSpeed(float sweepSpeed) {
            this.sweepSpeed = sweepSpeed;
            return this;
        }

        public Builder setRotationSpeed(float rotationSpeed) {
            this.rotationSpeed = rotationSpeed;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setMinSweepAngle(int minSweepAngle) {
            this.minSweepAngle = minSweepAngle;
            return this;
        }

        public Builder setMaxSweepAngle(int maxSweepAngle) {
            this.maxSweepAngle = maxSweepAngle;
            return this;
        }

        public Builder setColors(int[] colors) {
            // The array is kept by reference and handed to the drawable, so changing it afterwards
            // changes the colours drawn; it must not be empty.
            this.colors = colors;
            return this;
        }

        public Builder setColor(int color) {
            this.colors = new int[]{color};
            return this;
        }

        public ProgressDrawable build() {
            return new ProgressDrawable(this);
        }
    }
}
