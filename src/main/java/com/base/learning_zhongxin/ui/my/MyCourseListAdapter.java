/*
 * Gives a RecyclerView one row per course in a list it is handed. It inflates the course item
 * layout for each row and has its ViewHolder look up the image, name, progress text, end-time text
 * and progress bar views once. onBindViewHolder shows the course's name and cover and reports a
 * row tap to the listener. The adapter stores the caller's list reference, so items added to that
 * list appear after the caller notifies the adapter.
 */
package com.base.learning_zhongxin.ui.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.CourseDataBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;

import java.util.List;

public class MyCourseListAdapter  extends RecyclerView.Adapter<MyCourseListAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in; getItemCount reads its size directly.
     */
    private List<CourseDataBean.DataBean> list;//列表
    private Context context;
    public onClickItemListeners listeners;//监听

    public MyCourseListAdapter(List<CourseDataBean.DataBean> list,Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnClickItemListeners(onClickItemListeners listeners){
        this.listeners = listeners;
    }

    /**
     * Callback type the activity uses to receive a tapped row's position.
     */
    interface  onClickItemListeners{
        public void onClickItemsListener(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建一个view,并初始化
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_by_course_,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCourseListAdapter.ViewHolder holder, final int pos) {
        holder.tv_course_name.setText(list.get(pos).getName());
        GlideLoderUtil.loadUrl(context, list.get(pos).getImgPath(), holder.iv_course, R.mipmap.course_bg_);
        holder.itemView.setOnClickListener(v -> listeners.onClickItemsListener(pos));
    }

    @Override
    public int getItemCount() {
        // Throws if the adapter was built with a null list, since the size is read without a
        // check.
        return list.size();
    }

    //与RecyclerView的item的view进行绑定
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_course;
        TextView tv_course_name;
        TextView tv_progress;
        TextView tv_end_time;
        ProgressBar textProgressBar;
        /**
         * Looks up the child views once per holder, so recycled rows reuse them without searching
         * again.
         */
        public ViewHolder(View view) {
            super(view);
            iv_course = view.findViewById(R.id.iv_course);
            tv_course_name  = view.findViewById(R.id.tv_course_name);
            tv_progress  = view.findViewById(R.id.tv_progress);
            tv_end_time  = view.findViewById(R.id.tv_end_time);
            textProgressBar = view.findViewById(R.id.textProgressBar);


        }
    }
}
