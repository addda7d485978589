/*
 * Connects ChoiceServiceProviderActivity to its layout with ButterKnife. The constructor looks up
 * four required views by id and stores them in the activity's fields, and it makes a click on
 * search_text call searchData. unbind reverses this once by nulling the fields and detaching the
 * listener.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class ChoiceServiceProviderActivity_ViewBinding implements Unbinder {
    private ChoiceServiceProviderActivity target;

    /**
     * Kept so that unbind can remove the click listener installed on this view.
     */
    private View view2131231972;

    public ChoiceServiceProviderActivity_ViewBinding(ChoiceServiceProviderActivity target) {
        // Without an explicit root view, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceServiceProviderActivity_ViewBinding(final ChoiceServiceProviderActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife fails with an error quoting the field description when the layout has no
        // view with this id.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.search_key = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'search_key'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_text, "method 'searchData'");
        view2131231972 = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding one to
        // searchData.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchData();
            }
        });
    }

    @Override
    public void unbind() {
        ChoiceServiceProviderActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.listView = null;
        target.rl_empty = null;
        target.search_key = null;

        view2131231972.setOnClickListener(null);
        view2131231972 = null;
    }
}
