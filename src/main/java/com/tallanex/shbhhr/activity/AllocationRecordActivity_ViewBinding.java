/*
 * Finds the five views of AllocationRecordActivity by id under a root view and stores them in the
 * activity's fields; unbind sets them back to null. Utils.findRequiredViewAsType fails when an id
 * is missing or the view has another type, and the string argument names the field in that error.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class AllocationRecordActivity_ViewBinding implements Unbinder {
    private AllocationRecordActivity target;

    public AllocationRecordActivity_ViewBinding(AllocationRecordActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set;
        // onCreate calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public AllocationRecordActivity_ViewBinding(AllocationRecordActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.search_key = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'search_key'", EditText.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AllocationRecordActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.listView = null;
        target.search_key = null;
        target.rl_empty = null;
        target.smart_refresh_layout = null;
    }
}
