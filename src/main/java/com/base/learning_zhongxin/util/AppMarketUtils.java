/*
 * Opens the download address of a new app version.
 */
package com.base.learning_zhongxin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppMarketUtils {

    public static void gotoFormMarket(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkPath));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
