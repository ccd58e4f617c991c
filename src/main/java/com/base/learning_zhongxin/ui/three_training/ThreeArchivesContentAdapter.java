/*
 * Fills each archive file row with its file name and its hours followed by 学时. tv_score is always
 * set to 合格, whatever the item holds.
 */
package com.base.learning_zhongxin.ui.three_training;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.ThreeArchivesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThreeArchivesContentAdapter extends BaseQuickAdapter<ThreeArchivesBean.DataBean.ListBean , BaseViewHolder> {
    public ThreeArchivesContentAdapter(int layoutResId, @Nullable List<ThreeArchivesBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ThreeArchivesBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getFileName())
                .setText(R.id.tv_time, item.getHours()+"学时")
                .setText(R.id.tv_score,"合格");

    }
}
