/*
 * Settings screen with logout, password change, an about page and an image-cache size display with
 * a clear action. initView sets up the status bar, subscribes throttled click handlers for logout,
 * cache clearing and about, and reads the current cache size synchronously. Cache clearing shows a
 * loading dialog and hands mHandler to GlideCacheUtil. The handler closes the dialog and resets
 * the size label when it receives a message whose what is 1.
 */
package com.base.learning_zhongxin.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.ui.login.ChangePasswordActivity;
import com.base.learning_zhongxin.ui.login.LoginActivity;
import com.base.learning_zhongxin.util.DataCleanManager;
import com.base.learning_zhongxin.util.GlideCacheUtil;
import com.base.learning_zhongxin.util.NavigationUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.clearImageCacheRl)
    RelativeLayout clearImageCacheRl;
    @BindView(R.id.imageCacheSizeTv)
    TextView imageCacheSizeTv;
    @BindView(R.id.loginOutBtn)
    Button loginOutBtn;
    @BindView(R.id.changePasswordRl)
    RelativeLayout changePasswordRl;
    @BindView(R.id.aboutUsRl)
    RelativeLayout aboutUsRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {
    }

    @OnClick(R.id.finishActivityRl)
    public void finishBack() {
        this.finish();
    }

    @OnClick(R.id.changePasswordRl)
    public void intentChangePw(){
        Intent changePWIntent = new Intent(this, ChangePasswordActivity.class);
        // The type extra is the string "1", not an integer, so the receiving screen must read it
        // as a string.
        changePWIntent.putExtra("type","1");
        this.startActivity(changePWIntent);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);

        RxView.clicks(loginOutBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The logout flag is stored first. Then the activities above LoginActivity
                        // are finished, with false keeping LoginActivity itself, and the login
                        // screen is opened.
                        UserInfoSP.setLoginOut(mcontext, UserInfoSP.LOGIN_OUT_FLAG);
                        ActivityUtils.finishToActivity(LoginActivity.class, false);
                        NavigationUtil.goLoginActivtiy(mcontext);
                    }
                });

        //如果是需要立即知晓大小，需要使用同步操作
        try {
            // Computed on the main thread while the screen is being set up. Any failure is only
            // printed, and the label keeps its layout text.
            String cacheSize = DataCleanManager.getTotalCacheSize(this);
            imageCacheSizeTv.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //点击事件，清理图片缓存
        RxView.clicks(clearImageCacheRl)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showLoadingDialog("正在清理图片缓存");
                        // The dialog stays up until mHandler receives a what of 1. The throttle
                        // drops repeat taps for two seconds.
                        GlideCacheUtil.clearImageDiskCache(mcontext, mHandler);
                    }
                });


        RxView.clicks(aboutUsRl).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Created with the activity, on the looper of the thread that builds it, so handleMessage runs
     * there and can touch views. The label is set to "0KB" directly rather than recounting the
     * cache. Messages with other what values are ignored but still reported as handled by
     * returning true.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                if (msg.what == 1) {
                    dissLoadingDialog();
                    imageCacheSizeTv.setText("0KB");
                    ToastUtils.showShort("已为您清理图片缓存！");
                }
            }
            return true;
        }
    });
}
