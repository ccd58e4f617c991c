/*
 * Connects VipCodeActivity to its layout. The constructor looks up each view by id under a root
 * view and stores it in the activity's matching field. It also routes clicks on the back view to
 * finishBack. unbind later clears every field and the listener, and it may run only once, since
 * target marks whether bindings are live.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class VipCodeActivity_ViewBinding implements Unbinder {
  private VipCodeActivity target;

  private View backView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window content.
   */
  public VipCodeActivity_ViewBinding(VipCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCodeActivity_ViewBinding(final VipCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted field name goes into the message. The layout must therefore contain every id bound
    // here.
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_principal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'tv_principal'", TextView.class);
    target.tv_manage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tv_manage'", TextView.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", TextView.class);
    target.tv_progress_1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_1, "field 'tv_progress_1'", TextView.class);
    target.textProgressBar_1 = Utils.findRequiredViewAsType(source, R.id.textProgressBar_1, "field 'textProgressBar_1'", ProgressBar.class);
    target.tv_progress_2 = Utils.findRequiredViewAsType(source, R.id.tv_progress_2, "field 'tv_progress_2'", TextView.class);
    target.textProgressBar_2 = Utils.findRequiredViewAsType(source, R.id.textProgressBar_2, "field 'textProgressBar_2'", ProgressBar.class);
    target.tv_progress_3 = Utils.findRequiredViewAsType(source, R.id.tv_progress_3, "field 'tv_progress_3'", TextView.class);
    target.textProgressBar_3 = Utils.findRequiredViewAsType(source, R.id.textProgressBar_3, "field 'textProgressBar_3'", ProgressBar.class);
    target.tv_employee_use = Utils.findRequiredViewAsType(source, R.id.tv_employee_use, "field 'tv_employee_use'", TextView.class);
    target.tv_employee_all = Utils.findRequiredViewAsType(source, R.id.tv_employee_all, "field 'tv_employee_all'", TextView.class);
    target.tv_manage_all = Utils.findRequiredViewAsType(source, R.id.tv_manage_all, "field 'tv_manage_all'", TextView.class);
    target.tv_manage_use = Utils.findRequiredViewAsType(source, R.id.tv_manage_use, "field 'tv_manage_use'", TextView.class);
    target.tv_principal_all = Utils.findRequiredViewAsType(source, R.id.tv_principal_all, "field 'tv_principal_all'", TextView.class);
    target.tv_principal_use = Utils.findRequiredViewAsType(source, R.id.tv_principal_use, "field 'tv_principal_use'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    // backView is kept only so unbind can detach its listener later.
    backView = view;
    // The debouncing listener ignores clicks that arrive in a rapid burst, so a quick double tap
    // does not call finishBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    VipCodeActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_code = null;
    target.tv_principal = null;
    target.tv_manage = null;
    target.tv_employee = null;
    target.tv_progress_1 = null;
    target.textProgressBar_1 = null;
    target.tv_progress_2 = null;
    target.textProgressBar_2 = null;
    target.tv_progress_3 = null;
    target.textProgressBar_3 = null;
    target.tv_employee_use = null;
    target.tv_employee_all = null;
    target.tv_manage_all = null;
    target.tv_manage_use = null;
    target.tv_principal_all = null;
    target.tv_principal_use = null;

    // The anonymous listener captures the activity, so removing it stops the view from keeping the
    // activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
