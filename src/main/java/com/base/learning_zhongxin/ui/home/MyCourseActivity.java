/*
 * Shows the activity_my_course layout; initView and onResumeAction do nothing. Its window setup
 * makes the root view fit the system windows and gives it a white, non-translucent status bar in
 * light mode.
 */
package com.base.learning_zhongxin.ui.home;

import android.graphics.Color;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.util.StatusBarUtil;

/**
 * 我的课程
 */

public class MyCourseActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        // Light mode is applied after the white colour is set, so the status bar icons stay
        // readable against it.
        StatusBarUtil.setLightMode(this);
    }
}
