/*
 * Exam result dialog. A Builder collects the pass type, the score, whether the confirm button
 * shows, the back-button text, whether the tip is hidden, and two click listeners; build() or
 * build2() then hands them to a constructor. onCreate inflates the layout and blocks closing by
 * the back key or an outside touch. initView then applies the pass or fail style and connects the
 * buttons to the listeners. The dialog never dismisses itself, so callers must do it in their
 * listeners.
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.learning_zhongxin.R;
import com.blankj.utilcode.util.StringUtils;

/**
 * 考试结果dialog
 */
public class ShowResultDialog2 extends Dialog {


    /**
     * 考试类型   0代表不及格  1代表及格
     */
    private int type;
    /**
     * 成绩
     */
    private int score;
    private Context context;
    /**
     * 设置是否显示按钮 true显示 false不显示
     */
    private boolean isShowResult = true;
    /**
     * 返回文字按钮
     */
    private String backStr = "";
    /**
     * Hides tv_tip when true; only build2 passes it, and build leaves it false.
     */
    private boolean isThree = false;

    /**
     * Create a new {@link ShowResultDialog2.Builder}
     * with which to create an {@link ShowResultDialog2} instance.
     *
     * @param context The {@link Context} in which the app is running
     * @return An instance of {@link ShowResultDialog2.Builder}
     */
    public static ShowResultDialog2.Builder Builder(Context context) {
        // Typical use:
        // Builder(ctx).setType(1).setScore(90).setOnConfirmClickListener(a).setOnCancelClickListener(b).build().shown().
        return new ShowResultDialog2.Builder(context);
    }

    private final onConfirmClickListener ONCONFIRMCLICKLISTENER;
    private final onCancelClickListener ONCANCELCLICKLISTENER;

    /**
     * Used by build(); isThree keeps its default of false.
     */
    private ShowResultDialog2(Context context, int type, int score, boolean isShowResult, String backStr, onConfirmClickListener onconfirmclicklistener, onCancelClickListener oncancelclicklistener) {
        super(context, R.style.MyUsualDialog);
        this.context = context;
        this.score = score;
        this.type = type;
        this.isShowResult = isShowResult;
        this.backStr = backStr;
        this.ONCONFIRMCLICKLISTENER = onconfirmclicklistener;
        this.ONCANCELCLICKLISTENER = oncancelclicklistener;
    }

    /**
     * Used by build2(); it sets the same fields plus isThree.
     */
    private ShowResultDialog2(Context context, int type, int score, boolean isShowResult, String backStr, boolean isThree, onConfirmClickListener onconfirmclicklistener, onCancelClickListener oncancelclicklistener) {
        super(context, R.style.MyUsualDialog);
        this.context = context;
        this.score = score;
        this.type = type;
        this.isShowResult = isShowResult;
        this.backStr = backStr;
        this.ONCONFIRMCLICKLISTENER = onconfirmclicklistener;
        this.ONCANCELCLICKLISTENER = oncancelclicklistener;
        this.isThree = isThree;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_dialog2);
        // Outside taps and the back key are ignored, so the dialog closes only through a listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        ImageView backgroundImg = findViewById(R.id.backgroundImg);
        TextView scoreTv = findViewById(R.id.scoreTv);
        TextView passStateTv = findViewById(R.id.passStateTv);
        TextView tv_tip = findViewById(R.id.tv_tip);
        TextView backTv = findViewById(R.id.backTv);
        Button surebtn = findViewById(R.id.surebtn);
        if (isShowResult) {
            surebtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the button's space stays in the layout.
            surebtn.setVisibility(View.INVISIBLE);
        }

