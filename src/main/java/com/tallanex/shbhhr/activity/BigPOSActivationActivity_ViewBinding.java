/*
 * Binds BigPOSActivationActivity's title bar, list, empty-state layout, two summary text views and
 * refresh layout to its fields. It also routes debounced clicks on the date-picker icon to
 * showChoice and on the back button to back. Both clicked views are kept only inside this binding,
 * so unbind can detach their listeners after nulling the activity's fields.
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

public class BigPOSActivationActivity_ViewBinding implements Unbinder {
    private BigPOSActivationActivity target;

    private View ivDataPickerView;
    private View topBackBtnView;

    public BigPOSActivationActivity_ViewBinding(BigPOSActivationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BigPOSActivationActivity_ViewBinding(final BigPOSActivationActivity target, View source) {
        this.target = target;

        // This screen's title bar is looked up by R.id.topBarView, not the R.id.topbar id used by
        // the other bindings in this package.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'commonListViewShow'", ListView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.tv_trade_sum = Utils.findRequiredViewAsType(source, R.id.tv_trade_sum, "field 'tv_trade_sum'", TextView.class);
        target.tv_trade_date = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tv_trade_date'", TextView.class);
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
        View view;
        // iv_dataPicker and top_back_btn have no activity fields. The references stored here exist
        // only so unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.iv_dataPicker, "method 'showChoice'");
        ivDataPickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'back'");
        topBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        BigPOSActivationActivity target = this.target;
        // Fails on a repeated unbind before the listener references, already null, would be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.commonListViewShow = null;
        target.rl_empty = null;
        target.tv_trade_sum = null;
        target.tv_trade_date = null;
        target.smart_refresh_layout = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer keep it reachable.
        ivDataPickerView.setOnClickListener(null);
        ivDataPickerView = null;
        topBackBtnView.setOnClickListener(null);
        topBackBtnView = null;
    }
}
