/*
 * Second step of sign-up: sends a one-time SMS code to the phone number passed in the Intent,
 * checks the typed code on the device, then registers the account and logs in with the same phone
 * and password. A worker thread generates the code and calls the SMS service. It hands each
 * outcome to the main thread through handler2, because views may only be changed there. codeNumber
 * is the shared state: it is set before each send, cleared on any send failure, and must equal the
 * trimmed input before subData runs. A successful subData chains into startLogin, which caches the
 * user profile and opens the main and info-completion screens.
 */
package com.base.learning_zhongxin.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.base.learning_zhongxin.MainActivity;
import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseApplication;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.UserBean;
import com.base.learning_zhongxin.util.BitmapUtils;
import com.base.learning_zhongxin.util.NavigationUtil;
import com.base.learning_zhongxin.util.SendMessageUtil;
import com.base.learning_zhongxin.util.SharePreferenceUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Register2Activity extends BaseActivity {

    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;
    @BindView(R.id.showUserPhoneTv)
    TextView showUserPhoneTv;
    @BindView(R.id.userCodeEt)
    EditText userCodeEt;
    @BindView(R.id.getCodeBtn)
    Button getCodeBtn;
    @BindView(R.id.nextStepBtn)
    Button nextStepBtn;
    @BindView(R.id.hasAccountToLoginLl)
    LinearLayout hasAccountToLoginLl;
    /**
     * Sixty-second resend lock on the code button; created in initView and cancelled in onDestroy.
     */
    private TimeCount time;
    private String userPhone;
    private String userPassword;
    /**
     * Code most recently generated for sending. It is null before the first request and after any
     * failed send, which makes the next-step check ask for a new code.
     */
    private String codeNumber;
    private String lastDigits;//后四位手机号，短信验证，提示语

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register2;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE); //设置非透明状态栏
        StatusBarUtil.setLightMode(mcontext);//设置状态栏展示
        // 60000 ms in total with a 1000 ms tick, so the label counts down from about 59 to 0
        // seconds. The timer is built here on the main thread, so its callbacks run there even
        // though start is called from the worker thread.
        time = new TimeCount(60000, 1000);
        // Both extras come from the previous step and are reused unchanged for registration and
        // login.
        userPhone = getIntent().getStringExtra("userPhone");
        userPassword = getIntent().getStringExtra("userPassword");
        // Only an 11-character number is shown and trimmed: substring(7) keeps the last four
        // characters, so 12345678901 gives 8901; any other value leaves lastDigits null.
        if (userPhone != null && userPhone.length() == 11) {
            showUserPhoneTv.setText("当前手机号：" + userPhone);
            lastDigits = userPhone.substring(7);
        } else {
            lastDigits = null;
        }

        // Each click stream keeps only the first click in any one-second window, so a double tap
        // fires its action once.
        RxView.clicks(finishActivityRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        //====================获取验证码按钮点击事件
        RxView.clicks(getCodeBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sending the SMS is a blocking network call, so it runs on a new thread instead
                // of the main thread.
                new Thread() {
                    public void run() {
                        try {
                            // The code is stored before sending, and the countdown starts at once,
                            // so the button locks while the request is still pending.
                            codeNumber = Utils.getMessageCodeStr();
                            time.start();
                            SendSmsResponse response = SendMessageUtil.getMessage(codeNumber, userPhone);
                            // A null response, or one with no code, is treated as a generic
                            // failure.
                            if (response != null && response.getCode() != null) {
                                // Success posts what=1, which makes handler2 show the
                                // last-four-digits hint as well as the toast.
                                if (SendMessageUtil.SendSuccessFlag.equals(response.getCode())) {//请求成功   OK
                                    Message message = new Message();
                                    message.what = 1;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("codeMesaage", "验证码已发送！");
                                    message.setData(bundle);
                                    handler2.sendMessage(message);
                                } else {
                                    // Four service-side codes share one message. The daily-limit
                                    // and illegal-number codes each get their own text, and any
                                    // other code falls through to a generic one. The raw code is
                                    // logged on every non-success branch.
                                    if (SendMessageUtil.Error_OUT_OF_SERVICE.equals(response.getCode())
                                            || SendMessageUtil.Error_ACCOUNT_ABNORMA.equals(response.getCode())   //放入同一个提示语中
                                            || SendMessageUtil.Error_SYSTEM_ERROR.equals(response.getCode())
                                            || SendMessageUtil.Error_AMOUNT_NOT_ENOUGH.equals(response.getCode())) {

                                        sendErrorMessage("短信服务暂不可用，请联系管理员！");

                                    } else if (SendMessageUtil.Error_BUSINESS_LIMIT_CONTROL.equals(response.getCode())) {
                                        sendErrorMessage("当前手机号今日发送验证码已达上限！");
                                    } else if (SendMessageUtil.Error_MOBILE_NUMBER_ILLEGALL.equals(response.getCode())) {
                                        sendErrorMessage("非法手机号，请重新确认手机号码，如无误，请联系管理员！");
                                    } else {
                                        sendErrorMessage("获取验证码错误，请稍后再试或联系管理员！");
                                    }
                                    LogUtils.e("阿里云短信：  " + response.getCode());
                                }
                            } else {
                                sendErrorMessage("获取验证码失败，请稍后再试！");
                            }
                        } catch (Exception e) {
                            // Any exception from generating or sending also goes through
                            // sendErrorMessage, so the code it may have stored is cleared.
                            e.printStackTrace();
                            sendErrorMessage("获取验证码失败，请稍后再试！");
                        }
                    }
                }.start();
            }
        });


        //=============点击下一步，先判断验证码是否正确，如果正确，跳转到包含信息页面
        RxView.clicks(nextStepBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The checks run in order: no code held, empty input after trimming, mismatch.
                // Only an exact match with the trimmed input reaches subData.
                if (StringUtils.isEmpty(codeNumber)) {
                    ToastUtils.showShort("请获取验证码！");
                } else if (StringUtils.isEmpty(userCodeEt.getText().toString().trim())) {
                    ToastUtils.showShort("请输入验证码！");
                } else if (!codeNumber.equals(userCodeEt.getText().toString().trim())) {
                    ToastUtils.showShort("请输入正确的的验证码！");
                } else { //判断验证码是否正确结束，如果正确则提交注册，登录后跳转完善信息界面
                    subData();
                }
            }
        });
        //======================已有账号直接登录
        RxView.clicks(hasAccountToLoginLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NavigationUtil.goLoginActivtiy(mcontext);
            }
        });
    }

    /**
     * Clears codeNumber so a failed send can't be completed with the code it generated, then posts
     * a what=0 message. It can be called from the worker thread because only handler2, on the main
     * thread, shows the toast.
     */
    private void sendErrorMessage(String messageContent) {
        codeNumber = null;
        Message message = new Message();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("codeMesaage", messageContent);
        message.setData(bundle);
        handler2.sendMessage(message); //============发送出现错误
    }

    //发送消息后，处理完成后的handler
    Handler handler2 = new Handler() {
        // what=0 shows only the error text. what=1 also replaces the phone line with the
        // last-four-digits hint; string concatenation renders a null lastDigits as the text null.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ToastUtils.showShort(msg.getData().getString("codeMesaage"));
            } else if (msg.what == 1) {
                showUserPhoneTv.setText("已向您的手机尾号" + lastDigits + "短信推送验证码");
                ToastUtils.showShort(msg.getData().getString("codeMesaage"));
            }
        }
    };


    //============提交注册信息，成功后自动登录=============
    private void subData() {
        // Registers with the phone number as login name. A JSON status of 0 means success and
        // chains into startLogin; any other status shows the server's msg.
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", userPhone);
        params.put("password", userPassword);
        BaseRequestParams requestParams = new BaseRequestParams(Config.UserRegistered, mcontext, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                // The loading dialog is dismissed on both the success path and the error path.
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        startLogin();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that isn't valid JSON is only logged, and the user stays on this
                    // screen.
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

    /**
     * Logs in with the credentials just registered. On status 0 it copies the first data entry
     * into UserInfoSP, keeps the token on the application object, refreshes the cached avatar and
     * opens the next screens. A parse failure or network error sends the user to the
     * login-or-register screen instead.
     */
    private void startLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", userPhone);
        params.put("password", userPassword);
        BaseRequestParams requestParams = new BaseRequestParams(Config.UserLogin, mcontext, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // Precondition: a status-0 body carries a non-empty data array, since
                        // every read below uses get(0).
                        UserBean userBean = GsonUtils.fromJson(result, UserBean.class);
                        UserInfoSP.setLoginOut(mcontext, UserInfoSP.LOGIN_IN_FLAG);
                        UserInfoSP.setLoginName(mcontext, userBean.getData().get(0).getLoginName());
                        UserInfoSP.setIdCard(mcontext, userBean.getData().get(0).getIdCard());
                        // Concatenating with an empty string turns non-String values into text; a
                        // null value becomes the text null.
                        UserInfoSP.setIsReal(mcontext, "" + userBean.getData().get(0).getIsRealname());
                        UserInfoSP.setRealName(mcontext, "" + userBean.getData().get(0).getName());
                        UserInfoSP.setId(mcontext, "" + userBean.getData().get(0).getId());
                        UserInfoSP.setEntId(mcontext, "" + userBean.getData().get(0).getEntId());
                        UserInfoSP.setComCode(mcontext, userBean.getData().get(0).getComCode());
                        UserInfoSP.setEntName(mcontext, userBean.getData().get(0).getEntName());
                        UserInfoSP.setEducationId(mcontext, "" + userBean.getData().get(0).getEducationType());
                        UserInfoSP.setHeaderImageUrl(mcontext, userBean.getData().get(0).getImgPath());
                        UserInfoSP.setIndustryId(mcontext, "" + userBean.getData().get(0).getIndustryId());
                        UserInfoSP.setIndustryName(mcontext, userBean.getData().get(0).getIndustryName());
                        UserInfoSP.setComName(mcontext, userBean.getData().get(0).getEntName());
                        UserInfoSP.setPostId(mcontext, "" + userBean.getData().get(0).getPostId());
                        UserInfoSP.setPostName(mcontext, userBean.getData().get(0).getPost());
                        UserInfoSP.setQualificationType(mcontext, userBean.getData().get(0).getQualificationType());
                        UserInfoSP.setRank(mcontext, userBean.getData().get(0).getRank());
                        UserInfoSP.setRole(mcontext, "" + userBean.getData().get(0).getRole());
                        UserInfoSP.setZJJ(mcontext, userBean.getData().get(0).getProfessional());
                        UserInfoSP.setFlatType(mcontext, userBean.getData().get(0).getUnitType());
                        UserInfoSP.setAgentId(mcontext, "" + userBean.getData().get(0).getAgentId());
                        UserInfoSP.setOrganizationId(mcontext, "" + userBean.getData().get(0).getOrganizationId());
                        BaseApplication.getInstance().setToken("" + userBean.getData().get(0).getToken());//保存token
                        // The avatar is downloaded only when no path is cached or the cached path
                        // differs from the server's; an equal path skips the download.
                        String touXiangPath = UserInfoSP.getTouXiangPath(mcontext);
                        if (touXiangPath == null || "".equals(touXiangPath)) {
                            // Uses the application context so the load isn't tied to this
                            // activity, which finishes right away. The bitmap is saved to the
                            // gallery and read back as Base64 into image_base64. Only then is the
                            // path recorded, so a load that never completes leaves the old path,
                            // and the next run of this code tries again.
                            Glide.with(getApplicationContext()).asBitmap().load(Config.ImagePath + userBean.getData().get(0).getImgPath()).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    String imagePath = BitmapUtils.saveToSystemGallery(resource, getApplicationContext());
                                    String imageString = BitmapUtils.imageToBase64(imagePath);
                                    SharePreferenceUtil.setSharedStringData(getApplicationContext(), "image_base64", imageString);
                                    UserInfoSP.setTouXiangPath(getApplicationContext(), userBean.getData().get(0).getImgPath());
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });
                        } else {
                            if (!touXiangPath.equals(userBean.getData().get(0).getImgPath())) {//如果路径不同，则更换头像，重新加载
                                // Same download, Base64 and path-recording steps as the empty-path
                                // branch.
                                Glide.with(getApplicationContext()).asBitmap().load(Config.ImagePath + userBean.getData().get(0).getImgPath()).into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        String imagePath = BitmapUtils.saveToSystemGallery(resource, getApplicationContext());
                                        String imageString = BitmapUtils.imageToBase64(imagePath);
                                        SharePreferenceUtil.setSharedStringData(getApplicationContext(), "image_base64", imageString);
                                        UserInfoSP.setTouXiangPath(getApplicationContext(), userBean.getData().get(0).getImgPath());
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }
                                });
                            }
                        }
                        // Clears every open activity first, then starts MainActivity followed by
                        // the info-completion screen, which receives the phone and password.
                        ActivityUtils.finishAllActivities();
                        Intent intent = new Intent(mcontext, MainActivity.class);
                        startActivity(intent);
                        NavigationUtil.goCompleteInfoActivity(mcontext, userPhone, userPassword);
                        finish();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A login body that isn't valid JSON leaves the sign-up flow for the
                    // login-or-register screen, unlike the registration step, which stays here.
                    NavigationUtil.goLoginOrRegisterActivity(mcontext);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network failures on login take the same route to the login-or-register screen.
                NavigationUtil.goLoginOrRegisterActivity(mcontext);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from changing the button after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {

    }

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 59500 ms shows 59s. The button stays
            // non-clickable for the whole countdown.
            getCodeBtn.setText(millisUntilFinished / 1000 + "s 重新发送");
            getCodeBtn.setClickable(false);
            getCodeBtn.setTextColor(Color.parseColor("#FF4A4AFF"));
            getCodeBtn.setBackgroundColor(Color.WHITE);
        }

        @Override
        public void onFinish() {
            // Restores the clickable button and its rounded background so a new code can be
            // requested.
            getCodeBtn.setText("重新发送");
            getCodeBtn.setClickable(true);
            getCodeBtn.setTextColor(Color.WHITE);
            getCodeBtn.setBackgroundResource(R.drawable.blue_roundrect_4dp_shape);
        }

    }
}
