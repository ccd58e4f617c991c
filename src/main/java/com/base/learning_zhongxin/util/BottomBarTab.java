/*
 * A bottom-navigation tab that holds an icon and a title inflated from a layout, and swaps between
 * two icon resources and two text colours as its selected state changes. Every constructor ends in
 * init, which stores both icons and starts the tab unselected. setTabPosition records an index and
 * selects only the tab at position zero.
 */
package com.base.learning_zhongxin.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.learning_zhongxin.R;

public class BottomBarTab extends FrameLayout {
    /**
     * Stays -1 until setTabPosition is called, so an unpositioned tab reports -1.
     */
    private int mTabPosition = -1;
    private TextView mTvTitle;
    /**
     * Resource ids are kept so that setSelected can switch icons on every change of state.
     */
    private int iconSelected;
    private int iconUnselected;
    private Context mContext;
    private ImageView mIcon;

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int iconSelected, int iconUnselected,
                        CharSequence title) {
        super(context, attrs, defStyleAttr);
        init(context, iconSelected, iconUnselected, title);
    }

    public BottomBarTab(Context context, int iconSelected, int iconUnselected, CharSequence title) {
        // Passes null attributes, and the chain ends in the full constructor with defStyleAttr 0.
        this(context, null, iconSelected, iconUnselected, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int iconSelected, int iconUnselected, CharSequence title) {
        this(context, attrs, 0,iconSelected, iconUnselected, title);
    }

    private void init(Context context, int iconSelected, int iconUnselected, CharSequence title) {
        mContext = context;
        this.iconSelected = iconSelected;
        this.iconUnselected = iconUnselected;
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_bar_layout, null, false);
        LinearLayout bottomLayout = (LinearLayout) view.findViewById(R.id.bottomLayout);
        mIcon = (ImageView) view.findViewById(R.id.bottomImage);
        // Each tab begins with the unselected look, which matches a view's default state of not
        // selected.
        mIcon.setImageResource(iconUnselected);
        mTvTitle = (TextView) view.findViewById(R.id.bottomText);
        mTvTitle.setText(title);
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.tab_unselect));
        addView(bottomLayout);
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass call records the state for isSelected before the icon and colour are
        // swapped.
        super.setSelected(selected);
        if (selected) {
            mIcon.setImageResource(iconSelected);
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
        } else {
            mIcon.setImageResource(iconUnselected);
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        // Only position 0 is selected here, and other positions are not deselected, so switching
        // tabs needs explicit setSelected calls.
        if (position == 0) setSelected(true);
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
