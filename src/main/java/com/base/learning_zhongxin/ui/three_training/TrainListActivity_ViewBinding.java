/*
 * Binds TrainListActivity's views by id. The constructor looks up the recycler and the refresh
 * layout, assigns them to the activity's fields, and routes clicks on the back view to finishBack.
 * unbind reverses every step and may run only once.
 */
package com.base.learning_zhongxin.ui.three_training;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainListActivity_ViewBinding implements Unbinder {
  private TrainListActivity target;

  private View viewBack;

  public TrainListActivity_ViewBinding(TrainListActivity target) {
    // The search covers the window's whole decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TrainListActivity_ViewBinding(final TrainListActivity target, View source) {
    this.target = target;

    View view;
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    viewBack = view;
    // The debouncing listener ignores a rapid second tap, so finishBack does not run twice from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    TrainListActivity target = this.target;
    // Because the first unbind sets target to null, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_item_recycler = null;
    target.mRefreshlayout = null;

    // Clearing the listener drops the view's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
