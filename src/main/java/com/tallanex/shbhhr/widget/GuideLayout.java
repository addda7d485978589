/*
 * Wraps a full-size ViewPager that pages sideways through a caller's list of views, one view per
 * page, once init supplies them.
 */
package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 功能：首次启动的引导页，左右滑动翻看 init 传入的页面。
 */
public class GuideLayout extends FrameLayout {

    private ViewPager mViewPager;

    public GuideLayout(Context context) {
        super(context);
        mViewPager = new ViewPager(context);
        // The pager is the only child and fills the frame.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 设置引导页面，每个 View 一页 */
    public void init(final List<View> views) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The list size is read on each call, and there are no pages until init sets the
                // adapter.
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is the caller's own View: it is added to the pager and returned as its
                // own key, which is why isViewFromObject compares by identity.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view on destroy lets the same instance be added again when the user
                // pages back.
                container.removeView((View) object);
            }
        });
    }
}
