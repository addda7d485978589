/*
 * Binds the three views that HistoryProfitActivity marks with BindView, each looked up by id in
 * the given root view. The one-argument constructor uses the window's decor view as that root.
 * unbind clears the fields and can run only once.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomExpandableListView;
import com.tallanex.shbhhr.widget.TopBarView;

public class HistoryProfitActivity_ViewBinding implements Unbinder {
  private HistoryProfitActivity target;

  public HistoryProfitActivity_ViewBinding(HistoryProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryProfitActivity_ViewBinding(HistoryProfitActivity target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing or the view is not of the expected type, so
    // changing a layout id or view class breaks the binding.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'listView'", CustomExpandableListView.class);
    target.history_profit = Utils.findRequiredViewAsType(source, R.id.history_profit, "field 'history_profit'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryProfitActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.listView = null;
    target.history_profit = null;
  }
}
