/*
 * Binds HomeActivity's fourteen view fields by looking each id up in a root view and casting it to
 * the field's type, and clears them all again on unbind.
 */
package com.tallanex.shbhhr.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the content
   * view set before binding.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or has
    // another type, so binding stops at the first such field.
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", RelativeLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    target.layout_today = Utils.findRequiredViewAsType(source, R.id.layout_today, "field 'layout_today'", RelativeLayout.class);
    target.layout_partner = Utils.findRequiredViewAsType(source, R.id.layout_partner, "field 'layout_partner'", RelativeLayout.class);
    target.layout_personal = Utils.findRequiredViewAsType(source, R.id.layout_personal, "field 'layout_personal'", RelativeLayout.class);
    target.layout_profit = Utils.findRequiredViewAsType(source, R.id.layout_profit, "field 'layout_profit'", RelativeLayout.class);
    target.image_home = Utils.findRequiredViewAsType(source, R.id.image_home, "field 'image_home'", ImageView.class);
    target.image_partner = Utils.findRequiredViewAsType(source, R.id.image_partner, "field 'image_partner'", ImageView.class);
    target.image_profit = Utils.findRequiredViewAsType(source, R.id.image_profit, "field 'image_profit'", ImageView.class);
    target.image_person = Utils.findRequiredViewAsType(source, R.id.image_person, "field 'image_person'", ImageView.class);
    target.text_home = Utils.findRequiredViewAsType(source, R.id.text_home, "field 'text_home'", TextView.class);
    target.text_partner = Utils.findRequiredViewAsType(source, R.id.text_partner, "field 'text_partner'", TextView.class);
    target.text_profit = Utils.findRequiredViewAsType(source, R.id.text_profit, "field 'text_profit'", TextView.class);
    target.text_personal = Utils.findRequiredViewAsType(source, R.id.text_personal, "field 'text_personal'", TextView.class);
  }

  /**
   * Unbinding is one-shot: target is cleared before the fields, so a second call finds null and
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.myViewPager = null;
    target.layout_today = null;
    target.layout_partner = null;
    target.layout_personal = null;
    target.layout_profit = null;
    target.image_home = null;
    target.image_partner = null;
    target.image_profit = null;
    target.image_person = null;
    target.text_home = null;
    target.text_partner = null;
    target.text_profit = null;
    target.text_personal = null;
  }
}
