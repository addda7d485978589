/*
 * Binds a QuickPaymentActivity's top bar and web view fields to views found by id in the given
 * root, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, so it only works after the content view is set.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class QuickPaymentActivity_ViewBinding implements Unbinder {
  private QuickPaymentActivity target;

  public QuickPaymentActivity_ViewBinding(QuickPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickPaymentActivity_ViewBinding(QuickPaymentActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBarView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of repeating the work.
    QuickPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.webView = null;
  }
}
