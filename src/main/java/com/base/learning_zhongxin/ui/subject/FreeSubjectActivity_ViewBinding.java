/*
 * Connects FreeSubjectActivity's list, refresh layout, empty-state view and banner to views under
 * a root view, and routes clicks on the back view to finishBack. unbind clears the fields,
 * detaches the listener and may run only once.
 */
package com.base.learning_zhongxin.ui.subject;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class FreeSubjectActivity_ViewBinding implements Unbinder {
  private FreeSubjectActivity target;

  /**
   * Remembered so unbind can remove the click listener from the back view.
   */
  private View view7f09006e;

  public FreeSubjectActivity_ViewBinding(FreeSubjectActivity target) {
    // With no root given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FreeSubjectActivity_ViewBinding(final FreeSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    // back has no field of its own; it is looked up only to attach the click handler, and a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.back, "method 'finishBack'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    FreeSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_item_recycler = null;
    target.mRefreshlayout = null;
    target.nodataRl = null;
    target.mMZBanner = null;

    // Removing the listener drops the anonymous class's reference to target.
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
  }
}
