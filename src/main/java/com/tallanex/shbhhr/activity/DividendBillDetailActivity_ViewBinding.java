/*
 * Binds the four views that DividendBillDetailActivity uses into its fields by layout id and
 * clears them again in unbind. A missing id makes the constructor throw an IllegalStateException
 * naming the field.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class DividendBillDetailActivity_ViewBinding implements Unbinder {
  private DividendBillDetailActivity target;

  /**
   * Uses the decor view as the search root, so the content view must already be set.
   */
  public DividendBillDetailActivity_ViewBinding(DividendBillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DividendBillDetailActivity_ViewBinding(DividendBillDetailActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.bill_detail_list = Utils.findRequiredViewAsType(source, R.id.bill_detail_list, "field 'bill_detail_list'", ListView.class);
    target.get_money = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'get_money'", TextView.class);
    target.trade_state = Utils.findRequiredViewAsType(source, R.id.trade_state, "field 'trade_state'", TextView.class);
  }

  @Override
  public void unbind() {
    DividendBillDetailActivity target = this.target;
    // target is nulled before the fields, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.bill_detail_list = null;
    target.get_money = null;
    target.trade_state = null;
  }
}
