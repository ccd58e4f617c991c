/*
 * Adapter for the archive list, filling each row from one record.
 */
package com.base.learning_zhongxin.ui.all_people;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.ArchivesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyArchivesAdapter extends BaseQuickAdapter<ArchivesBean.DataBean.ListBean, BaseViewHolder> {

    public MyArchivesAdapter(int layoutResId, List<ArchivesBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArchivesBean.DataBean.ListBean item) {

        // The hours value gets a fixed unit label appended; the name and total score are shown as
        // returned.
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_class_time,item.getHours()+"学时")
                .setText(R.id.tv_achievement_,item.getSumScore());
    }
}
