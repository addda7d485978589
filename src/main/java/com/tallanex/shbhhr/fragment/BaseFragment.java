/*
 * Turns the ViewPager visibility hint and view creation into two callbacks for subclasses: a
 * one-time first-visible call and a visible/hidden call. The hint can arrive before the view
 * exists, so setUserVisibleHint ignores it until rootView is set, and onViewCreated replays the
 * current hint instead. onDestroy resets the flags so a new lifecycle starts over.
 */
package com.tallanex.shbhhr.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 功能：Fragment 基类，ViewPager 中切换可见时回调 onFragmentVisibleChange，第一次可见时回调
 * onFragmentFirstVisible，用于懒加载。
 */
public class BaseFragment extends Fragment {
    private View rootView;
    private boolean isFragmentVisible;
    private boolean isFirstVisible = true;
    private boolean isReuseView = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 视图未创建时由 onViewCreated 处理
        if (rootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // With reuse on, the first stored view is passed on even if a new one was created.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!isReuseView) {
            // Dropping the view lets the next onViewCreated replay the hint for the new view.
            rootView = null;
        }
    }

    /**
     * 功能：Fragment 销毁后从头开始
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        isFragmentVisible = false;
        isFirstVisible = true;
    }

    /**
     * 功能：是否复用第一次创建的视图，默认复用
     */
    protected void reuseView(boolean isReuse) {
        isReuseView = isReuse;
    }

    /**
     * 功能：第一次对用户可见
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 功能：对用户可见或不可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
