/*
 * Connects BusinessSchoolFragment to its layout and its tab clicks. The constructor looks up every
 * required view by id and stores it in the fragment's field; for the four header rows it also
 * installs a debounced click listener that calls the matching ranking method, and keeps those rows
 * in its own fields. unbind() clears all of the fragment's view fields, then detaches the four
 * listeners so the rows no longer reach the fragment through them.
 */
package com.tallanex.shbhhr.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomViewPager;

public class BusinessSchoolFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private BusinessSchoolFragment target;

  /**
   * The four header rows are kept here only so unbind can remove their listeners.
   */
  private View viewBaseKnowlege;
  private View viewPartnerKill;
  private View viewPartnerOperate;
  private View viewWin;

  /**
   * target is final because the anonymous listeners capture it directly; they would keep calling
   * it even after this.target is nulled, which is why unbind must also remove them.
   */
  public BusinessSchoolFragment_ViewBinding(final BusinessSchoolFragment target, View source) {
    this.target = target;

    View view;
    target.tv_base_knowlege = Utils.findRequiredViewAsType(source, R.id.tv_base_knowlege, "field 'tv_base_knowlege'", TextView.class);
    target.tv_parter_kill = Utils.findRequiredViewAsType(source, R.id.tv_parter_kill, "field 'tv_parter_kill'", TextView.class);
    target.tv_parter_operate = Utils.findRequiredViewAsType(source, R.id.tv_parter_operate, "field 'tv_parter_operate'", TextView.class);
    target.tv_win = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tv_win'", TextView.class);
    target.mPageVp = Utils.findRequiredViewAsType(source, R.id.id_page_vp, "field 'mPageVp'", CustomViewPager.class);
    // A missing id makes findRequiredView throw, naming the field and method in the message;
    // castView then checks that the row is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_base_knowlege, "field 'll_base_knowlege' and method 'ranking_1'");
    target.ll_base_knowlege = Utils.castView(view, R.id.ll_base_knowlege, "field 'll_base_knowlege'", LinearLayout.class);
    viewBaseKnowlege = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap runs ranking_1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ranking_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parter_kill, "field 'll_parter_kill' and method 'ranking_2'");
    target.ll_parter_kill = Utils.castView(view, R.id.ll_parter_kill, "field 'll_parter_kill'", LinearLayout.class);
    viewPartnerKill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ranking_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parter_operate, "field 'll_parter_operate' and method 'ranking_3'");
    target.ll_parter_operate = Utils.castView(view, R.id.ll_parter_operate, "field 'll_parter_operate'", LinearLayout.class);
    viewPartnerOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ranking_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_win, "field 'll_win' and method 'ranking_4'");
    target.ll_win = Utils.castView(view, R.id.ll_win, "field 'll_win'", LinearLayout.class);
    viewWin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ranking_4();
      }
    });
    target.id_tab_line_1 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_1, "field 'id_tab_line_1'", ImageView.class);
    target.id_tab_line_2 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_2, "field 'id_tab_line_2'", ImageView.class);
    target.id_tab_line_3 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_3, "field 'id_tab_line_3'", ImageView.class);
    target.id_tab_line_4 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_4, "field 'id_tab_line_4'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusinessSchoolFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener views below after
    // they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_base_knowlege = null;
    target.tv_parter_kill = null;
    target.tv_parter_operate = null;
    target.tv_win = null;
    target.mPageVp = null;
    target.ll_base_knowlege = null;
    target.ll_parter_kill = null;
    target.ll_parter_operate = null;
    target.ll_win = null;
    target.id_tab_line_1 = null;
    target.id_tab_line_2 = null;
    target.id_tab_line_3 = null;
    target.id_tab_line_4 = null;

    // Removing the listeners drops the references that lead from the rows to the fragment.
    viewBaseKnowlege.setOnClickListener(null);
    viewBaseKnowlege = null;
    viewPartnerKill.setOnClickListener(null);
    viewPartnerKill = null;
    viewPartnerOperate.setOnClickListener(null);
    viewPartnerOperate = null;
    viewWin.setOnClickListener(null);
    viewWin = null;
  }
}
