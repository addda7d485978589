/*
 * Connects MerChantConfigActivity to its layout. The constructor looks up the top bar and the
 * three form fields by id and stores them in the activity. It also attaches click listeners that
 * call scanSN() from the scan image and submit() from the submit button. unbind() reverses this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.tallanex.shbhhr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class MerChantConfigActivity_ViewBinding implements Unbinder {

    private MerChantConfigActivity target;
    private View scanView;
    private View btnSubmitView;

    @UiThread
    public MerChantConfigActivity_ViewBinding(MerChantConfigActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerChantConfigActivity_ViewBinding(final MerChantConfigActivity target, View source) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.tv_merchant_phone = Utils.findRequiredViewAsType(source, R.id.tv_merchat_phone, "field 'tv_merchant_phone'", EditText.class);
        target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchat_name, "field 'tv_merchant_name'", EditText.class);
        target.tv_merchant_sn = Utils.findRequiredViewAsType(source, R.id.tv_merchat_sn, "field 'tv_merchant_sn'", EditText.class);
        // The text names the bound method and appears in the error raised when the view is absent
        // from the layout.
        View view = Utils.findRequiredView(source, R.id.scan_image, "method 'scanSN'");
        scanView = view;
        // The debouncing listener drops a second click that comes too soon, so one tap starts only
        // one scan or one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanSN();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        btnSubmitView = view1;

        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerChantConfigActivity delegate = target;
        // A second call finds target already null and throws.
        if (delegate == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated call fails at the check above.
        target = null;

        delegate.mTopBar = null;
        delegate.tv_merchant_phone = null;
        delegate.tv_merchant_name = null;
        delegate.tv_merchant_sn = null;
        scanView.setOnClickListener(null);
        scanView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
