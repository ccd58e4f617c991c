/*
 * Clears Glide's disk cache off the main thread, then sends message 1 to the caller's handler.
 */
package com.base.learning_zhongxin.util;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.Glide;

public class GlideCacheUtil {

    public static void clearImageDiskCache(final Context context, final Handler handler) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }
}
