/*
 * Binds AddCardActivity's views from its layout and connects three views to the activity's
 * actions: the area row calls area, the bank row calls cardNameList and the save button calls
 * save. Each of these three views is held in a private field so unbind can later detach its
 * listener. Binding must happen after the layout is set, and unbind may run only once.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks that unbinding has already
   * happened.
   */
  private AddCardActivity target;

  private View view7f080041;

  private View view7f08014c;

  private View view7f080202;

  /**
   * Searches from the window's decor view, so the content view must already be set, as onCreate
   * does before binding.
   */
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw an exception naming the
    // field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mtv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtv_name'", TextView.class);
    target.mbank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mbank_name'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'etRealName'", EditText.class);
    target.mcardNumOne = Utils.findRequiredViewAsType(source, R.id.cardNumOne, "field 'mcardNumOne'", EditText.class);
    target.marea_province = Utils.findRequiredViewAsType(source, R.id.area_province, "field 'marea_province'", TextView.class);
    target.marea_city = Utils.findRequiredViewAsType(source, R.id.area_city, "field 'marea_city'", TextView.class);
    // Looked up once, then cast for the field and given the listener, so the field and the click
    // target are the same view.
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'mlayout_area' and method 'area'");
    target.mlayout_area = Utils.castView(view, R.id.layout_area, "field 'mlayout_area'", RelativeLayout.class);
    view7f080041 = view;
    // The debouncing listener suppresses a second tap that arrives before the first has been
    // handled, so area is not started twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.area();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cardname, "field 'mlayout_cardname' and method 'cardNameList'");
    target.mlayout_cardname = Utils.castView(view, R.id.layout_cardname, "field 'mlayout_cardname'", RelativeLayout.class);
    view7f08014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardNameList();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'msaveBtn' and method 'save'");
    target.msaveBtn = Utils.castView(view, R.id.saveBtn, "field 'msaveBtn'", Button.class);
    view7f080202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mtv_name = null;
    target.mbank_name = null;
    target.etRealName = null;
    target.mcardNumOne = null;
    target.marea_province = null;
    target.marea_city = null;
    target.mlayout_area = null;
    target.mlayout_cardname = null;
    target.msaveBtn = null;

    // Detaching the listeners drops the anonymous listeners that capture the activity.
    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f08014c.setOnClickListener(null);
    view7f08014c = null;
    view7f080202.setOnClickListener(null);
    view7f080202 = null;
  }
}
