/*
 * Connects QiYeRenZhengActivity to its layout. The constructor finds the two input fields and the
 * button by id and assigns them to the activity, then attaches debounced click listeners that call
 * finishBack, changeName and changeDaiMa. The three clickable views are kept in fields so unbind
 * can detach their listeners, and unbind also clears the activity's view fields.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class QiYeRenZhengActivity_ViewBinding implements Unbinder {
  private QiYeRenZhengActivity target;
  private View viewBack;
  private View viewChangeName;
  private View viewChangeDaiMa;

  public QiYeRenZhengActivity_ViewBinding(QiYeRenZhengActivity target) {
    // Uses the window's decor view as the search root, so this must run after the layout is set. A
    // missing id makes the find calls throw.
    this(target, target.getWindow().getDecorView());
  }

  public QiYeRenZhengActivity_ViewBinding(QiYeRenZhengActivity target, View source) {
    this.target = target;

    target.entNameEt = Utils.findRequiredViewAsType(source, R.id.entNameEt, "field 'entNameEt'", EditText.class);
    target.entEtDaiMa = Utils.findRequiredViewAsType(source, R.id.entEtDaiMa, "field 'entEtDaiMa'", EditText.class);
    target.btnRenZ = Utils.findRequiredViewAsType(source, R.id.btnRenZ, "field 'btnRenZ'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_name, "method 'changeName'");
    viewChangeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_daima, "method 'changeDaiMa'");
    viewChangeDaiMa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDaiMa();
      }
    });
  }

  @Override
  public void unbind() {
    QiYeRenZhengActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entNameEt = null;
    target.entEtDaiMa = null;
    target.btnRenZ = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChangeName.setOnClickListener(null);
    viewChangeName = null;
    viewChangeDaiMa.setOnClickListener(null);
    viewChangeDaiMa = null;
  }
}
