/*
 * Looks up each annotated view of LoginActivity by id in the given root view and assigns it to the
 * matching field, then sets all of them back to null on unbind.
 */
package com.base.learning_zhongxin.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null afterwards marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id under source and casts it to the field's type. The description string
   * names the field in the error raised when a view is missing or has another type.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.finishActivityRl = Utils.findRequiredViewAsType(source, R.id.finishActivityRl, "field 'finishActivityRl'", RelativeLayout.class);
    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.userPhoneEt, "field 'userPhoneEt'", EditText.class);
    target.userPasswordEt = Utils.findRequiredViewAsType(source, R.id.userPasswordEt, "field 'userPasswordEt'", EditText.class);
    target.seePasswordIv = Utils.findRequiredViewAsType(source, R.id.seePasswordIv, "field 'seePasswordIv'", ImageView.class);
    target.LoginBtn = Utils.findRequiredViewAsType(source, R.id.LoginBtn, "field 'LoginBtn'", Button.class);
    target.startRegisterTv = Utils.findRequiredViewAsType(source, R.id.startRegisterTv, "field 'startRegisterTv'", TextView.class);
    target.divderLl = Utils.findRequiredViewAsType(source, R.id.divderLl, "field 'divderLl'", LinearLayout.class);
    target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.forgetPasswordTv, "field 'forgetPasswordTv'", TextView.class);
    target.redioIv = Utils.findRequiredViewAsType(source, R.id.redioIv, "field 'redioIv'", ImageView.class);
    target.agreementsTv = Utils.findRequiredViewAsType(source, R.id.agreementsTv, "field 'agreementsTv'", TextView.class);
    target.selectlayout = Utils.findRequiredViewAsType(source, R.id.selectlayout, "field 'selectlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishActivityRl = null;
    target.userPhoneEt = null;
    target.userPasswordEt = null;
    target.seePasswordIv = null;
    target.LoginBtn = null;
    target.startRegisterTv = null;
    target.divderLl = null;
    target.forgetPasswordTv = null;
    target.redioIv = null;
    target.agreementsTv = null;
    target.selectlayout = null;
  }
}
