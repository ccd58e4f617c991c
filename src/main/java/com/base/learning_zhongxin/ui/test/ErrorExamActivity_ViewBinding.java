/*
 * Binds the views of the ErrorExamActivity layout into the activity's fields and sends clicks on
 * seven of them (back, the three type buttons, the mask layer, show_ExamDetail and subData) to the
 * activity's single onViewClicked method. The constructor looks each view up by id under a root
 * view and casts it to the field's widget type. It also keeps the clickable views in private
 * fields so that unbind can detach their listeners later. unbind works once per binding and clears
 * both the activity's fields and those listener references.
 */
package com.base.learning_zhongxin.ui.test;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class ErrorExamActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs, which sets it to null; that null is the sign a second unbind call
   * checks for.
   */
  private ErrorExamActivity target;

  /**
   * Each of these private View fields keeps one clickable view so unbind can remove its listener;
   * the activity's own fields are nulled separately.
   */
  private View view7f09006e;

  private View view7f0903af;

  private View view7f0902c5;

  private View view7f09041a;

  private View view7f0902e2;

  private View view7f09021c;

  private View view7f090440;

  public ErrorExamActivity_ViewBinding(ErrorExamActivity target) {
    // Searches the whole window's decor view, so the content view must already be set before this
    // is called, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ErrorExamActivity_ViewBinding(final ErrorExamActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the id is absent under source or the view is not a
    // TextView, so a layout mismatch fails at bind time rather than as a later null access.
    target.titleTextTv = Utils.findRequiredViewAsType(source, R.id.titleTextTv, "field 'titleTextTv'", TextView.class);
    // For views that both fill a field and take a click handler, the plain View is found first and
    // cast afterwards, so the same instance can be stored for unbinding.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f09006e = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread
    // re-enables it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven handlers pass the clicked view to the same method, which must tell them apart
        // by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioTypeBtn, "field 'radioTypeBtn' and method 'onViewClicked'");
    target.radioTypeBtn = Utils.castView(view, R.id.radioTypeBtn, "field 'radioTypeBtn'", Button.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mulityTypeBtn, "field 'mulityTypeBtn' and method 'onViewClicked'");
    target.mulityTypeBtn = Utils.castView(view, R.id.mulityTypeBtn, "field 'mulityTypeBtn'", Button.class);
    view7f0902e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.judgeypeBtn, "field 'judgeypeBtn' and method 'onViewClicked'");
    target.judgeypeBtn = Utils.castView(view, R.id.judgeypeBtn, "field 'judgeypeBtn'", Button.class);
    view7f09021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both pagers, viewPager and numViewPager, are bound without click handlers.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mask_layer, "field 'maskLayer' and method 'onViewClicked'");
    target.maskLayer = Utils.castView(view, R.id.mask_layer, "field 'maskLayer'", LinearLayout.class);
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These counters and layouts are looked up only to fill fields; they get no listeners and so
    // have no private View field.
    target.finishNum = Utils.findRequiredViewAsType(source, R.id.finish_num, "field 'finishNum'", TextView.class);
    target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    target.unfinishNum = Utils.findRequiredViewAsType(source, R.id.unfinish_num, "field 'unfinishNum'", TextView.class);
    target.linRong = Utils.findRequiredViewAsType(source, R.id.lin_rong, "field 'linRong'", LinearLayout.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_ExamDetail, "field 'showExamDetail' and method 'onViewClicked'");
    target.showExamDetail = Utils.castView(view, R.id.show_ExamDetail, "field 'showExamDetail'", LinearLayout.class);
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'toolLayout'", RelativeLayout.class);
    target.numViewPager = Utils.findRequiredViewAsType(source, R.id.exam_recoderNum_viewPager, "field 'numViewPager'", ViewPager.class);
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recyclerLayout, "field 'recyclerLayout'", LinearLayout.class);
    target.toolLayer = Utils.findRequiredViewAsType(source, R.id.tool_layer, "field 'toolLayer'", RelativeLayout.class);
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicatorLayout, "field 'indicatorLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.subData, "field 'subData' and method 'onViewClicked'");
    target.subData = Utils.castView(view, R.id.subData, "field 'subData'", RelativeLayout.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ErrorExamActivity target = this.target;
    // A second unbind call throws instead of doing nothing, which exposes a lifecycle that unbinds
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the guard above also holds for any later call.
    this.target = null;

    // Nulling the fields lets the activity drop its view references; using them after this point
    // gives a NullPointerException.
    target.titleTextTv = null;
    target.back = null;
    target.radioTypeBtn = null;
    target.mulityTypeBtn = null;
    target.judgeypeBtn = null;
    target.viewPager = null;
    target.maskLayer = null;
    target.finishNum = null;
    target.linRight = null;
    target.unfinishNum = null;
    target.linRong = null;
    target.currentNum = null;
    target.totalNum = null;
    target.showExamDetail = null;
    target.toolLayout = null;
    target.numViewPager = null;
    target.recyclerLayout = null;
    target.toolLayer = null;
    target.indicatorLayout = null;
    target.subData = null;

    // Each anonymous listener captures the activity through the final target parameter, so
    // removing it stops a view that outlives the activity from keeping the activity reachable.
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
    view7f09021c.setOnClickListener(null);
    view7f09021c = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
  }
}
