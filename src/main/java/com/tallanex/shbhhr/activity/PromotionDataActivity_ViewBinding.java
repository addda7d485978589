/*
 * Connects PromotionDataActivity to its layout: the constructor finds nine required views and
 * assigns them to the activity's fields, then attaches click listeners to four more views that
 * call the activity's detail methods. Each clickable view is kept in a field so unbind can detach
 * its listener; unbind also nulls the activity fields and may run only once.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class PromotionDataActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null target marks the binding as already released.
   */
  private PromotionDataActivity target;

  /**
   * Kept so unbind can remove the listeners; they hold the four clickable views in the order they
   * are bound below.
   */
  private View view2131232091;
  private View view2131231610;
  private View view2131231711;
  private View view2131231712;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the content layout are
   * found.
   */
  public PromotionDataActivity_ViewBinding(PromotionDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromotionDataActivity_ViewBinding(final PromotionDataActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when an id is missing from the layout or has
    // another type, rather than handing the activity a null.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.titleValue1 = Utils.findRequiredViewAsType(source, R.id.titleValue1, "field 'titleValue1'", TextView.class);
    target.mid_text_value1 = Utils.findRequiredViewAsType(source, R.id.mid_text_value1, "field 'mid_text_value1'", TextView.class);
    target.directPushText1 = Utils.findRequiredViewAsType(source, R.id.directPushText1, "field 'directPushText1'", TextView.class);
    target.pushBetweenText1 = Utils.findRequiredViewAsType(source, R.id.pushBetweenText1, "field 'pushBetweenText1'", TextView.class);
    target.titleValue2 = Utils.findRequiredViewAsType(source, R.id.titleValue2, "field 'titleValue2'", TextView.class);
    target.mid_text_value2 = Utils.findRequiredViewAsType(source, R.id.mid_text_value2, "field 'mid_text_value2'", TextView.class);
    target.directPushText2 = Utils.findRequiredViewAsType(source, R.id.directPushText2, "field 'directPushText2'", TextView.class);
    target.pushBetweenText2 = Utils.findRequiredViewAsType(source, R.id.pushBetweenText2, "field 'pushBetweenText2'", TextView.class);
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap opens
    // one detail screen rather than two.
    view = Utils.findRequiredView(source, R.id.thisMonthData, "method 'thisMonthDataDetail'");
    view2131232091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thisMonthDataDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.lastMonthData, "method 'lastMonthDataDetail'");
    view2131231610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastMonthDataDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.mid_layout1, "method 'personPromotion'");
    view2131231711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personPromotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.mid_layout2, "method 'personPromotion2'");
    view2131231712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personPromotion2();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionDataActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.titleValue1 = null;
    target.mid_text_value1 = null;
    target.directPushText1 = null;
    target.pushBetweenText1 = null;
    target.titleValue2 = null;
    target.mid_text_value2 = null;
    target.directPushText2 = null;
    target.pushBetweenText2 = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131232091.setOnClickListener(null);
    view2131232091 = null;
    view2131231610.setOnClickListener(null);
    view2131231610 = null;
    view2131231711.setOnClickListener(null);
    view2131231711 = null;
    view2131231712.setOnClickListener(null);
    view2131231712 = null;
  }
}
