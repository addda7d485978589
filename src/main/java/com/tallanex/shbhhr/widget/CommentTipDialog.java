/*
 * A one-button dialog with fixed views that are looked up once in the constructor. setTipInfo
 * fills all three texts. The button closes the dialog and then calls the listener, if one has been
 * set.
 */
package com.tallanex.shbhhr.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tallanex.shbhhr.R;

/**
 * 功能：提示对话框（标题、内容、一个按钮）
 * The button closes the dialog and then calls the listener set by setClicklistener.
 */
public class CommentTipDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mButton;
    /**
     * May be null; the button then only closes the dialog.
     */
    private ClickListenerInterface mListener;

    public interface ClickListenerInterface {
        void doClickListener();
    }

    public CommentTipDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.widget_comment_tip_dialog);
        mTitle = findViewById(R.id.widget_tip_title);
        mContent = findViewById(R.id.widget_tip_content);
        mButton = findViewById(R.id.widget_tip_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener acts after the
                // dialog has started closing.
                dismiss();
                if (mListener != null) {
                    mListener.doClickListener();
                }
            }
        });
    }

    /**
     * 功能：设置标题、内容和按钮文字
     */
    public void setTipInfo(String title, String content, String button) {
        mTitle.setText(title);
        mContent.setText(content);
        mButton.setText(button);
    }

    public void setClicklistener(ClickListenerInterface listener) {
        mListener = listener;
    }
}
