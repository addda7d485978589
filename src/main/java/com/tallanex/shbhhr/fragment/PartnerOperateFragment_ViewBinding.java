/*
 * ButterKnife binder for PartnerOperateFragment: the constructor looks up
 * R.id.common_listview_show in the inflated view as a ListView, throwing if it is absent, and
 * unbind nulls that field and accepts only one call, throwing IllegalStateException after that.
 */
package com.tallanex.shbhhr.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

public class PartnerOperateFragment_ViewBinding implements Unbinder {
    private PartnerOperateFragment target;

    public PartnerOperateFragment_ViewBinding(PartnerOperateFragment target, View source) {
        this.target = target;

        target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
    }

    @Override
    public void unbind() {
        PartnerOperateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonListViewShow = null;
    }
}
