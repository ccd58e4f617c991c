/*
 * Connects MyGroupListActivity's RecyclerView field and back button to the views in the layout,
 * and detaches them again. The one-argument constructor searches the window's decor view, while
 * the two-argument one searches any given root. unbind may run only once: it nulls the activity's
 * field and the click listener, and throws IllegalStateException on a second call.
 */
package com.base.learning_zhongxin.ui.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class MyGroupListActivity_ViewBinding implements Unbinder {
  private MyGroupListActivity target;

  private View finishActivityRlView;

  public MyGroupListActivity_ViewBinding(MyGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGroupListActivity_ViewBinding(final MyGroupListActivity target, View source) {
    this.target = target;

    View view;
    target.recycle_my_group = Utils.findRequiredViewAsType(source, R.id.recycle_my_group, "field 'recycle_my_group'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.finishActivityRl, "method 'finishBack'");
    finishActivityRlView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one burst of taps
    // does not run finishBack repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyGroupListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_my_group = null;

    finishActivityRlView.setOnClickListener(null);
    finishActivityRlView = null;
  }
}
