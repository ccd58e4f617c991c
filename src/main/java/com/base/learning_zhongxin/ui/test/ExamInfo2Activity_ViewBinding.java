/*
 * Connects an ExamInfo2Activity's view fields to the views with matching ids under a root view,
 * and sends clicks on two of those views to the activity's onViewClicked. The constructor does
 * every lookup as a required one, so it must run after the activity's layout is inflated, or it
 * throws on the first missing id. unbind reverses the work once: it clears the fields and
 * listeners, and a second call throws.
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

public class ExamInfo2Activity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; setting it to null is also the marker that the
   * binding has been cleared.
   */
  private ExamInfo2Activity target;

  /**
   * Kept apart from target.changeCurrentUser because unbind clears that field before it detaches
   * the listener through this reference.
   */
  private View changeCurrentUserClickView;

  private View startExamClickView;

  /**
   * Uses the window's decor view as the root, so it finds any view in the activity's content.
   */
  public ExamInfo2Activity_ViewBinding(ExamInfo2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamInfo2Activity_ViewBinding(final ExamInfo2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.userHeaderImage = Utils.findRequiredViewAsType(source, R.id.userHeaderImage, "field 'userHeaderImage'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.examNumTv = Utils.findRequiredViewAsType(source, R.id.examNumTv, "field 'examNumTv'", TextView.class);
    target.titleTextTv = Utils.findRequiredViewAsType(source, R.id.titleTextTv, "field 'titleTextTv'", TextView.class);
    target.userIndustryTv = Utils.findRequiredViewAsType(source, R.id.userIndustryTv, "field 'userIndustryTv'", TextView.class);
    target.userPostTv = Utils.findRequiredViewAsType(source, R.id.userPostTv, "field 'userPostTv'", TextView.class);
    target.examTimeTv = Utils.findRequiredViewAsType(source, R.id.examTimeTv, "field 'examTimeTv'", TextView.class);
    target.passLineTv = Utils.findRequiredViewAsType(source, R.id.passLineTv, "field 'passLineTv'", TextView.class);
    target.examRuleTv = Utils.findRequiredViewAsType(source, R.id.examRuleTv, "field 'examRuleTv'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.changeCurrentUser, "field 'changeCurrentUser' and method 'onViewClicked'");
    target.changeCurrentUser = Utils.castView(view, R.id.changeCurrentUser, "field 'changeCurrentUser'", TextView.class);
    changeCurrentUserClickView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bound views call the same method with the tapped view, so onViewClicked must tell
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startExamTv, "field 'startExamTv' and method 'onViewClicked'");
    target.startExamTv = Utils.castView(view, R.id.startExamTv, "field 'startExamTv'", Button.class);
    startExamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamInfo2Activity target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderImage = null;
    target.userNameTv = null;
    target.examNumTv = null;
    target.titleTextTv = null;
    target.userIndustryTv = null;
    target.userPostTv = null;
    target.examTimeTv = null;
    target.passLineTv = null;
    target.examRuleTv = null;
    target.changeCurrentUser = null;
    target.startExamTv = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer hold the activity.
    changeCurrentUserClickView.setOnClickListener(null);
    changeCurrentUserClickView = null;
    startExamClickView.setOnClickListener(null);
    startExamClickView = null;
  }
}
