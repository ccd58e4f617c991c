/*
 * Binds ArchivesDetailsActivity's eight view fields by id, from the window's decor view or from a
 * given root, and clears them on unbind. No listeners are attached here; the activity sets the
 * back listener itself in initView.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class ArchivesDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses it to detect a repeated call.
     */
    private ArchivesDetailsActivity target;

    public ArchivesDetailsActivity_ViewBinding(ArchivesDetailsActivity target) {
        // Uses the decor view as root so the lookup covers the whole window, which requires the
        // content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public ArchivesDetailsActivity_ViewBinding(ArchivesDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is missing or the view has
        // a different type.
        target.iv_zhengshu = Utils.findRequiredViewAsType(source, R.id.iv_zhengshu, "field 'iv_zhengshu'", ImageView.class);
        target.tv_ent_name = Utils.findRequiredViewAsType(source, R.id.tv_ent_name, "field 'tv_ent_name'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_kemu = Utils.findRequiredViewAsType(source, R.id.tv_kemu, "field 'tv_kemu'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ArchivesDetailsActivity target = this.target;
        // Unbinding twice throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_zhengshu = null;
        target.tv_ent_name = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_score = null;
        target.tv_kemu = null;
        target.recyclerView = null;
        target.back = null;
    }
}
