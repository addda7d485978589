/*
 * Links the views of NoPictureAuthActivity's layout to that activity's fields and click handlers,
 * and later undoes the link. The constructor looks up each view by resource id under a root view
 * and casts it to the field's type. For clickable views it also keeps the view in a private field
 * and installs a debounced listener that calls a method on the activity. unbind reverses both
 * steps: it nulls the activity's view fields, removes the listeners through the kept views, and
 * drops its own reference to the activity. The object must be built after the layout is inflated,
 * and unbind may run only once per instance.
 */
package com.tallanex.shbhhr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class NoPictureAuthActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It becomes null in unbind, which is how a second unbind
     * call is detected.
     */
    private NoPictureAuthActivity target;

    /**
     * Views that carry a click listener are kept here only so unbind can remove that listener.
     * Views bound without a handler need no such field.
     */
    private View view2131231815;
    private View view2131231816;
    private View view2131231905;
    private View view2131230864;
    private View view2131231906;

    private View view2131232053;
    private View view2131232055;

    /**
     * Uses the window's decor view as the search root, so the activity must already have set its
     * content view. Otherwise the lookups below find nothing and throw.
     */
    public NoPictureAuthActivity_ViewBinding(NoPictureAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If any id below is missing from source, the lookup throws an IllegalStateException whose
     * message includes the quoted description. A view of the wrong class makes castView throw.
     * Binding therefore fails as a whole rather than leaving a field null.
     */
    public NoPictureAuthActivity_ViewBinding(final NoPictureAuthActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        // A view that is both a field and a click target is first found untyped, so the same View
        // can be cast into the field and also stored for listener removal.
        View view = Utils.findRequiredView(source, R.id.photo_image2, "field 'photo_image2' and method 'getIdCardInfo2'");
        target.photo_image2 = Utils.castView(view, R.id.photo_image2, "field 'photo_image2'", ImageView.class);
        view2131231815 = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has run on the main thread, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on here. The bt_complete and rl_bank_select handlers
                // below take no argument.
                target.getIdCardInfo2(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_image3, "field 'photo_image3' and method 'setPhoto'");
        target.photo_image3 = Utils.castView(view, R.id.photo_image3, "field 'photo_image3'", ImageView.class);
        view2131231816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setPhoto(v);
            }
        });
        target.tv_scanName = Utils.findRequiredViewAsType(source, R.id.tv_scanname, "field 'tv_scanName'", TextView.class);
        target.tv_scanNumber = Utils.findRequiredViewAsType(source, R.id.tv_scannumber, "field 'tv_scanNumber'", TextView.class);


        view = Utils.findRequiredView(source, R.id.rl_bank_city, "field 'rl_bank_city' and method 'goBankCity'");
        target.rl_bank_city = Utils.castView(view, R.id.rl_bank_city, "field 'rl_bank_city'", RelativeLayout.class);
        view2131231905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBankCity(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_complete, "field 'bt_complete' and method 'complete'");
        target.bt_complete = Utils.castView(view, R.id.bt_complete, "field 'bt_complete'", Button.class);
        view2131230864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.complete();
            }
        });

        target.tv_area_city = Utils.findRequiredViewAsType(source, R.id.tv_area_city, "field 'tv_area_city'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bank_select, "field 'rl_bank_select' and method 'bankSelect'");
        target.rl_bank_select = Utils.castView(view, R.id.rl_bank_select, "field 'rl_bank_select'", RelativeLayout.class);
        view2131231906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bankSelect();
            }
        });
        target.tv_area_province = Utils.findRequiredViewAsType(source, R.id.tv_area_province, "field 'tv_area_province'", TextView.class);
        // tv_cardNum is bound as an EditText, so the view with this id in the layout must be an
        // EditText or a subclass.
        target.tv_cardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tv_cardNum'", EditText.class);
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.policy_check_box = Utils.findRequiredViewAsType(source, R.id.policy_check_box, "field 'policy_check_box'", CheckBox.class);

        // takePhoto2 and takePhotoTwo get a listener but no activity field, so the stored
        // reference is the binding's only handle on each of them.
        view = Utils.findRequiredView(source, R.id.takePhoto2, "method 'getCardNumber'");
        view2131232053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCardNumber();
            }
        });

        view = Utils.findRequiredView(source, R.id.takePhotoTwo, "method 'getIdCardInfo'");
        view2131232055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getIdCardInfo(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target and clears this.target before anything else, so a second call hits the
        // null check and throws instead of clearing twice.
        NoPictureAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity stop referring to views that are being torn down.
        target.mTopBar = null;
        target.photo_image2 = null;
        target.photo_image3 = null;
        target.tv_scanName = null;
        target.tv_scanNumber = null;
        target.rl_bank_city = null;
        target.bt_complete = null;
        target.tv_area_city = null;
        target.rl_bank_select = null;
        target.tv_area_province = null;
        target.tv_cardNum = null;
        target.tv_bank = null;
        target.recycler_view = null;
        target.policy_check_box = null;

        // Each listener refers to the activity. Detaching it stops the view from keeping the
        // activity reachable and stops later clicks from reaching it.
        view2131231815.setOnClickListener(null);
        view2131231815 = null;
        view2131231816.setOnClickListener(null);
        view2131231816 = null;
        view2131231905.setOnClickListener(null);
        view2131231905 = null;
        view2131230864.setOnClickListener(null);
        view2131230864 = null;
        view2131231906.setOnClickListener(null);
        view2131231906 = null;
        view2131232053.setOnClickListener(null);
        view2131232053 = null;
        view2131232055.setOnClickListener(null);
        view2131232055 = null;
    }
}
