/*
 * Connects HotSpreadActivity's three view fields to the views with ids topBarView, gridView and
 * head_view inside the window's decor view, and clears them again on unbind.
 * ButterKnife.bind(this) in the activity's onCreate creates it. findRequiredViewAsType throws an
 * exception naming the field when a view is absent or has another type.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class HotSpreadActivity_ViewBinding implements Unbinder {
  private HotSpreadActivity target;

  public HotSpreadActivity_ViewBinding(HotSpreadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotSpreadActivity_ViewBinding(HotSpreadActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotSpreadActivity target = this.target;
    // A second unbind throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.gridView = null;
    target.head_view = null;
  }
}
