/*
 * Binds the activity's view fields by looking up each id in a source view, and clears them again
 * on unbind. The constructor must run after the layout is set, because every lookup is required. A
 * missing id or a view of the wrong type makes it fail with an exception.
 */
package com.base.learning_zhongxin.ui.three_training;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class ThreeRecordsListActivity_ViewBinding implements Unbinder {

    private ThreeRecordsListActivity target;

    public ThreeRecordsListActivity_ViewBinding(ThreeRecordsListActivity target) {
        // Uses the window's decor view as the root, so it must run after the content view has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ThreeRecordsListActivity_ViewBinding(ThreeRecordsListActivity target, View source) {
        // Kept so unbind knows which activity's fields to clear.
        this.target = target;

        target.tv_ent_name = Utils.findRequiredViewAsType(source, R.id.tv_ent_name, "field 'tv_ent_name'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.ly_score = Utils.findRequiredViewAsType(source, R.id.ly_score, "field 'ly_score'", LinearLayout.class);
        target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ThreeRecordsListActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so later calls see the bindings as gone.
        this.target = null;

        target.tv_ent_name = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_score = null;
        target.recyclerView = null;
        target.back = null;
        target.ly_score = null;
        target.nodataRl = null;
    }
}
