/*
 * Blocking dialog with a single confirm button. It cannot be closed with back or by touching
 * outside, so the only way forward is the listener set through Builder. That listener receives the
 * clicked view and has to dismiss the dialog or move on itself, because the dialog never dismisses
 * itself.
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.base.learning_zhongxin.R;

public class ExamTimeoutDialog extends Dialog {
    private onConfirmClickListener monConfirmClickListener;  //确认按钮监听事件

    private ExamTimeoutDialog(Context context, onConfirmClickListener onConfirmClickListener) {
        super(context, R.style.MyUsualDialog);
        this.monConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_timeout_layout);
        // With both kinds of cancellation turned off, the confirm button is the only way the user
        // can leave this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    public static ExamTimeoutDialog.Builder Builder(Context context) {
        return new ExamTimeoutDialog.Builder(context);
    }

    private void initView() {
        Button btn_confirm = (Button) findViewById(R.id.btn_confirm);
        //确认按钮监听
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            //如果为null则抛出异常
            @Override
            public void onClick(View view) {
                // Throws NullPointerException when no listener was set through Builder.
                if (monConfirmClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                }
                monConfirmClickListener.onClick(view);
            }
        });
    }

    public ExamTimeoutDialog shown() {
        show();
        return this;
    }

    public static class Builder {
        private Context mContext;
        private onConfirmClickListener mOnConfirmClickListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setOnConfirmClickListener(onConfirmClickListener onConfirmClickListener) {
            mOnConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public ExamTimeoutDialog build() {
            // build and buildOn are interchangeable; both create a new dialog from the current
            // listener.
            return buildOn();
        }
        public ExamTimeoutDialog buildOn() {
            return new ExamTimeoutDialog(mContext, mOnConfirmClickListener);
        }
    }

    //创建确认按键接口
    public interface onConfirmClickListener {
        void onClick(View view);
    }
}
