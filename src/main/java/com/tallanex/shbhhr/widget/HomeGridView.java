/*
 * GridView that measures to the height of all its rows, so the enclosing ScrollView does the
 * scrolling.
 */
package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 功能：显示全部格子、不自己滚动的 GridView（用在 ScrollView 中）。
 */
public class HomeGridView extends GridView {

    public HomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 高度取全部内容的高度，放在 ScrollView 里也能显示所有行 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a measure spec keeps its mode in the top two
        // bits; AT_MOST with this size lets GridView measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
