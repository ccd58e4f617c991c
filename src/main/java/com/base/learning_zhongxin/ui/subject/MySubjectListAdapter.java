/*
 * Lists course entries (SubjectCourseBean.DataBean) as item_course rows. Each row shows an image,
 * title, description, the current price and the original price, with the original price struck
 * through. Taps are caught on the ly_course container rather than the whole row. They go to the
 * ItemClickLisenter with both the bean and its position, so the receiver does not need to index
 * into the list again.
 */
package com.base.learning_zhongxin.ui.subject;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.ui.course.SubjectCourseBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;

import java.util.List;

/**
 * <pre>
 *     @desc   :  adapterMySubjectList
 * </pre>
 */

public class MySubjectListAdapter extends RecyclerView.Adapter<MySubjectListAdapter.ViewHolder> {
    private List<SubjectCourseBean.DataBean> list;
    private Context context;
    /**
     * Set through setOnItemClickLisenter. It may stay null, and taps are then ignored.
     */
    private MySubjectListAdapter.ItemClickLisenter itemClickListener;

    /**
     * Keeps the given list reference rather than a copy. getItemCount and every bind read it
     * directly.
     */
    public MySubjectListAdapter(List<SubjectCourseBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickLisenter(MySubjectListAdapter.ItemClickLisenter itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface ItemClickLisenter {
        void onClick(SubjectCourseBean.DataBean bean, int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        return new MySubjectListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MySubjectListAdapter.ViewHolder holder, final int position) {
        GlideLoderUtil.loadUrlWithRound(context, list.get(position).getImgPath(), holder.iv_course, R.mipmap.course_bg_, 5);
        holder.tv_info.setText(list.get(position).getDescription());
        holder.tv_name.setText(list.get(position).getTitle());
        // The price is appended to the ￥ sign as its plain string form with no formatting, so a
        // current price of 99.5 shows as ￥99.5.
        holder.tv_price.setText("￥" + list.get(position).getCurrentPrice());
        holder.tv_price_.setText("￥" + list.get(position).getOriginalPrice());
        holder.ly_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The bean is fetched from the list at tap time, using the position captured
                    // when this row was bound.
                    itemClickListener.onClick(list.get(position), position);
                }
            }
        });
        // Applied on every bind because rows are recycled. setFlags replaces the paint's whole
        // flag set with exactly strike-through plus anti-aliasing.
        holder.tv_price_.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public int getItemCount() {
        // Follows the list's current size, so an empty list yields no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_course;
        TextView tv_name, tv_info, tv_price, tv_price_;
        LinearLayout ly_course;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_course = itemView.findViewById(R.id.iv_course);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_price_ = itemView.findViewById(R.id.tv_price_);
            ly_course = itemView.findViewById(R.id.ly_course);
        }
    }
}
