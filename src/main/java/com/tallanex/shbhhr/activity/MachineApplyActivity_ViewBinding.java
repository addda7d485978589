/*
 * Binds the machine-apply screen's views into the activity's fields and attaches three tap
 * handlers: select all, pay, and open the image detail. Three views serve as both a field and a
 * click source. For each of them the view is found once and type-checked with castView, stored in
 * the field, and kept in a view7f… field. The listener is set on that same instance. Unbind clears
 * target first, then nulls every field and detaches the three listeners; a second call throws.
 */
package com.tallanex.shbhhr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.TopBarView;

public class MachineApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; its nulling guards against a second unbind.
   */
  private MachineApplyActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners.
   */
  private View view7f0a01d0;

  private View view7f0a027d;

  private View view7f0a0220;

  public MachineApplyActivity_ViewBinding(MachineApplyActivity target) {
    // Uses the window decor view as the lookup root, so ids anywhere in the activity content
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  public MachineApplyActivity_ViewBinding(final MachineApplyActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener, so a single lookup
    // serves both.
    View view;
    target.grid_pos = Utils.findRequiredViewAsType(source, R.id.grid_pos, "field 'grid_pos'", RecyclerView.class);
    target.lv_metrail = Utils.findRequiredViewAsType(source, R.id.lv_metrail, "field 'lv_metrail'", CustomListView.class);
    // A missing id makes the lookup fail, and the description string names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.all_chekbox, "field 'cb_check_all' and method 'checkAll'");
    // castView checks that the found view really is a CheckBox before it is stored; the listener
    // below is attached to this same instance.
    target.cb_check_all = Utils.castView(view, R.id.all_chekbox, "field 'cb_check_all'", CheckBox.class);
    view7f0a01d0 = view;
    // The debouncing wrapper ignores a repeat tap that comes in while an earlier one is in
    // progress before it calls checkAll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAll();
      }
    });
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_free_delver = Utils.findRequiredViewAsType(source, R.id.tv_free_delver, "field 'tv_free_delver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tv_go_to_pay' and method 'go_to_pay'");
    target.tv_go_to_pay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tv_go_to_pay'", TextView.class);
    view7f0a027d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_to_pay();
      }
    });
    target.ll_metrail_layout = Utils.findRequiredViewAsType(source, R.id.ll_metrail_layout, "field 'll_metrail_layout'", RelativeLayout.class);
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", CustomListView.class);
    target.material_layout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'material_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'toImageViewDetail'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    view7f0a0220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toImageViewDetail();
      }
    });
  }

  @Override
  public void unbind() {
    MachineApplyActivity target = this.target;
    // After the first unbind, target is null, so a later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_pos = null;
    target.lv_metrail = null;
    target.cb_check_all = null;
    target.tv_total_price = null;
    target.tv_free_delver = null;
    target.tv_go_to_pay = null;
    target.ll_metrail_layout = null;
    target.topBarView = null;
    target.menu_list = null;
    target.material_layout = null;
    target.imageView = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    view7f0a01d0.setOnClickListener(null);
    view7f0a01d0 = null;
    view7f0a027d.setOnClickListener(null);
    view7f0a027d = null;
    view7f0a0220.setOnClickListener(null);
    view7f0a0220 = null;
  }
}
