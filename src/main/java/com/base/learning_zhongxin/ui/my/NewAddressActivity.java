/*
 * Screen that only inflates activity_new_address; its window setup, view setup and resume hook are
 * all empty.
 */
package com.base.learning_zhongxin.ui.my;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;

public class NewAddressActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResumeAction() {

    }
}
