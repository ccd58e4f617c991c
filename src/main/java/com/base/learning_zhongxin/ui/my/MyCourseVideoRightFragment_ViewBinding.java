/*
 * Binds item_recycler from the inflated view when the fragment is bound and sets it back to null
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class MyCourseVideoRightFragment_ViewBinding implements Unbinder {
  private MyCourseVideoRightFragment target;

  public MyCourseVideoRightFragment_ViewBinding(MyCourseVideoRightFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or that view is not a
    // RecyclerView.
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCourseVideoRightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_recycler = null;
  }
}
