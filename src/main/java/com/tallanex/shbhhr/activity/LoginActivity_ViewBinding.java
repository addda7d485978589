/*
 * Binds LoginActivity to its layout. The constructor finds the two edit boxes, the auto-login
 * check box and the header image under source and stores them in the activity's fields. It then
 * attaches debounced click listeners that forward the login, register and forgot-password clicks
 * to onLoginClicked, onRegisterClicked and onForgetPwd. The three clicked views are kept so that
 * unbind can detach their listeners. unbind clears everything and may run only once.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnView;
  private View registerBtnView;
  private View forgetPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the lookup root to the window's decor view, so the ids are searched across the
    // whole activity view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mAgentNumEdit = Utils.findRequiredViewAsType(source, R.id.agenetNumEdit, "field 'mAgentNumEdit'", EditText.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'mPasswordEdit'", EditText.class);
    target.mAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'mAutoLogin'", CheckBox.class);
    target.login_top_bg = Utils.findRequiredViewAsType(source, R.id.login_top_bg, "field 'login_top_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onLoginClicked'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onRegisterClicked'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked(p0);
      }
    });
    // onForgetPwd takes no argument, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'onForgetPwd'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwd();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgentNumEdit = null;
    target.mPasswordEdit = null;
    target.mAutoLogin = null;
    target.login_top_bg = null;

    // Listeners are removed so the buttons no longer reference the activity after unbinding.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
