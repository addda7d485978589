/*
 * Title bar built from widget_top_bar, with a back area on the left, a title in the middle and an
 * optional text or image button on the right. The back area finishes the activity given by
 * setActivity and, after setFinishAll(true), first calls CloseActivity.close(). Callers attach
 * their own handlers to the right-side views through the getters.
 */
package com.tallanex.shbhhr.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.CloseActivity;

/**
 * 功能：标题栏。左边返回（关闭所在的 Activity），中间标题，右边文字或图片按钮。
 */
public class TopBarView extends RelativeLayout {

    private LinearLayout mTopBack;
    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    public ImageView mIvRight;
    private Activity mActivity;
    /** 返回时关闭 CloseActivity 登记的整个流程，而不只是当前页 */
    private boolean mFinishAll;

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views directly inside this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_top_bar, this, true);
        setBackgroundResource(R.color.widget_top_bar_bg);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.widget_top_bar_height));
        mTopBack = findViewById(R.id.widget_top_back);
        mTvBack = findViewById(R.id.top_back_tv);
        mTvTitle = findViewById(R.id.widget_top_title);
        mTvRight = findViewById(R.id.widget_top_right_tv);
        mIvRight = findViewById(R.id.widget_top_right_iv);
        mTopBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // close() runs before this page's own finish, and finish still runs when
                // mFinishAll is true.
                if (mFinishAll) {
                    CloseActivity.close();
                }
                // Without setActivity the back area finishes nothing itself.
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
    }

    /** 返回按钮关闭的 Activity */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setFinishAll(boolean finishAll) {
        mFinishAll = finishAll;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /** 显示右边的文字按钮 */
    public void setRightText(String text) {
        mTvRight.setText(text);
        // No method in this class hides the text button again once it is shown.
        mTvRight.setVisibility(VISIBLE);
    }

    /** 显示或隐藏右边的图片按钮 */
    public void setRightVisible(boolean visible) {
        mIvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /** 显示或隐藏返回按钮 */
    public void setLeftVisible(boolean visible) {
        mTopBack.setVisibility(visible ? VISIBLE : GONE);
    }

    /** 标题栏背景色 */
    public void setBackground(int color) {
        // Takes a color value such as 0xFFFFFFFF, not a color resource id.
        setBackgroundColor(color);
    }

    public LinearLayout getmTopBack() {
        return mTopBack;
    }

    public TextView getmTvBack() {
        return mTvBack;
    }

    public TextView getmTvRight() {
        return mTvRight;
    }

    public ImageView getmIvRight() {
        return mIvRight;
    }
}
