/*
 * Gives every RecyclerView child the same fixed left, right, top and bottom offsets in pixels,
 * whatever its position in the list.
 */
package com.base.learning_zhongxin.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置RecyclerView每个child的左右及上下间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration{

    private int wspace1,wspace2,hspace1,hspace2;

    public SpaceItemDecoration(int wspace1, int wspace2, int hspace1, int hspace2) {
        this.wspace1 = wspace1;
        this.wspace2 = wspace2;
        this.hspace1 = hspace1;
        this.hspace2 = hspace2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: the gap between two cells in a row is wspace2 of the
        // first plus wspace1 of the second, while the list edges get only one side.
        outRect.left = wspace1;
        outRect.right = wspace2;
        outRect.top = hspace1;
        outRect.bottom = hspace2;
    }

}
