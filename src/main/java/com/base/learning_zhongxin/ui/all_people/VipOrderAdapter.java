/*
 * Shows each PostDataBean.DataBean as an order row with its name, current price and count. The
 * subtract and add controls are registered as child clicks for the owning screen to handle. When
 * the type flag is true, a row also shows entName, the item's num and count, and a section that
 * expands or collapses according to the item's show flag.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.view.View;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.PostDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipOrderAdapter extends BaseQuickAdapter<PostDataBean.DataBean, BaseViewHolder> {

    interface sumTextChangedLs {
        public void onListener(int position, int sum);
    }

    private String entName;

    private sumTextChangedLs textChangedLs;

    public void TextChangesLs(sumTextChangedLs ls) {
        this.textChangedLs = ls;
    }


    private boolean type;

    public VipOrderAdapter(int layoutResId, List<PostDataBean.DataBean> data,boolean type,String entName) {
        super(layoutResId, data);
        this.type=type;
        this.entName=entName;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDataBean.DataBean item) {
        // When type is false these views are not touched, so they keep whatever visibility the
        // layout gives them.
        if (type){
            helper.getView(R.id.ly_jiantou).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ly_jiantou);
            helper.setText(R.id.tv_name, entName)
                    .setText(R.id.tv_number, item.getNum() + "/份")
                    .setText(R.id.tv_add_number, item.getCount() + "/份");

            // The expanded state is read from the item on every bind, so a recycled row always
            // shows the state of its current item.
            if (item.isShow()) {
                helper.getView(R.id.ly_add_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_jiantou).setBackgroundResource(R.mipmap.jiantou_down);
            } else {
                helper.getView(R.id.ly_add_content).setVisibility(View.GONE);
                helper.getView(R.id.iv_jiantou).setBackgroundResource(R.mipmap.jiantou_top);
            }
        }

        // Each number is joined with an empty string so setText receives text. A bare int would
        // match the string-resource overload instead.
        helper.setText(R.id.tv_vip_content, item.getPostName())
                .setText(R.id.tv_vip_money, item.getCurrentPrice() + "")
                .setText(R.id.tv_sum, item.getCount() + "");

        helper.addOnClickListener(R.id.tv_subtract);
        helper.addOnClickListener(R.id.tv_add);
    }

}
