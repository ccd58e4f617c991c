/*
 * Static helpers that open each screen of the app. Each builds an explicit Intent for the target
 * Activity class, adds any values as string extras and calls startActivity on the given context.
 * Nothing is stored here. The extra key strings are the only link to the screens that read them,
 * so changing a key here needs the same change where it is read.
 */
package com.base.learning_zhongxin.util;

import android.content.Context;
import android.content.Intent;

import com.base.learning_zhongxin.MainActivity;
import com.base.learning_zhongxin.ui.login.ChangePasswordActivity;
import com.base.learning_zhongxin.ui.login.LoginActivity;
import com.base.learning_zhongxin.ui.login.LoginOrRegisterActivity;
import com.base.learning_zhongxin.ui.login.Register2Activity;
import com.base.learning_zhongxin.ui.login.RegisterActivity;
import com.base.learning_zhongxin.ui.my.CompleteInfoActivity;
import com.base.learning_zhongxin.ui.my.SettingActivity;
import com.base.learning_zhongxin.ui.web.X5WebActivity;

/** 页面跳转工具类 */
public class NavigationUtil {

    /** 跳转到登录 or 注册选择界面 LoginOrRegisterActivity() */
    public static void goLoginOrRegisterActivity(Context context) {
        // Starting an Activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. None of these helpers add that flag, so callers pass an Activity
        // context.
        context.startActivity(new Intent(context, LoginOrRegisterActivity.class));
    }

    /** 跳转到登录页  LoginActivity()*/
    public static void goLoginActivtiy(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** 跳转到注册页面 RegisterActivity() */
    public static void goRegisterActivity(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    /** 跳转到注册页面2（userPhone，userPassword）Register2Activity() */
    public static void goRegister2Activity(Context context, String userPhone, String userPassword) {
        Intent intent = new Intent(context, Register2Activity.class);
        // The phone and password entered on the first registration screen travel on to
        // Register2Activity as extras.
        intent.putExtra("userPhone", userPhone);
        intent.putExtra("userPassword", userPassword);
        context.startActivity(intent);
    }

    /** 跳转系统首页 MainActivity()*/
    public static void goMainActivity(Context context) {
        // MainActivity opens on top of the current stack; no flags clear earlier screens such as
        // login.
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /** 跳转到修改密码页面 ChangePasswordActivity()*/
    public static void goChangePasswordActivity(Context context, String type){
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        // type is passed through unchanged; its values are set by the callers and read by
        // ChangePasswordActivity.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /** 跳转X5网页webActivity(), URL */
    public static void goWebActivity(Context context, String html, String title){
        Intent intent = new Intent(context, X5WebActivity.class);
        // The html parameter goes under the "url" key and title under "title".
        intent.putExtra("url", html);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /** 跳转到设置页面 SettingActivity()*/
    public static void goSettingActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /** 关于我们页面，暂不跳转 */
    public static void goAboutUsActivity(Context context) {}

    /** 修改用户信息页面，暂不跳转 */
    public static void goChangeUserInfoActivity(Context context) {}

    /** 完善信息页面 */
    public static void goCompleteInfoActivity(Context context, String money, String isRecTelent) {
        context.startActivity(new Intent(context, CompleteInfoActivity.class));
    }

    /** 支付结果页面，暂不跳转 */
    public static void goPayResultActivity(Context context, String payType) {}

    /** 实名认证页面，暂不跳转 */
    public static void goVertifyRealNameActivity(Context context) {}
}
