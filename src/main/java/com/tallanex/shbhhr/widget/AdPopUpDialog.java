package com.tallanex.shbhhr.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tallanex.shbhhr.R;

/**
 * 功能：首页广告弹窗
 * Shows the picture set by setUrl. A tap on the picture calls enterClick (the caller decides
 * whether to close); the close mark calls quickClick and closes the dialog.
 */
public class AdPopUpDialog extends Dialog {
    private final ImageView mImage;
    private AdOnClickListener mListener;

    public interface AdOnClickListener {
        void enterClick();

        void quickClick();
    }

    /**
     * @param canceledOnTouchOutside whether a touch outside the picture closes the dialog
     */
    public AdPopUpDialog(Context context, int theme, boolean canceledOnTouchOutside) {
        super(context, theme);
        setContentView(R.layout.widget_ad_popup_dialog);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        mImage = findViewById(R.id.widget_ad_image);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.enterClick();
                }
            }
        });
        findViewById(R.id.widget_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.quickClick();
                }
                dismiss();
            }
        });
    }

    public void setUrl(String url) {
        Glide.with(getContext()).load(url).into(mImage);
    }

    public void setAdOnClickListener(AdOnClickListener listener) {
        mListener = listener;
    }
}
