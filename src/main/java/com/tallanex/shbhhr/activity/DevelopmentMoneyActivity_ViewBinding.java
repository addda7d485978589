/*
 * Binds the withdrawal screen's views to DevelopmentMoneyActivity, in the style ButterKnife
 * generates. The constructor fills nine of the activity's view fields by id and wires the cash
 * button, through a debounced listener, to confirm_draw; unbind undoes both and may run only once.
 * The activity uses these fields in onCreate right after ButterKnife.bind, so each lookup here
 * must find its view, or the constructor throws before any listener is set.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.TopBarView;

public class DevelopmentMoneyActivity_ViewBinding implements Unbinder {
    private DevelopmentMoneyActivity target;

    /**
     * Searches from the window's decor view, which exists once setContentView has run, as the
     * activity does before binding.
     */
    public DevelopmentMoneyActivity_ViewBinding(DevelopmentMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DevelopmentMoneyActivity_ViewBinding(final DevelopmentMoneyActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here with the quoted field name.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.cashOut = Utils.findRequiredViewAsType(source, R.id.cashout, "field 'cashOut'", EditText.class);
        target.bankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'bankCard'", TextView.class);
        target.crash_all = Utils.findRequiredViewAsType(source, R.id.crash_all, "field 'crash_all'", TextView.class);
        target.notice_list = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'notice_list'", CustomListView.class);
        target.wait_text = Utils.findRequiredViewAsType(source, R.id.wait_text, "field 'wait_text'", TextView.class);
        target.radio_group_type = Utils.findRequiredViewAsType(source, R.id.radio_group_type, "field 'radio_group_type'", RadioGroup.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
        target.available_money = Utils.findRequiredViewAsType(source, R.id.available_money, "field 'available_money'", TextView.class);
        View view;
        // The button has no field in the activity; it is held in btnCash so unbind can detach its
        // listener. Debouncing keeps a quick double tap from opening two confirmation dialogs.
        view = Utils.findRequiredView(source, R.id.btn_cash, "method 'confirm_draw'");
        btnCash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm_draw();
            }
        });
    }

    @Override
    public void unbind() {
        DevelopmentMoneyActivity target = this.target;
        // The first unbind nulls target, so a second call throws here instead of touching views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.cashOut = null;
        target.bankCard = null;
        target.crash_all = null;
        target.notice_list = null;
        target.wait_text = null;
        target.radio_group_type = null;
        target.notice = null;
        target.available_money = null;

        btnCash.setOnClickListener(null);
        btnCash = null;
    }

    private View btnCash;
}
