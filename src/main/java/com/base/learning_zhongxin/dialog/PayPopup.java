/*
 * Bottom-sheet popup for buying the item in an OrderPopBean: it shows the bean's price, goods
 * name, name and image, lets the user choose a quantity and reports the choice through
 * onBuyClickLis. The quantity lives in num. The add and subtract buttons change it, and the tv_sum
 * text watcher parses it again whenever the text changes, so tapped and typed values end up in the
 * same field. The buy button writes num into the bean before calling the listener. The popup
 * slides in and out vertically.
 */
package com.base.learning_zhongxin.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.OrderPopBean;
import com.base.learning_zhongxin.ui.my.CompleteInfoActivity;
import com.base.learning_zhongxin.util.GlideLoderUtil;

import razerdp.basepopup.BasePopupWindow;

public class PayPopup extends BasePopupWindow {

    /**
     * Callbacks for the buy button, which receives the bean with its sum already set, and for the
     * tv_kami_buy button, which receives nothing.
     */
    public interface onBuyClickLis {
        void onClickListener(OrderPopBean bean);
        void onClickKaMiListener();
    }

    public void setOnBuyClickLis(PayPopup.onBuyClickLis onBuyClickLis) {
        this.onBuyClickLis = onBuyClickLis;
    }

    public PayPopup.onBuyClickLis onBuyClickLis;

    /**
     * The views looked up here come from the layout returned by onCreateContentView. num and
     * tv_sum are field initializers, so they are set right after super(context) returns and before
     * this body runs.
     */
    public PayPopup(Context context, OrderPopBean bean) {
        super(context);
        TextView tv_reduce = findViewById(R.id.tv_subtract);
        TextView tv_add = findViewById(R.id.tv_add);
        LinearLayout ly_buy_number = findViewById(R.id.ly_buy_number);
        TextView tv_individual_buy = findViewById(R.id.tv_individual_buy);
        ImageView pop_course_img = findViewById(R.id.iv_order);
        TextView tv_course_name = findViewById(R.id.tv_name);
        TextView tv_price = findViewById(R.id.tv_price);
        TextView tv_kami_buy = findViewById(R.id.tv_kami_buy);
        tv_price.setText("￥" + bean.getPrice());
        ((TextView) findViewById(R.id.tv_goods)).setText(bean.getGoodsName());
        (findViewById(R.id.tv_buy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current quantity into the bean so the listener sees it; with no
                // listener, or with a quantity below 1, the tap does nothing.
                if (num < 1) {
                    return;
                }
                bean.setSum(num);
                if (onBuyClickLis != null) {
                    onBuyClickLis.onClickListener(bean);
                }
            }
        });
        // Hides the tv_kami_buy option for goods whose name equals this literal; a null goods name
        // would throw here.
        if (bean.getGoodsName().equals("在线题库")) {
            tv_kami_buy.setVisibility(View.GONE);
        }
        //卡密支付
        tv_kami_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBuyClickLis != null) {
                    onBuyClickLis.onClickKaMiListener();
                }
            }
        });
        GlideLoderUtil.loadUrl(context, bean.getImg(), pop_course_img, R.mipmap.course_bg_);
        tv_course_name.setText(bean.getName());
        tv_reduce.setOnClickListener(v -> {
            // Keeps the quantity at 1 or more: from 2 a tap gives 1, and at 1 it does nothing.
            // Setting the text also fires the watcher, which parses the same value back into num.
            if (num > 1) {
                --num;
                tv_sum.setText("" + num);
            }
        });
        tv_add.setOnClickListener(v -> {
            ++num;
            tv_sum.setText("" + num);
        });
        tv_individual_buy.setOnClickListener(v -> {
            // Single purchase hides the quantity row and forces type 1 and a quantity of 1 in both
            // num and the bean.
            ly_buy_number.setVisibility(View.GONE);
            bean.setType(1);
            num = 1;
            bean.setSum(1);
            tv_individual_buy.setBackgroundResource(R.drawable.buy_individual_true);
        });
        tv_sum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Empty or non-numeric text throws and sets num to 0, which the buy button
                    // refuses, so a stale quantity is never submitted.
                    num = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    num = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Tapping the grey backdrop closes the popup.
        findViewById(R.id.ly_grey).setOnClickListener(v -> getPopupWindow().dismiss());
    }

    /**
     * Shows a centered TipsPopup whose confirm opens CompleteInfoActivity and then closes the tip.
     */
    private void showDialogs(Context context) {
        TipsPopup tipsPopup = new TipsPopup(context, "您还未完成企业社会信用代码的认证，无法进行企业购买。点击确定去认证。");
        tipsPopup.setPopupGravity(Gravity.CENTER);
        tipsPopup.showPopupWindow();
        tipsPopup.setClickLis(() -> {
            context.startActivity(new Intent(context, CompleteInfoActivity.class));
            tipsPopup.dismiss();
        });
    }

    private int num = 1;
    private EditText tv_sum = findViewById(R.id.tv_sum);

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_pay);
    }

    @Override
    protected Animator onCreateShowAnimator() {
        // Slides the content up over 500 ms from 75% of the popup height to its resting place; for
        // a height of 800 it starts 600 px lower.
        ObjectAnimator dragDismissAnimator = ObjectAnimator.ofFloat(
                getDisplayAnimateView(), View.TRANSLATION_Y, getHeight() * 0.75f, 0);
        dragDismissAnimator.setDuration(500);
        return dragDismissAnimator;
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        // The reverse of the show animation: it slides down to 75% of the height in 500 ms.
        ObjectAnimator dragDismissAnimator = ObjectAnimator.ofFloat(
                getDisplayAnimateView(), View.TRANSLATION_Y, 0, getHeight() * 0.75f);
        dragDismissAnimator.setDuration(500);
        return dragDismissAnimator;
    }
}
