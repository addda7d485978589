/*
 * Binds a NewMyBillActivity's list, refresh view, empty layout, tab rows, tab lines and tab labels
 * to its fields. A click on each of the four tab rows is sent to ranking_1 through ranking_4. Each
 * clickable row is looked up once, cast into its field and kept in a private field so unbind can
 * later detach its listener. The listeners are ButterKnife debouncing listeners that capture the
 * target. unbind clears every field and listener and refuses to run a second time.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;
import com.tallanex.shbhhr.widget.pulltorefreshview.PullToRefreshView;

public class NewMyBillActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards, which makes a repeated
   * unbind throw.
   */
  private NewMyBillActivity target;

  /**
   * Holds the row whose listener calls ranking_1; the next three fields hold the rows for
   * ranking_2, ranking_3 and ranking_4, in that order.
   */
  private View view2131231137;

  private View view2131231139;

  private View view2131231145;

  private View view2131231141;

  /**
   * Searches the window's decor view, so it must run after the content view is set.
   */
  public NewMyBillActivity_ViewBinding(NewMyBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMyBillActivity_ViewBinding(final NewMyBillActivity target, View source) {
    this.target = target;

    View view;
    // This layout must contain a view with id topbar; a layout that uses another id, such as
    // topBarView, fails here with IllegalStateException.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // The lowercase id common_listview_show is mapped to the camel-case field commonListViewShow,
    // and any error message reports the field name.
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
    target.commonPullRefreshViewShow = Utils.findRequiredViewAsType(source, R.id.common_pull_refresh_view_show, "field 'commonPullRefreshViewShow'", PullToRefreshView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // Each tab row is both a field and a click target, and each row calls its own no-argument
    // method, so the activity tells tabs apart by which method runs, not by view id.
    view = Utils.findRequiredView(source, R.id.id_active_merchant_ll, "field 'id_active_merchant_ll' and method 'ranking_1'");
    target.id_active_merchant_ll = Utils.castView(view, R.id.id_active_merchant_ll, "field 'id_active_merchant_ll'", LinearLayout.class);
    view2131231137 = view;
    // The listener captures target, and debouncing drops a tap that arrives before the previous
    // click is handled, so a fast double tap runs ranking_1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_message_ll, "field 'id_order_message_ll' and method 'ranking_2'");
    target.id_order_message_ll = Utils.castView(view, R.id.id_order_message_ll, "field 'id_order_message_ll'", LinearLayout.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_super_notice_ll, "field 'id_super_notice_ll' and method 'ranking_3'");
    target.id_super_notice_ll = Utils.castView(view, R.id.id_super_notice_ll, "field 'id_super_notice_ll'", LinearLayout.class);
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_os_notice_ll, "field 'id_os_notice_ll' and method 'ranking_4'");
    target.id_os_notice_ll = Utils.castView(view, R.id.id_os_notice_ll, "field 'id_os_notice_ll'", LinearLayout.class);
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_4();
      }
    });
    // The tab lines and labels are plain fields with type checks; the labels are bound in the
    // order OS, super, order, active, which is the reverse of the row order above.
    target.id_tab_line_1 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_1, "field 'id_tab_line_1'", ImageView.class);
    target.id_tab_line_2 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_2, "field 'id_tab_line_2'", ImageView.class);
    target.id_tab_line_3 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_3, "field 'id_tab_line_3'", ImageView.class);
    target.id_tab_line_4 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_4, "field 'id_tab_line_4'", ImageView.class);
    target.mTabOSTv = Utils.findRequiredViewAsType(source, R.id.id_os_tv, "field 'mTabOSTv'", TextView.class);
    target.mTabSuperTv = Utils.findRequiredViewAsType(source, R.id.id_super_tv, "field 'mTabSuperTv'", TextView.class);
    target.mTabOrderTv = Utils.findRequiredViewAsType(source, R.id.id_order_tv, "field 'mTabOrderTv'", TextView.class);
    target.mTabActiveTv = Utils.findRequiredViewAsType(source, R.id.id_active_tv, "field 'mTabActiveTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMyBillActivity target = this.target;
    // Rejects a second call, because the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.mTopBar = null;
    target.commonListViewShow = null;
    target.commonPullRefreshViewShow = null;
    target.rl_empty = null;
    target.id_active_merchant_ll = null;
    target.id_order_message_ll = null;
    target.id_super_notice_ll = null;
    target.id_os_notice_ll = null;
    target.id_tab_line_1 = null;
    target.id_tab_line_2 = null;
    target.id_tab_line_3 = null;
    target.id_tab_line_4 = null;
    target.mTabOSTv = null;
    target.mTabSuperTv = null;
    target.mTabOrderTv = null;
    target.mTabActiveTv = null;

    // Removing the listeners stops the rows from holding the target captured by the anonymous
    // listeners.
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
  }
}
