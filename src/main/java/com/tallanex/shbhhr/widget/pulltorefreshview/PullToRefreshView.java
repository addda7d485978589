/*
 * Vertical layout that puts a scrolling content view between a pull-down header and a load-more
 * footer, both inflated from widget_pull_refresh_bar. The header hides above the top through a
 * negative top margin; a downward drag is taken over only while the content is at its top, and it
 * moves the header by half the finger distance. Releasing with the header fully shown calls
 * headerRefreshing, which keeps the REFRESHING state until the caller calls
 * onHeaderRefreshComplete.
 */
package com.tallanex.shbhhr.widget.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallanex.shbhhr.R;

/**
 * 功能：下拉刷新。包住一个列表（或 ScrollView），列表在顶部时下拉露出头部，松开后进入刷新并回调
 * OnHeaderRefreshListener，使用者加载完调用 onHeaderRefreshComplete 收起头部。
 * 底部是"加载更多"栏；现有页面都用 setFooterRefresh(false)/setFooterInvisible 关掉它。
 */
public class PullToRefreshView extends LinearLayout {

    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;

    private View mHeaderView;
    private TextView mHeaderText;
    private ProgressBar mHeaderProgress;
    private int mHeaderHeight;
    private int mHeaderState = PULL_TO_REFRESH;
    private View mFooterView;
    private TextView mFooterText;
    private ProgressBar mFooterProgress;
    private int mLastY;
    private final int mTouchSlop;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.widget_pull_refresh_bar, this, false);
        mHeaderText = mHeaderView.findViewById(R.id.widget_pull_text);
        mHeaderProgress = mHeaderView.findViewById(R.id.widget_pull_progress);
        mHeaderText.setText(R.string.widget_pull_to_refresh);
        // The header height is the bar layout's own layout_height, so that value must be an exact
        // size for the hiding margin to work.
        mHeaderHeight = mHeaderView.getLayoutParams().height;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        lp.topMargin = -mHeaderHeight;
        // Added in the constructor, before the children from XML, so the header is child 0 and the
        // content is child 1.
        addView(mHeaderView, lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.widget_pull_refresh_bar, this, false);
        mFooterText = mFooterView.findViewById(R.id.widget_pull_text);
        mFooterProgress = mFooterView.findViewById(R.id.widget_pull_progress);
        mFooterText.setText(R.string.widget_load_more);
        // Added after inflation, so the footer comes after every XML child; mFooterView exists
        // only once this view has been inflated from a layout.
        addView(mFooterView);
    }

    /** 内容（头部后的第一个子 View）已滚到顶部 */
    private boolean isContentAtTop() {
        View content = getChildAt(1);
        // No content counts as at the top; canScrollVertically(-1) is false when nothing is left
        // to scroll up.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = y;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Taking over needs a downward move past the touch slop since ACTION_DOWN; upward
            // moves, and any move while refreshing, stay with the content.
            return mHeaderState != REFRESHING && y - mLastY > mTouchSlop && isContentAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mHeaderState == REFRESHING) {
            // While refreshing, touches that reach here are swallowed and the header does not
            // move.
            return true;
        }
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
                // The first move still measures from ACTION_DOWN: with a 60 px header at -60, a
                // 130 px pull adds 65 and gives margin 5. The floor stops the header from going
                // above its hidden place.
                setHeaderTopMargin(Math.max(-mHeaderHeight, lp.topMargin + (y - mLastY) / 2));
                mLastY = y;
                // lp is the same object setHeaderTopMargin just changed, so this reads the new
                // margin; 5 gives RELEASE_TO_REFRESH.
                mHeaderState = lp.topMargin >= 0 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                mHeaderText.setText(mHeaderState == RELEASE_TO_REFRESH
                        ? R.string.widget_release_to_refresh : R.string.widget_pull_to_refresh);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mHeaderState == RELEASE_TO_REFRESH) {
                    headerRefreshing();
                } else {
                    // Releasing before the header is fully shown hides it again at once, without
                    // animation.
                    setHeaderTopMargin(-mHeaderHeight);
                }
                break;
        }
        return true;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        lp.topMargin = topMargin;
        mHeaderView.setLayoutParams(lp);
    }

    /** 显示头部的刷新状态，并回调 onHeaderRefresh */
    public void headerRefreshing() {
        // The state is set before the callback, so a listener that calls onHeaderRefreshComplete
        // at once leaves the header closed; until then new pulls are ignored.
        mHeaderState = REFRESHING;
        setHeaderTopMargin(0);
        mHeaderText.setText(R.string.widget_refreshing);
        mHeaderProgress.setVisibility(VISIBLE);
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    /** 刷新完成，收起头部 */
    public void onHeaderRefreshComplete() {
        mHeaderState = PULL_TO_REFRESH;
        setHeaderTopMargin(-mHeaderHeight);
        mHeaderText.setText(R.string.widget_pull_to_refresh);
        mHeaderProgress.setVisibility(GONE);
    }

    /** 加载更多完成，底部恢复原样 */
    public void onFooterRefreshComplete() {
        mFooterText.setText(R.string.widget_load_more);
        mFooterProgress.setVisibility(GONE);
    }

    /** 是否使用底部"加载更多"栏 */
    public void setFooterRefresh(boolean footerRefresh) {
        // Both footer methods need mFooterView, which is created in onFinishInflate.
        mFooterView.setVisibility(footerRefresh ? VISIBLE : GONE);
    }

    /** 隐藏底部栏 */
    public void setFooterInvisible() {
        mFooterView.setVisibility(GONE);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
