/*
 * Shows courses as cards with a rounded cover image, name, description, current price and
 * struck-through original price. A tapped card's bean and index go to an optional listener. The
 * list is held by reference, so the caller changes it and notifies the adapter to refresh.
 */
package com.base.learning_zhongxin.ui.course;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.QuestionCourseBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;

public class MyQuestionListAdapter extends RecyclerView.Adapter<MyQuestionListAdapter.ViewHolder> {
    private java.util.List<QuestionCourseBean.DataBean.ListBean>list;
    private android.content.Context context;
    public interface ItemClickLisenter{
        void onClick(QuestionCourseBean.DataBean.ListBean listBean, int position);
    }

    private ItemClickLisenter itemClickListener;
    public MyQuestionListAdapter(java.util.List<QuestionCourseBean.DataBean.ListBean> list, android.content.Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickLisenter(ItemClickLisenter itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card RecyclerView layout params
        // without adding it to the parent twice.
        android.view.View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        return  new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GlideLoderUtil.loadUrlWithRound(context, list.get(position).getImgPath(), holder.iv_course, R.mipmap.course_bg_, 5);
        holder.tv_info.setText(list.get(position).getDescription());
        holder.tv_name.setText(list.get(position).getName());
        // Each price is the yen sign followed by whatever the getter returns, so 99 gives "￥99".
        holder.tv_price.setText("￥"+list.get(position).getCurrentPrice());
        holder.tv_price_.setText("￥"+list.get(position).getOriginalPrice());
        // setFlags replaces every paint flag, so anti-aliasing is set together with the
        // strike-through. It is reapplied on each bind, which covers recycled holders.
        holder.tv_price_.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.ly_course.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Only the ly_course area responds to taps, and nothing happens until a listener
                // is set. position is the index captured at bind time.
                if(itemClickListener != null)
                    itemClickListener.onClick(list.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_course;
        TextView tv_info,tv_name,tv_price,tv_price_;
        LinearLayout ly_course;
        public ViewHolder(android.view.View itemView) {
            super(itemView);
            iv_course = itemView.findViewById(R.id.iv_course);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_price_ = itemView.findViewById(R.id.tv_price_);
            ly_course = itemView.findViewById(R.id.ly_course);
        }
    }
}
