/*
 * Butter Knife binding for ChooseQuestionSecondListFragment: the constructor finds the recycler,
 * refresh layout and empty-state layout in the inflated view and assigns them to the fragment's
 * fields, and unbind clears those fields again.
 */
package com.base.learning_zhongxin.ui.course;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseQuestionSecondListFragment_ViewBinding implements Unbinder {
  private ChooseQuestionSecondListFragment target;

  public ChooseQuestionSecondListFragment_ViewBinding(ChooseQuestionSecondListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseQuestionSecondListFragment target = this.target;
    // target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_item_recycler = null;
    target.mRefreshlayout = null;
    target.nodataRl = null;
  }
}
