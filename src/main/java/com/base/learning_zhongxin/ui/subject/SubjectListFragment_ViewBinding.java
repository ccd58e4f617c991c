/*
 * Finds the refresh layout and the RecyclerView in a root view and stores them in
 * SubjectListFragment's fields, and unbind nulls them again. Neither view gets a listener here, so
 * no view references are kept apart from those in target.
 */
package com.base.learning_zhongxin.ui.subject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubjectListFragment_ViewBinding implements Unbinder {
    private SubjectListFragment target;

    public SubjectListFragment_ViewBinding(SubjectListFragment target, View source) {
        this.target = target;

        target.listItemRecycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'listItemRecycler'", RecyclerView.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SubjectListFragment target = this.target;
        // Unbinding twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listItemRecycler = null;
        target.mRefreshlayout = null;
    }
}
