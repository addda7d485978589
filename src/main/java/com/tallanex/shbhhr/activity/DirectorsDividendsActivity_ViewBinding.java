/*
 * Connects DirectorsDividendsActivity's views and click handlers in ButterKnife's binding style.
 * The constructor finds each required view by id, stores it in the activity's package-visible
 * field, and attaches debouncing click listeners that call showtishi, back, toDirectorsMember and
 * toDividendRecord. unbind undoes this by clearing the fields and detaching the listeners, and it
 * can run only once.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.shbhhr.R;

public class DirectorsDividendsActivity_ViewBinding implements Unbinder {
  private DirectorsDividendsActivity target;

  /**
   * These clicked views are kept so that unbind can remove their listeners later.
   */
  private View view2131165487;

  private View view2131165841;

  private View view2131165350;

  private View view2131165570;

  public DirectorsDividendsActivity_ViewBinding(DirectorsDividendsActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DirectorsDividendsActivity_ViewBinding(final DirectorsDividendsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so the layout must contain all of these ids.
    target.my_money = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'my_money'", TextView.class);
    target.month_money = Utils.findRequiredViewAsType(source, R.id.month_money, "field 'month_money'", TextView.class);
    target.current_directors = Utils.findRequiredViewAsType(source, R.id.current_directors, "field 'current_directors'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    // tishi is looked up once and then serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tishi, "field 'tishi' and method 'showtishi'");
    target.tishi = Utils.castView(view, R.id.tishi, "field 'tishi'", ImageView.class);
    view2131165841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showtishi();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131165350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.directors_member, "method 'toDirectorsMember'");
    view2131165487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDirectorsMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.dividend_record_text, "method 'toDividendRecord'");
    view2131165570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDividendRecord();
      }
    });
  }

  @Override
  public void unbind() {
    DirectorsDividendsActivity target = this.target;
    // A second call to unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_money = null;
    target.month_money = null;
    target.current_directors = null;
    target.listView = null;
    target.smart_refresh_layout = null;
    target.rl_empty = null;
    target.total = null;
    target.tishi = null;

    view2131165841.setOnClickListener(null);
    view2131165841 = null;
    view2131165350.setOnClickListener(null);
    view2131165350 = null;
    view2131165487.setOnClickListener(null);
    view2131165487 = null;
    view2131165570.setOnClickListener(null);
    view2131165570 = null;
  }
}
