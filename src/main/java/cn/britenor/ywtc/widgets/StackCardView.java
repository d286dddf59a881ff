/*
 * Shows adapter items as a stack of at most maxVisibleCount cards in a FrameLayout, each card
 * behind being narrower, raised by itemSpace and half transparent. fillStack adds views starting
 * from nextAdapterIndex, and stackPosition counts the cards still in the stack. A downward swipe
 * on the front card pushes it off, and an upward swipe starting on the front card brings back the
 * card dismissed last. onMeasure adds one itemSpace of height for each stacked card after the
 * first.
 */
package cn.britenor.ywtc.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class StackCardView extends FrameLayout {

    //下一个要从Adapter中取出的位置
    private int nextAdapterIndex;
    //堆叠中View的总数量
    private int stackPosition;
    //堆叠中最上层View的索引
    private int frontIndex;
    //复用的View集合，key为Adapter位置对maxVisibleCount取余，value为View
    private SparseArray<View> slotViews = new SparseArray<>();
    /**
     * setAdapter needs a non-null adapter, because fillStack reads its count.
     */
    private ListAdapter adapter;
    /**
     * A single Rect reused for hit tests, refilled by computeBounds each time.
     */
    private Rect bounds;
    /**
     * The last ACTION_DOWN point. Both swipe handlers use it to decide whether the front card was
     * touched.
     */
    private float downX, downY;
    private float touchSlop;
    //View Y轴偏移值
    private int itemSpace = 30;
    //StackCardView中View显示的最大数量
    private int maxVisibleCount = 3;

    public StackCardView(Context context) {
        super(context);

        init();
    }

    public StackCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public StackCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        bounds = new Rect();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setAdapter(ListAdapter adapter) {

        this.adapter = adapter;
        //清空View
        nextAdapterIndex = 0;
        stackPosition = 0;
        // Views are removed and the counters reset, but slotViews keeps the old views, which
        // fillStack passes to the new adapter as convertViews.
        removeAllViews();
        fillStack();
    }

    /**
     * Takes effect only for views placed by a later setAdapter; cards already placed keep their
     * transforms.
     */
    public void setMaxVisibleCount(int count) {
        maxVisibleCount = count;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    /**
     * Called only from setAdapter, so the stack holds at most the first maxVisibleCount items.
     * Example with 3 and itemSpace 30: position 0 gets scale 0.8 + 0.2 × 2/3 ≈ 0.933, translationY
     * 60 and alpha 1; position 1 gets 0.867, 30 and 0.5; position 2 gets 0.8, 0 and 0.5.
     */
    private void fillStack() {
        for (; nextAdapterIndex < this.adapter.getCount() && getChildCount() < maxVisibleCount; nextAdapterIndex++) {
            int layoutIndex = nextAdapterIndex % maxVisibleCount;
            View v = adapter.getView(nextAdapterIndex, slotViews.get(layoutIndex), this);
            slotViews.put(layoutIndex, v);
            // 设置缩放与位移进行偏移
            int tempIndex = Math.min(nextAdapterIndex, maxVisibleCount - 1);
            //  缩放
            float scaleX = 0.8f + 0.2f * ((float) (maxVisibleCount - 1 - tempIndex) / maxVisibleCount);
            // tempIndex is clamped to maxVisibleCount - 1, which keeps the scale at 0.8 or more
            // and the translation at 0 or more.
            ViewHelper.setScaleX(v, scaleX);

            // Y轴位移
            int translationY = itemSpace * (maxVisibleCount - 1 - tempIndex);
            ViewHelper.setTranslationY(v, translationY);

            // 透明度
            float alpha = 1.0f;
            if (tempIndex != 0) {
                alpha = 0.5f;
            }
            ViewHelper.setAlpha(v, alpha);

            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Each view is inserted at index 0, below the earlier ones. Adapter position 0
            // therefore ends up as the last child and is drawn in front.
            addViewInLayout(v, 0, params);

            // Right after filling, this equals the child count.
            stackPosition++;
        }
    }

    /**
     * Adds translationY to the top and bottom, because layout positions ignore translation. Scale
     * is not applied, so the hit area uses the unscaled width.
     */
    private Rect computeBounds(Rect r, View v) {
        r.left = v.getLeft();
        r.right = v.getRight();
        r.top = (int) (v.getTop() + ViewHelper.getTranslationY(v));
        r.bottom = (int) (v.getBottom() + ViewHelper.getTranslationY(v));

        return r;
    }


    private boolean dismissTopCard() {

        boolean isTouchTopCard = false;
        // The last remaining card is never dismissed. With no children, getChildAt(-1) returns
        // null and nothing happens.
        if (stackPosition != 1) {
            // The front card is the highest child index still in the stack.
            View topCard = getChildAt(stackPosition - 1);
            if (topCard != null && topCard.isEnabled()) {

                // Only a swipe that started inside the front card dismisses it.
                bounds = computeBounds(bounds, topCard);
                // 检测点击的是不是最上面的View
                if(bounds.contains((int) downX, (int) downY)){
                    isTouchTopCard = true;
                    // The card is not removed. It stays a child, moved down by its own height and
                    // faded out, so advanceStack can bring it back.
                    ViewPropertyAnimator.animate(topCard)
                            //View Y轴位移到不可见
                            .translationY(ViewHelper.getTranslationY(topCard) + topCard.getHeight())
                            //透明度为0
                            .alpha(0.0f).setDuration(200);

                    stackPosition--;
                    // Each remaining card grows by 0.2/maxVisibleCount and drops by itemSpace,
                    // moving into the slot in front of it; with 3 visible that is about +0.067
                    // scale and +30 px. The new front card is also made fully opaque.
                    for (int i = 0; i < stackPosition; i++) {

                        View v = getChildAt(i);
                        //放大0.2/maxVisibleCount
                        float deltaScale = 1.0f / maxVisibleCount * 0.2f;
                        float scaleX = ViewHelper.getScaleX(v) + deltaScale;
                        //下移一个itemSpace
                        float translationY = ViewHelper.getTranslationY(v) + itemSpace;

                        if (i == stackPosition - 1) {
                            frontIndex = i;
                            ViewPropertyAnimator.animate(v).scaleX(scaleX).translationY(translationY).alpha(1.0f).setDuration(200).setInterpolator(new AccelerateInterpolator());
                        } else if (stackPosition == maxVisibleCount && i != 0 || i < stackPosition) {

                            ViewPropertyAnimator.animate(v).scaleX(scaleX).translationY(translationY).setDuration(200).setInterpolator(new AccelerateInterpolator());
                        }
                    }
                }

            }

        }
        return isTouchTopCard;
    }


    private boolean advanceStack() {

        boolean isTouchNextCard = false;

        // Possible only after a dismissal, when the stack holds fewer cards than there are
        // children.
        if(stackPosition != getChildCount()){
            // The swipe must start on the current front card. The card restored is child
            // stackPosition, the one dismissed most recently.
            View nextCard = getChildAt(stackPosition - 1);
            if (nextCard != null && nextCard.isEnabled()) {

                bounds = computeBounds(bounds, nextCard);
                if (bounds.contains((int)downX, (int)downY)) {
                    isTouchNextCard = true;
                    //上方的卡片移动
                    for(int i = 0; i < stackPosition; i++){
                        // This reverses a dismissal: every stacked card, the old front included,
                        // shrinks by 0.2/maxVisibleCount, rises by itemSpace and fades to 0.5.
                        View card = getChildAt(i);
                        ViewPropertyAnimator.animate(card).scaleX(ViewHelper.getScaleX(card) - 1.0f / maxVisibleCount * 0.2f).translationY(ViewHelper.getTranslationY(card)-itemSpace).setDuration(200).alpha(0.5f)
                                .setInterpolator(new AccelerateInterpolator());
                    }

                    View topCard = getChildAt(stackPosition);
                    // Moves the dismissed card up by its height, back to where it was before
                    // dismissTopCard, and restores full opacity.
                    ViewPropertyAnimator.animate(topCard).translationY(ViewHelper.getTranslationY(topCard) -topCard.getHeight()).alpha(1.0f).setDuration(200).setInterpolator(new AccelerateInterpolator());
                    stackPosition++;
                }

            }
        }
        return isTouchNextCard;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Only a downward move beyond touchSlop takes the gesture from the children. An upward
        // swipe reaches onTouchEvent only when no child consumes the touch.
        float curY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = curY - downY;
                if (deltaY > touchSlop) {
                    return true;
                }
                break;
        }
        return  false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                float deltaY = event.getY() - downY;
                // Example with a slop of 16: DOWN at y 100 and UP at y 150 give +50, which
                // dismisses; UP at y 60 gives -40, which advances; a move of 10 either way does
                // nothing.
                if (deltaY > 0 && deltaY > touchSlop) {
                    if(dismissTopCard()){
                        //得重置downX和downY
                        downX = -1;
                        downY = -1;
                    }

                } else  if(Math.abs(deltaY) > touchSlop){
                    advanceStack();
                }
                break;
        }

        // Returning true keeps this view receiving the rest of the gesture after DOWN.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //遍历所有子View
        int maxHeight = 0;
        int maxWidth = 0;
        int childCount = getChildCount();
        for(int i = 0; i < childCount; i++){

            View child = getChildAt(i);
            measureChild(child,widthMeasureSpec,heightMeasureSpec);
            //高度取子view中最高的，宽度取子view中最宽的
            maxHeight = child.getMeasuredHeight() > maxHeight ?child.getMeasuredHeight() : maxHeight;
            maxWidth = child.getMeasuredWidth() > maxWidth ? child.getMeasuredWidth() : maxWidth;
        }

        // With AT_MOST, the size is the widest and tallest child plus padding, and height also
        // gets itemSpace for each stacked card after the first; other modes take the given size.
        // For example, 3 cards, itemSpace 30, a tallest child of 200 and no padding give 200 + 60
        // = 260.
        int measuredWidth  = widthMode == MeasureSpec.AT_MOST ? maxWidth + getPaddingLeft() + getPaddingRight() : widthSize;
        int measuredHeight = heightMode == MeasureSpec.AT_MOST ? maxHeight + getPaddingTop() + getPaddingBottom() + Math.max(stackPosition - 1, 0) * itemSpace : heightSize;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
