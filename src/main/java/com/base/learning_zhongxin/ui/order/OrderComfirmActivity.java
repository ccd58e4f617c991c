/* Order confirmation for a course ("productType" 1) or question bank (2): shows the OrderPopBean, places it with MemberOrder and pays as VipOrderActivity does. */
package com.base.learning_zhongxin.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseApplication;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.OrderPopBean;
import com.base.learning_zhongxin.bean.PayRequestBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order placement, the pay call and the result screen happen in that order, linked by orderNo,
 * buyType and aliPayStarted.
 */
public class OrderComfirmActivity extends BaseActivity {
    private ImageView iv_type_weixin;
    private ImageView iv_type_zhifubao;
    private ImageView iv_type_yunshanfu;
    private OrderPopBean orderPopBean;
    private String productType;
    private String totalMoney;
    /**
     * Yunshanfu is preselected; initView passes it to choosePayType so its icon starts marked.
     */
    private String buyType = Utils.PAY_TYPE_YUNSHANFU_FLAG;
    /**
     * Null until MemberOrder succeeds; both result paths pass it on to PayBackActivity.
     */
    private String orderNo = null;
    /**
     * Set only once an Alipay request has been sent, so onResume can tell the return from Alipay
     * from any other resume.
     */
    private boolean aliPayStarted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comfirm;
    }

    @Override
    protected void initWindow() {
    }

    @Override
    protected void onResumeAction() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        setCommonTitle("确认订单");
        // The starting Intent must carry an OrderPopBean under "data" and "productType"; the lines
        // below read the bean without a null check.
        orderPopBean = (OrderPopBean) getIntent().getSerializableExtra("data");
        productType = getIntent().getStringExtra("productType");
        int sum = orderPopBean.getSum();
        // Price times count in BigDecimal, then written as a double: price "19.9" with count 3
        // gives 59.7, and price "20" with count 2 gives "40.0"; the price must be a numeric string
        // or BigDecimal throws.
        totalMoney = "" + new BigDecimal(orderPopBean.getPrice()).multiply(BigDecimal.valueOf(sum)).doubleValue();

        // course_bg_ is the placeholder image the loader is given.
        GlideLoderUtil.loadUrl(mcontext, orderPopBean.getImg(), (ImageView) findViewById(R.id.iv_order), R.mipmap.course_bg_);
        ((TextView) findViewById(R.id.tv_name)).setText(orderPopBean.getName());
        ((TextView) findViewById(R.id.tv_goods)).setText(orderPopBean.getGoodsName());
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + orderPopBean.getPrice());
        ((TextView) findViewById(R.id.tv_sum)).setText("x" + sum);
        ((TextView) findViewById(R.id.tv_total)).setText("￥" + totalMoney);

        iv_type_weixin = findViewById(R.id.iv_type_weixin);
        iv_type_zhifubao = findViewById(R.id.iv_type_zhifubao);
        iv_type_yunshanfu = findViewById(R.id.iv_type_yunshanfu);
        findViewById(R.id.ly_weixin).setOnClickListener(v -> choosePayType(Utils.PAY_TYPE_WEIXIN_FLAG));
        findViewById(R.id.ly_zhifubao).setOnClickListener(v -> choosePayType(Utils.PAY_TYPE_ZHIFUBAO_FLAG));
        findViewById(R.id.ly_yunshanfu).setOnClickListener(v -> choosePayType(Utils.PAY_TYPE_YUNSHANFU_FLAG));
        // Marks the default method before the user touches any row.
        choosePayType(buyType);
        // Debouncing ignores quick repeat taps on submit, so one tap makes one MemberOrder
        // request.
        ClickUtils.applySingleDebouncing(findViewById(R.id.tv_submit), view -> createOrder(buyType));
    }

    /**
     * Only records the choice and redraws the three icons; nothing is sent until submit.
     */
    private void choosePayType(String payType) {
        buyType = payType;
        iv_type_weixin.setBackgroundResource(Utils.PAY_TYPE_WEIXIN_FLAG.equals(payType) ? R.drawable.select_pay_type_icon : R.drawable.unselect_pay_type_icon);
        iv_type_zhifubao.setBackgroundResource(Utils.PAY_TYPE_ZHIFUBAO_FLAG.equals(payType) ? R.drawable.select_pay_type_icon : R.drawable.unselect_pay_type_icon);
        iv_type_yunshanfu.setBackgroundResource(Utils.PAY_TYPE_YUNSHANFU_FLAG.equals(payType) ? R.drawable.select_pay_type_icon : R.drawable.unselect_pay_type_icon);
    }

    /**
     * 创建订单
     */
    private void createOrder(final String mPayType) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(this));
        // The same total string shown on the page is sent as the amount.
        map.put("payAmount", totalMoney);
        map.put("payType", mPayType); //支付方式
        map.put("orderType", productType); //订单类型 1课程 2题库
        map.put("productId", orderPopBean.getId());
        map.put("num", orderPopBean.getSum());

        // The dialog is dismissed in both successEnd and onError, so a failed request does not
        // leave it on screen.
        showLoadingHorizontalDialog(getResources().getString(R.string.creating_order));
        BaseRequestParams params = new BaseRequestParams(Config.MemberOrder, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingHorizontalDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A status of 0 means the order exists; any other status shows the server's
                    // msg and starts no payment.
                    if (jsonObject.getInt("status") == 0) {
                        PayRequestBean payRequestBean = GsonUtils.fromJson(result, PayRequestBean.class);
                        // Stored before any payment starts, so onResume and onActivityResult have
                        // it when the payment returns.
                        orderNo = payRequestBean.getData().getOrderDetailEntity().getOrderNo();
                        // Each channel gets the same appPayRequest string; only how it is sent
                        // differs.
                        if (Utils.PAY_TYPE_WEIXIN_FLAG.equals(mPayType)) {
                            payWX(payRequestBean.getData().getAppPayRequest());
                        } else if (Utils.PAY_TYPE_ZHIFUBAO_FLAG.equals(mPayType)) {
                            payAliPay(payRequestBean.getData().getAppPayRequest());
                        } else if (Utils.PAY_TYPE_YUNSHANFU_FLAG.equals(mPayType)) {
                            payCloudQuickPay(payRequestBean.getData().getAppPayRequest());
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("订单创建失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The base callback handles the error first; this only removes the loading dialog.
                super.onError(ex, isOnCallback);
                dissLoadingHorizontalDialog();
            }
        });
    }

    /**
     * 微信支付
     */
    private void payWX(String payData) {
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01"; // 微信支付
        msg.payData = payData;
        // Sends through the plugin held by BaseApplication only if the Utils check on WeChat
        // passes; otherwise a toast asks the user to install it.
        if (Utils.isWxAppInstalledAndSupported(getApplicationContext(), msg)) {
            BaseApplication.getInstance().payPlugin.sendPayRequest(msg);
        } else {
            ToastUtils.showShort("请安装微信后重试");
        }
    }

    /**
     * 云闪付支付
     */
    private void payCloudQuickPay(String payData) {
        // If payData has no readable "tn", this placeholder is passed on to startPay.
        String tn = "空";
        try {
            tn = new JSONObject(payData).getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Yunshanfu control reports back through onActivityResult with a pay_result extra.
        UPPayAssistEx.startPay(OrderComfirmActivity.this, null, null, tn, "00");
    }

    /**
     * 支付宝支付
     */
    private void payAliPay(String payData) {
        // Sends the request only if the Alipay client is installed; otherwise a toast asks the
        // user to install it.
        if (Utils.hasInstalledAlipayClient(getApplicationContext())) {
            UnifyPayRequest msg = new UnifyPayRequest();
            msg.payChannel = "02"; // 支付宝支付
            msg.payData = payData;
            UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
            // Tells onResume to open PayBackActivity once the user comes back from Alipay.
            aliPayStarted = true;
        } else {
            ToastUtils.showShort("请安装支付宝后重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras are ignored, so no toast appears.
        if (data == null || data.getExtras() == null) {
            return;
        }
        // 云闪付控件返回 success、fail、cancel
        String str = data.getExtras().getString("pay_result", "");
        String msg = "";
        // Only success opens PayBackActivity, with the stored orderNo; this screen stays open
        // underneath, unlike the Alipay path.
        if (str.equalsIgnoreCase("success")) {
            msg = "云闪付支付成功";
            Intent intent = new Intent(mcontext, PayBackActivity.class);
            intent.putExtra("pay_type", Utils.PAY_TYPE_YUNSHANFU_FLAG);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "云闪付支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "取消云闪付支付";
        }
        // For a value other than the three known ones, msg is still the empty string passed here.
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onResume() {
        // Also runs on the first resume, but orderNo is null then, so nothing happens until an
        // order exists.
        super.onResume();
        //支付宝支付的结果回调
        if (!StringUtils.isEmpty(orderNo) && aliPayStarted) {
            Intent intent = new Intent(mcontext, PayBackActivity.class);
            intent.putExtra("pay_type", Utils.PAY_TYPE_ZHIFUBAO_FLAG);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
            // finish() removes the confirmation page, so going back from the result screen does
            // not come here and open PayBackActivity again.
            finish();
        }
    }
}
