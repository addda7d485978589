/*
 * Binds NewHomeFragment's view fields and click handlers to a source view and later releases them.
 * The constructor finds each view by id, casts it to the field's type, stores it on the target
 * and, for clickable views, attaches a DebouncingOnClickListener that calls the matching target
 * method. Each clickable view is also kept in its own field so unbind can detach its listener.
 * unbind nulls the target's fields and these references, and may run only once.
 */
package com.tallanex.shbhhr.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CycleViewPager;
import com.tallanex.shbhhr.widget.HomeGridView;

public class NewHomeFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a second call.
     */
    private NewHomeFragment target;

    /**
     * Each field holds one view that received a click listener, so unbind can remove it.
     */
    private View view2131232139;
    private View view2131231792;
    private View view2131231736;
    private View view2131231071;
    private View view2131231036;
    private View view2131232087;
    private View view2131231707;
    private View view2131231887;
    private View view2131231925;
    private View view2131230994;


    /**
     * Every lookup is required: Utils.findRequiredView throws IllegalStateException naming the
     * quoted field or method when the id is absent, so a layout lacking any of these ids fails
     * here.
     */
    public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
        this.target = target;

        target.reward_money_text = Utils.findRequiredViewAsType(source, R.id.reward_money_text, "field 'reward_money_text'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CycleViewPager.class);
        target.bottom_function_grid = Utils.findRequiredViewAsType(source, R.id.bottom_function_grid, "field 'bottom_function_grid'", HomeGridView.class);
        target.home_top_background = Utils.findRequiredViewAsType(source, R.id.home_top_background, "field 'home_top_background'", ImageView.class);
        View view;
        // A single lookup serves both the field and the click method: the view is found once,
        // cast, stored on the target, kept for unbind, then given its listener.
        view = Utils.findRequiredView(source, R.id.total, "field 'total' and method 'changeTotal'");
        target.total = Utils.castView(view, R.id.total, "field 'total'", TextView.class);
        view2131232139 = view;
        // DebouncingOnClickListener drops a second click on any debounced view until its posted
        // re-enable runs, so double taps fire once. The clicked view is passed to changeTotal.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeTotal(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.partner, "field 'partner' and method 'changePartner'");
        target.partner = Utils.castView(view, R.id.partner, "field 'partner'", TextView.class);
        view2131231792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePartner(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my, "field 'my' and method 'changeMy'");
        target.my = Utils.castView(view, R.id.my, "field 'my'", TextView.class);
        view2131231736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMy(p0);
            }
        });
        target.date_type = Utils.findRequiredViewAsType(source, R.id.date_type, "field 'date_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'eyeClick'");
        target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
        view2131231071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // eyeClick takes no argument, so the clicked view is discarded.
                target.eyeClick();
            }
        });
        target.active_number = Utils.findRequiredViewAsType(source, R.id.active_number, "field 'active_number'", TextView.class);
        target.trade_number = Utils.findRequiredViewAsType(source, R.id.trade_number, "field 'trade_number'", TextView.class);
        target.partner_number = Utils.findRequiredViewAsType(source, R.id.partner_number, "field 'partner_number'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.no_read_number = Utils.findRequiredViewAsType(source, R.id.no_read_number, "field 'no_read_number'", TextView.class);
        view = Utils.findRequiredView(source, R.id.directors_dividend_text, "field 'directors_dividend_text' and method 'toDirectorsDividend'");
        target.directors_dividend_text = Utils.castView(view, R.id.directors_dividend_text, "field 'directors_dividend_text'", TextView.class);
        view2131231036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDirectorsDividend();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_switcher, "field 'text_switcher' and method 'toWarning'");
        target.text_switcher = Utils.castView(view, R.id.text_switcher, "field 'text_switcher'", TextSwitcher.class);
        view2131232087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toWarning();
            }
        });
        target.crash_layout = Utils.findRequiredViewAsType(source, R.id.crash_layout, "field 'crash_layout'", RelativeLayout.class);
        // message_icon has no target field; the listener and the reference kept for unbind are all
        // that is bound.
        view = Utils.findRequiredView(source, R.id.message_icon, "method 'toMessage'");
        view2131231707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.reward_money_layout, "method 'toReward'");
        view2131231887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toReward();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_vip_left, "method 'toHotActivity'");
        view2131231925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHotActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.date_choice, "method 'choiceDate'");
        view2131230994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceDate();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so a repeated call
        // reaches the check first and throws.
        NewHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after unbinding.
        target.reward_money_text = null;
        target.viewPager = null;
        target.bottom_function_grid = null;
        target.home_top_background = null;
        target.total = null;
        target.partner = null;
        target.my = null;
        target.date_type = null;
        target.eye = null;
        target.active_number = null;
        target.trade_number = null;
        target.partner_number = null;
        target.state = null;
        target.no_read_number = null;
        target.directors_dividend_text = null;
        target.text_switcher = null;
        target.crash_layout = null;


        // Listeners are removed because each one captures target; leaving them would keep the
        // fragment reachable from its views.
        view2131232139.setOnClickListener(null);
        view2131232139 = null;
        view2131231792.setOnClickListener(null);
        view2131231792 = null;
        view2131231736.setOnClickListener(null);
        view2131231736 = null;
        view2131231071.setOnClickListener(null);
        view2131231071 = null;
        view2131231036.setOnClickListener(null);
        view2131231036 = null;
        view2131232087.setOnClickListener(null);
        view2131232087 = null;
        view2131231707.setOnClickListener(null);
        view2131231707 = null;
        view2131231887.setOnClickListener(null);
        view2131231887 = null;
        view2131231925.setOnClickListener(null);
        view2131231925 = null;
        view2131230994.setOnClickListener(null);
        view2131230994 = null;
    }
}
