/*
 * Connects FlashPayRecordActivity's annotated fields and its click method to views found under a
 * root view, and undoes this in unbind. The one-argument constructor uses the activity window's
 * decor view as root. Every lookup is a required one, so a missing id or a wrong view type fails
 * at bind time.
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

public class FlashPayRecordActivity_ViewBinding implements Unbinder {
  private FlashPayRecordActivity target;

  private View view2131230995;

  public FlashPayRecordActivity_ViewBinding(FlashPayRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlashPayRecordActivity_ViewBinding(final FlashPayRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'listView'", ListView.class);
    target.person_count = Utils.findRequiredViewAsType(source, R.id.person_count, "field 'person_count'", TextView.class);
    target.date_text_value = Utils.findRequiredViewAsType(source, R.id.date_text_value, "field 'date_text_value'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    // The date_picker view is kept in a field only so unbind can remove its listener;
    // DebouncingOnClickListener drops quick repeat clicks before calling datePicker.
    view = Utils.findRequiredView(source, R.id.date_picker, "method 'datePicker'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.datePicker();
      }
    });
  }

  @Override
  public void unbind() {
    FlashPayRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of nulling again.
    this.target = null;

    target.mTopBar = null;
    target.listView = null;
    target.person_count = null;
    target.date_text_value = null;
    target.title1 = null;

    view2131230995.setOnClickListener(null);
    view2131230995 = null;
  }
}
