/*
 * Lets a user reset or change a password after confirming a phone number by SMS code. A tap on the
 * code button checks the phone field, then on a new thread picks a code, starts a 60-second
 * countdown and sends the SMS through SendMessageUtil, posting the outcome to handler2 to be shown
 * as a toast. The finish button checks the typed code against the stored codeNumber and that the
 * phone still matches the number the code went to, bounds the password length, then posts
 * loginName and password to Config.UpdatePassword. On status 0 the new credentials are saved in
 * UserInfoSP, and the "type" extra decides whether the screen just closes or also closes all other
 * activities and opens the login screen.
 */
package com.base.learning_zhongxin.ui.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseApplication;
import com.base.learning_zhongxin.base.BaseBean;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.util.NavigationUtil;
import com.base.learning_zhongxin.util.SendMessageUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.userPhoneEt)
    EditText userPhoneEt;//手机号

    @BindView(R.id.userCodeEt)
    EditText userCodeEt;//验证码

    @BindView(R.id.getCodeBtn)
    TextView getCodeBtn;

    @BindView(R.id.userPasswordEt)
    EditText userPasswordEt;//密码

    @BindView(R.id.seePassword)
    ImageView seePassword;

    @BindView(R.id.btnFinish)
    Button btnFinish;

    @BindView(R.id.titleTextTv)
    TextView titleTextTv;

    /**
     * Read from the intent extra "type" in initView; it chooses both the title and what happens
     * after a successful update, and any value other than "0" or "1" leaves the title unset and
     * the screen open after success.
     */
    private String type;//0,找回密码；1,密码修改

    //计时器
    private TimeCount time; // 倒计时，防连击

    /**
     * Static, so the last code sent outlives this activity instance and is shared by any instance;
     * sendErrorMessage resets it to null on every send failure, which makes the finish button ask
     * for a new code.
     */
    private static String codeNumber;

    /**
     * Trimmed number that the last successful SMS went to; it is set only on the success code and
     * compared on finish, so a code cannot be used once the phone field has been changed.
     */
    private String phone;

    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        // 60000 ms in total with 1000 ms ticks, so the label counts down the seconds and the
        // button unlocks after one minute.
        time = new TimeCount(60000, 1000);
        type = getIntent().getStringExtra("type");
        if (type.equals("0")) {
            setCommonTitle("找回密码");
        } else if (type.equals("1")) {
            setCommonTitle("密码修改");
        }
        // Prefills the phone field with the saved login name.
        userPhoneEt.setText(UserInfoSP.getLoginName(mcontext));

        // throttleFirst passes the first tap and drops any further taps for 2 seconds; the
        // countdown then keeps the button unclickable for the rest of the minute.
        RxView.clicks(getCodeBtn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (StringUtils.isEmpty(userPhoneEt.getText().toString())) {
                            ToastUtils.showShort("请输入手机号！");
                            return;
                        }
                        // Only the length is checked, so any 11 characters pass this step.
                        if (userPhoneEt.getText().toString().length() != 11) {
                            ToastUtils.showShort("请输入11位手机号！");
                            return;
                        }
                        // The send runs on a new thread, and its results reach the UI only as
                        // messages to handler2.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // The code is stored before sending so the finish button can
                                    // compare against it.
                                    codeNumber = Utils.getMessageCodeStr();
                                    // The countdown starts before the response arrives, so it also
                                    // runs when the send then fails.
                                    time.start();
                                    SendSmsResponse sendSmsResponse = SendMessageUtil.getMessage(codeNumber, userPhoneEt.getText().toString().trim());

                                    // A missing response or response code gets the same generic
                                    // failure message as an unknown code.
                                    if (sendSmsResponse == null || sendSmsResponse.getCode() == null) {
                                        sendErrorMessage("获取验证码失败，请稍后再试！");
                                        return;
                                    }

                                    // Only the success code records phone and posts a what=1
                                    // message; every other branch goes through sendErrorMessage.
                                    if (SendMessageUtil.SendSuccessFlag.equals(sendSmsResponse.getCode())) {
                                        phone = userPhoneEt.getText().toString().trim();
                                        Message message = new Message();
                                        message.what = 1;
                                        Bundle codeMesaage = new Bundle();
                                        codeMesaage.putString("codeMesaage", "验证码已发送！");
                                        message.setData(codeMesaage);
                                        handler2.sendMessage(message);
                                    } else if (
                                            SendMessageUtil.Error_OUT_OF_SERVICE.equals(sendSmsResponse.getCode())
                                                    || SendMessageUtil.Error_ACCOUNT_ABNORMA.equals(sendSmsResponse.getCode())
                                                    || SendMessageUtil.Error_SYSTEM_ERROR.equals(sendSmsResponse.getCode())
                                                    || SendMessageUtil.Error_AMOUNT_NOT_ENOUGH.equals(sendSmsResponse.getCode())
                                    ) {
                                        // These four response codes all get one "service
                                        // unavailable, contact the administrator" message.
                                        sendErrorMessage("短信服务暂不可用，请联系管理员！");
                                    } else if (SendMessageUtil.Error_BUSINESS_LIMIT_CONTROL.equals(sendSmsResponse.getCode())) {
                                        sendErrorMessage("当前手机号今日发送验证码已达上限！");
                                    } else if (SendMessageUtil.Error_MOBILE_NUMBER_ILLEGALL.equals(sendSmsResponse.getCode())) {
                                        sendErrorMessage("非法手机号，请重新确认手机号码，如无误，请联系管理员！");
                                    } else {
                                        sendErrorMessage("获取验证码失败，请稍后再试！");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception from creating the code or sending it also
                                    // clears codeNumber through sendErrorMessage.
                                    sendErrorMessage("获取验证码失败，请稍后再试！");
                                }


                            }
                        }.start();
                    }
                });

        //密码隐藏显示监听
        seePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPasswordEye(userPasswordEt);
            }
        });

        //btnFinish
        RxView.clicks(btnFinish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // Checks run in this order and stop at the first failure with a single
                        // toast; for example, before any code is requested codeNumber is null, so
                        // the user is told to get a code whatever is typed in the code field.
                        if (StringUtils.isEmpty(userPhoneEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入手机号！");
                            return;
                        }
                        if (StringUtils.isEmpty(codeNumber)) {
                            ToastUtils.showShort("请获取验证码！");
                            return;
                        }
                        if (StringUtils.isEmpty(userCodeEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入验证码！");
                            return;
                        }
                        if (!codeNumber.equals(userCodeEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入正确的的验证码！");
                            return;
                        }
                        // The untrimmed phone text must equal the trimmed number saved on the
                        // successful send; if the number was edited after sending, a new code is
                        // required.
                        if (!userPhoneEt.getText().toString().equals(phone)) {
                            ToastUtils.showShort("手机号不同，请重新获取验证码！");
                            return;
                        }
                        if (StringUtils.isEmpty(userPasswordEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入新密码！");
                            return;
                        }
                        // The trimmed password must be 6 to 20 characters inclusive: "12345"
                        // fails, "123456" passes, and a 21-character password fails the next
                        // check.
                        if (userPasswordEt.getText().toString().trim().length() < 6) {
                            ToastUtils.showShort("请输入6位以上密码！");
                            return;
                        }
                        if (userPasswordEt.getText().toString().trim().length() > 20) {
                            ToastUtils.showShort("请输入20位以下密码！");
                            return;
                        }
                        //调用修改密码
                        changePassWord();
                    }
                });
    }

    /**
     * Called from the sending thread; clearing codeNumber stops an earlier code from completing
     * the form, and the what=0 message carries the text under the key "codeMesaage" for handler2
     * to show.
     */
    private void sendErrorMessage(String errorMessage) {
        codeNumber = null;
        Message message = new Message();
        message.what = 0;
        Bundle codeMesaage = new Bundle();
        codeMesaage.putString("codeMesaage", errorMessage);
        message.setData(codeMesaage);
        handler2.sendMessage(message);
    }

    @Override
    protected void onResumeAction() {

    }

    // 倒计时，防连击逻辑
    private class TimeCount extends CountDownTimer {
        /**
         * Countdown bound to getCodeBtn: each tick greys the button, makes it unclickable and
         * shows the remaining seconds, and onFinish restores the blue clickable button with a
         * retry label.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {// 计时完毕时触发
            getCodeBtn.setText("重新获取验证码");
            getCodeBtn.setClickable(true);
            getCodeBtn.setTextColor(Color.WHITE);
            getCodeBtn.setBackgroundResource(R.drawable.blue_roundrect_4dp_shape);
        }

        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates, e.g. 59400 ms left shows "(59) s".
            getCodeBtn.setText("(" + millisUntilFinished / 1000 + ") s 重新发送");
            getCodeBtn.setClickable(false);
            getCodeBtn.setTextColor(Color.parseColor("#888888"));
            getCodeBtn.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that creates the activity, which lets results from the sending thread be shown as
     * toasts there. what 0 and 1 both toast the bundled string; other values are ignored.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                Bundle codeMesaage = message.getData();
                ToastUtils.showShort(codeMesaage.getString("codeMesaage"));
            } else if (message.what == 1) {
                Bundle codeMesaage = message.getData();
                ToastUtils.showShort(codeMesaage.getString("codeMesaage"));
            }
        }
    };

    /**
     * 修改密码
     */
    private void changePassWord() {
        // loginName is sent as typed, without trimming, while the password is trimmed.
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", userPhoneEt.getText().toString());
        params.put("password", userPasswordEt.getText().toString().trim());//密码

        BaseRequestParams entity = new BaseRequestParams(Config.UpdatePassword, params);
        XHttpUtils.getInstance().doHttpPost(entity, new BaseRequestCallBack() {
            @Override
            public void successEnd(String data) {
                BaseBean baseBean = GsonUtils.fromJson(data, BaseBean.class);
                // Status 0 means the update succeeded; any other status shows the server's msg and
                // leaves the screen open.
                if (baseBean.getStatus() == 0) {
                    ToastUtils.showShort("密码已修改，请重新登录");
                    // The phone and password are saved trimmed, so later logins use the same
                    // values that were sent.
                    UserInfoSP.setLoginName(mcontext, userPhoneEt.getText().toString().trim());
                    //保存登入密码
                    UserInfoSP.setLoginPassword(mcontext, userPasswordEt.getText().toString().trim());
                    // For "0" the screen just closes and returns to the previous one.
                    if (type.equals("0")) {
                        finish();
                    } else if (type.equals("1")) {//关闭除当前页面外的所有页面，再进入登录页
                        BaseApplication _BaseApplication = (BaseApplication) getApplication();
                        // For "1" every listed activity that is not a ChangePasswordActivity is
                        // finished, then the login screen is opened and this one closes, leaving
                        // login as the screen the user lands on.
                        for (Activity activity : BaseApplication.activities) {
                            if (!(activity instanceof ChangePasswordActivity)) {
                                activity.finish();
                            }
                        }
                        NavigationUtil.goLoginActivtiy(mcontext);
                        finish();
                    }
                } else {
                    ToastUtils.showShort(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    //明文暗文
    private void setPasswordEye(EditText editText) {

        // Visible mode is detected by an exact match on the input type, so a field with any other
        // flags counts as hidden and the tap switches it to visible.
        if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == editText.getInputType()) {
            seePassword.setImageResource(R.mipmap.password_hide_icon);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            seePassword.setImageResource(R.mipmap.password_show_icon);
            //明文显示
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // After the switch the cursor is placed after the last character of the text.
        editText.setSelection(editText.getText().toString().length());
    }

}
