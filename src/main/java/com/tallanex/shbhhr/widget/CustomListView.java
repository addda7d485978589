/*
 * A ListView that measures to the full height of its content, so a scrolling parent can show every
 * row.
 */
package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 功能：显示全部行、不自己滚动的 ListView（用在 ScrollView 中）。
 */
public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 高度取全部内容的高度，放在 ScrollView 里也能显示所有行 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold next to its mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
