/*
 * Binds the six view fields TerminalRecordActivity uses. There are no click listeners, so unbind
 * only nulls those fields. Each lookup is required and typed, so a missing id or a view of another
 * class fails at bind time rather than at first use.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.TopBarView;

public class TerminalRecordActivity_ViewBinding implements Unbinder {
  private TerminalRecordActivity target;

  public TerminalRecordActivity_ViewBinding(TerminalRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TerminalRecordActivity_ViewBinding(TerminalRecordActivity target, View source) {
    this.target = target;

    // All six fields are set before the constructor returns, which onCreate relies on when it
    // calls topBarView right after ButterKnife.bind.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.terminal_number = Utils.findRequiredViewAsType(source, R.id.terminal_number, "field 'terminal_number'", TextView.class);
    target.success_number = Utils.findRequiredViewAsType(source, R.id.success_number, "field 'success_number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.terminal_type = Utils.findRequiredViewAsType(source, R.id.terminal_type, "field 'terminal_type'", TextView.class);
  }

  @Override
  public void unbind() {
    TerminalRecordActivity target = this.target;
    // Nulling target marks the bindings as cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.terminal_number = null;
    target.success_number = null;
    target.time = null;
    target.listView = null;
    target.terminal_type = null;
  }
}
