/*
 * Assigns OrderEnterpriseListFragment's recycler, refresh layout and empty-state view from the
 * inflated source view, failing if an id is absent or has the wrong type, and clears them on
 * unbind. Unlike the activity binding, there is no click wiring and no decor-view constructor, so
 * the fragment must supply its root view.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderEnterpriseListFragment_ViewBinding implements Unbinder {
  private OrderEnterpriseListFragment target;

  @UiThread
  public OrderEnterpriseListFragment_ViewBinding(OrderEnterpriseListFragment target, View source) {
    this.target = target;

    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEnterpriseListFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_item_recycler = null;
    target.mRefreshlayout = null;
    target.nodataRl = null;
  }
}
