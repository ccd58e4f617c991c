/*
 * Connects a FormalExamActivity's view fields, including a ViewPager, a RecyclerView and a
 * CameraView, to views found by id under a root. It routes clicks on four views to the activity's
 * single onViewClicked handler, passing the tapped view. Every lookup is required, so the layout
 * must be inflated before construction. unbind clears all sixteen fields and detaches the four
 * listeners, and it throws if it is called again.
 */
package com.base.learning_zhongxin.ui.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.otaliastudios.cameraview.CameraView;

public class FormalExamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private FormalExamActivity target;

  /**
   * These four references let unbind detach the click listeners; finishActivityRl has no activity
   * field at all.
   */
  private View maskLayerClickView;

  private View showExamDetailClickView;

  private View linSubClickView;

  private View finishActivityRlClickView;

  /**
   * Uses the decor view, so ids are found anywhere in the window.
   */
  public FormalExamActivity_ViewBinding(FormalExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FormalExamActivity_ViewBinding(final FormalExamActivity target, View source) {
    this.target = target;

    // The field titleText is bound to the view with id titleTextTv; the field name and the id
    // differ.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleTextTv, "field 'titleText'", TextView.class);
    View view;
    // mask_layer is both stored as a LinearLayout field and made clickable.
    view = Utils.findRequiredView(source, R.id.mask_layer, "field 'maskLayer' and method 'onViewClicked'");
    target.maskLayer = Utils.castView(view, R.id.mask_layer, "field 'maskLayer'", LinearLayout.class);
    maskLayerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only lookups; each throws if the id is missing or the view's class does not match.
    target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    target.linRong = Utils.findRequiredViewAsType(source, R.id.lin_rong, "field 'linRong'", LinearLayout.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    // show_ExamDetail is stored and also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.show_ExamDetail, "field 'showExamDetail' and method 'onViewClicked'");
    target.showExamDetail = Utils.castView(view, R.id.show_ExamDetail, "field 'showExamDetail'", LinearLayout.class);
    showExamDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolLayout, recyclerLinearlayout, examRecoderRecycler, toolLayer and viewPager are found the
    // same required way.
    target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'toolLayout'", RelativeLayout.class);
    target.recyclerLinearlayout = Utils.findRequiredViewAsType(source, R.id.recyclerLayout, "field 'recyclerLinearlayout'", LinearLayout.class);
    target.examRecoderRecycler = Utils.findRequiredViewAsType(source, R.id.exam_recoder_recycler, "field 'examRecoderRecycler'", RecyclerView.class);
    target.toolLayer = Utils.findRequiredViewAsType(source, R.id.tool_layer, "field 'toolLayer'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rightNumTv = Utils.findRequiredViewAsType(source, R.id.rightNumTv, "field 'rightNumTv'", TextView.class);
    target.rongNumTv = Utils.findRequiredViewAsType(source, R.id.rongNumTv, "field 'rongNumTv'", TextView.class);
    // lin_sub is stored and also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.lin_sub, "field 'linSub' and method 'onViewClicked'");
    target.linSub = Utils.castView(view, R.id.lin_sub, "field 'linSub'", LinearLayout.class);
    linSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The CameraView comes from the otaliastudios cameraview library and must exist in the layout
    // like every other required view.
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    // Only a click is bound for finishActivityRl; no field receives it.
    view = Utils.findRequiredView(source, R.id.finishActivityRl, "method 'onViewClicked'");
    finishActivityRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onViewClicked must switch on the view's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FormalExamActivity target = this.target;
    // A second call fails here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbinding.
    target.titleText = null;
    target.maskLayer = null;
    target.linRight = null;
    target.linRong = null;
    target.currentNum = null;
    target.totalNum = null;
    target.showExamDetail = null;
    target.toolLayout = null;
    target.recyclerLinearlayout = null;
    target.examRecoderRecycler = null;
    target.toolLayer = null;
    target.viewPager = null;
    target.rightNumTv = null;
    target.rongNumTv = null;
    target.linSub = null;
    target.camera = null;

    // Removing the listeners frees the anonymous classes that capture target.
    maskLayerClickView.setOnClickListener(null);
    maskLayerClickView = null;
    showExamDetailClickView.setOnClickListener(null);
    showExamDetailClickView = null;
    linSubClickView.setOnClickListener(null);
    linSubClickView = null;
    finishActivityRlClickView.setOnClickListener(null);
    finishActivityRlClickView = null;
  }
}
