/*
 * Wires the left fragment's two @BindView fields to views in the inflated layout, and releases
 * them again. The constructor looks up each id under source and fails at once if a view is missing
 * or is the wrong type. unbind nulls both fields and may run only once: a second call throws.
 */
package com.base.learning_zhongxin.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class CourseVadeoLeftFragment_ViewBinding implements Unbinder {
  private CourseVadeoLeftFragment target;

  @UiThread
  public CourseVadeoLeftFragment_ViewBinding(CourseVadeoLeftFragment target, View source) {
    this.target = target;

    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVadeoLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_course = null;
    target.tv_des = null;
  }
}
