/*
 * Binds PdfActivity's R.id.back view so that clicks call finishBack through a
 * DebouncingOnClickListener. The one-argument constructor binds against the window's decor view.
 * The bound view is kept in a field so unbind can detach its listener. unbind clears target, so a
 * second call throws.
 */
package com.base.learning_zhongxin.ui.web;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class PdfActivity_ViewBinding implements Unbinder {
  private PdfActivity target;

  private View view7f09006e;

  @UiThread
  public PdfActivity_ViewBinding(PdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfActivity_ViewBinding(final PdfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks R.id.back; the description names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
  }
}
