/*
 * A confirm/cancel dialog whose content text is fixed when it is built. The title is set through
 * the chainable setTitle. The listener is called without a null check, so a null listener throws
 * on the first button tap. Confirm leaves the dialog open; cancel closes it after the callback.
 */
package com.tallanex.shbhhr.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tallanex.shbhhr.R;

/**
 * 功能：确认对话框（标题、内容、取消、确定）
 * Confirm calls the listener with true and leaves closing to it; cancel calls it with false and
 * closes the dialog.
 */
public class CommomAlertDialog extends Dialog {
    private final TextView mTitle;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomAlertDialog(Context context, int theme, String content, final OnCloseListener listener) {
        super(context, theme);
        setContentView(R.layout.widget_commom_alert_dialog);
        mTitle = findViewById(R.id.widget_alert_title);
        ((TextView) findViewById(R.id.widget_alert_content)).setText(content);
        findViewById(R.id.widget_alert_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after confirm unless the listener dismisses the dialog it
                // receives.
                listener.onClick(CommomAlertDialog.this, true);
            }
        });
        findViewById(R.id.widget_alert_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sees false while the dialog is still showing; dismiss follows.
                listener.onClick(CommomAlertDialog.this, false);
                dismiss();
            }
        });
    }

    /**
     * This overloads Dialog.setTitle for String arguments only and returns this, so calls can be
     * chained before show(). A CharSequence argument goes to Dialog's own setTitle.
     */
    public CommomAlertDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }
}
