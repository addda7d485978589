/*
 * Binds BusinessSchoolPicActivity's top bar and picture list from its layout. unbind nulls both
 * fields, and a second call throws.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * 商学院
 */
public class BusinessSchoolPicActivity_ViewBinding implements Unbinder {

	/**
	 * Activity being bound; null once unbind has run.
	 */
	private BusinessSchoolPicActivity target;

	public BusinessSchoolPicActivity_ViewBinding(BusinessSchoolPicActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public BusinessSchoolPicActivity_ViewBinding(BusinessSchoolPicActivity target, View source) {
		// Unlike the other screens, this binding attaches no click listeners, so unbind only has
		// to clear fields.
		this.target = target;

		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
		target.pic_list = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'pic_list'", ListView.class);
	}

	@Override
	public void unbind() {
		BusinessSchoolPicActivity target = this.target;
		// Ensures the fields are cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTopBar = null;
		target.pic_list = null;
	}
}
