/*
 * Date formatting of time stamps.
 */
package com.base.learning_zhongxin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppDateMgr {

    /** 13-digit (millisecond) time stamp as "yyyy-MM-dd HH:mm:ss" */
    public static String timeStampToDateTime13(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
