/*
 * Binds views for MachineRewardDetailActivity. The constructor finds each view under a root,
 * writes the needed ones into the activity's fields and attaches click listeners that call the
 * activity's handler methods. unbind reverses this once, clearing the fields and detaching every
 * listener. Nothing here reads data; it only connects layout ids to the activity.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

/**
 * Binds the three type tabs and the six team and personal counts, and routes clicks on the tabs,
 * the back button, the coupon entry and the team active / not active counts to the activity.
 */
public class MachineRewardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings are already released.
   */
  private MachineRewardDetailActivity target;

  /**
   * Views that get a click listener are kept so that unbind can detach the listener later.
   */
  private View tvAllView;

  private View tvTradeDayView;

  private View tvTradeMonthView;

  private View topBackBtnView;

  private View rewardCouponView;

  private View rewardTeamActiveView;

  private View rewardTeamNotActiveView;

  public MachineRewardDetailActivity_ViewBinding(MachineRewardDetailActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MachineRewardDetailActivity_ViewBinding(final MachineRewardDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method for
    // that error. The tv_all tab calls ePOS.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'ePOS'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ePOS();
      }
    });
    // The tv_trade_day tab calls bigPOS, and tv_trade_month below calls mPOS.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'bigPOS'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    tvTradeDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'mPOS'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    tvTradeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mPOS();
      }
    });
    // The six count views only get a typed field and no listener, so no view reference is kept for
    // them here.
    target.team_total_number = Utils.findRequiredViewAsType(source, R.id.team_total_number, "field 'team_total_number'", TextView.class);
    target.team_active_number = Utils.findRequiredViewAsType(source, R.id.team_active_number, "field 'team_active_number'", TextView.class);
    target.team_not_active_number = Utils.findRequiredViewAsType(source, R.id.team_not_active_number, "field 'team_not_active_number'", TextView.class);
    target.person_total_number = Utils.findRequiredViewAsType(source, R.id.person_total_number, "field 'person_total_number'", TextView.class);
    target.person_active_number = Utils.findRequiredViewAsType(source, R.id.person_active_number, "field 'person_active_number'", TextView.class);
    target.person_not_active_number = Utils.findRequiredViewAsType(source, R.id.person_not_active_number, "field 'person_not_active_number'", TextView.class);
    // The back, coupon and team active / not active entries have a click method but no field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'finishThisActivity'");
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThisActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_coupon, "method 'toCoupon'");
    rewardCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_team_active, "method 'toTeamActive'");
    rewardTeamActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTeamActive();
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_team_not_active, "method 'toTeamNotActive'");
    rewardTeamNotActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTeamNotActive();
      }
    });
  }

  @Override
  public void unbind() {
    MachineRewardDetailActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.tv_all = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.team_total_number = null;
    target.team_active_number = null;
    target.team_not_active_number = null;
    target.person_total_number = null;
    target.person_active_number = null;
    target.person_not_active_number = null;

    // Each listener is removed before the reference is dropped, so the views no longer hold
    // listeners that point at the activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvTradeDayView.setOnClickListener(null);
    tvTradeDayView = null;
    tvTradeMonthView.setOnClickListener(null);
    tvTradeMonthView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
    rewardCouponView.setOnClickListener(null);
    rewardCouponView = null;
    rewardTeamActiveView.setOnClickListener(null);
    rewardTeamActiveView = null;
    rewardTeamNotActiveView.setOnClickListener(null);
    rewardTeamNotActiveView = null;
  }
}
