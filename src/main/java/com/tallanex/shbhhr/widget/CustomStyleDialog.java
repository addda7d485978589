package com.tallanex.shbhhr.widget;

import android.app.Dialog;
import android.content.Context;

import com.tallanex.shbhhr.R;

/**
 * 功能：商品规格选择对话框
 * Holds the image, price, default-type line, close area, attribute list and confirm bar
 * (dialog_img, dialog_goods_price, goods_type, custom_dialog_close, dialog_listView,
 * dialog_confirm_ll) that the caller fills and wires.
 */
public class CustomStyleDialog extends Dialog {

    public CustomStyleDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.widget_custom_style_dialog);
    }
}
