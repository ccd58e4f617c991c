/*
 * Shows a question bank's details and handles buying it, either through a payment popup or by
 * redeeming a 16-character code. onCreate reads the serialized course bean from the "data" extra,
 * fills the views and builds an OrderPopBean for PayPopup. The buy button first checks the stored
 * real-name flag and sends unverified users to CompleteInfoActivity. From the popup, buying opens
 * order confirmation, while the code path opens a dialog whose input createOrder posts to
 * Config.AddKhamwiRecord; the loading helpers keep at most one vertical and one horizontal dialog
 * referenced, replacing the old one before showing a new one.
 */
package com.base.learning_zhongxin.ui.subject;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.learning_zhongxin.MainActivity;
import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.OrderPopBean;
import com.base.learning_zhongxin.dialog.LoadingHorizontalDialog;
import com.base.learning_zhongxin.dialog.LoadingVerticalDialog;
import com.base.learning_zhongxin.dialog.PayPopup;
import com.base.learning_zhongxin.dialog.TipsPopup;
import com.base.learning_zhongxin.ui.course.SubjectCourseBean;
import com.base.learning_zhongxin.ui.group.CustomDialogFragment;
import com.base.learning_zhongxin.ui.group.GroupPopup;
import com.base.learning_zhongxin.ui.my.CompleteInfoActivity;
import com.base.learning_zhongxin.ui.my.MySubjectListActivity;
import com.base.learning_zhongxin.ui.order.OrderComfirmActivity;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.PayDialog;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectDetailsActivity extends SupportActivity {
    @BindView(R.id.iv_course)
    ImageView iv_course;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_renshu)
    TextView tv_renshu;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_gouwuche)
    TextView tv_gouwuche;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.ly_buy)
    LinearLayout ly_buy;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.back_subject)
    ImageView back;
    /**
     * Course passed in through the "data" intent extra; its id is both the order id and the
     * productId sent when a code is redeemed.
     */
    private SubjectCourseBean.DataBean dataBean;
    private String mPayType = null;
    private PayDialog mPayDialog;
    private LoadingVerticalDialog mLoadingAnDialog;
    private GroupPopup groupPopup;
    /**
     * Replaced with a new fragment each time the code dialog is opened.
     */
    private CustomDialogFragment customDialogFragment;
    private PayPopup payPopup;
    /**
     * Order summary shown in PayPopup and passed on to the confirmation screen through the popup's
     * buy callback.
     */
    private OrderPopBean orderPopBean;
    private String orderNo = null;
    private LoadingHorizontalDialog mLoadingHorizontalDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_details);
        ButterKnife.bind(this);

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏颜色
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        //状态栏浅色模式
        StatusBarUtil.setLightMode(this);
        // Only the view binding is guarded against a missing extra; the OrderPopBean lines below
        // read dataBean directly, so callers must always supply it.
        dataBean = (SubjectCourseBean.DataBean) getIntent().getSerializableExtra("data");
        if (dataBean != null) {
            bindData();
        }
        orderPopBean = new OrderPopBean();
        // Image, title, price and id come from the course; the goods name is the same fixed text
        // for every question bank.
        orderPopBean.setImg(dataBean.getImgPath());
        orderPopBean.setName(dataBean.getTitle());
        orderPopBean.setPrice(dataBean.getCurrentPrice());
        orderPopBean.setId(dataBean.getId() + "");
        orderPopBean.setGoodsName("在线题库");
        payPopup = new PayPopup(getApplicationContext(),orderPopBean);
        payPopup.setPopupGravity(Gravity.BOTTOM);
        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // can't open the popup or the prompt twice.
        RxView.clicks(tv_buy).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Only the exact flag "1" opens payment; any other value, including no stored
                // value, shows the verification prompt instead.
                if("1".equals(UserInfoSP.getIsReal(SubjectDetailsActivity.this))){
                    payPopup.showPopupWindow();
                    //隐藏软键盘
                    KeyboardUtils.hideSoftInput(SubjectDetailsActivity.this);
                }
                else{
                    showDialogs();
                }
            }
        });
        payPopup.setOnBuyClickLis(new PayPopup.onBuyClickLis() {
            @Override
            public void onClickListener(OrderPopBean orderPopBean) {
                // The bean handed back by the popup, not the field, is what the confirmation
                // screen receives.
                Intent intent = new Intent(getApplicationContext(),OrderComfirmActivity.class);
                intent.putExtra("data",orderPopBean);
                intent.putExtra("productType","2");//订单类型：2题库
                startActivity(intent);
            }

            @Override
            public void onClickKaMiListener() {
                showKaMiDialog();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void showDialogs(){
        // Built from the application context; the confirm listener is attached after the popup is
        // shown and opens the profile completion screen.
        TipsPopup popup = new TipsPopup(getApplicationContext(),"您还未完成实名认证，无法进行购买。点击确定去认证。");
        popup.setPopupGravity(Gravity.CENTER);
        popup.showPopupWindow();
        popup.setClickLis(() -> {
            Intent intent =new Intent(getApplicationContext(), CompleteInfoActivity.class);
            startActivity(intent);
        });
    }

    /**
     * 卡密兑换
     */
    private void showKaMiDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        customDialogFragment = new CustomDialogFragment();
        customDialogFragment.setTip("请输入兑换码");
        customDialogFragment.setPasswordHint("请在此输入兑换码");
        customDialogFragment.setOnTextChanged(s -> {
            // A request is sent whenever the callback sees exactly 16 characters, so there is no
            // separate confirm step. trim runs after the length test, so surrounding spaces count
            // toward the 16 but are not sent.
            if(s.length() == 16){
                createOrder(s.trim());
            }
        });
        customDialogFragment.show(fragmentManager, "pay");
        //显示软键盘
        KeyboardUtils.showSoftInput(this);
    }
    /**
     * Posts the user id, course id and code as a map. The loading dialog shown first is dismissed
     * in both the success and the error callback, so it never stays up after a reply.
     */
    private void createOrder(String kami){
        Map<String,Object> map = new HashMap<>();
        map.put("userId",UserInfoSP.getId(this));
        map.put("productId",dataBean.getId());
        map.put("secretCard",kami);
        showLoadingHorizontalDialog("正在兑换");
        BaseRequestParams params = new BaseRequestParams(Config.AddKhamwiRecord, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String json) {
                dissLoadingHorizontalDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Status 0 is the only success; any other status shows the server's msg. A
                    // reply that isn't valid JSON or lacks a field lands in the catch and shows a
                    // fixed failure toast.
                    if(jsonObject.getInt("status") == 0){
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        //跳转我的题库列表
                        ActivityUtils.finishToActivity(MainActivity.class, false);
                        Intent intent2 = new Intent(getApplicationContext(), MySubjectListActivity.class);
                        startActivity(intent2);
                    }
                    else{
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("卡密兑换失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Dismisses after the base handler runs; this override shows no message of its
                // own.
                super.onError(ex, isOnCallback);
                dissLoadingHorizontalDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void dissPayDialog() {
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }

    /**
     * Fills the detail views from dataBean. tv_renshu receives getIsDel(), and both prices are
     * prefixed with the ￥ sign.
     */
    public void bindData() {
        tv_title.setText(dataBean.getTitle());
        tv_renshu.setText(dataBean.getIsDel());
        tv_money.setText("￥" + dataBean.getOriginalPrice());
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through on the original price.
        tv_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_pay_money.setText("￥" + dataBean.getCurrentPrice());
        tv_jifen.setText("购买赠送" + dataBean.getGiftPoints() + "积分");
        tv_info.setText(dataBean.getDescription());
        GlideLoderUtil.loadUrl(getApplicationContext(), dataBean.getDetailImg(), iv_course, R.mipmap.banner_course);
    }

    /**
     * Dismisses any current dialog before building a new one, so a repeated call never leaves an
     * older dialog visible without a reference.
     */
    public void showLoadingDialog() {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText("加载中...")
                .build();

        if (mLoadingAnDialog != null) {
            if (!mLoadingAnDialog.isShowing()) {
                mLoadingAnDialog.shown();
            }
        }
    }

    /**
     * Same as the no-argument form, but with caller-supplied text.
     */
    public void showLoadingDialog(String msg) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText(msg)
                .build();

        if (mLoadingAnDialog != null) {
            if (!mLoadingAnDialog.isShowing()) {
                mLoadingAnDialog.shown();
            }
        }
    }

    /**
     * Also passes an indicator name to the builder.
     */
    public void showLoadingDialog(String msg, String style) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText(msg)
                .setIndicatorName(style)
                .build();

        if (mLoadingAnDialog != null) {
            if (!mLoadingAnDialog.isShowing()) {
                mLoadingAnDialog.shown();
            }
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden; the reference is kept after
     * dismissing.
     */
    public void dissLoadingDialog() {
        if (mLoadingAnDialog != null && mLoadingAnDialog.isShowing())
            mLoadingAnDialog.dismiss();
    }
    
    /**
     * Horizontal counterpart of showLoadingDialog, tracked in its own field, so it does not
     * replace or dismiss a vertical dialog.
     */
    public void showLoadingHorizontalDialog() {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText("加载中...")
                .build();

        if (mLoadingHorizontalDialog != null) {
            if (!mLoadingHorizontalDialog.isShowing()) {
                mLoadingHorizontalDialog.shown();
            }
        }
    }

    public void showLoadingHorizontalDialog(String msg) {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText(msg)
                .build();

        if (mLoadingHorizontalDialog != null) {
            if (!mLoadingHorizontalDialog.isShowing()) {
                mLoadingHorizontalDialog.shown();
            }
        }
    }

    public void showLoadingHorizontalDialog(String msg, String style) {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText(msg)
                .setIndicatorName(style)
                .build();

        if (mLoadingHorizontalDialog != null) {
            if (!mLoadingHorizontalDialog.isShowing()) {
                mLoadingHorizontalDialog.shown();
            }
        }
    }

    /**
     * Called by both createOrder callbacks; does nothing if the dialog is absent or already
     * hidden.
     */
    public void dissLoadingHorizontalDialog() {
        if (mLoadingHorizontalDialog != null && mLoadingHorizontalDialog.isShowing())
            mLoadingHorizontalDialog.dismiss();
    }
}
