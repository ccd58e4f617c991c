/*
 * Screen that only gives BaseActivity the activity_my_fa_piao layout; its view setup, resume and
 * window hooks do nothing.
 */
package com.base.learning_zhongxin.ui.my;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;

public class MyFaPiaoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fa_piao;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {

    }
}
