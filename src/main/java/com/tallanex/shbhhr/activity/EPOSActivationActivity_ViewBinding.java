/*
 * Binds EPOSActivationActivity to its layout. Six views go into fields, and click handlers go on
 * the date-picker icon, which calls showChoice, and on the top back button, which calls back. The
 * two clickable views are held here so that unbind can detach their listeners. Every lookup is
 * required and throws an IllegalStateException naming the field or method when an id is missing.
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
import com.tallanex.shbhhr.widget.TopBarView;

public class EPOSActivationActivity_ViewBinding implements Unbinder {
  private EPOSActivationActivity target;

  /**
   * Not an activity field. It is kept only so that unbind can remove its listener.
   */
  private View viewDataPicker;

  private View viewTopBack;

  public EPOSActivationActivity_ViewBinding(EPOSActivationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EPOSActivationActivity_ViewBinding(final EPOSActivationActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // The layout id common_listView_show feeds a field with a different name, commonListViewShow.
    // The description string names the field, not the id.
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'commonListViewShow'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_trade_sum = Utils.findRequiredViewAsType(source, R.id.tv_trade_sum, "field 'tv_trade_sum'", TextView.class);
    target.tv_trade_date = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tv_trade_date'", TextView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dataPicker, "method 'showChoice'");
    viewDataPicker = view;
    // The debouncing listener ignores taps until it re-enables itself on the main thread, so a
    // quick double tap calls showChoice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'back'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    EPOSActivationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.commonListViewShow = null;
    target.rl_empty = null;
    target.tv_trade_sum = null;
    target.tv_trade_date = null;
    target.smart_refresh_layout = null;

    // Detaching the listeners drops their references to the final target, so these views no longer
    // keep the activity reachable.
    viewDataPicker.setOnClickListener(null);
    viewDataPicker = null;
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
  }
}
