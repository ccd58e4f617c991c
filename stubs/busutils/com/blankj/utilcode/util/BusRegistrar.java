/*
 * Stands in for utilcodex's Gradle "bus" plugin, which Maven builds don't have: that plugin registers
 * every @BusUtils.Bus method with BusUtils at build time. This provider, started with the app, registers
 * the app's @BusUtils.Bus methods the same way; keep the list in step with the annotations.
 */
package com.blankj.utilcode.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class BusRegistrar extends ContentProvider {

    private static final String APP = "com.base.learning_zhongxin.";
    private static final String VIDEO = APP + "util.BusVideoBean";

    /** BusUtils keeps its list for the life of the class loader, which may start several applications (tests) */
    private static boolean sRegistered;

    @Override
    public boolean onCreate() {
        if (sRegistered) {
            return true;
        }
        sRegistered = true;
        // tag, class, method, parameter type, parameter name, sticky, thread mode, priority
        BusUtils.registerBus4Test("COURSE_VIDEO_PLY", APP + "ui.course.CourseDetailsActivity", "oneParamFun", VIDEO, "busVideoBean", false, "MAIN", 0);
        BusUtils.registerBus4Test("COURSE_VIDEO_PLY", APP + "ui.my.MyCourseDetailsActivity", "oneParamFun", VIDEO, "videoBean", false, "MAIN", 0);
        BusUtils.registerBus4Test("PLAY_VEDIO", APP + "ui.group.GroupDetailsActivity", "oneParamFun", VIDEO, "data", false, "MAIN", 0);
        BusUtils.registerBus4Test("onTimes", APP + "ui.home.HomeNewFragment", "onTimes", "java.lang.String", "value", false, "POSTING", 0);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
