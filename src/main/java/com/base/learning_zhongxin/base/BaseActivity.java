/*
 * Base activity that fixes the setup order for every screen. onCreate sets the layout, which first
 * runs the subclass's initWindow, then binds ButterKnife views, registers with BusUtils and with
 * the shared BaseApplication.activities list, and calls initView last. onResume registers a
 * network observer and then calls onResumeAction; onPause removes that observer, and onDestroy
 * takes the activity off the shared list. Subclasses supply the layout and the three hooks, and
 * getResources pins the font scale so the system font size does not change the layout.
 */
package com.base.learning_zhongxin.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.dialog.LoadingHorizontalDialog;
import com.base.learning_zhongxin.dialog.LoadingVerticalDialog;
import com.base.learning_zhongxin.dialog.WebLoadingDialog;
import com.base.learning_zhongxin.util.NetStateReceiver;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate; subclasses use it as the Context for dialogs and views.
     */
    protected Activity mcontext = null;
    public LayoutInflater mInflater;
    protected NetStateReceiver.NetChangeObserver mNetChangeObserver = null;
    /**
     * Starts true and follows the last network state the observer reported, so the reconnect toast
     * appears only after a disconnect.
     */
    protected boolean hasNetWork = true;
    private LoadingVerticalDialog mLoadingAnDialog;
    private LoadingHorizontalDialog mLoadingHorizontalDialog;

    private WebLoadingDialog mWebLoadingDialog;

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
        //注册BusUtils
        BusUtils.register(this);
        // Binding runs after setContentView so the views exist, and before initView so subclasses
        // see bound fields.
        ButterKnife.bind(this);
        BaseApplication application = (BaseApplication) this.getApplication();
        // Keeps this activity in the application-wide list that BaseApplication.exitApp and
        // exitAppToLoginActivity finish; onDestroy removes it again.
        BaseApplication.activities.add(BaseActivity.this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//关闭键盘自动弹出
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Window features must be requested before content is added, so the no-title flag and the
        // subclass's initWindow run before super.setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindow();
        super.setContentView(layoutResID);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusUtils.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusUtils.unregister(this);
    }

    public void setCommonTitle(String text) {
        TextView titleTextTv = (TextView) findViewById(R.id.titleTextTv);
        RelativeLayout finishActivityRl = (RelativeLayout) findViewById(R.id.finishActivityRl);
        if (titleTextTv != null) {
            titleTextTv.setText(text);
        }
        if (finishActivityRl != null) {
            finishActivityRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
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
        // The observer is created once and reused, so onPause passes removeRegisterObserver the
        // same object that is registered here.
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
        // Runs after the observer is registered, on every resume including the first.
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
        dissLoadingDialog();
        dissLoadingHorizontalDialog();
        dissWebLoadingDialog();
        BaseApplication application = (BaseApplication) this.getApplication();
        BaseApplication.activities.remove(BaseActivity.this);
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        // Applying a default Configuration resets the font scale to 1.0 on every call, which is
        // how the app ignores the system font size.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a non-default font scale makes this reapply the defaults before the framework
        // handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String tipStr) {
        showLoadingDialog(tipStr, null);
    }

    public void showLoadingDialog(String tipStr, String indicatorName) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(mcontext)
                .setLoadingText(tipStr)
                .setIndicatorName(indicatorName)
                .build();
        mLoadingAnDialog.shown();
    }

    public void dissLoadingDialog() {
        if (mLoadingAnDialog != null && mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.dismiss();
        }
    }

    /***
     * 显示水平加载动画
     */
    public void showLoadingHorizontalDialog() {
        dissLoadingHorizontalDialog();
        // Builds a fresh dialog on each call and shows it only if it is not already showing.
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(mcontext)
                .setLoadingText("加载中...")
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void showLoadingHorizontalDialog(String tipText) {
        showLoadingHorizontalDialog(tipText, null);
    }

    /***
     * 显示水平加载动画
     */
    public void showLoadingHorizontalDialog(String tipText, String indicatorName) {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(mcontext)
                .setLoadingText(tipText)
                .setIndicatorName(indicatorName)
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void dissLoadingHorizontalDialog() {
        if (mLoadingHorizontalDialog != null && mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.dismiss();
        }
    }

    /***
     * 显示WebView加载动画
     */
    public void showWebLoadingDialog() {
        // The web loading dialog is created once and reused on later calls, unlike the horizontal
        // dialog.
        if (mWebLoadingDialog == null) {
            mWebLoadingDialog = new WebLoadingDialog(mcontext);
        }
        if (mWebLoadingDialog != null && !mWebLoadingDialog.isShowing()) {
            mWebLoadingDialog.show();
        }

    }

    public void dissWebLoadingDialog() {
        if (mWebLoadingDialog != null && mWebLoadingDialog.isShowing()) {
            mWebLoadingDialog.dismiss();
        }
    }
}
