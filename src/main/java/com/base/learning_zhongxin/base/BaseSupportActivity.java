/*
 * Base for activities that host Fragmentation fragments (MainActivity). It follows BaseActivity's
 * setup order on top of SupportActivity: setContentView runs initWindow before the content is set,
 * then onCreate binds ButterKnife views, registers with BusUtils and the shared activities list and
 * calls initView last; onResume registers the network observer and calls onResumeAction.
 */
package com.base.learning_zhongxin.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.base.learning_zhongxin.util.NetStateReceiver;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseSupportActivity extends SupportActivity {
    protected Activity mcontext = null;
    public LayoutInflater mInflater;
    protected NetStateReceiver.NetChangeObserver mNetChangeObserver = null;
    protected boolean hasNetWork = true;

    protected abstract int getLayoutId();

    protected abstract void initWindow();

    protected abstract void initView();

    protected abstract void onResumeAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mcontext = this;
        mInflater = LayoutInflater.from(this);
        BusUtils.register(this);
        ButterKnife.bind(this);
        BaseApplication.activities.add(BaseSupportActivity.this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindow();
        super.setContentView(layoutResID);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusUtils.unregister(this);
    }

    protected void onNetworkConnected() {
        if (!hasNetWork) {
            ToastUtils.showShort("重新连接到网络！");
        }
        hasNetWork = true;
    }

    protected void onNetworkDisConnected() {
        hasNetWork = false;
        ToastUtils.showShort("网络连接已断开，请检查网络！");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNetChangeObserver == null) {
            mNetChangeObserver = new NetStateReceiver.NetChangeObserver() {
                @Override
                public void onNetConnected() {
                    onNetworkConnected();
                }

                @Override
                public void onNetDisConnect() {
                    onNetworkDisConnected();
                }
            };
        }
        NetStateReceiver.registerObserver(mNetChangeObserver);
        onResumeAction();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.activities.remove(BaseSupportActivity.this);
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }
}
