/*
 * Connects ShowHeaderImageActivity to its layout. It finds the PhotoView with id img, assigns it
 * to photoView, and attaches a debounced listener on back that calls finishBack. unbind clears
 * photoView, removes that listener, and throws if called twice.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.bm.library.PhotoView;

public class ShowHeaderImageActivity_ViewBinding implements Unbinder {
  private ShowHeaderImageActivity target;
  private View viewBack;

  public ShowHeaderImageActivity_ViewBinding(ShowHeaderImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowHeaderImageActivity_ViewBinding(ShowHeaderImageActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.img, "field 'photoView'", PhotoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after the first one, so a double tap calls finishBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    ShowHeaderImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
