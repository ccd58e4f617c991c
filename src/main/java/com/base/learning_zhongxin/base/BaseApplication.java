/*
 * Application class that sets up shared state at startup and lets any part of the app end the
 * session. onCreate stores the instance and context, creates the payment plugin and request,
 * initialises xUtils, logging and X5WebUtils, and registers lifecycle callbacks that remember the
 * last resumed activity. That activity hosts the forced-logout dialog. The static activities list,
 * which BaseActivity fills, lets exitApp and exitAppToLoginActivity finish every open screen.
 */
package com.base.learning_zhongxin.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.base.learning_zhongxin.dialog.ForceLoginoutDialog;
import com.base.learning_zhongxin.util.NavigationUtil;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.ycbjie.webviewlib.X5LogUtils;
import com.ycbjie.webviewlib.X5WebUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.xutils.x;

public class BaseApplication extends Application {


    private static BaseApplication instance;
    public static Context context;
    /**
     * Static, so the token set through setToken is shared across the process whichever instance is
     * used.
     */
    private static String token;
    /**
     * BaseActivity adds to this list in onCreate and removes from it in onDestroy; null entries
     * are skipped when finishing.
     */
    public static ArrayList<Activity> activities = new ArrayList<Activity>();
    private Activity app_activity = null;
    public ForceLoginoutDialog mForceLoginoutDialog = null;

    //支付
    public UnifyPayPlugin payPlugin;
    public UnifyPayRequest payRequest;

    /**
     * Once onCreate has run, initAppInfo has set instance to the running application, and this
     * method returns it.
     */
    public static synchronized BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that instance and context are set before the SDKs below start; the payment
        // plugin is created from that context.
        initAppInfo();
        initThirdPartSDK();
        //xUtils初始化
        x.Ext.init(this);
        //日志
        LogUtils.getConfig().setLogSwitch(true);
        X5WebUtils.init(this);
        X5LogUtils.setIsLog(false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Overwritten on every resume, so it holds the most recently resumed activity,
                // which forceLoginOut uses as the dialog's host.
                app_activity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (app_activity == activity) {
                    app_activity = null;
                }
            }

        });


    }

    public void setToken(String token) {
        BaseApplication.token = token;

    }

    public String getToken() {
        return token;
    }


    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install goes in attachBaseContext so the secondary dex files are loaded before
        // onCreate runs any code that needs them.
        super.attachBaseContext(base);
        //解决分包65535
        MultiDex.install(this);
    }


    private void initAppInfo() {
        instance = this;
        context = getApplicationContext();
        payPlugin = UnifyPayPlugin.getInstance(context);
        //创建支付请求对象
        payRequest = new UnifyPayRequest();

    }

    private void initThirdPartSDK() {
        //微信注册
        regToWx();
    }

    private void regToWx() {

    }

    /**
     * Does nothing before any activity has resumed, and returns early while a logout dialog is
     * already showing, so at most one appears.
     */
    public void forceLoginOut() {
        if (app_activity != null) {
            if (mForceLoginoutDialog != null && mForceLoginoutDialog.isShowing()) {
                return;
            }
            mForceLoginoutDialog = new ForceLoginoutDialog.Builder(app_activity)
                    .setOnConfirmClickListener(new ForceLoginoutDialog.OnLoginOutListener() {
                        @Override
                        public void onloginout() {
                            // Clears the reference after dismissing so that a later forceLoginOut
                            // can show a new dialog.
                            if (mForceLoginoutDialog != null) {
                                mForceLoginoutDialog.dismiss();
                                mForceLoginoutDialog = null;
                            }
                            exitAppToLoginActivity(app_activity);
                        }
                    })
                    .build();
            mForceLoginoutDialog.show();
        }
    }


    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // Reads the first line of the process's cmdline file and trims the name; any error
            // returns null, and the finally block closes the reader in both cases.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the system's memory-pressure level on to Glide so it can shrink its caches.
        Glide.get(context).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public void exitApp() {
        for (Activity activity : activities) {
            if (null != activity)
                activity.finish();
        }
    }

    public static void exitAppToLoginActivity(Context context) {
        for (Activity activity : activities) {
            if (null != activity)
                activity.finish();
        }
        NavigationUtil.goLoginActivtiy(context);
    }
}
