/*
 * Fills each training plan row with its plan name, creation time and department name, and
 * alternates the background of a marker view by row position.
 */
package com.base.learning_zhongxin.ui.three_training;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.TrainListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArchivesListAdapter extends BaseQuickAdapter<TrainListBean.DataBean.ListBean , BaseViewHolder> {
    public ArchivesListAdapter(int layoutResId, @Nullable List<TrainListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrainListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getPlanName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_name,item.getDepartName());
        // Even adapter positions (0, 2, 4) get line_yellow and odd positions get line_bule, so
        // neighbouring rows always differ.
        if (helper.getAdapterPosition() % 2 == 0){
            helper.setBackgroundRes(R.id.item_iv, R.drawable.line_yellow);
        }else {
            helper.setBackgroundRes(R.id.item_iv, R.drawable.line_bule);
        }
    }
}
