/*
 * Bottom popup with a quit button and a cancel button, both routed to the caller's click listener.
 */
package com.tallanex.shbhhr.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tallanex.shbhhr.R;

/**
 * 功能：退出登录的底部弹窗（退出 quitBtn、取消）
 * Both items call the caller's listener, which closes the window and acts on quitBtn only.
 */
public class SelectPopupWindow extends PopupWindow {

    public SelectPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context.getLayoutInflater().inflate(R.layout.widget_select_popup_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.quitBtn).setOnClickListener(itemsOnClick);
        // Cancel shares the listener with quitBtn, so the caller tells them apart by view id and
        // dismisses the window itself.
        view.findViewById(R.id.widget_pop_cancel).setOnClickListener(itemsOnClick);
        // A non-null background is what lets setOutsideTouchable close the window on an outside
        // touch; the fully transparent color keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }
}
