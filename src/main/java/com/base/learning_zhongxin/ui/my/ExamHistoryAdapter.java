/*
 * List adapter that renders one row per points record, showing a signed point amount, the remark
 * and the creation time.
 */
package com.base.learning_zhongxin.ui.my;

import android.content.Context;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.PointsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExamHistoryAdapter extends BaseQuickAdapter<PointsBean.DataBean, BaseViewHolder> {

    private Context context;
    private List<String> data;
    PointsListActivity scoreQueryActivity;

    public ExamHistoryAdapter(int layoutResId, Context context, List data) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
        // The context must be a PointsListActivity; any other context makes this cast throw
        // ClassCastException.
        scoreQueryActivity = (PointsListActivity) context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsBean.DataBean item) {

        // Type "1" shows as a deduction, so 20 points becomes "-20积分". Every other type shows as
        // an addition, "+20积分".
        if (item.getType().equals("1")){
            helper.setText(R.id.tv_point, "-"+item.getPoints()+"积分");

        }else{
            helper.setText(R.id.tv_point, "+"+item.getPoints()+"积分");

        }

        helper.setText(R.id.tv_name,item.getRemark());
        helper.setText(R.id.tv_time,item.getCreateTime());

    }
}
