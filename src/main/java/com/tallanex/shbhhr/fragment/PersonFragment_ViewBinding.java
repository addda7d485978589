/*
 * Wires a PersonFragment to its view tree: the constructor looks up text views by id and stores
 * them in the fragment's fields, then attaches debounced click listeners that forward taps to the
 * fragment's handler methods. Each clickable view is also kept in a field of this object so that
 * unbind can later detach its listener. The constructor must run before any handler can fire, and
 * unbind may succeed only once. After it, the fragment's bound fields are null and the views hold
 * no listener.
 */
package com.tallanex.shbhhr.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the marker that bindings were
   * already cleared.
   */
  private PersonFragment target;

  /**
   * Each of these ten fields holds one clickable view, kept only so unbind can remove its
   * listener; none is written to the fragment.
   */
  private View view2131232063;

  private View view2131231676;

  private View view2131231674;

  private View view2131231656;

  private View view2131231678;

  private View view2131231648;

  private View view2131231649;

  private View view2131231657;

  private View view2131231675;

  private View view2131231064;

  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted string names the field in that error message.
    target.tv_zhanghao = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'tv_zhanghao'", TextView.class);
    target.tv_tuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
    target.tv_rec_name = Utils.findRequiredViewAsType(source, R.id.tv_rec_name, "field 'tv_rec_name'", TextView.class);
    target.tv_rec_phone = Utils.findRequiredViewAsType(source, R.id.tv_rec_phone, "field 'tv_rec_phone'", TextView.class);
    target.tv_real_auth = Utils.findRequiredViewAsType(source, R.id.tv_real_auth, "field 'tv_real_auth'", TextView.class);
    target.tv_serv_adv = Utils.findRequiredViewAsType(source, R.id.tv_serv_adv, "field 'tv_serv_adv'", TextView.class);
    target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", TextView.class);
    // team_leader is both a bound field and a click target, so it is looked up once as a plain
    // View. It is then cast to TextView for the field, while the same View instance gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.team_leader, "field 'team_leader' and method 'toTeamLeader'");
    target.team_leader = Utils.castView(view, R.id.team_leader, "field 'team_leader'", TextView.class);
    view2131232063 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap calls toTeamLeader once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTeamLeader();
      }
    });
    // These views only trigger methods, so no field of the fragment is assigned; the View is kept
    // here just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_referee, "method 'reference'");
    view2131231676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reference();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_auth, "method 'realAuth'");
    view2131231674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_bank, "method 'changeBank'");
    view2131231656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_serv_adv, "method 'servAdv'");
    view2131231678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.servAdv();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'aboutUs'");
    view2131231648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'goAgree'");
    view2131231649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_order, "method 'checkOrder'");
    view2131231657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rece_addr, "method 'receAddr'");
    view2131231675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receAddr();
      }
    });
    view = Utils.findRequiredView(source, R.id.exitBtn, "method 'exitButton'");
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, exitButton receives the clicked view itself.
        target.exitButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    // A second unbind call fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields, so the null check above catches any later call.
    this.target = null;

    // Nulls the fragment's view references so it no longer points at the old view tree.
    target.tv_zhanghao = null;
    target.tv_tuijian = null;
    target.tv_rec_name = null;
    target.tv_rec_phone = null;
    target.tv_real_auth = null;
    target.tv_serv_adv = null;
    target.tv_team_name = null;
    target.team_leader = null;

    // Each listener is removed before its field is cleared, since the field is the only reference
    // this object keeps to that view.
    view2131232063.setOnClickListener(null);
    view2131232063 = null;
    view2131231676.setOnClickListener(null);
    view2131231676 = null;
    view2131231674.setOnClickListener(null);
    view2131231674 = null;
    view2131231656.setOnClickListener(null);
    view2131231656 = null;
    view2131231678.setOnClickListener(null);
    view2131231678 = null;
    view2131231648.setOnClickListener(null);
    view2131231648 = null;
    view2131231649.setOnClickListener(null);
    view2131231649 = null;
    view2131231657.setOnClickListener(null);
    view2131231657 = null;
    view2131231675.setOnClickListener(null);
    view2131231675 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}
