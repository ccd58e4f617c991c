/*
 * Turns a list of OrderQueryBean.DataBean items into rows of item_user_order_. onCreateViewHolder
 * inflates a row, and the ViewHolder finds its child views once. onBindViewHolder then fills the
 * row at that position with the order number, image, product name, payment time and amount. The
 * list is held by reference, so after the caller changes it the adapter must be notified.
 */
package com.base.learning_zhongxin.ui.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.OrderQueryBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;

import java.util.List;

/**
 * 订单查询列表
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount reads its size on each call, so it must not be
     * null.
     */
    private List<OrderQueryBean.DataBean> list;
    private Context context;

    public OrderListAdapter(Context context, List<OrderQueryBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself; passing
        // parent still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_order_, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The order number shows after a fixed label, for example a number of 1001 reads as the
        // label followed by 1001.
        holder.tv_order_number.setText("订单编号：" + list.get(position).getNo());
        // The URL from getImg goes to GlideLoderUtil together with the img_error resource and the
        // row's image view.
        GlideLoderUtil.loadUrl(context, list.get(position).getImg(), holder.iv_order, R.mipmap.img_error);
        holder.tv_order_name.setText(list.get(position).getProductName());
        holder.tv_order_time.setText(list.get(position).getGmtPayment());
        holder.tv_order_money.setText(list.get(position).getPayAmount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_order_number;
        TextView tv_order_type;
        TextView tv_order_num;
        TextView tv_order_name;
        TextView tv_order_time;
        TextView tv_order_money;
        ImageView iv_order;

        /**
         * Child views are looked up once per holder, so a recycled row reuses them without
         * searching the view tree again.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
            tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
            tv_order_name = (TextView) view.findViewById(R.id.tv_order_name);
            tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
            tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
            tv_order_money = (TextView) view.findViewById(R.id.tv_order_money);
            iv_order = (ImageView) view.findViewById(R.id.iv_order);
        }
    }
}
