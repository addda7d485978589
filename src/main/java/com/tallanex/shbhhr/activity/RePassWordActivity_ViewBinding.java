/*
 * Connects a RePassWordActivity to its layout. The top bar and two text fields are found by id in
 * the given root and assigned to the activity, and the complete button gets a click listener that
 * calls complete(). Unbind later clears the fields and detaches that listener.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class RePassWordActivity_ViewBinding implements Unbinder {
  private RePassWordActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View completeBtnView;

  public RePassWordActivity_ViewBinding(RePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RePassWordActivity_ViewBinding(final RePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mNewpassword = Utils.findRequiredViewAsType(source, R.id.user_newpassword, "field 'mNewpassword'", EditText.class);
    target.user_idcard = Utils.findRequiredViewAsType(source, R.id.user_idcard, "field 'user_idcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.completeBtn, "method 'complete'");
    completeBtnView = view;
    // The debouncing listener filters out repeated rapid taps, so a burst of clicks does not call
    // complete() many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    RePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mNewpassword = null;
    target.user_idcard = null;

    completeBtnView.setOnClickListener(null);
    completeBtnView = null;
  }
}
