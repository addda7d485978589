/*
 * An EditText whose right compound drawable acts as a clear button. The icon comes from the XML
 * right drawable, or a system icon when none is set. It is sized relative to the text and kept in
 * mClearDrawable. Showing or hiding it means putting it in or taking it out of the right drawable
 * slot. onTouchEvent checks that slot to know whether the button is on screen. The text watcher
 * and focus changes both recompute whether it should show.
 */
package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 功能：右边带清除按钮的输入框。有文字且有焦点时显示按钮，点按钮清空文字。
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Kept even while hidden, so it can be put back into the right slot.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of getCompoundDrawables is the right drawable (left, top, right, bottom).
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Example: a 40px text size gives a 48px square. setCompoundDrawables uses the drawable's
        // bounds as they are, so the bounds must be set.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // hasFocus is checked because text set on an unfocused field also triggers this
                // callback.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    /** 点在清除按钮上时清空 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the strip between the start of the right padding area, which includes
        // the icon, and the inner right padding. Example: width 500, total right padding 70 and
        // right padding 10 give x from 430 to 490.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Clearing fires onTextChanged with empty text, which hides the icon.
            setText("");
        }
        // The event still reaches the normal EditText handling, so focus and cursor behave as
        // usual.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The other three drawables are passed back unchanged.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }
}
