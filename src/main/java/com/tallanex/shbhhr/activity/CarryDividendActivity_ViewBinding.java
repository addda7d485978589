/*
 * Connects CarryDividendActivity's annotated fields to views found under a root view, and wires
 * btn_cash to confirm_draw through ButterKnife's DebouncingOnClickListener, which drops rapid
 * repeat clicks. findRequiredViewAsType throws if an id is missing or has the wrong type. unbind
 * reverses all of this exactly once.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.TopBarView;

public class CarryDividendActivity_ViewBinding implements Unbinder {
  private CarryDividendActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnCashView;

  public CarryDividendActivity_ViewBinding(CarryDividendActivity target) {
    // With only an activity, the window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CarryDividendActivity_ViewBinding(final CarryDividendActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.cashOut = Utils.findRequiredViewAsType(source, R.id.cashout, "field 'cashOut'", EditText.class);
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'bankCard'", TextView.class);
    target.crash_all = Utils.findRequiredViewAsType(source, R.id.crash_all, "field 'crash_all'", TextView.class);
    target.notice_list = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'notice_list'", CustomListView.class);
    target.wait_text = Utils.findRequiredViewAsType(source, R.id.wait_text, "field 'wait_text'", TextView.class);
    target.radio_group_type = Utils.findRequiredViewAsType(source, R.id.radio_group_type, "field 'radio_group_type'", RadioGroup.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.available_money = Utils.findRequiredViewAsType(source, R.id.available_money, "field 'available_money'", TextView.class);
    btnCashView = Utils.findRequiredView(source, R.id.btn_cash, "method 'confirm_draw'");
    btnCashView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_draw();
      }
    });
  }

  @Override
  public void unbind() {
    CarryDividendActivity target = this.target;
    // A second unbind throws instead of clearing again, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.mTopBar = null;
    target.cashOut = null;
    target.bankCard = null;
    target.crash_all = null;
    target.notice_list = null;
    target.wait_text = null;
    target.radio_group_type = null;
    target.notice = null;
    target.available_money = null;

    // Removing the listener stops later taps from calling confirm_draw on the detached activity.
    btnCashView.setOnClickListener(null);
    btnCashView = null;
  }
}
