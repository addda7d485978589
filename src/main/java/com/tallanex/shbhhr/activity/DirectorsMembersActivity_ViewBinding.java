/*
 * Looks up the six views that DirectorsMembersActivity reads, by layout id, and stores them in its
 * package-visible fields; unbind later sets those fields back to null. Every lookup is required,
 * so a layout that lacks one of the ids makes the constructor throw an IllegalStateException
 * naming the field, instead of leaving that field null.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class DirectorsMembersActivity_ViewBinding implements Unbinder {
  private DirectorsMembersActivity target;

  /**
   * Searches the window's decor view, so the views are found only after the activity has called
   * setContentView.
   */
  public DirectorsMembersActivity_ViewBinding(DirectorsMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DirectorsMembersActivity_ViewBinding(DirectorsMembersActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.directors_number = Utils.findRequiredViewAsType(source, R.id.directors_number, "field 'directors_number'", TextView.class);
    target.star_number = Utils.findRequiredViewAsType(source, R.id.star_number, "field 'star_number'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DirectorsMembersActivity target = this.target;
    // Clearing target before the fields means a second unbind call reaches this check and throws,
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.directors_number = null;
    target.star_number = null;
    target.listView = null;
    target.smart_refresh_layout = null;
    target.rl_empty = null;
  }
}
