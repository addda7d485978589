/*
 * Links MerchantDetailActivity's view fields and click methods to views found by id, and undoes
 * this in unbind. The constructor finds each required view, casts it to the field's type and
 * assigns it. Four views also get debounced click listeners that call back into the activity, and
 * those views are kept in fields so unbind can detach their listeners. unbind can run only once,
 * and afterwards the activity's view fields are null.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

public class MerchantDetailActivity_ViewBinding implements Unbinder {

    private MerchantDetailActivity target;

    /**
     * These fields hold the clickable views only so unbind can remove their listeners.
     */
    private View view2131232244;
    private View view2131232246;
    private View view2131232127;
    private View view2131230916;

    public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }


    public MerchantDetailActivity_ViewBinding(final MerchantDetailActivity target, View source) {
        this.target = target;

        View view;

        // Utils.findRequiredView throws when the id is absent; the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_merchat_config, "field 'tv_merchant_config' and method 'changeCustomerInfo'");
        target.tv_merchant_config = Utils.castView(view, R.id.tv_merchat_config, "field 'tv_merchant_config'", TextView.class);
        view2131232244 = view;
        // The debounced listener drops a tap that arrives while an earlier tap is still being
        // handled, so one quick double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeCustomerInfo(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_merchat_noactive, "field 'tv_merchant_noActive' and method 'changeTradeInfo'");
        target.tv_merchant_noActive = Utils.castView(view, R.id.tv_merchat_noactive, "field 'tv_merchant_noActive'", TextView.class);
        view2131232246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeTradeInfo(p0);
            }
        });

        // Views without a click handler are only found and cast; a view of another class makes the
        // lookup fail.
        target.listView = (ListView) Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.expandableListView = (ExpandableListView) Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.rl_empty = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.trade_layout = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.trade_layout, "field 'trade_layout'", RelativeLayout.class);
        target.total_title = (TextView) Utils.findRequiredViewAsType(source, R.id.total_title, "field 'total_title'", TextView.class);
        target.total_amount = (TextView) Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
        // The back button and the change_partner view have no field; only their clicks are bound.
        view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'finishThis'");
        view2131232127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishThis();
            }
        });

        view = Utils.findRequiredView(source, R.id.change_partner, "method 'changePartner'");
        view2131230916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePartner();
            }
        });
    }

    @Override
    public void unbind() {
        MerchantDetailActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_merchant_config = null;
        target.tv_merchant_noActive = null;
        target.listView = null;
        target.expandableListView = null;
        target.rl_empty = null;
        target.trade_layout = null;
        target.total_title = null;
        target.total_amount = null;

        // Removing each listener drops the anonymous listener's reference to the activity.
        view2131232244.setOnClickListener(null);
        view2131232244 = null;
        view2131232246.setOnClickListener(null);
        view2131232246 = null;
        view2131232127.setOnClickListener(null);
        view2131232127 = null;
        view2131230916.setOnClickListener(null);
        view2131230916 = null;
    }

}
