package com.tallanex.shbhhr.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tallanex.shbhhr.R;

/**
 * 功能：选择图片来源的底部弹窗（拍照 take_pic、相册 select_pic、取消）
 * Taking a picture or choosing one calls the caller's listener, which closes the window;
 * cancel and a touch outside just close it.
 */
public class SelectPopWindow extends PopupWindow {

    public SelectPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context.getLayoutInflater().inflate(R.layout.widget_select_pop_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.take_pic).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.select_pic).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.widget_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }
}
