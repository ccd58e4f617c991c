/*
 * Adapter that renders one mock exam record per row: pass status with its colour, total score and
 * creation time.
 */
package com.base.learning_zhongxin.ui.my;

import android.content.Context;
import android.graphics.Color;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.FindMockExamBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindMockExamAdapter extends BaseQuickAdapter<FindMockExamBean.DataBean.ListBean, BaseViewHolder> {

    private Context context;
    private List<String> data;

    /**
     * The list goes to the base adapter by reference, so the activity's later edits to it appear
     * after notifyDataSetChanged.
     */
    public FindMockExamAdapter(int layoutResId, Context context, List data) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindMockExamBean.DataBean.ListBean item) {

        // isPass "1" shows the pass label in #4948ff. Any other value shows the fail label in
        // #FB5B34.
        if (item.getIsPass().equals("1")) {
            helper.setText(R.id.tv_status, "合格");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#4948ff"));
        } else {
            helper.setText(R.id.tv_status, "不合格");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FB5B34"));
        }
        helper.setText(R.id.tv_fenshu,item.getSumScore());
        helper.setText(R.id.tv_time,item.getCreateTime());

    }
}
