/*
 * Screen that only shows its layout. Every hook BaseActivity requires is left blank, so nothing is
 * bound or loaded.
 */
package com.base.learning_zhongxin.ui.my;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;

public class ShouPiaoAddressActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shou_piao_address;
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWindow() {

    }
}
