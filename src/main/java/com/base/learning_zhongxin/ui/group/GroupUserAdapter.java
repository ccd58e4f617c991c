/*
 * Lists group names from a GroupUserBean list using the item_group_user layout, and reports a tap
 * on an item's ly_group container to the one registered listener as a position.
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

public class GroupUserAdapter extends RecyclerView.Adapter<GroupUserAdapter.ViewHolder> {

    /**
     * Keeps the caller's list reference, so the count and rows follow whatever that same list
     * object holds. After a change the caller must notify the adapter or rebuild it.
     */
    private List<GroupUserBean.DataBean> list;
    private Context context;
    public onClickItemListeners listeners;
    //自定义接口，用于回调按钮点击事件到Activity
    interface onClickItemListeners {
        void onClickItemsListener(int id);
    }
    public void setOnClickItemLis(onClickItemListeners listeners)
    {
        this.listeners=listeners;
    }
    public GroupUserAdapter(List<GroupUserBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_user, parent, false);
        ViewHolder sh = new ViewHolder(root);
        return sh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.group_name.setText(list.get(position).getGroupName());
        // position is captured when the row is bound, and it stays correct only while the list is
        // not reordered without a rebind.
        holder.group_add.setOnClickListener(view -> {
            // With no listener set, taps are ignored.
            if(listeners!=null)
                listeners.onClickItemsListener(position);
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
            group_add = itemView.findViewById(R.id.ly_group);
            group_name=itemView.findViewById(R.id.group_name);
        }
    }

}
