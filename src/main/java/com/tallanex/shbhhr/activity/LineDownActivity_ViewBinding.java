/*
 * Connects LineDownActivity to its layout. The constructor looks up each required view under
 * source, writes it into the activity's fields, and attaches debounced click listeners that
 * forward to showBrief, selectYinLian, selectZFB, selectPhoto and confirm. The five clicked views
 * are kept in fields so that unbind can later detach their listeners. unbind reverses the
 * constructor by clearing the activity's view fields and the listeners. It may run only once per
 * binding, because it nulls target right after its check.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.FontTextView;
import com.tallanex.shbhhr.widget.TopBarView;

public class LineDownActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private LineDownActivity target;

  private View briefClickView;
  private View yinLianClickView;
  private View zfbClickView;
  private View photoClickView;
  private View confirmClickView;

  public LineDownActivity_ViewBinding(LineDownActivity target) {
    // Uses the window's decor view as the lookup root, so every id below may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LineDownActivity_ViewBinding(final LineDownActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.rb_yinlian = Utils.findRequiredViewAsType(source, R.id.rb_yinlian, "field 'rb_yinlian'", FontTextView.class);
    target.rb_zfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rb_zfb'", FontTextView.class);
    target.tv_money_amount = Utils.findRequiredViewAsType(source, R.id.tv_money_amount, "field 'tv_money_amount'", TextView.class);
    target.tv_amount_name = Utils.findRequiredViewAsType(source, R.id.tv_amount_name, "field 'tv_amount_name'", TextView.class);
    target.tv_amount_txt = Utils.findRequiredViewAsType(source, R.id.tv_amount_txt, "field 'tv_amount_txt'", TextView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.tv_bank_txt = Utils.findRequiredViewAsType(source, R.id.tv_bank_txt, "field 'tv_bank_txt'", TextView.class);
    target.tv_open_bank = Utils.findRequiredViewAsType(source, R.id.tv_open_bank, "field 'tv_open_bank'", TextView.class);
    target.tv_openBank_txt = Utils.findRequiredViewAsType(source, R.id.tv_openbank_txt, "field 'tv_openBank_txt'", TextView.class);
    // The photo view is both a field and a click target. It is looked up once with
    // findRequiredView and then cast to ImageView, rather than being found twice.
    view = Utils.findRequiredView(source, R.id.iv_photo_brief, "field 'iv_photo_brief' and method 'showBrief'");
    target.iv_photo_brief = Utils.castView(view, R.id.iv_photo_brief, "field 'iv_photo_brief'", ImageView.class);
    briefClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBrief();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinlian, "method 'selectYinLian'");
    yinLianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectYinLian();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'selectZFB'");
    zfbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectZFB();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'selectPhoto'");
    photoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, selectPhoto receives the clicked view.
        target.selectPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    LineDownActivity target = this.target;
    // A second unbind call fails here, before it can touch the already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.rb_yinlian = null;
    target.rb_zfb = null;
    target.tv_money_amount = null;
    target.tv_amount_name = null;
    target.tv_amount_txt = null;
    target.tv_bank_num = null;
    target.tv_bank_txt = null;
    target.tv_open_bank = null;
    target.tv_openBank_txt = null;
    target.iv_photo_brief = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a path
    // back to the activity.
    briefClickView.setOnClickListener(null);
    briefClickView = null;
    yinLianClickView.setOnClickListener(null);
    yinLianClickView = null;
    zfbClickView.setOnClickListener(null);
    zfbClickView = null;
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
