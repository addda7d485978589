/*
 * Looks up RewardCrashSuccessfulActivity's top bar, amount text and ok button by id and assigns
 * them to its fields. No listeners are attached, so unbind only nulls those fields.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class RewardCrashSuccessfulActivity_ViewBinding implements Unbinder {
  private RewardCrashSuccessfulActivity target;

  public RewardCrashSuccessfulActivity_ViewBinding(RewardCrashSuccessfulActivity target) {
    // The decor view root lets ids be found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public RewardCrashSuccessfulActivity_ViewBinding(RewardCrashSuccessfulActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.money_textView = Utils.findRequiredViewAsType(source, R.id.money, "field 'money_textView'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
  }

  @Override
  public void unbind() {
    RewardCrashSuccessfulActivity target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.money_textView = null;
    target.ok = null;
  }
}
