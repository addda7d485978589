/*
 * Binds the nine view fields of AuthenticationAfterActivity to views found by id in a source view,
 * and sets them back to null on unbind. Each findRequiredViewAsType call throws if its id is
 * missing or the view has the wrong type, naming the quoted field in the message. No click
 * listeners are attached, so unbind only has fields to clear.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class AuthenticationAfterActivity_ViewBinding implements Unbinder {
    private AuthenticationAfterActivity target;

    /**
     * Searches the whole activity window through its decor view, so it works only once
     * setContentView has inflated the layout.
     */
    public AuthenticationAfterActivity_ViewBinding(AuthenticationAfterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view that contains all nine ids can serve as the source; ids absent from it fail here
     * rather than later as null fields.
     */
    public AuthenticationAfterActivity_ViewBinding(AuthenticationAfterActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.mtv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mtv_username'", TextView.class);
        target.miv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'miv_state'", ImageView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", TextView.class);
        target.mtv_idcardtype = Utils.findRequiredViewAsType(source, R.id.tv_idcardtype, "field 'mtv_idcardtype'", TextView.class);
        target.mtv_useridcard = Utils.findRequiredViewAsType(source, R.id.tv_useridcard, "field 'mtv_useridcard'", TextView.class);
        target.mtv_cardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardNum, "field 'mtv_cardNum'", TextView.class);
        target.mtv_usermail = Utils.findRequiredViewAsType(source, R.id.tv_usermail, "field 'mtv_usermail'", TextView.class);
        target.mll_emil = Utils.findRequiredViewAsType(source, R.id.ll_emil, "field 'mll_emil'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AuthenticationAfterActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind fails fast with
        // this exception instead of clearing an already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mtv_username = null;
        target.miv_state = null;
        target.mState = null;
        target.mtv_idcardtype = null;
        target.mtv_useridcard = null;
        target.mtv_cardNum = null;
        target.mtv_usermail = null;
        target.mll_emil = null;
    }
}
