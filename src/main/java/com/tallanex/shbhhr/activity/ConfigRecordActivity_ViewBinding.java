/*
 * Connects ConfigRecordActivity to its layout with ButterKnife. The constructor resolves seven
 * required views into the activity's fields, among them a SlideRecyclerView, a CustomListView and
 * a SmartRefreshLayout, and makes the choice view call showChoice when clicked. unbind may run
 * only once; it nulls every bound field and removes that click listener, so this object no longer
 * references the activity's views.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.SlideRecyclerView;
import com.tallanex.shbhhr.widget.TopBarView;

public class ConfigRecordActivity_ViewBinding implements Unbinder {
    private ConfigRecordActivity target;

    /**
     * Holds the choice view so that unbind can clear its listener.
     */
    private View view2131230924;

    public ConfigRecordActivity_ViewBinding(ConfigRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target must already have its content view set, because each required lookup fails if its
     * id is missing under source.
     */
    public ConfigRecordActivity_ViewBinding(final ConfigRecordActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, ButterKnife reports the quoted field description in its error.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
        target.config_number = Utils.findRequiredViewAsType(source, R.id.config_number, "field 'config_number'", TextView.class);
        target.swipe_menu_list_view = Utils.findRequiredViewAsType(source, R.id.swipe_menu_list_view, "field 'swipe_menu_list_view'", SlideRecyclerView.class);
        target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", CustomListView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.choice, "method 'showChoice'");
        view2131230924 = view;
        // The debouncing listener drops rapid repeat taps before calling showChoice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChoice();
            }
        });
    }

    @Override
    public void unbind() {
        ConfigRecordActivity target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.current_time = null;
        target.config_number = null;
        target.swipe_menu_list_view = null;
        target.menu_list = null;
        target.rl_empty = null;
        target.smart_refresh_layout = null;

        // The listener is detached before the reference is dropped, so the view stops calling back
        // into the activity.
        view2131230924.setOnClickListener(null);
        view2131230924 = null;
    }
}
