/*
 * Connects ChooseQuestionSecondActivity's annotated fields to views in a root view and routes
 * finishActivityRl clicks to onViewClicked. The constructor has to run after the layout is set,
 * because each required lookup throws when a view id is missing or has the wrong type. unbind
 * clears every bound field and the click listener, and it may run only once.
 */
package com.base.learning_zhongxin.ui.course;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.google.android.material.tabs.TabLayout;
import com.zhouwei.mzbanner.MZBannerView;

import org.angmarch.views.NiceSpinner;

public class ChooseQuestionSecondActivity_ViewBinding implements Unbinder {
    private ChooseQuestionSecondActivity target;

    private View finishActivityRlView;

    @UiThread
    public ChooseQuestionSecondActivity_ViewBinding(ChooseQuestionSecondActivity target) {
        // Binds against the window's decor view, which contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseQuestionSecondActivity_ViewBinding(final ChooseQuestionSecondActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.finishActivityRl, "field 'finishActivityRl' and method 'onViewClicked'");
        target.finishActivityRl = Utils.castView(view, R.id.finishActivityRl, "field 'finishActivityRl'", RelativeLayout.class);
        // Kept so unbind can detach the click listener later.
        finishActivityRlView = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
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
    @CallSuper
    public void unbind() {
        ChooseQuestionSecondActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.finishActivityRl = null;
        target.mMZBanner = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.nodataRl = null;
        target.nice_spinner = null;

        // Removing the listener drops its reference to the activity once the bindings are cleared.
        finishActivityRlView.setOnClickListener(null);
        finishActivityRlView = null;
    }
}
