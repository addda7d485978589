/*
 * Connects StatisticsFragment's view fields to the inflated layout by id. unbind clears them
 * again.
 */
package com.tallanex.shbhhr.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomExpandableListView;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  /**
   * Each lookup must find a view of the stated class; otherwise ButterKnife throws, naming the
   * field given in the description string.
   */
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    target.total_trade_money = Utils.findRequiredViewAsType(source, R.id.total_trade_money, "field 'total_trade_money'", TextView.class);
    target.total_get_money = Utils.findRequiredViewAsType(source, R.id.total_get_money, "field 'total_get_money'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", CustomExpandableListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", CustomExpandableListView.class);
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    // Unbinding a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_trade_money = null;
    target.total_get_money = null;
    target.expandableListView = null;
    target.rl_empty = null;
    target.menu_list = null;
  }
}
