/*
 * Connects CourseExamActivity to its layout by looking up the pager and the submit area. unbind
 * sets both fields back to null.
 */
package com.base.learning_zhongxin.ui.test;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class CourseExamActivity_ViewBinding implements Unbinder {
  private CourseExamActivity target;

  public CourseExamActivity_ViewBinding(CourseExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from the layout or has another view type.
   */
  public CourseExamActivity_ViewBinding(CourseExamActivity target, View source) {
    this.target = target;

    target.courseViewPage = Utils.findRequiredViewAsType(source, R.id.courseViewPage, "field 'courseViewPage'", ViewPager.class);
    target.subResultLl = Utils.findRequiredViewAsType(source, R.id.subResultLl, "field 'subResultLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseExamActivity target = this.target;
    // A second unbind call throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseViewPage = null;
    target.subResultLl = null;
  }
}
