/*
 * ListView whose measured height covers all its rows, for use inside a ScrollView or a list item.
 */
package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 功能：高度随内容的 ListView（嵌在列表项或 ScrollView 中）。
 */
public class WrapContentListView extends ListView {

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 高度取全部内容的高度，放在 ScrollView 里也能显示所有行 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits; AT_MOST
        // lets ListView add up every row's height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
