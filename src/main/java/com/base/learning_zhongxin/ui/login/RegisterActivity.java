/*
 * Collects a phone number and password for the first registration step, checks them locally, then
 * asks the server whether the number is free before moving on. initView wires the click handlers
 * and builds the agreement text. The next-step handler reads the agreement flag that dealSelect
 * toggles and runs the field checks in order. Only when every check passes does it call subData,
 * which posts the number to the registration check endpoint. On a zero status subData hands the
 * phone and password to the second registration screen. The checkbox row, the leading agreement
 * words and the isAgreen flag all go through one toggle, so the image and the flag stay in step.
 */
package com.base.learning_zhongxin.ui.login;

import android.graphics.Color;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.util.NavigationUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;
    //手机号
    @BindView(R.id.userPhoneEt)
    EditText userPhoneEt;
    //密码
    @BindView(R.id.userPasswordEt)
    EditText userPasswordEt;
    //眼睛
    @BindView(R.id.seePasswordIv)
    ImageView seePasswordIv;
    //选择按钮
    @BindView(R.id.redioIv)
    ImageView redioIv;
    //温馨提示
    @BindView(R.id.agreementsTv)
    TextView agreementsTv;
    //选择按钮布局
    @BindView(R.id.selectlayout)
    LinearLayout selectlayout;
    //下一步
    @BindView(R.id.nextStepBtn)
    Button nextStepBtn;
    //以有账户  去登入
    @BindView(R.id.hasAccountToLoginLl)
    LinearLayout hasAccountToLoginLl;
    /**
     * Built once in buildActionString and then shown in agreementsTv.
     */
    private SpannableStringBuilder mStringBuilder;
    /**
     * The three pieces are joined in this order, and their lengths fix the span ranges: 7, 9 and 8
     * characters give ranges 0 to 7, 7 to 16 and 16 to 24.
     */
    private final String agreementStr1 = "我已阅读并同意";
    private final String agreementStr2 = "《用户协议》 、 ";
    private final String agreementStr3 = "《隐私政策声明》";
    /**
     * Whether the agreement box is ticked; it starts unticked, is flipped only by dealSelect, and
     * gates the next-step button.
     */
    private boolean isAgreen = false;
    private boolean isPhoneCanUse = false;

    private String phoneErrorStr = null;

    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        buildActionString();

        // throttleFirst lets through only the first tap in each one-second window, so a double tap
        // cannot act twice; the next-step button and the login link use the same guard.
        RxView.clicks(finishActivityRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // This listener has no throttle, so each tap flips password visibility.
        seePasswordIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPasswordEye(userPasswordEt);
            }
        });
        // Tapping anywhere in the checkbox row toggles agreement, the same as tapping the leading
        // agreement words.
        selectlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealSelect();
            }
        });
        RxView.clicks(nextStepBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Checks run in a fixed order and stop at the first failure, so each tap shows at
                // most one toast; agreement is checked before any field.
                if (!isAgreen) {
                    ToastUtils.showShort("请阅读并同意《用户协议》、《隐私政策声明》！");
                } else {
                    if (StringUtils.isEmpty(userPhoneEt.getText().toString().trim())) {
                        ToastUtils.showShort("请输入手机号码！");
                    } else if (!RegexUtils.isMobileSimple(userPhoneEt.getText().toString().trim())) {
                        ToastUtils.showShort("请输入正确的手机号码！");
                    } else if (StringUtils.isEmpty(userPasswordEt.getText().toString().trim())) {
                        ToastUtils.showShort("请输入密码！");
                    } else if (userPasswordEt.getText().toString().trim().length() < 6) {
                        ToastUtils.showShort("请输入6位以上的密码！");
                    }else if (userPasswordEt.getText().toString().trim().length()>20){
                        ToastUtils.showShort("请输入20位以下的密码！");
                    }
                    else {
                        // Only the number is sent; the password is read again from its field when
                        // the server replies.
                        subData(userPhoneEt.getText().toString().trim());
                    }
                }
            }
        });
        RxView.clicks(hasAccountToLoginLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NavigationUtil.goLoginActivtiy(mcontext);
            }
        });
    }

    //协议文字及点击事件
    private void buildActionString() {
        // Each piece gets a colour span and a clickable span over the same range, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends from stretching earlier spans.
        mStringBuilder = new SpannableStringBuilder(agreementStr1);
        mStringBuilder.setSpan(new
                        ForegroundColorSpan(Color.parseColor("#686E82")),
                0, agreementStr1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Clicking the lead words toggles the checkbox instead of opening a page; the underline is
        // turned off so the text does not look like a link.
        mStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                dealSelect();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, agreementStr1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mStringBuilder.append(agreementStr2);
        // The range 7 to 16 covers the whole second piece, so the trailing separator is also blue
        // and opens the user agreement.
        mStringBuilder.setSpan(new
                        ForegroundColorSpan(Color.parseColor("#5C66FF")),
                agreementStr1.length(), mStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NavigationUtil.goWebActivity(mcontext, Config.UserAgreement, "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, agreementStr1.length(), mStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStringBuilder.append(agreementStr3);
        // The start is 9 + 7 = 16, the same offset the clickable span below computes as
        // agreementStr1.length() + agreementStr2.length().
        mStringBuilder.setSpan(new
                        ForegroundColorSpan(Color.parseColor("#5C66FF")),
                agreementStr2.length() + agreementStr1.length(), mStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NavigationUtil.goWebActivity(mcontext, Config.PrivacyStatement, "隐私声明");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, agreementStr1.length() + agreementStr2.length(), mStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementsTv.setHighlightColor(getResources().getColor(
                android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        agreementsTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementsTv.setText(mStringBuilder);
    }

    //处理选择框
    private void dealSelect() {
        // The flag and the checkbox image always change together, so the image matches what the
        // next-step check will see.
        if (isAgreen) {
            isAgreen = false;
            redioIv.setImageResource(R.drawable.select_false);
        } else {
            isAgreen = true;
            redioIv.setImageResource(R.drawable.select_true2);
        }
    }

    //眼睛
    private void setPasswordEye(EditText mEditText) {
        // Visible mode is recognised only by an exact match on the input type; any other value
        // counts as hidden, so the tap switches to visible.
        if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == mEditText.getInputType()) {
            seePasswordIv.setImageResource(R.mipmap.password_hide_icon);
            // The input type and the transformation are set as a pair, and the transformation is
            // what masks or reveals the characters.
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            seePasswordIv.setImageResource(R.mipmap.password_show_icon);
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character so that typing continues at the end after the
        // switch.
        mEditText.setSelection(mEditText.getText().toString().length());
    }

    @Override
    protected void onResumeAction() {

    }

    //查询手机号码是否存在
    private void subData(String phonestr) {
        // The key loginName is the same one the login request uses for the phone number.
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", phonestr);
        BaseRequestParams params = new BaseRequestParams(Config.RegCheck, mcontext, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // dissLoadingDialog is called on both success and error, so neither outcome leaves
                // it showing.
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Status 0 means the number is free; any other status shows the server's msg
                    // and keeps the user on this screen.
                    if (jsonObject.getInt("status") == 0) {
                        //可注册
                        NavigationUtil.goRegister2Activity(mcontext, userPhoneEt.getText().toString().trim(), userPasswordEt.getText().toString().trim());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }


                } catch (JSONException e) {
                    // A malformed reply is only logged; the user gets no toast and stays here.
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }

        });
    }
}
