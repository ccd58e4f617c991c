/*
 * Finds eight views of the course details screen by id and stores them in the matching fields of
 * MyCourseDetailsActivity, then clears those fields again on unbind. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one searches any root view it is
 * given. Each lookup throws if the id is missing or the view has a different type. The quoted
 * field name goes into that error message.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.util.NoScrollViewPager;
import com.base.learning_zhongxin.video.videoplayer.HeaderGSYVideoPlayer;
import com.google.android.material.appbar.AppBarLayout;

public class MyCourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It is null once unbind has run, which is how a
   * second unbind is detected.
   */
  private MyCourseDetailsActivity target;

  public MyCourseDetailsActivity_ViewBinding(MyCourseDetailsActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseDetailsActivity_ViewBinding(MyCourseDetailsActivity target, View source) {
    this.target = target;

    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", HeaderGSYVideoPlayer.class);
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back_my_details, "field 'back'", ImageView.class);
    target.rg_course_video = Utils.findRequiredViewAsType(source, R.id.rg_course_video, "field 'rg_course_video'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    MyCourseDetailsActivity target = this.target;
    // A second unbind call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so this binding keeps no link to the
    // activity afterwards.
    this.target = null;

    target.detailPlayer = null;
    target.iv_course = null;
    target.tv_title = null;
    target.back = null;
    target.rg_course_video = null;
    target.viewPager = null;
    target.coordinator = null;
    target.appBar = null;
  }
}
