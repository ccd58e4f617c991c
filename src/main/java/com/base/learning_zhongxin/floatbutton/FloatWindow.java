/*
 * Small floating "客服" button added over the current activity at a screen side and height; a tap reports onBackItemClick.
 */
package com.base.learning_zhongxin.floatbutton;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatWindow {

    /**
     * Only onBackItemClick is called from this class.
     */
    public interface IOnItemClicked {
        void onBackItemClick();

        void onCloseItemClick();

        void onExpand();

        void onClose();
    }

    private final Context mContext;
    /** 0 = left edge, otherwise right edge */
    private final int mSide;
    /**
     * Top margin in pixels, measured from the top of the decor view.
     */
    private final int mY;
    private final IOnItemClicked mOnItemClicked;
    private TextView mButton;

    public FloatWindow(Context context, int side, int y, IOnItemClicked onItemClicked) {
        mContext = context;
        mSide = side;
        mY = y;
        mOnItemClicked = onItemClicked;
    }

    public void show() {
        // Adds the button at most once, and only when the context is an Activity, since the decor
        // view comes from the Activity's window.
        if (mButton != null || !(mContext instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        // A 48dp square in pixels: at density 3.0 this is 144 px.
        int size = (int) (48 * mContext.getResources().getDisplayMetrics().density);
        mButton = new TextView(mContext);
        mButton.setText("客服");
        mButton.setTextColor(Color.WHITE);
        mButton.setGravity(Gravity.CENTER);
        mButton.setBackgroundColor(Color.parseColor("#1976D2"));
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClicked != null) {
                    mOnItemClicked.onBackItemClick();
                }
            }
        });
        // FrameLayout params work because the decor view is a FrameLayout; gravity places the
        // button at the top on the left when mSide is 0 and on the right otherwise, then topMargin
        // moves it down.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size,
                Gravity.TOP | (mSide == 0 ? Gravity.LEFT : Gravity.RIGHT));
        lp.topMargin = mY;
        decor.addView(mButton, lp);
    }
}
