/*
 * Shows free-course entries (QuestionCourseBean.DataBean.ListBean) as item_free_course rows with a
 * name, description, image and purchase-count label. A tap hands the whole bean, not a position,
 * to the onItemClick listener if one is set.
 */
package com.base.learning_zhongxin.ui.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.QuestionCourseBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;

import java.util.List;

/**
 * <pre>
 *     @desc   :  Adapter章节解析
 * </pre>
 */

public class PublicSubjectAdapter extends RecyclerView.Adapter<PublicSubjectAdapter.ViewHolder> {
    private List<QuestionCourseBean.DataBean.ListBean> list;
    private Context context;
    /**
     * Optional. The listener is read at tap time, so it can be set after rows are bound.
     */
    private onItemClick onItemClick;

    public void setOnItemClick(PublicSubjectAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    interface onItemClick {
        void onItemClickLis(QuestionCourseBean.DataBean.ListBean bean);
    }

    /**
     * Holds the caller's list itself. getItemCount and each bind read it directly.
     */
    public PublicSubjectAdapter(List<QuestionCourseBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_info.setText(list.get(position).getDescription());
        holder.tv_name.setText(list.get(position).getName());
        // The same fixed text is shown on every row. It is not taken from the bean.
        holder.tv_number.setText("0人购买");
        // This is the plain loadUrl call with img_error, not the rounded variant used by the other
        // adapters here.
        GlideLoderUtil.loadUrl(context, list.get(position).getImgPath(), holder.iv_course, R.mipmap.img_error);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is read from the list when the tap happens, using the position captured
                // at bind time.
                if (onItemClick != null) onItemClick.onItemClickLis(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the list's current size, so an empty list produces no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_course;
        TextView tv_name, tv_info, tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_course = itemView.findViewById(R.id.iv_course);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_number = itemView.findViewById(R.id.tv_number);
        }
    }
}
