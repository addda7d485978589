/*
 * Connects ChartActivity's fields (top bar, menu list, refresh layout, grid title, list, time,
 * trade and active counts, empty-state layout) to views under a root view. It wires the choice
 * view to showMenu through a DebouncingOnClickListener that drops rapid repeat clicks. A missing
 * or wrongly typed id makes construction throw, and unbind clears every field and the listener
 * once.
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
import com.tallanex.shbhhr.widget.HomeGridView;
import com.tallanex.shbhhr.widget.TopBarView;

public class ChartActivity_ViewBinding implements Unbinder {
  private ChartActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View choiceView;

  public ChartActivity_ViewBinding(ChartActivity target) {
    // With only an activity, the window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChartActivity_ViewBinding(final ChartActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", ListView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    // The title field is a HomeGridView, not a text view, so its layout entry must be that widget
    // type or this lookup throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", HomeGridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.trade_number = Utils.findRequiredViewAsType(source, R.id.trade_number, "field 'trade_number'", TextView.class);
    target.active_number = Utils.findRequiredViewAsType(source, R.id.active_number, "field 'active_number'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The description string names showMenu so that a missing choice view produces a readable
    // error.
    choiceView = Utils.findRequiredView(source, R.id.choice, "method 'showMenu'");
    choiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
  }

  @Override
  public void unbind() {
    ChartActivity target = this.target;
    // A second unbind throws instead of clearing again, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.menu_list = null;
    target.smart_refresh_layout = null;
    target.title = null;
    target.listView = null;
    target.current_time = null;
    target.trade_number = null;
    target.active_number = null;
    target.rl_empty = null;

    // Removing the listener stops later taps from calling showMenu on the detached activity.
    choiceView.setOnClickListener(null);
    choiceView = null;
  }
}
