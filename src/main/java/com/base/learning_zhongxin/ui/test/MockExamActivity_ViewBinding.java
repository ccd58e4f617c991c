/* ButterKnife binding for MockExamActivity, written from its @BindView/@OnClick annotations. */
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

/**
 * Fills a MockExamActivity's view fields from its layout and sends clicks on four views to its
 * onViewClicked; unbind undoes both.
 */
public class MockExamActivity_ViewBinding implements Unbinder {
  private MockExamActivity target;

  /**
   * The click views are kept so unbind can remove their listeners; finishActivityRl has no
   * activity field, so this is its only reference.
   */
  private View linSubClickView;

  private View showExamDetailClickView;

  private View maskLayerClickView;

  private View finishActivityRlClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public MockExamActivity_ViewBinding(MockExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when the id is not found under source, so a layout missing one
   * of these views fails here instead of later with a null field.
   */
  public MockExamActivity_ViewBinding(final MockExamActivity target, View source) {
    this.target = target;

    View view;
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'toolLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleTextTv, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_sub, "field 'linSub' and method 'onViewClicked'");
    target.linSub = Utils.castView(view, R.id.lin_sub, "field 'linSub'", LinearLayout.class);
    linSubClickView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has passed on, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_ExamDetail, "field 'showExamDetail' and method 'onViewClicked'");
    target.showExamDetail = Utils.castView(view, R.id.show_ExamDetail, "field 'showExamDetail'", LinearLayout.class);
    showExamDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mask_layer, "field 'maskLayer' and method 'onViewClicked'");
    target.maskLayer = Utils.castView(view, R.id.mask_layer, "field 'maskLayer'", LinearLayout.class);
    maskLayerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linRong = Utils.findRequiredViewAsType(source, R.id.lin_rong, "field 'linRong'", LinearLayout.class);
    target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    target.toolLayer = Utils.findRequiredViewAsType(source, R.id.tool_layer, "field 'toolLayer'", RelativeLayout.class);
    target.rightNumTv = Utils.findRequiredViewAsType(source, R.id.rightNumTv, "field 'rightNumTv'", TextView.class);
    target.rongNumTv = Utils.findRequiredViewAsType(source, R.id.rongNumTv, "field 'rongNumTv'", TextView.class);
    target.recyclerLinearlayout = Utils.findRequiredViewAsType(source, R.id.recyclerLayout, "field 'recyclerLinearlayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.examRecoderRecycler = Utils.findRequiredViewAsType(source, R.id.exam_recoder_recycler, "field 'examRecoderRecycler'", RecyclerView.class);
    // Only the listener is attached here, since the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.finishActivityRl, "method 'onViewClicked'");
    finishActivityRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MockExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentNum = null;
    target.totalNum = null;
    target.toolLayout = null;
    target.titleText = null;
    target.linSub = null;
    target.showExamDetail = null;
    target.maskLayer = null;
    target.linRong = null;
    target.linRight = null;
    target.toolLayer = null;
    target.rightNumTv = null;
    target.rongNumTv = null;
    target.recyclerLinearlayout = null;
    target.viewPager = null;
    target.examRecoderRecycler = null;

    linSubClickView.setOnClickListener(null);
    linSubClickView = null;
    showExamDetailClickView.setOnClickListener(null);
    showExamDetailClickView = null;
    maskLayerClickView.setOnClickListener(null);
    maskLayerClickView = null;
    finishActivityRlClickView.setOnClickListener(null);
    finishActivityRlClickView = null;
  }
}
