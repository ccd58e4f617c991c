/*
 * Shows the outcome of a payment once the user comes back from the payment flow. A loading image
 * is shown first. For the two recognised pay types, the order is queried on the server after a
 * two-second wait on a background thread. The query callback swaps the loading panel for the
 * result panel. It keeps the success look or replaces it with the error image and failure text.
 * The activity registers with BusUtils only between onStart and onStop, and its two buttons either
 * return to the main screen with the order list opened or simply close the page.
 */
package com.base.learning_zhongxin.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.MainActivity;
import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.PayQueryBean;
import com.base.learning_zhongxin.ui.my.OrderListActivity;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBackActivity extends BaseActivity {

    @BindView(R.id.iv_pay_loading)
    ImageView iv_pay_loading;

    /**
     * ly_pay_load and ly_pay_result are swapped by checkOrderPayResult: the loading panel is
     * hidden and the result panel shown only when the query reply has status 0.
     */
    @BindView(R.id.ly_pay_load)
    LinearLayout ly_pay_load;
    @BindView(R.id.ly_pay_result)
    LinearLayout ly_pay_result;
    @BindView(R.id.iv_pay_result)
    ImageView iv_pay_result;
    @BindView(R.id.tv_pay_result)
    TextView tv_pay_result;
    @BindView(R.id.tv_intent)
    TextView tv_intent;
    @BindView(R.id.tv_finish)
    TextView tv_finish;


    @Override
    protected void initWindow() {
        // Root view fits the system windows and the status bar is painted solid white, with light
        // mode set so its icons stay visible on white.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    @OnClick(R.id.back)
    public void payFinish() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so bus events reach this page only while it is
        // started.
        BusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusUtils.unregister(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_back;
    }

    @Override
    protected void initView() {

        // Glide loads the loading_logo drawable into the loading image while the result is
        // pending.
        Glide.with(mcontext).load(R.drawable.loading_logo).into(iv_pay_loading);

        // 正常流程的交易校验
        Intent intent = getIntent();
        String type = intent.getStringExtra("pay_type");

        // Only these two pay-type flags start a query; any other or missing pay_type sends no
        // request, so the panels stay as the layout sets them.
        if (Utils.PAY_TYPE_YUNSHANFU_FLAG.equals(type) || Utils.PAY_TYPE_ZHIFUBAO_FLAG.equals(type)) {

            String orderNo = getIntent().getStringExtra("orderNo");

            sleepCheckPay(orderNo);
        }

        tv_intent.setOnClickListener(view -> {
            // 回到主页面并打开订单列表
            ActivityUtils.finishToActivity(MainActivity.class, false);
            Intent mIntent = new Intent(getApplicationContext(), OrderListActivity.class);
            startActivity(mIntent);
        });
        tv_finish.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * Sleeps two seconds on a fresh thread so the UI thread is not blocked; if the sleep is
     * interrupted, the stack trace is printed and the query is never sent.
     */
    private void sleepCheckPay(String orderNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    checkOrderPayResult(orderNo);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts merOrderId to Config.ThirdQuery. A top-level status of 0 means the query itself
     * worked; the payment outcome is then read from data.status.
     */
    private void checkOrderPayResult(String orderNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("merOrderId", orderNo);
        BaseRequestParams requestParams = new BaseRequestParams(Config.ThirdQuery, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                // The dialog is closed on every reply and also on error, so no path leaves it
                // open.
                dissLoadingHorizontalDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 0) {
                        PayQueryBean payQueryBean = GsonUtils.fromJson(s, PayQueryBean.class);

                        ly_pay_load.setVisibility(View.GONE);
                        ly_pay_result.setVisibility(View.VISIBLE);

                        String result = payQueryBean.getData().getStatus();
                        // Only the exact string "1" counts as success and keeps the layout's
                        // default image and text; any other value, including null, switches to
                        // pay_error and the failure text.
                        if ("1".equals(result)) {
                            ToastUtils.showLong("交易成功");
                        } else {
                            iv_pay_result.setBackgroundResource(R.mipmap.pay_error);
                            tv_pay_result.setText("交易失败");
                            ToastUtils.showLong("查询订单支付结果失败，请联系管理员！");
                        }
                    } else {
                        // A non-zero status shows the server's msg and leaves the loading panel
                        // visible.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("订单查询失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error only the dialog is closed; no result is shown.
                super.onError(ex, isOnCallback);
                dissLoadingHorizontalDialog();
            }
        });
    }
}
