/*
 * Binds TerminalAllocationActivity's view fields by resource id, covering lists, grids, a refresh
 * layout and an empty-state layout. Clicks on choice_layout go to toChoiceProvider and clicks on
 * submit go to submit, each through a debouncing listener. unbind clears every field and both
 * listeners and throws if it is called a second time.
 */
package com.tallanex.shbhhr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.HomeGridView;
import com.tallanex.shbhhr.widget.TopBarView;

public class TerminalAllocationActivity_ViewBinding implements Unbinder {
  private TerminalAllocationActivity target;

  private View view2131230925;
  private View view2131232035;

  public TerminalAllocationActivity_ViewBinding(TerminalAllocationActivity target) {
    // Without a source view the search starts at the window's decor view, so the activity's layout
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalAllocationActivity_ViewBinding(final TerminalAllocationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required and cast to the given type, so a missing id or a view of another
    // class fails here rather than at first use.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.provider_name = Utils.findRequiredViewAsType(source, R.id.provider_name, "field 'provider_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // brandgridView is looked up as HomeGridView, so the layout's view with that id must be of
    // that class.
    target.brandgridView = Utils.findRequiredViewAsType(source, R.id.brandgridView, "field 'brandgridView'", HomeGridView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.number_title = Utils.findRequiredViewAsType(source, R.id.number_title, "field 'number_title'", TextView.class);
    target.notice_list = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'notice_list'", ListView.class);
    target.notice_layout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", LinearLayout.class);
    target.hgv_zdpkg = Utils.findRequiredViewAsType(source, R.id.hgv_zdpkg, "field 'hgv_zdpkg'", GridView.class);
    target.hgv_zrpkg = Utils.findRequiredViewAsType(source, R.id.hgv_zrpkg, "field 'hgv_zrpkg'", GridView.class);
    view = Utils.findRequiredView(source, R.id.choice_layout, "method 'toChoiceProvider'");
    // Each clicked view is stored so unbind can detach its listener.
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChoiceProvider();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131232035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    TerminalAllocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so any later unbind call throws above.
    this.target = null;

    target.topBarView = null;
    target.provider_name = null;
    target.recyclerView = null;
    target.brandgridView = null;
    target.smart_refresh_layout = null;
    target.listView = null;
    target.rl_empty = null;
    target.number_title = null;
    target.notice_list = null;
    target.notice_layout = null;
    target.hgv_zdpkg = null;
    target.hgv_zrpkg = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131232035.setOnClickListener(null);
    view2131232035 = null;
  }
}
