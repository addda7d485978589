// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, not served by any
// registry): a vertical layout around one content view (a list). Pulling the content down at its top by more
// than 60dp and letting go shows the header and calls OnRefreshListener; pulling up at its bottom by as much
// shows "正在加载..." and calls OnLoadMoreListener. finishRefresh / finishLoadMore hide them again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private RefreshHeader header;
    private TextView footer;
    private View content;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int triggerDistance;
    private final int touchSlop;
    private float downY;
    private int dragging; // 1 下拉，-1 上拉，0 无
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 全局设置：没有在 XML 里放头部的 SmartRefreshLayout 都用它创建头部 */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        if (header != null) {
            // The header closes at once, with no animation; the library animates it shut.
            setHeaderHeight(0);
            header.onStateChanged(RefreshHeader.STATE_PULL);
        }
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    /** 找出 XML 里的头部和内容，没有头部就用全局的创建器（或经典头部）建一个，再加上底部 */
    private void ensureParts() {
        if (footer != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        }
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        setHeaderHeight(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Load-more shows a plain TextView with fixed text that setPrimaryColorsId never colours,
        // where the library uses a RefreshFooter view and passes the primary colours to it as
        // well.
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setText("正在加载...");
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance));
    }

    private void setHeaderHeight(int height) {
        View view = header.getView();
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /** 拖动方向：内容已在顶部时下拉为 1，已在底部时上拉为 -1 */
    private int direction(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        if (dy > touchSlop && refreshListener != null && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreListener != null && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            dragging = direction(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ensureParts();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    dragging = direction(dy);
                }
                if (dragging == 1) {
                    setHeaderHeight((int) Math.max(0, dy / 2));
                    header.onStateChanged(dy / 2 >= triggerDistance ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging == 1 && dy / 2 >= triggerDistance) {
                    refreshing = true;
                    setHeaderHeight(triggerDistance);
                    header.onStateChanged(RefreshHeader.STATE_REFRESHING);
                    refreshListener.onRefresh(this);
                } else if (dragging == -1 && -dy / 2 >= triggerDistance) {
                    loading = true;
                    footer.setVisibility(VISIBLE);
                    loadMoreListener.onLoadMore(this);
                } else if (dragging == 1) {
                    setHeaderHeight(0);
                }
                dragging = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging == 1) {
                    setHeaderHeight(0);
                }
                dragging = 0;
                break;
        }
        return true;
    }
}
