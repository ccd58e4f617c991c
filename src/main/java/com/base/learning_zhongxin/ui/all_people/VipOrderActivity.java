/*
 * Lets a company user choose how many members of each post to buy or renew, add optional liantong
 * shares, pick a payment channel and pay. The "status" extra picks the data source: getPostData
 * for a first purchase, or getMemberInfo for a renewal. Both fill the shared postDataLists and
 * call bindDate. Every count change ends in sumMoney, which writes tv_total; createOrder sends
 * that text as payAmount, keeps orderNo and hands the server's payload to one of three payment
 * paths. Results return through onActivityResult for the yunshanfu path and onResume for the
 * Alipay path, and both open PayBackActivity with orderNo.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.MainActivity;
import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseApplication;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.PayQueryBean;
import com.base.learning_zhongxin.bean.PayRequestBean;
import com.base.learning_zhongxin.bean.PostDataBean;
import com.base.learning_zhongxin.bean.UnicomPostBean;
import com.base.learning_zhongxin.dialog.TipsPopup;
import com.base.learning_zhongxin.ui.my.CompleteInfoActivity;
import com.base.learning_zhongxin.ui.my.OrderListActivity;
import com.base.learning_zhongxin.ui.order.PayBackActivity;
import com.base.learning_zhongxin.ui.web.X5WebActivity;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipOrderActivity  extends BaseActivity {
    @BindView(R.id.ly_weixin)
    LinearLayout ly_weixin;
    @BindView(R.id.ly_zhifubao)
    LinearLayout ly_zhifubao;
    @BindView(R.id.ly_yunshanfu)
    LinearLayout ly_yunshanfu;
    @BindView(R.id.iv_type_yunshanfu)
    ImageView iv_type_yunshanfu;
    @BindView(R.id.iv_type_zhifubao)
    ImageView iv_type_zhifubao;
    @BindView(R.id.iv_type_weixin)
    ImageView iv_type_weixin;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ly_add_content)
    LinearLayout ly_add_content;
    @BindView(R.id.iv_jiantou)
    ImageView iv_jiantou;
    @BindView(R.id.cb_liantong)
    CheckBox cb_liantong;
    @BindView(R.id.tv_subtract)
    TextView tv_subtract;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_sum)
    EditText tv_sum;
    @BindView(R.id.tv_add_number)
    TextView tv_add_number;
    @BindView(R.id.ly_liantong_content)
    LinearLayout ly_liantong_content;
    @BindView(R.id.switch_liantong)
    Switch switch_liantong;
    @BindView(R.id.tv_liantong_xieyi)
    TextView tv_liantong_xieyi;
    @BindView(R.id.tv_first_buy)
    TextView tv_first_buy;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ly_buy_sum)
    LinearLayout ly_buy_sum;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_vip_money)
    TextView tv_vip_money;
    @BindView(R.id.tv_vip_content)
    TextView tv_vip_content;
    /**
     * Unit price of one liantong share, set only when getUnicomPost reports an active offer; until
     * then it is 0, so shares add nothing in sumMoney.
     */
    private float price_liantong;
    @BindView(R.id.ly_unicom)
    LinearLayout ly_unicom;
    @BindView(R.id.ly_jiantou)
    LinearLayout ly_jiantou;
    @BindView(R.id.tv_buy)
    TextView tv_buy;

    /**
     * Chosen payment channel, changed only by the three channel handlers; buying without tapping
     * one uses the yunshanfu path.
     */
    private String buyType = Utils.PAY_TYPE_YUNSHANFU_FLAG;
    /**
     * Order number from the last successful createOrder; onResume reads a non-empty value as a
     * return from Alipay.
     */
    private String orderNo = null;

    /**
     * From the "status" extra: 0 means first purchase (orderType "3", post list); any other value
     * means renewal (orderType "4", member info).
     */
    private int status;


    /**
     * Rows shown by the adapter; the buy check and createOrder read indexes 0, 1 and 2 as
     * principal, manager and employee counts.
     */
    private List<PostDataBean.DataBean> postDataLists = new ArrayList<>();
    /**
     * Created in bindDate; add and subtract call notifyItemChanged on it, so counts only change
     * after a list has loaded.
     */
    private VipOrderAdapter adapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_order;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this,Color.WHITE);
        StatusBarUtil.setLightMode(this);
        // Without a company name a prompt is shown, but setup goes on and the page stays usable.
        if (StringUtils.isEmpty(UserInfoSP.getComName(VipOrderActivity.this))) {
            showDialogs(this);
        }

        status = getIntent().getIntExtra("status", 0);

        // The switch listener is attached further down, so this setChecked does not run sumMoney;
        // the total picks up the shares on the next recalculation.
        if (getIntent().getIntExtra("unicom", 0) == 1) {
            switch_liantong.setChecked(true);
            ly_liantong_content.setVisibility(View.VISIBLE);
        }

        // First purchase loads the post list and shows the first-buy label; renewal loads member
        // info, which also fills tv_time.
        if(status == 0) {
            getPostData();
            tv_time.setVisibility(View.GONE);
            tv_first_buy.setVisibility(View.VISIBLE);
        } else {
            getMemberInfo();
            tv_add_time.setVisibility(View.VISIBLE);
        }

        // Runs for both branches; its reply decides whether the liantong block is shown and sets
        // price_liantong.
        getUnicomPost();

        // Debouncing drops rapid repeat taps, so one press creates at most one order.
        ClickUtils.applySingleDebouncing(tv_buy, view ->  {
            //购买不能选择0个会员
            try {
                // Example: counts 0, 0, 0 and an empty share field (read as 0) give 0, so no order
                // is sent. With fewer than three rows, including before any list has loaded, get
                // throws and the catch below shows an error toast.
                if (postDataLists.get(0).getCount() + postDataLists.get(1).getCount() + postDataLists.get(2).getCount() + getLianTongSum() == 0) {
                    ToastUtils.showShort("会员开通数量不能为0，至少开通一个会员");
                } else if (switch_liantong.isChecked()) { //如果选择了联通服务
                    if (cb_liantong.isChecked()) { //是否同意联通活动协议
                        createOrder(buyType);
                    } else {
                        ToastUtils.showShort("请阅读并同意联通活动协议");
                    }
                } else {
                    createOrder(buyType);
                }
            } catch (IndexOutOfBoundsException e) {
                ToastUtils.showShort("下单异常，请联系管理员");
            }

        });

        // Showing or hiding the shares also changes what sumMoney adds, so the total is
        // recalculated on every toggle.
        switch_liantong.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ly_liantong_content.setVisibility(View.VISIBLE);
            } else {
                ly_liantong_content.setVisibility(View.GONE);
            }

            sumMoney();
        });

        ly_jiantou.setOnClickListener(v -> setImage());

        tv_subtract.setOnClickListener(v -> subtractLianTong());

        tv_add.setOnClickListener(v -> addLianTong());

        // Opens the agreement page in the in-app web view; the checkbox cb_liantong is what the
        // buy check reads.
        tv_liantong_xieyi.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), X5WebActivity.class);
            intent.putExtra("url", Config.UnicomAgreement);
            intent.putExtra("title", "联通活动协议");
            startActivity(intent);
        });
    }

    /**
     * 提示dialog
     */
    private void showDialogs(Context context){

        // The popup does not block the page; its confirm action opens CompleteInfoActivity and
        // then dismisses itself.
        TipsPopup popup = new TipsPopup(context, "您还未完成企业社会信用代码的认证，无法进行企业购买。" +
                "点击确定去认证。");
        popup.setPopupGravity(Gravity.CENTER);
        popup.showPopupWindow();

        popup.setClickLis(() ->{

            Intent intent = new Intent(context, CompleteInfoActivity.class);
            context.startActivity(intent);
            popup.dismiss();
        });
    }

    @OnClick({R.id.ly_yunshanfu, R.id.iv_type_yunshanfu})
    public void buyYunShanFu() {

        // Each channel handler shows the same prompt when the company name is empty, yet still
        // switches buyType and the icons.
        if (StringUtils.isEmpty(UserInfoSP.getComName(VipOrderActivity.this))) {
            showDialogs(this);
        }

        // Exactly one icon is marked selected; the other two are reset so the view matches
        // buyType.
        buyType = Utils.PAY_TYPE_YUNSHANFU_FLAG;
        iv_type_yunshanfu.setBackgroundResource(R.drawable.select_pay_type_icon);
        iv_type_zhifubao.setBackgroundResource(R.drawable.unselect_pay_type_icon);
        iv_type_weixin.setBackgroundResource(R.drawable.unselect_pay_type_icon);
    }

    @OnClick({R.id.ly_zhifubao, R.id.iv_type_zhifubao})
    public void buyZhiFuBao() {

        if (StringUtils.isEmpty(UserInfoSP.getComName(VipOrderActivity.this))) {
            showDialogs(this);
        }

        buyType = Utils.PAY_TYPE_ZHIFUBAO_FLAG;
        iv_type_yunshanfu.setBackgroundResource(R.drawable.unselect_pay_type_icon);
        iv_type_zhifubao.setBackgroundResource(R.drawable.select_pay_type_icon);
        iv_type_weixin.setBackgroundResource(R.drawable.unselect_pay_type_icon);
    }

    @OnClick({R.id.ly_weixin, R.id.iv_type_weixin})
    public void buyWeiXin() {
        if (StringUtils.isEmpty(UserInfoSP.getComName(VipOrderActivity.this))) {
            showDialogs(this);
        }
        buyType = Utils.PAY_TYPE_WEIXIN_FLAG;
        iv_type_yunshanfu.setBackgroundResource(R.drawable.unselect_pay_type_icon);
        iv_type_zhifubao.setBackgroundResource(R.drawable.unselect_pay_type_icon);
        iv_type_weixin.setBackgroundResource(R.drawable.select_pay_type_icon);
    }

    @OnClick(R.id.tv_left)
    public void vipFinish(){
        // Back button: closes the page without cancelling any order already created.
        finish();
    }

    /**
     * 创建企业订单
     *
     * @param mPayType
     */
    private void createOrder(final String mPayType){

        // payAmount is the text sumMoney last wrote into tv_total, for example "130.0", so the
        // amount sent is whatever the screen shows.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(this));
        map.put("payAmount", tv_total.getText().toString());
        map.put("principalNum", postDataLists.get(0).getCount()); //法人创建个数
        map.put("managerNum", postDataLists.get(1).getCount()); //管理员创建个数
        map.put("employeeNum", postDataLists.get(2).getCount()); //员工创建个数
        // unicomNum is sent as the raw field text and only while the switch is on; with the switch
        // off the key is left out.
        if (switch_liantong.isChecked()) {
            map.put("unicomNum", tv_sum.getText().toString()); //联通份数
        }
        map.put("payType",mPayType); //支付方式
        if (status == 0) {
            map.put("orderType", "3"); //订单类型 3--首次开通，4--续费
        } else {
            map.put("orderType", "4"); //订单类型 3--首次开通，4--续费
        }

        // The loading dialog is closed in both the success and error callbacks.
        showLoadingHorizontalDialog(getResources().getString(R.string.creating_order));
        BaseRequestParams params = new BaseRequestParams(Config.MemberOrder, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {

                dissLoadingHorizontalDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // This local status is the server's result code and hides the activity's
                    // status field inside this callback.
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        PayRequestBean payRequestBean = GsonUtils.fromJson(result, PayRequestBean.class);
                        // orderNo is stored before the payment app opens, so the return paths in
                        // onActivityResult and onResume can pass it on.
                        orderNo = payRequestBean.getData().getOrderDetailEntity().getOrderNo();

                        //微信支付
                        if (Utils.PAY_TYPE_WEIXIN_FLAG.equals(mPayType)) {
                            // The same appPayRequest payload is passed on; only the channel method
                            // differs.
                            payWX(payRequestBean.getData().getAppPayRequest());
                        } else if (Utils.PAY_TYPE_ZHIFUBAO_FLAG.equals(mPayType)) {
                            //支付宝支付
                            payAliPay(payRequestBean.getData().getAppPayRequest());
                        } else if (Utils.PAY_TYPE_YUNSHANFU_FLAG.equals(mPayType)) {
                            //云闪付支付
                            payCloudQuickPay(payRequestBean.getData().getAppPayRequest());
                        }

                    } else {
                        // A non-zero status shows the server's own "msg" text.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Reached when the reply is not JSON or lacks "status" or "msg".
                    ToastUtils.showShort("订单创建失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingHorizontalDialog();
            }
        });
    }

    /**
     * 微信支付
     *
     * @param payData
     */
    private void payWX(String payData) {
        // 组装支付数据对象
        UnifyPayRequest msg = new UnifyPayRequest();
        // Sent through the application-wide payPlugin, and only when the install check passes;
        // otherwise only a toast is shown.
        msg.payChannel = "01"; // 微信支付
        msg.payData = payData;
        // 调用统一支付SDK发送支付请求
        if (Utils.isWxAppInstalledAndSupported(getApplicationContext(), msg)) {
            BaseApplication.getInstance().payPlugin.sendPayRequest(msg);
        } else {
            ToastUtils.showShort("请安装微信后重试");
        }
    }

    /**
     * 云闪付支付
     *
     * @param payData
     */
    private void payCloudQuickPay(String payData) {
        // If payData is not JSON or has no "tn", tn keeps this initial text and startPay is still
        // called with it.
        String tn = "空";
        try {
            JSONObject jsonObject = new JSONObject(payData);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("test", "云闪付支付 tn = " + tn);
        // The yunshanfu result comes back through onActivityResult, not through a callback here.
        UPPayAssistEx.startPay(VipOrderActivity.this, null, null, tn, "00");
    }

    /**
     * 支付宝支付
     *
     * @param payData
     */
    private void payAliPay(String payData) {
        // Alipay goes through UnifyPayPlugin.getInstance(this) rather than the shared plugin used
        // by payWX.
        if (Utils.hasInstalledAlipayClient(getApplicationContext())) {
            UnifyPayRequest msg = new UnifyPayRequest();
            msg.payChannel = "02"; // 支付宝支付
            msg.payData = payData;
            UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
        } else {
            // Clearing orderNo keeps onResume from opening the result page when no payment was
            // started.
            orderNo = null;
            ToastUtils.showShort("请安装支付宝后重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ddebug","---onActivityResult---");
        // A null Intent returns with no toast.
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // Any result other than the three known strings leaves msg empty, and an empty toast is
        // shown.
        String msg = "";
        // On success the result page opens, but this activity stays open, unlike the Alipay path
        // in onResume.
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

        ToastUtils.showShort(msg);
    }


    @Override
    protected void onResume() {
        // onResume also runs on first start and after every dialog or child screen; orderNo is
        // null until an order exists, so nothing happens then.
        super.onResume();
        //支付宝支付的结果回调
        if (!StringUtils.isEmpty(orderNo)) {
            // With an order number set and Alipay selected, returning here counts as the end of
            // the Alipay flow: the result page opens and this page closes.
            if (buyType.equals(Utils.PAY_TYPE_ZHIFUBAO_FLAG)) { //判断是否是支付宝支付
                Intent intent = new Intent(mcontext, PayBackActivity.class);
                intent.putExtra("pay_type", Utils.PAY_TYPE_ZHIFUBAO_FLAG);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * 绑定数据
     */
    private void bindDate(boolean max) {

        // Called after every successful list load, so each reload builds a fresh adapter over the
        // same postDataLists.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        list_item_recycler.setLayoutManager(manager);
        // max is false for a first purchase and true for a renewal; the company name is passed in
        // as well.
        adapter = new VipOrderAdapter(R.layout.item_vip_info, postDataLists, max,UserInfoSP.getComName(mcontext));
        // Child clicks are routed by view id: the plus and minus controls change a row's count,
        // and the arrow toggles the row's detail.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {
                case R.id.tv_add:
                    add(position);
                    break;
                case R.id.tv_subtract:
                    subtract(position);
                    break;
                case R.id.ly_jiantou:
                    // Flips the row's isShow flag; only that row is redrawn.
                    if (postDataLists.get(position).isShow()) { //展开
                        postDataLists.get(position).setShow(false);
                    } else {
                        postDataLists.get(position).setShow(true);
                    }
                    adapter.notifyItemChanged(position);
                    break;
                    default:
                        break;
            }
        });

        list_item_recycler.setAdapter(adapter);

        // Recalculates the total at once so it matches any counts that came with the loaded data.
        sumMoney();
    }

    /**
     * 减法
     *
     * @param position
     */
    private void subtract(int position) {
        // Counts stop at 0; the total and row are refreshed even when nothing changed.
        int number = postDataLists.get(position).getCount();
        if (number > 0) {
            number = number - 1;
            postDataLists.get(position).setCount(number);
        }
        sumMoney();
        adapter.notifyItemChanged(position);
    }

    /**
     * 加法
     *
     * @param position
     */
    private void add(int position) {
        // No upper limit is checked here.
        int number = postDataLists.get(position).getCount();
        number = number + 1;
        postDataLists.get(position).setCount(number);
        sumMoney();
        adapter.notifyItemChanged(position);
    }

    /**
     * 联通减法
     */
    private void subtractLianTong() {

        // Starts from the EditText, so a value typed by hand is the base: "3" becomes 2 and the
        // label shows "2/份". At 0 or on unreadable text nothing is written, but the total is still
        // recalculated.
        int number = getLianTongSum();
        if (number > 0) {
            number = number - 1;
            tv_add_number.setText(number + "/份");
            tv_sum.setText("" + number);
        }
        sumMoney();
    }

    /**
     * 联通加法
     */
    private void addLianTong() {
        // Example: an empty field reads as 0 and becomes 1, shown as "1/份".
        int number = getLianTongSum();
        number = number + 1;
        tv_add_number.setText(number + "/份");
        tv_sum.setText("" + number);
        sumMoney();
    }

    /**
     * 联通份数，输入为空或无效时按0计
     */
    private int getLianTongSum() {
        // Trimmed text is parsed; "", "abc" or a number outside int range all give 0, so callers
        // never see an exception.
        try {
            return Integer.parseInt(tv_sum.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 设置箭头图片
     */
    private void setImage() {
        // Toggles the extra content and swaps the arrow image to match the new state.
        if (ly_add_content.getVisibility() == View.GONE) {
            ly_add_content.setVisibility(View.VISIBLE);
            iv_jiantou.setBackgroundResource(R.mipmap.jiantou_down);
        } else {
            ly_add_content.setVisibility(View.GONE);
            iv_jiantou.setBackgroundResource(R.mipmap.jiantou_top);
        }
    }

    /**
     * 设置数量
     */
    private void setCount(int count, int position) {
        // Updates the row's count and total at once; the row refresh is posted to the
        // RecyclerView's queue rather than called directly.
        postDataLists.get(position).setCount(count);
        sumMoney();

        list_item_recycler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 统计费用
     */
    private void sumMoney() {
        // BigDecimal keeps money exact. A currentPrice that is not numeric after trimming throws
        // NumberFormatException.
        BigDecimal total = BigDecimal.ZERO;
        for (PostDataBean.DataBean data : postDataLists) {
            // Example: prices "100", "50" and "10" with counts 1, 0 and 3 give 100 + 0 + 30 = 130.
            total = total.add(new BigDecimal(data.getCurrentPrice().trim()).multiply(BigDecimal.valueOf(data.getCount()))); //计算出所有金额的总和
        }

        //如果开通联通
        if (switch_liantong.isChecked()){
                // String.valueOf turns the float into its short decimal text, so 9.9f counts as
                // 9.9; with 2 shares this adds 19.8, giving 149.8 in the example above.
                total = total.add(new BigDecimal(String.valueOf(price_liantong)).multiply(BigDecimal.valueOf(getLianTongSum())));

        }

        // doubleValue drops BigDecimal's scale, so 130.00 is shown as "130.0"; this string is what
        // createOrder sends as payAmount.
        tv_total.setText("" + total.doubleValue());

    }

    /**
     * 获取是否有联通的活动
     */
    private void getUnicomPost() {

        Map<String, Object> map = new HashMap<>();
        // Queried by the logged-in user's company id.
        map.put("entId", UserInfoSP.getEntId(mcontext)); //当前登录用户的企业id

        BaseRequestParams params = new BaseRequestParams(Config.GetUnicomPost, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        UnicomPostBean unicomPostBeans = GsonUtils.fromJson(result, UnicomPostBean.class);

                        // unicomStatus 0 hides the whole liantong block; any other value shows it
                        // and fills it in.
                        if (unicomPostBeans.getData().getUnicomStatus() == 0) {
                            ly_unicom.setVisibility(View.GONE);
                        } else {
                            ly_unicom.setVisibility(View.VISIBLE);
                            //只有体验机会才有加减法
                            if (unicomPostBeans.getData().getNum() != 0){
                                ly_jiantou.setVisibility(View.VISIBLE);
                            } else {
                                ly_jiantou.setVisibility(View.GONE);
                            }

                            tv_vip_money.setText("" + unicomPostBeans.getData().getCurrentPrice());
                            tv_vip_content.setText(unicomPostBeans.getData().getPostName());
                            tv_number.setText(unicomPostBeans.getData().getNum() + "/份");

                            //联通岗位单价
                            price_liantong = unicomPostBeans.getData().getCurrentPrice();
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 获取会员岗位列表
     */
    private void getPostData() {

        Map<String, Object> map = new HashMap<>();
        // parentId -1 is the fixed filter sent to GetPost.
        map.put("parentId", -1);

        BaseRequestParams params = new BaseRequestParams(Config.GetPost, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                       // The list is cleared before refilling so a repeated load does not
                       // duplicate rows.
                       postDataLists.clear();
                        PostDataBean postDataBean = GsonUtils.fromJson(result, PostDataBean.class);

                        postDataLists.addAll(postDataBean.getData());
                        // false marks a first purchase for the adapter.
                        bindDate(false);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 获取会员信息
     */
    private void getMemberInfo() {

        // Renewal loads the company's current member rows with the same bean type as the post
        // list.
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(mcontext)); //当前登录用户的企业id

        BaseRequestParams params = new BaseRequestParams(Config.GetMemberInfo, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        postDataLists.clear();
                        PostDataBean vip = GsonUtils.fromJson(result, PostDataBean.class);

                        postDataLists.addAll(vip.getData());


                        // bindDate runs before entTime is read, so if "entTime" is missing the
                        // list is still shown and only the expiry text is skipped.
                        bindDate(true);
                        // entTime is read from the top level of the reply, not from "data".
                        tv_time.setText("该会员将于" + jsonObject.getString("entTime") + "日到期");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 去第三方查询支付结果
     */
    private void checkOrderPayResult(String orderNo) {

        // Asks the server to look up the payment status of the given order number.
        Map<String, Object> map = new HashMap<>();
        map.put("merOrderId", orderNo); //订单编号

        showLoadingHorizontalDialog(getResources().getString(R.string.checking_pay_order_result));
        BaseRequestParams params = new BaseRequestParams(Config.ThirdQuery, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {

                dissLoadingHorizontalDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        PayQueryBean payQueryBean = GsonUtils.fromJson(result, PayQueryBean.class);

                        // Only a data status of "1" counts as a completed trade; any other value
                        // shows the failure toast.
                        if ("1".equals(payQueryBean.getData().getStatus())) {
                            ToastUtils.showLong("交易成功");
                        } else {
                            ToastUtils.showLong("查询订单支付结果失败，请联系管理员！");
                        }

                        //回到首页并打开订单列表
                        ActivityUtils.finishToActivity(MainActivity.class, false);
                        // Both outcomes go here: the stack has just been closed down to
                        // MainActivity, which is kept, and the order list opens on top.
                        Intent intent = new Intent(getApplicationContext(), OrderListActivity.class);
                        startActivity(intent);

                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("订单查询失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                // The loading dialog is also closed on network error, after the base class has
                // handled the error.
                dissLoadingHorizontalDialog();
            }
        });
    }

}
