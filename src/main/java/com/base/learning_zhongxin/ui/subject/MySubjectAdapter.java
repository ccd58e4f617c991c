/*
 * Shows the user's subjects as a scrolling list. Each row is inflated from item_subject_my and
 * filled from the MySubjectListBean.DataBean at the same position, with an image, the product name
 * and a description. A tap on a row reports only that row's position to the onClickItemListeners,
 * if one has been set.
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
import com.base.learning_zhongxin.bean.MySubjectListBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;

import java.util.List;

/**
 * <pre>
 *     @desc   :  AdapterMySubject
 * </pre>
 */

public class MySubjectAdapter extends RecyclerView.Adapter<MySubjectAdapter.ViewHolder> {
    private List<MySubjectListBean.DataBean> list;
    private Context context;

    /**
     * Optional. Each click reads this field when it happens, so a listener set after the rows were
     * bound still receives their clicks.
     */
    public onClickItemListeners listeners;

    public void setListeners(onClickItemListeners listeners) {
        this.listeners = listeners;
    }

    interface onClickItemListeners {
        void onClickItemsListener(int position);
    }

    /**
     * Stores the caller's list reference itself. Later changes to that list become visible through
     * getItemCount and onBindViewHolder once the adapter is notified.
     */
    public MySubjectAdapter(List<MySubjectListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout parameters
        // while leaving the RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_my, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GlideLoderUtil.loadUrlWithRound(context, list.get(position).getImgPath(), holder.iv_course, R.mipmap.course_bg_, 5);
        holder.tv_name.setText(list.get(position).getProductName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap is ignored rather than failing.
                if (listeners != null) listeners.onClickItemsListener(position);
            }
        });
        holder.tv_des.setText(list.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // The row count always follows the list's current size, so an empty list shows no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_course;
        TextView tv_name, tv_des;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_course = itemView.findViewById(R.id.iv_course);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_des = itemView.findViewById(R.id.tv_des);

        }
    }
}
