/*
 * Binds the top bar, amount text and QR image of ScanPayActivity by ID, throwing with the quoted
 * field name if a view is missing or of the wrong type, and clears them again on unbind.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class ScanPayActivity_ViewBinding implements Unbinder {
  private ScanPayActivity target;

  public ScanPayActivity_ViewBinding(ScanPayActivity target) {
    // Without an explicit root view, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanPayActivity_ViewBinding(ScanPayActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mwxMoney = Utils.findRequiredViewAsType(source, R.id.wxprice, "field 'mwxMoney'", TextView.class);
    target.mIvQrCoce = Utils.findRequiredViewAsType(source, R.id.iv_QrCode, "field 'mIvQrCoce'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanPayActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mwxMoney = null;
    target.mIvQrCoce = null;
  }
}
