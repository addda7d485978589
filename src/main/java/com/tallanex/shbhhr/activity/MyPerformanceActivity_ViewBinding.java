/*
 * Fills MyPerformanceActivity's view fields from a root view and routes clicks on eight views to
 * the activity's handlers through debounced listeners. The four tab-like text views are both
 * stored in fields and clickable. Chart, back, choice and call-phone are only clickable. Each
 * clickable view is also kept in its own field here so unbind can detach its listener. unbind
 * nulls the activity fields and then the listeners, and throws if called a second time.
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

public class MyPerformanceActivity_ViewBinding implements Unbinder {
  private MyPerformanceActivity target;

  /**
   * Each of these eight fields holds a clickable view only so unbind can call
   * setOnClickListener(null) on it later.
   */
  private View viewTvLeft;

  private View viewTvMiddle;

  private View viewTvMiddleLeft;

  private View viewTvRight;

  private View viewChart;

  private View viewTopBackBtn;

  private View viewChoice;

  private View viewCallPhone;

  public MyPerformanceActivity_ViewBinding(MyPerformanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPerformanceActivity_ViewBinding(final MyPerformanceActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup that needs both a field assignment and a listener.
    View view;
    // A single lookup serves both the tv_left field and the changeLeft listener; castView then
    // checks that the view is a TextView. The message text names both uses in any failure.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'changeLeft'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle, "field 'tv_middle' and method 'changeMiddle'");
    target.tv_middle = Utils.castView(view, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    viewTvMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeMiddle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_left, "field 'tv_middle_left' and method 'changeMiddleleft'");
    target.tv_middle_left = Utils.castView(view, R.id.tv_middle_left, "field 'tv_middle_left'", TextView.class);
    viewTvMiddleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeMiddleleft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'changeRight'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeRight();
      }
    });
    // These views are display-only: typed lookups with no listeners.
    target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", ListView.class);
    target.common_listView_show = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'common_listView_show'", ListView.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.trade_number = Utils.findRequiredViewAsType(source, R.id.trade_number, "field 'trade_number'", TextView.class);
    target.active_number = Utils.findRequiredViewAsType(source, R.id.active_number, "field 'active_number'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.partner_number = Utils.findRequiredViewAsType(source, R.id.partner_number, "field 'partner_number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // Chart, back, choice and call-phone are bound by method only, so their views are untyped and
    // kept just for unbind.
    view = Utils.findRequiredView(source, R.id.chart, "method 'toChart'");
    viewChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChart();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'finishThis'");
    viewTopBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.choice, "method 'showChoice'");
    viewChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'callPartner'");
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPartner();
      }
    });
  }

  @Override
  public void unbind() {
    MyPerformanceActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_middle = null;
    target.tv_middle_left = null;
    target.tv_right = null;
    target.menu_list = null;
    target.common_listView_show = null;
    target.current_time = null;
    target.trade_number = null;
    target.active_number = null;
    target.name = null;
    target.phone = null;
    target.partner_number = null;
    target.time = null;
    target.smart_refresh_layout = null;
    target.rl_empty = null;

    // Listeners are removed after the activity fields are nulled; each removal needs its stored
    // view, so those views are nulled last.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvMiddle.setOnClickListener(null);
    viewTvMiddle = null;
    viewTvMiddleLeft.setOnClickListener(null);
    viewTvMiddleLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewChart.setOnClickListener(null);
    viewChart = null;
    viewTopBackBtn.setOnClickListener(null);
    viewTopBackBtn = null;
    viewChoice.setOnClickListener(null);
    viewChoice = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
  }
}
