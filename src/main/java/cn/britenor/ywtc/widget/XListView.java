/*
 * ListView with a collapsible header row for pull-to-refresh and a footer row for paging. While
 * the list is at its top, touch handling grows the header by half the finger's travel. Releasing
 * past PULL_TO_REFRESH starts a refresh; releasing earlier collapses the header. Coming to rest on
 * the footer, or tapping it, calls loadMore. The refreshing and loading flags block repeat
 * callbacks until the owner calls stopRefresh or stopLoadMore, so the owner must call them when
 * each request finishes.
 */
package cn.britenor.ywtc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.britenor.ywtc.R;

/**
 * A list that refreshes when pulled down past its header and loads the next page from its footer (a tap, or
 * scrolling to the end). The header is the list's first row, so item positions count it.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Pull distance (px) past which a release refreshes. */
    private static final int PULL_TO_REFRESH = 60;

    private final View header;
    private final View headerContent;
    private final TextView headerHint;
    private final TextView headerTime;
    private final View footerContent;
    private final TextView footerHint;
    private IXListViewListener listener;
    /**
     * Pull-to-refresh is on by default; loading more stays off until setPullLoadEnable(true).
     */
    private boolean pullRefresh = true;
    private boolean pullLoad;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 marks that no gesture is in progress; a move arriving without a down then measures from
     * itself, giving a delta of 0.
     */
    private float lastY = -1;
    /**
     * Current header height in px, kept equal to the layout height by setHeaderHeight.
     */
    private int pulled;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        header = inflater.inflate(R.layout.xlistview_header, this, false);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        // Added before the footer and before any adapter, so the header is row 0.
        addHeaderView(header);
        View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        footerContent.setOnClickListener(new FooterClick(this));
        addFooterView(footer);
        setPullLoadEnable(false);
        // The header starts collapsed and hidden.
        setHeaderHeight(0);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        // Hides only the footer's content; the footer row itself stays in the list.
        footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
        footerHint.setText(R.string.xlistview_footer_hint_normal);
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        refreshing = false;
        // Collapses the header whether or not the user is still touching the screen.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerHint.setText(R.string.xlistview_footer_hint_normal);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                // Delta since the previous move event, positive when the finger moves down.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Resizes the header only when the header row is visible and a pull is already
                // open or the finger moves down, so ordinary upward scrolling goes to the list.
                if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (pulled > 0 || dy > 0)) {
                    // Adds half the finger's travel, floored at 0. Dragging 100 px down from
                    // closed gives 50 px, still below the 60 px threshold; another 30 px gives 65
                    // px and shows the ready hint.
                    setHeaderHeight(Math.max(0, pulled + (int) (dy / 2)));
                    headerHint.setText(pulled > PULL_TO_REFRESH ? R.string.xlistview_header_hint_ready
                            : R.string.xlistview_header_hint_normal);
                    // Consumes the move so the list does not scroll while the header is being
                    // pulled.
                    return true;
                }
                break;
            default:
                // Up, cancel and every other action end the gesture.
                lastY = -1;
                // A release past the threshold starts the refresh; during a refresh the header is
                // left at its loading height.
                if (pulled > PULL_TO_REFRESH && !refreshing) {
                    refresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void refresh() {
        refreshing = true;
        // Holds the header open at the threshold height while loading.
        setHeaderHeight(PULL_TO_REFRESH);
        headerHint.setText(R.string.xlistview_header_hint_loading);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    void loadMore() {
        // Does nothing when paging is off or a load is already running, so a tap and a scroll
        // cannot start two loads.
        if (pullLoad && !loading) {
            loading = true;
            footerHint.setText(R.string.xlistview_header_hint_loading);
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    private void setHeaderHeight(int height) {
        pulled = height;
        ViewGroup.LayoutParams params = headerContent.getLayoutParams();
        params.height = height;
        headerContent.setLayoutParams(params);
        // A zero height also hides the content, so no sliver of the header remains.
        headerContent.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this fires when the footer is the last
        // visible row once scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private static class FooterClick implements View.OnClickListener {
        private final XListView list;

        FooterClick(XListView list) {
            this.list = list;
        }

        @Override
        public void onClick(View v) {
            list.loadMore();
        }
    }
}
