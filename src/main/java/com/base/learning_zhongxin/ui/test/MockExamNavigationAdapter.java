/* Numbered answer card of MockExamActivity: marks the current and the answered questions, after hand-in shows each as right or wrong, and a tap reports the question. */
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

/**
 * Draws one round numbered cell per entry in mdatalist and reads all state from the activity on
 * each bind, so notifyDataSetChanged is enough after an answer, a page change or hand-in.
 */
public class MockExamNavigationAdapter extends RecyclerView.Adapter<MockExamNavigationAdapter.NewLearnAdapterHolder> {
    private MockExamActivity mContext;
    private LayoutInflater mInflater;
    private List<String> mdatalist;
    /**
     * Pixel size used for both the width and the height of each cell, so cells are square.
     */
    private int mwidth;

    public MockExamNavigationAdapter(MockExamActivity Context, int width, List<String> datalist, OnItemClick onItemClick) {
        this.mContext = Context;
        mInflater = LayoutInflater.from(mContext);
        mdatalist = datalist;
        mwidth = width;
        this.onItemClick = onItemClick;
    }

    @Override
    public MockExamNavigationAdapter.NewLearnAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.title_number_item_layout, parent, false);
        return new MockExamNavigationAdapter.NewLearnAdapterHolder(view);
    }

    /**
     * Four cases, checked in order. After hand-in, an answered question is blue if its score is
     * above 0, else red. Before hand-in, the current page is outlined. Any answered question is
     * filled blue; the rest get a grey outline. After hand-in, unanswered questions fall through
     * to grey.
     */
    @Override
    public void onBindViewHolder(MockExamNavigationAdapter.NewLearnAdapterHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.num_layout.getLayoutParams();
        layoutParams.width = mwidth;
        layoutParams.height = mwidth;
        Map<Integer, String> map = mContext.getMapAnswer();
        // Answers and scores are keyed by question number, which is position + 1.
        boolean answered = map.containsKey(position + 1) && Utils.isStrCanUse(map.get(position + 1));
        if (mContext.isExamFinish && answered) {
            Map<Integer, Integer> scores = mContext.getMapEveryItemScore();
            boolean right = scores.containsKey(position + 1) && scores.get(position + 1) > 0;
            int color = Color.parseColor(right ? "#7B79FF" : "#F82D2D");
            holder.num_text.setBackColor(color);
            holder.num_text.setBackColor2(color);
            holder.num_text.setTitleColor(Color.WHITE);
        } else if (!mContext.isExamFinish && position == mContext.getCurrentPage()) {
            //当前页数
            holder.num_text.setBackColor(Color.parseColor("#7B79FF"));
            holder.num_text.setBackColor2(Color.WHITE);
            holder.num_text.setTitleColor(Color.parseColor("#7B79FF"));
        } else if (answered) {
            //已经选择选项
            holder.num_text.setBackColor(Color.parseColor("#7B79FF"));
            holder.num_text.setBackColor2(Color.parseColor("#7B79FF"));
            holder.num_text.setTitleColor(Color.WHITE);
        } else {
            //未选择选项
            holder.num_text.setBackColor(Color.parseColor("#999999"));
            holder.num_text.setBackColor2(Color.WHITE);
            holder.num_text.setTitleColor(Color.parseColor("#999999"));
        }
        holder.num_text.setTitleText(mdatalist.get(position));
        // Set on every bind, so a recycled cell reports its new position.
        holder.num_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onNumItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatalist.size();
    }

    public interface OnItemClick {
        //点击事件
        void onNumItemClick(int position);
    }

    private OnItemClick onItemClick;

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
