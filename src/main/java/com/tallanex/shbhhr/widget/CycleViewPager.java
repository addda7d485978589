/*
 * A banner that hosts its own ViewPager and a row of indicator dots. setData builds one ImageView
 * per page plus the dots, installs an adapter over mViews and starts mAutoPlay. mAutoPlay moves
 * forward one page and posts itself again after mDelay. When there is more than one item, a copy
 * page sits at each end. After scrolling stops on a copy, the pager jumps without animation to the
 * real page. onPageSelected maps the page back to a dot index. Every place that posts mAutoPlay
 * removes it first, so only one timer chain runs.
 */
package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tallanex.shbhhr.jsondto.AgentRoll;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页轮播图。图片按 delay 自动翻页，底部圆点指示当前页，点击回调 ImageCycleViewListener。
 * 多于一张时循环：页面依次为 [最后一张, 第1张 … 最后一张, 第1张]，所以回调的 position 比数据序号大 1。
 */
public class CycleViewPager extends FrameLayout {

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    /**
     * The dot images must be set before setData, because the dots get their first image when they
     * are created.
     */
    private int mSelectRes;
    private int mUnselectRes;
    private int mDelay = 4000;
    /**
     * True only for more than one item; it controls the copy pages, the +1 position offset and
     * auto-play.
     */
    private boolean isCycle;
    private List<AgentRoll> mData;
    /**
     * Page views indexed by pager position, copies included.
     */
    private List<ImageView> mViews = new ArrayList<>();
    private ImageCycleViewListener mListener;
    /**
     * A Handler created on the thread that builds the view, so mAutoPlay runs there.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            // With 3 items the pages are 0 to 4. From page 3, the last real image, this moves to
            // copy page 4, and the idle snap then jumps to page 1.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            mHandler.postDelayed(this, mDelay);
        }
    };

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        // 8dp converted to pixels with the screen density.
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        addView(mIndicatorLayout, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 3 items: page 1 gives dot 0 and page 3 gives dot 2. The copy pages map too:
                // (4 - 1 + 3) % 3 = 0 and (0 - 1 + 3) % 3 = 2.
                int index = isCycle ? (position - 1 + mData.size()) % mData.size() : position;
                for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
                    ((ImageView) mIndicatorLayout.getChildAt(i)).setImageResource(i == index ? mSelectRes : mUnselectRes);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 循环时停在两端的复制页上，就无动画地跳到对应的真实页
                if (isCycle && state == ViewPager.SCROLL_STATE_IDLE) {
                    int position = mViewPager.getCurrentItem();
                    if (position == 0) {
                        // With 3 items, page 0 (copy of the last image) jumps to page 3, and page
                        // 4 (copy of the first image) jumps to page 1.
                        mViewPager.setCurrentItem(mData.size(), false);
                    } else if (position == mData.size() + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    /** 指示圆点的选中和未选中图片 */
    public void setIndicators(int selectRes, int unselectRes) {
        mSelectRes = selectRes;
        mUnselectRes = unselectRes;
    }

    /** 自动翻页间隔（毫秒） */
    public void setDelay(int delay) {
        mDelay = delay;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /** 设置轮播的图片和点击回调 */
    public void setData(List<AgentRoll> list, ImageCycleViewListener listener) {
        // A null list throws at size(). An empty list gives no pages, no dots and no auto-play.
        mData = list;
        mListener = listener;
        isCycle = list.size() > 1;
        mViews.clear();
        mIndicatorLayout.removeAllViews();
        if (isCycle) {
            // Copy of the last image as page 0. createImage gives it position size, the same as
            // the real last page.
            mViews.add(createImage(list.size() - 1));
        }
        for (int i = 0; i < list.size(); i++) {
            mViews.add(createImage(i));
            ImageView dot = new ImageView(getContext());
            int padding = (int) (3 * getResources().getDisplayMetrics().density);
            dot.setPadding(padding, 0, padding, 0);
            // The first dot starts selected, because the pager starts on the first real image.
            dot.setImageResource(i == 0 ? mSelectRes : mUnselectRes);
            mIndicatorLayout.addView(dot);
        }
        if (isCycle) {
            mViews.add(createImage(0));
        }
        // A new adapter on every setData call, so the pager rebuilds from the current mViews.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Views are reused: each one is added while its page is alive and removed in
                // destroyItem.
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Clears any earlier chain, so repeated setData calls do not stack timers.
        mHandler.removeCallbacks(mAutoPlay);
        if (isCycle) {
            // Page 1 is the first real image; page 0 is a copy.
            mViewPager.setCurrentItem(1, false);
            mHandler.postDelayed(mAutoPlay, mDelay);
        }
    }

    /** 第 index 张图；点击时回调它的真实页面位置 */
    private ImageView createImage(final int index) {
        // The reported position is the page of the real image: index 0 reports 1 when cycling and
        // 0 otherwise.
        final int position = isCycle ? index + 1 : index;
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Reads mData, so setData must assign the list before creating images.
        Glide.with(getContext()).load(mData.get(index).getPicUrl()).into(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onImageClick(mData.get(index), position, imageView);
                }
            }
        });
        return imageView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching restarts auto-play once; removing first avoids a second chain.
        mHandler.removeCallbacks(mAutoPlay);
        if (isCycle) {
            mHandler.postDelayed(mAutoPlay, mDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no page changes are posted while the view is off screen.
        mHandler.removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    public interface ImageCycleViewListener {
        /** position：页面位置，循环时比数据序号大 1 */
        void onImageClick(AgentRoll info, int position, View imageView);
    }
}
