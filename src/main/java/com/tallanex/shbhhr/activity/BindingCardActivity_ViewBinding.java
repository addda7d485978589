/*
 * Binds BindingCardActivity's top bar, line and retry images, and card and name text views from
 * its layout. It also routes debounced clicks on the change-card row to changeCard. unbind nulls
 * those fields and detaches the click listener, and a second call throws.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * 绑卡，添加卡
 */
public class BindingCardActivity_ViewBinding implements Unbinder {

	private BindingCardActivity target;

	/**
	 * Change-card row, kept only so unbind can remove its listener.
	 */
	private View view7f0e073f;

	public BindingCardActivity_ViewBinding(BindingCardActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public BindingCardActivity_ViewBinding(final BindingCardActivity target, View source) {
		this.target = target;

		View view;
		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
		target.miv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'miv_line'", ImageView.class);
		target.card_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'card_name'", TextView.class);
		target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
		target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
		// The change-card row is bound only for its click; the activity holds no field for it.
		view = Utils.findRequiredView(source, R.id.rl_change_card, "method 'changeCard'");
		view7f0e073f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.changeCard();
			}
		});
	}

	@Override
	public void unbind() {
		BindingCardActivity target = this.target;
		// Guards against a second unbind, which would otherwise dereference the listener view
		// after it was nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTopBar = null;
		target.miv_line = null;
		target.card_name = null;
		target.user_name = null;
		target.miv = null;

		// Removing the listener drops the captured activity reference held by the row view.
		view7f0e073f.setOnClickListener(null);
		view7f0e073f = null;
	}
}