        if (isThree) {
            tv_tip.setVisibility(View.GONE);
        }
        // The score is shown as plain digits, so 85 becomes "85".
        scoreTv.setText("" + score);
        // A null or empty backStr leaves the text that the layout already holds.
        if (!StringUtils.isEmpty(backStr)) {
            backTv.setText(backStr);
        }
        // Only 0 selects the fail look; any other value, such as 1 or 2, shows the pass image,
        // colors and text.
        if (type == 0) {
            backgroundImg.setImageResource(R.mipmap.exam_unpass_icon);

            surebtn.setBackgroundResource(R.drawable.gray_grident_background);
            passStateTv.setText("遗憾、成绩不合格");
            passStateTv.setTextColor(Color.parseColor("#666666"));
        } else {
            backgroundImg.setImageResource(R.mipmap.exam_pass_icon);
            surebtn.setBackgroundResource(R.drawable.purple_gradient_background);
            passStateTv.setText("恭喜、成绩合格");
            passStateTv.setTextColor(Color.parseColor("#7B79FF"));
        }
        surebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap throws. Nothing else closes the dialog, so the listener
                // must dismiss it.
                if (ONCONFIRMCLICKLISTENER == null) {
                    throw new NullPointerException("clicklistener is not null");
                } else {
                    ONCONFIRMCLICKLISTENER.onClick(v);
                }
            }
        });

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back text follows the same rule with the cancel listener.
                if (ONCANCELCLICKLISTENER == null) {
                    throw new NullPointerException("clicklistener is not null");
                } else {
                    ONCANCELCLICKLISTENER.onClick(v);
                }
            }
        });
    }

    /**
     * 確定的回调
     */
    public interface onConfirmClickListener {
        void onClick(View v);
    }


    /**
     * 取消的回调
     */
    public interface onCancelClickListener {
        void onClick(View v);
    }

    /**
     * Shows the dialog and returns it so the caller keeps a reference for dismissing.
     */
    public ShowResultDialog2 shown() {
        show();
        return this;
    }

    /**
     * Holds the settings until build or build2. isShowResult defaults to true and backStr to null,
     * while type and score default to 0, so a builder with neither set shows a failing score of 0.
     */
    public static class Builder {
        private Context mContext;
        /**
         * 考试类型   0代表不及格  1代表及格
         */
        private int type;
        /**
         * 成绩
         */
        private int score;
        /**
         * 设置是否显示按钮 true显示 false不显示
         */
        private boolean isShowResult = true;
        /**
         * 返回文字按钮
         */
        private String backStr;
        /**
         * 为true时隐藏提示
         */
        private boolean isThree = false;
        private ShowResultDialog2.onConfirmClickListener mOnConfirmClickListener;
        private ShowResultDialog2.onCancelClickListener monCancelClickListener;

        private Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * 考试类型   0代表不及格  1代表及格
         *
         * @param type
         * @return
         */
        public ShowResultDialog2.Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * 成绩
         *
         * @param score
         * @return
         */
        public ShowResultDialog2.Builder setScore(int score) {
            this.score = score;
            return this;
        }

        /**
         * 设置是否显示按钮 true显示 false不显示
         *
         * @param isShowResult
         * @return
         */
        public ShowResultDialog2.Builder setIsShowResult(boolean isShowResult) {
            this.isShowResult = isShowResult;
            return this;
        }

        /**
         * 设置返回文字
         *
         * @param backStr
         * @return
         */
        public ShowResultDialog2.Builder setBackStr(String backStr) {
            this.backStr = backStr;
            return this;
        }

        /**
         * Only build2() reads this value.
         */
        public ShowResultDialog2.Builder setIsThree(boolean isThree) {
            this.isThree = isThree;
            return this;
        }

        /**
         * Set the confirm button listener
         *
         * @param listener the confirm listener
         */
        public ShowResultDialog2.Builder setOnConfirmClickListener(ShowResultDialog2.onConfirmClickListener listener) {
            mOnConfirmClickListener = listener;
            return this;
        }

        /**
         * Set the back button listener
         *
         * @param listener the cancel listener
         */
        public ShowResultDialog2.Builder setOnCancelClickListener(ShowResultDialog2.onCancelClickListener listener) {
            this.monCancelClickListener = listener;
            return this;
        }


        /**
         * Create the custom dialog
         */
        public ShowResultDialog2 build() {
            // instantiate the dialog with the custom Theme
            return new ShowResultDialog2(this.mContext, type, score, isShowResult, backStr,
                    mOnConfirmClickListener, monCancelClickListener);
        }

        /**
         * Same as build(), but it also passes isThree so the tip can be hidden.
         */
        public ShowResultDialog2 build2() {
            // instantiate the dialog with the custom Theme
            return new ShowResultDialog2(this.mContext, type, score, isShowResult, backStr, isThree,
                    mOnConfirmClickListener, monCancelClickListener);
        }
    }
}
