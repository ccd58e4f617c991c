/*
 * Binds each course row to the item layout, showing a numbered name and a check state taken from
 * the item. Taps on either the row container or its checkable view are sent as the adapter
 * position to the IonItemClick listener set by the owning activity. That listener decides which
 * row is checked.
 */
package com.base.learning_zhongxin.ui.test;

import android.graphics.Color;
import android.view.View;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.UserCourseListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseMyCourseAdapter extends BaseQuickAdapter<UserCourseListBean.DataBean,BaseViewHolder> {

    /**
     * The single callback for row taps; it receives the adapter position, not an item.
     */
    public interface IonItemClick {
        void onClickI(int position);
    }

    private IonItemClick onItemClick;

    public void setOnClickLis(IonItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public ChooseMyCourseAdapter(int layoutResId, List<UserCourseListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserCourseListBean.DataBean item) {
        // The row container and the checkable view send the same position, so tapping either has
        // the same effect.
        helper.getView(R.id.ly_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if(onItemClick != null){
                    onItemClick.onClickI(helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.item_2_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null){
                    onItemClick.onClickI(helper.getAdapterPosition());
                }
            }
        });
        // Evaluation runs left to right, so the position plus one is added as a number before the
        // name is appended. Position 0 with name "Java" shows "1Java".
        helper.setText(R.id.tv_text,helper.getAdapterPosition()+1+item.getProductName());
        // The checked flag drives both the check state and the text color, so rebinding a recycled
        // row always resets both.
        if (item.isChecked()){
            helper.setChecked(R.id.item_2_1,true);
            helper.setTextColor(R.id.tv_text,Color.parseColor("#4949FE"));
        }else {
            helper.setChecked(R.id.item_2_1,false);
            helper.setTextColor(R.id.tv_text,Color.parseColor("#434351"));
        }

    }
}
