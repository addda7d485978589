/*
 * A ViewPager whose finger swiping can be switched off by a flag, while programmatic page changes
 * still work.
 */
package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 功能：可以关闭手指左右滑动的 ViewPager（关闭后只能用 setCurrentItem 切换页面）。
 */
public class CustomViewPager extends ViewPager {

    /**
     * Swiping is on by default.
     */
    private boolean isCanScroll = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** false：不响应滑动 */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When false, super is never called, so the pager never starts a drag and touches go on to
        // the child views.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager does not consume the touch itself.
        return isCanScroll && super.onTouchEvent(ev);
    }
}
