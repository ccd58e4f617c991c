/*
 * Size of the app's cache folders (internal and external, which hold Glide's disk cache).
 */
package com.base.learning_zhongxin.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class DataCleanManager {

    /**
     * Adds both cache trees, then formats the byte count. getExternalCacheDir can return null when
     * external storage is unavailable, and getFolderSize counts null as 0.
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Recurses through the tree. A file gives its length, a folder gives the sum of its children,
     * and a null or missing path gives 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, so that folder adds nothing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** e.g. 0 → "0KB", 1258291 → "1.2MB" */
    private static String getFormatSize(long size) {
        // Below 1024 bytes the result is "0KB". For example, 500000 bytes is 488.28 KB, shown as
        // "488KB". 1258291 bytes is 1228.8 KB, which passes 1024, so it becomes 1.2 MB, shown as
        // "1.2MB".
        double kb = size / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(0, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(1, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(mb / 1024d).setScale(1, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
