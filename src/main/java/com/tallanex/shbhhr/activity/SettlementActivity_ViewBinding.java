/*
 * Binds SettlementActivity's views by ID and wires two click targets: the address row calls
 * setAddress and the pay-show text calls payShow, each through a debouncing listener. The clicked
 * views are kept in fields, so unbind can detach their listeners after it clears the activity's
 * view fields. unbind may run only once, because a second call throws.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.MaxLengthEditText;
import com.tallanex.shbhhr.widget.TopBarView;
import com.tallanex.shbhhr.widget.WrapContentListView;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View addressInfoView;
  private View payShowView;

  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tv_receiver_name_text = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name_text, "field 'tv_receiver_name_text'", TextView.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The address row is needed both as a field and as a click target, so it is found once and
    // then cast to RelativeLayout. A missing or wrongly typed view throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.rl_address_info, "field 'rl_address_info' and method 'setAddress'");
    target.rl_address_info = Utils.castView(view, R.id.rl_address_info, "field 'rl_address_info'", RelativeLayout.class);
    addressInfoView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap calls setAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddress();
      }
    });
    target.tv_total_money_show = Utils.findRequiredViewAsType(source, R.id.tvew_total_money_show, "field 'tv_total_money_show'", TextView.class);
    target.tv_transport = Utils.findRequiredViewAsType(source, R.id.tv_transport, "field 'tv_transport'", TextView.class);
    target.tv_address_show = Utils.findRequiredViewAsType(source, R.id.tv_address_show, "field 'tv_address_show'", TextView.class);
    target.lv_settlement = Utils.findRequiredViewAsType(source, R.id.lv_settlement, "field 'lv_settlement'", WrapContentListView.class);
    target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedbackEdit, "field 'feedbackEdit'", MaxLengthEditText.class);
    // The pay text has no field in the activity; it is looked up only to attach the payShow
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_pay_show, "method 'payShow'");
    payShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payShow();
      }
    });
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_receiver_name_text = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_address = null;
    target.rl_address_info = null;
    target.tv_total_money_show = null;
    target.tv_transport = null;
    target.tv_address_show = null;
    target.lv_settlement = null;
    target.feedbackEdit = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // listeners that capture target.
    addressInfoView.setOnClickListener(null);
    addressInfoView = null;
    payShowView.setOnClickListener(null);
    payShowView = null;
  }
}
