/*
 * GridView that measures to the full height of its content, so it shows every row instead of
 * scrolling. It also exposes a static flag that is true between a measure pass and the next
 * layout.
 */
package cn.britenor.ywtc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.GridView;

public class PhotoGridView extends GridView{

    /**
     * Static, so all instances share it. onMeasure sets it and onLayout clears it.
     */
    public static boolean measuring = false;

    public PhotoGridView(Context context) {
        super(context);
    }

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Log.d("onMeasure","onMeasure");
        measuring = true;
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits. With
        // AT_MOST, GridView sizes itself to all of its rows instead of to a bounded height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("onLayout","onLayout");
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }


}
