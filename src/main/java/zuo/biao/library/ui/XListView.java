/*
 * Extends ListView with a header whose height follows a downward drag and a footer whose hint text
 * can be clicked. While the list sits at its top, onTouchEvent turns ACTION_MOVE distance into
 * header height. On release it either starts a refresh or collapses the header. The footer click
 * and the end-of-scroll check both go through startLoadMore. The refreshing and loading flags
 * block a new pull and a new load-more until the owner calls stopRefresh or stopLoadMore.
 */
package zuo.biao.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import zuo.biao.library.R;

/**
 * A ListView with a pull-down refresh header (list position 0) and a load-more footer: pulling
 * the top of the list down past the header's height and releasing calls onRefresh; scrolling to
 * the end or clicking the footer calls onLoadMore. The owner ends each with stopRefresh /
 * stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this before it becomes header height: a 180 px drag grows the
     * header by 100 px.
     */
    private static final float PULL_RATIO = 1.8f;

    private IXListViewListener listener;

    private final LinearLayout header;
    private final TextView headerHint;
    private final TextView headerTime;
    /**
     * 60 dp in pixels. Pulling the header past this arms a refresh, and a running refresh holds
     * the header at exactly this height.
     */
    private final int headerHeight;

    private final LinearLayout footer;
    private final TextView footerHint;
    /**
     * Set by the first setAdapter, so the footer is added once and before any adapter is set.
     */
    private boolean footerAdded;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no gesture is being measured. ACTION_MOVE then starts measuring from its own
     * position when this view did not see ACTION_DOWN.
     */
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // For example, at density 3.0 the threshold is 180 px.
        headerHeight = (int) (60 * density);

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText(R.string.xlistview_header_hint_normal);
        headerTime = new TextView(context);
        headerTime.setTextSize(12);
        headerTime.setVisibility(View.GONE);
        header.addView(headerHint);
        header.addView(headerTime);
        // The header starts at height 0, so it is hidden until pulled.
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // As the first header view it takes list position 0, so adapter rows start at position 1.
        addHeaderView(header, null, false);

        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footerHint = new TextView(context);
        footerHint.setText(R.string.xlistview_footer_hint_normal);
        int pad = (int) (14 * density);
        footerHint.setPadding(pad, pad, pad, pad);
        footerHint.setGravity(Gravity.CENTER);
        // The hint stays hidden until setPullLoadEnable(true), so by default the footer shows
        // nothing and load-more is off.
        footerHint.setVisibility(View.GONE);
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Lets the list watch its own scroll state, so stopping at the end can start loading more.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // During a refresh the header is left open; stopRefresh collapses it later.
        if (!enable && !refreshing) {
            setHeaderHeight(0);
        }
    }

    /** Shows the load-more footer and lets the end of the list load more, or hides it. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (!enable) {
            // Also clears a load in progress, so re-enabling starts from the normal hint.
            loading = false;
            footerHint.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    /** Hides the load-more footer for a list that is not paged. */
    public void setFooterGone() {
        setPullLoadEnable(false);
    }

    /** The time the header shows as the last refresh. */
    public void setRefreshTime(String time) {
        headerTime.setText(getContext().getString(R.string.xlistview_header_last_time, time));
        headerTime.setVisibility(View.VISIBLE);
    }

    public void stopRefresh() {
        refreshing = false;
        headerHint.setText(R.string.xlistview_header_hint_normal);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerHint.setText(R.string.xlistview_footer_hint_normal);
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) header.getLayoutParams();
        // An upward drag can compute a negative height, which is clamped to 0.
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
    }

    private int getHeaderHeight() {
        return header.getLayoutParams().height;
    }

    private void startRefresh() {
        refreshing = true;
        headerHint.setText(R.string.xlistview_header_hint_loading);
        // The header snaps to its standard height, however far the pull reached.
        setHeaderHeight(headerHeight);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Ignored while disabled, while a load-more is outstanding, or during a refresh. Otherwise
        // onLoadMore is reached at most once until stopLoadMore.
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footerHint.setText(R.string.xlistview_footer_hint_loading);
        if (listener != null) {
            listener.onLoadMore();
        }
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
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The pull is taken over only when the header is the first visible position and
                // either the header is already open or the finger moves down. An upward move with
                // a closed header falls through to normal scrolling.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || dy > 0)) {
                    // Example: with the header at 100 px, a move of +54 px makes it 130 px.
                    setHeaderHeight(getHeaderHeight() + (int) (dy / PULL_RATIO));
                    // The hint switches back to normal if the user drags up below the threshold
                    // before releasing.
                    headerHint.setText(getHeaderHeight() > headerHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // Keeps the header pinned at the top while it grows, so the rows do not scroll
                    // under the finger.
                    setSelection(0);
                    // Consuming the event stops ListView from also scrolling by the same move.
                    return true;
                }
                break;
            default:
                // Any action other than down or move ends the gesture. With a 180 px threshold,
                // releasing at 200 px starts a refresh and releasing at 150 px collapses the
                // header.
                lastY = -1;
                if (!refreshing && getHeaderHeight() > 0) {
                    // pullRefreshEnable is checked again because it may have been turned off
                    // during the drag.
                    if (pullRefreshEnable && getHeaderHeight() > headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the last position on screen. getCount includes the
        // header and footer, so the last position is the footer once setAdapter has added it.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
