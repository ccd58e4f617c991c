/*
 * Connects an ExamInfoActivity's view fields to the views with matching ids, and wires three
 * clickable views to startExam, finishBack and intentMoniList. Every lookup is required, so the
 * activity's layout must already be inflated. unbind clears the fields and detaches the listeners,
 * and it can run only once.
 */
package com.base.learning_zhongxin.ui.test;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class ExamInfoActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the cleared marker; unbind sets it to null.
   */
  private ExamInfoActivity target;

  private View startExamClickView;

  private View backClickView;

  /**
   * The back and tv_moni views have no activity field, so these references are the only way unbind
   * can detach their listeners.
   */
  private View tvMoniClickView;

  /**
   * Searches the whole window through its decor view.
   */
  public ExamInfoActivity_ViewBinding(ExamInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamInfoActivity_ViewBinding(final ExamInfoActivity target, View source) {
    this.target = target;

    // Each call throws if its id is missing or the view has the wrong class.
    target.userHeaderImage = Utils.findRequiredViewAsType(source, R.id.userHeaderImage, "field 'userHeaderImage'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.examNumTv = Utils.findRequiredViewAsType(source, R.id.examNumTv, "field 'examNumTv'", TextView.class);
    target.userIndustryTv = Utils.findRequiredViewAsType(source, R.id.userIndustryTv, "field 'userIndustryTv'", TextView.class);
    target.userPostTv = Utils.findRequiredViewAsType(source, R.id.userPostTv, "field 'userPostTv'", TextView.class);
    target.examTimeTv = Utils.findRequiredViewAsType(source, R.id.examTimeTv, "field 'examTimeTv'", TextView.class);
    target.passLineTv = Utils.findRequiredViewAsType(source, R.id.passLineTv, "field 'passLineTv'", TextView.class);
    target.examRuleTv = Utils.findRequiredViewAsType(source, R.id.examRuleTv, "field 'examRuleTv'", TextView.class);
    View view;
    // startExamTv is both stored as a Button field and wired to startExam.
    view = Utils.findRequiredView(source, R.id.startExamTv, "field 'startExamTv' and method 'startExam'");
    target.startExamTv = Utils.castView(view, R.id.startExamTv, "field 'startExamTv'", Button.class);
    startExamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startExam();
      }
    });
    // Only a click is bound here, so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moni, "method 'intentMoniList'");
    tvMoniClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentMoniList();
      }
    });
  }

  @Override
  public void unbind() {
    ExamInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderImage = null;
    target.userNameTv = null;
    target.examNumTv = null;
    target.userIndustryTv = null;
    target.userPostTv = null;
    target.examTimeTv = null;
    target.passLineTv = null;
    target.examRuleTv = null;
    target.startExamTv = null;

    // Detaching the listeners drops the captured activity from the views.
    startExamClickView.setOnClickListener(null);
    startExamClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvMoniClickView.setOnClickListener(null);
    tvMoniClickView = null;
  }
}
