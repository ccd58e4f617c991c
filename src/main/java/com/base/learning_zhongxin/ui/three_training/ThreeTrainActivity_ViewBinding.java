/*
 * Binds ThreeTrainActivity's radio_group and viewPager fields to views under the given root and
 * sends clicks on the back view to finishBack through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the root. unbind clears those fields and the back
 * listener; because target is set to null first, a second unbind throws.
 */
package com.base.learning_zhongxin.ui.three_training;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.util.NoScrollViewPager;

public class ThreeTrainActivity_ViewBinding implements Unbinder {
  private ThreeTrainActivity target;

  private View backView;

  public ThreeTrainActivity_ViewBinding(ThreeTrainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreeTrainActivity_ViewBinding(final ThreeTrainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field text if the id is missing or the view has
    // a different type.
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    ThreeTrainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio_group = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
