/*
 * Keeps at most one progress dialog in a static field: show dismisses any earlier one before
 * creating a new one, and dismiss clears the field so later calls do nothing.
 */
package com.tallanex.shbhhr.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.tallanex.shbhhr.R;

/**
 * 功能：请求时的进度框，同一时间只显示一个
 */
public class HProgress {
    private static Dialog dialog;

    /**
     * 功能：显示进度框，msg 为 null 时显示默认文字
     */
    public static void show(Context context, String msg) {
        dismiss();
        dialog = new Dialog(context, R.style.frame_progress_dialog);
        dialog.setContentView(R.layout.frame_progress_dialog);
        dialog.setCanceledOnTouchOutside(false);
        if (msg != null) {
            ((TextView) dialog.findViewById(R.id.frame_progress_text)).setText(msg);
        }
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 页面已关闭，进度框已不在窗口上
            }
            // Cleared even when dismiss threw, so the same dialog is not dismissed twice.
            dialog = null;
        }
    }
}
