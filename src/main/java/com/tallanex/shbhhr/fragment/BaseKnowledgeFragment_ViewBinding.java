/*
 * Connects BaseKnowledgeFragment to its layout: the constructor finds the required ListView with
 * id common_listview_show and stores it in the fragment's field, failing if it is absent; unbind()
 * clears that field and throws if called a second time.
 */
package com.tallanex.shbhhr.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;

public class BaseKnowledgeFragment_ViewBinding implements Unbinder {
  private BaseKnowledgeFragment target;

  public BaseKnowledgeFragment_ViewBinding(BaseKnowledgeFragment target, View source) {
    this.target = target;

    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
  }

  @Override
  public void unbind() {
    BaseKnowledgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListViewShow = null;
  }
}
