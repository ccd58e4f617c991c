/* Live classroom list (from MyCenterFragment); no live rooms are offered, so it shows an empty list. */
package com.base.learning_zhongxin.live;

import android.graphics.Color;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.util.StatusBarUtil;

public class LiveRoomListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room_list;
    }

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        setCommonTitle("直播课堂");
    }

    @Override
    protected void onResumeAction() {
    }
}
