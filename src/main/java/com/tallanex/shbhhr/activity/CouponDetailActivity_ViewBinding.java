/*
 * Binds CouponDetailActivity's eight views, the top bar, six text views and a layout, to its
 * fields by id, and unbind sets all eight back to null. There are no click handlers. Each required
 * lookup fails when its id is missing from the layout, and the description string names the field
 * in the error.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    // The top bar is a custom TopBarView, so the cast checks that class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.sn_number = Utils.findRequiredViewAsType(source, R.id.sn_number, "field 'sn_number'", TextView.class);
    target.active_date = Utils.findRequiredViewAsType(source, R.id.active_date, "field 'active_date'", TextView.class);
    target.coupon_price = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'coupon_price'", TextView.class);
    target.coupon_time = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'coupon_time'", TextView.class);
    target.coupon_state = Utils.findRequiredViewAsType(source, R.id.coupon_state, "field 'coupon_state'", TextView.class);
    target.coupon_order = Utils.findRequiredViewAsType(source, R.id.coupon_order, "field 'coupon_order'", TextView.class);
    target.time_layout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'time_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.sn_number = null;
    target.active_date = null;
    target.coupon_price = null;
    target.coupon_time = null;
    target.coupon_state = null;
    target.coupon_order = null;
    target.time_layout = null;
  }
}
