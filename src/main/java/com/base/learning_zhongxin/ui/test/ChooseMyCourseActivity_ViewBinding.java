/*
 * Connects ChooseMyCourseActivity to its layout by filling its three view fields and routing taps
 * on finishActivityRl to onFinish. unbind clears those fields and the listener so the activity can
 * no longer be reached through them.
 */
package com.base.learning_zhongxin.ui.test;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class ChooseMyCourseActivity_ViewBinding implements Unbinder {
  private ChooseMyCourseActivity target;

  private View view7f090187;

  public ChooseMyCourseActivity_ViewBinding(ChooseMyCourseActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up in the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseMyCourseActivity_ViewBinding(final ChooseMyCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.recycle_my_course = Utils.findRequiredViewAsType(source, R.id.recycle_my_course, "field 'recycle_my_course'", RecyclerView.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.finishActivityRl, "method 'onFinish'");
    view7f090187 = view;
    // DebouncingOnClickListener ignores a second click posted right after the first, so a double
    // tap calls onFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseMyCourseActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_submit = null;
    target.recycle_my_course = null;
    target.nodataRl = null;

    view7f090187.setOnClickListener(null);
    view7f090187 = null;
  }
}
