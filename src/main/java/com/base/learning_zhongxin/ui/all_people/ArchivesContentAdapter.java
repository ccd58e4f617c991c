/*
 * Lists the training details of one archive record. Each row gets the video name, the hours
 * followed by a unit suffix, and a fixed pass label.
 */
package com.base.learning_zhongxin.ui.all_people;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.ArchivesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArchivesContentAdapter extends BaseQuickAdapter<ArchivesBean.DataBean.ListBean.TrainDetailBean, BaseViewHolder> {

    public ArchivesContentAdapter(int layoutResId, List<ArchivesBean.DataBean.ListBean.TrainDetailBean> data) {
        super(layoutResId, data);
    }

    // 将数据绑定到列表项
    @Override
    protected void convert(BaseViewHolder helper, ArchivesBean.DataBean.ListBean.TrainDetailBean item) {
        // The score column is always the same constant label whatever the item holds; hours are
        // concatenated, so a value of 2 shows as "2" plus the suffix.
        helper.setText(R.id.tv_name, item.getVideoName())
                .setText(R.id.tv_time, item.getHours() + "学时")
                .setText(R.id.tv_score, "合格");
    }
}
