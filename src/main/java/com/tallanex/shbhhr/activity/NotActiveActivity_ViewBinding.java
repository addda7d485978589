/*
 * Binds NotActiveActivity's layout views to its fields by looking each one up by id under a root
 * view and casting it to the field's type. It also wires one debounced click view to showChoice.
 * unbind clears those fields, removes that listener and forgets the activity; a second unbind
 * throws.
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

public class NotActiveActivity_ViewBinding implements Unbinder {
    private NotActiveActivity target;

    private View view2131231191;

    /**
     * The decor view is the search root, so this constructor is only usable after the activity's
     * content view has been set.
     */
    public NotActiveActivity_ViewBinding(NotActiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotActiveActivity_ViewBinding(final NotActiveActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        // The list, empty-state layout and refresh layout are bound as plain fields with no
        // listener. A missing id or mismatched type throws here and stops construction.
        target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'commonListViewShow'", ListView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.tv_trade_date = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tv_trade_date'", TextView.class);
        target.tv_trade_sum = Utils.findRequiredViewAsType(source, R.id.tv_trade_sum, "field 'tv_trade_sum'", TextView.class);
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);

        // iv_dataPicker has no field in the activity, so view2131231191 is the only reference kept
        // to it. unbind uses it to remove the listener.
        View view = Utils.findRequiredView(source, R.id.iv_dataPicker, "method 'showChoice'");
        view2131231191 = view;
        // The debounced listener ignores a click that arrives before the previous one's re-enable
        // has run on the main thread, so showChoice runs once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showChoice();
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is cleared before the fields, so a repeated unbind fails at the null check
        // rather than touching the activity again.
        NotActiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.commonListViewShow = null;
        target.rl_empty = null;
        target.tv_trade_date = null;
        target.tv_trade_sum = null;
        target.smart_refresh_layout = null;

        // Removing the listener drops the view's reference to the activity.
        view2131231191.setOnClickListener(null);
        view2131231191 = null;
    }
}
