/*
 * Binds the TerminalCompliance screen's views and click handlers. Six views get a debouncing
 * listener that forwards the click to a method on the target: active, not_active, sousuo, the two
 * reach layouts and the back button. The remaining views are only looked up and assigned. Each
 * view with a listener is also held in a private field so unbind can clear its listener; unbind
 * first nulls every target field, then detaches the six listeners. Every lookup is required and
 * throws when the id is missing, so binding must happen after the content view exists.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.EditText;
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
import com.tallanex.shbhhr.widget.CustomListView;

public class TerminalCompliance_ViewBinding implements Unbinder {
  private TerminalCompliance target;

  /**
   * Clickable views are held here apart from the target's fields; for top_back_btn the target has
   * no field, so topBackBtnView is the only reference that lets unbind remove its listener.
   */
  private View activeView;

  private View notActiveView;

  private View sousuoView;

  private View noReachLayoutView;

  private View reachLayoutView;

  private View topBackBtnView;

  public TerminalCompliance_ViewBinding(TerminalCompliance target) {
    this(target, target.getWindow().getDecorView());
  }

  public TerminalCompliance_ViewBinding(final TerminalCompliance target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error says what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.active, "field 'active' and method 'activeClick'");
    target.active = Utils.castView(view, R.id.active, "field 'active'", TextView.class);
    activeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // activeClick and notActiveClick receive the clicked view p0, whereas toSearch and
        // finishThis are called without it.
        target.activeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_active, "field 'not_active' and method 'notActiveClick'");
    target.not_active = Utils.castView(view, R.id.not_active, "field 'not_active'", TextView.class);
    notActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notActiveClick(p0);
      }
    });
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.common_listView_show = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'common_listView_show'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", CustomListView.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.no_reach_standard = Utils.findRequiredViewAsType(source, R.id.no_reach_standard, "field 'no_reach_standard'", TextView.class);
    target.reach_standard = Utils.findRequiredViewAsType(source, R.id.reach_standard, "field 'reach_standard'", TextView.class);
    // no_reach_view and reach_view are bound as plain View with no cast check, though the lookup
    // still throws if the id is missing.
    target.no_reach_view = Utils.findRequiredView(source, R.id.no_reach_view, "field 'no_reach_view'");
    target.reach_view = Utils.findRequiredView(source, R.id.reach_view, "field 'reach_view'");
    target.searchsn = Utils.findRequiredViewAsType(source, R.id.searchsn, "field 'searchsn'", EditText.class);
    target.accnum = Utils.findRequiredViewAsType(source, R.id.accnum, "field 'accnum'", TextView.class);
    target.sum_layout = Utils.findRequiredViewAsType(source, R.id.sum_layout, "field 'sum_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sousuo, "field 'sousuo' and method 'toSearch'");
    target.sousuo = Utils.castView(view, R.id.sousuo, "field 'sousuo'", ImageView.class);
    sousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_reach_layout, "field 'no_reach_layout' and method 'noStandard'");
    target.no_reach_layout = Utils.castView(view, R.id.no_reach_layout, "field 'no_reach_layout'", LinearLayout.class);
    noReachLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noStandard(p0);
      }
    });
    // Like no_reach_layout above, this layout both fills a target field and forwards its click,
    // with the view, to the target's handler named Standard.
    view = Utils.findRequiredView(source, R.id.reach_layout, "field 'reach_layout' and method 'Standard'");
    target.reach_layout = Utils.castView(view, R.id.reach_layout, "field 'reach_layout'", LinearLayout.class);
    reachLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Standard(p0);
      }
    });
    // Only a listener is attached for top_back_btn; since the target has no field for it, the
    // field section of unbind skips it.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'finishThis'");
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  public void unbind() {
    TerminalCompliance target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.active = null;
    target.not_active = null;
    target.smart_refresh_layout = null;
    target.common_listView_show = null;
    target.rl_empty = null;
    target.menu_list = null;
    target.current_time = null;
    target.no_reach_standard = null;
    target.reach_standard = null;
    target.no_reach_view = null;
    target.reach_view = null;
    target.searchsn = null;
    target.accnum = null;
    target.sum_layout = null;
    target.sousuo = null;
    target.no_reach_layout = null;
    target.reach_layout = null;

    // The listener views are this object's own fields, so they are still reachable here after the
    // target's fields were nulled above.
    activeView.setOnClickListener(null);
    activeView = null;
    notActiveView.setOnClickListener(null);
    notActiveView = null;
    sousuoView.setOnClickListener(null);
    sousuoView = null;
    noReachLayoutView.setOnClickListener(null);
    noReachLayoutView = null;
    reachLayoutView.setOnClickListener(null);
    reachLayoutView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
