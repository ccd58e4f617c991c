/*
 * A customer-service call dialog created through a static Builder that takes the context and a
 * UserServiceBean, with an optional confirm listener. Nothing is inflated until show triggers
 * onCreate, which sets the layout, wires the buttons and fills in the phone number, week and
 * morning and afternoon hours from the bean. Cancel only dismisses the dialog, while confirm
 * passes control to the listener.
 */
package com.base.learning_zhongxin.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.UserServiceBean;

public class CallUpDialog extends Dialog {


    /**
     * Stays null unless the builder's setOnConfirmClickListener was called.
     */
    private final OnConfirmClickListener onConfirmClickListener;
    private Context context;
    private UserServiceBean bean;

    private CallUpDialog(Context context, OnConfirmClickListener onConfirmClickListener, UserServiceBean bean) {
        super(context, R.style.MyUsualDialog);
        this.context = context;
        this.onConfirmClickListener = onConfirmClickListener;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initView, because findViewById looks up the views in this content.
        setContentView(R.layout.dialog_callup);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    /**
     * The Builder constructor is private, so callers must go through this method, for example
     * CallUpDialog.Builder(context, bean).build().
     */
    public static Builder Builder(Context context, UserServiceBean bean) {
        return new Builder(context, bean);
    }

    /**
     * 初始化控件及数据
     */
    private void initView() {
        Button cancelBtn = (Button) findViewById(R.id.cancel_btn);
        Button sureBtn = (Button) findViewById(R.id.sure_btn);
        TextView tvPhone = (TextView) findViewById(R.id.tv_phone);
        TextView tvWeek = (TextView) findViewById(R.id.tv_week);
        TextView tvTimeAm = (TextView) findViewById(R.id.tv_time_am);
        TextView tvTimePm = (TextView) findViewById(R.id.tv_time_pm);


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open here, and closing it is left to the listener.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick();
                }
            }
        });

        // Every field is read through bean.getData(), so the bean must carry data by the time the
        // dialog is shown.
        tvPhone.setText("客服电话：" + bean.getData().getServiceTel());
        tvWeek.setText(bean.getData().getWeek());
        tvTimeAm.setText("上午：" + bean.getData().getAm());
        tvTimePm.setText("下午：" + bean.getData().getPm());
    }

    /**
     * Returns this so that a caller can chain build().shown() and keep the reference.
     */
    public CallUpDialog shown() {
        show();
        return this;
    }

    /**
     * 内部类，用于创建CallUpDialog。
     */
    public static class Builder {
        private OnConfirmClickListener mOnConfirmClickListener;
        private Context mContext;
        private UserServiceBean bean;

        private Builder(Context context, UserServiceBean bean) {
            mContext = context;
            this.bean = bean;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            mOnConfirmClickListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog that shares the same context, bean and listener.
         */
        public CallUpDialog build() {
            return new CallUpDialog(mContext, mOnConfirmClickListener, bean);
        }

    }

    public interface OnConfirmClickListener {
        void onClick();
    }
}
