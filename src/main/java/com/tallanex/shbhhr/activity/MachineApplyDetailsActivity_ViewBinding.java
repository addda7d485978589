/*
 * Binds the four views used by the machine-apply detail screen into its fields, then nulls them on
 * unbind. Utils requires each id to exist and to be of the stated type. Only topBarView, webView,
 * apply and the progress bar are bound; no click handlers are attached here.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class MachineApplyDetailsActivity_ViewBinding implements Unbinder {
  private MachineApplyDetailsActivity target;

  public MachineApplyDetailsActivity_ViewBinding(MachineApplyDetailsActivity target) {
    // Uses the window decor view as the root, so views anywhere in the activity content are found.
    this(target, target.getWindow().getDecorView());
  }

  public MachineApplyDetailsActivity_ViewBinding(MachineApplyDetailsActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", TextView.class);
    // The layout id progressbar is stored in the field p_progressbar; the description string
    // carries that field name.
    target.p_progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'p_progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MachineApplyDetailsActivity target = this.target;
    // Unbind clears target, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.webView = null;
    target.apply = null;
    target.p_progressbar = null;
  }
}
