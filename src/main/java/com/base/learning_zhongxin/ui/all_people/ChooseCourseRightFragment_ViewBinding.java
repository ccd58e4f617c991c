/*
 * Binding for ChooseCourseRightFragment: the constructor assigns the grid and the refresh layout
 * from the given root view, and unbind clears them.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseCourseRightFragment_ViewBinding implements Unbinder {
  private ChooseCourseRightFragment target;

  public ChooseCourseRightFragment_ViewBinding(ChooseCourseRightFragment target, View source) {
    this.target = target;

    // Lookups throw if an id is missing from the root view or has another type.
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseCourseRightFragment target = this.target;
    // Unbinding twice throws; the first call drops the target, then clears both view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_item_recycler = null;
    target.mRefreshlayout = null;
  }
}
