/*
 * WebView with a thin horizontal progress bar across its top, which callers update through
 * getProgressbar.
 */
package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 功能：顶部带加载进度条的 WebView。进度由使用者在 WebChromeClient.onProgressChanged 中设置。
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setMax(100);
        // 3dp in pixels, e.g. 9 px at a density of 3.0.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView places children as an AbsoluteLayout does, so the last two arguments put the bar
        // at x 0, y 0.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressbar);
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }
}
