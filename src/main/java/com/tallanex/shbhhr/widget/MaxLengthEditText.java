/*
 * Edit text that caps input at the maxTextLength attribute, or at 50 characters when it is unset.
 */
package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.tallanex.shbhhr.R;

/**
 * 功能：限制最多字数的输入框（如订单留言）。字数由属性 maxTextLength 给出，默认 50。
 */
public class MaxLengthEditText extends AppCompatEditText {

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxLengthEditText);
        int max = a.getInt(R.styleable.MaxLengthEditText_maxTextLength, 50);
        a.recycle();
        // This replaces the whole filter array, so an android:maxLength on the same view no longer
        // applies; LengthFilter counts chars, not bytes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }
}
