/*
 * Shows at most three courses from the given list in a RecyclerView. Each row shows the course
 * name, an image loaded through GlideLoderUtil and the description. A tap on a row is reported by
 * position to an optional listener. The list is stored by reference, not copied.
 */
package com.base.learning_zhongxin.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.CourseDataBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;

import java.util.List;

public class HomeCourseListAdapter extends RecyclerView.Adapter<HomeCourseListAdapter.ViewHolder> {
    private List<CourseDataBean.DataBean> list;
    private Context context;
    /**
     * Stays null until setOnClickItemListeners is called; until then, taps are ignored.
     */
    public onClickItemListeners listeners;

    public HomeCourseListAdapter(List<CourseDataBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnClickItemListeners(onClickItemListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public HomeCourseListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with the parent, for its layout params, but is not attached;
        // RecyclerView attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_my_course, viewGroup, false);
        return new HomeCourseListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeCourseListAdapter.ViewHolder viewHolder, int position) {

        viewHolder.tv_name.setText(list.get(position).getName());
        GlideLoderUtil.loadUrlWithRound(context, list.get(position).getImgPath(), viewHolder.iv_course, R.mipmap.course_bg_, 5);
        viewHolder.tv_des.setText(list.get(position).getDescription());

        // A new listener is set on every bind and replaces the one left by an earlier bind of the
        // recycled view.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listeners != null) {
                    // Reports the position captured at bind time, which matches the row's list
                    // index.
                    listeners.onClickItemsListener(position);
                }
            }
        });
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface onClickItemListeners {
        void onClickItemsListener(int position);
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three: a list of 5 courses shows 3, a list of 2 shows 2, so entries
        // past index 2 are never bound.
        return list.size() > 3 ? 3 : list.size();
    }


    /**
     * Finds the three child views once per created row, so binding only sets their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_course;
        TextView tv_des;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_course = itemView.findViewById(R.id.iv_course);
            tv_des = itemView.findViewById(R.id.tv_des);
        }
    }
}
