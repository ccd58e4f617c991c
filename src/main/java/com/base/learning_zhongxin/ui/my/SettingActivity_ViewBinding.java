/*
 * Connects SettingActivity to its layout by finding each bound view by id and assigning it to the
 * activity's fields. changePasswordRl is both a field and a click target, so it is found once,
 * cast, and given a debounced listener. finishActivityRl gets only a listener. unbind clears the
 * fields and detaches the two listeners it attached.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;
  private View viewChangePassword;
  private View viewFinishActivity;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.imageCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.imageCacheSizeTv, "field 'imageCacheSizeTv'", TextView.class);
    target.clearImageCacheRl = Utils.findRequiredViewAsType(source, R.id.clearImageCacheRl, "field 'clearImageCacheRl'", RelativeLayout.class);
    View view;
    // The description names both uses, so a missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.changePasswordRl, "field 'changePasswordRl' and method 'intentChangePw'");
    target.changePasswordRl = Utils.castView(view, R.id.changePasswordRl, "field 'changePasswordRl'", RelativeLayout.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentChangePw();
      }
    });
    // aboutUsRl and loginOutBtn get no listener here. Their clicks are handled by the RxView
    // subscriptions in initView.
    target.aboutUsRl = Utils.findRequiredViewAsType(source, R.id.aboutUsRl, "field 'aboutUsRl'", RelativeLayout.class);
    target.loginOutBtn = Utils.findRequiredViewAsType(source, R.id.loginOutBtn, "field 'loginOutBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.finishActivityRl, "method 'finishBack'");
    viewFinishActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCacheSizeTv = null;
    target.clearImageCacheRl = null;
    target.changePasswordRl = null;
    target.aboutUsRl = null;
    target.loginOutBtn = null;

    // Only the two listeners set in the constructor are removed. The RxView subscriptions on other
    // views are not tracked here.
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewFinishActivity.setOnClickListener(null);
    viewFinishActivity = null;
  }
}
