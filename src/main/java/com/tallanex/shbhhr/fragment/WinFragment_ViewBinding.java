/*
 * Connects WinFragment's list view field to the layout's common_listview_show view. unbind clears
 * that field again.
 */
package com.tallanex.shbhhr.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

public class WinFragment_ViewBinding implements Unbinder {
  private WinFragment target;

  public WinFragment_ViewBinding(WinFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or if it is not a ListView.
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
  }

  @Override
  public void unbind() {
    WinFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListViewShow = null;
  }
}
