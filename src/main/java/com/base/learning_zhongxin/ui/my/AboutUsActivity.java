/* About-us page (from SettingActivity): app name and version name. */
package com.base.learning_zhongxin.ui.my;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.TextView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.util.StatusBarUtil;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initView() {
        // A white status bar with light mode, so the status icons are drawn dark and stay visible.
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        setCommonTitle("关于我们");
        // Stays empty if the lookup fails, so the label then shows the prefix alone.
        String versionName = "";
        try {
            // Flag 0 asks for no extra package data; versionName is there without any flag.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + versionName);
    }

    @Override
    protected void onResumeAction() {
    }
}
