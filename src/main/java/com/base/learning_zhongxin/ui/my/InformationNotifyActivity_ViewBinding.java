/*
 * Binds InformationNotifyActivity's list, refresh layout and no-data layout, and makes the back
 * view call finishBack through a debouncing click listener. unbind clears the three fields and
 * detaches the back listener. It throws IllegalStateException if the bindings were already
 * cleared.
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

public class InformationNotifyActivity_ViewBinding implements Unbinder {
  private InformationNotifyActivity target;

  private View backView;

  public InformationNotifyActivity_ViewBinding(InformationNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationNotifyActivity_ViewBinding(final InformationNotifyActivity target, View source) {
    this.target = target;

    // The lookup uses the id recycle for the recyclerView field; a missing id or a different view
    // class throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    // Kept so that unbind can remove its listener. The debouncing listener ignores a repeat click
    // that arrives before the first one has been handled.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    InformationNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nodataRl = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
