/*
 * Binds recommended question-bank items (SubjectCourseBean.DataBean) into item_recommend_my rows.
 * Each row shows a title, rounded image, description, current price and a struck-through original
 * price. A tap on any part of a row reports only that row's position to the onClickItemListeners.
 * The receiver must look the item up in its own copy of the list.
 */
package com.base.learning_zhongxin.ui.subject;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.ui.course.SubjectCourseBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;

import java.util.List;

/**
 * <pre>
 *     @desc   :  题库推荐
 * </pre>
 */

public class RecommendQuestionAdapter extends RecyclerView.Adapter<RecommendQuestionAdapter.ViewHolder> {
    private List<SubjectCourseBean.DataBean> list;
    private Context context;
    /**
     * Public and also settable through setListeners. It can be null, and taps are then ignored.
     */
    public onClickItemListeners listeners;

    public void setListeners(onClickItemListeners listeners) {
        this.listeners = listeners;
    }

    interface onClickItemListeners {
        void onClickItemsListener(int position);
    }

    /**
     * Keeps the caller's list reference. Changes to that list appear once the adapter is notified.
     */
    public RecommendQuestionAdapter(List<SubjectCourseBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_my, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).getTitle());
        GlideLoderUtil.loadUrlWithRound(context, list.get(position).getImgPath(), holder.iv_course, R.mipmap.course_bg_, 5);
        holder.tv_info.setText(list.get(position).getDescription());
        // The price goes after the ￥ sign in its plain string form, so a current price of 20
        // displays as ￥20.
        holder.tv_price.setText("￥" + list.get(position).getCurrentPrice());
        holder.tv_price_.setText("￥" + list.get(position).getOriginalPrice());
        // Done on every bind because recycled rows reuse the same TextView. setFlags replaces all
        // paint flags with strike-through plus anti-aliasing.
        holder.tv_price_.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured when this row was bound, not the bean.
                if (listeners != null) listeners.onClickItemsListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count always equals the list's size, and an empty list shows nothing.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_course;
        TextView tv_name, tv_info, tv_price, tv_price_, tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_course = itemView.findViewById(R.id.iv_course);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_price_ = itemView.findViewById(R.id.tv_price_);
        }
    }
}
