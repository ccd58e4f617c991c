/*
 * Binds the three views that OrderUserListFragment marks with @BindView: it looks each id up in
 * the given root view, casts it to the field's type, and clears the fields again on unbind. Every
 * lookup is required, so the fragment's layout must contain all three ids or binding throws.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderUserListFragment_ViewBinding implements Unbinder {
  private OrderUserListFragment target;

  public OrderUserListFragment_ViewBinding(OrderUserListFragment target, View source) {
    this.target = target;

    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
  }

  /**
   * A second call throws because target is nulled on the first call. Nulling the fields drops the
   * fragment's references to its views.
   */
  @Override
  public void unbind() {
    OrderUserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_item_recycler = null;
    target.mRefreshlayout = null;
    target.nodataRl = null;
  }
}
