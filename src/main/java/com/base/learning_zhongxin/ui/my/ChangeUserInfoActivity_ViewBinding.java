/*
 * Binds a ChangeUserInfoActivity to its layout and routes clicks back to it. The constructor looks
 * up each required view under a root view and stores it in the activity's matching field. On
 * clickable views it installs a DebouncingOnClickListener that forwards to onViewClicked, or to
 * setEntDaiMa for one view. Every view that gets a listener is also kept in a private field, so
 * unbind can detach it later. unbind is the reverse step and may run only once: afterwards the
 * activity's view fields and the kept views are all null, and a second call throws.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; unbind sets it back to null, and that null is what
   * marks the bindings as cleared.
   */
  private ChangeUserInfoActivity target;

  /**
   * The view7f… fields hold only views that received a click listener, so that unbind can remove
   * the listener. Views bound purely as fields have no listener and are not kept here.
   */
  private View view7f090285;

  private View view7f0901c2;

  private View view7f0901d6;

  private View view7f090347;

  private View view7f090067;

  private View view7f090068;

  private View view7f0900c9;

  private View view7f090348;

  private View view7f090149;

  private View view7f090434;

  private View view7f090556;

  private View view7f0904c9;

  private View view7f090555;

  private View view7f0904b6;

  private View view7f0904b3;

  private View view7f09014d;

  private View view7f09006e;

  private View view7f0902b4;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set;
   * otherwise every required lookup below fails.
   */
  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields and installs listeners in one pass, so the order of statements
   * only decides which missing view is reported first.
   */
  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from source. The
    // description names both the field and the handler because this view serves as both.
    view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onViewClicked'");
    // castView checks that the view found really is a TextView before it is assigned to logoutBtn.
    target.logoutBtn = Utils.castView(view, R.id.logoutBtn, "field 'logoutBtn'", TextView.class);
    view7f090285 = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until the current
    // one has been delivered. Rapid taps therefore reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class except entDaiMaChangeTv calls the same onViewClicked.
        // The clicked view is passed along so that one method can tell the sources apart.
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are found and type-checked in one call. They are not kept in a
    // view7f… field, because unbind has nothing to detach from them.
    target.userHeaderImage = Utils.findRequiredViewAsType(source, R.id.userHeaderImage, "field 'userHeaderImage'", ImageView.class);
    target.imageChangeTv = Utils.findRequiredViewAsType(source, R.id.imageChangeTv, "field 'imageChangeTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.nameChangeTv = Utils.findRequiredViewAsType(source, R.id.nameChangeTv, "field 'nameChangeTv'", TextView.class);
    target.entNameEt = Utils.findRequiredViewAsType(source, R.id.entNameEt, "field 'entNameEt'", EditText.class);
    target.entNameChangeTv = Utils.findRequiredViewAsType(source, R.id.entNameChangeTv, "field 'entNameChangeTv'", TextView.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.idCardChangeTv, "field 'idCardChangeTv' and method 'onViewClicked'");
    target.idCardChangeTv = Utils.castView(view, R.id.idCardChangeTv, "field 'idCardChangeTv'", TextView.class);
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.industryEt = Utils.findRequiredViewAsType(source, R.id.industryEt, "field 'industryEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.industryChangeTv, "field 'industryChangeTv' and method 'onViewClicked'");
    target.industryChangeTv = Utils.castView(view, R.id.industryChangeTv, "field 'industryChangeTv'", TextView.class);
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.postEt = Utils.findRequiredViewAsType(source, R.id.postEt, "field 'postEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.postChangeTv, "field 'postChangeTv' and method 'onViewClicked'");
    target.postChangeTv = Utils.castView(view, R.id.postChangeTv, "field 'postChangeTv'", TextView.class);
    view7f090347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.areaEt1 = Utils.findRequiredViewAsType(source, R.id.areaEt1, "field 'areaEt1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.areaChangeTv1, "field 'areaChangeTv1' and method 'onViewClicked'");
    target.areaChangeTv1 = Utils.castView(view, R.id.areaChangeTv1, "field 'areaChangeTv1'", TextView.class);
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.areaEt2 = Utils.findRequiredViewAsType(source, R.id.areaEt2, "field 'areaEt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.areaChangeTv2, "field 'areaChangeTv2' and method 'onViewClicked'");
    target.areaChangeTv2 = Utils.castView(view, R.id.areaChangeTv2, "field 'areaChangeTv2'", TextView.class);
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // changeInfoBtn is the only field here cast to Button; the other clickable fields are cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.changeInfoBtn, "field 'changeInfoBtn' and method 'onViewClicked'");
    target.changeInfoBtn = Utils.castView(view, R.id.changeInfoBtn, "field 'changeInfoBtn'", Button.class);
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.postEt2 = Utils.findRequiredViewAsType(source, R.id.postEt2, "field 'postEt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.postChangeTv2, "field 'postChangeTv2' and method 'onViewClicked'");
    target.postChangeTv2 = Utils.castView(view, R.id.postChangeTv2, "field 'postChangeTv2'", TextView.class);
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.educationEt = Utils.findRequiredViewAsType(source, R.id.educationEt, "field 'educationEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.educationChangeTv, "field 'educationChangeTv' and method 'onViewClicked'");
    target.educationChangeTv = Utils.castView(view, R.id.educationChangeTv, "field 'educationChangeTv'", TextView.class);
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // stateChangeTv is bound for both field and click, but unlike its neighbours it is not paired
    // with an EditText in this binding.
    view = Utils.findRequiredView(source, R.id.stateChangeTv, "field 'stateChangeTv' and method 'onViewClicked'");
    target.stateChangeTv = Utils.castView(view, R.id.stateChangeTv, "field 'stateChangeTv'", TextView.class);
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // entEtDaiMa is bound only as a field. Its matching change control, entDaiMaChangeTv, is wired
    // further down as a click target with no field.
    target.entEtDaiMa = Utils.findRequiredViewAsType(source, R.id.entEtDaiMa, "field 'entEtDaiMa'", EditText.class);
    target.et_zige = Utils.findRequiredViewAsType(source, R.id.et_zige, "field 'et_zige'", EditText.class);
    target.et_danwei = Utils.findRequiredViewAsType(source, R.id.et_danwei, "field 'et_danwei'", EditText.class);
    target.et_zhicheng = Utils.findRequiredViewAsType(source, R.id.et_zhicheng, "field 'et_zhicheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_zige, "field 'tv_zige' and method 'onViewClicked'");
    target.tv_zige = Utils.castView(view, R.id.tv_zige, "field 'tv_zige'", TextView.class);
    view7f090556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_danwei, "field 'tv_danwei' and method 'onViewClicked'");
    target.tv_danwei = Utils.castView(view, R.id.tv_danwei, "field 'tv_danwei'", TextView.class);
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhicheng, "field 'tv_zhicheng' and method 'onViewClicked'");
    target.tv_zhicheng = Utils.castView(view, R.id.tv_zhicheng, "field 'tv_zhicheng'", TextView.class);
    view7f090555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_zhuanjianjiao = Utils.findRequiredViewAsType(source, R.id.et_zhuanjianjiao, "field 'et_zhuanjianjiao'", EditText.class);
    target.ed_bumen = Utils.findRequiredViewAsType(source, R.id.ed_bumen, "field 'ed_bumen'", EditText.class);
    target.ed_banzu = Utils.findRequiredViewAsType(source, R.id.ed_banzu, "field 'ed_banzu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bumen, "field 'tv_bumen' and method 'onViewClicked'");
    target.tv_bumen = Utils.castView(view, R.id.tv_bumen, "field 'tv_bumen'", TextView.class);
    view7f0904b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_banzu, "field 'tv_banzu' and method 'onViewClicked'");
    target.tv_banzu = Utils.castView(view, R.id.tv_banzu, "field 'tv_banzu'", TextView.class);
    view7f0904b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound for its click alone. It calls setEntDaiMa with no argument rather than
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.entDaiMaChangeTv, "method 'setEntDaiMa'");
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEntDaiMa();
      }
    });
    // back and ly_touxiang are click-only bindings. The activity holds no field for them, so only
    // their view7f… field references them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_touxiang, "method 'onViewClicked'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases every reference the binding created, so the activity and its views can be collected
   * independently of this object.
   */
  @Override
  public void unbind() {
    ChangeUserInfoActivity target = this.target;
    // A repeated unbind is reported as an error rather than being ignored silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets. A second call then throws at the check above
    // even if something later in this method fails.
    this.target = null;

    // Nulls every field the constructor assigned, covering both listener-bearing and plain fields,
    // so the activity stops referencing its views.
    target.logoutBtn = null;
    target.userHeaderImage = null;
    target.imageChangeTv = null;
    target.nameEt = null;
    target.nameChangeTv = null;
    target.entNameEt = null;
    target.entNameChangeTv = null;
    target.idCardEt = null;
    target.idCardChangeTv = null;
    target.industryEt = null;
    target.industryChangeTv = null;
    target.postEt = null;
    target.postChangeTv = null;
    target.areaEt1 = null;
    target.areaChangeTv1 = null;
    target.areaEt2 = null;
    target.areaChangeTv2 = null;
    target.changeInfoBtn = null;
    target.postEt2 = null;
    target.postChangeTv2 = null;
    target.educationEt = null;
    target.educationChangeTv = null;
    target.stateChangeTv = null;
    target.entEtDaiMa = null;
    target.et_zige = null;
    target.et_danwei = null;
    target.et_zhicheng = null;
    target.tv_zige = null;
    target.tv_danwei = null;
    target.tv_zhicheng = null;
    target.et_zhuanjianjiao = null;
    target.ed_bumen = null;
    target.ed_banzu = null;
    target.tv_bumen = null;
    target.tv_banzu = null;

    // Each listener captures the activity through the final target parameter. Removing the
    // listeners drops those references, and nulling the fields drops this binding's hold on the
    // views.
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f090347.setOnClickListener(null);
    view7f090347 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090556.setOnClickListener(null);
    view7f090556 = null;
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
    view7f090555.setOnClickListener(null);
    view7f090555 = null;
    view7f0904b6.setOnClickListener(null);
    view7f0904b6 = null;
    view7f0904b3.setOnClickListener(null);
    view7f0904b3 = null;
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
