/*
 * Connects ChooseSubjectSecondActivity's view fields to views found under a root view, and routes
 * clicks on finishActivityRl to the activity's onViewClicked. The constructor fills the fields and
 * attaches the listener; unbind reverses both and may run only once per instance.
 */
package com.base.learning_zhongxin.ui.subject;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.google.android.material.tabs.TabLayout;
import com.zhouwei.mzbanner.MZBannerView;

import org.angmarch.views.NiceSpinner;

public class ChooseSubjectSecondActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ChooseSubjectSecondActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view7f090187;

  public ChooseSubjectSecondActivity_ViewBinding(ChooseSubjectSecondActivity target) {
    // Uses the window's decor view as the root, so every id below is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSubjectSecondActivity_ViewBinding(ChooseSubjectSecondActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the message text names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.finishActivityRl, "field 'finishActivityRl' and method 'onViewClicked'");
    target.finishActivityRl = Utils.castView(view, R.id.finishActivityRl, "field 'finishActivityRl'", RelativeLayout.class);
    view7f090187 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
    target.nice_spinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'nice_spinner'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    ChooseSubjectSecondActivity target = this.target;
    // A second unbind call fails here instead of going on to clear fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishActivityRl = null;
    target.mMZBanner = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.nodataRl = null;
    target.nice_spinner = null;

    view7f090187.setOnClickListener(null);
    view7f090187 = null;
  }
}
