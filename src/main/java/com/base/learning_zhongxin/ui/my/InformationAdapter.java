/*
 * Adapter for string rows that ignores each row's text and only sets the icon_blue_background
 * drawable on iamgeBack1, so every row looks the same.
 */
package com.base.learning_zhongxin.ui.my;

import com.base.learning_zhongxin.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> data;

    public InformationAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setBackgroundRes(R.id.iamgeBack1, R.drawable.icon_blue_background);

    }
}
