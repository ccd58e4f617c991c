/*
 * Screen with a single image button that opens VipOrderActivity and then closes itself. The status
 * extra is 0 when the stored VIP time is null or empty and 1 otherwise. The unicom extra is always
 * 1.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.StringUtils;

public class UnicomActivity extends BaseActivity {

    @BindView(R.id.iv_kaitong)
    ImageView iv_kaitong;


    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unicom;
    }

    @Override
    protected void onResumeAction() {

    }

    @OnClick({R.id.back})
    public void setOnBack(){
        finish();
    }

    @Override
    protected void initView() {

        // The whole click handler is set up here instead of through a binding annotation.
        iv_kaitong.setOnClickListener(v -> {

            // StringUtils.isEmpty treats both null and "" as empty, so a user with no stored VIP
            // time gets status 0.
            if (StringUtils.isEmpty(UserInfoSP.getVipTime(mcontext))) {
                Intent intent = new Intent(mcontext, VipOrderActivity.class);
                intent.putExtra("status", 0);
                intent.putExtra("unicom", 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mcontext, VipOrderActivity.class);
                intent.putExtra("status", 1);
                intent.putExtra("unicom", 1);
                startActivity(intent);
            }
            // Finishing after startActivity removes this screen from the back stack, so going back
            // from the order screen skips it.
            finish();
        });

    }
}
