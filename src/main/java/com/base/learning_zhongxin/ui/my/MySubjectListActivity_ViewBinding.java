/*
 * Connects MySubjectListActivity's views and back button by id, and removes that wiring on unbind.
 * The one-argument constructor searches the activity's decor view. The two-argument constructor
 * assigns the recycler, refresh layout and empty-state view, failing if any id is absent or of
 * another type, and attaches a debounced click listener to the back view that calls finishBack.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySubjectListActivity_ViewBinding implements Unbinder {
  private MySubjectListActivity target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view7f09006e;

  @UiThread
  public MySubjectListActivity_ViewBinding(MySubjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubjectListActivity_ViewBinding(final MySubjectListActivity target, View source) {
    this.target = target;

    View view;
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubjectListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_item_recycler = null;
    target.mRefreshlayout = null;
    target.nodataRl = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
  }
}
