/*
 * Binds OrderEnsureActivity's layout views to its fields and connects three clickable views to
 * handler methods on the activity. The constructor resolves each id under a root view and casts
 * the result to the field's declared type. Clickable views are also stored privately and given a
 * debounced listener. unbind nulls every bound field, detaches those three listeners using the
 * stored views, and clears the activity reference so it cannot run twice. Any missing id or
 * mismatched type makes construction throw.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.FontTextView;
import com.tallanex.shbhhr.widget.MaxLengthEditText;
import com.tallanex.shbhhr.widget.TopBarView;

public class OrderEnsureActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. The null value is what makes a repeated unbind
     * throw.
     */
    private OrderEnsureActivity target;

    /**
     * These three views hold listeners that call the activity, and they are kept here only so
     * unbind can detach them.
     */
    private View view2131231901;
    private View view2131231040;
    private View view2131232268;

    /**
     * Searches from the window's decor view, which requires the activity's content view to be set
     * beforehand.
     */
    public OrderEnsureActivity_ViewBinding(OrderEnsureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Plain fields use a typed lookup. Fields that also take a click are looked up untyped so the
     * same View can be cast into the field and stored.
     */
    public OrderEnsureActivity_ViewBinding(final OrderEnsureActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.num_layout = Utils.findRequiredViewAsType(source, R.id.num_layout, "field 'num_layout'", RelativeLayout.class);
        target.tv_receiver_name_text = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name_text, "field 'tv_receiver_name_text'", TextView.class);
        target.development_money_layout = Utils.findRequiredViewAsType(source, R.id.development_money_layout, "field 'development_money_layout'", RelativeLayout.class);
        target.development_money_view = Utils.findRequiredViewAsType(source, R.id.development_money_view, "field 'development_money_view'", ImageView.class);
        target.development_money = Utils.findRequiredViewAsType(source, R.id.development_money, "field 'development_money'", TextView.class);
        target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
        target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);

        // rl_address_info is both a field and a click target, so its view is stored in
        // view2131231901 after the cast.
        View view = Utils.findRequiredView(source, R.id.rl_address_info, "field 'rl_address_info' and method 'setAddress'");
        target.rl_address_info = Utils.castView(view, R.id.rl_address_info, "field 'rl_address_info'", RelativeLayout.class);
        view2131231901 = view;
        // The debounced listener skips a click that arrives before the previous click's re-enable
        // has run on the main thread, so setAddress runs once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setAddress();
            }
        });

        // The field is bound from whatever id is passed, so only the id has to match the layout,
        // not the field name. The same holds for tv_pos_price below.
        target.tv_total_money_show = Utils.findRequiredViewAsType(source, R.id.tvew_total_money_show, "field 'tv_total_money_show'", TextView.class);
        target.iv_pos_image = Utils.findRequiredViewAsType(source, R.id.iv_pos_image, "field 'iv_pos_image'", ImageView.class);
        target.tv_pos_name = Utils.findRequiredViewAsType(source, R.id.tv_pos_name, "field 'tv_pos_name'", TextView.class);
        target.tv_pos_num = Utils.findRequiredViewAsType(source, R.id.tv_pos_num, "field 'tv_pos_num'", TextView.class);
        target.tv_pos_price = Utils.findRequiredViewAsType(source, R.id.tv_pos_privce, "field 'tv_pos_price'", TextView.class);
        // minus, plus and number are bound without listeners here, so any handling of them is set
        // up by the activity itself.
        target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", FontTextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
        target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", FontTextView.class);
        target.tv_address_show = Utils.findRequiredViewAsType(source, R.id.tv_address_show, "field 'tv_address_show'", TextView.class);
        // feedbackEdit must be a MaxLengthEditText in the layout, or castView throws while this
        // object is being built.
        target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedbackEdit, "field 'feedbackEdit'", MaxLengthEditText.class);

        // The same untyped lookup, cast and store pattern as rl_address_info, this time wiring
        // showDiscount.
        view = Utils.findRequiredView(source, R.id.discount_layout, "field 'discount_layout' and method 'showDiscount'");
        target.discount_layout = Utils.castView(view, R.id.discount_layout, "field 'discount_layout'", RelativeLayout.class);
        view2131231040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDiscount();
            }
        });

        target.discount_money = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discount_money'", TextView.class);
        target.discount_view = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'discount_view'", ImageView.class);
        target.tv_buy_num = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tv_buy_num'", TextView.class);

        // tv_pay_show gets a handler but no activity field, so view2131232268 is the binding's
        // only reference to it.
        view = Utils.findRequiredView(source, R.id.tv_pay_show, "method 'payShow'");
        view2131232268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payShow();
            }
        });
    }

    @Override
    public void unbind() {
        // Clears this.target first, so a second call throws at the null check instead of nulling
        // the fields again.
        OrderEnsureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, including those that also hold a listener.
        target.mTopBar = null;
        target.num_layout = null;
        target.tv_receiver_name_text = null;
        target.development_money_layout = null;
        target.development_money_view = null;
        target.development_money = null;
        target.tv_receiver_name = null;
        target.tv_receiver_phone = null;
        target.tv_address = null;
        target.rl_address_info = null;
        target.tv_total_money_show = null;
        target.iv_pos_image = null;
        target.tv_pos_name = null;
        target.tv_pos_num = null;
        target.tv_pos_price = null;
        target.minus = null;
        target.number = null;
        target.plus = null;
        target.tv_address_show = null;
        target.feedbackEdit = null;
        target.discount_layout = null;
        target.discount_money = null;
        target.discount_view = null;
        target.tv_buy_num = null;

        // Each listener refers to the activity. Removing it means the view no longer keeps the
        // activity reachable and later clicks do nothing.
        view2131231901.setOnClickListener(null);
        view2131231901 = null;
        view2131231040.setOnClickListener(null);
        view2131231040 = null;
        view2131232268.setOnClickListener(null);
        view2131232268 = null;
    }
}
