/*
 * Text view that draws with a font file from assets named by the fontAsset attribute, or keeps the
 * default typeface when the attribute is absent.
 */
package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tallanex.shbhhr.R;

/**
 * 功能：用 assets 中字体文件显示文字的 TextView。字体文件名由属性 fontAsset 给出（如 "iconfont.ttf"），
 * 不给时用系统字体。
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        String font = a.getString(R.styleable.FontTextView_fontAsset);
        // The string is read out before recycle, because the TypedArray must not be used after it
        // is returned.
        a.recycle();
        if (font != null) {
            // The name must match a file under assets, or createFromAsset fails here during
            // inflation.
            setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
    }
}
