/*
 * Connects a MyTerminalActivity's views to its fields and click handlers, and undoes both in
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. Each clickable view gets a debouncing listener that
 * forwards to a target method, and the view is also kept in a private field so it can be detached
 * later. activeClick and notActiveClick receive the clicked view; the other handlers take no
 * arguments.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomListView;

public class MyTerminalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to detect a second call.
   */
  private MyTerminalActivity target;

  private View view2131230784;

  private View view2131231756;

  private View view2131230924;

  private View view2131230884;

  private View view2131231979;

  private View view2131232127;

  /**
   * Uses the decor view as root, so this must run after the activity's content view is set, or the
   * required lookups throw.
   */
  public MyTerminalActivity_ViewBinding(MyTerminalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTerminalActivity_ViewBinding(final MyTerminalActivity target, View source) {
    this.target = target;

    View view;
    // active is both a field and a click target, so one lookup feeds both castView and the
    // listener; not_active below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.active, "field 'active' and method 'activeClick'");
    target.active = Utils.castView(view, R.id.active, "field 'active'", TextView.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which is always the active view because this listener is set on
        // that view alone.
        target.activeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_active, "field 'not_active' and method 'notActiveClick'");
    target.not_active = Utils.castView(view, R.id.not_active, "field 'not_active'", TextView.class);
    view2131231756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notActiveClick(p0);
      }
    });
    // Views without click handling are bound in one step, with the type check done by
    // findRequiredViewAsType.
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.common_listView_show = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'common_listView_show'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.terminal_number = Utils.findRequiredViewAsType(source, R.id.terminal_number, "field 'terminal_number'", TextView.class);
    target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", CustomListView.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.team_terminal_number = Utils.findRequiredViewAsType(source, R.id.team_terminal_number, "field 'team_terminal_number'", TextView.class);
    // choice, buy, send and top_back_btn have no target field; each view is stored only in its
    // private field so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.choice, "method 'showChoice'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'toCoupon'");
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'toSend'");
    view2131231979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'finishThis'");
    view2131232127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  public void unbind() {
    MyTerminalActivity target = this.target;
    // Rejects a second unbind, since the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.active = null;
    target.not_active = null;
    target.smart_refresh_layout = null;
    target.common_listView_show = null;
    target.rl_empty = null;
    target.terminal_number = null;
    target.menu_list = null;
    target.current_time = null;
    target.team_terminal_number = null;

    // Detaching the listeners stops the views from holding the captured target after the binding
    // is released.
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231756.setOnClickListener(null);
    view2131231756 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131231979.setOnClickListener(null);
    view2131231979 = null;
    view2131232127.setOnClickListener(null);
    view2131232127 = null;
  }
}
