/*
 * Shows a quantity dialog with one text field and confirm and cancel buttons, and passes the
 * trimmed text to a single listener set through setOnPosNegClickListener.
 */
package com.tallanex.shbhhr.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.tallanex.shbhhr.R;

/**
 * 功能：数量输入对话框
 * Either button closes the dialog and hands the typed text (trimmed) to the listener.
 */
public class EditDialog extends Dialog {
    private final EditText mInput;
    private OnPosNegClickListener mListener;

    public interface OnPosNegClickListener {
        void posClickListener(String content);

        void negClickListener(String content);
    }

    public EditDialog(Context context) {
        super(context, R.style.mydialog);
        setContentView(R.layout.widget_edit_dialog);
        // These lookups work only because setContentView ran first, so the layout must contain all
        // three ids.
        mInput = findViewById(R.id.widget_edit_input);
        findViewById(R.id.widget_edit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and with no listener a click
                // only closes it; input "  12 " arrives as "12".
                dismiss();
                if (mListener != null) {
                    mListener.posClickListener(mInput.getText().toString().trim());
                }
            }
        });
        findViewById(R.id.widget_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    // Cancel passes the current text too, so a caller can still read what was
                    // typed.
                    mListener.negClickListener(mInput.getText().toString().trim());
                }
            }
        });
    }

    public void setOnPosNegClickListener(OnPosNegClickListener listener) {
        mListener = listener;
    }
}
