/*
 * Base fragment for the main tab pages, built on the Fragmentation SupportFragment. onCreateView
 * inflates the subclass's layout, binds ButterKnife views and then calls initView; onResume calls
 * onResumeAction, and onDestroyView releases the binding. Back presses are consumed here with a
 * press-twice-to-exit rule based on TOUCH_TIME and WAIT_TIME.
 */
package com.base.learning_zhongxin.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.learning_zhongxin.dialog.LoadingHorizontalDialog;
import com.base.learning_zhongxin.dialog.LoadingVerticalDialog;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseMainChildFragment extends SupportFragment {
    private LoadingVerticalDialog mLoadingAnDialog;


    /**
     * 记录上一次点击事件
     */
    private long TOUCH_TIME = 0;
    /**
     * 点击按钮的间隔时间
     */
    private static final long WAIT_TIME = 2000L;
    private LoadingHorizontalDialog mLoadingHorizontalDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    private Unbinder unbinder;

    protected abstract void onResumeAction();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views when the view is
        // torn down.
        unbinder = ButterKnife.bind(this, view);
        // Called after binding so the subclass can use bound views, and before the view is
        // returned to the framework.
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeAction();
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String tipStr) {
        showLoadingDialog(tipStr, null);
    }

    public void showLoadingDialog(String tipStr, String indicatorName) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(_mActivity)
                .setLoadingText(tipStr)
                .setIndicatorName(indicatorName)
                .build();
        mLoadingAnDialog.shown();
    }

    public void dissLoadingDialog() {
        if (mLoadingAnDialog != null && mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.dismiss();
        }
    }

    /***
     * 显示加载动画
     */
    public void showLoadingHorizontalDialog() {
        dissLoadingHorizontalDialog();
        // Uses the hosting activity, _mActivity, as the context; each call builds a new dialog and
        // shows it only when it is not already showing.
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(_mActivity)
                .setLoadingText("加载中...")
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    /***
     * 显示加载动画
     */
    public void showLoadingHorizontalDialog(String tipStr) {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(_mActivity)
                .setLoadingText(tipStr)
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    /***
     * 显示加载动画
     */
    public void showLoadingHorizontalDialog(String tipStr, String indicatorName) {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(_mActivity)
                .setLoadingText(tipStr)
                .setIndicatorName(indicatorName)
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void dissLoadingHorizontalDialog() {
        if (mLoadingHorizontalDialog != null && mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dissLoadingDialog();
        dissLoadingHorizontalDialog();
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressedSupport() {
        // A second press within WAIT_TIME finishes the activity. For example, presses at 10000 and
        // 11500 ms are 1500 ms apart and exit; presses at 10000 and 12500 ms are 2500 ms apart, so
        // the second only resets TOUCH_TIME and shows the toast again.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            _mActivity.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(_mActivity, "再按一次退出", Toast.LENGTH_SHORT).show();
        }
        // Always returns true, so the press never reaches the default back handling.
        return true;

    }
}
