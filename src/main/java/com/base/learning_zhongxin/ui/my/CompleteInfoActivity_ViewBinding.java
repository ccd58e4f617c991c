/*
 * Binds the views of a CompleteInfoActivity and wires one click handler, then releases them on
 * unbind. The constructor finds four EditTexts, a Button and a RelativeLayout and writes them
 * straight into the activity's package-visible fields. It also sets a debouncing click listener on
 * tv_change_daima that calls changeDaiMa. unbind reverses all of this and may run only once.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  private View tvChangeDaima;

  /**
   * Looks views up under the window's decor view, so it must run after the activity's content view
   * is set, or the required lookups throw.
   */
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    target.loginNameEt = Utils.findRequiredViewAsType(source, R.id.loginNameEt, "field 'loginNameEt'", EditText.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.entNameEt = Utils.findRequiredViewAsType(source, R.id.entNameEt, "field 'entNameEt'", EditText.class);
    target.entEtDaiMa = Utils.findRequiredViewAsType(source, R.id.entEtDaiMa, "field 'entEtDaiMa'", EditText.class);
    // The view is kept in a field so that unbind can detach its listener later.
    View view = Utils.findRequiredView(source, R.id.tv_change_daima, "method 'changeDaiMa'");
    tvChangeDaima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDaiMa();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginNameEt = null;
    target.idCardEt = null;
    target.btnLogin = null;
    target.back = null;
    target.entNameEt = null;
    target.entEtDaiMa = null;

    tvChangeDaima.setOnClickListener(null);
    tvChangeDaima = null;
  }
}
