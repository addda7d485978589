/*
 * Connects ProfitDetailActivity's annotated fields and click methods to the views under a given
 * root. Each field is looked up by id, and each clickable view gets a listener that forwards
 * clicks to the matching activity method. The view fields keep those clickable views so unbind can
 * detach their listeners. unbind also nulls every bound field and works only once.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.ClearEditText;
import com.tallanex.shbhhr.widget.CustomExpandableListView;

public class ProfitDetailActivity_ViewBinding implements Unbinder {
  private ProfitDetailActivity target;

  private View view2131232307;

  private View view2131232309;

  private View view2131232134;

  private View view2131232127;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set;
   * onCreate calls setContentView before binding.
   */
  public ProfitDetailActivity_ViewBinding(ProfitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfitDetailActivity_ViewBinding(final ProfitDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup carries a text naming the field, used to report a view that cannot be found or
    // cast.
    target.title_bar_common_rv_viewGroup = Utils.findRequiredViewAsType(source, R.id.title_bar_common_rv_viewGroup, "field 'title_bar_common_rv_viewGroup'", LinearLayout.class);
    target.title_bar_common_et_search = Utils.findRequiredViewAsType(source, R.id.title_bar_common_et_search, "field 'title_bar_common_et_search'", ClearEditText.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", CustomExpandableListView.class);
    // The same view object is looked up once, cast into the field, and then given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'getDayDate'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view2131232307 = view;
    // Clicks are passed on to getDayDate with the clicked view, so changeBg receives this view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDayDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_mounth, "field 'tv_trade_month' and method 'getMonthDate'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_mounth, "field 'tv_trade_month'", TextView.class);
    view2131232309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMonthDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_btn, "method 'toExplain'");
    view2131232134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toExplain();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'back'");
    view2131232127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ProfitDetailActivity target = this.target;
    // A second call throws, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_common_rv_viewGroup = null;
    target.title_bar_common_et_search = null;
    target.rl_empty = null;
    target.commonListViewShow = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;

    // Listeners are removed so the views no longer reach back to the activity through these
    // callbacks.
    view2131232307.setOnClickListener(null);
    view2131232307 = null;
    view2131232309.setOnClickListener(null);
    view2131232309 = null;
    view2131232134.setOnClickListener(null);
    view2131232134 = null;
    view2131232127.setOnClickListener(null);
    view2131232127 = null;
  }
}
