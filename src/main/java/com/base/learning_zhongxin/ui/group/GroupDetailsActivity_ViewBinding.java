/*
 * Connects the GroupDetailsActivity fields to views found by id under a root view, and routes taps
 * on finishActivityRl to the activity's finishBack. The binding holds a reference to the activity
 * from construction until unbind, which nulls every bound field and removes the click listener it
 * added. unbind may run only once.
 */
package com.base.learning_zhongxin.ui.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.video.videoplayer.HeaderGSYVideoPlayer;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  private GroupDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f090187;

  @UiThread
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", HeaderGSYVideoPlayer.class);
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", TextView.class);
    target.bt_lianxi = Utils.findRequiredViewAsType(source, R.id.bt_lianxi, "field 'bt_lianxi'", Button.class);
    target.bt_kaoshi = Utils.findRequiredViewAsType(source, R.id.bt_kaoshi, "field 'bt_kaoshi'", Button.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.ly_tiku = Utils.findRequiredViewAsType(source, R.id.ly_tiku, "field 'ly_tiku'", LinearLayout.class);
    target.ly_kecheng = Utils.findRequiredViewAsType(source, R.id.ly_kecheng, "field 'ly_kecheng'", LinearLayout.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.textProgressBar = Utils.findRequiredViewAsType(source, R.id.textProgressBar, "field 'textProgressBar'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // The quoted text names the method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_guanbi, "method 'finishBack'");
    view7f090187 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap calls finishBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    GroupDetailsActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.detailPlayer = null;
    target.iv_course = null;
    target.tv_subject_name = null;
    target.bt_lianxi = null;
    target.bt_kaoshi = null;
    target.tv_group_name = null;
    target.tv_number = null;
    target.ly_tiku = null;
    target.ly_kecheng = null;
    target.item_recycler = null;
    target.textProgressBar = null;
    target.tv_progress = null;

    // The listener is removed because it captured the activity; leaving it would keep the activity
    // reachable through the view.
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
  }
}
