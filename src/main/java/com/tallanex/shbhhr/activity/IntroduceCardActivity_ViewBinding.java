/*
 * Fills IntroduceCardActivity's top bar and two image fields from the window's decor view, and
 * routes clicks on three views to the activity's getCard, customerManagement and dataReport
 * methods. Each clicked view is kept in a field so unbind can detach its listener and drop the
 * reference after clearing the activity fields. ButterKnife.bind(this) in the activity's onCreate
 * creates it.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class IntroduceCardActivity_ViewBinding implements Unbinder {
  private IntroduceCardActivity target;

  /**
   * Views that carry this binding's click listeners; unbind needs them to remove those listeners.
   */
  private View view2131231097;

  private View view2131230983;

  private View view2131230992;

  public IntroduceCardActivity_ViewBinding(IntroduceCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it and call the activity
   * through it for as long as they stay attached.
   */
  public IntroduceCardActivity_ViewBinding(final IntroduceCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", ImageView.class);
    target.card_background = Utils.findRequiredViewAsType(source, R.id.card_background, "field 'card_background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.getCardLayout, "method 'getCard'");
    view2131231097 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.customerManagement, "method 'customerManagement'");
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.customerManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.dataReport, "method 'dataReport'");
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dataReport();
      }
    });
  }

  @Override
  public void unbind() {
    IntroduceCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.topImage = null;
    target.card_background = null;

    // Listeners are removed here so these views no longer call into the activity after unbind.
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
  }
}
