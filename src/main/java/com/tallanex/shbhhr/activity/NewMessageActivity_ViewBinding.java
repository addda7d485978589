/*
 * Looks up the top bar and the four row layouts of a NewMessageActivity, stores them in its
 * fields, and clears them in unbind. No listeners are set here, because the activity attaches its
 * own click listener after binding.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class NewMessageActivity_ViewBinding implements Unbinder {
  private NewMessageActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public NewMessageActivity_ViewBinding(NewMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMessageActivity_ViewBinding(NewMessageActivity target, View source) {
    this.target = target;

    // mTopBar is found under the id topBarView; a missing view or a wrong type throws
    // IllegalStateException, and its message includes the quoted field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.message_layout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'message_layout'", RelativeLayout.class);
    target.order_layout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'order_layout'", RelativeLayout.class);
    target.notice_layout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", RelativeLayout.class);
    target.systemNotice_layout = Utils.findRequiredViewAsType(source, R.id.systemNotice_layout, "field 'systemNotice_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewMessageActivity target = this.target;
    // A second unbind throws, because this.target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.message_layout = null;
    target.order_layout = null;
    target.notice_layout = null;
    target.systemNotice_layout = null;
  }
}
