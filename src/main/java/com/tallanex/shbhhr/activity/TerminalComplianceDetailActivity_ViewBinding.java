/*
 * Connects a TerminalComplianceDetailActivity to its views. The constructor finds each required
 * view by id in the source tree and stores it in one of the activity's fields. It also wires the
 * back button's click to finishThis through a debouncing listener, and unbind later undoes all of
 * this. The one-argument constructor searches the window's decor view, so the activity's layout
 * must already be set. The back button view is also kept in a field here, so unbind can still
 * detach its listener after the activity's field is nulled.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomListView;

public class TerminalComplianceDetailActivity_ViewBinding implements Unbinder {
  private TerminalComplianceDetailActivity target;

  private View topBackBtnView;

  public TerminalComplianceDetailActivity_ViewBinding(TerminalComplianceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TerminalComplianceDetailActivity_ViewBinding(final TerminalComplianceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without top_back_btn fails at bind
    // time instead of leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'finishThis'");
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", LinearLayout.class);
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    target.sn_number = Utils.findRequiredViewAsType(source, R.id.sn_number, "field 'sn_number'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", CustomListView.class);
    target.phase_list = Utils.findRequiredViewAsType(source, R.id.phase_list, "field 'phase_list'", CustomListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TerminalComplianceDetailActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.sn_number = null;
    target.user_name = null;
    target.menu_list = null;
    target.phase_list = null;
    target.rl_empty = null;

    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
