/*
 * Binds CreditCardPromotionActivity's top bar, count text, list, search input and search button to
 * its fields, and unbind sets them back to null. The activity sets the button's click listener
 * itself, so no listener is installed or removed here.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class CreditCardPromotionActivity_ViewBinding implements Unbinder {
  private CreditCardPromotionActivity target;

  public CreditCardPromotionActivity_ViewBinding(CreditCardPromotionActivity target) {
    // Looks up views starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreditCardPromotionActivity_ViewBinding(CreditCardPromotionActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // Although named key_layout, the field is cast to EditText, and the search reads its text.
    target.key_layout = Utils.findRequiredViewAsType(source, R.id.key_layout, "field 'key_layout'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    CreditCardPromotionActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.number = null;
    target.listView = null;
    target.key_layout = null;
    target.btnSearch = null;
  }
}
