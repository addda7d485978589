/*
 * Binds the activity's top bar, list and empty view by id from a root view, and clears them on
 * unbind.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class HotActivityActivity_ViewBinding implements Unbinder {
  private HotActivityActivity target;

  public HotActivityActivity_ViewBinding(HotActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotActivityActivity_ViewBinding(HotActivityActivity target, View source) {
    this.target = target;

    // The top bar field is looked up under the id topBarView, whose name differs from the field's.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HotActivityActivity target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.listView = null;
    target.rl_empty = null;
  }
}
