/*
 * Base xUtils string callback for plain replies: the same as BaseAESRequestCallBack without the
 * decryption. A reply with status 101 sends the user to the login screen; any other reply goes to
 * the subclass's successEnd as it came. onError turns network failures into short toasts.
 */
package com.base.learning_zhongxin.base;

import com.base.learning_zhongxin.ui.login.LoginActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.EOFException;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public abstract class BaseRequestCallBack implements Callback.CommonCallback<String> {

    public static String NET_ERROR_CONNECTIONREFUSED = "Connection refused";
    public static String NET_ERROR_TIMEOUT = "timeout";

    @Override
    public void onSuccess(String result) {
        try {
            BaseBean bean = GsonUtils.fromJson(result, BaseBean.class);
            if (bean.getStatus() == 101) {
                //登录已过期 去登录页面
                ToastUtils.showShort("登录已过期，请重新登录");
                ActivityUtils.finishAllActivities();
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                LogUtils.v(result);
                successEnd(result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();

            // Only 404 and 500 get a toast; other HTTP codes are only logged.
            if (responseCode == 404) {
                ToastUtils.showShort("404无法连接到服务器！");
            } else if (responseCode == 500) {
                ToastUtils.showShort("500系统错误，请稍后重试！");
            }
            LogUtils.v("错误码：" + responseCode + "  错误信息：" + responseMsg);
            LogUtils.v("错误结果：" + errorResult);
        } else { // 其他错误
            LogUtils.v("网络其他错误:" + ex.getMessage());
            if (NET_ERROR_CONNECTIONREFUSED.equals(ex.getMessage())) {
                ToastUtils.showShort("无法连接到服务器！");
            }
            else if (NET_ERROR_TIMEOUT.equals(ex.getMessage())) {
                ToastUtils.showShort("请求数据超时，请稍后重试！");
            }
            else if (ex.getMessage() != null || ex instanceof EOFException) {
                ToastUtils.showShort("请求数据超时，请稍后重试！");
            }
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    public abstract void successEnd(String result);
}
