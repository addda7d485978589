/*
 * Binds a data-report screen's views to an activity and wires its click handlers, in the style
 * ButterKnife generates. The constructor looks up eleven typed views by id in a source view and
 * stores them in the activity's fields. It then finds four clickable layouts and attaches
 * debounced listeners that call the activity's toExtension, toGetCard, toLlExtension and
 * toLlGetCard. The clickable views are also kept in private fields here, so that unbind can detach
 * them later. unbind may run only once: it clears the activity's view fields, detaches every
 * listener, and throws on a second call.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class DataReportActivity_ViewBinding implements Unbinder {
    private DataReportActivity target;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's whole layout
     * can be found; the activity must already have set its content view.
     */
    public DataReportActivity_ViewBinding(DataReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws, naming the quoted field, if the id is absent or the
     * view has another type, so a layout change fails here rather than leaving a null field to
     * crash later.
     */
    public DataReportActivity_ViewBinding(final DataReportActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
        target.lastMonthLayout = Utils.findRequiredViewAsType(source, R.id.lastMonthLayout, "field 'lastMonthLayout'", RelativeLayout.class);
        target.lastMonthText = Utils.findRequiredViewAsType(source, R.id.lastMonthText, "field 'lastMonthText'", TextView.class);
        target.recentThreeMonth = Utils.findRequiredViewAsType(source, R.id.recentThreeMonth, "field 'recentThreeMonth'", RelativeLayout.class);
        target.recentThreeMonthText = Utils.findRequiredViewAsType(source, R.id.recentThreeMonthText, "field 'recentThreeMonthText'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.personalNumber = Utils.findRequiredViewAsType(source, R.id.personalNumber, "field 'personalNumber'", TextView.class);
        target.parentNumber = Utils.findRequiredViewAsType(source, R.id.parentNumber, "field 'parentNumber'", TextView.class);
        target.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", TextView.class);
        target.personalNumber2 = Utils.findRequiredViewAsType(source, R.id.personalNumber2, "field 'personalNumber2'", TextView.class);
        target.parentNumber2 = Utils.findRequiredViewAsType(source, R.id.parentNumber2, "field 'parentNumber2'", TextView.class);
        // One local is reused for all four clickable views; each is copied to its own field before
        // the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.extensionLayout, "method 'toExtension'");
        extensionLayout = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls the activity method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toExtension();
            }
        });
        view = Utils.findRequiredView(source, R.id.getCardLayout, "method 'toGetCard'");
        getCardLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toGetCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_extensionLayout, "method 'toLlExtension'");
        llExtensionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLlExtension();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_getCardLayout, "method 'toLlGetCard'");
        llGetCardLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLlGetCard();
            }
        });
    }

    @Override
    public void unbind() {
        DataReportActivity target = this.target;
        // The first unbind nulls target, so a second call stops with this exception instead of
        // failing on a null view further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.lastMonthLayout = null;
        target.lastMonthText = null;
        target.recentThreeMonth = null;
        target.recentThreeMonthText = null;
        target.number = null;
        target.personalNumber = null;
        target.parentNumber = null;
        target.number2 = null;
        target.personalNumber2 = null;
        target.parentNumber2 = null;

        // Removing the listener drops the anonymous class's reference to the activity that the
        // view would otherwise keep.
        extensionLayout.setOnClickListener(null);
        extensionLayout = null;
        getCardLayout.setOnClickListener(null);
        getCardLayout = null;
        llExtensionLayout.setOnClickListener(null);
        llExtensionLayout = null;
        llGetCardLayout.setOnClickListener(null);
        llGetCardLayout = null;
    }

    /**
     * These views have no fields in the activity; they are held only so unbind can reach the
     * listeners it set.
     */
    private View extensionLayout;
    private View getCardLayout;
    private View llExtensionLayout;
    private View llGetCardLayout;
}
