/*
 * Binds TeamPromotionRecordActivity's view fields by resource id and routes clicks on the
 * date_picker view to choiceDate through a debouncing listener. unbind reverses this by clearing
 * the fields and the listener, and it works only once.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class TeamPromotionRecordActivity_ViewBinding implements Unbinder {
  private TeamPromotionRecordActivity target;

  private View view2131230995;

  public TeamPromotionRecordActivity_ViewBinding(TeamPromotionRecordActivity target) {
    // With no source view given, lookups start from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TeamPromotionRecordActivity_ViewBinding(final TeamPromotionRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.date_text_value = Utils.findRequiredViewAsType(source, R.id.date_text_value, "field 'date_text_value'", TextView.class);
    target.person_count = Utils.findRequiredViewAsType(source, R.id.person_count, "field 'person_count'", TextView.class);
    target.record_list = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'record_list'", ListView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    // The clicked view is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.date_picker, "method 'choiceDate'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceDate();
      }
    });
  }

  @Override
  public void unbind() {
    TeamPromotionRecordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.date_text_value = null;
    target.person_count = null;
    target.record_list = null;
    target.title1 = null;

    view2131230995.setOnClickListener(null);
    view2131230995 = null;
  }
}
