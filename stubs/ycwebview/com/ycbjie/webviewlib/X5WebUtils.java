/* Stand-in for YCWebView's X5WebUtils (not served), written from the app's calls. init does not start
 * the X5 core download, so the served tbssdk WebView uses the system WebView. */
package com.ycbjie.webviewlib;

import android.content.Context;

public class X5WebUtils {

    public static void init(Context context) {
        X5LogUtils.d("X5WebUtils.init " + context.getPackageName());
    }
}
