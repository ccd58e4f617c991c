/*
 * Connects GroupFragment's annotated view fields and its tv_all click handler to views in the
 * inflated layout, and undoes that link in unbind.
 */
package com.base.learning_zhongxin.ui.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  private View tvAllView;

  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.recycle_enterprise_group = Utils.findRequiredViewAsType(source, R.id.recycle_enterprise_group, "field 'recycle_enterprise_group'", RecyclerView.class);
    target.recycle_my_group = Utils.findRequiredViewAsType(source, R.id.recycle_my_group, "field 'recycle_my_group'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.edt_group_search = Utils.findRequiredViewAsType(source, R.id.edt_group_search, "field 'edt_group_search'", EditText.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    // tvAllView is kept so that unbind can detach the listener. The debouncing listener drops
    // rapid repeat clicks before they reach intentUserGroup.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'intentUserGroup'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.intentUserGroup();
      }
    });
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // target is cleared first, so a second call to unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_enterprise_group = null;
    target.recycle_my_group = null;
    target.mRefreshlayout = null;
    target.edt_group_search = null;
    target.img_search = null;

    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
