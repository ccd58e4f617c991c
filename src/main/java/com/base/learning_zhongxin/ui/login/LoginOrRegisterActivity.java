/*
 * Entry screen that offers login or registration. On setup it requests the location permissions,
 * only logs the result, and paints the status bar white. Taps on the two buttons are throttled and
 * routed through NavigationUtil to the login or register screen. initView dereferences loginBtn
 * and registerBtn, so both must already be bound when it runs. dialogShow builds a separate modal
 * consent dialog for the user agreement and privacy policy.
 */
package com.base.learning_zhongxin.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.ui.web.X5WebActivity;
import com.base.learning_zhongxin.util.NavigationUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginOrRegisterActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_or_register;
    }

    @Override
    protected void initWindow() {
    }

    @BindView(R.id.loginBtn)
    Button loginBtn;


    @BindView(R.id.registerBtn)
    Button registerBtn;

    @Override
    protected void initView() {
        // Both callbacks only log the permission lists, so the screen carries on the same way
        // whether location access is granted, denied or denied forever.
        PermissionUtils.permission(Utils.LOCATION_PERMISSIONS)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.w(permissionsGranted.toString());
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        LogUtils.w(permissionsDeniedForever.toString());
                        LogUtils.w(permissionsDenied.toString());
                    }
                }).request();
        // A white status bar with light mode keeps the system icons readable against the white
        // background.
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        if (!"11".equals(UserInfoSP.getTrain(mcontext))) {
            dialogShow();
        }

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, LoginActivity.class);
                startActivity(intent);
            }
        });
        // throttleFirst passes the first tap and drops any further taps for one second. For
        // example, taps at 0 ms and 400 ms open one screen, while a tap at 1200 ms opens another.
        RxView.clicks(loginBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        NavigationUtil.goLoginActivtiy(mcontext);
                    }
                });
        // Register taps use the same one-second throttle, so a quick double tap opens only one
        // registration screen.
        RxView.clicks(registerBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        NavigationUtil.goRegisterActivity(mcontext);
                    }
                });


    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * Consent dialog inflated from dialog_show. The two text links open the agreement or policy
     * page in X5WebActivity, passing url and title extras. "No" closes this screen, and "yes"
     * records acceptance before dismissing.
     */
    public void dialogShow() {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View dialogView = inflater.inflate(R.layout.dialog_show, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        TextView serviceText = dialogView.findViewById(R.id.tv_fuwu);
        TextView privateText = dialogView.findViewById(R.id.tv_yinsi);
        TextView noText = dialogView.findViewById(R.id.tv_no);
        TextView yesText = dialogView.findViewById(R.id.tv_yes);
        serviceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), X5WebActivity.class);
                intent.putExtra("url", Config.UserAgreement);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        privateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), X5WebActivity.class);
                intent.putExtra("url", Config.PrivacyStatement);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
        // Declining finishes the whole activity rather than just dismissing the dialog.
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is stored as the value "11" through UserInfoSP.setTrain before the
                // dialog goes away and the buttons become reachable.
                UserInfoSP.setTrain(LoginOrRegisterActivity.this, "11");
                dialog.dismiss();
            }
        });
        dialog.show();
        // Making the dialog non-cancelable means back presses and outside taps cannot close it, so
        // the user has to choose yes or no.
        dialog.setCancelable(false);
    }
}
