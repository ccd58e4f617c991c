/*
 * Connects OrderPracticeActivity's view fields to the views in its layout and wires seven of those
 * views so that a tap calls the activity's onViewClicked. The constructor looks up every view by
 * id and stores it in the activity. For each clickable view it also keeps a private reference, so
 * that unbind can later detach the listener. unbind must be called exactly once, after
 * construction. It clears the activity's fields and those listeners.
 */
package com.base.learning_zhongxin.ui.subject;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class OrderPracticeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private OrderPracticeActivity target;

  /**
   * This field and the six below it hold the tappable views, only so that unbind can remove their
   * click listeners.
   */
  private View view7f09006e;

  private View view7f0903af;

  private View view7f0902e2;

  private View view7f09021c;

  private View view7f0902c5;

  private View view7f09041a;

  private View view7f090440;

  @UiThread
  public OrderPracticeActivity_ViewBinding(OrderPracticeActivity target) {
    // With no root given, views are searched from the activity window's decor view. The layout
    // must therefore already be set on the activity before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPracticeActivity_ViewBinding(final OrderPracticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView. The message string names the field involved.
    target.titleTextTv = Utils.findRequiredViewAsType(source, R.id.titleTextTv, "field 'titleTextTv'", TextView.class);
    View view;
    // This view is both assigned to a field and given a click handler, which is why the lookup and
    // the cast happen as two separate steps.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f09006e = view;
    // A DebouncingOnClickListener ignores further taps that arrive before the main thread has
    // handled the first one, so rapid double taps trigger a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven tappable views send the tapped view to this single method. The activity has to
        // tell them apart, for example by view id.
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
    // viewPager and numViewPager, bound further down, are two separate ViewPager fields found
    // under different ids.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The layout id mask_layer is stored in the field maskLayer. Renaming either side requires
    // updating this line.
    view = Utils.findRequiredView(source, R.id.mask_layer, "field 'maskLayer' and method 'onViewClicked'");
    target.maskLayer = Utils.castView(view, R.id.mask_layer, "field 'maskLayer'", LinearLayout.class);
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on are looked up only; they get no click handling.
    target.finishNum = Utils.findRequiredViewAsType(source, R.id.finish_num, "field 'finishNum'", TextView.class);
    target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    target.unfinishNum = Utils.findRequiredViewAsType(source, R.id.unfinish_num, "field 'unfinishNum'", TextView.class);
    target.linRong = Utils.findRequiredViewAsType(source, R.id.lin_rong, "field 'linRong'", LinearLayout.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    // This is the activity's totalNum view field. It is separate from the count returned by the
    // activity's getTotalNum.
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
    // subData is the last tappable view. It is wired the same way as the others.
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
    OrderPracticeActivity target = this.target;
    // A second call throws. Clearing this field first is what makes any later call detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object
    // itself is still referenced.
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

    // Listeners are cleared before the references are dropped, so the views no longer point back
    // to the activity.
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
