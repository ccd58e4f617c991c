/*
 * Lists training names as tag chips and reports which index was tapped, leaving the selection
 * itself to the caller. Chip colours come only from isChoose in the list passed in. The change
 * shows on screen only after that list is updated and the adapter is notified.
 */
package com.base.learning_zhongxin.ui.course;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.QuestionFistBean;

class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.MyHolder> {
    private java.util.List<QuestionFistBean.DataBean.ChildListBean> list;
    private android.content.Context context;
    public void setSelecterChildListener(IsSelecterChildListener selecterChildListener) {
        this.selecterChildListener = selecterChildListener;
    }

    interface IsSelecterChildListener {
        void isChildSelected(int positon);
    }

    private IsSelecterChildListener selecterChildListener;

    public FlowAdapter(java.util.List<QuestionFistBean.DataBean.ChildListBean> list, final android.content.Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new MyHolder(android.view.View.inflate(context, R.layout.tag_item, null));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.text.setText(list.get(position).getTrainingName());
        holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // The listener is called without a null check, so setSelecterChildListener must be
                // called before any tag can be tapped. The index passed is the position captured
                // at bind time.
                selecterChildListener.isChildSelected(position);
            }
        });
        // Both branches set background and text colour, since a recycled holder would otherwise
        // keep the previous chip's look.
        if (list.get(position).isChoose()) {
            holder.text.setBackgroundResource(R.drawable.blue_round_8_shape);
            holder.text.setTextColor(Color.WHITE);
        } else {
            holder.text.setBackgroundResource(R.drawable.grey_question_sub);
            holder.text.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public MyHolder(android.view.View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }
}
