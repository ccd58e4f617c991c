/*
 * Connects each view field of CourseDetailsActivity to the view with the matching id under a root
 * view. It casts each view to the field's type and clears the fields again on unbind. The
 * one-argument constructor uses the window's decor view as root, so it can only run after the
 * layout is set. findRequiredViewAsType fails when a view is missing or of the wrong type, and its
 * message names the field.
 */
package com.base.learning_zhongxin.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.util.NoScrollViewPager;
import com.base.learning_zhongxin.video.videoplayer.HeaderGSYVideoPlayer;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
    private CourseDetailsActivity target;

    public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
        // Searches the whole window, so every id below must exist somewhere in the inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the message, so a missing id in the layout points
        // straight at the field to check.
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", HeaderGSYVideoPlayer.class);
        target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_renshu = Utils.findRequiredViewAsType(source, R.id.tv_renshu, "field 'tv_renshu'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.rg_course_video = Utils.findRequiredViewAsType(source, R.id.rg_course_video, "field 'rg_course_video'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
        target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
        target.tv_gouwuche = Utils.findRequiredViewAsType(source, R.id.tv_gouwuche, "field 'tv_gouwuche'", TextView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        target.ly_buy = Utils.findRequiredViewAsType(source, R.id.ly_buy, "field 'ly_buy'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back_course, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        CourseDetailsActivity target = this.target;
        // Unbinding twice throws, because the first call clears the target before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the activity no longer holds its views after unbind. Any later
        // use of these fields throws NullPointerException.
        target.detailPlayer = null;
        target.iv_course = null;
        target.tv_title = null;
        target.tv_renshu = null;
        target.tv_course_name = null;
        target.tv_money = null;
        target.rg_course_video = null;
        target.viewPager = null;
        target.tv_pay_money = null;
        target.tv_jifen = null;
        target.tv_gouwuche = null;
        target.tv_buy = null;
        target.ly_buy = null;
        target.back = null;
    }
}
