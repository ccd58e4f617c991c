/*
 * Binds ChooseSubjectSecondListFragment's recycler, refresh layout and empty-state view to views
 * found under a given root, and clears them on unbind. No click handling is bound, so unbind only
 * nulls fields.
 */
package com.base.learning_zhongxin.ui.subject;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseSubjectSecondListFragment_ViewBinding implements Unbinder {
  private ChooseSubjectSecondListFragment target;

  /**
   * The caller passes the fragment's inflated view as source; each lookup throws if its id is
   * missing or the view has another type.
   */
  public ChooseSubjectSecondListFragment_ViewBinding(ChooseSubjectSecondListFragment target,
      View source) {
    this.target = target;

    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseSubjectSecondListFragment target = this.target;
    // unbind is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_item_recycler = null;
    target.mRefreshlayout = null;
    target.nodataRl = null;
  }
}
