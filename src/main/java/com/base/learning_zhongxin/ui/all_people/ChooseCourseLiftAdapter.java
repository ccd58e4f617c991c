/*
 * Renders each industry as a name on the left list and reports taps through a single listener. The
 * checked flag on each item decides between a highlighted and a plain style, so the caller changes
 * the highlight by updating the flags and refreshing the adapter.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.graphics.Color;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.IndustryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseCourseLiftAdapter extends BaseQuickAdapter<IndustryBean.DataBean, BaseViewHolder> {

    private IonItemClick onItemClick;


    public ChooseCourseLiftAdapter(int layoutResId, List<IndustryBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setOnClickLis(IonItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryBean.DataBean item) {
        // The listener is set again on every bind; it reads the holder's position at tap time, so
        // a recycled row reports its current position rather than the one it had when first bound.
        helper.getView(R.id.tv_name).setOnClickListener(v -> {
            // Taps are ignored until setOnClickLis has been called.
            if (onItemClick != null) {
                onItemClick.onClickI(helper.getAdapterPosition());
            }
        });

        helper.setText(R.id.tv_name, item.getIndustryName());
        // Checked rows get the solid grey background and dark text #333333; the others get grey_1
        // and lighter text #999999.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.grey_solid);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.grey_1);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#999999"));
        }
    }

    /**
     * Callback that receives the adapter position of the tapped name.
     */
    public interface IonItemClick {
        void onClickI(int position);
    }

}
