/*
 * Binds CardNameListActivity's layout for ButterKnife. It assigns the top bar, bank list, search
 * field and search button to the activity's fields, and a debounced click on the search button
 * calls searchBank. unbind nulls those fields and removes the listener.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.ClearEditText;
import com.tallanex.shbhhr.widget.FontTextView;
import com.tallanex.shbhhr.widget.TopBarView;

public class CardNameListActivity_ViewBinding implements Unbinder {
  private CardNameListActivity target;

  private View searchView;

  public CardNameListActivity_ViewBinding(CardNameListActivity target) {
    // The decor view is the lookup root, so the layout must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CardNameListActivity_ViewBinding(final CardNameListActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mcard_lv = Utils.findRequiredViewAsType(source, R.id.card_lv, "field 'mcard_lv'", ListView.class);
    target.title_bar_common_et_search = Utils.findRequiredViewAsType(source, R.id.title_bar_common_et_search, "field 'title_bar_common_et_search'", ClearEditText.class);
    // The search button is needed both as a field and as a click target, so it is found once and
    // then cast to FontTextView.
    view = Utils.findRequiredView(source, R.id.title_bar_common_tv_search, "field 'title_bar_common_tv_search' and method 'searchBank'");
    target.title_bar_common_tv_search = Utils.castView(view, R.id.title_bar_common_tv_search, "field 'title_bar_common_tv_search'", FontTextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBank();
      }
    });
  }

  @Override
  public void unbind() {
    CardNameListActivity target = this.target;
    // Binding can be cleared only once; a repeat call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mcard_lv = null;
    target.title_bar_common_et_search = null;
    target.title_bar_common_tv_search = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
