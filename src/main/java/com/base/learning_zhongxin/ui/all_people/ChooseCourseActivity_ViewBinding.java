/*
 * Binding for ChooseCourseActivity: the constructor looks up the three views by id and assigns
 * them to the activity's fields, and unbind clears them.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.util.NoScrollViewPager;

public class ChooseCourseActivity_ViewBinding implements Unbinder {
  private ChooseCourseActivity target;

  public ChooseCourseActivity_ViewBinding(ChooseCourseActivity target) {
    // Without an explicit root, the lookup starts from the window's decor view, so it must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCourseActivity_ViewBinding(ChooseCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseCourseActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewPager = null;
    target.back = null;
  }
}
