/*
 * Connects ArchivesListActivity's radio_group and viewPager fields to the matching views and sends
 * clicks on the back view to finishBack. unbind clears the fields and the listener again, and it
 * may be called only once per binding.
 */
package com.base.learning_zhongxin.ui.three_training;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.util.NoScrollViewPager;

public class ArchivesListActivity_ViewBinding implements Unbinder {
  private ArchivesListActivity target;

  private View view7f09006e;

  @UiThread
  public ArchivesListActivity_ViewBinding(ArchivesListActivity target) {
    // When only the activity is given, all views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArchivesListActivity_ViewBinding(final ArchivesListActivity target, View source) {
    this.target = target;

    View view;
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    // Kept so unbind can remove the click listener from the back view.
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchivesListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio_group = null;
    target.viewPager = null;

    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
  }
}
