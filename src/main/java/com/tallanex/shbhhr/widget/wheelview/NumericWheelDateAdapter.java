/*
 * Supplies wheel items for an inclusive integer range, formats each value with an optional format
 * string plus a label, and carries the text size the wheel draws with.
 */
package com.tallanex.shbhhr.widget.wheelview;

import android.content.Context;
import android.util.TypedValue;

/**
 * 功能：年、月、日滚轮的数字数据，从 minValue 到 maxValue（含），第 index 项为 minValue + index。
 * 每项显示为按 format 格式化的数字加上 label，如 "05 月"。
 */
public class NumericWheelDateAdapter {

    private int minValue;
    private int maxValue;
    private String format;
    private String label = "";
    /** 文字大小（像素） */
    private float textSize;

    public NumericWheelDateAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    /** format：如 "%02d"；为 null 时直接显示数字 */
    public NumericWheelDateAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        // 16sp in pixels, e.g. 48 px at a scaled density of 3.0.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
    }

    /** 每项数字后面的文字，如 " 年" */
    public void setLabel(String label) {
        this.label = label;
    }

    public int getItemsCount() {
        // Both ends count: 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        int value = minValue + index;
        // With minValue 2000, no format and label " 年", index 5 gives "2005 年".
        return (format != null ? String.format(format, value) : Integer.toString(value)) + label;
    }

    public float getTextSize() {
        return textSize;
    }
}
