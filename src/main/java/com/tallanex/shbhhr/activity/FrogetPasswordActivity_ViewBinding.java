/*
 * Wires FrogetPasswordActivity's annotated fields and its two click methods to views under a root
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view.
 * Every lookup is required, so a missing id or a wrong type fails when binding. The code button is
 * both a field and a click target, so the one view found is cast into mVerifiedBtn and also given
 * the listener.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class FrogetPasswordActivity_ViewBinding implements Unbinder {
  private FrogetPasswordActivity target;

  private View view2131232367;

  private View view2131231747;

  public FrogetPasswordActivity_ViewBinding(FrogetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrogetPasswordActivity_ViewBinding(final FrogetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", EditText.class);
    target.userIdCardEdit = Utils.findRequiredViewAsType(source, R.id.userIdCardEdit, "field 'userIdCardEdit'", EditText.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    // Each clicked view is kept in a field only so unbind can detach its listener; the clicked
    // view p0 is passed on to the activity method.
    view2131232367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'next'");
    view2131231747 = view;
    // The same debouncing wrapper as for the code button; this view leads to next() and is bound
    // to no field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrogetPasswordActivity target = this.target;
    // A second unbind finds target null and throws; the fields are nulled only after target is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mUsernameEdit = null;
    target.userIdCardEdit = null;
    target.mVerifiedEdit = null;
    target.mVerifiedBtn = null;

    view2131232367.setOnClickListener(null);
    view2131232367 = null;
    view2131231747.setOnClickListener(null);
    view2131231747 = null;
  }
}
