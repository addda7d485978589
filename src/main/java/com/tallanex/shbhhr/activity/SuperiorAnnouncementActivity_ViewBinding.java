/*
 * Finds the activity's four bound views by id in a source view and sets them on its fields,
 * failing if a view is missing or of the wrong type. unbind sets those fields to null and can run
 * only once.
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

public class SuperiorAnnouncementActivity_ViewBinding implements Unbinder {
  private SuperiorAnnouncementActivity target;

  public SuperiorAnnouncementActivity_ViewBinding(SuperiorAnnouncementActivity target) {
    // By default the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SuperiorAnnouncementActivity_ViewBinding(SuperiorAnnouncementActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SuperiorAnnouncementActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.commonListViewShow = null;
    target.rl_empty = null;
    target.smart_refresh_layout = null;
  }
}
