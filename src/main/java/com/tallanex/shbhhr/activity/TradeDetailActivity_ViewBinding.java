/*
 * Connects TradeDetailActivity to its layout. The constructor finds eight required views and
 * stores them as typed fields on the target. It also wires the iv_dataPicker icon to showChoice
 * through a debouncing click listener. unbind clears those fields and the listener, and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class TradeDetailActivity_ViewBinding implements Unbinder {
  private TradeDetailActivity target;

  private View view2131231191;

  public TradeDetailActivity_ViewBinding(TradeDetailActivity target) {
    // The decor view serves as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TradeDetailActivity_ViewBinding(final TradeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.top_right_btn = Utils.findRequiredViewAsType(source, R.id.top_right_btn, "field 'top_right_btn'", ImageView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    // The field commonListViewShow receives the view with id common_listView_show; the names
    // differ, so renaming either side must keep this pairing.
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'commonListViewShow'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.tv_trade_date = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tv_trade_date'", TextView.class);
    target.tv_trade_sum = Utils.findRequiredViewAsType(source, R.id.tv_trade_sum, "field 'tv_trade_sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dataPicker, "method 'showChoice'");
    // Only the clickable icon is kept here, so that unbind can remove its listener.
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChoice();
      }
    });
  }

  @Override
  public void unbind() {
    TradeDetailActivity target = this.target;
    // Once target is null, any later unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.top_right_btn = null;
    target.smart_refresh_layout = null;
    target.commonListViewShow = null;
    target.rl_empty = null;
    target.gridView = null;
    target.tv_trade_date = null;
    target.tv_trade_sum = null;

    view2131231191.setOnClickListener(null);
    view2131231191 = null;
  }
}
