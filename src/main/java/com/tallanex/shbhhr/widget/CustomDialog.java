/*
 * A plain Dialog whose content is the layout resource the caller passes in.
 */
package com.tallanex.shbhhr.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 功能：以调用者给出的布局为内容的对话框；按钮由调用者通过 findViewById 取得并设置
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
    }
}
