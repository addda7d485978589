/*
 * Vertical wheel that draws the current item on the centre row, with its neighbours fading toward
 * the edges. Drags reach scrollItems through a GestureDetector, and flings and snaps run on a
 * Scroller whose steps computeScroll feeds to scrollItems; scrollItems keeps mCurrentItem plus an
 * offset under one row height. justify snaps that offset to zero, and listeners hear
 * onScrollingStarted when a drag or fling begins and onScrollingFinished once the wheel is
 * aligned. setViewAdapter must come before setCurrentItem or any touch scrolling.
 */
package com.tallanex.shbhhr.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：上下滚动选择的滚轮（年、月、日）。中间一行是选中项，getCurrentItem 返回它的序号。
 * 拖动或快速滑动后自动停在最近的一项上，并通知 OnWheelDateScrollListener。
 */
public class WheelDataView extends View {

    private NumericWheelDateAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = 5;
    private boolean isCyclic;
    /** 拖动中中间一项偏离中线的像素，向下为正 */
    private int mOffset;
    private boolean isScrolling;
    private int mLastScrollY;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelDateScrollListener> mScrollingListeners = new ArrayList<>();

    public WheelDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any fling or snap; the stopped Scroller reports no more steps, so
                // the snap comes from justify on release instead.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is previous minus current position, so negating it gives the finger's
                // downward movement, which moves the wheel toward earlier items.
                scrollItems((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                mLastScrollY = 0;
                // The fling starts at 0 with mLastScrollY reset, so computeScroll passes on
                // deltas; it may run 10000 rows either way, and scrollItems stops it at the ends
                // when not cyclic.
                int max = 10000 * getItemHeight();
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -max, max);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(NumericWheelDateAdapter adapter) {
        mAdapter = adapter;
        mPaint.setTextSize(adapter.getTextSize());
        // Keeps the selection inside the new count, e.g. item 30 becomes 27 for a 28-item adapter.
        mCurrentItem = Math.min(mCurrentItem, adapter.getItemsCount() - 1);
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    /** 是否循环（最后一项后面接第一项） */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /** 同时显示的行数 */
    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = mAdapter.getItemsCount();
        // Cyclic wraps both ways: with count 12, 13 becomes 1 and -1 becomes 11; otherwise the
        // index is clamped to 0..count-1.
        mCurrentItem = isCyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        mOffset = 0;
        invalidate();
    }

    public void addScrollingListener(OnWheelDateScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private int getItemHeight() {
        // Before layout the height is 0, so the row height falls back to the 1.6× text size that
        // onMeasure uses.
        return getHeight() > 0 ? getHeight() / mVisibleItems : (int) (mPaint.getTextSize() * 1.6f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is 1.5 times the text of item 0, or of "0000 年" when no adapter is set.
        int width = (int) mPaint.measureText(mAdapter == null ? "0000 年" : mAdapter.getItemText(0)) * 3 / 2;
        int height = (int) (mPaint.getTextSize() * 1.6f) * mVisibleItems;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        int count = mAdapter.getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        // One row beyond each visible edge is drawn, so rows sliding in during a drag appear.
        for (int i = -mVisibleItems / 2 - 1; i <= mVisibleItems / 2 + 1; i++) {
            int index = mCurrentItem + i;
            if (isCyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + mOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / centerY);
            mPaint.setColor(Color.BLACK);
            // Alpha falls from 255 on the centre line to 76 at half the view height away or more.
            mPaint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            canvas.drawText(mAdapter.getItemText(index), getWidth() / 2f, y - textOffset, mPaint);
        }
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // A release without a fling leaves GestureDetector returning false, so justify snaps here;
        // after a fling the snap waits for computeScroll.
        if (!mGestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        int y = mScroller.getCurrY();
        scrollItems(y - mLastScrollY);
        mLastScrollY = y;
        // justify either starts a snap or, when already aligned, ends scrolling; the snap's own
        // end runs justify again, which then finds offset 0.
        if (mScroller.isFinished()) {
            justify();
        } else {
            postInvalidate();
        }
    }

    /** 移动 dy 像素，超过一行高度的部分换成选中项的改变 */
    private void scrollItems(int dy) {
        int count = mAdapter.getItemsCount();
        int itemHeight = getItemHeight();
        mOffset += dy;
        // Java / and % truncate toward zero, so the offset keeps its sign: row height 40, item 5,
        // offset 0 and dy 90 give pos 3 and offset 10; dy -50 gives pos 6 and offset -10.
        int pos = mCurrentItem - mOffset / itemHeight;
        mOffset %= itemHeight;
        if (isCyclic) {
            pos = (pos % count + count) % count;
        } else if (pos <= 0 && mOffset >= 0 || pos < 0) {
            pos = 0;
            mOffset = 0;
            mScroller.forceFinished(true);
        } else if (pos >= count - 1 && mOffset <= 0 || pos > count - 1) {
            pos = count - 1;
            mOffset = 0;
            mScroller.forceFinished(true);
        }
        mCurrentItem = pos;
        invalidate();
    }

    /** 滚到最近的一项上；已对齐时结束滚动 */
    private void justify() {
        int itemHeight = getItemHeight();
        int distance = -mOffset;
        // Rounds to the nearest row: with height 40, offset 25 scrolls +15 to a full row, which
        // scrollItems turns into the previous item; offset 10 scrolls back by 10.
        if (mOffset > itemHeight / 2) {
            distance = itemHeight - mOffset;
        } else if (mOffset < -itemHeight / 2) {
            distance = -itemHeight - mOffset;
        }
        if (distance == 0) {
            finishScrolling();
            return;
        }
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, distance, 200);
        invalidate();
    }

    private void startScrolling() {
        // The flag keeps repeated drag and fling steps from notifying listeners again until
        // finishScrolling clears it.
        if (!isScrolling) {
            isScrolling = true;
            for (OnWheelDateScrollListener listener : mScrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelDateScrollListener listener : mScrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
