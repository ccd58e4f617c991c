/*
 * Shows personal order rows of item_order_people_list from OrderListBean.DataBean items.
 * onCreateViewHolder inflates a row and the ViewHolder finds its child views once.
 * onBindViewHolder then fills the order number, image, product name, creation time, amount and a
 * payment label. Unlike the enterprise adapter it has no click callback and sets no status text.
 * The list is held by reference, so after the caller changes it the adapter must be notified.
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
import com.base.learning_zhongxin.bean.OrderListBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;

import java.util.List;

/**
 * 订单查询列表
 */
public class OrderListUserAdapter extends RecyclerView.Adapter<OrderListUserAdapter.ViewHolder> {
    /**
     * Held by reference; getItemCount reads its size on each call, so it must not be null.
     */
    private List<OrderListBean.DataBean> list;
    private Context context;

    public OrderListUserAdapter(Context context, List<OrderListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OrderListUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; parent only supplies the
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_people_list, parent, false);
        return new OrderListUserAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Number, image, name, time and amount are filled the same way as in the enterprise
        // adapter.
        holder.tv_order_number.setText("订单编号：" + list.get(position).getOrderNo());
        GlideLoderUtil.loadUrl(context, list.get(position).getImgPath(), holder.iv_order, R.mipmap.img_error);
        holder.tv_order_name.setText(list.get(position).getProductName());
        holder.tv_order_time.setText(list.get(position).getGmtCreate());
        holder.tv_order_money.setText(list.get(position).getPayAmount());
        // Codes "1" to "5" each get their own label. There is no "0" branch here, so "0", like
        // null or any other value, falls to the unknown label. For example, "5" passes four failed
        // checks and sets the fifth label.
        if ("1".equals(list.get(position).getPayType())) {
            holder.tv_pay_type.setText("支付方式：微信支付");
        } else if ("2".equals(list.get(position).getPayType())) {
            holder.tv_pay_type.setText("支付方式：支付宝支付");
        } else if ("3".equals(list.get(position).getPayType())) {
            holder.tv_pay_type.setText("支付方式：全民付支付");
        } else if ("4".equals(list.get(position).getPayType())) {
            holder.tv_pay_type.setText("支付方式：银联支付");
        } else if ("5".equals(list.get(position).getPayType())) {
            holder.tv_pay_type.setText("支付方式：卡密兑换");
        } else {
            holder.tv_pay_type.setText("支付方式：未知");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_order_number;
        TextView tv_order_type;
        TextView tv_order_name;
        TextView tv_order_time;
        TextView tv_order_money;
        TextView tv_pay_type;
        ImageView iv_order;

        /**
         * Finds the child views once per holder, so binding a recycled row only sets text and the
         * image.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
            tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
            tv_order_name = (TextView) view.findViewById(R.id.tv_order_name);
            tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
            tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
            tv_order_money = (TextView) view.findViewById(R.id.tv_order_money);
            iv_order = (ImageView) view.findViewById(R.id.iv_order);
        }
    }
}
