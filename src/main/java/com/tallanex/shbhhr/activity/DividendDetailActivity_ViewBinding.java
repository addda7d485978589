/*
 * Connects DividendDetailActivity to its layout. Seven views go into fields, and four views get
 * click handlers that call the activity's methods; two of those clickable views also fill fields.
 * The clickable views are kept in this object so that unbind can detach their listeners. Every
 * lookup is required, so a missing id throws an IllegalStateException naming the field or method.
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

public class DividendDetailActivity_ViewBinding implements Unbinder {
  private DividendDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view. The other three view
   * fields below serve the same purpose.
   */
  private View viewTopBack;

  private View viewTradeMonth;

  private View viewTradeDay;

  private View viewTopRight;

  public DividendDetailActivity_ViewBinding(DividendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DividendDetailActivity_ViewBinding(final DividendDetailActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView and then castView, rather than one typed lookup, because the same view
    // is needed both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'getDayDate'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    viewTradeDay = view;
    // The debouncing listener ignores taps until it re-enables itself on the main thread, so a
    // rapid double tap calls getDayDate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getDayDate(v);
      }
    });
    // The id and the field are spelled differently here. Each must keep matching its own
    // declaration: the id must match the layout, and the field must match the activity.
    view = Utils.findRequiredView(source, R.id.tv_trade_mounth, "field 'tv_trade_month' and method 'getMonthDate'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_mounth, "field 'tv_trade_month'", TextView.class);
    viewTradeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMonthDate(v);
      }
    });
    target.common_listView_show = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'common_listView_show'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_btn, "method 'showChoice'");
    viewTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChoice();
      }
    });
  }

  @Override
  public void unbind() {
    DividendDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.common_listView_show = null;
    target.rl_empty = null;
    target.top_title = null;
    target.money = null;
    target.smart_refresh_layout = null;

    // The anonymous listeners hold the final target, so removing them stops these views from
    // keeping the activity reachable.
    viewTradeDay.setOnClickListener(null);
    viewTradeDay = null;
    viewTradeMonth.setOnClickListener(null);
    viewTradeMonth = null;
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewTopRight.setOnClickListener(null);
    viewTopRight = null;
  }
}
