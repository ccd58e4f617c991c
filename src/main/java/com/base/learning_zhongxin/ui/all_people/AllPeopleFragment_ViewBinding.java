/*
 * Connects AllPeopleFragment's eight LinearLayout fields to views in the inflated layout and
 * routes all their clicks to onClickId. The constructor looks up each id under source, casts it,
 * stores it in the fragment, keeps its own reference to the view and installs a debouncing
 * listener. unbind reverses this by nulling the fragment's fields and removing every listener.
 * unbind may run only once per binding.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class AllPeopleFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it also serves as the flag that detects a second
     * unbind.
     */
    private AllPeopleFragment target;

    /**
     * Kept separately because unbind nulls the fragment's fields, yet still needs these views to
     * remove their listeners.
     */
    private View videoClickView;
    private View testClickView;
    private View zhengshiClickView;
    private View informationClickView;
    private View qiyeClickView;
    private View bumenClickView;
    private View banzuClickView;
    private View danganClickView;

    public AllPeopleFragment_ViewBinding(AllPeopleFragment target, View source) {
        this.target = target;

        // Reused for each of the eight lookups; each block reads it before the next assignment
        // overwrites it.
        View view;
        // The description string names the field and method in the exception raised when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.ly_video, "field 'ly_video' and method 'onClickId'");
        target.ly_video = Utils.castView(view, R.id.ly_video, "field 'ly_video'", LinearLayout.class);
        videoClickView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap does not start two activities or two exam checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All eight listeners call the same method with the clicked view, which is why
                // onClickId switches on view.getId().
                target.onClickId(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_test, "field 'ly_test' and method 'onClickId'");
        target.ly_test = Utils.castView(view, R.id.ly_test, "field 'ly_test'", LinearLayout.class);
        testClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickId(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_zhengshi, "field 'ly_zhengshi' and method 'onClickId'");
        target.ly_zhengshi = Utils.castView(view, R.id.ly_zhengshi, "field 'ly_zhengshi'", LinearLayout.class);
        zhengshiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickId(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_information, "field 'ly_information' and method 'onClickId'");
        target.ly_information = Utils.castView(view, R.id.ly_information, "field 'ly_information'", LinearLayout.class);
        informationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickId(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_qiye, "field 'ly_qiye' and method 'onClickId'");
        target.ly_qiye = Utils.castView(view, R.id.ly_qiye, "field 'ly_qiye'", LinearLayout.class);
        qiyeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickId(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_bumen, "field 'ly_bumen' and method 'onClickId'");
        target.ly_bumen = Utils.castView(view, R.id.ly_bumen, "field 'ly_bumen'", LinearLayout.class);
        bumenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickId(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_banzu, "field 'ly_banzu' and method 'onClickId'");
        target.ly_banzu = Utils.castView(view, R.id.ly_banzu, "field 'ly_banzu'", LinearLayout.class);
        banzuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickId(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_dangan, "field 'ly_dangan' and method 'onClickId'");
        target.ly_dangan = Utils.castView(view, R.id.ly_dangan, "field 'ly_dangan'", LinearLayout.class);
        danganClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickId(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AllPeopleFragment target = this.target;
        // A second call fails here instead of hitting null click views further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer references the fragment, even while the remaining
        // fields are being reset.
        this.target = null;

        target.ly_video = null;
        target.ly_test = null;
        target.ly_zhengshi = null;
        target.ly_information = null;
        target.ly_qiye = null;
        target.ly_bumen = null;
        target.ly_banzu = null;
        target.ly_dangan = null;

        // Removing the listener drops the anonymous listener that holds the fragment, so the view
        // no longer keeps it alive.
        videoClickView.setOnClickListener(null);
        videoClickView = null;
        testClickView.setOnClickListener(null);
        testClickView = null;
        zhengshiClickView.setOnClickListener(null);
        zhengshiClickView = null;
        informationClickView.setOnClickListener(null);
        informationClickView = null;
        qiyeClickView.setOnClickListener(null);
        qiyeClickView = null;
        bumenClickView.setOnClickListener(null);
        bumenClickView = null;
        banzuClickView.setOnClickListener(null);
        banzuClickView = null;
        danganClickView.setOnClickListener(null);
        danganClickView = null;
    }
}
