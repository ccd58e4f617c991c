/*
 * Stand-in for haibin CalendarView (not served): a month grid with previous/next month arrows.
 * Tapping a day selects it and reports onCalendarSelect(day, true); crossing into another year
 * reports onYearChange. Written from the app's calls.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Months change only through the arrow row built here, while the library's CalendarView swipes
 * between months and leaves any title or arrows to the app.
 */
public class CalendarView extends LinearLayout {
    private static final int THEME = 0xFF1976D2;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final int mCurYear, mCurMonth, mCurDay;
    private int mShownYear, mShownMonth;
    private final Calendar mSelected = new Calendar();
    private boolean mWeekOnly = false;

    private final TextView mTitle;
    private final LinearLayout[] mRows = new LinearLayout[6];
    private final TextView[] mCells = new TextView[42];
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set only reaches the LinearLayout constructor; the library reads its own
     * styleable attributes here, such as colors, text sizes and week start, while this stub fixes
     * them in code.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        mCurDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        mShownYear = mCurYear;
        mShownMonth = mCurMonth;
        mSelected.setYear(mCurYear);
        mSelected.setMonth(mCurMonth);
        mSelected.setDay(mCurDay);

        LinearLayout titleRow = new LinearLayout(context);
        TextView prev = cell(context, "<");
        mTitle = cell(context, "");
        TextView next = cell(context, ">");
        titleRow.addView(prev, new LayoutParams(0, dp(40), 1));
        titleRow.addView(mTitle, new LayoutParams(0, dp(40), 5));
        titleRow.addView(next, new LayoutParams(0, dp(40), 1));
        addView(titleRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(mShownMonth == 1 ? mShownYear - 1 : mShownYear, mShownMonth == 1 ? 12 : mShownMonth - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(mShownMonth == 12 ? mShownYear + 1 : mShownYear, mShownMonth == 12 ? 1 : mShownMonth + 1);
            }
        });
        // The library's view has no title of its own to tap; in this stub, tapping the title
        // expands the nearest enclosing CalendarLayout.
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ViewParent p = getParent(); p != null; p = p.getParent()) {
                    if (p instanceof CalendarLayout) {
                        ((CalendarLayout) p).expand();
                        break;
                    }
                }
            }
        });

        LinearLayout weekRow = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = cell(context, w);
            tv.setTextColor(Color.GRAY);
            weekRow.addView(tv, new LayoutParams(0, dp(30), 1));
        }
        addView(weekRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (int r = 0; r < 6; r++) {
            mRows[r] = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                final TextView tv = cell(context, "");
                mCells[r * 7 + c] = tv;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object day = v.getTag();
                        if (day instanceof Integer) {
                            select((Integer) day);
                        }
                    }
                });
                mRows[r].addView(tv, new LayoutParams(0, dp(40), 1));
            }
            addView(mRows[r], new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        render();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView cell(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        tv.setTextColor(0xFF333333);
        tv.setText(text);
        return tv;
    }

    private void showMonth(int year, int month) {
        int oldYear = mShownYear;
        mShownYear = year;
        mShownMonth = month;
        render();
        if (year != oldYear && mYearListener != null) {
            mYearListener.onYearChange(year);
        }
    }

    private void select(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(mShownYear);
        calendar.setMonth(mShownMonth);
        calendar.setDay(day);
        mSelected.setYear(mShownYear);
        mSelected.setMonth(mShownMonth);
        mSelected.setDay(day);
        render();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, true);
        }
    }

    void setWeekOnly(boolean weekOnly) {
        mWeekOnly = weekOnly;
        render();
    }

    private void render() {
        mTitle.setText(mShownYear + "年" + mShownMonth + "月");
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mShownYear, mShownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        boolean selectedShown = mSelected.getYear() == mShownYear && mSelected.getMonth() == mShownMonth;
        int selectedRow = selectedShown ? (offset + mSelected.getDay() - 1) / 7 : 0;
        for (int i = 0; i < mCells.length; i++) {
            TextView tv = mCells[i];
            int day = i - offset + 1;
            tv.setBackground(null);
            // Cells before the first and after the last day stay blank and cannot be tapped,
            // whereas the library by default fills them with the neighbouring months' days.
            if (day < 1 || day > days) {
                tv.setText("");
                tv.setTag(null);
                tv.setClickable(false);
                continue;
            }
            tv.setText(String.valueOf(day));
            tv.setTag(day);
            tv.setClickable(true);
            boolean today = mShownYear == mCurYear && mShownMonth == mCurMonth && day == mCurDay;
            if (selectedShown && day == mSelected.getDay()) {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(THEME);
                tv.setBackground(shape);
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setTextColor(today ? THEME : 0xFF333333);
            }
        }
        int rowsUsed = (offset + days + 6) / 7;
        for (int r = 0; r < 6; r++) {
            boolean visible = mWeekOnly ? r == selectedRow : r < rowsUsed;
            mRows[r].setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls it because it has no date range, while the library calls it when a
         * day outside its minimum and maximum range is tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
