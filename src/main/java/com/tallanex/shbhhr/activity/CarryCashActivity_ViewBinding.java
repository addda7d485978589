/*
 * Connects CarryCashActivity's annotated fields and its confirm handler to layout views. Each
 * field is looked up by id with a required, type-checked lookup, and btn_cash's clicks go through
 * a debouncing listener to confirm_draw. unbind clears every bound field and the listener, and a
 * second call throws.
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

public class CarryCashActivity_ViewBinding implements Unbinder {
  private CarryCashActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener.
   */
  private View view2131230873;

  public CarryCashActivity_ViewBinding(CarryCashActivity target) {
    // Uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public CarryCashActivity_ViewBinding(final CarryCashActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.cashOut = Utils.findRequiredViewAsType(source, R.id.cashout, "field 'cashOut'", EditText.class);
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'bankCard'", TextView.class);
    target.crash_all = Utils.findRequiredViewAsType(source, R.id.crash_all, "field 'crash_all'", TextView.class);
    target.notice_list = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'notice_list'", CustomListView.class);
    target.wait_text = Utils.findRequiredViewAsType(source, R.id.wait_text, "field 'wait_text'", TextView.class);
    target.radio_group_type = Utils.findRequiredViewAsType(source, R.id.radio_group_type, "field 'radio_group_type'", RadioGroup.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.available_money = Utils.findRequiredViewAsType(source, R.id.available_money, "field 'available_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cash, "method 'confirm_draw'");
    view2131230873 = view;
    // Debouncing listener that calls confirm_draw on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_draw();
      }
    });
  }

  @Override
  public void unbind() {
    CarryCashActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.cashOut = null;
    target.bankCard = null;
    target.crash_all = null;
    target.notice_list = null;
    target.wait_text = null;
    target.radio_group_type = null;
    target.notice = null;
    target.available_money = null;

    view2131230873.setOnClickListener(null);
    view2131230873 = null;
  }
}
