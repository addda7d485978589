/*
 * Binds the views of a MyRewardDetailActivity layout into that activity's fields and sends clicks
 * on six views to its handler methods. The constructor looks up each view under a source view and
 * stores it in a target field after a type check. For each clickable view it also keeps the view
 * in a private field, so unbind can later detach that listener. Every listener is a ButterKnife
 * DebouncingOnClickListener that calls a no-argument method on the target. unbind may run once: it
 * nulls the target's fields and removes the listeners.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomExpandableListView;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.HomeGridView;

public class MyRewardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks a binding already released,
   * which unbind uses to reject a second call.
   */
  private MyRewardDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; each private View field
   * below has the same role for its own view.
   */
  private View view2131232306;

  private View view2131232292;

  private View view2131232240;

  private View view2131232308;

  private View view2131230924;

  private View view2131230917;

  /**
   * source is the root under which every id is searched; findRequiredView throws
   * IllegalStateException naming the quoted field or method if an id is absent, and the cast
   * helpers throw if the view has the wrong class, so a layout missing any of these views fails
   * here rather than later with a null field.
   */
  public MyRewardDetailActivity_ViewBinding(final MyRewardDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so each lookup must be copied into its private field before
    // the next lookup overwrites it.
    View view;
    target.common_listView_show = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'common_listView_show'", CustomExpandableListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_trade_sum = Utils.findRequiredViewAsType(source, R.id.tv_trade_sum, "field 'tv_trade_sum'", TextView.class);
    // One lookup serves both the field and the click handler, which is why findRequiredView is
    // followed by castView rather than a single findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_trade_date, "field 'tv_trade_date' and method 'selectdata'");
    target.tv_trade_date = Utils.castView(view, R.id.tv_trade_date, "field 'tv_trade_date'", TextView.class);
    view2131232306 = view;
    // The anonymous listener captures target, which is why unbind has to detach it; debouncing
    // drops a tap that arrives before the previous click is handled, so a quick double tap calls
    // selectdata once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectdata();
      }
    });
    // The field name differs from the layout id time_title, so the description string and any
    // error message use time_title1.
    target.time_title1 = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'time_title1'", TextView.class);
    target.trade_volume_sum = Utils.findRequiredViewAsType(source, R.id.trade_volume_sum, "field 'trade_volume_sum'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", HomeGridView.class);
    target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'showMouth'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131232292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMouth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'showData'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    view2131232240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showData();
      }
    });
    target.all_sum_title = Utils.findRequiredViewAsType(source, R.id.all_sum_title, "field 'all_sum_title'", TextView.class);
    target.all_sum_num = Utils.findRequiredViewAsType(source, R.id.all_sum_num, "field 'all_sum_num'", TextView.class);
    target.all_trade_sum_title = Utils.findRequiredViewAsType(source, R.id.all_trade_sum_title, "field 'all_trade_sum_title'", TextView.class);
    target.all_trade_sum_num = Utils.findRequiredViewAsType(source, R.id.all_trade_sum_num, "field 'all_trade_sum_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'selectmonth'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    view2131232308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectmonth();
      }
    });
    // These two views have no field on the target; only the listener and the private field used by
    // unbind are set.
    view = Utils.findRequiredView(source, R.id.choice, "method 'showChoice'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.chart, "method 'toIntroduce'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIntroduce();
      }
    });
  }

  @Override
  public void unbind() {
    MyRewardDetailActivity target = this.target;
    // A second unbind throws, because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.common_listView_show = null;
    target.rl_empty = null;
    target.tv_trade_sum = null;
    target.tv_trade_date = null;
    target.time_title1 = null;
    target.trade_volume_sum = null;
    target.gridView = null;
    target.menu_list = null;
    target.tv_right = null;
    target.tv_left = null;
    target.all_sum_title = null;
    target.all_sum_num = null;
    target.all_trade_sum_title = null;
    target.all_trade_sum_num = null;
    target.tv_trade_month = null;

    // Removing each listener stops the views from holding the target captured by the anonymous
    // listener.
    view2131232306.setOnClickListener(null);
    view2131232306 = null;
    view2131232292.setOnClickListener(null);
    view2131232292 = null;
    view2131232240.setOnClickListener(null);
    view2131232240 = null;
    view2131232308.setOnClickListener(null);
    view2131232308 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
  }
}
