/*
 * Lists groups in a RecyclerView, one item_group_enterprise row per entry, showing the group name,
 * a joined/capacity count with its end date, and a join button. A tap on the button reports the
 * row position to the listener set through setOnClickItemLis. Rows whose join status is "2" show
 * 已加入 and have the button disabled.
 */
package com.base.learning_zhongxin.ui.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.GroupEntBean;

import java.util.List;

/**
 * 企业群组列表
 */
public class GroupEntListAdapter extends RecyclerView.Adapter<GroupEntListAdapter.ViewHolder> {
    private List<GroupEntBean.DataBean> list;
    private Context context;
    /**
     * Optional; when null, taps on the join button do nothing.
     */
    public onClickItemListeners listeners;

    public GroupEntListAdapter(List<GroupEntBean.DataBean> list, Context context) {
        // The caller's list is kept by reference, so later changes to it show after the caller
        // notifies the adapter.
        this.list = list;
        this.context = context;
    }

    public void setOnClickItemLis(GroupEntListAdapter.onClickItemListeners listeners) {
        this.listeners = listeners;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_enterprise, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupEntListAdapter.ViewHolder holder, int position) {
        holder.group_name.setText(list.get(position).getGroupName());
        // With join count 3, capacity 50 and end time T, the line reads 3/50, six spaces, 有效期至：T.
        holder.group_number.setText(list.get(position).getJoinNum() + "/" + list.get(position).getNum() + "      有效期至：" + list.get(position).getEndTime());

        holder.group_jiaru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listeners != null) {
                    // Reports the position given to this bind call; the listener looks the entry
                    // up in its own copy of the data.
                    listeners.onClickItemsListener(position);
                }
            }
        });

        // Status "2" marks a group already joined, so the button turns into a label that can no
        // longer be tapped.
        if (list.get(position).getJoinStatus().equals("2")) {
            holder.group_jiaru.setText("已加入");
            holder.group_jiaru.setEnabled(false);
        } else {
            holder.group_jiaru.setText(holder.group_jiaru_text);
            holder.group_jiaru.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The join button; it stays tappable unless the row's status is "2".
         */
        TextView group_jiaru; // 加入
        CharSequence group_jiaru_text;
        TextView group_number;
        TextView group_name;

        public ViewHolder(View itemView) {
            super(itemView);
            group_jiaru = itemView.findViewById(R.id.group_jiaru);
            group_jiaru_text = group_jiaru.getText();
            group_number = itemView.findViewById(R.id.group_number);
            group_name = itemView.findViewById(R.id.group_name);
        }
    }

    interface onClickItemListeners {
        void onClickItemsListener(int position);
    }
}
