/*
 * Wires RegisterActivity's views to its fields and click handlers, and undoes that wiring in
 * unbind. The one-argument constructor passes the window's decor view as the root. The
 * two-argument constructor looks up each required view by id, stores it on the target, and for
 * clickable views attaches a DebouncingOnClickListener that forwards to a target method. Those
 * views are also kept in private fields so unbind can detach the listeners. unbind clears the
 * target's fields and listeners, and a second call throws IllegalStateException.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners set in the constructor.
   * back_layout and tv_policy have no target field, so these are their only references here.
   */
  private View view2131232367;

  private View view2131232190;

  private View view2131232203;

  private View view2131231881;

  private View view2131230827;

  private View view2131232273;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view lets ids be found anywhere in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong type, and the message names
    // the field.
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", EditText.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    target.mPasswordOneEdit = Utils.findRequiredViewAsType(source, R.id.passwordOneEdit, "field 'mPasswordOneEdit'", EditText.class);
    // The view is fetched uncast first so the same instance can be stored on the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    view2131232367 = view;
    // Debouncing drops a click that arrives before the previous click has been released, so a
    // rapid double tap calls onLoginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    target.mPasswordTwoEdit = Utils.findRequiredViewAsType(source, R.id.passwordTwoEdit, "field 'mPasswordTwoEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mtv_agree' and method 'pinClick'");
    target.mtv_agree = Utils.castView(view, R.id.tv_agree, "field 'mtv_agree'", TextView.class);
    view2131232190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // pinClick takes no argument, so the clicked view is not passed on.
        target.pinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arguement, "field 'mtv_arguement' and method 'arguement'");
    target.mtv_arguement = Utils.castView(view, R.id.tv_arguement, "field 'mtv_arguement'", TextView.class);
    view2131232203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arguement();
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'regisButton' and method 'onRegisterClicked'");
    target.regisButton = Utils.castView(view, R.id.registerBtn, "field 'regisButton'", Button.class);
    view2131231881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked(p0);
      }
    });
    target.bg_register = Utils.findRequiredViewAsType(source, R.id.bg_register, "field 'bg_register'", ImageView.class);
    // back_layout is bound only for its click, with no field on the target.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'finishThis'");
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'toPolicy'");
    view2131232273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPolicy();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call hits the guard above.
    this.target = null;

    // Dropping these references stops the activity from holding views after unbind.
    target.mUsernameEdit = null;
    target.mVerifiedEdit = null;
    target.mPasswordOneEdit = null;
    target.mVerifiedBtn = null;
    target.mPasswordTwoEdit = null;
    target.mtv_agree = null;
    target.mtv_arguement = null;
    target.mCheckBox = null;
    target.regisButton = null;
    target.bg_register = null;

    // Each anonymous listener captures target, so it is removed so the views no longer reach the
    // activity.
    view2131232367.setOnClickListener(null);
    view2131232367 = null;
    view2131232190.setOnClickListener(null);
    view2131232190 = null;
    view2131232203.setOnClickListener(null);
    view2131232203 = null;
    view2131231881.setOnClickListener(null);
    view2131231881 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131232273.setOnClickListener(null);
    view2131232273 = null;
  }
}
