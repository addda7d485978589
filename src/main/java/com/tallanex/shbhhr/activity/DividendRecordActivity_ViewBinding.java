/*
 * Stores the top bar and the expandable list of DividendRecordActivity into its fields by layout
 * id and nulls them again in unbind. If either id is missing, it throws an IllegalStateException
 * naming the field.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class DividendRecordActivity_ViewBinding implements Unbinder {
  private DividendRecordActivity target;

  public DividendRecordActivity_ViewBinding(DividendRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DividendRecordActivity_ViewBinding(DividendRecordActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    DividendRecordActivity target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.expandableListView = null;
  }
}
