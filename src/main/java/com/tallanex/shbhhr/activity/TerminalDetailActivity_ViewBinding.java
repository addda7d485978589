/*
 * Binds TerminalDetailActivity's two tabs, list, empty view and back button. tv_left and tv_right
 * are stored in fields and wired to changeLeft and changeRight, while top_back_btn only gets a
 * listener that calls finishThis. Every view with a listener is also kept here, so unbind can
 * detach it after clearing the target's fields. The one-argument constructor searches the window's
 * decor view, so the content view must be set first, as onCreate does before ButterKnife.bind.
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

public class TerminalDetailActivity_ViewBinding implements Unbinder {
  private TerminalDetailActivity target;

  private View tvLeftView;

  private View tvRightView;

  private View topBackBtnView;

  public TerminalDetailActivity_ViewBinding(TerminalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TerminalDetailActivity_ViewBinding(final TerminalDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'changeLeft'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    tvLeftView = view;
    // doClick forwards to changeLeft without passing the clicked view, matching the method's empty
    // parameter list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'changeRight'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRight();
      }
    });
    // These two are looked up with a type check, so a view of another class fails here instead of
    // at first use.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The target has no field for top_back_btn, so this lookup only attaches the listener.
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
    TerminalDetailActivity target = this.target;
    // Bindings can be cleared once; nulling target marks that, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_right = null;
    target.listView = null;
    target.rl_empty = null;

    // Listeners are removed after the fields are cleared, using the views this object kept for
    // that purpose.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
