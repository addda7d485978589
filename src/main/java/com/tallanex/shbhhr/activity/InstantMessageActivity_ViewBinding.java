/*
 * Connects InstantMessageActivity's top bar, list view, empty-state layout and SmartRefreshLayout
 * to views found by id in the window's decor view, and sets them to null on unbind.
 * ButterKnife.bind(this) in the activity's onCreate creates it, so these fields are ready before
 * initRefresh and the first request use them. findRequiredViewAsType throws when an id is absent
 * or the view has another type.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class InstantMessageActivity_ViewBinding implements Unbinder {
  private InstantMessageActivity target;

  public InstantMessageActivity_ViewBinding(InstantMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstantMessageActivity_ViewBinding(InstantMessageActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.commonListviewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListviewShow'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InstantMessageActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of touching a
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.commonListviewShow = null;
    target.rl_empty = null;
    target.smart_refresh_layout = null;
  }
}
