/*
 * Binds MyArchivesActivity's recycler view, refresh layout and no-data panel to its fields. It
 * also wires the back view to finishBack. unbind later drops those references and the click
 * listener.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyArchivesActivity_ViewBinding implements Unbinder {
  private MyArchivesActivity target;

  private View view2131296366;

  /**
   * Looks the views up in the activity window's decor view, so the content layout must already be
   * set.
   */
  public MyArchivesActivity_ViewBinding(MyArchivesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyArchivesActivity_ViewBinding(final MyArchivesActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type, so a layout
    // change surfaces at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    view2131296366 = view;
    // The debouncing listener drops taps that arrive too soon after an earlier one, so finishBack
    // is not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  /**
   * May run only once: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    MyArchivesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshlayout = null;
    target.nodataRl = null;

    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
