/*
 * Binds a BillListActivity to views found under a root view. Each required view is looked up by id
 * and stored in an activity field, and debounced click listeners are attached that forward to the
 * activity's handlers. unbind undoes this: it nulls the activity's fields and detaches all four
 * listeners. It can run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;

/**
 * 账单列表
 */
public class BillListActivity_ViewBinding implements Unbinder {

	/**
	 * Activity being bound; it stays set until unbind, and null means the bindings were already
	 * cleared.
	 */
	private BillListActivity target;

	/**
	 * These views are kept only so unbind can detach their click listeners; the back and right
	 * buttons have no field on the activity.
	 */
	private View view7f0e019f;
	private View view7f0e029f;
	private View view7f0e012f;
	private View view7f0e0084;

	public BillListActivity_ViewBinding(BillListActivity target) {
		// Uses the window's decor view as the root, so lookups search the whole activity layout,
		// and setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	public BillListActivity_ViewBinding(final BillListActivity target, View source) {
		this.target = target;

		View view;
		// The description string is used only in the exception that findRequiredView throws when
		// the id is missing from the layout.
		view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'getDayDate'");
		target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
		view7f0e019f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.getDayDate(p0);
			}
		});
		// The layout id is spelled tv_trade_mounth while the activity field is tv_trade_month, so
		// a rename must change each one on its own side.
		view = Utils.findRequiredView(source, R.id.tv_trade_mounth, "field 'tv_trade_month' and method 'getMonthDate'");
		target.tv_trade_month = Utils.castView(view, R.id.tv_trade_mounth, "field 'tv_trade_month'", TextView.class);
		view7f0e029f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.getMonthDate(p0);
			}
		});
		target.common_listView_show = Utils.findRequiredViewAsType(source, R.id.common_listView_show, "field 'common_listView_show'", ListView.class);
		target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
		target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
		target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
		target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout,"field 'smart_refresh_layout'",SmartRefreshLayout.class);
		// The back and right buttons are looked up only to attach click handlers; the activity
		// gets no reference to them.
		view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
		view7f0e012f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.finishThis();
			}
		});
		view = Utils.findRequiredView(source, R.id.top_right_btn, "method 'showChoice'");
		view7f0e0084 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showChoice();
			}
		});
	}

	@Override
	public void unbind() {
		BillListActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_trade_day = null;
		target.tv_trade_month = null;
		target.common_listView_show = null;
		target.rl_empty = null;
		target.top_title = null;
		target.money = null;
		target.smart_refresh_layout = null;

		// Each anonymous listener captures the activity, so clearing it here stops the views from
		// keeping the activity reachable.
		view7f0e019f.setOnClickListener(null);
		view7f0e019f = null;
		view7f0e029f.setOnClickListener(null);
		view7f0e029f = null;
		view7f0e012f.setOnClickListener(null);
		view7f0e012f = null;
		view7f0e0084.setOnClickListener(null);
		view7f0e0084 = null;
	}
}
