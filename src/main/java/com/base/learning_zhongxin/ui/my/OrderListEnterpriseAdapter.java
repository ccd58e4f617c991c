/*
 * Shows enterprise order rows of item_order_enterprise_list from OrderListBean.DataBean items and
 * reports taps on a row's copy view to a listener. A screen registers the callback with
 * setOnItemClick. For each position, onBindViewHolder then sets the order fields, a click handler
 * that passes that item's group key, a status label chosen from the pay status and a payment label
 * chosen from the pay type. Codes are compared with the constant on the left of equals, so a null
 * status or type falls through without throwing.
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
public class OrderListEnterpriseAdapter extends RecyclerView.Adapter<OrderListEnterpriseAdapter.ViewHolder> {
    private List<OrderListBean.DataBean> list;
    private Context context;
    /**
     * Optional callback; it stays null until setOnItemClick is called, and taps on the copy view
     * do nothing until then.
     */
    private onItemClick onItemClick;

    /**
     * Receives the tapped row's group key as a string.
     */
    interface onItemClick {
        void onItemClickLis(String groupKey);
    }

    public void setOnItemClick(OrderListEnterpriseAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public OrderListEnterpriseAdapter(Context context, List<OrderListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_enterprise_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The order number shows after a fixed label, the same way as in the other order adapters.
        holder.tv_order_number.setText("订单编号：" + list.get(position).getOrderNo());
        GlideLoderUtil.loadUrl(context, list.get(position).getImgPath(), holder.iv_order, R.mipmap.img_error);
        holder.tv_order_name.setText(list.get(position).getProductName());
        holder.tv_order_time.setText(list.get(position).getGmtCreate());
        holder.tv_order_money.setText(list.get(position).getPayAmount());
        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a recycled row reports the item it now shows.
        holder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The group key is turned into text with toString, so it has to be non-null
                    // when the copy view is tapped.
                    onItemClick.onItemClickLis(list.get(position).getGroupKey().toString());
                }
            }
        });
        // Only codes "1" and "2" set a status label; any other value clears the text, so a
        // recycled row does not keep its previous item's label.
        if ("1".equals(list.get(position).getPayStatus())) {
            holder.tv_order_type.setText("未支付");
        } else if ("2".equals(list.get(position).getPayStatus())) {
            holder.tv_order_type.setText("交易成功");
        } else {
            holder.tv_order_type.setText("");
        }


        // Maps the pay type code to a label. Codes "0" to "5" each have their own text, and any
        // other value, null included, shows the unknown label. For example, "4" fails the first
        // three checks and sets the fourth label.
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
        } else if ("0".equals(list.get(position).getPayType())) {
            holder.tv_pay_type.setText("支付方式：免费");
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
        ImageView iv_order;
        TextView tv_copy;
        TextView tv_tv_password;
        TextView tv_order_sum;
        TextView tv_pay_type;

        /**
         * Finds every child view once per holder; recycled rows reuse these references.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
            tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
            tv_order_name = (TextView) view.findViewById(R.id.tv_order_name);
            tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
            tv_order_money = (TextView) view.findViewById(R.id.tv_order_money);
            iv_order = (ImageView) view.findViewById(R.id.iv_order);
            tv_copy = (TextView) view.findViewById(R.id.tv_copy);
            tv_tv_password = (TextView) view.findViewById(R.id.tv_password);
            tv_order_sum = (TextView) view.findViewById(R.id.tv_order_sum);
            tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
        }
    }
}
