/*
 * Finds the list screen's recycler, refresh layout and no-data layout by id and stores them in
 * MyCourseListActivity, then wires the back view so taps call finishBack. The click goes through a
 * debouncing listener, which drops taps that follow too closely. unbind clears the fields and
 * removes that listener, and a second call throws.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseListActivity_ViewBinding implements Unbinder {
  private MyCourseListActivity target;

  /**
   * Keeps the back view so unbind can detach its click listener later.
   */
  private View view7f09006e;

  public MyCourseListActivity_ViewBinding(MyCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseListActivity_ViewBinding(final MyCourseListActivity target, View source) {
    this.target = target;

    View view;
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
    // Stores the view only for its listener, and the quoted method name goes into the error if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_item_recycler = null;
    target.mRefreshlayout = null;
    target.nodataRl = null;

    // Removes the listener so the back view no longer calls into the released activity.
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
  }
}
