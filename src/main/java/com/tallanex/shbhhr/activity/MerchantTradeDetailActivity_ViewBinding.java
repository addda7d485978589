/*
 * Binds MerchantTradeDetailActivity's list, placeholder, top bar, sum and date labels, refresh
 * layout and grid to views found by id. Taps on the date picker icon go to showChoice through a
 * debounced listener. The icon view is kept so unbind can remove that listener; unbind clears
 * every field and throws if called a second time.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class MerchantTradeDetailActivity_ViewBinding implements Unbinder {

    private MerchantTradeDetailActivity target;
    private View view2131231191;

    public MerchantTradeDetailActivity_ViewBinding(MerchantTradeDetailActivity target) {
        // The decor view is the search root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MerchantTradeDetailActivity_ViewBinding(final MerchantTradeDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing or the view is not of the given class.
        target.common_listView_show = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'common_listView_show'", ListView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.tv_trade_sum = Utils.findRequiredViewAsType(source, R.id.tv_trade_sum, "field 'tv_trade_sum'", TextView.class);
        target.tv_trade_date = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tv_trade_date'", TextView.class);
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        // The date picker icon gets no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_dataPicker, "method 'showChoice'");
        view2131231191 = view;
        // Taps arriving while an earlier tap is still being handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChoice();
            }
        });
    }

    @Override
    public void unbind() {
        MerchantTradeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.common_listView_show = null;
        target.rl_empty = null;
        target.topBarView = null;
        target.tv_trade_sum = null;
        target.tv_trade_date = null;
        target.smart_refresh_layout = null;
        target.gridView = null;
        // Removing the listener releases the anonymous listener's reference to the activity.
        view2131231191.setOnClickListener(null);
        view2131231191 = null;
    }

}
