/*
 * Links the list, the empty layout, the title and the money text of the cash list activity to
 * their views. The day and month tabs are bound both to fields and to click handlers, while
 * top_back_tv is bound only to finishThis. Clicks pass through DebouncingOnClickListener, which
 * drops a click arriving right after another one. The three clicked views are kept in fields so
 * unbind can detach their listeners.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

public class DevelopmentMoneyDetailListActivity_ViewBinding implements Unbinder {
  private DevelopmentMoneyDetailListActivity target;

  private View tradeDayClickView;
  private View tradeMonthClickView;
  private View topBackClickView;

  public DevelopmentMoneyDetailListActivity_ViewBinding(
      DevelopmentMoneyDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevelopmentMoneyDetailListActivity_ViewBinding(final DevelopmentMoneyDetailListActivity target,
      View source) {
    this.target = target;

    View view;
    target.common_listView_show = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'common_listView_show'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // findRequiredView and castView run as two steps because the same view is needed both for the
    // field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'getDayDate'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    tradeDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the day tab itself, so changeBg in getDayDate matches the tv_trade_day case.
        target.getDayDate(p0);
      }
    });
    // The layout id tv_trade_mounth is stored in the field tv_trade_month.
    view = Utils.findRequiredView(source, R.id.tv_trade_mounth, "field 'tv_trade_month' and method 'getMonthDate'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_mounth, "field 'tv_trade_month'", TextView.class);
    tradeMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMonthDate(p0);
      }
    });
    // The back view is looked up only for its click handler and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
    topBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  public void unbind() {
    DevelopmentMoneyDetailListActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_listView_show = null;
    target.rl_empty = null;
    target.top_title = null;
    target.money = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;

    // Removing the listeners drops the views' references to the anonymous handlers, which hold the
    // activity.
    tradeDayClickView.setOnClickListener(null);
    tradeDayClickView = null;
    tradeMonthClickView.setOnClickListener(null);
    tradeMonthClickView = null;
    topBackClickView.setOnClickListener(null);
    topBackClickView = null;
  }
}
