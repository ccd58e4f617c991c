/*
 * Connects MyCenterFragment's inflated layout to its fields and click methods. The constructor
 * looks up each id in source and stores typed views into the fragment's fields. For each clickable
 * view it keeps the view in a private field and attaches a DebouncingOnClickListener that forwards
 * to the matching fragment method. unbind reverses this exactly once: it clears the target
 * reference, nulls every bound field, removes each stored listener and drops the view references.
 * The constructor needs a layout containing every id listed here.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MyCenterFragment target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener set on that
   * view.
   */
  private View view2131296787;

  private View view2131296932;

  private View view2131296913;

  private View view2131296936;

  private View view2131296950;

  private View view2131296917;

  private View view2131296942;

  private View view2131296933;

  private View view2131296919;

  private View view2131296931;

  private View view2131296935;

  private View view2131296924;

  /**
   * Every lookup is required, so the whole binding fails if any one id is missing from source or
   * has a different view type.
   */
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class; the quoted text
    // names the field in the error raised when the view is missing.
    target.ly_complete = Utils.findRequiredViewAsType(source, R.id.ly_complete, "field 'ly_complete'", LinearLayout.class);
    target.tv_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tv_renzheng'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ly_my_kefu = Utils.findRequiredViewAsType(source, R.id.ly_my_kefu, "field 'ly_my_kefu'", LinearLayout.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    // iv_user is both a field and a click target, so it is found once, cast into the field, and
    // also kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'intentUserInfo'");
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", ImageView.class);
    view2131296787 = view;
    // ButterKnife's debouncing listener ignores further clicks from bound views until the main
    // thread re-enables it, so one tap cannot fire two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentUserInfo();
      }
    });
    // iy_setting and ly_renzheng are bound as fields only; their clicks are wired in the
    // fragment's initView through RxView and a plain listener.
    target.iy_setting = Utils.findRequiredViewAsType(source, R.id.iy_setting, "field 'iy_setting'", LinearLayout.class);
    target.ly_renzheng = Utils.findRequiredViewAsType(source, R.id.ly_renzheng, "field 'ly_renzheng'", LinearLayout.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.ly_user_vip_code = Utils.findRequiredViewAsType(source, R.id.ly_user_vip_code, "field 'ly_user_vip_code'", LinearLayout.class);
    target.ly_user_video = Utils.findRequiredViewAsType(source, R.id.ly_user_video, "field 'ly_user_video'", LinearLayout.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    // Views that only carry a click method are found without a cast and never stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ly_my_course, "method 'intentMyCourse'");
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentMyCourse();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_certificate, "method 'intentCertificate'");
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentCertificate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_order, "method 'intentOrderList'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentOrderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_user_manual, "method 'intentWeb'");
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_error_exam, "method 'intentErrorExam'");
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentErrorExam();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qiye_renzheng, "method 'intentQiYeRZ'");
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentQiYeRZ();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_my_fapiao, "method 'intentFaPiao'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentFaPiao();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_fapiao_address, "method 'intentAddress'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_moni, "method 'intentMoni'");
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentMoni();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_my_subject, "method 'intentMySubject'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentMySubject();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_information, "method 'intentInformation'");
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intentInformation();
      }
    });
  }

  /**
   * Cannot be repeated: target is set to null after the first call, so a second call throws.
   */
  @Override
  public void unbind() {
    MyCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the fragment no longer holds bindings while the
    // views are released.
    this.target = null;

    target.ly_complete = null;
    target.tv_renzheng = null;
    target.tv_name = null;
    target.ly_my_kefu = null;
    target.tv_point = null;
    target.iv_user = null;
    target.iy_setting = null;
    target.ly_renzheng = null;
    target.tv_number = null;
    target.ly_user_vip_code = null;
    target.ly_user_video = null;
    target.tv_company = null;

    // Removing the listener drops the view's reference to the anonymous class that holds target.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
  }
}
