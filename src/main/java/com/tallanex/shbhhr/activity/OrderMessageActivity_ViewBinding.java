/*
 * Links OrderMessageActivity's four view fields to the views with matching ids in its layout, and
 * unbind clears them again.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class OrderMessageActivity_ViewBinding implements Unbinder {
    private OrderMessageActivity target;

    public OrderMessageActivity_ViewBinding(OrderMessageActivity target) {
        // Searches the whole window, so it works only after setContentView; the activity binds
        // right after setting its layout.
        this(target, target.getWindow().getDecorView());
    }

    public OrderMessageActivity_ViewBinding(OrderMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // a layout mismatch fails during bind.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
        target.commonListviewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListviewShow'", ListView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderMessageActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.commonListviewShow = null;
        target.rl_empty = null;
        target.smart_refresh_layout = null;
    }
}
