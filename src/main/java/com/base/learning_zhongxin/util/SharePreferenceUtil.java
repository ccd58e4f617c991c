/*
 * String values in the app's one SharedPreferences file.
 */
package com.base.learning_zhongxin.util;

import android.content.Context;

public class SharePreferenceUtil {

    private static final String FILE_NAME = "learning_zhongxin";

    public static void setSharedStringData(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        // A missing key gives "" rather than null, which is why callers test isEmpty().
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
