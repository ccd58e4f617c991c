/*
 * Turns the subject groups into rows, each showing a group's name above a flow-laid nested list of
 * its children. Every bind gives the nested list a new FlowLayoutManager and FlowAdapter. Child
 * selections from that FlowAdapter are forwarded through onItemOnClick with both the group
 * position and the child position.
 */
package com.base.learning_zhongxin.ui.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.QuestionFistBean;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;

import java.util.List;

public class ChooseQuestionFistAdatper extends RecyclerView.Adapter<ChooseQuestionFistAdatper.ViewHolder> {

    private List<QuestionFistBean.DataBean> list;
    private Context context;
    /**
     * Replaced on every bind, so it refers only to the manager of the most recently bound row.
     */
    FlowLayoutManager flowLayoutManager;

    public ChooseQuestionFistAdatper(List<QuestionFistBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public interface onItemOnClick {
        void onItemOnClick(int groupPosition, int childPosition);
    }

    /**
     * Set by the owning screen. While it is null, child taps are dropped.
     */
    public onItemOnClick onItemOnClick;

    public void setOnItemOnClick(onItemOnClick onItemOnClick) {
        this.onItemOnClick = onItemOnClick;
    }

    @Override
    public ChooseQuestionFistAdatper.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_first, parent, false);
        return new ChooseQuestionFistAdatper.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChooseQuestionFistAdatper.ViewHolder holder, final int position) {
        flowLayoutManager = new FlowLayoutManager();
        holder.nested_ry.setLayoutManager(flowLayoutManager);
        holder.tv_first.setText(list.get(position).getTrainingName());
        FlowAdapter flowAdapter = new FlowAdapter(list.get(position).getChildList(), context);
        holder.nested_ry.setAdapter(flowAdapter);
        flowAdapter.setSelecterChildListener(new FlowAdapter.IsSelecterChildListener() {
            @Override
            public void isChildSelected(int childPosition) {
                if (onItemOnClick!=null){
                    onItemOnClick.onItemOnClick(position,childPosition);

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The list must not be null. The owning activity passes it in only after a successful
        // parse.
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_first;
        NestedRecyclerView nested_ry;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_first = (TextView) itemView.findViewById(R.id.tv_first);
            nested_ry = (NestedRecyclerView) itemView.findViewById(R.id.nested_ry);
        }
    }
}
