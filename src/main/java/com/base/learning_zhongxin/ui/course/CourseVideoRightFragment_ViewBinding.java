/*
 * Assigns the right fragment's item_recycler field from the inflated layout and clears it on
 * unbind. Lookup fails at once if R.id.item_recycler is absent or is not a RecyclerView. unbind
 * may run only once; a second call throws.
 */
package com.base.learning_zhongxin.ui.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class CourseVideoRightFragment_ViewBinding implements Unbinder {
  private CourseVideoRightFragment target;

  @UiThread
  public CourseVideoRightFragment_ViewBinding(CourseVideoRightFragment target, View source) {
    this.target = target;

    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoRightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_recycler = null;
  }
}
