/*
 * Fills each PDF file row with the file name, the hours followed by a fixed unit suffix, and a
 * status badge. A status of "0" selects the first label, the grey rounded background and #666666
 * text. Any other value, including null, selects the second label, the blue background and #4A4AFF
 * text.
 */
package com.base.learning_zhongxin.ui.three_training;

import android.graphics.Color;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.PdfListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TrainVpPdfAdapter extends BaseQuickAdapter<PdfListBean.DataBean.ListBean, BaseViewHolder> {

    public TrainVpPdfAdapter(int layoutResId, List<PdfListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PdfListBean.DataBean.ListBean item) {
        helper
                .setText(R.id.tv_name, item.getFileName())
                .setText(R.id.tv_learn_time, item.getHours() + "学时");

        // With the literal on the left, a null status does not throw and falls into the else
        // branch.
        if ("0".equals(item.getStatus())) {
            helper
                    .setText(R.id.tv_status, "未完成")
                    .setBackgroundRes(R.id.tv_status, R.drawable.grey_roundrect_10dp_shape);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#666666"));
        } else {
            helper
                    .setText(R.id.tv_status, "已完成")
                    .setBackgroundRes(R.id.tv_status, R.drawable.blue_tp20_10dp);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#4A4AFF"));
        }
    }
}
