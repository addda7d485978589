/*
 * Binds a CouponActivity's views and click handlers to its fields, and releases them again. The
 * constructor looks up each required view under the source view and stores it in the activity's
 * fields. For seven clickable views it also keeps its own reference and installs a debouncing
 * listener that forwards the click to an activity method. unbind reverses this by nulling the
 * activity fields and removing every listener, and it may run only once.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private CouponActivity target;

  /**
   * Each of these view fields holds one clickable view, so that unbind can detach its listener.
   * The anonymous listeners capture target.
   */
  private View view2131232127;

  private View view2131230850;

  private View view2131231069;

  private View view2131231062;

  private View view2131231650;

  private View view2131231669;

  private View view2131231670;

  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches from the window's decor view, so an id anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.id_tab_line_1 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_1, "field 'id_tab_line_1'", ImageView.class);
    target.id_tab_line_2 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_2, "field 'id_tab_line_2'", ImageView.class);
    target.id_tab_line_3 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_3, "field 'id_tab_line_3'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // big_pos is both a bound field and a click source, so it is found once as a plain View and
    // then cast. The description string names both uses, so a missing view produces a clear error.
    view = Utils.findRequiredView(source, R.id.big_pos, "field 'big_pos' and method 'changeBigPos'");
    target.big_pos = Utils.castView(view, R.id.big_pos, "field 'big_pos'", TextView.class);
    view2131230850 = view;
    // DebouncingOnClickListener drops further clicks until the main thread handles its next
    // message, so a quick double tap calls changeBigPos only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBigPos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.epos, "field 'epos' and method 'changeEpos'");
    target.epos = Utils.castView(view, R.id.epos, "field 'epos'", TextView.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEpos(p0);
      }
    });
    // Only a handler is bound here, so no activity field is set for the back button.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'finishThis'");
    view2131232127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.explain, "method 'showExplain'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExplain();
      }
    });
    // The three layouts map in order to ranking_1, ranking_2 and ranking_3.
    view = Utils.findRequiredView(source, R.id.ll_base_knowlege, "method 'ranking_1'");
    view2131231650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parter_kill, "method 'ranking_2'");
    view2131231669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parter_operate, "method 'ranking_3'");
    view2131231670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_3();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local so the field can be cleared before the activity fields are reset
    // through the local.
    CouponActivity target = this.target;
    // A second call to unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_tab_line_1 = null;
    target.id_tab_line_2 = null;
    target.id_tab_line_3 = null;
    target.listView = null;
    target.rl_empty = null;
    target.big_pos = null;
    target.epos = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listeners.
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131232127.setOnClickListener(null);
    view2131232127 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231650.setOnClickListener(null);
    view2131231650 = null;
    view2131231669.setOnClickListener(null);
    view2131231669 = null;
    view2131231670.setOnClickListener(null);
    view2131231670 = null;
  }
}
