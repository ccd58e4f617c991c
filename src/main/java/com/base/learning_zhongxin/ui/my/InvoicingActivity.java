/*
 * Activity that shows the activity_invoicing layout through BaseActivity's getLayoutId hook; its
 * window, view and resume hooks are all empty.
 */
package com.base.learning_zhongxin.ui.my;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;

public class InvoicingActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoicing;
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
