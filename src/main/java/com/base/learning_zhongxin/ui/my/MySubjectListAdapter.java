/*
 * Adapter that renders each product DataBean as a row with a rounded image, name, validity text
 * and two buttons. The list is the caller's own object, so items the activity appends appear once
 * it calls notify. Button taps are forwarded with the row position to one listener, which the
 * activity sets after creating the adapter.
 */
package com.base.learning_zhongxin.ui.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.MySubjectListBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;

import java.util.List;

public class MySubjectListAdapter extends RecyclerView.Adapter<MySubjectListAdapter.ViewHolder> {
    /**
     * Not copied: the row count and contents follow the caller's list.
     */
    private List<MySubjectListBean.DataBean> list;
    private Context context;

    public MySubjectListAdapter(List<MySubjectListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Two callbacks, one per row button; both receive the adapter position captured when the row
     * was bound.
     */
    interface onClickItemListeners {
        void onClickItemsListener(int position);

        void onTestOnClickItemsListener(int position);
    }

    /**
     * May be null; taps are ignored until setOnClickItemListeners is called.
     */
    public onClickItemListeners listeners;

    public void setOnClickItemListeners(onClickItemListeners listeners) {
        this.listeners = listeners;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_course;
        TextView tv_subject_name, tv_end_time;
        Button bt_lianxi, bt_kaoshi;


        public ViewHolder(View view) {
            super(view);
            iv_course = view.findViewById(R.id.iv_course);
            tv_subject_name = view.findViewById(R.id.tv_subject_name);
            bt_lianxi = view.findViewById(R.id.bt_lianxi);
            bt_kaoshi = view.findViewById(R.id.bt_kaoshi);
            tv_end_time = view.findViewById(R.id.tv_end_time);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_by_subject_, parent, false);

        MySubjectListAdapter.ViewHolder holderView = new MySubjectListAdapter.ViewHolder(view);
        return holderView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        GlideLoderUtil.loadUrlWithRound(context, list.get(position).getImgPath(), holder.iv_course, R.mipmap.course_bg_, 5);
        // Listeners are set again on every bind, so a recycled holder reports its current position
        // and not the one it was first created for.
        holder.bt_lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listeners != null) {
                    listeners.onClickItemsListener(position);
                }
            }
        });
        holder.bt_kaoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listeners != null) {
                    listeners.onTestOnClickItemsListener(position);
                }
            }
        });
        holder.tv_subject_name.setText(list.get(position).getProductName());
        // The validity label puts the 有效期： prefix before the end time.
        holder.tv_end_time.setText("有效期："+list.get(position).getEndTime());
    }

    @Override
    public int getItemCount() {
        // Returns zero rows when the list is empty; the activity's empty-state layout covers that
        // case.
        return list.size();
    }
}
