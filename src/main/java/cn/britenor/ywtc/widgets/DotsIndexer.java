/*
 * A row of indicator dots. addDots appends image views that share one drawable, with the first
 * enabled and the rest disabled. selectDot enables the dot at one position, and clearDots removes
 * them all. Only the enabled state changes, so any visual difference comes from how the drawable
 * reacts to that state.
 */
package cn.britenor.ywtc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆点指示器
 */
public class DotsIndexer extends LinearLayout {

    private Context context;
    /**
     * Runs parallel to the child views, and selectDot walks this list. It therefore stays in step
     * with the children only when dots are added and cleared through this class.
     */
    private List<ImageView> dots = new ArrayList<>();

    public DotsIndexer(Context context) {
        this(context, null);
    }

    public DotsIndexer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsIndexer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void addDots(int count, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int backGround) {

        // A zero or negative count adds nothing. Calling again appends more dots instead of
        // replacing them, and each call enables its own first dot.
        if (count >= 0) {

            for (int i = 0; i < count; i++) {

                ImageView dot = new ImageView(context);
                dot.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                if (i == 0) {
                    dot.setEnabled(true);
                } else if (i > 0) {
                    dot.setEnabled(false);
                }

                dot.setImageResource(backGround);
                //增加到集合内
                dots.add(dot);
                //增加进LinearLayout布局里
                this.addView(dot);
            }

        }

    }

    /**
     * 选择一个圆点
     */
    public void selectDot(int position) {

        // A position outside the range disables every dot.
        for (int i = 0; i < dots.size(); i++) {
            ImageView dot = dots.get(i);

            if (i == position) {
                dot.setEnabled(true);
            } else {
                dot.setEnabled(false);
            }

        }


    }


    /**
     * 清空所有的视图
     */
    public void clearDots() {

        try {
            // The list is cleared only when children exist. removeViews drops every child,
            // including any that were added some other way.
            if (getChildCount() != 0) {
                dots.clear();
                removeViews(0, getChildCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
