/*
 * Full-screen popup that shows one picture, either a given bitmap or an image loaded from a path
 * or link, and closes when tapped.
 */
package com.tallanex.shbhhr.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.tallanex.shbhhr.R;

/**
 * 功能：全屏查看照片，点击关闭
 * Shows bitmap when useBitmap is true, otherwise the picture at url (a local path or a link).
 */
public class ShowPhotoPopup extends PopupWindow {

    public ShowPhotoPopup(Activity context, String url, boolean useBitmap, Bitmap bitmap) {
        super(context.getLayoutInflater().inflate(R.layout.widget_show_photo_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The cast requires the root view of widget_show_photo_popup to be an ImageView.
        ImageView image = (ImageView) getContentView();
        if (useBitmap) {
            image.setImageBitmap(bitmap);
        } else {
            // Glide loads the image asynchronously and ties the request to the activity's
            // lifecycle; bitmap is not used in this branch.
            Glide.with(context).load(url).into(image);
        }
        // The image fills the whole window, so a tap anywhere closes it.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
