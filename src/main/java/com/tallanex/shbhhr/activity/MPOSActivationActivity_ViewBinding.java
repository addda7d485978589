/*
 * Binds the MPOS activation screen's views into the activity's fields and routes two taps to its
 * methods, then undoes all of it on unbind. The constructor looks up each view under the given
 * root through Utils, which requires the id to be present and of the stated type. It keeps the two
 * tapped views in fields so unbind can later detach their listeners. Unbind may run once: it
 * clears target first, so a second call finds null and throws.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class MPOSActivationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value is how a repeated
   * unbind is detected.
   */
  private MPOSActivationActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next field.
   */
  private View view7f0a0137;

  private View view7f0a0047;

  public MPOSActivationActivity_ViewBinding(MPOSActivationActivity target) {
    // Binds against the window's decor view, so any id inside the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MPOSActivationActivity_ViewBinding(final MPOSActivationActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'commonListViewShow'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_trade_sum = Utils.findRequiredViewAsType(source, R.id.tv_trade_sum, "field 'tv_trade_sum'", TextView.class);
    target.tv_trade_date = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tv_trade_date'", TextView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    view7f0a0137 = Utils.findRequiredView(source, R.id.iv_dataPicker, "method 'showChoice'");
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, then forwards to showChoice.
    view7f0a0137.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChoice();
      }
    });
    view7f0a0047 = Utils.findRequiredView(source, R.id.top_back_btn, "method 'back'");
    view7f0a0047.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MPOSActivationActivity target = this.target;
    // A second unbind reaches this check with target already null and fails instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.commonListViewShow = null;
    target.rl_empty = null;
    target.tv_trade_sum = null;
    target.tv_trade_date = null;
    target.smart_refresh_layout = null;

    // Removing the listeners drops the anonymous classes, and with them the captured activity,
    // from views that may outlive this binding.
    view7f0a0137.setOnClickListener(null);
    view7f0a0137 = null;
    view7f0a0047.setOnClickListener(null);
    view7f0a0047 = null;
  }
}
