/*
 * Opens the download address of a new app version.
 */
package com.base.learning_zhongxin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class AppMarketUtils {

    public static void gotoFormMarket(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            ToastUtils.showShort("下载地址无效");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkPath));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到可打开下载地址的应用");
        }
    }
}
