/*
 * Links the four view fields of the withdrawal detail activity to views found by id, and clears
 * them again in unbind. Each lookup uses findRequiredViewAsType, which throws if the id is absent
 * or the view has a different type. unbind may run only once per binding.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class DevelopmentMoneyDetailActivity_ViewBinding implements Unbinder {
  private DevelopmentMoneyDetailActivity target;

  public DevelopmentMoneyDetailActivity_ViewBinding(DevelopmentMoneyDetailActivity target) {
    // Uses the window's decor view as the root that ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public DevelopmentMoneyDetailActivity_ViewBinding(DevelopmentMoneyDetailActivity target,
      View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.bill_detail_list = Utils.findRequiredViewAsType(source, R.id.bill_detail_list, "field 'bill_detail_list'", ListView.class);
    target.get_money = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'get_money'", TextView.class);
    target.trade_state = Utils.findRequiredViewAsType(source, R.id.trade_state, "field 'trade_state'", TextView.class);
  }

  @Override
  public void unbind() {
    DevelopmentMoneyDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.bill_detail_list = null;
    target.get_money = null;
    target.trade_state = null;
  }
}
