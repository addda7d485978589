/*
 * Links PartnerActivity's fields to views in its layout and sends clicks on five views to its
 * handler methods. It first looks up nine views by type for the fields, then looks up each
 * clickable view, keeps it in a numbered field and attaches a listener that calls back into the
 * target. unbind undoes both steps, clearing the activity's fields and detaching each stored
 * listener.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class PartnerActivity_ViewBinding implements Unbinder {
    private PartnerActivity target;

    /**
     * Each numbered field keeps one clickable view so that unbind can remove its listener; the
     * constructor sets them in the same order as the calls below.
     */
    private View view2131231667;
    private View view2131232059;
    private View view2131232064;
    private View view2131231671;
    private View view2131231672;

    public PartnerActivity_ViewBinding(PartnerActivity target) {
        // Searches the whole window's decor view, so it must run after setContentView, as onCreate
        // does.
        this(target, target.getWindow().getDecorView());
    }

    public PartnerActivity_ViewBinding(final PartnerActivity target, View source) {
        this.target = target;

        // This title bar id is R.id.topbar, while OrderMessageActivity binds R.id.topBarView; each
        // lookup throws if the id is missing or the view has another type.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.tv_new_partner_num = Utils.findRequiredViewAsType(source, R.id.tv_new_partner_num, "field 'tv_new_partner_num'", TextView.class);
        target.tv_partner_direct = Utils.findRequiredViewAsType(source, R.id.tv_partner_direct, "field 'tv_partner_direct'", TextView.class);
        target.tv_partner_indirect = Utils.findRequiredViewAsType(source, R.id.tv_partner_indirect, "field 'tv_partner_indirect'", TextView.class);
        target.tv_referee_name = Utils.findRequiredViewAsType(source, R.id.tv_referee_name, "field 'tv_referee_name'", TextView.class);
        target.tv_referee_phone = Utils.findRequiredViewAsType(source, R.id.tv_referee_phone, "field 'tv_referee_phone'", TextView.class);
        target.tv_all_active_num = Utils.findRequiredViewAsType(source, R.id.tv_all_active_num, "field 'tv_all_active_num'", TextView.class);
        target.tv_big_pos_num = Utils.findRequiredViewAsType(source, R.id.tv_big_pos_num, "field 'tv_big_pos_num'", TextView.class);
        target.tv_mpos_num = Utils.findRequiredViewAsType(source, R.id.tv_mpos_num, "field 'tv_mpos_num'", TextView.class);
        View view;
        // The referee row is both a field and a click target, so it is looked up once as a plain
        // View and then cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_my_referee, "field 'llReferee' and method 'myReferee'");
        target.llReferee = Utils.castView(view, R.id.ll_my_referee, "field 'llReferee'", LinearLayout.class);
        view2131231667 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posts, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myReferee();
            }
        });
        // These rows are needed only for their clicks, so no activity field is assigned for them.
        view = Utils.findRequiredView(source, R.id.team_achievement_layout, "method 'partnerPosDetail'");
        view2131232059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.partnerPosDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.team_mpos_trade_layout, "method 'toMPOSTrade'");
        view2131232064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMPOSTrade();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_partner_detail, "method 'partnerDetail'");
        view2131231671 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.partnerDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_partner_score, "method 'partnerScore'");
        view2131231672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.partnerScore();
            }
        });
    }

    @Override
    public void unbind() {
        PartnerActivity target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTopBar = null;
        target.tv_new_partner_num = null;
        target.tv_partner_direct = null;
        target.tv_partner_indirect = null;
        target.tv_referee_name = null;
        target.tv_referee_phone = null;
        target.tv_all_active_num = null;
        target.tv_big_pos_num = null;
        target.tv_mpos_num = null;
        target.llReferee = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // hold it after unbind.
        view2131231667.setOnClickListener(null);
        view2131231667 = null;
        view2131232059.setOnClickListener(null);
        view2131232059 = null;
        view2131232064.setOnClickListener(null);
        view2131232064 = null;
        view2131231671.setOnClickListener(null);
        view2131231671 = null;
        view2131231672.setOnClickListener(null);
        view2131231672 = null;
    }
}
