/*
 * Stand-in for haibin CalendarView (not served): vertical container around a CalendarView and the
 * content below it. Expanded shows the whole month, shrink() only the selected week; tapping the
 * calendar's title expands it again. Written from the app's calls.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean mExpand = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return mExpand;
    }

    public boolean shrink() {
        mExpand = false;
        applyMode(this);
        return true;
    }

    public boolean expand() {
        mExpand = true;
        applyMode(this);
        return true;
    }

    private void applyMode(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                ((CalendarView) child).setWeekOnly(!mExpand);
            } else if (child instanceof ViewGroup) {
                applyMode((ViewGroup) child);
            }
        }
    }
}
