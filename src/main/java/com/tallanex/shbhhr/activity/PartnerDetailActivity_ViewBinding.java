/*
 * Connects PartnerDetailActivity's fields and click methods to its layout. The constructor looks
 * up each required view by id and casts it into the matching activity field. It also gives four
 * views debounced click listeners that call realNameAlready, realNameNot, topBack and showChoice.
 * unbind reverses this, nulling the fields and removing the listeners, and may be called only
 * once.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;

public class PartnerDetailActivity_ViewBinding implements Unbinder {
  private PartnerDetailActivity target;

  private View viewRealNameAlready;

  private View viewRealNameNot;

  private View viewTopBack;

  private View viewDataPicker;

  public PartnerDetailActivity_ViewBinding(PartnerDetailActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set; PartnerDetailActivity sets it before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerDetailActivity_ViewBinding(final PartnerDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in the inflated layout, so
    // every id bound here must exist in activity_partner_detail.
    view = Utils.findRequiredView(source, R.id.tv_realname_already, "field 'tv_realName_already' and method 'realNameAlready'");
    target.tv_realName_already = Utils.castView(view, R.id.tv_realname_already, "field 'tv_realName_already'", TextView.class);
    // The view is also kept in a field so that unbind can remove its listener.
    viewRealNameAlready = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot start two
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.realNameAlready(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_realname_not, "field 'tv_realName_not' and method 'realNameNot'");
    target.tv_realName_not = Utils.castView(view, R.id.tv_realname_not, "field 'tv_realName_not'", TextView.class);
    viewRealNameNot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.realNameNot(clicked);
      }
    });
    target.top_back_tv = Utils.findRequiredViewAsType(source, R.id.top_back_tv, "field 'top_back_tv'", TextView.class);
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'commonListViewShow'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_trade_sum = Utils.findRequiredViewAsType(source, R.id.tv_trade_sum, "field 'tv_trade_sum'", TextView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.time_title = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'time_title'", TextView.class);
    // top_back_btn and iv_dataPicker are bound only for their clicks; no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'topBack'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.topBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dataPicker, "method 'showChoice'");
    viewDataPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showChoice();
      }
    });
  }

  @Override
  public void unbind() {
    PartnerDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_realName_already = null;
    target.tv_realName_not = null;
    target.top_back_tv = null;
    target.commonListViewShow = null;
    target.rl_empty = null;
    target.tv_trade_sum = null;
    target.smart_refresh_layout = null;
    target.gridView = null;
    target.time_title = null;

    // Listeners are removed along with the view references, so a late click cannot reach the
    // released activity.
    viewRealNameAlready.setOnClickListener(null);
    viewRealNameAlready = null;
    viewRealNameNot.setOnClickListener(null);
    viewRealNameNot = null;
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewDataPicker.setOnClickListener(null);
    viewDataPicker = null;
  }
}
