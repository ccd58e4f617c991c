/* Stand-in for YCWebView's X5LogUtils (not served), written from the app's calls: a log switch. */
package com.ycbjie.webviewlib;

import android.util.Log;

public class X5LogUtils {

    private static boolean sIsLog;

    public static void setIsLog(boolean isLog) {
        sIsLog = isLog;
    }

    public static void d(String msg) {
        if (sIsLog) {
            Log.d("X5WebView", msg);
        }
    }
}
