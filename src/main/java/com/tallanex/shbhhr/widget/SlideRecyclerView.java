/*
 * Lets one row at a time be dragged sideways to reveal a button at its end. The row under the
 * finger is picked on down and kept in mFlingView; once a horizontal drag starts the list takes
 * the gesture and scrolls that row's content, and on release a Scroller settles it, with
 * computeScroll applying each step.
 */
package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 功能：行可以左滑露出按钮（如"解绑"）的 RecyclerView。
 * 每行是一个横向布局：第一个子 View 占满宽度，最后一个子 View（固定宽度）是藏在右边的按钮；
 * 左滑超过按钮一半宽度就停在打开状态，否则收回。按下别的行时收起已打开的行。
 */
public class SlideRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private final Scroller mScroller;
    /** 正在滑动或已打开的行 */
    private ViewGroup mFlingView;
    private int mMenuWidth;
    private float mFirstX, mFirstY, mLastX;
    private boolean mIsSlide;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mFirstX = mLastX = x;
                mFirstY = y;
                // Only a ViewGroup row can slide; any other row, or a touch on empty space, leaves
                // touched null.
                ViewGroup touched = findChildViewUnder(x, y) instanceof ViewGroup
                        ? (ViewGroup) findChildViewUnder(x, y) : null;
                if (mFlingView != null && mFlingView != touched && mFlingView.getScrollX() != 0) {
                    // The settle animation is stopped first so computeScroll cannot keep moving
                    // the old row after it is reset.
                    mScroller.forceFinished(true);
                    mFlingView.scrollTo(0, 0);
                }
                mFlingView = touched;
                // The hidden button's width is the last child's width; a one-child row gives 0,
                // and then isSlideStart never fires.
                mMenuWidth = touched != null && touched.getChildCount() > 1
                        ? touched.getChildAt(touched.getChildCount() - 1).getWidth() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isSlideStart(e)) {
                    mIsSlide = true;
                    // Intercepting cancels the row's children and sends the rest of the gesture to
                    // onTouchEvent.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /** 横向移动超过 touchSlop，且比纵向多：开始滑动这一行 */
    private boolean isSlideStart(MotionEvent e) {
        float dx = e.getX() - mFirstX, dy = e.getY() - mFirstY;
        return mMenuWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // 行本身不接收触摸时，MOVE 不经过 onInterceptTouchEvent，直接到这里
        if (!mIsSlide && e.getAction() == MotionEvent.ACTION_MOVE && isSlideStart(e)) {
            mIsSlide = true;
        }
        if (!mIsSlide || mFlingView == null) {
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX: with a 200 px button, scrollX 150 and an
                // 80 px move left give 230, clamped to 200.
                int scrollX = (int) (mFlingView.getScrollX() + mLastX - x);
                mFlingView.scrollTo(Math.max(0, Math.min(scrollX, mMenuWidth)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int from = mFlingView.getScrollX();
                // Past half the button width the row opens, otherwise it closes: with 200 px, 120
                // settles at 200 and 90 at 0, over 200 ms.
                int to = from > mMenuWidth / 2 ? mMenuWidth : 0;
                mScroller.startScroll(from, 0, to - from, 0, 200);
                invalidate();
                mIsSlide = false;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset() && mFlingView != null) {
            mFlingView.scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }
}
