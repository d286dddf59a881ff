package cn.britenor.ywtc.util;

import android.content.Context;

/**
 * Conversion of density-independent pixels to the screen's pixels.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
