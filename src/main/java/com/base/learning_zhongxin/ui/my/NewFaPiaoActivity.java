/*
 * Screen that only inflates activity_new_fa_piao, with empty window setup, view initialisation and
 * resume hook.
 */
package com.base.learning_zhongxin.ui.my;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;

public class NewFaPiaoActivity extends BaseActivity {
    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_fa_piao;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResumeAction() {

    }
}
