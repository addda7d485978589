/*
 * Binds AssistActivity's top bar and web view fields to views looked up by id in a source view,
 * and clears them on unbind. The one-argument constructor uses the window's decor view as the
 * source, so it must run after the layout is set.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.ProgressWebView;
import com.tallanex.shbhhr.widget.TopBarView;

public class AssistActivity_ViewBinding implements Unbinder {
    private AssistActivity target;

    public AssistActivity_ViewBinding(AssistActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssistActivity_ViewBinding(AssistActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.home_web = Utils.findRequiredViewAsType(source, R.id.home_web, "field 'home_web'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        AssistActivity target = this.target;
        // Clearing target first makes any second unbind throw here, before the fields are touched
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.home_web = null;
    }
}
