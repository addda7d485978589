/*
 * Fills MyMerchantActivity's view fields from a root view and wires the choice button to showMenu
 * through a debounced click listener. The one-argument constructor uses the window's decor view as
 * that root. Each lookup fails if the id is absent or the view has the wrong type. unbind nulls
 * every field, detaches the click listener and throws if the bindings were already cleared, so it
 * may be called only once.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.TopBarView;

public class MyMerchantActivity_ViewBinding implements Unbinder {
  private MyMerchantActivity target;

  /**
   * Kept so unbind can remove the click listener; the activity has no field for this view.
   */
  private View viewChoice;

  public MyMerchantActivity_ViewBinding(MyMerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMerchantActivity_ViewBinding(final MyMerchantActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", CustomListView.class);
    target.common_listView_show = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'common_listView_show'", ListView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.customer_title = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'customer_title'", TextView.class);
    target.customer_number = Utils.findRequiredViewAsType(source, R.id.customer_number, "field 'customer_number'", TextView.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.trans_amount = Utils.findRequiredViewAsType(source, R.id.trans_amount, "field 'trans_amount'", TextView.class);
    target.trans_title = Utils.findRequiredViewAsType(source, R.id.trans_title, "field 'trans_title'", TextView.class);
    // The choice view is looked up only to attach its listener; its type is not checked because no
    // field receives it.
    viewChoice = Utils.findRequiredView(source, R.id.choice, "method 'showMenu'");
    viewChoice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debouncing drops rapid repeat taps, so showMenu runs once per burst of clicks.
        target.showMenu();
      }
    });
  }

  @Override
  public void unbind() {
    MyMerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.menu_list = null;
    target.common_listView_show = null;
    target.smart_refresh_layout = null;
    target.rl_empty = null;
    target.customer_title = null;
    target.customer_number = null;
    target.current_time = null;
    target.trans_amount = null;
    target.trans_title = null;

    // Removing the listener drops its reference to the activity before the view field is cleared.
    viewChoice.setOnClickListener(null);
    viewChoice = null;
  }
}
