/*
 * Attaches AuditionCourseActivity's tab layout, both tag flows and the submit button to the
 * layout's views, and releases them in unbind. findRequiredViewAsType and findRequiredView fail at
 * bind time if a view id is absent or has another type, so the layout must contain all four views.
 * unbind nulls the three view fields, removes the button's listener, and throws if the bindings
 * were already cleared.
 */
package com.base.learning_zhongxin.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.flow_tag.FlowTagLayout;
import com.google.android.material.tabs.TabLayout;

public class AuditionCourseActivity_ViewBinding implements Unbinder {
  private AuditionCourseActivity target;

  private View submitButtonView;

  /**
   * With no root given, the whole window's decor view is searched for the ids.
   */
  public AuditionCourseActivity_ViewBinding(AuditionCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditionCourseActivity_ViewBinding(final AuditionCourseActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.flow_tag = Utils.findRequiredViewAsType(source, R.id.flow_tag, "field 'flow_tag'", FlowTagLayout.class);
    target.flow_tag_post = Utils.findRequiredViewAsType(source, R.id.flow_tag_post, "field 'flow_tag_post'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submitData'");
    submitButtonView = view;
    // Clicks reach submitData through a debouncing listener, so a rapid double tap does not send
    // two submit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitData();
      }
    });
  }

  @Override
  public void unbind() {
    AuditionCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.flow_tag = null;
    target.flow_tag_post = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
