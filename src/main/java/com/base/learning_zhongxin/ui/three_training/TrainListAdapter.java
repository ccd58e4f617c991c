/*
 * Fills each training-plan row with its title, creation time and department name. It also gives
 * the side bar one of two drawables depending on the row position. TrainListActivity uses it with
 * item_train_list over its shared list.
 */
package com.base.learning_zhongxin.ui.three_training;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.TrainListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TrainListAdapter extends BaseQuickAdapter<TrainListBean.DataBean.ListBean, BaseViewHolder> {

    public TrainListAdapter(int layoutResId, List<TrainListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainListBean.DataBean.ListBean item) {
        helper
                .setText(R.id.tv_title, item.getPlanName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_name, item.getDepartName());
        // alternate the side bar colour per row
        if (helper.getAdapterPosition() % 2 == 0) {
            // Even adapter positions (0, 2, …) get line_yellow and odd ones get line_bule.
            helper.setBackgroundRes(R.id.item_iv,R.drawable.line_yellow);
        } else {
            helper.setBackgroundRes(R.id.item_iv,R.drawable.line_bule);
        }
    }
}
