/*
 * Connects AuthenticationBeforeActivity's form views to its fields and routes clicks on eight
 * views to its handler methods. The constructor looks each view up in the source, stores it in the
 * activity when a field exists, and attaches a debounced listener that calls the matching method.
 * Each clicked view is also kept in this binding, so unbind can null the activity's fields and
 * then detach every listener. unbind may run only once; a second call throws.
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

public class AuthenticationBeforeActivity_ViewBinding implements Unbinder {
    private AuthenticationBeforeActivity target;

    /**
     * These eight references belong to the binding, not the activity. unbind uses them to remove
     * listeners after the activity fields have already been nulled.
     */
    private View photoImage2View;
    private View photoImage3View;
    private View rlBankCityView;
    private View btCompleteView;
    private View rlBankSelectView;
    private View nextstepView;
    private View takePhoto2View;
    private View takePhotoTwoView;

    public AuthenticationBeforeActivity_ViewBinding(AuthenticationBeforeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it; they hold the activity
     * until unbind removes them.
     */
    public AuthenticationBeforeActivity_ViewBinding(final AuthenticationBeforeActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        // One variable is reused for every clickable view: find it, cast it into the field if
        // there is one, remember it, then attach its listener.
        View view;
        // The description names both the field and the method, so a missing id reports both in the
        // error.
        view = Utils.findRequiredView(source, R.id.photo_image2, "field 'photo_image2' and method 'getIdCardInfo2'");
        target.photo_image2 = Utils.castView(view, R.id.photo_image2, "field 'photo_image2'", ImageView.class);
        photoImage2View = view;
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still pending, so rapid taps call the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so getIdCardInfo2 receives photo_image2
                // itself.
                target.getIdCardInfo2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_image3, "field 'photo_image3' and method 'setPhoto'");
        target.photo_image3 = Utils.castView(view, R.id.photo_image3, "field 'photo_image3'", ImageView.class);
        photoImage3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // setPhoto receives the clicked photo_image3 view.
                target.setPhoto(p0);
            }
        });
        target.tv_scanName = Utils.findRequiredViewAsType(source, R.id.tv_scanname, "field 'tv_scanName'", EditText.class);
        target.tv_scanNumber = Utils.findRequiredViewAsType(source, R.id.tv_scannumber, "field 'tv_scanNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_bank_city, "field 'rl_bank_city' and method 'goBankCity'");
        target.rl_bank_city = Utils.castView(view, R.id.rl_bank_city, "field 'rl_bank_city'", RelativeLayout.class);
        rlBankCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBankCity(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_complete, "field 'bt_complete' and method 'complete'");
        target.bt_complete = Utils.castView(view, R.id.bt_complete, "field 'bt_complete'", Button.class);
        btCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // complete() takes no argument, so the clicked view is dropped here; bankSelect,
                // next and getCardNumber below work the same way.
                target.complete();
            }
        });
        target.tv_area_city = Utils.findRequiredViewAsType(source, R.id.tv_area_city, "field 'tv_area_city'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bank_select, "field 'rl_bank_select' and method 'bankSelect'");
        target.rl_bank_select = Utils.castView(view, R.id.rl_bank_select, "field 'rl_bank_select'", RelativeLayout.class);
        rlBankSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bankSelect();
            }
        });
        target.tv_area_province = Utils.findRequiredViewAsType(source, R.id.tv_area_province, "field 'tv_area_province'", TextView.class);
        target.tv_cardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tv_cardNum'", EditText.class);
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.policy_check_box = Utils.findRequiredViewAsType(source, R.id.policy_check_box, "field 'policy_check_box'", CheckBox.class);
        // nextstep, takePhoto2 and takePhotoTwo have no activity field. They are looked up only
        // for their listeners, and the references kept here are what unbind later detaches.
        view = Utils.findRequiredView(source, R.id.nextstep, "method 'next'");
        nextstepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.takePhoto2, "method 'getCardNumber'");
        takePhoto2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCardNumber();
            }
        });
        // takePhotoTwo calls getIdCardInfo, a different method from the getIdCardInfo2 wired to
        // photo_image2 above.
        view = Utils.findRequiredView(source, R.id.takePhotoTwo, "method 'getIdCardInfo'");
        takePhotoTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getIdCardInfo(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AuthenticationBeforeActivity target = this.target;
        // This check must come before the listener removal below. After a first unbind the stored
        // views are null, so removing listeners again would fail anyway.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // The listeners capture the activity, so they are removed and the views released;
        // otherwise the views would keep the activity reachable after unbind.
        photoImage2View.setOnClickListener(null);
        photoImage2View = null;
        photoImage3View.setOnClickListener(null);
        photoImage3View = null;
        rlBankCityView.setOnClickListener(null);
        rlBankCityView = null;
        btCompleteView.setOnClickListener(null);
        btCompleteView = null;
        rlBankSelectView.setOnClickListener(null);
        rlBankSelectView = null;
        nextstepView.setOnClickListener(null);
        nextstepView = null;
        takePhoto2View.setOnClickListener(null);
        takePhoto2View = null;
        takePhotoTwoView.setOnClickListener(null);
        takePhotoTwoView = null;
    }
}
