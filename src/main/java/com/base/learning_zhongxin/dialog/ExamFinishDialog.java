/*
 * Confirmation dialog for ending an exam: a title and two buttons, with default texts set in
 * Builder. Builder collects the texts and the two click listeners and passes them to the private
 * constructor, and onCreate inflates the layout and wires the buttons. A button click never
 * dismisses the dialog; each listener receives the clicked view and decides what happens next.
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.learning_zhongxin.R;

public class ExamFinishDialog extends Dialog {
    private String titleText;   //要显示的信息
    private String confirmText;   //确认按钮显示的文字
    private String cancleText;    //取消按钮显示的文字
    private onConfirmClickListener monConfirmClickListener;  //确认按钮监听事件
    private onCancelClickListener monCancelClickListener;  //取消按钮监听事件

    private ExamFinishDialog(Context context, String titleText, String confirmText,
                             String cancleText, onConfirmClickListener onConfirmClickListener,
                             onCancelClickListener monCancelClickListener) {
        // The arguments arrive in a different order from the fields assigned below, and the cancel
        // listener is the last parameter.
        super(context, R.style.MyUsualDialog);
        this.titleText = titleText;
        this.cancleText = cancleText;
        this.confirmText = confirmText;
        this.monCancelClickListener = monCancelClickListener;
        this.monConfirmClickListener = onConfirmClickListener;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_finish_layout);
        // This dialog can be closed with back or by touching outside, and in that case neither
        // button listener runs.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    public static ExamFinishDialog.Builder Builder(Context context) {
        return new ExamFinishDialog.Builder(context);
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_confirm = (Button) findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_confirm.setText(confirmText);
        btn_cancel.setText(cancleText);
        tv_title.setText(titleText);

        //确认按钮监听
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            //如果为null则抛出异常
            @Override
            public void onClick(View view) {
                // A click with no listener set throws NullPointerException, so both listeners have
                // to be supplied through Builder before the buttons are used.
                if (monConfirmClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                }
                monConfirmClickListener.onClick(view);
            }
        });
        //取消按钮监听
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (monCancelClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                }
                monCancelClickListener.onClick(view);
            }
        });
    }

    public ExamFinishDialog shown() {
        show();
        return this;
    }

    public static class Builder {
        private Context mContext;
        /**
         * These defaults apply unless a setter overrides them; passing null to a setter replaces
         * the default with null.
         */
        private String titleText = "确认要交卷么？";
        private String confirmText = "确认交卷";
        private String cancleText = "继续答题";

        private onConfirmClickListener mOnConfirmClickListener;
        private onCancelClickListener mOnCcancelClickListener;

        private Builder(Context context) {
            mContext = context;

        }


        public Builder setOnConfirmClickListener(onConfirmClickListener onConfirmClickListener) {
            mOnConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public Builder setConfirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder setCancleText(String text) {
            this.cancleText = text;
            return this;
        }

        /**
         * Like the other setters it returns the builder, so the calls can be chained in any order
         * before build.
         */
        public ExamFinishDialog.Builder setOnCancelClickListener(onCancelClickListener mOnCcancelClickListener) {
            this.mOnCcancelClickListener = mOnCcancelClickListener;
            return this;
        }

        /**
         * Every call creates a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public ExamFinishDialog build() {
            return new ExamFinishDialog(mContext, titleText, confirmText, cancleText,
                    mOnConfirmClickListener, mOnCcancelClickListener);
        }
    }

    //创建确认按键接口
    public interface onConfirmClickListener {
        void onClick(View view);
    }

    //创建取消按钮的接口
    public interface onCancelClickListener {
        void onClick(View view);
    }
}
