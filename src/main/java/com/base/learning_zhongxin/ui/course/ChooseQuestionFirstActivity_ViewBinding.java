/*
 * Binds ChooseQuestionFirstActivity's recycler field and sends debounced clicks on
 * finishActivityRl to onViewClicked, passing the clicked view along.
 */
package com.base.learning_zhongxin.ui.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.gavin.com.library.widget.MyRecyclerView;

public class ChooseQuestionFirstActivity_ViewBinding implements Unbinder {
  private ChooseQuestionFirstActivity target;

  private View finishActivityRlView;

  public ChooseQuestionFirstActivity_ViewBinding(ChooseQuestionFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseQuestionFirstActivity_ViewBinding(final ChooseQuestionFirstActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_question_first is missing or is not a MyRecyclerView, so a layout mismatch
    // fails at binding time.
    target.rv_question_first = Utils.findRequiredViewAsType(source, R.id.rv_question_first, "field 'rv_question_first'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.finishActivityRl, "method 'onViewClicked'");
    finishActivityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseQuestionFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_question_first = null;

    finishActivityRlView.setOnClickListener(null);
    finishActivityRlView = null;
  }
}
