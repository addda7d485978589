/*
 * Connects TerminalWarningActivity to its layout. The constructor looks up each required view in
 * source, stores eight of them as typed fields on the target, and attaches debouncing click
 * listeners that call leftClick, rightClick, finisThis, search and scan. The clickable views are
 * also kept in this object so that unbind can detach their listeners. unbind nulls the target's
 * view fields and throws IllegalStateException if it is called a second time.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;

public class TerminalWarningActivity_ViewBinding implements Unbinder {
  private TerminalWarningActivity target;

  private View view2131232240;

  private View view2131232292;

  private View view2131232127;

  private View view2131231959;

  private View view2131231946;

  public TerminalWarningActivity_ViewBinding(TerminalWarningActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalWarningActivity_ViewBinding(final TerminalWarningActivity target, View source) {
    this.target = target;

    View view;
    // tv_left and tv_right are both stored on the target and made clickable, so the tab toggle
    // reaches leftClick and rightClick.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'leftClick'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    view2131232240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'rightClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131232292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", ListView.class);
    target.sn_edit = Utils.findRequiredViewAsType(source, R.id.sn_edit, "field 'sn_edit'", EditText.class);
    target.terminal_number = Utils.findRequiredViewAsType(source, R.id.terminal_number, "field 'terminal_number'", TextView.class);
    target.common_listView_show = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'common_listView_show'", ListView.class);
    target.smart_refresh_layout2 = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout2, "field 'smart_refresh_layout2'", SmartRefreshLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The back, search and scan views are not stored on the activity; only this object keeps them,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'finisThis'");
    view2131232127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finisThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view2131231959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
    view2131231946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    TerminalWarningActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_right = null;
    target.menu_list = null;
    target.sn_edit = null;
    target.terminal_number = null;
    target.common_listView_show = null;
    target.smart_refresh_layout2 = null;
    target.rl_empty = null;

    // Removing the listeners means these views no longer reach back into the activity.
    view2131232240.setOnClickListener(null);
    view2131232240 = null;
    view2131232292.setOnClickListener(null);
    view2131232292 = null;
    view2131232127.setOnClickListener(null);
    view2131232127 = null;
    view2131231959.setOnClickListener(null);
    view2131231959 = null;
    view2131231946.setOnClickListener(null);
    view2131231946 = null;
  }
}
