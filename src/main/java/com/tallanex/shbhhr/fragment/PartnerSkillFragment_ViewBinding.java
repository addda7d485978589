/*
 * Connects PartnerSkillFragment to its layout for ButterKnife: construction finds
 * R.id.common_listview_show in source as a ListView and stores it in commonListviewShow, failing
 * if it is missing; unbind clears that field once and throws IllegalStateException on any repeat
 * call.
 */
package com.tallanex.shbhhr.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

public class PartnerSkillFragment_ViewBinding implements Unbinder {
    private PartnerSkillFragment target;

    public PartnerSkillFragment_ViewBinding(PartnerSkillFragment target, View source) {
        this.target = target;

        target.commonListviewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListviewShow'", ListView.class);
    }

    @Override
    public void unbind() {
        PartnerSkillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonListviewShow = null;
    }
}
