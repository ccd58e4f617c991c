/*
 * Small static helpers and constants: pay-type flags, permission groups, client checks and checks of strings, lists and answers.
 */
package com.base.learning_zhongxin.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.chinaums.pppay.unify.UnifyPayRequest;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Utils {

    public static final String PAY_TYPE_WEIXIN_FLAG = "1";
    public static final String PAY_TYPE_ZHIFUBAO_FLAG = "2";
    public static final String PAY_TYPE_YUNSHANFU_FLAG = "4";

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * One shared generator serves every code.
     */
    private static final Random RANDOM = new Random();

    /**
     * Decided only by whether that package is installed, through isInstalled.
     */
    public static boolean isWxAppInstalledAndSupported(Context context, UnifyPayRequest request) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean hasInstalledAlipayClient(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which becomes false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** whole minutes in the given number of seconds */
    public static int minutes(int seconds) {
        // Integer division truncates: 119 gives 1, 59 gives 0.
        return seconds / 60;
    }

    public static boolean isStrCanUse(String str) {
        // Whitespace counts, so "  " is usable; null and "" are not.
        return str != null && str.length() > 0;
    }

    public static boolean isListCanUse(List<?> list) {
        return list != null && list.size() > 0;
    }

    /** random 6-digit SMS verification code */
    public static String getMessageCodeStr() {
        // nextInt gives 0..999999 and %06d pads with zeros, so 4217 becomes "004217" and every
        // code has six digits.
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /** same elements in any order, e.g. {"A","C"} and {"C","A"} */
    public static boolean isSameArray(String[] arr1, String[] arr2) {
        // Null arrays, including two nulls, and different lengths count as different.
        if (arr1 == null || arr2 == null || arr1.length != arr2.length) {
            return false;
        }
        // Works on copies so the trimming and sorting leave the caller's arrays as they were.
        String[] a = arr1.clone();
        String[] b = arr2.clone();
        for (int i = 0; i < a.length; i++) {
            // A null element counts as "" and outer spaces are dropped, so {" A", null} matches
            // {"", "A"}.
            a[i] = a[i] == null ? "" : a[i].trim();
            b[i] = b[i] == null ? "" : b[i].trim();
        }
        // Sorting both makes order irrelevant, but duplicates still count: {"A","A"} differs from
        // {"A","C"}.
        Arrays.sort(a);
        Arrays.sort(b);
        return Arrays.equals(a, b);
    }
}
