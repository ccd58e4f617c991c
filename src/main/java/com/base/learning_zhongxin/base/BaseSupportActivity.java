/*
 * Base for activities that host Fragmentation fragments (MainActivity). It follows BaseActivity's
 * setup order on top of SupportActivity: setContentView runs initWindow before the content is set,
 * then onCreate binds ButterKnife views, registers with BusUtils and the shared activities list and
 * calls initView last; onResume calls onResumeAction.
 */
package com.base.learning_zhongxin.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.BusUtils;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseSupportActivity extends SupportActivity {
    protected Activity mcontext = null;

    protected abstract int getLayoutId();

    protected abstract void initWindow();

    protected abstract void initView();

    protected abstract void onResumeAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mcontext = this;
        BusUtils.register(this);
        ButterKnife.bind(this);
        BaseApplication.activities.add(BaseSupportActivity.this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindow();
        super.setContentView(layoutResID);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusUtils.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusUtils.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.activities.remove(BaseSupportActivity.this);
    }
}
