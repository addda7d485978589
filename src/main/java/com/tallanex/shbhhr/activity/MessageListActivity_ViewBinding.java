/*
 * Looks up MessageListActivity's views by id under a root view and stores them in the activity's
 * fields. It also wires the four tab containers to ranking_1 through ranking_4, and unbind undoes
 * all of this. Every lookup is required, so a missing id or a view of the wrong type makes
 * construction fail. unbind clears the activity's fields first, then removes the click listeners,
 * and may be called only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private MessageListActivity target;

  /**
   * Each clicked view is kept here so that unbind can still remove its listener after the
   * activity's own fields are cleared.
   */
  private View view2131231137;

  private View view2131231139;

  private View view2131231145;

  private View view2131231141;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabOSTv = Utils.findRequiredViewAsType(source, R.id.id_os_tv, "field 'mTabOSTv'", TextView.class);
    target.mTabSuperTv = Utils.findRequiredViewAsType(source, R.id.id_super_tv, "field 'mTabSuperTv'", TextView.class);
    target.mTabOrderTv = Utils.findRequiredViewAsType(source, R.id.id_order_tv, "field 'mTabOrderTv'", TextView.class);
    target.mTabActiveTv = Utils.findRequiredViewAsType(source, R.id.id_active_tv, "field 'mTabActiveTv'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // Mapping: id_active_merchant_ll goes to ranking_1 (noticeType 0), id_order_message_ll to
    // ranking_2 (1), id_super_notice_ll to ranking_3 (4), and id_os_notice_ll to ranking_4 (9).
    view = Utils.findRequiredView(source, R.id.id_active_merchant_ll, "field 'id_active_merchant_ll' and method 'ranking_1'");
    // castView checks the type of the view found above, so a single lookup serves both as the
    // field and as the click source.
    target.id_active_merchant_ll = Utils.castView(view, R.id.id_active_merchant_ll, "field 'id_active_merchant_ll'", LinearLayout.class);
    view2131231137 = view;
    // The debouncing listener drops further clicks until a reset it posts to the main thread has
    // run, so one tap starts one tab reload.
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
    // The remaining views get no listeners here. The activity sets its own item-click, refresh and
    // load-more listeners after binding.
    target.id_tab_line_1 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_1, "field 'id_tab_line_1'", ImageView.class);
    target.id_tab_line_2 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_2, "field 'id_tab_line_2'", ImageView.class);
    target.id_tab_line_3 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_3, "field 'id_tab_line_3'", ImageView.class);
    target.id_tab_line_4 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_4, "field 'id_tab_line_4'", ImageView.class);
    target.msg_list = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msg_list'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // A second call throws instead of running into views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabOSTv = null;
    target.mTabSuperTv = null;
    target.mTabOrderTv = null;
    target.mTabActiveTv = null;
    target.mTopBar = null;
    target.id_active_merchant_ll = null;
    target.id_order_message_ll = null;
    target.id_super_notice_ll = null;
    target.id_os_notice_ll = null;
    target.id_tab_line_1 = null;
    target.id_tab_line_2 = null;
    target.id_tab_line_3 = null;
    target.id_tab_line_4 = null;
    target.msg_list = null;
    target.rl_empty = null;
    target.smart_refresh_layout = null;

    // Removing the listeners stops the tab views from calling back into the activity after
    // unbinding.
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
