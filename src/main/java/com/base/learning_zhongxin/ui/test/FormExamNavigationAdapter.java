/*
 * Fills a RecyclerView with square numbered cells, one for each label in the data list, that act
 * as a question navigator for a FormalExamActivity. Each bind asks the activity for the current
 * page and its answer map, so the colours reflect the state at bind time. The current question is
 * drawn highlighted, answered questions are filled, and the rest are grey. A tap reports the
 * cell's position through the OnItemClick passed in.
 */
package com.base.learning_zhongxin.ui.test;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.util.CustomCircleView;
import com.base.learning_zhongxin.util.Utils;

import java.util.List;
import java.util.Map;

public class FormExamNavigationAdapter extends RecyclerView.Adapter<FormExamNavigationAdapter.NewLearnAdapterHolder> {
    /**
     * Queried on every bind for getCurrentPage and getMapAnswer, so the adapter works only with
     * this activity type.
     */
    private FormalExamActivity mContext;
    private LayoutInflater mInflater;
    private List<String> mdatalist;
    /**
     * Used as both width and height, so every cell is a square of this many pixels.
     */
    private int mwidth;

    public FormExamNavigationAdapter(FormalExamActivity Context, int width, List<String> datalist,OnItemClick onItemClick) {
        this.mContext = Context;
        mInflater = LayoutInflater.from(mContext);
        mdatalist = datalist;
        mwidth = width;

        this.onItemClick = onItemClick;
    }

    @Override
    public FormExamNavigationAdapter.NewLearnAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.title_number_item_layout, parent, false);
        FormExamNavigationAdapter.NewLearnAdapterHolder holder = new FormExamNavigationAdapter.NewLearnAdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FormExamNavigationAdapter.NewLearnAdapterHolder holder, final int position) {
        // The existing layout params are changed in place before the row is laid out.
        ViewGroup.LayoutParams layoutParams = holder.num_layout.getLayoutParams();
        layoutParams.width = mwidth;
        layoutParams.height = mwidth;
        // The current page takes precedence, so it is highlighted even when it already has an
        // answer.
        if (position == mContext.getCurrentPage()) {
            //当前页数
            holder.num_text.setBackColor(Color.parseColor("#7B79FF"));
            holder.num_text.setBackColor2(Color.WHITE);
            holder.num_text.setTitleColor(Color.parseColor("#7B79FF"));
        } else {
            // The answer map is keyed by 1-based question number: position 4 looks up key 5.
            Map<Integer,String> map = mContext.getMapAnswer();
            // A key that is present but maps to a string failing Utils.isStrCanUse still counts as
            // unanswered.
            if(map.containsKey(position+1)&& Utils.isStrCanUse(mContext.getMapAnswer().get(position+1))){
                //已经选择选项
                holder.num_text.setBackColor(Color.parseColor("#7B79FF"));
                holder.num_text.setBackColor2(Color.parseColor("#7B79FF"));
                holder.num_text.setTitleColor(Color.WHITE);
            }else {
                //未选择选项
                holder.num_text.setBackColor(Color.parseColor("#999999"));
                holder.num_text.setBackColor2(Color.WHITE);
                holder.num_text.setTitleColor(Color.parseColor("#999999"));
            }
        }
        // The label comes from the list, so its text need not equal position + 1.
        holder.num_text.setTitleText(mdatalist.get(position));
        // A new listener is set on each bind; it captures the position as it was at bind time.
        holder.num_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onNumItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per label.
        return mdatalist.size();
    }
    /**
     * Implemented by the host, which moves to the tapped question.
     */
    public interface OnItemClick {
        //点击事件
        void onNumItemClick(int position);
    }
    private OnItemClick onItemClick;
    /**
     * Looks up the cell container and the circle view once per inflated row.
     */
    static class NewLearnAdapterHolder extends RecyclerView.ViewHolder {
        public RelativeLayout num_layout;
        public CustomCircleView num_text;

        public NewLearnAdapterHolder(View view) {
            super(view);
            num_layout = view.findViewById(R.id.num_layout);
            num_text = view.findViewById(R.id.num_text);
        }
    }
}
