/*
 * Binds UnicomActivity's image button to its field and wires the back view to setOnBack. unbind
 * drops both again.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class UnicomActivity_ViewBinding implements Unbinder {
  private UnicomActivity target;

  private View view2131296366;

  /**
   * Uses the window's decor view as the search root for the views.
   */
  public UnicomActivity_ViewBinding(UnicomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnicomActivity_ViewBinding(final UnicomActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or it is not an ImageView.
    target.iv_kaitong = Utils.findRequiredViewAsType(source, R.id.iv_kaitong, "field 'iv_kaitong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'setOnBack'");
    view2131296366 = view;
    // The debouncing listener drops taps that come too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnBack();
      }
    });
  }

  /**
   * Throws if the bindings were already cleared; otherwise nulls the field and detaches the back
   * listener.
   */
  @Override
  public void unbind() {
    UnicomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_kaitong = null;

    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
