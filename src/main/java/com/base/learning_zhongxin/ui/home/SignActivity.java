/*
 * Shows the activity_sign layout; it does no view setup or resume work of its own.
 */
package com.base.learning_zhongxin.ui.home;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;

public class SignActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {

    }

    /**
     * Empty, so unlike MyCourseActivity no status bar styling is applied here.
     */
    @Override
    protected void initWindow() {

    }

    @Override
    protected void onResumeAction() {

    }
}
