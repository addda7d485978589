/*
 * Binds BillDetailActivity's title bar, detail list and the amount and state text views to its
 * fields by id, and nulls them on unbind. No listeners are attached, so only fields are cleared.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class BillDetailActivity_ViewBinding implements Unbinder {
    private BillDetailActivity target;

    /**
     * Uses the decor view, so setContentView must already have inflated the layout containing
     * these four ids.
     */
    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if an id is missing or has
        // another view type.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.bill_detail_list = Utils.findRequiredViewAsType(source, R.id.bill_detail_list, "field 'bill_detail_list'", ListView.class);
        target.get_money = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'get_money'", TextView.class);
        target.trade_state = Utils.findRequiredViewAsType(source, R.id.trade_state, "field 'trade_state'", TextView.class);
    }

    @Override
    public void unbind() {
        BillDetailActivity target = this.target;
        // A repeated unbind throws because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.bill_detail_list = null;
        target.get_money = null;
        target.trade_state = null;
    }
}
