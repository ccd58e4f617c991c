/*
 * Butter Knife binder for SubjectDetailsActivity: the constructor looks up each view by id in the
 * source view and assigns it to the matching field, and unbind clears those fields again.
 * ButterKnife.bind in onCreate creates it, so setContentView must already have run.
 */
package com.base.learning_zhongxin.ui.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class SubjectDetailsActivity_ViewBinding implements Unbinder {
  private SubjectDetailsActivity target;

  public SubjectDetailsActivity_ViewBinding(SubjectDetailsActivity target) {
    // The one-argument form searches the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SubjectDetailsActivity_ViewBinding(SubjectDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_renshu = Utils.findRequiredViewAsType(source, R.id.tv_renshu, "field 'tv_renshu'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_gouwuche = Utils.findRequiredViewAsType(source, R.id.tv_gouwuche, "field 'tv_gouwuche'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.ly_buy = Utils.findRequiredViewAsType(source, R.id.ly_buy, "field 'ly_buy'", LinearLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    // The back_subject id is stored in the field named back.
    target.back = Utils.findRequiredViewAsType(source, R.id.back_subject, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectDetailsActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the binder no longer holds the activity, and then the fields
    // below are nulled to drop its view references.
    this.target = null;

    target.iv_course = null;
    target.tv_title = null;
    target.tv_renshu = null;
    target.tv_course_name = null;
    target.tv_money = null;
    target.tv_pay_money = null;
    target.tv_jifen = null;
    target.tv_gouwuche = null;
    target.tv_buy = null;
    target.ly_buy = null;
    target.tv_info = null;
    target.back = null;
  }
}
