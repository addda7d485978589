/*
 * Wires the about screen's views into AboutOursActivity and routes taps to its handler methods.
 * The constructor looks up each required view under the given root and assigns it to the
 * activity's fields. Five views also get a click listener that calls one activity method:
 * companyPhone, counselorMobilePhone, counselorPhone, change or clean. Those five views are kept
 * in private fields so unbind can later detach their listeners. unbind must run once, after
 * binding, and it nulls every field assigned here.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class AboutOursActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks that unbinding has already
   * happened.
   */
  private AboutOursActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in the activity's
   * mCompany_phone.
   */
  private View view7f080160;

  /**
   * Click-only views have no field on the activity, so these references are the only way unbind
   * can reach them to clear their listeners.
   */
  private View view7f080138;

  private View view7f080139;

  private View view7f08011f;

  private View view7f080130;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content layout
   * can be found; the layout must already be set, or the required lookups fail.
   */
  public AboutOursActivity_ViewBinding(AboutOursActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutOursActivity_ViewBinding(final AboutOursActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so the layout and these fields must stay in step.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTv_info'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcoce, "field 'mIvQrCode'", ImageView.class);
    target.mRvUserName = Utils.findRequiredViewAsType(source, R.id.rv_username, "field 'mRvUserName'", RelativeLayout.class);
    target.mShareQrcoce = Utils.findRequiredViewAsType(source, R.id.tv_share_qrcoce, "field 'mShareQrcoce'", TextView.class);
    target.mCounselor = Utils.findRequiredViewAsType(source, R.id.counselor, "field 'mCounselor'", LinearLayout.class);
    target.mTvCounselorName = Utils.findRequiredViewAsType(source, R.id.tv_counselor_name, "field 'mTvCounselorName'", TextView.class);
    target.mTvCounselorMobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_counselor_mobile_phone, "field 'mTvCounselorMobilePhone'", TextView.class);
    target.mTvCounselorPhone = Utils.findRequiredViewAsType(source, R.id.tv_counselor_phone, "field 'mTvCounselorPhone'", TextView.class);
    target.minfo_tv_username = Utils.findRequiredViewAsType(source, R.id.info_tv_username, "field 'minfo_tv_username'", TextView.class);
    // company_phone is looked up once as a plain View and then cast for the field, so the field
    // and the click target are the same instance.
    view = Utils.findRequiredView(source, R.id.company_phone, "field 'mCompany_phone' and method 'companyPhone'");
    target.mCompany_phone = Utils.castView(view, R.id.company_phone, "field 'mCompany_phone'", LinearLayout.class);
    view7f080160 = view;
    // The debouncing listener suppresses a second tap that arrives before the first has been
    // handled, so a double tap calls companyPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyPhone();
      }
    });
    target.mAssist = Utils.findRequiredViewAsType(source, R.id.layout_assist, "field 'mAssist'", LinearLayout.class);
    target.ivOfficialAccount = Utils.findRequiredViewAsType(source, R.id.official_account, "field 'ivOfficialAccount'", ImageView.class);
    // Views bound only for clicks are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.counselor_mobile_phone, "method 'counselorMobilePhone'");
    view7f080138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.counselorMobilePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.counselor_phone, "method 'counselorPhone'");
    view7f080139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.counselorPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "method 'change'");
    view7f08011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clean'");
    view7f080130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clean();
      }
    });
  }

  @Override
  public void unbind() {
    AboutOursActivity target = this.target;
    // A second call finds target already null and throws, so unbind may not be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTv_title = null;
    target.mTv_info = null;
    target.mIvQrCode = null;
    target.mRvUserName = null;
    target.mShareQrcoce = null;
    target.mCounselor = null;
    target.mTvCounselorName = null;
    target.mTvCounselorMobilePhone = null;
    target.mTvCounselorPhone = null;
    target.minfo_tv_username = null;
    target.mCompany_phone = null;
    target.mAssist = null;
    target.ivOfficialAccount = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    view7f080160.setOnClickListener(null);
    view7f080160 = null;
    view7f080138.setOnClickListener(null);
    view7f080138 = null;
    view7f080139.setOnClickListener(null);
    view7f080139 = null;
    view7f08011f.setOnClickListener(null);
    view7f08011f = null;
    view7f080130.setOnClickListener(null);
    view7f080130 = null;
  }
}
