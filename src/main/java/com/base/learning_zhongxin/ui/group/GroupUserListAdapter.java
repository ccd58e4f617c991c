/*
 * Shows group names from a GroupUserBean list using the item_group_my layout, and reports a tap on
 * an item's group_add view as a position. GroupFragment uses it for the horizontal row of the
 * user's own groups and opens GroupDetailsActivity from the reported position.
 */
package com.base.learning_zhongxin.ui.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.GroupUserBean;

import java.util.List;

public class GroupUserListAdapter extends RecyclerView.Adapter<GroupUserListAdapter.ViewHolder> {

    /**
     * This is the list object that GroupFragment hands in. GroupFragment indexes that same list
     * with the reported position, so both must refer to one list.
     */
    private List<GroupUserBean.DataBean> list;
    public onClickItemListeners listeners;

    public GroupUserListAdapter(List<GroupUserBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    //自定义接口，用于回调按钮点击事件到Activity
    interface onClickItemListeners {
        void onClickItemsListener(int id);
    }
    public void setOnClickItemLis(onClickItemListeners listeners)
    {
        this.listeners=listeners;
    }

    private Context context;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_my, parent, false);
        ViewHolder sh = new ViewHolder(root);
        return sh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.group_name.setText(list.get(position).getGroupName());
        // A new listener is attached on each bind and replaces the one left from the view's
        // previous row, so a recycled view always reports its current position.
        holder.group_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setOnClickItemLis is called do nothing.
                if(listeners!=null)
                    listeners.onClickItemsListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout group_add;
        TextView group_name;
        public ViewHolder(View itemView) {
            super(itemView);
            group_add = itemView.findViewById(R.id.group_add);
            group_name=itemView.findViewById(R.id.group_name);
        }
    }

}
